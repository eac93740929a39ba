/*
 * Tests the settings screen by reaching it as a user does: from the voicemail tab's settings text
 * or the keypad menu sheet's settings icon. A preference is tapped by its visible title, or a list
 * entry is chosen in the preference's dialog. The effect is then checked on MainActivity: chips on
 * the keypad, menu sheet entries, the SIM an outgoing call carries, and the language of the next
 * launch. click and choose fail the test when a title or entry is not found. The default Locale is
 * saved when each test instance is made and restored afterwards, so every test ends with the
 * locale it started with.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.CallLog;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.start.PhoneData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/**
 * The settings screen, opened as the app opens it, and the behaviour each preference changes. A
 * phone's height, so that all the preferences and some space above the keypad show.
 */
@Config(qualifiers = "h800dp")
public class SettingsTest extends AppTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void smartSearchAndFrequentsSwitchedOffLeaveTheKeypadWithoutChips() {
        PhoneData.addContact(app, "Bob", "5550100");
        // A recent incoming call from Bob's number gives the frequents row its one chip.
        PhoneData.addCall(app, "5550100", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000, 30);
        MainActivity main = launchMain(new Intent());
        // Running the looper 100 ms ahead lets delayed work, such as loading chips, complete
        // before counting.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup chips = main.findViewById(R.id.chip_holder);
        assertEquals("frequents", 1, chips.getChildCount());
        type(main, "555");
        assertEquals("smart search", 1, chips.getChildCount());

        SettingsActivity settings = settingsFromVoicemail(main);
        // Both switches are on at first, as the chip counts above show, so one tap each switches
        // them off.
        click(settings, "Smart search");
        click(settings, "Frequents");

        // A fresh launch reads the changed preferences; neither frequents nor typed digits may now
        // add a chip.
        main = launchMain(new Intent(Intent.ACTION_DIAL));
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
        chips = main.findViewById(R.id.chip_holder);
        assertEquals(0, chips.getChildCount());
        type(main, "555");
        assertEquals(0, chips.getChildCount());
    }

    @Test
    public void showOthersSwitchedOffHidesTheFakeCallEntriesOfTheMenuSheet() {
        MainActivity main = launchMain(new Intent());
        Dialog sheet = menuSheet(main);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.fake_call_btn).getVisibility());

        // Here settings is opened from the sheet's settings icon, and the intent is read from the
        // same main activity.
        sheet.findViewById(R.id.settings_img).performClick();
        click(settingsStartedBy(main), "Show other features");

        // The sheet is opened again on the same activity; all three entries must be gone.
        sheet = menuSheet(main);
        for (int id : new int[]{R.id.fake_call_btn, R.id.fake_call_log_btn, R.id.reminder_btn}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theSimChosenInSettingsPlacesKeypadCallsWithoutAsking() {
        PhoneAccountHandle[] sims = {addSim("SIM 1", "5550001"), addSim("SIM 2", "5550002")};
        MainActivity main = launchMain(new Intent());
        // Choosing SIM 2, the second handle, as the default for calls.
        choose(settingsFromVoicemail(main), "SIM for calls", "SIM 2");

        tab(main, R.id.action_keypad);
        type(main, "5550100");
        main.findViewById(R.id.call).performClick();
        idle();
        // The only outgoing call carries SIM 2's handle in its extras, so no SIM chooser was
        // needed.
        assertEquals(sims[1], shadowOf(app.getSystemService(TelecomManager.class)).getOnlyOutgoingCall().extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void askEveryTimeChosenWithOneSimStillAsksOnceASecondSimIsThere() {
        addSim("SIM 1", "5550001");
        MainActivity main = launchMain(new Intent());
        choose(settingsFromVoicemail(main), "SIM for calls", "Ask every time");
        // The second SIM appears only after Ask every time was saved with a single SIM.
        addSim("SIM 2", "5550002");

        tab(main, R.id.action_keypad);
        type(main, "5550100");
        main.findViewById(R.id.call).performClick();
        idle();
        // No call is placed; instead the SIM chooser dialog with its set-default control is shown.
        assertTrue(shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.set_default_sim));
    }

    @Test
    public void theLanguageChosenInSettingsIsTheLanguageOfTheNextStart() {
        MainActivity main = launchMain(new Intent());
        choose(settingsFromVoicemail(main), "Language", "Hindi");
        // The running activity keeps English after the choice; only the next launch below is in
        // Hindi.
        assertEquals("Keypad Call", texts(main));

        main = launchMain(new Intent());
        assertEquals("hi", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("कीपैड कॉल करें", texts(main));

        // Choosing English again returns the next launch to English text.
        choose(settingsFromVoicemail(main), "Language", "English");
        assertEquals("Keypad Call", texts(launchMain(new Intent())));
    }

    /**
     * The keypad tab's title in the bottom navigation and the keypad's Call button, as they show
     * once the keypad tab is tapped.
     */
    private static String texts(MainActivity main) {
        tab(main, R.id.action_keypad);
        TextView tab = main.findViewById(R.id.action_keypad).findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);
        return tab.getText() + " " + ((TextView) ((ViewGroup) main.findViewById(R.id.call)).getChildAt(0)).getText();
    }

    /**
     * The keypad's menu sheet, opened as the user opens it: an upward fling on the keypad, from
     * the free space above the number.
     */
    static Dialog menuSheet(MainActivity main) {
        View keypad = main.dialerFragment.requireView();
        // x = 10 and one pixel above the number field's top hit the free space; the gesture then
        // moves 150 and 300 pixels up within 40 ms, fast enough to count as a fling.
        float x = 10, y = main.findViewById(R.id.number).getTop() - 1;
        long down = SystemClock.uptimeMillis();
        // All three events share one down time, so they form a single gesture.
        keypad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        keypad.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        keypad.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y - 300, 0));
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(MainActivity main, String digits) {
        int[] keys = {R.id.no0, R.id.no1, R.id.no2, R.id.no3, R.id.no4, R.id.no5, R.id.no6, R.id.no7, R.id.no8, R.id.no9};
        // digit - '0' maps each character to its key, for example '5' to no5; a non-digit
        // character would index outside keys.
        for (char digit : digits.toCharArray()) main.findViewById(keys[digit - '0']).performClick();
        idle();
    }

    private static SettingsActivity settingsFromVoicemail(MainActivity main) {
        // The view tab returns for the voicemail tab holds the settings text that opens
        // SettingsActivity.
        tab(main, R.id.action_voicemail).findViewById(R.id.txt_settings).performClick();
        return settingsStartedBy(main);
    }

    private static SettingsActivity settingsStartedBy(Activity activity) {
        // Takes the intent the tap started and builds SettingsActivity from it, so the activity
        // gets the same extras the app passes.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /**
     * Taps the row of the preference with this title.
     */
    private static void click(SettingsActivity settings, String title) {
        // Only rows currently laid out are searched, so a preference scrolled off screen would not
        // be found.
        RecyclerView rows = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings)).getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(android.R.id.title);
            // Rows without a title view are skipped; contentEquals compares the text whatever
            // CharSequence type the label holds.
            if (label != null && title.contentEquals(label.getText())) {
                rows.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no preference " + title);
    }

    /**
     * Taps the list preference with this title and then its entry.
     */
    private static void choose(SettingsActivity settings, String title, String entry) {
        click(settings, title);
        // A list preference opens an AlertDialog, whose list holds the entries shown.
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (entry.contentEquals((CharSequence) entries.getItemAtPosition(i))) {
                // The row view comes from the adapter, and the position doubles as the id, as
                // performItemClick expects both.
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
                idle();
                return;
            }
        }
        fail("no entry " + entry);
    }
}
