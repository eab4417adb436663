/*
 * Creates the words and meaning tables from each data source's CREATE_TABLE when the database is
 * first built, and drops both tables when the version rises. SQL errors are printed and swallowed
 * rather than thrown, so the statements after a failing one in the same block are skipped.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Constants;

public class DBHelper extends SQLiteOpenHelper {



    public DBHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, Constants.VERSION_CODE);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(WordsDataSource.CREATE_TABLE);
            sqLiteDatabase.execSQL(MeaningDataSource.CREATE_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            // Both drops use IF EXISTS, so an upgrade does not throw when either table is absent.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + WordsDataSource.TABLE_NAME);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MeaningDataSource.TABLE_NAME);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
