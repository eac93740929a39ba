/*
 * Stand-in for the phone's blocked-number provider (authority com.android.blockednumbers):
 * Robolectric has none. It keeps the block list in an in-memory SQLite table and serves
 * BlockedNumberContract.BlockedNumbers.CONTENT_URI only. Registered by PhoneProviders.
 */
package com.ellaria.dial.stubs;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * One table, blocked (_id, original_number, e164_number). A number is stored once: inserting it
 * again answers with the row already there.
 */
public class BlockedNumberProvider extends TableProvider {

    public BlockedNumberProvider() {
        super(BlockedNumbers.CONTENT_URI, "blocked", "CREATE TABLE blocked ("
                + BlockedNumbers.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " TEXT NOT NULL UNIQUE, "
                + BlockedNumbers.COLUMN_E164_NUMBER + " TEXT)");
    }

    /**
     * Needs original_number. The E.164 form is worked out for the default locale's country when
     * the caller gives none.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        String number = values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        if (number == null || number.isEmpty()) throw new IllegalArgumentException("Missing original_number");
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor cursor = db.query(table, new String[]{BlockedNumbers.COLUMN_ID},
                BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?", new String[]{number}, null, null, null)) {
            if (cursor.moveToFirst()) return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, cursor.getLong(0));
        }
        ContentValues row = new ContentValues(values);
        if (row.getAsString(BlockedNumbers.COLUMN_E164_NUMBER) == null) {
            row.put(BlockedNumbers.COLUMN_E164_NUMBER,
                    PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry()));
        }
        long id = db.insertOrThrow(table, null, row);
        return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, id);
    }
}
