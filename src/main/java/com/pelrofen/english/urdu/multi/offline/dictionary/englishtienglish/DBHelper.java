package com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The English–English database. createDatabase copies it from the app's assets into the
 * databases folder once, and openDataBase must run before any query.
 */
public class DBHelper {

	private static final String DB_NAME = "englishdictionary.db";
	/**
	 * The sense columns in the order getSearchedWord reads them.
	 */
	private static final String[] SENSE_COLUMNS = {"category", "definition", "synonym",
			"antonym", "hyponym", "hypernym", "instance_hyponym", "instance_hypernym",
			"part_holonyms", "member_holonyms", "substance_holonyms", "part_meronyms",
			"member_meronyms", "substance_meronyms", "members", "examples", "similar", "also"};

	private Context context;
	private SQLiteDatabase dataBase;

	public DBHelper(Context context) {
		this.context = context;
	}

	/**
	 * Copies the database from the assets when the databases folder does not hold it yet; a copy
	 * already there, with its bookmarks, is kept.
	 */
	public void createDatabase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME);
			 OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		}
	}

	public void openDataBase() {
		dataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		if (dataBase != null) {
			dataBase.close();
		}
	}

	/**
	 * Words that start with the prefix, in alphabetical order; an empty prefix lists them all.
	 */
	public List<WordsUtils> getWords(String prefix) {
		List<WordsUtils> list = new ArrayList<>();
		Cursor cursor = dataBase.rawQuery("SELECT _id, word FROM words WHERE word LIKE ? ORDER BY word",
				new String[]{prefix + "%"});
		while (cursor.moveToNext()) {
			list.add(new WordsUtils(cursor.getLong(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}

	/**
	 * Every sense of the word, one Utility each. The database's sense columns are NOT NULL with ""
	 * as their default, so every text field comes back set.
	 */
	public List<Utility> getSearchedWord(long id) {
		List<Utility> list = new ArrayList<>();
		Cursor cursor = dataBase.query("senses", SENSE_COLUMNS, "word_id = ?",
				new String[]{String.valueOf(id)}, null, null, "_id");
		while (cursor.moveToNext()) {
			Utility utility = new Utility();
			utility.setCategory(cursor.getString(0));
			utility.setDefinition(cursor.getString(1));
			utility.setSynonym(cursor.getString(2));
			utility.setAntoNyms(cursor.getString(3));
			utility.setHyponym(cursor.getString(4));
			utility.setHypernym(cursor.getString(5));
			utility.setInstanceHyponym(cursor.getString(6));
			utility.setInstanceHypernym(cursor.getString(7));
			utility.setPartHolonyms(cursor.getString(8));
			utility.setMemberHoloNyms(cursor.getString(9));
			utility.setSubstanceHolonyms(cursor.getString(10));
			utility.setPartMeronyms(cursor.getString(11));
			utility.setMemberMeronym(cursor.getString(12));
			utility.setSubstanceMeronyms(cursor.getString(13));
			utility.setMembers(cursor.getString(14));
			utility.setExamples(cursor.getString(15));
			utility.setSimilar(cursor.getString(16));
			utility.setAlso(cursor.getString(17));
			list.add(utility);
		}
		cursor.close();
		return list;
	}

	/**
	 * 1 when the word is bookmarked, 0 when it is not or there is no such word.
	 */
	public int checkBookMark(long id) {
		Cursor cursor = dataBase.rawQuery("SELECT bookmark FROM words WHERE _id = ?",
				new String[]{String.valueOf(id)});
		int bookmark = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return bookmark;
	}

	public void updateBookMark(long id, int bookmark) {
		ContentValues values = new ContentValues();
		values.put("bookmark", bookmark);
		dataBase.update("words", values, "_id = ?", new String[]{String.valueOf(id)});
	}
}
