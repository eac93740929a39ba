/*
 * Robolectric tests that drive the keypad tab of MainActivity through real clicks, long presses
 * and touch events, then check three things: the typed field, the chips in the chip holder, and
 * the outgoing calls that the shadow TelecomManager records. Each test first seeds contacts and
 * calls through PhoneData, SIM accounts through sims, and settings through default
 * SharedPreferences or DatabaseHelper, because keypad reads them as it starts. keypad launches the
 * activity and then runs the main looper past the start-up delay. type clicks the keys and then
 * idles. menu flings up to open the sheet, and open taps an entry and reads the activity it
 * started. onlyCall asserts on the full call record, so it also proves that no other call was
 * placed.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager.OutgoingCallRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keypad tab: DialerFragment inside MainActivity, on contacts and calls put into the phone's
 * providers. The screen is a common phone's: on Robolectric's smaller default the keypad fills it
 * and leaves no empty area to fling the menu up from.
 */
@Config(qualifiers = "w360dp-h760dp")
public class DialerFragmentTest extends AppTest {
    /**
     * One hour in milliseconds, used to space call-log entries back from now so their order by
     * date is fixed, e.g. now - 3 * HOUR is older than now - 2 * HOUR.
     */
    static final long HOUR = 3600_000L;

    // --- 1. dial a number ---

    @Test
    public void keysTypeBackDeletesLongPressesAddPlusClearAndCopyAndCallPlacesATelCall() {
        MainActivity main = keypad(new Intent());
        // Short presses append each key's character in order, so all twelve keys build exactly
        // "1234567890*#".
        type(main, R.id.no1, R.id.no2, R.id.no3, R.id.no4, R.id.no5, R.id.no6, R.id.no7, R.id.no8, R.id.no9,
                R.id.no0, R.id.nostar, R.id.nohash);
        assertEquals("1234567890*#", text(main));
        // A long press on 0 appends "+" rather than calling a speed dial, unlike the long presses
        // on 2 or star in the speed dial tests.
        main.findViewById(R.id.no0).performLongClick();
        assertEquals("1234567890*#+", text(main));
        main.findViewById(R.id.back).performClick();
        assertEquals("1234567890*#", text(main));
        // A long press on back clears the whole field, while a plain press removes only the last
        // character.
        main.findViewById(R.id.back).performLongClick();
        assertEquals("", text(main));

        type(main, R.id.no5, R.id.no5, R.id.no5);
        // A long press on the field copies its text: the clipboard's first item must hold exactly
        // the three digits typed.
        field(main).performLongClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("555", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Number copied to Clipboard", ShadowToast.getTextOfLatestToast());

        // No SIM accounts are registered in this test, so the press places the call at once
        // without a SIM dialog.
        main.findViewById(R.id.call).performClick();
        assertEquals(Uri.parse("tel:555"), onlyCall().address);
    }

    @Test
    public void withContactsAndCallLogDeniedTheRestoredKeypadStillTypesAndCalls() {
        // The activity is first set up with permissions granted. Permissions are then denied and
        // both providers swapped for Denied before recreate, so the restored fragment runs its
        // queries against providers that throw.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(Denied.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Denied.class, CallLog.AUTHORITY);
        MainActivity main = controller.recreate().get();
        // Running past the start-up delay makes the deferred loading hit the throwing providers
        // before any key is typed.
        wait50ms();
        type(main, R.id.no5);
        main.findViewById(R.id.call).performClick();
        assertEquals(Uri.parse("tel:5"), onlyCall().address);
    }

    /**
     * A provider as the phone's answers an app that lacks its read permission.
     */
    public static class Denied extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { throw new SecurityException("Permission Denial"); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { throw new SecurityException("Permission Denial"); }
        @Override public int delete(Uri uri, String s, String[] a) { throw new SecurityException("Permission Denial"); }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { throw new SecurityException("Permission Denial"); }
    }

    // --- 2. choose the SIM ---

    @Test
    public void withTwoSimsTheDialogAsksAndTheRememberedChoiceIsUsedNextTime() {
        // sims asserts that telecom lists the accounts in this order, so item 1 of the dialog is
        // "Home" and sims.get(1) is its handle.
        List<PhoneAccountHandle> sims = sims("Work", "Home");
        MainActivity main = keypad(new Intent());
        type(main, R.id.no5, R.id.no5, R.id.no5);
        main.findViewById(R.id.call).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select SIM card", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("Work", "Home"), strings(shadowOf(dialog).getItems()));
        ((CheckBox) dialog.findViewById(R.id.set_default_sim)).setChecked(true);
        // The default box is ticked before the item is chosen, so this choice is remembered for
        // "555" and the "Saved" toast follows.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(sims.get(1), onlyCall().phoneAccount);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The field still holds 555 after the dialog call, so this press dials it again, now
        // through the remembered SIM.
        main.findViewById(R.id.call).performClick();
        // The same dialog object is still the latest, which proves the second call built no new
        // dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, calls().size());
        assertEquals(sims.get(1), calls().get(1).phoneAccount);
        assertEquals(Uri.parse("tel:555"), calls().get(1).address);
        // After a call through the remembered SIM the field is emptied.
        assertEquals("", text(main));
    }

    @Test
    public void aChoiceLeftUncheckedIsAskedAgain() {
        List<PhoneAccountHandle> sims = sims("Work", "Home");
        MainActivity main = keypad(new Intent());
        type(main, R.id.no5, R.id.no5, R.id.no5);
        main.findViewById(R.id.call).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The item is clicked without ticking the default box, so nothing is stored for the
        // number.
        shadowOf(first).clickOnItem(0);
        assertEquals(sims.get(0), onlyCall().phoneAccount);

        main.findViewById(R.id.call).performClick();
        // A new dialog proves the choice was not remembered. The call count stays at 1 because no
        // item of the new dialog has been chosen yet.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, calls().size());
    }

    @Test
    public void aSimIndexInThePrefCallsThroughThatSimOverTheRememberedOne() {
        List<PhoneAccountHandle> sims = sims("Work", "Home");
        // A remembered SIM index 0 for "555" and a "sim" preference of "1" are both set, so the
        // test shows which one wins.
        new DatabaseHelper(app).insertRemSim("555", 0);
        prefs().edit().putString("sim", "1").commit();
        MainActivity main = keypad(new Intent());
        type(main, R.id.no5, R.id.no5, R.id.no5);
        main.findViewById(R.id.call).performClick();

        // No alert dialog was ever shown, so the SIM was picked without asking.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(sims.get(1), onlyCall().phoneAccount);
        assertEquals("", text(main));
    }

    // --- 3. redial ---

    @Test
    public void callOnAnEmptyFieldFillsInTheLastDialledNumberAndASecondPressCallsIt() {
        long now = System.currentTimeMillis();
        // Three calls are seeded: outgoing 3 h ago, outgoing 2 h ago and incoming 1 h ago. The
        // last dialled number is the newest outgoing one, 5550100, even though the incoming call
        // is newer.
        PhoneData.addCall(app, "5550111", CallLog.Calls.OUTGOING_TYPE, now - 3 * HOUR, 30);
        PhoneData.addCall(app, "5550100", CallLog.Calls.OUTGOING_TYPE, now - 2 * HOUR, 30);
        PhoneData.addCall(app, "5550199", CallLog.Calls.INCOMING_TYPE, now - HOUR, 30);
        MainActivity main = keypad(new Intent());

        // On an empty field the first press only fills in the number. The empty call list proves
        // nothing was dialled yet.
        main.findViewById(R.id.call).performClick();
        assertEquals("5550100", text(main));
        assertTrue(calls().isEmpty());
        main.findViewById(R.id.call).performClick();
        assertEquals(Uri.parse("tel:5550100"), onlyCall().address);
    }

    @Test
    public void callOnAnEmptyFieldWithNoOutgoingCallDoesNothing() {
        // Only an incoming call exists, so there is no dialled number to fill in.
        PhoneData.addCall(app, "5550199", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - HOUR, 30);
        MainActivity main = keypad(new Intent());
        main.findViewById(R.id.call).performClick();
        assertEquals("", text(main));
        assertTrue(calls().isEmpty());
    }

    // --- 4. smart search ---

    @Test
    public void typedDigitsShowMatchingContactsWhoseChipCallsAndAddNumberOpensTheInsertScreen() {
        PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addContact(app, "Bob", "5550111");
        PhoneData.addContact(app, "Carl", "5550126");
        PhoneData.addContact(app, "Dora", "5550133");
        MainActivity main = keypad(new Intent());
        // Typing "26" leaves Dora out: her D maps to 3, and her number 5550133 holds no "26".
        type(main, R.id.no2, R.id.no6);
        // Anna and Bob by their names (A-N, B-O), Carl by his number.
        assertEquals(Arrays.asList("Anna", "Bob", "Carl"), chips(main));

        chip(main, "Carl").performClick();
        assertEquals(Uri.parse("tel:5550126"), onlyCall().address);

        // add_number hands the typed digits, not a contact's number, to the insert screen.
        main.findViewById(R.id.add_number).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
        assertEquals("26", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void namesMatchAsAT9PrefixAContactShowsOnceAndAZeroTurnsNameMatchingOff() {
        // Bob's number 2625557000 begins with 262, and his name B-O-B is also 2-6-2. Bobby's name
        // is 2-6-2-2-9, while Abby's A-B-B is 2-2-2 and does not match.
        PhoneData.addContact(app, "Bob", "2625557000");
        PhoneData.addContact(app, "Bobby", "5557001");
        PhoneData.addContact(app, "Abby", "5557002");
        MainActivity main = keypad(new Intent());
        type(main, R.id.no2, R.id.no6, R.id.no2);
        // Bob matches by name and by number, and shows once.
        assertEquals(Arrays.asList("Bob", "Bobby"), chips(main));
        // At "2622" Bob's three letters run out, and his number does not hold 2622. Only Bobby's
        // B-O-B-B still matches.
        type(main, R.id.no2);
        assertEquals(Arrays.asList("Bobby"), chips(main));
        // No letter maps to 0, so "26220" matches no name, and none of the numbers holds it
        // either.
        type(main, R.id.no0);
        assertEquals(List.of(), chips(main));
    }

    @Test
    public void noMoreThanElevenChipsShow() {
        // Twelve contacts, "Ann 10" to "Ann 21", all start with A (key 2) and so all match one
        // typed 2. The holder keeps only eleven.
        for (int i = 10; i < 22; i++) PhoneData.addContact(app, "Ann " + i, "55501" + i);
        MainActivity main = keypad(new Intent());
        type(main, R.id.no2);
        assertEquals(11, chips(main).size());
    }

    @Test
    public void theExactNumberOfAContactHidesAddNumber() {
        PhoneData.addContact(app, "Anna", "5550100");
        MainActivity main = keypad(new Intent());
        // "555" is only part of Anna's number, so the add button stays visible.
        type(main, R.id.no5, R.id.no5, R.id.no5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_number).getVisibility());
        type(main, R.id.no0, R.id.no1, R.id.no0, R.id.no0);
        assertEquals(Arrays.asList("Anna"), chips(main));
        // Once the field equals Anna's full number 5550100, the button becomes INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.add_number).getVisibility());
    }

    @Test
    public void smartSearchOffShowsNoChips() {
        PhoneData.addContact(app, "Anna", "5550100");
        // The "toggleState" preference set to false switches smart search off. No chip appears
        // even though A maps to 2.
        prefs().edit().putBoolean("toggleState", false).commit();
        MainActivity main = keypad(new Intent());
        type(main, R.id.no2);
        assertEquals(List.of(), chips(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_number).getVisibility());
    }

    // --- 5. frequents ---

    @Test
    public void anEmptyFieldShowsTheMostCalledContactsWhoseChipCalls() {
        PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addContact(app, "Bob", "5550111");
        PhoneData.addContact(app, "Carl", "5550126");
        long now = System.currentTimeMillis();
        // Bob gets three incoming calls and Anna two outgoing ones, so Bob ranks first with 3
        // against Anna's 2.
        for (int i = 1; i <= 3; i++) PhoneData.addCall(app, "5550111", CallLog.Calls.INCOMING_TYPE, now - i * HOUR, 30);
        for (int i = 4; i <= 5; i++) PhoneData.addCall(app, "5550100", CallLog.Calls.OUTGOING_TYPE, now - i * HOUR, 30);
        // Missed calls do not count, and numbers of no contact are left out.
        for (int i = 6; i <= 9; i++) PhoneData.addCall(app, "5550126", CallLog.Calls.MISSED_TYPE, now - i * HOUR, 0);
        for (int i = 10; i <= 14; i++) PhoneData.addCall(app, "5559999", CallLog.Calls.OUTGOING_TYPE, now - i * HOUR, 30);
        MainActivity main = keypad(new Intent());
        assertEquals(Arrays.asList("Bob", "Anna"), chips(main));

        // No name here has W, X, Y or Z and no number holds 9, so typing 9 shows an empty result,
        // not the frequents.
        type(main, R.id.no9);
        assertEquals(List.of(), chips(main));
        main.findViewById(R.id.back).performLongClick();
        // The frequents come back only after a delay once the field is cleared, so the looper is
        // run before checking.
        wait50ms();
        assertEquals(Arrays.asList("Bob", "Anna"), chips(main));

        chip(main, "Anna").performClick();
        assertEquals(Uri.parse("tel:5550100"), onlyCall().address);
    }

    @Test
    public void frequentsOffLeaveAnEmptyFieldWithoutChips() {
        PhoneData.addContact(app, "Bob", "5550111");
        PhoneData.addCall(app, "5550111", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - HOUR, 30);
        // The "isFrequentsEnabled" preference set to false keeps the empty field free of chips
        // even with call history present.
        prefs().edit().putBoolean("isFrequentsEnabled", false).commit();
        MainActivity main = keypad(new Intent());
        assertEquals(List.of(), chips(main));
    }

    // --- 6. speed dial ---

    @Test
    public void aLongPressCallsTheContactOfThatKey() {
        PhoneData.addContact(app, "Anna", "5550100");
        // addContact returns the contact's id, which the speed dial table stores as a string under
        // the key name "2".
        long bob = PhoneData.addContact(app, "Bob", "5550111");
        new DatabaseHelper(app).insertSpeedDial("2", String.valueOf(bob));
        MainActivity main = keypad(new Intent());
        // A long press on an assigned key calls that contact's only number at once and leaves the
        // field empty.
        main.findViewById(R.id.no2).performLongClick();
        assertEquals(Uri.parse("tel:5550111"), onlyCall().address);
        assertEquals("", text(main));
    }

    @Test
    public void aSpeedDialContactWithTwoNumbersAsksWhichToCall() {
        long anna = PhoneData.addContact(app, "Anna", "5550100", "5550122");
        // The star key is stored under the name "Star". Anna has two numbers, so a chooser appears
        // instead of a call.
        new DatabaseHelper(app).insertSpeedDial("Star", String.valueOf(anna));
        MainActivity main = keypad(new Intent());
        main.findViewById(R.id.nostar).performLongClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose how to call Anna", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("5550100", "5550122"), strings(shadowOf(dialog).getItems()));
        shadowOf(dialog).clickOnItem(1);
        assertEquals(Uri.parse("tel:5550122"), onlyCall().address);
    }

    @Test
    public void anUnassignedKeySaysSo() {
        MainActivity main = keypad(new Intent());
        // The hash key has no speed dial row, so the long press only shows a toast.
        main.findViewById(R.id.nohash).performLongClick();
        assertEquals("No Speed Dial set for this key", ShadowToast.getTextOfLatestToast());
        assertTrue(calls().isEmpty());
        assertEquals("", text(main));
    }

    // --- 7. number handed in ---

    @Test
    public void aReminderOrADialIntentOpensTheKeypadWithItsNumber() {
        // lastPage points at recents, so finding DialerFragment shown proves that a handed-in
        // number overrides the last page opened.
        prefs().edit().putInt("lastPage", R.id.action_recents).commit();
        PhoneData.addContact(app, "Anna", "+15550100");
        // The "reminderCall" action carries the number as an extra. Anna is stored as +15550100
        // but still appears as a chip for the plain 5550100.
        MainActivity main = keypad(new Intent("reminderCall").putExtra("number", "5550100"));
        assertTrue(shown(main) instanceof DialerFragment);
        assertEquals("5550100", text(main));
        assertEquals(Arrays.asList("Anna"), chips(main));

        // The URI's %2B decodes to "+", so the field shows +15550100.
        main = keypad(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B15550100")));
        assertTrue(shown(main) instanceof DialerFragment);
        assertEquals("+15550100", text(main));
    }

    @Test
    public void aDialNumberWithSeparatorsOpensTheKeypadWithIt() {
        // Lee's L-E-E covers 5-3-3, so the name search goes on to the "-".
        PhoneData.addContact(app, "Lee", "5332345");
        // The dashes in the tel: URI are kept as typed in the field.
        MainActivity main = keypad(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:533-2345")));
        assertTrue(shown(main) instanceof DialerFragment);
        assertEquals("533-2345", text(main));
    }

    // --- 8. the menu sheet ---

    @Test
    public void anUpwardFlingOpensTheMenuWhoseEntriesOpenTheirScreens() {
        // A SavedTime one hour ahead gives running ad-free time, so the fake call, fake log and
        // reminder entries open their screens.
        prefs().edit().putLong("SavedTime", System.currentTimeMillis() + HOUR).commit();
        MainActivity main = keypad(new Intent());

        // Each open call flings the menu open again, since tapping an entry starts a screen.
        assertEquals(SettingsActivity.class.getName(), open(main, R.id.settings_img).getComponent().getClassName());
        assertEquals(SpeedDialActivity.class.getName(), open(main, R.id.speed_dial_btn).getComponent().getClassName());
        Intent sims = open(main, R.id.sim_pref_btn);
        assertEquals(PreferenceActivity.class.getName(), sims.getComponent().getClassName());
        assertEquals("prefSim", sims.getStringExtra("Listview"));
        Intent numbers = open(main, R.id.num_pref_btn);
        assertEquals(PreferenceActivity.class.getName(), numbers.getComponent().getClassName());
        assertEquals("prefNum", numbers.getStringExtra("Listview"));
        assertEquals(FakeCallActivity.class.getName(), open(main, R.id.fake_call_btn).getComponent().getClassName());
        assertEquals(FakeLogActivity.class.getName(), open(main, R.id.fake_call_log_btn).getComponent().getClassName());
        assertEquals(ReminderActivity.class.getName(), open(main, R.id.reminder_btn).getComponent().getClassName());
        assertEquals(AdFreeActivity.class.getName(), open(main, R.id.extend_free_time_btn).getComponent().getClassName());
        assertEquals(PremiumActivity.class.getName(), open(main, R.id.premium_btn).getComponent().getClassName());
    }

    @Test
    public void withoutAdFreeTimeTheFakeCallEntriesAskToGoAdFree() {
        MainActivity main = keypad(new Intent());
        for (int entry : new int[]{R.id.fake_call_btn, R.id.fake_call_log_btn, R.id.reminder_btn}) {
            // Without SavedTime or premium, each of the three entries starts no activity and shows
            // the ad-free toast.
            assertNull(open(main, entry));
            assertEquals("Go Ad Free to use this feature", ShadowToast.getTextOfLatestToast());
            // Resetting the toasts makes the next check see a toast raised by that entry, not the
            // one left from before.
            ShadowToast.reset();
        }
    }

    @Test
    public void premiumOpensTheFakeCallEntriesAndHidesAdFreeTime() {
        // With isPremium set, the fake call entry opens even without ad-free time, and the
        // extend-time entry is GONE.
        prefs().edit().putBoolean("isPremium", true).commit();
        MainActivity main = keypad(new Intent());
        assertEquals(FakeCallActivity.class.getName(), open(main, R.id.fake_call_btn).getComponent().getClassName());
        assertEquals(View.GONE, menu(main).findViewById(R.id.extend_free_time_btn).getVisibility());
    }

    @Test
    public void showOthersOffHidesTheFakeCallEntries() {
        // With showOthers false the three entries are GONE, while entries such as speed dial stay
        // VISIBLE.
        prefs().edit().putBoolean("showOthers", false).commit();
        Dialog sheet = menu(keypad(new Intent()));
        for (int entry : new int[]{R.id.fake_call_btn, R.id.fake_call_log_btn, R.id.reminder_btn}) {
            assertEquals(View.GONE, sheet.findViewById(entry).getVisibility());
        }
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.speed_dial_btn).getVisibility());
    }

    // --- helpers ---

    /**
     * MainActivity launched with the intent, past the keypad's 50 ms start-up delay.
     */
    private MainActivity keypad(Intent intent) {
        // Seeded data must already be in place before this call, since the fragment reads it
        // during this start-up.
        MainActivity main = launchMain(intent);
        wait50ms();
        return main;
    }

    private static void wait50ms() {
        // 60 ms is more than the 50 ms delay, so tasks posted with that delay have run when this
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static void type(MainActivity main, int... keys) {
        // All keys are clicked first and then idle runs once, so the chip search sees the full
        // typed string.
        for (int key : keys) main.findViewById(key).performClick();
        idle();
    }

    private static EditText field(MainActivity main) {
        return main.findViewById(R.id.number);
    }

    private static String text(MainActivity main) {
        return field(main).getText().toString();
    }

    /**
     * Reads the name_chip text of each child of the holder in display order. An empty holder gives
     * an empty list.
     */
    private static List<String> chips(MainActivity main) {
        LinearLayout holder = main.findViewById(R.id.chip_holder);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < holder.getChildCount(); i++) {
            names.add(((TextView) holder.getChildAt(i).findViewById(R.id.name_chip)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the name TextView itself, because that is the view the tests click. A missing chip
     * fails the test with AssertionError.
     */
    private static View chip(MainActivity main, String name) {
        LinearLayout holder = main.findViewById(R.id.chip_holder);
        for (int i = 0; i < holder.getChildCount(); i++) {
            TextView chip = holder.getChildAt(i).findViewById(R.id.name_chip);
            if (chip.getText().toString().equals(name)) return chip;
        }
        throw new AssertionError("no chip " + name);
    }

    private static List<String> strings(CharSequence[] items) {
        List<String> list = new ArrayList<>();
        for (CharSequence item : items) list.add(item.toString());
        return list;
    }

    /**
     * Call-capable SIM accounts with these labels, as the phone registers them.
     */
    private List<PhoneAccountHandle> sims(String... labels) {
        List<PhoneAccountHandle> handles = new ArrayList<>();
        // Each account gets a number from its index, e.g. "5550000" for the first label and
        // "5550001" for the second.
        for (int i = 0; i < labels.length; i++) handles.add(addSim(labels[i], "555000" + i));
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        // Guards the order the tests rely on when they index into the list or click dialog items
        // by position.
        assertEquals(handles, telecom.getCallCapablePhoneAccounts());
        return handles;
    }

    /**
     * Holds every outgoing call placed since the test began, in order, so counts and indexes match
     * the presses.
     */
    private List<OutgoingCallRecord> calls() {
        return shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls();
    }

    private OutgoingCallRecord onlyCall() {
        // Asserting a size of exactly 1 also proves no extra call was placed before the one
        // returned.
        assertEquals(1, calls().size());
        return calls().get(0);
    }

    /**
     * The menu sheet, opened as the user does: an upward fling on the keypad's empty area.
     */
    private static Dialog menu(MainActivity main) {
        // The fragment's root child at index 1 is taken as the empty area, and the fling starts
        // one pixel above its bottom edge.
        ViewGroup root = (ViewGroup) shown(main).getView();
        View space = root.getChildAt(1);
        float x = root.getWidth() / 2f;
        float y = space.getBottom() - 1;
        long t = SystemClock.uptimeMillis();
        // The fling goes 300 px straight up in 50 ms, fast and long enough to count as a fling.
        // All events share downTime t so they form one gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 300, 0));
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Failing here means the fling did not open the sheet, e.g. on a screen too small to leave
        // an empty area.
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /**
     * Opens the menu, taps the entry and returns the screen it started, or null.
     */
    private static Intent open(MainActivity main, int entry) {
        Dialog sheet = menu(main);
        sheet.findViewById(entry).performClick();
        idle();
        // getNextStartedActivity consumes the intent it returns and gives null when the entry
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }
}
