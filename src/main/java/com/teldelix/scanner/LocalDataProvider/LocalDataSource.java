/*
 * Stores, reads and deletes the user row through the shared LocalDataBaseHandler. open must run
 * before addUser, getUserId or deleteUser, which use the db field it sets; addUser closes that
 * database, so open is needed again afterwards.
 */
package com.teldelix.scanner.LocalDataProvider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldelix.scanner.objects.User;

import java.sql.SQLException;

public class LocalDataSource  {

    // Database fields
    private SQLiteDatabase db;
    private LocalDataBaseHandler dbHelper;

    /**
     * Equals the -1 that SQLiteDatabase.insert returns when a row is not inserted.
     */
    public static Integer INSERT_ERROR = -1;

    public LocalDataSource(Context context) {
        dbHelper = LocalDataBaseHandler.getInstance(context);
    }

    public void open() throws SQLException {
        db = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the database held by the shared helper, affecting every LocalDataSource.
        dbHelper.close();
    }

    public long addUser(User response) {

        ContentValues values = new ContentValues();
        values.put(LocalDataBaseHandler.ID, response.getId());
        values.put(LocalDataBaseHandler.NAME, response.getName());
        values.put(LocalDataBaseHandler.USERNAME, response.getUsername());
        values.put(LocalDataBaseHandler.WRHID, response.getWrhId());
        values.put(LocalDataBaseHandler.WRHName, response.getWrhName());
        values.put(LocalDataBaseHandler.OPERATIONID, response.getOperationId());
        values.put(LocalDataBaseHandler.OPERATIONName, response.getOperationName());


        // Returns the new rowid, which equals the user's id, or -1 on a duplicate id or a null
        // required field.
        long res = db.insert(LocalDataBaseHandler.USER_TABLE, null, values);
        db.close();

        return res;
    }

    public Integer getUserId() {
        Integer userId = null;
        String selectQuery = "SELECT " + LocalDataBaseHandler.ID + " FROM " + LocalDataBaseHandler.USER_TABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Stays null with no user row; without ORDER BY, which row comes first among several is
        // not fixed.
        if (cursor.moveToFirst()) {
            userId = cursor.getInt(0);
            cursor.close();
        }
        else
            cursor.close();
        return userId;
    }

    public int deleteUser() {
        // A null where clause deletes every user row and returns the count removed.
        return db.delete(LocalDataBaseHandler.USER_TABLE, null, null);
    }
}
