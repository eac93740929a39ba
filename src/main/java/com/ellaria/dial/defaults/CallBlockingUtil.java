/*
 * Reads and writes the system blocked-number list through BlockedNumberContract's content
 * provider. blockNumber inserts a row keyed by the original number, unblockNumber deletes rows
 * whose original number equals the argument, and isNumberBlocked scans all rows for an exact
 * match. Provider failures on insert and delete are printed and swallowed, so callers get no
 * result either way.
 */
package com.ellaria.dial.defaults;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BlockedNumberContract;

public class CallBlockingUtil {
    public static void blockNumber(Context context, String number) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        try {
            resolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unblockNumber(Context context, String number) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // The selection matches the stored original number exactly, so a number stored as
            // "+15551234567" is not removed by passing "5551234567".
            resolver.delete(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                    BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER + "=?",
                    new String[]{number});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNumberBlocked(Context context, String number) {
        ContentResolver resolver = context.getContentResolver();
        // Fetches every blocked row and compares in code; the loop stops at the first equal
        // string, and a null cursor counts as not blocked.
        Cursor cursor = resolver.query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
            while (cursor.moveToNext()) {
                String blockedNumber = cursor.getString(columnIndex);
                if (number.equals(blockedNumber)) {
                    // The cursor is closed on both the early-return path and after the loop.
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
        }
        return false;
    }
}
