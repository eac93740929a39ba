/*
 * Base class for Robolectric tests. Before each test it registers the empty providers and grants
 * the permissions. Its helpers launch MainActivity and drain the main looper so posted work
 * finishes before the checks, tap tabs, register SIM accounts and find the visible fragment.
 */
package com.ellaria.dial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.fragment.app.Fragment;

import com.ellaria.dial.stubs.PhoneProviders;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: the phone's providers are there, empty, and the user has granted what
 * the permission screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String[] PERMISSIONS = {
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG};

    protected Application app;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        // Providers and permissions are set before any test launches an activity, so screens find
        // both in place.
        PhoneProviders.register();
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    protected static void idle() {
        // Runs only tasks that are due now; delayed tasks need idleFor, as the tests do.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity launchMain(Intent intent) {
        // setup() takes the activity through create, start and resume; idling afterwards finishes
        // the work those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Taps the tab's item in the bottom navigation.
     */
    protected static MainActivity tab(MainActivity main, int item) {
        main.findViewById(R.id.bottomNavigationView).findViewById(item).performClick();
        idle();
        return main;
    }

    /**
     * A call-capable SIM account with this label and number, as the phone registers it.
     */
    protected PhoneAccountHandle addSim(String label, String number) {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        // The label also serves as the account id, so each label must be unique.
        PhoneAccountHandle handle = new PhoneAccountHandle(
                new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService"), label);
        // CALL_PROVIDER and SIM_SUBSCRIPTION make it a call-capable SIM account; it is enabled
        // next so that the list of call-capable accounts includes it.
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, label).setAddress(Uri.fromParts("tel", number, null))
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER | PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).build());
        shadowOf(telecom).enablePhoneAccount(handle, true);
        return handle;
    }

    /**
     * The tab that is showing.
     */
    protected static Fragment shown(MainActivity activity) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }
}
