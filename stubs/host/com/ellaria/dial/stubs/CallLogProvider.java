/*
 * Stand-in for the phone's CallLog provider (authority call_log): Robolectric has none. It keeps
 * the calls in an in-memory SQLite table and serves CallLog.Calls.CONTENT_URI only. Registered by
 * PhoneProviders.
 */
package com.ellaria.dial.stubs;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CallLog;

/**
 * One table, calls, with the CallLog.Calls columns the app reads and writes. Selections such as
 * "date > 123" or "number = ?" work as on a phone.
 */
public class CallLogProvider extends TableProvider {

    public CallLogProvider() {
        super(CallLog.Calls.CONTENT_URI, "calls", "CREATE TABLE calls ("
                + CallLog.Calls._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CallLog.Calls.NUMBER + " TEXT, "
                + CallLog.Calls.DATE + " INTEGER, "
                + CallLog.Calls.DURATION + " INTEGER, "
                + CallLog.Calls.TYPE + " INTEGER, "
                + CallLog.Calls.NEW + " INTEGER, "
                + CallLog.Calls.CACHED_NAME + " TEXT, "
                + CallLog.Calls.CACHED_NUMBER_TYPE + " INTEGER, "
                + CallLog.Calls.CACHED_NUMBER_LABEL + " TEXT)");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        long id = helper.getWritableDatabase().insertOrThrow(table, null, values);
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }
}
