/*
 * Reads and writes rows of the meaning table, where each row links a meaning text and its roman
 * form to a word id and carries a favourite flag. Each lookup pairs a private method, which builds
 * a DISTINCT query over the five columns, with a public caller that walks the cursor. The caller
 * reads columns 0 to 4 by position into DataBeanMeaning objects and then closes the cursor. The
 * inherited open() must run first; only the two search methods check for a missing or closed
 * database, and they return an empty list in that case.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanMeaning;

import java.util.ArrayList;

public class MeaningDataSource extends DBAdapter {

    static final String TABLE_NAME = "meaning";
    private static final String ATTRIBUTE_ID = "id";
    private static final String ATTRIBUTE_WORD_ID = "id_word";
    private static final String ATTRIBUTE_MEANING = "mean";
    private static final String ATTRIBUTE_ROMAN = "roman";
    private static final String ATTRIBUTE_FAVOURITE = "favourite";
    static final String CREATE_TABLE;

    static {
        // Built once at class load and run by DBHelper.onCreate. The table has no primary key or
        // unique constraint, so nothing stops two rows from sharing an id.
        CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "
                + ATTRIBUTE_ID + " INTEGER, "
                + ATTRIBUTE_WORD_ID + " INTEGER, "
                + ATTRIBUTE_MEANING + " TEXT, "
                + ATTRIBUTE_ROMAN + " TEXT, "
                + ATTRIBUTE_FAVOURITE + " BOOLEAN "
                + " ); ";
    }

    MeaningDataSource(Context context) {
        super(context);
    }

    /**
     * Delegates unchanged to DBAdapter.open, which reuses the connection unless it is null or
     * closed.
     */
    @Override
    public DBAdapter open() {
        return super.open();
    }

    //Insert Method
    public long insert(DataBeanMeaning dataBeanMeaning) {
        // ContentValues stores the boolean favourite as 1 or 0, which is why the readers treat any
        // value above zero as true.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTRIBUTE_ID, dataBeanMeaning.getId());
        contentValues.put(ATTRIBUTE_WORD_ID, dataBeanMeaning.getWordID());
        contentValues.put(ATTRIBUTE_MEANING, dataBeanMeaning.getMeaning());
        contentValues.put(ATTRIBUTE_ROMAN, dataBeanMeaning.getRoman());
        contentValues.put(ATTRIBUTE_FAVOURITE, dataBeanMeaning.isFavourite());
        // Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
        return getDataBase().insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Collects every distinct row whose id_word equals wordID; the list is empty when there are
     * none.
     */
    public ArrayList<DataBeanMeaning> getMeaningByWordID(int wordID) {
        ArrayList<DataBeanMeaning> list = new ArrayList<>();
        Cursor cursor = getMeaningByWordIDCursor(wordID);
        // getCount() != 0 handles an empty result, and moveToFirst() positions the cursor on the
        // first row before the do-while reads it.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int word = cursor.getInt(1);
                String meaning = cursor.getString(2);
                String roman = cursor.getString(3);
                boolean isFavourite = cursor.getInt(4) > 0;
                list.add(new DataBeanMeaning(id, word, meaning, roman, isFavourite));
            } while (cursor.moveToNext());
        }
        // The close comes after the if, so an empty result also releases the cursor.
        cursor.close();
        return list;
    }

    private Cursor getMeaningByWordIDCursor(int wordID) {
        // The int wordID is written straight into the selection with no bound arguments; for 42
        // the clause is id_word=42.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD_ID,
                        ATTRIBUTE_MEANING,
                        ATTRIBUTE_ROMAN,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_WORD_ID + "=" + wordID,
                null,
                null,
                null,
                null,
                null);
    }

    /**
     * Returns distinct short meanings that begin with query, at most limit rows, or an empty list
     * when the database was never opened or is closed.
     */
    public ArrayList<DataBeanMeaning> searchUrduWord(String query, String limit) {
        ArrayList<DataBeanMeaning> meaningList = new ArrayList<>();
        if (getDataBase() != null && getDataBase().isOpen()) {
            Cursor cursor = getSearchUrduWordCursor(query, limit);
            if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int word = cursor.getInt(1);
                    String meaning = cursor.getString(2);
                    String roman = cursor.getString(3);
                    boolean favourite = cursor.getInt(4) > 0;
                    meaningList.add(new DataBeanMeaning(id, word, meaning, roman, favourite));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return meaningList;
    }

    private Cursor getSearchUrduWordCursor(String query, String limit) {
        // For the query "ab" the bound pattern is "ab%", a prefix match. LENGTH(mean) <= 20 drops
        // longer meanings, and GROUP BY mean keeps one row per meaning text. limit becomes the SQL
        // LIMIT string, for example "10"; null means no limit. A % or _ inside query is not
        // escaped and acts as a LIKE wildcard.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD_ID,
                        ATTRIBUTE_MEANING,
                        ATTRIBUTE_ROMAN,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_MEANING + " LIKE ? AND LENGTH(" + ATTRIBUTE_MEANING + ") <= 20",
                new String[]{query + "%"},
                ATTRIBUTE_MEANING,
                null,
                null,
                limit);
    }

    /**
     * Works like searchUrduWord but tests the prefix against the roman column and applies no row
     * limit.
     */
    public ArrayList<DataBeanMeaning> searchRomanWord(String query) {
        ArrayList<DataBeanMeaning> meaningList = new ArrayList<>();
        if (getDataBase() != null && getDataBase().isOpen()) {
            Cursor cursor = getSearchRomanWordCursor(query);
            if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int word = cursor.getInt(1);
                    String meaning = cursor.getString(2);
                    String roman = cursor.getString(3);
                    boolean favourite = cursor.getInt(4) > 0;
                    meaningList.add(new DataBeanMeaning(id, word, meaning, roman, favourite));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return meaningList;
    }

    private Cursor getSearchRomanWordCursor(String query) {
        // The prefix test is on roman, but the length filter and GROUP BY still apply to mean. A
        // roman match whose meaning is longer than 20 characters is therefore left out.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD_ID,
                        ATTRIBUTE_MEANING,
                        ATTRIBUTE_ROMAN,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_ROMAN + " LIKE ? AND LENGTH(" + ATTRIBUTE_MEANING + ") <= 20",
                new String[]{query + "%"},
                ATTRIBUTE_MEANING,
                null,
                null,
                null);
    }

    /**
     * Unlike the searches, this matches mean exactly rather than by prefix, and it has no length
     * filter and no open check.
     */
    public ArrayList<DataBeanMeaning> getMeaningListByUrduWord(String query) {
        ArrayList<DataBeanMeaning> meaningList = new ArrayList<>();
        Cursor cursor = getMeaningListByUrduWordCursor(query);
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int word = cursor.getInt(1);
                String meaning = cursor.getString(2);
                String roman = cursor.getString(3);
                boolean favourite = cursor.getInt(4) > 0;
                meaningList.add(new DataBeanMeaning(id, word, meaning, roman, favourite));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return meaningList;
    }

    private Cursor getMeaningListByUrduWordCursor(String query) {
        // String.valueOf turns a null query into the text "null", so a null argument searches for
        // that literal value instead of failing on binding.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD_ID,
                        ATTRIBUTE_MEANING,
                        ATTRIBUTE_ROMAN,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_MEANING + "=?",
                new String[]{String.valueOf(query)},
                null,
                null,
                null,
                null);
    }

    /**
     * Picks one row at random and returns null when the table is empty.
     */
    public DataBeanMeaning getRandomMeaning() {
        Cursor cursor = getRandomMeaningCursor(1);

        // The cursor is closed before the early return, so the found branch does not leave it
        // open.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            int id = cursor.getInt(0);
            int word = cursor.getInt(1);
            String meaning = cursor.getString(2);
            String roman = cursor.getString(3);
            boolean isFavourite = cursor.getInt(4) > 0;
            cursor.close();
            return new DataBeanMeaning(id, word, meaning, roman, isFavourite);
        }
        cursor.close();
        return null;
    }

    /**
     * Returns up to limit rows in random order, or fewer when the table holds fewer distinct rows.
     */
    public ArrayList<DataBeanMeaning> getRandomMeaning(int limit) {
        ArrayList<DataBeanMeaning> list = new ArrayList<>();

        Cursor cursor = getRandomMeaningCursor(limit);

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int word = cursor.getInt(1);
                String meaning = cursor.getString(2);
                String roman = cursor.getString(3);
                boolean isFavourite = cursor.getInt(4) > 0;
                list.add(new DataBeanMeaning(id, word, meaning, roman, isFavourite));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    private Cursor getRandomMeaningCursor(int limit) {
        // ORDER BY RANDOM() reorders the whole table on each call, and LIMIT keeps the first limit
        // rows. DISTINCT over all five columns removes only rows that are identical in every
        // column.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD_ID,
                        ATTRIBUTE_MEANING,
                        ATTRIBUTE_ROMAN,
                        ATTRIBUTE_FAVOURITE
                },
                null,
                null,
                null,
                null,
                "RANDOM()",
                String.valueOf(limit)
        );
    }

    /**
     * Sets or clears the favourite flag on the rows with the given id.
     */
    public boolean addToFavourite(int meaningID, boolean isFavourite) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTRIBUTE_FAVOURITE, isFavourite);
        // update returns the number of changed rows. Because id is not unique in the schema, that
        // number can exceed one, and an unknown id gives 0 and so false.
        return getDataBase().update(TABLE_NAME, contentValues, ATTRIBUTE_ID + "=" + meaningID, null) > 0;
    }
}
