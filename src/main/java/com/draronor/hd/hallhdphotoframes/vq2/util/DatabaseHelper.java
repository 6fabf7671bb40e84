/*
 * Opens a version 1 database file through SQLiteOpenHelper; both hooks are empty, so raising the
 * version would change nothing in the file.
 */
package com.draronor.hd.hallhdphotoframes.vq2.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's database; no screen reads a table yet, so it creates none.
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "photo_frames.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
