/*
 * Drives ReminderActivity through Robolectric as a user would: a number is picked from contacts or
 * typed, a date and time are set, and the create button is tapped. Each test then checks three
 * results: the rows that DatabaseHelper.getAllRemCall returns, the alarm held by the shadow
 * AlarmManager, and the notification ReminderService posts. remind() links these steps by firing
 * the next alarm, running the service its PendingIntent names and reading notification 201. The
 * checks show that a posted reminder leaves the database.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.services.ReminderService;
import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * ReminderActivity stores a call reminder and sets its alarm; ReminderService posts it.
 */
public class ReminderTest extends AppTest {

    @Test
    public void aReminderForAContactIsPostedAndItsTapOpensTheKeypadWithTheNumber() throws Exception {
        // The contact id returned here is later turned by phoneRow into the phone data row the
        // picker would hand back.
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        ReminderActivity screen = open();
        screen.findViewById(R.id.select_con_rem).performClick();
        // Tapping select must start a pick over phone numbers; the result fed in below carries
        // Anna's Data row URI, as a contacts picker would.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Phone.CONTENT_URI, pick.getData());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(phoneRow(anna)));
        // Lets the activity handle the pick result before the date and time are set.
        idle();
        Calendar when = FakeCallTest.tomorrowAt(9, 45);
        FakeCallTest.pickDateTime(screen.findViewById(R.id.date_time_rem), when);
        screen.findViewById(R.id.create_rem).performClick();
        idle();

        RecyclerView list = screen.findViewById(R.id.reminder_view);
        assertEquals("Anna", ((TextView) list.getChildAt(0).findViewById(R.id.pref_name)).getText().toString());
        // reminders() joins the first three columns of each row with spaces, so the row reads as
        // the stored time, then the number, then the name.
        assertEquals(List.of(FakeCallTest.stored(when) + " 5550100 Anna"), reminders());
        // The alarm is set for exactly the chosen moment in milliseconds.
        assertEquals(when.getTimeInMillis(), shadowOf(alarmManager()).peekNextScheduledAlarm().getTriggerAtMs());

        Notification posted = remind();
        View shown = posted.contentView.apply(app, new FrameLayout(app));
        assertEquals("Call Anna", ((TextView) shown.findViewById(R.id.name_rem)).getText().toString());
        // The initial shown is the first letter of the contact name.
        assertEquals("A", ((TextView) shown.findViewById(R.id.initial_rem)).getText().toString());
        // Posting the reminder has removed its row.
        assertEquals(List.of(), reminders());

        // Sending the tap intent starts an activity whose action is reminderCall; launching
        // MainActivity with that intent puts the reminder's number on the keypad.
        posted.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals("reminderCall", tapped.getAction());
        MainActivity main = launchMain(tapped);
        assertEquals("5550100", ((EditText) main.findViewById(R.id.number)).getText().toString());
    }

    /**
     * Stored times are 12-hour clock strings: the earliest reminder by time comes first, not by
     * text, and each start posts one and removes it; a start with none left stops.
     */
    @Test
    public void theEarliestReminderIsPostedFirstThenTheNext() {
        ReminderActivity screen = open();
        // The later reminder is created first, so the 11:00 one being posted first shows the order
        // does not follow creation.
        create(screen, "5550111", FakeCallTest.tomorrowAt(13, 0));
        create(screen, "5550100", FakeCallTest.tomorrowAt(11, 0));

        assertEquals("Call 5550100", reminderName(remind()));
        assertEquals("Call 5550111", reminderName(remind()));
        // A start with no intent after both rows are gone must stop the service itself.
        ReminderService none = Robolectric.buildService(ReminderService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(none).isStoppedBySelf());
    }

    @Test
    public void aReminderNeedsANumberAndAFreeTimeAndADeletedOneLosesItsAlarm() {
        ReminderActivity screen = open();
        // Validation runs in order: an empty number is reported before any time check.
        screen.findViewById(R.id.create_rem).performClick();
        assertEquals("Phone-number is required", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.phone_rem)).setText("5550100");
        // A number with no time picked yet gets the invalid-time toast.
        screen.findViewById(R.id.create_rem).performClick();
        assertEquals("Set valid time", ShadowToast.getTextOfLatestToast());
        // Today's date with hour and minute set to zero, which lies behind the current time on a
        // normal run.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        create(screen, "5550100", midnight);
        assertEquals("Reminder can't be set in the past", ShadowToast.getTextOfLatestToast());
        create(screen, "5550100", FakeCallTest.tomorrowAt(10, 15));
        // A second reminder at the same 10:15 is refused even with another number, so only one row
        // exists.
        create(screen, "5550111", FakeCallTest.tomorrowAt(10, 15));
        assertEquals("A reminder has already been set at this time.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reminders().size());

        RecyclerView list = screen.findViewById(R.id.reminder_view);
        // Deleting from the list must remove both the row and its scheduled alarm.
        list.getChildAt(0).findViewById(R.id.pref_delete).performClick();
        idle();
        assertEquals(List.of(), reminders());
        assertEquals(List.<ScheduledAlarm>of(), shadowOf(alarmManager()).getScheduledAlarms());
    }

    private ReminderActivity open() {
        // setup() runs the activity through create, start and resume; idle() then lets posted work
        // such as loading the list finish.
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Overwrites the number field, sets the time and taps create, so each call is one independent
     * attempt whose toast or row the caller checks.
     */
    private static void create(ReminderActivity screen, String number, Calendar when) {
        ((EditText) screen.findViewById(R.id.phone_rem)).setText(number);
        FakeCallTest.pickDateTime(screen.findViewById(R.id.date_time_rem), when);
        screen.findViewById(R.id.create_rem).performClick();
        idle();
    }

    /**
     * Fires the next alarm, runs the service its PendingIntent starts and returns what it posted.
     */
    private Notification remind() {
        // Earlier starts are cleared so the next started service can only come from this alarm.
        shadowOf(app).clearStartedServices();
        ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        shadowOf(alarmManager()).fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        // The fired alarm's PendingIntent must target ReminderService.
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        // Runs one start command with the fired intent; the service posts, or stops when nothing
        // is stored.
        Robolectric.buildService(ReminderService.class, started).create().startCommand(0, 1);
        // The service posts under id 201, so the lookup reads the notification from this start.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(201);
    }

    private String reminderName(Notification posted) {
        View shown = posted.contentView.apply(app, new FrameLayout(app));
        return ((TextView) shown.findViewById(R.id.name_rem)).getText().toString();
    }

    private AlarmManager alarmManager() {
        return app.getSystemService(AlarmManager.class);
    }

    /**
     * Finds the contact's first phone row and builds a Data URI from its _ID; with no phone row,
     * moveToFirst is false and reading column 0 fails.
     */
    private Uri phoneRow(long contactId) {
        try (Cursor cursor = app.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone._ID},
                Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null)) {
            cursor.moveToFirst();
            return ContentUris.withAppendedId(Data.CONTENT_URI, cursor.getLong(0));
        }
    }

    private List<String> reminders() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = new DatabaseHelper(app).getAllRemCall()) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
            }
        }
        return rows;
    }
}
