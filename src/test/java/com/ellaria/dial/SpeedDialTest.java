/*
 * Robolectric tests that drive SpeedDialActivity by tapping its key buttons, picking a contact in
 * the sheet or choosing in the assigned-key dialog. Each test checks the speed-dial row read back
 * through DatabaseHelper and the latest toast. Contacts are added with PhoneData before open(), so
 * the activity sees them when it starts. pick() needs the sheet to be the most recent dialog, so
 * it is called right after the tap that opens it.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.ellaria.dial.models.ContactModel;
import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SpeedDialTest extends AppTest {

    private SpeedDialActivity open() {
        // The setup() call takes the activity through create, start and resume, and idle() runs
        // afterwards so queued start-up work has run before the test taps anything.
        SpeedDialActivity activity = Robolectric.buildActivity(SpeedDialActivity.class, new Intent(app, SpeedDialActivity.class)).setup().get();
        idle();
        return activity;
    }

    /** Taps the contact in the picker sheet that is showing. */
    private static Dialog pick(String name) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView contacts = sheet.findViewById(R.id.contacts_list2);
        // Walks the list by position; items that are not a ContactModel never match a name.
        for (int i = 0; i < contacts.getCount(); i++) {
            Object item = contacts.getItemAtPosition(i);
            if (item instanceof ContactModel && name.equals(((ContactModel) item).getName())) {
                // Builds a fresh row view from the adapter for the click and passes i as both
                // position and id.
                contacts.performItemClick(contacts.getAdapter().getView(i, null, contacts), i, i);
                idle();
                return sheet;
            }
        }
        // Fails the test when no row carries the name, rather than tapping nothing.
        throw new AssertionError("no contact " + name);
    }

    private String assigned(String key) {
        try (Cursor cursor = new DatabaseHelper(app).getSpeedDial(key)) {
            // Gives null when the key has no row; otherwise the stored contactId as text, which
            // matches String.valueOf of the id from addContact.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("contactId")) : null;
        }
    }

    @Test
    public void tappingAKeyAssignsTheContactPickedInTheSheet() {
        PhoneData.addContact(app, "Anna", "5550100");
        long bob = PhoneData.addContact(app, "Bob", "5550200");
        SpeedDialActivity activity = open();

        // The no5_sd button stands for key "5", as the assertion on assigned("5") shows.
        activity.findViewById(R.id.no5_sd).performClick();
        idle();
        Dialog sheet = pick("Bob");
        assertEquals(String.valueOf(bob), assigned("5"));
        assertEquals("Speed Dial has been set", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void anAssignedKeyOffersToUpdateOrDeleteIt() {
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        long bob = PhoneData.addContact(app, "Bob", "5550200");
        // Assigns Star to Anna straight in the database, so tapping the key finds it taken and
        // opens the dialog instead of the sheet.
        new DatabaseHelper(app).insertSpeedDial("Star", String.valueOf(anna));
        SpeedDialActivity activity = open();

        activity.findViewById(R.id.nostar_sd).performClick();
        idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This number is assigned to Anna. Select what you want to do with it.", shadowOf(choice).getMessage().toString());
        // The positive button is the update choice: it opens the picker sheet that pick() then
        // taps.
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        pick("Bob");
        assertEquals(String.valueOf(bob), assigned("Star"));
        assertEquals("Speed Dial has been updated", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.nostar_sd).performClick();
        idle();
        // The neutral button deletes the assignment; the toast names Bob because he holds Star
        // after the update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertNull(assigned("Star"));
        assertEquals("Bob has been removed from Speed Dial.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyZeroSaysItCannotBeAssigned() {
        PhoneData.addContact(app, "Anna", "5550100");
        SpeedDialActivity activity = open();

        activity.findViewById(R.id.no0_sd).performClick();
        idle();
        assertEquals("Can't assign Speed Dial to 0", ShadowToast.getTextOfLatestToast());
        // Key 0 must open no dialog at all; this test shows none before the tap, so any dialog
        // would be one the tap opened.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
