/*
 * Checks the recents page of MainActivity against a call log seeded through PhoneData.addCall. It
 * covers which calls are listed and in what order, their labels and icons, grouping of repeats,
 * the all and missed tabs, paging of fifteen rows at a time, edit mode with per-number delete and
 * clear, and the long-press menu. openRecents stores the recents page as lastPage before each
 * launch and keeps the activity in main, which windows() and popup() read. Taps go through
 * click(), which waits via settle(). rows() and labels() rebind every adapter position, so they
 * see rows that are off screen.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RecentsTest extends AppTest {
    /**
     * One minute in milliseconds, used to space call dates.
     */
    static final long MINUTE = 60_000;
    /**
     * Set by openRecents and by the recreate test. windows() and popup() read it, so it must hold
     * the activity being checked.
     */
    MainActivity main;

    @Test
    public void allTabListsTheLastSevenDaysNewestFirstAndATapCallsTheNumber() {
        long now = System.currentTimeMillis();
        PhoneData.addContact(app, "Asha Verma", "+15550100");
        // This call carries its own cached name, so it shows "Dentist" although no contact has its
        // number.
        PhoneData.addCall(app, "+15550123", "Dentist", CallLog.Calls.OUTGOING_TYPE, now - 20 * MINUTE, 60);
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - 25 * 60 * MINUTE, 0);
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, now - 10 * MINUTE, 60);
        // Eight days old, so it falls outside the seven-day window and is not listed.
        PhoneData.addCall(app, "+15550188", CallLog.Calls.OUTGOING_TYPE, now - 8 * 24 * 60 * MINUTE, 60);

        RecentsFragment recents = openRecents();

        // Newest first: 10 minutes, 20 minutes and 25 hours ago. Asha's call stores no name, so
        // her name comes from the contact.
        assertEquals(Arrays.asList("Asha Verma | Incoming", "Dentist | Outgoing", "+15550177 | Missed"), rows(recents));
        assertEquals(R.drawable.ic_incoming_light, resId(row(recents, 0).findViewById(R.id.type_icon)));
        assertEquals(R.drawable.ic_missed_light, resId(row(recents, 2).findViewById(R.id.type_icon)));
        row(recents, 1).performClick();
        assertEquals(Uri.fromParts("tel", "+15550123", null), lastCall());
    }

    @Test
    public void missedTabListsOnlyMissedCalls() {
        long now = System.currentTimeMillis();
        PhoneData.addContact(app, "Asha Verma", "+15550100");
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, now - MINUTE, 60);
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - 2 * MINUTE, 0);
        PhoneData.addCall(app, "+15550188", CallLog.Calls.OUTGOING_TYPE, now - 3 * MINUTE, 60);
        PhoneData.addCall(app, "+15550100", CallLog.Calls.MISSED_TYPE, now - 4 * MINUTE, 0);
        RecentsFragment recents = openRecents();

        click(recents, R.id.tab_missed);
        // Only the two missed calls remain, still newest first.
        assertEquals(Arrays.asList("+15550177 | Missed", "Asha Verma | Missed"), rows(recents));
        click(recents, R.id.tab_all);
        // All four show on the all tab. No two consecutive calls share number and type, so nothing
        // is grouped.
        assertEquals(4, rows(recents).size());
    }

    @Test
    public void scrollingLoadsFifteenMoreAtATime() {
        long now = System.currentTimeMillis();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Numbers run from +15550210 to +15550259, each one minute older than the last.
            String number = "+155502" + (10 + i);
            numbers.add(number + " | Outgoing");
            PhoneData.addCall(app, number, CallLog.Calls.OUTGOING_TYPE, now - i * MINUTE, 60);
        }
        RecentsFragment recents = openRecents();
        RecyclerView list = recents.requireView().findViewById(R.id.recents_view);
        // The first page holds fifteen; the list's first layout already counts as a scroll and
        // may have loaded the next fifteen, depending on how many rows the screen shows.
        int shown = list.getAdapter().getItemCount();
        // If 15 are shown first, the later loads go 30, 45 and then 50. If 30 are shown, they go
        // 45 and then 50. Either way, the three extra scrolls reach all 50.
        assertTrue(shown == 15 || shown == 30);

        list.scrollToPosition(shown - 1);
        idle();
        // Scrolling to the last loaded row adds exactly one page of fifteen.
        assertEquals(shown + 15, list.getAdapter().getItemCount());
        scrollToEnd(list, 3);
        // All fifty, once each and newest first.
        assertEquals(numbers, rows(recents));
    }

    @Test
    public void editShowsAMinusThatDeletesEveryCallOfItsNumberOnlyWhenConfirmed() {
        long now = System.currentTimeMillis();
        PhoneData.addContact(app, "Asha Verma", "+15550100");
        PhoneData.addContact(app, "Ben Ortiz", "+15550111");
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, now - MINUTE, 60);
        PhoneData.addCall(app, "+15550111", CallLog.Calls.OUTGOING_TYPE, now - 2 * MINUTE, 60);
        PhoneData.addCall(app, "+15550100", CallLog.Calls.OUTGOING_TYPE, now - 3 * MINUTE, 60);
        RecentsFragment recents = openRecents();

        edit(recents);
        // In edit mode every row's info icon becomes the minus.
        for (View row : bound(recents)) assertEquals(R.drawable.minus, resId(row.findViewById(R.id.log_info)));
        row(recents, 0).findViewById(R.id.log_info).performClick();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("All Call Logs related to this number will be deleted.", shadowOf(asked).getMessage().toString());
        // Cancelling leaves all three calls in the log and on screen.
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, calls(null));
        assertEquals(3, rows(recents).size());

        row(recents, 0).findViewById(R.id.log_info).performClick();
        // Confirming deletes both calls of +15550100, not just the row tapped.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, calls("+15550100"));
        assertEquals(Arrays.asList("Ben Ortiz | Outgoing"), rows(recents));
    }

    @Test
    public void clearAsksThenDeletesTheMissedCallsOnTheMissedTabAndAllOnTheAllTab() {
        long now = System.currentTimeMillis();
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - MINUTE, 0);
        PhoneData.addCall(app, "+15550111", CallLog.Calls.OUTGOING_TYPE, now - 2 * MINUTE, 60);
        PhoneData.addCall(app, "+15550100", CallLog.Calls.MISSED_TYPE, now - 3 * MINUTE, 0);
        RecentsFragment recents = openRecents();
        click(recents, R.id.tab_missed);
        edit(recents);

        // Cancelling the clear deletes nothing.
        clear(recents, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, calls(null));
        clear(recents, AlertDialog.BUTTON_POSITIVE);
        // On the missed tab, clear removes only the two missed calls; the outgoing call is left.
        assertEquals(1, calls(null));
        assertEquals(1, calls("+15550111"));
        assertFalse(String.join(",", rows(recents)).contains("Missed"));

        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - MINUTE, 0);
        // A fresh launch opens on the all tab, where clear removes every call.
        recents = openRecents();
        edit(recents);
        clear(recents, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, calls(null));
        assertEquals(0, rows(recents).size());
    }

    @Test
    public void longPressOnAnUnknownNumberOffersAddToContactsAndPlacesNoCall() {
        long now = System.currentTimeMillis();
        PhoneData.addContact(app, "Asha Verma", "+15550100");
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - MINUTE, 0);
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, now - 2 * MINUTE, 60);
        RecentsFragment recents = openRecents();
        // Counts the windows before any long press, so a new popup shows as one more.
        int windows = windows().size();

        longPress(row(recents, 1));
        // A long press on a saved contact adds no popup window.
        assertEquals(windows, windows().size());
        longPress(row(recents, 0));
        // A long press must not also count as a tap that places a call.
        assertTrue(shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
        ListView menu = popup();
        assertEquals("Add to Contacts", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        // Choosing the item starts an insert of a new contact with the number filled in.
        menu.performItemClick(null, 0, 0);

        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
        assertEquals("+15550177", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void timeLabelsAreTheTimeTodayYesterdayAndElseTheWeekday() {
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, dayAt(0, 12, 5), 60);
        PhoneData.addCall(app, "+15550111", CallLog.Calls.INCOMING_TYPE, dayAt(1, 12, 0), 60);
        PhoneData.addCall(app, "+15550122", CallLog.Calls.INCOMING_TYPE, dayAt(3, 12, 0), 60);
        RecentsFragment recents = openRecents();

        // The weekday is formatted in the US locale from the same instant as the seeded call.
        String weekday = new SimpleDateFormat("EEEE", Locale.US).format(dayAt(3, 12, 0));
        // Today shows the clock time, one day back shows "Yesterday", and three days back shows
        // the weekday. Edit mode shows the same labels.
        assertEquals(Arrays.asList("12:05 PM", "Yesterday", weekday), labels(recents));
        edit(recents);
        assertEquals(Arrays.asList("12:05 PM", "Yesterday", weekday), labels(recents));
    }

    @Test
    public void onlyConsecutiveCallsOfOneNumberAndTypeAreGroupedAndMissedCallsNever() {
        long now = System.currentTimeMillis();
        PhoneData.addContact(app, "Asha Verma", "+15550100");
        PhoneData.addContact(app, "Ben Ortiz", "+15550111");
        String[] numbers = {"+15550100", "+15550100", "+15550100", "+15550100", "+15550111", "+15550100", "+15550177", "+15550177"};
        // These are the CallLog type codes: 1 incoming, 2 outgoing, 3 missed.
        int[] types = {2, 2, 2, 1, 2, 2, 3, 3};
        for (int i = 0; i < numbers.length; i++) {
            PhoneData.addCall(app, numbers[i], types[i], now - i * MINUTE, 60);
        }
        // The first three outgoing calls of Asha merge into "(3)". Her later outgoing call sits
        // after Ben's, so it stays apart. The two consecutive missed calls of one number are never
        // merged.
        List<String> grouped = Arrays.asList("Asha Verma (3) | Outgoing", "Asha Verma | Incoming", "Ben Ortiz | Outgoing",
                "Asha Verma | Outgoing", "+15550177 | Missed", "+15550177 | Missed");

        RecentsFragment recents = openRecents();
        assertEquals(grouped, rows(recents));
        edit(recents);
        assertEquals(grouped, rows(recents));
    }

    @Test
    public void aBlockedCallIsLabelledBlocked() {
        long now = System.currentTimeMillis();
        PhoneData.addCall(app, "+15550150", CallLog.Calls.BLOCKED_TYPE, now - MINUTE, 0);
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, now - 2 * MINUTE, 60);
        PhoneData.addCall(app, "+15550151", CallLog.Calls.BLOCKED_TYPE, now - 3 * MINUTE, 0);
        List<String> labelled = Arrays.asList("+15550150 | Blocked", "+15550100 | Incoming", "+15550151 | Blocked");

        RecentsFragment recents = openRecents();
        assertEquals(labelled, rows(recents));
        // Blocked calls stay listed, with their own label and icon.
        assertEquals(R.drawable.ic_blocked_light, resId(row(recents, 0).findViewById(R.id.type_icon)));
        edit(recents);
        assertEquals(labelled, rows(recents));
    }

    @Test
    public void editShowsTheCallsAsTheyAreNow() {
        long now = System.currentTimeMillis();
        PhoneData.addCall(app, "+15550100", CallLog.Calls.INCOMING_TYPE, now - 2 * MINUTE, 60);
        RecentsFragment recents = openRecents();
        // This call is added after the list loaded; entering edit mode must reload and put it
        // first.
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - MINUTE, 0);
        edit(recents);
        assertEquals("+15550177", text(row(recents, 0), R.id.log_name));
        assertEquals("+15550100", text(row(recents, 1), R.id.log_name));
    }

    @Test
    public void aTapOrLongPressOnARowWhileTheListUpdatesDoesNothing() {
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - MINUTE, 0);
        RecentsFragment recents = openRecents();
        View row = row(recents, 0);
        ((RecyclerView) recents.requireView().findViewById(R.id.recents_view)).getAdapter().notifyDataSetChanged();
        row.performClick();
        row.performLongClick();
        assertTrue(shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
    }

    @Test
    public void clearingTheMissedCallsAfterScrollingEmptiesTheMissedTabAndTheAllTabStillListsEveryOtherCall() {
        long now = System.currentTimeMillis();
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String number = "+155502" + (10 + i);
            // Every fourth call (i = 0, 4, … 56) is missed: 15 missed and 45 outgoing.
            if (i % 4 != 0) others.add(number + " | Outgoing");
            PhoneData.addCall(app, number, i % 4 == 0 ? CallLog.Calls.MISSED_TYPE : CallLog.Calls.OUTGOING_TYPE, now - i * MINUTE, 60);
        }
        RecentsFragment recents = openRecents();
        RecyclerView list = recents.requireView().findViewById(R.id.recents_view);
        // One scroll loads more pages before clearing, so clear must also cover rows beyond the
        // first page.
        scrollToEnd(list, 1);
        click(recents, R.id.tab_missed);
        edit(recents);
        clear(recents, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(recents).size());

        click(recents, R.id.tab_all);
        // Switching tabs reloads, and the missed tab must stay empty rather than bring back cached
        // rows.
        click(recents, R.id.tab_missed);
        assertEquals(0, rows(recents).size());
        click(recents, R.id.tab_all);
        // Starting from fifteen rows, three scrolls reach all 45; the fourth adds nothing.
        scrollToEnd(list, 4);
        assertEquals(others, rows(recents));
    }

    @Test
    public void aSingleCallIsListedOnceHoweverOftenTheListAsksForMore() {
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - MINUTE, 0);
        RecentsFragment recents = openRecents();
        RecyclerView list = recents.requireView().findViewById(R.id.recents_view);
        for (int id : new int[]{R.id.edit_log, R.id.tab_missed}) {
            click(recents, id);
            // Calls the scroll listener directly, as a list with everything shown would. The
            // single call must not be loaded again.
            recents.scrollListener.onScrolled(list, 0, 0);
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void deletingANumberInEditModeLeavesTheNextPagesWhole() {
        long now = System.currentTimeMillis();
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Every fifth call (ten of them, i = 0 to 45) is a missed call from +15550100. The
            // other forty are outgoing.
            String number = i % 5 == 0 ? "+15550100" : "+155502" + (10 + i);
            if (i % 5 != 0) others.add(number + " | Outgoing");
            PhoneData.addCall(app, number, i % 5 == 0 ? CallLog.Calls.MISSED_TYPE : CallLog.Calls.OUTGOING_TYPE, now - i * MINUTE, 60);
        }
        RecentsFragment recents = openRecents();
        edit(recents);
        // Row 0 is the newest call, from +15550100. Deleting it removes its nine older calls too,
        // which would sit on later pages.
        row(recents, 0).findViewById(R.id.log_info).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        scrollToEnd(recents.requireView().findViewById(R.id.recents_view), 4);
        // After the deletion, paging must neither skip nor repeat any of the forty remaining
        // calls.
        assertEquals(others, rows(recents));
        click(recents, R.id.tab_missed);
        assertEquals(0, rows(recents).size());
    }

    @Test
    public void afterTheScreenIsRecreatedTheMissedTabPagesOnWithoutRepeats() {
        long now = System.currentTimeMillis();
        List<String> missed = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            missed.add("+155502" + (10 + i) + " | Missed");
            PhoneData.addCall(app, "+155502" + (10 + i), CallLog.Calls.MISSED_TYPE, now - i * MINUTE, 0);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lastPage", R.id.action_recents).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the first launch's loading finish before recreating, and again after, so the new
        // fragment has settled.
        settle();
        controller.recreate();
        settle();
        // Points main at the recreated activity, the one now on screen.
        RecentsFragment recents = (RecentsFragment) shown(main = controller.get());
        click(recents, R.id.tab_missed);
        // Forty missed calls need the first page plus two more loads. Four scrolls leave room to
        // spare, and any repeated row would break the equality.
        scrollToEnd(recents.requireView().findViewById(R.id.recents_view), 4);
        assertEquals(missed, rows(recents));
    }

    // --- helpers ---

    static void scrollToEnd(RecyclerView list, int times) {
        // Each pass scrolls to the last row loaded so far, then idles, so at most one page loads
        // per pass.
        for (int i = 0; i < times; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
        }
    }

    RecentsFragment openRecents() {
        // commit() writes synchronously, so launchMain already sees the recents page.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lastPage", R.id.action_recents).commit();
        main = launchMain(new Intent());
        return (RecentsFragment) shown(main);
    }

    /**
     * Today minus days, at hour:minute.
     */
    static long dayAt(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries on its own.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed, so the time label shows exactly hour:minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    int calls(String number) {
        // A null number counts every call in the log; otherwise only rows whose NUMBER matches
        // exactly.
        try (Cursor cursor = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                number == null ? null : CallLog.Calls.NUMBER + " = ?", number == null ? null : new String[]{number}, null)) {
            return cursor.getCount();
        }
    }

    Uri lastCall() {
        return shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address;
    }

    /**
     * Clicks and lets the tab's fade and its hand-over from the executor finish.
     */
    static void click(RecentsFragment recents, int id) {
        recents.requireView().findViewById(id).performClick();
        // A bare performClick would leave the tab's work unfinished when the test reads the list.
        settle();
    }

    static void edit(RecentsFragment recents) {
        // Taps the edit button, which the tests press once to enter edit mode.
        click(recents, R.id.edit_log);
    }

    static void clear(RecentsFragment recents, int button) {
        click(recents, R.id.clear_log);
        // Picks the confirm or cancel button of the dialog that the clear button just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    static void settle() {
        // Five rounds advance the main looper by 300 ms each and sleep 20 ms of real time. The
        // sleep gives another thread time to post its results, which the next round then runs.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    static View row(RecentsFragment recents, int position) {
        RecyclerView list = recents.requireView().findViewById(R.id.recents_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Every row of the list as "name | type", each bound by the list's adapter.
     */
    static List<String> rows(RecentsFragment recents) {
        List<String> rows = new ArrayList<>();
        for (View row : bound(recents)) rows.add(text(row, R.id.log_name) + " | " + text(row, R.id.type_text));
        return rows;
    }

    static List<String> labels(RecentsFragment recents) {
        List<String> labels = new ArrayList<>();
        for (View row : bound(recents)) labels.add(text(row, R.id.log_date));
        return labels;
    }

    @SuppressWarnings("unchecked")
    static List<View> bound(RecentsFragment recents) {
        RecyclerView list = recents.requireView().findViewById(R.id.recents_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of view type 0, bound directly by the adapter, so
            // the result does not depend on what is on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int resId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * A finger held on the view past the long-press timeout, then lifted.
     */
    static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // Touches the centre of the view.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances twice the long-press timeout, so the long-press callback fires before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    List<View> windows() {
        // Views added through the activity's window manager. A shown popup adds one more.
        return ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
    }

    /**
     * The list of the popup menu shown last.
     */
    ListView popup() {
        List<View> windows = windows();
        // The popup shown last is the newest window; its first ListView holds the menu items.
        return find(windows.get(windows.size() - 1), ListView.class);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, or null when the tree has
        // none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
