/*
 * Opens the database named by Constants.DATABASE_NAME at version Constants.VERSION_CODE through
 * SQLiteAssetHelper, which supplies that database from the app's assets.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.database;

import android.content.Context;

import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class DBAssetHelper extends SQLiteAssetHelper {

    DBAssetHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, Constants.VERSION_CODE);
    }
}
