/*
 * Reads and writes the words table, where each row holds a word, its definition, synonyms,
 * antonyms, nearby words and a favourite flag. searchWord runs its query through
 * DataEncryption.encrypt before matching, and every reader runs the stored word through
 * DataEncryption.decrypt before building a DataBeanWord. Each public reader calls a private method
 * that builds a DISTINCT query over the seven columns, then reads positions 0 to 6 and closes the
 * cursor. open() must have run first.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;

import java.util.ArrayList;

public class WordsDataSource extends DBAdapter {

    static final String TABLE_NAME = "words";
    private static final String ATTRIBUTE_ID = "id";
    private static final String ATTRIBUTE_WORD = "word";
    private static final String ATTRIBUTE_DEFINITION = "definition";
    private static final String ATTRIBUTE_SYNONYMS = "synonyms";
    private static final String ATTRIBUTE_ANTONYMS = "antonyms";
    private static final String ATTRIBUTE_NEAR_BY_WORDS = "near_by_words";
    private static final String ATTRIBUTE_FAVOURITE = "favourite";
    static final String CREATE_TABLE;

    static {
        // Run by DBHelper.onCreate. id has no primary key or unique constraint, so addToFavourite
        // may change several rows.
        CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ( "
                + ATTRIBUTE_ID + " INTEGER, "
                + ATTRIBUTE_WORD + " TEXT, "
                + ATTRIBUTE_DEFINITION + " TEXT, "
                + ATTRIBUTE_SYNONYMS + " TEXT, "
                + ATTRIBUTE_ANTONYMS + " TEXT, "
                + ATTRIBUTE_NEAR_BY_WORDS + " TEXT, "
                + ATTRIBUTE_FAVOURITE + " BOOLEAN "
                + " ); ";
    }

    WordsDataSource(Context context) {
        super(context);
    }

    @Override
    public DBAdapter open() {
        return super.open();
    }

    //Insert Method
    public long insert(DataBeanWord dataBeanWord) {
        // ContentValues stores favourite as 1 or 0, which matches the favourite=1 filter in
        // getFavoriteWordCursor.
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTRIBUTE_ID, dataBeanWord.getId());
        contentValues.put(ATTRIBUTE_WORD, dataBeanWord.getWord());
        contentValues.put(ATTRIBUTE_DEFINITION, dataBeanWord.getDefinition());
        contentValues.put(ATTRIBUTE_SYNONYMS, dataBeanWord.getSynonyms());
        contentValues.put(ATTRIBUTE_ANTONYMS, dataBeanWord.getAntonyms());
        contentValues.put(ATTRIBUTE_NEAR_BY_WORDS, dataBeanWord.getNearByWord());
        contentValues.put(ATTRIBUTE_FAVOURITE, dataBeanWord.isFavourite());
        return getDataBase().insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Returns the word with the given id, or null when no row matches or the database is closed.
     */
    public DataBeanWord getWordByID(int id) {
        // Only isOpen() is checked here, and getDataBase() stays null until open() has been
        // called, so open() must run first.
        if (getDataBase().isOpen()) {
            Cursor cursor = getWordByIDCursor(id);
            if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                int wordID = cursor.getInt(0);
                String word = cursor.getString(1);
                String definition = cursor.getString(2);
                String synonyms = cursor.getString(3);
                String antonyms = cursor.getString(4);
                String nearByWord = cursor.getString(5);
                boolean favourite = cursor.getInt(6) > 0;
                // Only the word column is decrypted; definition, synonyms, antonyms and nearby
                // words are returned as stored.
                word = DataEncryption.decrypt(word);
                // The cursor is closed before the early return; the no-match branch closes it
                // below.
                cursor.close();
                return new DataBeanWord(wordID, word, definition, synonyms, antonyms, nearByWord, favourite);
            }
            cursor.close();
        }
        return null;
    }

    private Cursor getWordByIDCursor(int id) {
        // For id 7 the selection is the literal clause id=7, built from the int without bound
        // arguments.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD,
                        ATTRIBUTE_DEFINITION,
                        ATTRIBUTE_SYNONYMS,
                        ATTRIBUTE_ANTONYMS,
                        ATTRIBUTE_NEAR_BY_WORDS,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_ID + "=" + id,
                null,
                null,
                null,
                null,
                null);
    }

    /**
     * Returns up to limit words whose stored form begins with the encrypted lower-case query, each
     * word decrypted. The list is empty when the database is null or closed.
     */
    public ArrayList<DataBeanWord> searchWord(String query, String limit) {
        ArrayList<DataBeanWord> dataBeanWordList = new ArrayList<>();
        if (getDataBase() != null && getDataBase().isOpen()) {
            // The query is lower-cased before it is encrypted, so the match runs against the
            // encrypted form of the lower-case text.
            Cursor cursor = getSearchWordCursor(DataEncryption.encrypt(query.toLowerCase()), limit);
            if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String word = cursor.getString(1);
                    String definition = cursor.getString(2);
                    String synonyms = cursor.getString(3);
                    String antonyms = cursor.getString(4);
                    String nearByWord = cursor.getString(5);
                    boolean favourite = cursor.getInt(6) > 0;
                    word = DataEncryption.decrypt(word);
                    dataBeanWordList.add(new DataBeanWord(id, word, definition, synonyms, antonyms, nearByWord, favourite));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return dataBeanWordList;
    }

    private Cursor getSearchWordCursor(String query, String limit) {
        // The escape runs after encryption, so it applies to the encrypted text. "x_y" becomes
        // "x/_y", and with ESCAPE '/' the pattern "x/_y%" matches a literal underscore instead of
        // any single character. A '%' is not escaped and still acts as a wildcard.
        query = query.replace("_", "/_");
        // The trailing % makes this a prefix match. limit is the SQL LIMIT string; null means no
        // limit.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD,
                        ATTRIBUTE_DEFINITION,
                        ATTRIBUTE_SYNONYMS,
                        ATTRIBUTE_ANTONYMS,
                        ATTRIBUTE_NEAR_BY_WORDS,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_WORD + " LIKE ? ESCAPE '/'",
                new String[]{query + "%"},
                null,
                null,
                null,
                limit);
    }

    /**
     * Lists every row with favourite=1, each word decrypted, or an empty list when no row is
     * marked.
     */
    public ArrayList<DataBeanWord> getFavoriteWords() {
        ArrayList<DataBeanWord> dataBeanWordList = new ArrayList<>();

        Cursor cursor = getFavoriteWordCursor();

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String word = cursor.getString(1);
                String definition = cursor.getString(2);
                String synonyms = cursor.getString(3);
                String antonyms = cursor.getString(4);
                String nearByWord = cursor.getString(5);
                boolean isFavourite = cursor.getInt(6) > 0;
                word = DataEncryption.decrypt(word);
                dataBeanWordList.add(new DataBeanWord(id, word, definition, synonyms, antonyms, nearByWord, isFavourite));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return dataBeanWordList;
    }

    private Cursor getFavoriteWordCursor() {
        // insert and addToFavourite store true as 1, so favourite=1 selects the rows saved with
        // true.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD,
                        ATTRIBUTE_DEFINITION,
                        ATTRIBUTE_SYNONYMS,
                        ATTRIBUTE_ANTONYMS,
                        ATTRIBUTE_NEAR_BY_WORDS,
                        ATTRIBUTE_FAVOURITE
                },
                ATTRIBUTE_FAVOURITE + "=1",
                null,
                null,
                null,
                null,
                null);
    }


    /**
     * Returns one random word, or null when the table is empty.
     */
    public DataBeanWord getRandomWord() {
        Cursor cursor = getRandomWordCursor(1);

        // The fields are read and the cursor closed before the early return; the empty branch
        // closes it below.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            int id = cursor.getInt(0);
            String word = cursor.getString(1);
            String definition = cursor.getString(2);
            String synonyms = cursor.getString(3);
            String antonyms = cursor.getString(4);
            String nearByWord = cursor.getString(5);
            boolean isFavourite = cursor.getInt(6) > 0;
            word = DataEncryption.decrypt(word);
            cursor.close();
            return new DataBeanWord(id, word, definition, synonyms, antonyms, nearByWord, isFavourite);
        }
        cursor.close();
        return null;
    }

    /**
     * Returns up to limit words in random order, each decrypted, or an empty list when the table
     * is empty.
     */
    public ArrayList<DataBeanWord> getRandomWord(int limit) {
        ArrayList<DataBeanWord> dataBeanWordList = new ArrayList<>();

        Cursor cursor = getRandomWordCursor(limit);

        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String word = cursor.getString(1);
                String definition = cursor.getString(2);
                String synonyms = cursor.getString(3);
                String antonyms = cursor.getString(4);
                String nearByWord = cursor.getString(5);
                word = DataEncryption.decrypt(word);
                dataBeanWordList.add(new DataBeanWord(id, word, definition, synonyms, antonyms, nearByWord));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataBeanWordList;
    }

    private Cursor getRandomWordCursor(int limit) {
        // ORDER BY RANDOM() reorders the whole table on each call, and LIMIT keeps the first limit
        // rows. For example, limit 5 on a three-row table returns all three rows.
        return getDataBase().query(
                true,
                TABLE_NAME,
                new String[]{
                        ATTRIBUTE_ID,
                        ATTRIBUTE_WORD,
                        ATTRIBUTE_DEFINITION,
                        ATTRIBUTE_SYNONYMS,
                        ATTRIBUTE_ANTONYMS,
                        ATTRIBUTE_NEAR_BY_WORDS,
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
     * Sets favourite on the rows whose id equals wordID. Returns true if at least one row was
     * updated and false for an unknown id.
     */
    public boolean addToFavourite(int wordID, boolean isFavourite) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ATTRIBUTE_FAVOURITE, isFavourite);
        return getDataBase().update(TABLE_NAME, contentValues, ATTRIBUTE_ID + "=" + wordID, null) > 0;
    }
}
