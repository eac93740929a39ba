/*
 * Puts phone data in for the start and the tests, the way the phone's contacts app, a messenger's
 * sync adapter or Telecom would: through the ContentResolver, into the stand-in providers that
 * com.ellaria.dial.stubs.PhoneProviders registers.
 */
package com.ellaria.dial.start;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

public class PhoneData {
    private static final String ACCOUNT_TYPE = "com.google";
    private static final String ACCOUNT_NAME = "owner@example.com";

    /**
     * A contact of the phone's own account with a name and mobile numbers. Returns the contact id.
     */
    public static long addContact(Context context, String name, String... numbers) {
        long rawId = addRawContact(context, ACCOUNT_TYPE, name);
        for (String number : numbers) {
            ContentValues values = new ContentValues();
            values.put(Phone.NUMBER, number);
            values.put(Phone.TYPE, Phone.TYPE_MOBILE);
            insertData(context, rawId, Phone.CONTENT_ITEM_TYPE, values);
        }
        return contactIdOf(context, rawId);
    }

    /**
     * One data row of mimeType for the contact: a byte[] goes in Photo.PHOTO (data15), anything
     * else as text in data1 (Email.ADDRESS, Note.NOTE, ...).
     */
    public static void addData(Context context, long contactId, String mimeType, Object value) {
        ContentValues values = new ContentValues();
        if (value instanceof byte[]) values.put(Photo.PHOTO, (byte[]) value);
        else values.put(Data.DATA1, String.valueOf(value));
        try (Cursor cursor = context.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID},
                RawContacts.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, RawContacts._ID)) {
            cursor.moveToFirst();
            insertData(context, cursor.getLong(0), mimeType, values);
        }
    }

    /**
     * As a messenger's sync adapter does: a raw contact of its account type (com.whatsapp,
     * org.telegram.messenger) carrying the contact's name, which joins it to the contact.
     */
    public static void addAccount(Context context, long contactId, String accountType) {
        try (Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId),
                new String[]{Contacts.DISPLAY_NAME}, null, null, null)) {
            cursor.moveToFirst();
            addRawContact(context, accountType, cursor.getString(0));
        }
    }

    /**
     * Marks the contact a favourite, as the contacts app's star does.
     */
    public static void star(Context context, long contactId) {
        ContentValues values = new ContentValues();
        values.put(Contacts.STARRED, 1);
        context.getContentResolver().update(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId), values, null, null);
    }

    /**
     * A call as Telecom logs it: type is a CallLog.Calls type, date in milliseconds. No cached
     * name, so the app finds names through PhoneLookup.
     */
    public static void addCall(Context context, String number, int type, long date, long durationSeconds) {
        addCall(context, number, null, type, date, durationSeconds);
    }

    /**
     * The same, with the name Telecom cached for the number when the call was logged.
     */
    public static void addCall(Context context, String number, String cachedName, int type, long date, long durationSeconds) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, cachedName);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, durationSeconds);
        values.put(CallLog.Calls.NEW, 1);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private static long addRawContact(Context context, String accountType, String name) {
        ContentValues values = new ContentValues();
        values.put(RawContacts.ACCOUNT_TYPE, accountType);
        values.put(RawContacts.ACCOUNT_NAME, ACCOUNT_NAME);
        Uri uri = context.getContentResolver().insert(RawContacts.CONTENT_URI, values);
        long rawId = ContentUris.parseId(uri);
        ContentValues nameValues = new ContentValues();
        nameValues.put(StructuredName.DISPLAY_NAME, name);
        insertData(context, rawId, StructuredName.CONTENT_ITEM_TYPE, nameValues);
        return rawId;
    }

    private static void insertData(Context context, long rawId, String mimeType, ContentValues values) {
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, mimeType);
        context.getContentResolver().insert(Data.CONTENT_URI, values);
    }

    private static long contactIdOf(Context context, long rawId) {
        try (Cursor cursor = context.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts.CONTACT_ID},
                RawContacts._ID + " = ?", new String[]{String.valueOf(rawId)}, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
