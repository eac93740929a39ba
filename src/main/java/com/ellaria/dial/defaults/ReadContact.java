package com.ellaria.dial.defaults;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads contacts from the system contacts provider.
 */
public class ReadContact {

    /**
     * The contact _ID that PhoneLookup finds for the number, or "" when there is none.
     */
    public static String getIdWithNumber(Context context, String number) {
        if (number == null || number.isEmpty()) return "";
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
        String id = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) id = cursor.getString(0);
            cursor.close();
        }
        return id;
    }
}
