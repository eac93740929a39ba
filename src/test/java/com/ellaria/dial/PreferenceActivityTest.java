/*
 * Covers PreferenceActivity. The "Listview" extra chooses between the remembered SIM per number
 * ("prefSim") and the remembered number per contact ("prefNum"), and each list is seeded through
 * DatabaseHelper before the activity starts. Tests check each row's name, initial and preference
 * text, then check that the row's delete icon removes both the row and the matching database
 * entry.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PreferenceActivityTest extends AppTest {

    private PreferenceActivity open(String list) {
        Intent intent = new Intent(app, PreferenceActivity.class).putExtra("Listview", list);
        // setup() takes the activity through create, start and resume. The idle afterwards lets
        // the list bind its rows.
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(PreferenceActivity activity) {
        return activity.findViewById(R.id.pref_recycler_view);
    }

    private static View row(PreferenceActivity activity, int position) {
        // Only rows already laid out have a holder; any other position throws.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void simPrefsListTheRememberedSimOfEachNumberWithItsContactsName() {
        PhoneData.addContact(app, "Anna", "555-0100");
        DatabaseHelper db = new DatabaseHelper(app);
        // The contact was saved as 555-0100, but the SIM entry uses 5550100, and the row still
        // finds Anna's name.
        db.insertRemSim("5550100", 1);
        db.insertRemSim("5550999", 0);
        PreferenceActivity activity = open("prefSim");
        assertEquals("Sim Prefs", ((TextView) activity.findViewById(R.id.heading_prefs)).getText().toString());

        View anna = row(activity, 0);
        assertEquals("Anna", text(anna, R.id.pref_name));
        assertEquals("A", text(anna, R.id.pref_initial));
        // The stored SIM index is shown one higher: 1 appears as SIM 2 and 0 as SIM 1.
        assertEquals("SIM 2", text(anna, R.id.preference));
        View unknown = row(activity, 1);
        assertEquals("5550999", text(unknown, R.id.pref_name));
        // A number with no contact shows the number as its name and leaves the initial blank.
        assertEquals("", text(unknown, R.id.pref_initial));
        assertEquals("SIM 1", text(unknown, R.id.preference));

        anna.findViewById(R.id.pref_delete).performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // Deleting Anna's row removes only her number's entry; the other number's entry stays.
        try (Cursor cursor = db.getPreferredSim("5550100")) {
            assertFalse(cursor.moveToFirst());
        }
        try (Cursor cursor = db.getPreferredSim("5550999")) {
            assertTrue(cursor.moveToFirst());
        }
    }

    @Test
    public void aSecondTapOnTheDeleteOfARowBeingRemovedIsIgnored() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.insertRemSim("5550100", 0);
        db.insertRemSim("5550999", 0);
        PreferenceActivity activity = open("prefSim");
        View delete = row(activity, 0).findViewById(R.id.pref_delete);
        delete.performClick();
        idle();
        // Tapping the same view again after the removal has run must not take out the remaining
        // row, so the count stays 1.
        delete.performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void numberPrefsListTheRememberedNumberOfEachContact() {
        long anna = PhoneData.addContact(app, "Anna", "5550100", "5550199");
        DatabaseHelper db = new DatabaseHelper(app);
        // The preferred number is keyed by the contact id as a string.
        db.insertRemNum(String.valueOf(anna), "5550199");
        PreferenceActivity activity = open("prefNum");
        assertEquals("Number Prefs", ((TextView) activity.findViewById(R.id.heading_prefs)).getText().toString());

        View row = row(activity, 0);
        assertEquals("Anna", text(row, R.id.pref_name));
        assertEquals("5550199", text(row, R.id.preference));
        row.findViewById(R.id.pref_delete).performClick();
        assertEquals(0, list(activity).getAdapter().getItemCount());
        try (Cursor cursor = db.getPreferredNum(String.valueOf(anna))) {
            assertFalse(cursor.moveToFirst());
        }

        // The back button closes the activity.
        activity.findViewById(R.id.back_btn_prefs).performClick();
        assertTrue(activity.isFinishing());
    }
}
