/*
 * Part of the stand-ins for the phone's providers, which Robolectric lacks: what the call-log and
 * block-list stand-ins share, one in-memory SQLite table served at one content URI.
 */
package com.ellaria.dial.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Selections, their arguments and sort orders are passed to SQLite as given, as the app writes
 * them. Subclasses store rows with insert; the app never updates these tables.
 */
abstract class TableProvider extends ContentProvider {
    private final Uri contentUri;
    private final String createTable;
    protected final String table;
    protected SQLiteOpenHelper helper;

    TableProvider(Uri contentUri, String table, String createTable) {
        this.contentUri = contentUri;
        this.table = table;
        this.createTable = createTable;
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createTable);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        return helper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        return helper.getWritableDatabase().delete(table, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app never updates " + contentUri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    protected void check(Uri uri) {
        if (!contentUri.equals(uri)) throw new IllegalArgumentException("Unknown URI " + uri);
    }
}
