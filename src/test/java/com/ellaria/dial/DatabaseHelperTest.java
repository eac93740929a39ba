/*
 * Checks that DatabaseHelper keeps a preferred SIM slot for each phone number and returns it only
 * for the number it was stored under.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void remembersTheSimOfANumberOnly() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.insertRemSim("5550100", 1));

        try (Cursor cursor = db.getPreferredSim("5550100")) {
            assertTrue(cursor.moveToFirst());
            // The stored slot, 1, comes back in the sim column.
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("sim")));
        }
        // A number that was never stored yields an empty cursor, so moveToFirst is false.
        try (Cursor cursor = db.getPreferredSim("5550199")) {
            assertFalse(cursor.moveToFirst());
        }
    }
}
