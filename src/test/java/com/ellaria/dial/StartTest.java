/*
 * Tests the way in through MainActivity and PermissionActivity, and MainActivity's
 * bottom-navigation tabs. When permissions are missing, MainActivity starts PermissionActivity,
 * and Start.grantAll answers it. PermissionActivity then finishes and starts MainActivity again.
 * The selected tab's menu id is stored under "lastPage" in the default shared preferences. A later
 * launch reads it back and falls back to the keypad when it is missing.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telecom.TelecomManager;

import androidx.preference.PreferenceManager;

import com.ellaria.dial.start.Start;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void aStartWithoutPermissionsGoesThroughThePermissionScreen() {
        // Denying every permission makes MainActivity send the user to the permission screen
        // first.
        shadowOf(app).denyPermissions(PERMISSIONS);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());

        Activity permissions = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        Start.grantAll(permissions);
        permissions.findViewById(R.id.cont).performClick();

        Intent next = shadowOf(permissions).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(permissions).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(permissions.isFinishing());
        assertTrue(shown(launchMain(next)) instanceof DialerFragment);
    }

    @Test
    public void theDefaultDialerMissingAPermissionCanGrantItAndContinue() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        // This app already holds the default-dialer role and only READ_CONTACTS is missing, so
        // granting it should let Continue finish the screen.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        Activity permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Start.grantAll(permissions);
        permissions.findViewById(R.id.cont).performClick();
        assertTrue(permissions.isFinishing());
    }

    @Test
    public void mainOpensOnTheLastTabAndTheKeypadWithoutOne() {
        assertTrue(shown(launchMain(new Intent())) instanceof DialerFragment);

        // Uses commit rather than apply so the value is written before the next launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lastPage", R.id.action_recents).commit();
        assertTrue(shown(launchMain(new Intent())) instanceof RecentsFragment);
    }

    @Test
    public void aRecreatedMainShowsItsTabOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), R.id.action_recents);
        controller.recreate();
        idle();
        // Exactly one fragment after recreate means the restored fragment was not joined by a
        // second copy.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(shown(controller.get()) instanceof RecentsFragment);
    }

    @Test
    public void eachBottomNavigationItemShowsItsFragment() {
        MainActivity main = launchMain(new Intent());
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigationView);
        // items and tabs are parallel arrays: index i pairs a menu item with the fragment class it
        // must show.
        int[] items = {R.id.action_favourites, R.id.action_recents, R.id.action_contacts, R.id.action_voicemail, R.id.action_keypad};
        Class<?>[] tabs = {FavouritesFragment.class, RecentsFragment.class, ContactsFragment.class, VoicemailFragment.class, DialerFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            idle();
            assertSame(tabs[i], shown(main).getClass());
            // Each selection must store its own menu id under "lastPage"; 0 would mean nothing was
            // stored.
            assertEquals(items[i], PreferenceManager.getDefaultSharedPreferences(app).getInt("lastPage", 0));
        }
    }
}
