/*
 * Keeps one writable SQLite connection from an asset-backed helper and opens it lazily.
 * getDataBase() returns null until open() runs, and open() reopens the connection after close()
 * because it checks isOpen().
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBAdapter {

    private DBAssetHelper dbAssetHelper;
    private SQLiteDatabase database;

    DBAdapter(Context context) {
        dbAssetHelper = new DBAssetHelper(context);
    }

    public DBAdapter open() {
        if (database == null) {
            database = dbAssetHelper.getWritableDatabase();
        } else if (!database.isOpen()) {
            database = dbAssetHelper.getWritableDatabase();
        }
        // Returns this so that a call can be chained.
        return this;
    }

    void close() {
        if (database != null) {
            database.close();
        }
    }

    SQLiteDatabase getDataBase() {
        return database;
    }
}
