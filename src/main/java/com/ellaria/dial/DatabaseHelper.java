/*
 * Keeps rows in five SQLite tables of one database file: two keyed by a number, one by a contact
 * id and two by a date-time string, each key being a TEXT primary key. Callers add rows with the
 * insert methods, change a speed-dial row, remove rows by key, and read either one key's rows or a
 * whole table through a returned Cursor. Every method opens the writable database itself, so
 * constructing the helper with a Context is the only setup needed. Insert, update and delete
 * methods report success as a Boolean, while the get methods hand the Cursor to the caller.
 */
package com.ellaria.dial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Table names used by insert, update and delete; the raw SELECT strings below spell the same
     * names literally, so renaming a table means changing both places as well as onCreate.
     */
    private final String SPEED_DIAL = "SpeedDials";
    private final String REMEMBER_SIM = "RememberSim";
    private final String REMEMBER_NUM = "RememberNum";
    private final String FAKE_CALL = "FakeCall";
    private final String REMINDER_CALL = "RemCall";

    public DatabaseHelper(Context context) {
        // Version 2 is stored in the file; opening an existing database with a lower version makes
        // SQLiteOpenHelper call onUpgrade, which discards every stored row.
        super(context, "database.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each primary key rejects a second row with the same key, so inserting number "123" twice
        // makes the second insert fail and its method return false instead of replacing the row.
        db.execSQL("create Table SpeedDials(number TEXT primary key, contactId TEXT)");
        db.execSQL("create Table RememberSim(number TEXT primary key, sim INTEGER)");
        db.execSQL("create Table RememberNum(contactId TEXT primary key, phone TEXT)");
        // Apart from the key, every column here is free TEXT with no constraint, so nothing checks
        // the values of type or save.
        db.execSQL("create Table FakeCall(dateTime_ TEXT primary key, number TEXT , name TEXT, type TEXT, save TEXT)");
        db.execSQL("create Table RemCall(dateTime_ TEXT primary key, number TEXT , name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored: any upgrade drops all five tables, and onCreate
        // then rebuilds them empty.
        db.execSQL("drop table if exists SpeedDials");
        db.execSQL("drop table if exists RememberSim");
        db.execSQL("drop table if exists RememberNum");
        db.execSQL("drop table if exists FakeCall");
        db.execSQL("drop table if exists RemCall");
        // Recreate the dropped tables
        onCreate(db);
    }

    //Insert data to specific table
    public Boolean insertSpeedDial(String number, String contactId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", number);
        contentValues.put("contactId", contactId);
        // insert returns the new row id, or -1 when the row is rejected, for example by a
        // duplicate number; the comparison turns that into true or false.
        long result = db.insert(SPEED_DIAL, null, contentValues);
        return result != -1;
    }

    public Boolean insertRemSim(String number, Integer sim) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", number);
        // sim is a boxed Integer, so ContentValues keeps whatever object is passed.
        contentValues.put("sim", sim);
        long result = db.insert(REMEMBER_SIM, null, contentValues);
        return result != -1;
    }

    public Boolean insertRemNum(String contactId, String number) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("contactId", contactId);
        contentValues.put("phone", number);
        long result = db.insert(REMEMBER_NUM, null, contentValues);
        return result != -1;
    }

    public Boolean insertFakeCall(String dateTime,
                                  String number,
                                  String name,
                                  String type,
                                  String save) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("dateTime_", dateTime);
        contentValues.put("number", number);
        contentValues.put("name", name);
        contentValues.put("type", type);
        contentValues.put("save", save);
        long result = db.insert(FAKE_CALL, null, contentValues);
        return result != -1;
    }

    public Boolean insertRemCall(String dateTime, String number, String name) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("dateTime_", dateTime);
        contentValues.put("number", number);
        contentValues.put("name", name);
        long result = db.insert(REMINDER_CALL, null, contentValues);
        return result != -1;
    }

    //UPDATE
    public Boolean updateSpeedDial(String number, String contactId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("contactId", contactId);
        // The select first tests whether the number exists, so a missing number returns false
        // instead of reporting a successful zero-row update.
        Cursor cursor = db.rawQuery("Select * from SpeedDials where number = ?", new String[]{number});
        if (cursor.getCount() > 0) {
            // update returns the count of changed rows rather than -1, so once the row exists the
            // result is true; the cursor is closed on both branches before returning.
            long result = db.update(SPEED_DIAL, contentValues, "number=?", new String[]{number});
            cursor.close();
            return result != -1;
        } else {
            cursor.close();
            return false;
        }
    }

    //DELETE
    public Boolean deleteSpeedDial(String number) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from SpeedDials where number = ?", new String[]{number});
        if (cursor.getCount() > 0) {
            // delete also returns a row count, so after the existence check this yields true; the
            // same select-then-delete pattern repeats in every delete method.
            long result = db.delete(SPEED_DIAL, "number=?", new String[]{number});
            cursor.close();
            return result != -1;
        } else {
            cursor.close();
            return false;
        }
    }

    public Boolean deleteRemSim(String number) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from RememberSim where number = ?", new String[]{number});
        if (cursor.getCount() > 0) {
            long result = db.delete(REMEMBER_SIM, "number=?", new String[]{number});
            cursor.close();
            return result != -1;
        } else {
            cursor.close();
            return false;
        }
    }

    public Boolean deleteRemNum(String contactId) {
        SQLiteDatabase db = getWritableDatabase();
        // Rows in this table are matched by contactId, not by number, unlike the two tables above.
        Cursor cursor = db.rawQuery("Select * from RememberNum where contactId = ?", new String[]{contactId});
        if (cursor.getCount() > 0) {
            long result = db.delete(REMEMBER_NUM, "contactId=?", new String[]{contactId});
            cursor.close();
            return result != -1;
        } else {
            cursor.close();
            return false;
        }
    }

    public Boolean deleteFakeCall(String dateTime) {
        SQLiteDatabase db = getWritableDatabase();
        // dateTime_ is compared as exact text, so the caller must pass the same string format that
        // was used at insert time.
        Cursor cursor = db.rawQuery("Select * from FakeCall where dateTime_ = ?", new String[]{dateTime});
        if (cursor.getCount() > 0) {
            long result = db.delete(FAKE_CALL, "dateTime_=?", new String[]{dateTime});
            cursor.close();
            return result != -1;
        } else {
            cursor.close();
            return false;
        }
    }

    public Boolean deleteRemCall(String dateTime) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from RemCall where dateTime_ = ?", new String[]{dateTime});
        if (cursor.getCount() > 0) {
            long result = db.delete(REMINDER_CALL, "dateTime_=?", new String[]{dateTime});
            cursor.close();
            return result != -1;
        } else {
            cursor.close();
            return false;
        }
    }

    //GET
    public Cursor getSpeedDial(String number) {
        SQLiteDatabase db = getWritableDatabase();
        // The caller owns the returned Cursor and must close it; when no row matches it is empty
        // rather than null. Because number is the primary key it holds at most one row.
        return db.rawQuery("Select * from SpeedDials where number = ?", new String[]{number});
    }

    public Cursor getPreferredSim(String number) {
        SQLiteDatabase db = getWritableDatabase();
        // Reads via getWritableDatabase like every method here, so the first call may create or
        // upgrade the file.
        return db.rawQuery("Select * from RememberSim where number = ?", new String[]{number});
    }

    public Cursor getPreferredNum(String contactId) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("Select * from RememberNum where contactId = ?", new String[]{contactId});
    }

    public Cursor getFakeCall(String dateTime) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("Select * from FakeCall where dateTime_ = ?", new String[]{dateTime});
    }

    public Cursor getRemCall(String dateTime) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("Select * from RemCall where dateTime_ = ?", new String[]{dateTime});
    }

    public Cursor getAllSim() {
        SQLiteDatabase db = getWritableDatabase();
        // Returns every row with no ORDER BY, so the row order is whatever SQLite yields.
        return db.rawQuery("Select * from RememberSim", new String[]{});
    }

    public Cursor getAllNum() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("Select * from RememberNum", new String[]{});
    }

    public Cursor getAllFakeCall() {
        SQLiteDatabase db = getWritableDatabase();
        // Lists the full table; callers filtering by time must do so themselves, as no WHERE
        // clause is applied.
        return db.rawQuery("Select * from FakeCall", new String[]{});
    }

    public Cursor getAllRemCall() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("Select * from RemCall", new String[]{});
    }
}
