/*
 * Robolectric tests that follow a fake call from scheduling to its end. The FakeCallActivity form
 * is filled and Create pressed, and the stored row and alarm are checked. ring then fires the
 * alarm and starts AlarmService as the system would, and notifications, FakeCallScreenActivity and
 * the call log show the outcome. State passes between these steps through the DatabaseHelper fake
 * call table, the shadow AlarmManager, the shadow application's records of started and stopped
 * services, and the main looper, whose clock the tests advance to run the ringing and call timers.
 * ring needs a scheduled alarm, so it must follow a create.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.defaults.RingtoneService;
import com.ellaria.dial.services.AlarmReceiver;
import com.ellaria.dial.services.AlarmService;
import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fake calls: FakeCallActivity schedules them, AlarmReceiver and AlarmService ring them,
 * FakeCallScreenActivity shows them.
 */
public class FakeCallTest extends AppTest {
    /**
     * Positions in the type_fc spinner passed to create: 0 for an incoming call, 1 for a missed
     * one.
     */
    static final int INCOMING = 0, MISSED = 1;

    @Test
    public void aFakeCallIsScheduledFromAContactListedAndItsAlarmSet() {
        // The number is stored with a dash, yet the form shows 5550100, so picking a contact
        // strips the separator.
        PhoneData.addContact(app, "Anna", "555-0100");
        FakeCallActivity screen = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
        screen.findViewById(R.id.select_con_fc).performClick();
        idle();
        // Position 1 of the contacts sheet is Anna's row, as the filled fields that follow show.
        pickContact(1);
        assertEquals("Anna", text(screen, R.id.name_fc));
        assertEquals("5550100", text(screen, R.id.phone_fc));

        Calendar when = tomorrowAt(10, 15);
        // Null name and number leave the values that picking the contact filled in.
        create(screen, null, null, when, INCOMING, true);

        RecyclerView list = screen.findViewById(R.id.schedules_view);
        assertEquals(1, list.getChildCount());
        assertEquals("Anna", ((TextView) list.getChildAt(0).findViewById(R.id.pref_name)).getText().toString());
        // Row format from fakeCalls: stored time, number, name, type and the save-as-log flag.
        assertEquals(List.of(stored(when) + " 5550100 Anna Incoming true"), fakeCalls());
        List<ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The alarm triggers at the exact chosen minute, which is why tomorrowAt zeroes seconds
        // and milliseconds.
        assertEquals(when.getTimeInMillis(), alarms.get(0).getTriggerAtMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theFakeCallRingsIsAnsweredAndEndsAsAnIncomingCallWithItsDuration() {
        create(open(), "Anna", "5550100", tomorrowAt(10, 15), INCOMING, true);
        ServiceController<AlarmService> ringing = ring();
        // Ringing also starts RingtoneService, which the service records show.
        assertEquals(RingtoneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Id 100 is the ringing notification, and its content view carries the caller's name.
        View notification = notification(100);
        assertEquals("Anna", ((TextView) notification.findViewById(R.id.name_notif)).getText().toString());

        // Answering from the notification opens the call screen with its counter running, holds a
        // wake lock and stops AlarmService.
        notification.findViewById(R.id.pick_up_fc).performClick();
        ActivityController<FakeCallScreenActivity> call = screen(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, call.get().findViewById(R.id.counter_fcs).getVisibility());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(stopped(AlarmService.class));
        // The system destroys the service the screen stopped.
        ringing.destroy();
        assertTrue(stopped(RingtoneService.class));

        // Running the clock 65 s makes the logged duration 65 once the call is ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        call.get().findViewById(R.id.call_end_fc).performClick();
        // Row format from callLog: number, CallLog type, duration in seconds and cached name.
        assertEquals(List.of("5550100 " + CallLog.Calls.INCOMING_TYPE + " 65 Anna"), callLog());
        // The stored fake call row is removed when the call ends.
        assertEquals(List.of(), fakeCalls());
        assertTrue(call.get().isFinishing());
        // Pausing the screen releases the wake lock it took.
        call.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aFakeCallLeftRingingIsMissedAndStopsRinging() {
        create(open(), "Anna", "5550100", tomorrowAt(10, 15), INCOMING, true);
        ring();
        // 31 s without an answer is long enough for the ringing to time out as missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertNull(shadowOf(notificationManager()).getNotification(100));
        // Id 102 is the missed call notification, and it shows the first letter of the name as the
        // initial.
        View missed = notification(102);
        assertEquals("Anna", ((TextView) missed.findViewById(R.id.name_missed)).getText().toString());
        assertEquals("A", ((TextView) missed.findViewById(R.id.initial_missed)).getText().toString());
        assertEquals(List.of("5550100 " + CallLog.Calls.MISSED_TYPE + " 0 Anna"), callLog());
        assertTrue(stopped(RingtoneService.class));
    }

    /**
     * Stored times are 12-hour clock strings: the earliest call by time rings, not by text, and a
     * missed one leaves the next to ring.
     */
    @Test
    public void theEarliestCallRingsAndAMissedTypeRingsBrieflyThenGivesWayToTheNext() {
        FakeCallActivity screen = open();
        // Ben is at 1 PM and the nameless call at 11 AM. As text, "01:00 PM" sorts before "11:00
        // AM", so ringing by text order would ring Ben first.
        create(screen, "Ben", "5550111", tomorrowAt(13, 0), INCOMING, false);
        // With an empty name the notifications show the number instead.
        create(screen, "", "5550100", tomorrowAt(11, 0), MISSED, false);

        ring();
        assertEquals("5550100", ((TextView) notification(100).findViewById(R.id.name_notif)).getText().toString());
        // 1.5 s is enough for a missed-type call to stop ringing and turn into the missed
        // notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(notificationManager()).getNotification(100));
        View missed = notification(102);
        assertEquals("5550100", ((TextView) missed.findViewById(R.id.name_missed)).getText().toString());
        assertEquals("@", ((TextView) missed.findViewById(R.id.initial_missed)).getText().toString());
        assertTrue(stopped(RingtoneService.class));
        // save was false, so no call-log row is written for the missed call.
        assertEquals(List.of(), callLog());

        // The next alarm is Ben's, which shows the missed call left the later one scheduled.
        ring();
        assertEquals("Ben", ((TextView) notification(100).findViewById(R.id.name_notif)).getText().toString());
    }

    @Test
    public void onALockedDeviceTheCallScreenRingsAndASwipeAnswers() {
        // On a locked device ringing opens the call screen directly, in swipe mode with the end
        // button hidden.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        create(open(), "Anna", "5550100", tomorrowAt(10, 15), INCOMING, false);
        ring();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeCallScreenActivity.class.getName(), opened.getComponent().getClassName());
        FakeCallScreenActivity call = screen(opened).get();
        assertEquals("Anna", text(call, R.id.name_fcs));
        assertEquals(View.VISIBLE, call.findViewById(R.id.select_swipe_layout).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.call_end_fc).getVisibility());

        View handle = call.findViewById(R.id.call_pickup_notif_2);
        // Dragging the handle 2000 px to the right is well past any answer threshold, so the call
        // is answered.
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2000));
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2000));
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_end_fc).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.select_swipe_layout).getVisibility());
        assertTrue(stopped(AlarmService.class));
    }

    @Test
    public void leftRingingOnALockedDeviceBothTimersRunOutAndTheCallIsLoggedMissedOnce() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        create(open(), "Anna", "5550100", tomorrowAt(10, 15), INCOMING, true);
        ring();
        screen(shadowOf(app).getNextStartedActivity());
        // Both the notification timer and the locked screen's own timer run out in 31 s. The
        // single log row shows the missed call is written only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(List.of("5550100 " + CallLog.Calls.MISSED_TYPE + " 0 Anna"), callLog());
    }

    @Test
    public void declinedWithTheButtonsModeTheCallIsLoggedRejected() {
        FakeCallActivity screen = open();
        // The mode dialog's select_button switches the call screen to buttons instead of a swipe.
        screen.findViewById(R.id.mode_select).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_button).performClick();
        create(screen, "Anna", "5550100", tomorrowAt(10, 15), INCOMING, true);
        ring();

        // Declining from the notification opens the screen with the "notPickedUp" action, showing
        // the pick-up and decline buttons.
        notification(100).findViewById(R.id.decline_fc).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("notPickedUp", opened.getAction());
        FakeCallScreenActivity call = screen(opened).get();
        assertEquals(View.GONE, call.findViewById(R.id.select_swipe_layout).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_pickup_notif).getVisibility());

        // Declining from the screen logs REJECTED_TYPE with 0 s, removes the row and stops
        // AlarmService.
        call.findViewById(R.id.call_decline_notif).performClick();
        assertEquals(List.of("5550100 " + CallLog.Calls.REJECTED_TYPE + " 0 Anna"), callLog());
        assertEquals(List.of(), fakeCalls());
        assertTrue(stopped(AlarmService.class));
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCallNeedsANumberAndAFreeTimeStillToCome() {
        FakeCallActivity screen = open();
        // The checks run in order: an empty number is reported first, then a missing date and time
        // when none was picked.
        create(screen, "Anna", "", null, INCOMING, false);
        assertEquals("Phone-number is required", ShadowToast.getTextOfLatestToast());
        create(screen, "Anna", "5550100", null, INCOMING, false);
        assertEquals("Set valid time", ShadowToast.getTextOfLatestToast());
        // Today at 00:00 has already passed, so the call is refused as in the past.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        create(screen, "Anna", "5550100", midnight, INCOMING, false);
        assertEquals("Call can't be made in the past", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), fakeCalls());

        create(screen, "Anna", "5550100", tomorrowAt(10, 15), INCOMING, false);
        // A second call at the same minute is refused, leaving one row and one alarm.
        create(screen, "Ben", "5550111", tomorrowAt(10, 15), INCOMING, false);
        assertEquals("A call has already been scheduled at this time.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, fakeCalls().size());
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());
    }

    @Test
    public void aDeletedCallLosesItsAlarmAndAPastOneIsDroppedOnOpening() {
        FakeCallActivity screen = open();
        create(screen, "Anna", "5550100", tomorrowAt(10, 15), INCOMING, false);
        RecyclerView list = screen.findViewById(R.id.schedules_view);
        // Deleting the row removes both the stored call and its scheduled alarm.
        list.getChildAt(0).findViewById(R.id.pref_delete).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(List.of(), fakeCalls());
        assertEquals(List.of(), shadowOf(alarmManager()).getScheduledAlarms());

        Calendar past = Calendar.getInstance();
        // A row stored two hours in the past is dropped when the screen opens, without any tap.
        past.add(Calendar.HOUR_OF_DAY, -2);
        new DatabaseHelper(app).insertFakeCall(stored(past), "5550100", "Anna", "Incoming", "false");
        list = open().findViewById(R.id.schedules_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(List.of(), fakeCalls());

        // Stored before the phone's language changed, the time no longer parses.
        new DatabaseHelper(app).insertFakeCall(stored(tomorrowAt(10, 15)), "5550100", "Anna", "Incoming", "false");
        // The row was formatted in the old default locale, so after the switch it no longer
        // parses. It must still be listed and deletable.
        Locale.setDefault(Locale.KOREA);
        list = open().findViewById(R.id.schedules_view);
        list.getChildAt(0).findViewById(R.id.pref_delete).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(List.of(), fakeCalls());
    }

    /**
     * With no call stored (deleted, or dropped as past) the alarm's service has nothing to ring
     * and the call screen, opened from an old notification, nothing to show.
     */
    @Test
    public void withNoCallStoredTheServiceStopsAndTheScreenCloses() {
        // Started with no stored call, the service stops itself and posts no ringing notification.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(notificationManager()).getNotification(100));

        // Created with no call to show, the screen finishes at once.
        FakeCallScreenActivity call = Robolectric.buildActivity(FakeCallScreenActivity.class).create().get();
        assertTrue(call.isFinishing());
        // The clock is run past 31 s so that any timer left by these starts fires inside the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    private FakeCallActivity open() {
        FakeCallActivity screen = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Fills the form as the user would (name and number left as they are when null, no date
     * picked when when is null) and presses Create.
     */
    private static void create(FakeCallActivity screen, String name, String number, Calendar when, int type, boolean save) {
        // Null fields keep their current text, which lets a picked contact's values stand.
        if (name != null) ((EditText) screen.findViewById(R.id.name_fc)).setText(name);
        if (number != null) ((EditText) screen.findViewById(R.id.phone_fc)).setText(number);
        // With when null no date is picked, which drives the "Set valid time" path.
        if (when != null) pickDateTime(screen.findViewById(R.id.date_time_fc), when);
        ((Spinner) screen.findViewById(R.id.type_fc)).setSelection(type);
        ((CheckBox) screen.findViewById(R.id.save_as_log)).setChecked(save);
        idle();
        // All fields are set and the looper idled before Create is pressed, so the spinner
        // selection has taken effect.
        screen.findViewById(R.id.create_fc).performClick();
        idle();
    }

    /**
     * Answers the date picker, then the time picker it opens.
     */
    static void pickDateTime(View field, Calendar when) {
        // Clicking the field opens the date picker. Its positive button then opens the time
        // picker, so both are answered in turn.
        field.performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Taps the row at position in the contacts sheet that is showing.
     */
    static void pickContact(int position) {
        ListView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.contacts_list2);
        // The row view is built from the adapter and passed to performItemClick with position as
        // both position and id.
        View row = contacts.getAdapter().getView(position, null, contacts);
        contacts.performItemClick(row, position, position);
        idle();
    }

    static Calendar tomorrowAt(int hour, int minute) {
        Calendar when = Calendar.getInstance();
        // Adds one day first, so the time is always in the future whatever hour the test runs.
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }

    static String stored(Calendar when) {
        // Formats in the current default locale with a 12-hour clock, e.g. 13:00 becomes "… |
        // 01:00 PM", matching how the screen stores times.
        return new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault()).format(when.getTime());
    }

    /**
     * Fires the next alarm and starts the service that AlarmReceiver asks for, as the system would.
     */
    private ServiceController<AlarmService> ring() {
        // Clearing earlier records makes the next started service the one this alarm asked for.
        shadowOf(app).clearStartedServices();
        // Fires the earliest scheduled alarm, so repeated calls ring stored calls in time order.
        shadowOf(alarmManager()).fireAlarm(shadowOf(alarmManager()).peekNextScheduledAlarm());
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // AlarmReceiver only asks for the service to start, so the test builds it from that intent
        // and runs startCommand itself.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
        idle();
        return service;
    }

    private static ActivityController<FakeCallScreenActivity> screen(Intent intent) {
        ActivityController<FakeCallScreenActivity> controller = Robolectric.buildActivity(FakeCallScreenActivity.class, intent).setup();
        idle();
        return controller;
    }

    private boolean stopped(Class<?> service) {
        boolean found = false;
        // Drains the whole stopped-service queue, so each call sees only stops since the previous
        // call.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            found |= intent.getComponent().getClassName().equals(service.getName());
        }
        return found;
    }

    private View notification(int id) {
        // The notification's custom contentView is inflated into a new FrameLayout so its text
        // views can be read. A missing id throws.
        return shadowOf(notificationManager()).getNotification(id).contentView.apply(app, new FrameLayout(app));
    }

    private AlarmManager alarmManager() {
        return app.getSystemService(AlarmManager.class);
    }

    private NotificationManager notificationManager() {
        return app.getSystemService(NotificationManager.class);
    }

    private List<String> fakeCalls() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = new DatabaseHelper(app).getAllFakeCall()) {
            // Reads the first five columns in table order: time, number, name, type and save flag.
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " "
                        + cursor.getString(3) + " " + cursor.getString(4));
            }
        }
        return rows;
    }

    private List<String> callLog() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE, CallLog.Calls.DURATION, CallLog.Calls.CACHED_NAME}, null, null, null)) {
            while (cursor.moveToNext()) {
                // The type is read as an int and the duration as a long, so rows compare against
                // CallLog constants such as INCOMING_TYPE.
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getLong(2) + " " + cursor.getString(3));
            }
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // All touches are at y 10, so only x changes along the drag.
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }
}
