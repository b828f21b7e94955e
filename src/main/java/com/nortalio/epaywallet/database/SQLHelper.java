/*
 * Opens an SQLite file named "database.sqlite" through Android's SQLiteOpenHelper and reads the
 * status column of the hindi_shayari table into a list of strings. A static field holds one shared
 * helper, which is created on the first call to with(). onCreate and onUpgrade do nothing, so the
 * queried table must already exist in the file.
 */
package com.nortalio.epaywallet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLHelper extends SQLiteOpenHelper {

    private Context context;
    private static final int DATABASE_VERSION = 1;

    public static SQLHelper sqlHelper;

    private static final String TABLE_HINDI_SHAYARI = "hindi_shayari";
    private static final String TABLE_HINDI_CAT = "hindi_cat";
    private static final String TABLE_SHAYARI_SHAYARI = "shayari_shayari";
    private static final String TABLE_SHAYARI_CAT = "shayari_cat";
    private static final String TABLE_SHERO_SHAYARI_CAT = "sheroshayari_cat";
    private static final String TABLE_SHEROSHAYARI_SHAYARI = "sheroshayari_shayari";

    public SQLHelper(Context context) {
        super(context, "database.sqlite", null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds the shared helper only on the first call; later calls return that helper and ignore
     * the context passed in.
     */
    public static SQLHelper with(Context context) {
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(context);
        }
        return sqlHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Returns one entry per row in cursor order, including nulls. An empty table gives an empty
     * list, because moveToFirst on zero rows leaves the cursor after the last row and the loop
     * never runs.
     */
    public ArrayList<String> getAllPostId() {
        ArrayList<String> idlist = new ArrayList<>();
        Cursor res = this.getReadableDatabase().rawQuery("select status from " + TABLE_HINDI_SHAYARI, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            idlist.add(res.getString(res.getColumnIndex("status")));
            res.moveToNext();
        }
        // Closing releases the cursor.
        res.close();
        return idlist;
    }


}
