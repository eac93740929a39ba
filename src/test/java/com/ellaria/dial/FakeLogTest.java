/*
 * Drives the fake call log form: it fills in a contact or number, a date and time, the minute and
 * second pickers and a call type, then presses create. It reads the system call log back through
 * callLog(), which turns each row into one string for a single comparison. open() builds and sets
 * up the activity and drains pending work before any view is touched. The first test also
 * relaunches the main screen on the recents page to see the new entry listed. The last test checks
 * the contact dialog's adapter directly.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * FakeLogActivity writes a made-up entry into the call log.
 */
public class FakeLogTest extends AppTest {
    /**
     * These are spinner positions passed to setSelection, not CallLog type codes. The expected
     * rows use CallLog.Calls constants, so the form has to map a position to the stored type.
     */
    static final int OUTGOING = 1, REJECTED = 3;
    /**
     * Dates are compared at minute resolution, so the seconds and milliseconds of the picked
     * Calendar and of the stored DATE column never affect a match.
     */
    static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    @Test
    public void aFakeLogEntryIsWrittenForAContactAndRecentsShowsIt() {
        PhoneData.addContact(app, "Anna", "555-0100");
        FakeLogActivity screen = open();
        screen.findViewById(R.id.select_con).performClick();
        idle();
        // Position 1 rather than 0, because the last test shows that position 0 of the dialog's
        // contact list is a header row.
        FakeCallTest.pickContact(1);
        Calendar when = Calendar.getInstance();
        // Yesterday at 9:30, so the stored date cannot be mistaken for a default of now.
        when.add(Calendar.DAY_OF_MONTH, -1);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        FakeCallTest.pickDateTime(screen.findViewById(R.id.date_time), when);
        ((NumberPicker) screen.findViewById(R.id.minutes_picker)).setValue(2);
        ((NumberPicker) screen.findViewById(R.id.seconds_picker)).setValue(5);
        ((Spinner) screen.findViewById(R.id.type_fcl)).setSelection(OUTGOING);
        idle();
        screen.findViewById(R.id.create_fcl).performClick();

        // The duration 125 is 2 minutes times 60 plus 5 seconds. The stored number has lost the
        // dash from 555-0100, and the cached name is the picked contact's.
        assertEquals(List.of("5550100 " + CallLog.Calls.OUTGOING_TYPE + " 125 Anna " + MINUTE.format(when.getTime())), callLog());
        assertTrue(screen.isFinishing());

        // lastPage makes MainActivity open on the recents page. commit() writes synchronously, so
        // the value is in place before the launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lastPage", R.id.action_recents).commit();
        MainActivity main = launchMain(new Intent());
        RecyclerView recents = main.findViewById(R.id.recents_view);
        assertEquals("Anna", ((TextView) recents.getChildAt(0).findViewById(R.id.log_name)).getText().toString());
    }

    @Test
    public void theFormNeedsANumberAndARejectedEntryHasNoDuration() {
        FakeLogActivity screen = open();
        screen.findViewById(R.id.create_fcl).performClick();
        // An empty form only shows the toast and writes nothing.
        assertEquals("Fill the Required Fields", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), callLog());

        ((EditText) screen.findViewById(R.id.phone_fcl)).setText("555 0100");
        Calendar now = Calendar.getInstance();
        FakeCallTest.pickDateTime(screen.findViewById(R.id.date_time), now);
        NumberPicker minutes = screen.findViewById(R.id.minutes_picker);
        minutes.setValue(1);
        ((Spinner) screen.findViewById(R.id.type_fcl)).setSelection(REJECTED);
        idle();
        // Choosing the rejected type disables the minute picker, even though it was set to 1.
        assertFalse(minutes.isEnabled());
        screen.findViewById(R.id.create_fcl).performClick();
        // The stored duration is 0 despite the minute picker. No contact exists in this test, so
        // nothing sits between the two spaces where the cached name would be.
        assertEquals(List.of("5550100 " + CallLog.Calls.REJECTED_TYPE + " 0  " + MINUTE.format(now.getTime())), callLog());
    }

    @Test
    public void aHeaderRowsViewReusedForAContactIsEnabled() {
        PhoneData.addContact(app, "Anna", "5550100");
        open().findViewById(R.id.select_con).performClick();
        idle();
        ListView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.contacts_list2);
        // Building position 0 with no convertView yields the header row.
        View header = contacts.getAdapter().getView(0, null, contacts);
        // Handing the header view back as convertView for position 1 checks that a recycled header
        // is enabled again when it shows a contact.
        assertTrue(contacts.getAdapter().getView(1, header, contacts).isEnabled());
    }

    private FakeLogActivity open() {
        FakeLogActivity screen = Robolectric.buildActivity(FakeLogActivity.class).setup().get();
        idle();
        return screen;
    }

    private List<String> callLog() {
        List<String> rows = new ArrayList<>();
        // The projection's column order fixes indices 0 to 4 below. With no selection and no sort,
        // every row comes back.
        try (Cursor cursor = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE, CallLog.Calls.DURATION, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE}, null, null, null)) {
            while (cursor.moveToNext()) {
                // A null number or name would print as the word "null" and fail the expected
                // strings.
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getLong(2) + " " + cursor.getString(3)
                        + " " + MINUTE.format(cursor.getLong(4)));
            }
        }
        return rows;
    }
}
