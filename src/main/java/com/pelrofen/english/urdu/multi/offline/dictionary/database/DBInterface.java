/*
 * Holds one static WordsDataSource and one static MeaningDataSource for the app, each with its own
 * connection. init must run before open or close, and those two calls act on both sources in turn.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.database;

import android.content.Context;

public class DBInterface {

    public static WordsDataSource wordsDataSource;
    public static MeaningDataSource meaningDataSource;

    public static void init(Context context) {
        wordsDataSource = new WordsDataSource(context);
        meaningDataSource = new MeaningDataSource(context);
    }

    public static void open() {
        wordsDataSource.open();
        meaningDataSource.open();
    }

    public static void close() {
        wordsDataSource.close();
        meaningDataSource.close();
    }
}
