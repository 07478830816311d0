/*
 * SQLite helper for the "favoritos" table, which holds only recipe ids. Screens and tests each
 * create their own helper on the same database name. Every public method opens the database, does
 * one statement and closes it, so calls need no order and hold no connection between them.
 */
package com.bridatec.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the ids of the favourite recipes, one row each. The adapters make a new helper for every
 * call and never close it, so each method closes the database when done.
 */
public class SQLite_OpenHelper extends SQLiteOpenHelper {

    public SQLite_OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows at most one row per id. This is what makes a repeated
        // insertFavorite fail and keeps validateExistFavorite at 0 or 1.
        db.execSQL("CREATE TABLE favoritos (id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Gives how many rows hold the id, so 0 means the recipe is not a favourite.
     */
    public int validateExistFavorite(int id) {
        // The id is bound as a parameter instead of being built into the SQL text.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM favoritos WHERE id = ?",
                new String[]{String.valueOf(id)});
        int count = cursor.getCount();
        cursor.close();
        // Closes the database the helper cached. The next call opens it again through
        // getReadableDatabase or getWritableDatabase.
        close();
        return count;
    }

    /**
     * Gives false, and stores nothing, when the id is already stored.
     */
    public boolean insertFavorite(int id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        // SQLiteDatabase.insert returns -1 on failure, a primary-key conflict included. Any other
        // value is the new row id.
        boolean inserted = getWritableDatabase().insert("favoritos", null, values) != -1;
        close();
        return inserted;
    }

    public void deleteFavorite(int id) {
        // Deleting an id that has no row changes nothing and raises no error.
        getWritableDatabase().delete("favoritos", "id = ?", new String[]{String.valueOf(id)});
        close();
    }
}
