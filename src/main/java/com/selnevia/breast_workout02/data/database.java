/*
 * Keeps user-built workout programs in one SQLite table, MyPrograms, where each row places one
 * exercise (idMotion) on a numbered day with its count, repeat count and rest-day value. The
 * constructor opens or creates the private database MYDB and the table. Every other method uses
 * the db handle, which is left null if that step failed, so nothing else works without a
 * successful constructor. Inserts, updates and deletes report whether at least one row was
 * affected, and reads turn rows into cls_var objects or plain numbers. WHERE clauses are built by
 * joining int arguments into the SQL text.
 */
package com.selnevia.breast_workout02.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selnevia.breast_workout02.modle.cls_var;
import com.selnevia.breast_workout02.modle.cls_varMyProgram;

import java.util.ArrayList;
import java.util.Collections;

public class database {
    private final static String DATABASE_NAME = "MYDB";
    /**
     * The AUTOINCREMENT id is the row key, and dayNumber groups rows into days; nothing stops the
     * same idMotion appearing several times in one day.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS MyPrograms (id INTEGER PRIMARY KEY AUTOINCREMENT, idMotion INTEGER, restDay VARCHAR,dayNumber INTEGER,numberReapetMotion INTEGER,countMotion INTEGER);";
    private final static String DATABASE_TABLE = "MyPrograms";
    private final static String COL_id = "id";
    private final static String idMotion = "idMotion";
    private final static String dayNumber = "dayNumber";
    private final static String countMotion = "countMotion";
    private final static String numberReapetMotion = "numberReapetMotion";
    private final static String restDay = "restDay";
    private SQLiteDatabase db;


    public database(Context context) {
        try {
            db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL(DATABASE_CREATE);
        } catch (Exception e) {
            db = null;
        }
    }


    //____________________________________________________ADD_______________________________________________________________________________
    public boolean insertData(ArrayList<cls_varMyProgram> arrayList) {

        ContentValues initValues = new ContentValues();

        // Only element 0 of the list is stored: an empty list throws IndexOutOfBoundsException,
        // and any further elements are ignored.
        initValues.put(idMotion, arrayList.get(0).getIdMotion());
        initValues.put(dayNumber, arrayList.get(0).getDayNumbre());
        initValues.put(countMotion, arrayList.get(0).getCountMotion());
        initValues.put(numberReapetMotion, arrayList.get(0).getNumberRepeadMotion());
        initValues.put(restDay, arrayList.get(0).getRestDay());

        // SQLiteDatabase.insert returns the new row id or -1 on error, so a positive id means
        // success.
        return db.insert(DATABASE_TABLE, null, initValues) > 0;
    }
//_________________________________________________________EDIT _______________________________________________________________________________

    public boolean updateRowIDMOTION(int id, int day_Number, int idMotion_Int, int countMotion_Int, int numberRepeadMotion_Int) {

        ContentValues args = new ContentValues();
        args.put(idMotion, idMotion_Int);
        args.put(countMotion, countMotion_Int);
        args.put(numberReapetMotion, numberRepeadMotion_Int);
        // The row must match both id and day. dayNumber and restDay keep their values, and the
        // result is true when one or more rows changed.
        return db.update(DATABASE_TABLE, args, COL_id + " = " + id + " AND " + dayNumber + " = " + day_Number, null) > 0;
    }

    public boolean updateRowREAPED(int id, int day_Number, int numberRepeadMotion_Int) {

        ContentValues args = new ContentValues();
        args.put(numberReapetMotion, numberRepeadMotion_Int);
        return db.update(DATABASE_TABLE, args, COL_id + " = " + id + " AND " + dayNumber + " = " + day_Number, null) > 0;
    }

//______________________________________________________DELETE_________________________________________________________________________

    public boolean remove(int id, int DayNumber) {
        // Both id and day must match, so an id from another day deletes nothing and returns false.
        return db.delete(DATABASE_TABLE, COL_id + " = " + id + " AND " + dayNumber + " = " + DayNumber, null) > 0;
    }

    /**
     * Deletes every exercise of that day, and returns false when the day had no rows.
     */
    public boolean removeDay(int DayNumber) {
        return db.delete(DATABASE_TABLE, dayNumber + " = " + DayNumber, null) > 0;
    }

    public ArrayList<cls_var> GetAllRows(int DayNumber) {
        try {
            ArrayList<cls_var> mArray = new ArrayList<>();
            String selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + dayNumber + " = " + DayNumber + " ";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    cls_var obj = new cls_var();


                    int _id = cursor.getInt(cursor.getColumnIndex(COL_id));
                    int _idMotion = cursor.getInt(cursor.getColumnIndex(idMotion));
                    int _day_Number = cursor.getInt(cursor.getColumnIndex(dayNumber));

                    int _numberRepead = cursor.getInt(cursor.getColumnIndex(numberReapetMotion));

                    obj.id = _id;
                    obj.idMotion = _idMotion;
                    obj.day = _day_Number;
                    // The repeat count is stored in the time field; countMotion and restDay are
                    // not read into cls_var.
                    obj.time = _numberRepead;
                    mArray.add(obj);

                } while (cursor.moveToNext());
            }
            cursor.close();
            // An empty day gives an empty list, while an SQLException gives null, so callers must
            // handle both.
            return mArray;
        } catch (SQLException e) {
            Log.e("Exception on query", e.toString());
            return null;
        }

    }

    /**
     * Returns the row ids of every occurrence of one exercise on one day, or null on SQLException.
     */
    public ArrayList<Integer> GetIdsRows(int IDmotion, int DayNumber) {
        try {
            ArrayList<Integer> mArray = new ArrayList<>();
            String selectQuery = "SELECT * FROM " + DATABASE_TABLE + " WHERE " + dayNumber + " = " + DayNumber + " AND " + idMotion + " = " + IDmotion + " ";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    int _id = cursor.getInt(cursor.getColumnIndex(COL_id));

                    mArray.add(_id);

                } while (cursor.moveToNext());
            }
            cursor.close();
            return mArray;
        } catch (SQLException e) {
            Log.e("Exception on query", e.toString());
            return null;
        }

    }

    public ArrayList<cls_var> GetNameDayRows() {
        ArrayList<cls_var> mArray = new ArrayList<>();
        Cursor cursor = db.rawQuery("select DISTINCT dayNumber from " + DATABASE_TABLE, null);

        if (cursor.moveToFirst()) {
            do {
                cls_var obj = new cls_var();


                int _dayNumber = cursor.getInt(cursor.getColumnIndex(dayNumber));
                obj.day = _dayNumber;
                // Runs one extra count query per distinct day, so each cls_var carries its day
                // number and how many rows it holds.
                obj.countDay = GetCountRowsFromDay(_dayNumber);
                mArray.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mArray;
    }

    public Integer GetNameDayMaximum() {

        ArrayList<Integer> mArray = new ArrayList<>();
        Cursor cursor = db.rawQuery("select DISTINCT " + dayNumber + " from " + DATABASE_TABLE, null);

        if (cursor.moveToFirst()) {
            do {
                int _dayNumber = cursor.getInt(cursor.getColumnIndex(dayNumber));
                mArray.add(_dayNumber);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // No rows gives 0; otherwise the largest day number is returned, so days 1, 3 and 2 give
        // 3.
        if (mArray.size() == 0)
            return 0;
        else
            return Collections.max(mArray);
    }

    public int GetCountRowsFromDay(int day_Number) {
        try {
            String selectQuery = "select * from " + DATABASE_TABLE + " WHERE " + dayNumber + " = " + day_Number + " ";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // Counts by loading the matching rows and reading the cursor size, and returns 0 on
            // SQLException.
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (SQLException e) {
            return 0;
        }

    }

    public int GetCountAllDays() {
        try {
            String selectQuery = "select DISTINCT dayNumber from " + DATABASE_TABLE;
            Cursor cursor = db.rawQuery(selectQuery, null);
            // The number of distinct days that have at least one row.
            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (SQLException e) {
            return 0;
        }

    }

    public ArrayList<String> GetRestDay() {
        ArrayList<String> arrayListRestDay = new ArrayList<>();
        try {
            // DISTINCT applies to the (dayNumber, restDay) pair, so a day whose rows hold two
            // different restDay values adds two entries; no ORDER BY is given.
            Cursor cursor = db.rawQuery("select DISTINCT dayNumber , restDay from " + DATABASE_TABLE, null);

            if (cursor.moveToFirst()) {
                do {
                    arrayListRestDay.add(cursor.getString(cursor.getColumnIndex(restDay)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (SQLException e) {
        }

        // An SQLException is swallowed, leaving the list as far as it was filled, or empty if the
        // query itself failed.
        return arrayListRestDay;

    }


}
