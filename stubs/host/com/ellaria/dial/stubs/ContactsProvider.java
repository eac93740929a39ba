/*
 * Stand-in for the phone's Contacts provider (authority com.android.contacts): Robolectric has
 * none. It keeps contacts, raw contacts and data rows in an in-memory SQLite database and serves
 * the URIs the app uses: Contacts (and /contacts/<id>), RawContacts, Data (and /data/<id>),
 * CommonDataKinds.Phone and PhoneLookup. Registered by PhoneProviders.
 */
package com.ellaria.dial.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;

/**
 * Modelled like the real provider, small. Tables contacts (_id, display_name, lookup, starred,
 * has_phone_number), raw_contacts (_id, contact_id, account_type, account_name) and data (_id,
 * raw_contact_id, mimetype, data1..data14, data15 a blob for Photo.PHOTO); the Data and Phone URIs
 * read the view view_data, which joins each data row with its contact (contact_id, display_name,
 * lookup, starred, has_phone_number).
 *
 * <p>Inserting a raw contact creates its own contact, with a lookup key. A StructuredName row sets
 * the contact's display_name, unless another contact already has exactly that name: then the raw
 * contact joins that contact, as the phone's aggregator joins a messenger's raw contact to the
 * person it belongs to. Deleting raw contacts removes their data rows and every contact left with
 * no raw contact. Selections, their arguments and sort orders are passed to SQLite as given.
 */
public class ContactsProvider extends ContentProvider {
    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int RAW_CONTACTS = 3;
    private static final int DATA = 4;
    private static final int DATA_ID = 5;
    private static final int PHONES = 6;
    private static final int PHONE_LOOKUP = 7;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ID);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
    }

    /**
     * The PhoneLookup columns, in the order of a null projection.
     */
    private static final String[] LOOKUP_COLUMNS = {PhoneLookup._ID, PhoneLookup.DISPLAY_NAME,
            PhoneLookup.NUMBER, PhoneLookup.TYPE, PhoneLookup.LABEL, PhoneLookup.LOOKUP_KEY,
            PhoneLookup.STARRED, PhoneLookup.HAS_PHONE_NUMBER};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, "
                        + "lookup TEXT, starred INTEGER NOT NULL DEFAULT 0, has_phone_number INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, "
                        + "account_type TEXT, account_name TEXT)");
                StringBuilder dataColumns = new StringBuilder();
                for (int i = 1; i <= 14; i++) dataColumns.append("data").append(i).append(" TEXT, ");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, " + dataColumns + "data15 BLOB)");
                StringBuilder viewColumns = new StringBuilder();
                for (int i = 1; i <= 15; i++) viewColumns.append("data").append(i).append(", ");
                db.execSQL("CREATE VIEW view_data AS SELECT data._id AS _id, raw_contact_id, contact_id, mimetype, "
                        + viewColumns + "display_name, lookup, starred, has_phone_number FROM data "
                        + "JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id "
                        + "JOIN contacts ON raw_contacts.contact_id = contacts._id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return select("contacts", projection, null, null, selection, selectionArgs, sortOrder);
            case CONTACTS_ID:
                return select("contacts", projection, Contacts._ID, uri.getLastPathSegment(), selection, selectionArgs, sortOrder);
            case RAW_CONTACTS:
                return select("raw_contacts", projection, null, null, selection, selectionArgs, sortOrder);
            case DATA:
                return select("view_data", projection, null, null, selection, selectionArgs, sortOrder);
            case DATA_ID:
                return select("view_data", projection, Data._ID, uri.getLastPathSegment(), selection, selectionArgs, sortOrder);
            case PHONES:
                return select("view_data", projection, Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE, selection, selectionArgs, sortOrder);
            case PHONE_LOOKUP:
                if (selection != null || sortOrder != null) {
                    throw new IllegalArgumentException("PhoneLookup here takes no selection or sort order");
                }
                return lookup(uri.getLastPathSegment(), projection == null ? LOOKUP_COLUMNS : projection);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Queries table with the caller's selection, ANDed with "column = value" when column is given.
     */
    private Cursor select(String table, String[] projection, String column, String value,
                          String selection, String[] selectionArgs, String sortOrder) {
        if (column != null) {
            selection = DatabaseUtils.concatenateWhere(column + " = ?", selection);
            selectionArgs = selectionArgs == null ? new String[]{value}
                    : DatabaseUtils.appendSelectionArgs(new String[]{value}, selectionArgs);
        }
        return helper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * One row per phone data row whose number matches the given one as phones compare numbers
     * (PhoneNumberUtils.compare, so "+1 202-555-0100" matches "2025550100"). _id is the contact id.
     */
    private Cursor lookup(String number, String[] projection) {
        MatrixCursor result = new MatrixCursor(projection);
        String[] columns = {Data.CONTACT_ID, Contacts.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Phone.LABEL,
                Contacts.LOOKUP_KEY, Contacts.STARRED, Contacts.HAS_PHONE_NUMBER};
        try (Cursor phones = helper.getReadableDatabase().query("view_data", columns, Data.MIMETYPE + " = ?",
                new String[]{Phone.CONTENT_ITEM_TYPE}, null, null, Data._ID)) {
            while (phones.moveToNext()) {
                if (!PhoneNumberUtils.compare(number, phones.getString(2))) continue;
                MatrixCursor.RowBuilder row = result.newRow();
                for (String name : projection) {
                    int index = indexOf(LOOKUP_COLUMNS, name);
                    if (index < 0) throw new IllegalArgumentException("No column " + name + " in PhoneLookup");
                    row.add(phones.getType(index) == Cursor.FIELD_TYPE_INTEGER ? phones.getLong(index) : phones.getString(index));
                }
            }
        }
        return result;
    }

    private static int indexOf(String[] columns, String name) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(name)) return i;
        }
        return -1;
    }

    /**
     * RawContacts (ACCOUNT_TYPE, ACCOUNT_NAME) and Data (RAW_CONTACT_ID, MIMETYPE and data columns).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            Uri inserted;
            switch (MATCHER.match(uri)) {
                case RAW_CONTACTS:
                    inserted = insertRawContact(db, values);
                    break;
                case DATA:
                    inserted = insertData(db, values);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            db.setTransactionSuccessful();
            return inserted;
        } finally {
            db.endTransaction();
        }
    }

    private Uri insertRawContact(SQLiteDatabase db, ContentValues values) {
        ContentValues raw = new ContentValues(values);
        raw.remove(RawContacts.CONTACT_ID);
        long rawId = db.insertOrThrow("raw_contacts", null, raw);
        ContentValues contact = new ContentValues();
        contact.put(Contacts.LOOKUP_KEY, "0r" + rawId);
        long contactId = db.insertOrThrow("contacts", null, contact);
        ContentValues link = new ContentValues();
        link.put(RawContacts.CONTACT_ID, contactId);
        db.update("raw_contacts", link, RawContacts._ID + " = ?", new String[]{String.valueOf(rawId)});
        return ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawId);
    }

    private Uri insertData(SQLiteDatabase db, ContentValues values) {
        Long rawId = values.getAsLong(Data.RAW_CONTACT_ID);
        String mimeType = values.getAsString(Data.MIMETYPE);
        if (rawId == null || mimeType == null) throw new IllegalArgumentException("Data needs raw_contact_id and mimetype");
        long contactId;
        try (Cursor cursor = db.query("raw_contacts", new String[]{RawContacts.CONTACT_ID}, RawContacts._ID + " = ?",
                new String[]{String.valueOf(rawId)}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new IllegalArgumentException("No raw contact " + rawId);
            contactId = cursor.getLong(0);
        }
        long dataId = db.insertOrThrow("data", null, values);
        String name = values.getAsString(StructuredName.DISPLAY_NAME);
        if (mimeType.equals(StructuredName.CONTENT_ITEM_TYPE) && name != null) {
            setName(db, rawId, contactId, name);
        }
        updateHasPhoneNumber(db);
        return ContentUris.withAppendedId(Data.CONTENT_URI, dataId);
    }

    /**
     * Joins the raw contact to another contact of exactly this name, or names its own contact.
     */
    private void setName(SQLiteDatabase db, long rawId, long contactId, String name) {
        String[] ids = {String.valueOf(contactId)};
        try (Cursor other = db.query("contacts", new String[]{Contacts._ID}, Contacts.DISPLAY_NAME + " = ? AND "
                + Contacts._ID + " != ?", new String[]{name, ids[0]}, null, null, Contacts._ID)) {
            if (other.moveToFirst()) {
                ContentValues link = new ContentValues();
                link.put(RawContacts.CONTACT_ID, other.getLong(0));
                db.update("raw_contacts", link, RawContacts._ID + " = ?", new String[]{String.valueOf(rawId)});
                db.delete("contacts", Contacts._ID + " = ? AND " + Contacts._ID
                        + " NOT IN (SELECT contact_id FROM raw_contacts)", ids);
                return;
            }
        }
        ContentValues named = new ContentValues();
        named.put(Contacts.DISPLAY_NAME, name);
        db.update("contacts", named, Contacts._ID + " = ?", ids);
    }

    private void updateHasPhoneNumber(SQLiteDatabase db) {
        db.execSQL("UPDATE contacts SET has_phone_number = EXISTS (SELECT 1 FROM data JOIN raw_contacts "
                + "ON data.raw_contact_id = raw_contacts._id WHERE raw_contacts.contact_id = contacts._id "
                + "AND data.mimetype = ?)", new Object[]{Phone.CONTENT_ITEM_TYPE});
    }

    /**
     * Contacts and /contacts/<id>: only STARRED can be changed, as with the real provider's
     * favourites.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != CONTACTS && match != CONTACTS_ID) throw new IllegalArgumentException("Unknown URI " + uri);
        if (values.size() != 1 || !values.containsKey(Contacts.STARRED)) {
            throw new IllegalArgumentException("Only starred can be updated here");
        }
        if (match == CONTACTS_ID) {
            selection = DatabaseUtils.concatenateWhere(Contacts._ID + " = ?", selection);
            String[] id = {uri.getLastPathSegment()};
            selectionArgs = selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
        }
        return helper.getWritableDatabase().update("contacts", values, selection, selectionArgs);
    }

    /**
     * RawContacts with a selection; ContentResolver.applyBatch with newDelete ends up here too.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != RAW_CONTACTS) throw new IllegalArgumentException("Unknown URI " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            int count = db.delete("raw_contacts", selection, selectionArgs);
            db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)");
            db.execSQL("DELETE FROM contacts WHERE _id NOT IN (SELECT contact_id FROM raw_contacts)");
            updateHasPhoneNumber(db);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
