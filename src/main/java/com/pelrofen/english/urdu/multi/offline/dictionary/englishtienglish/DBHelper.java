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
			"member_meronyms", "substance_meronyms", "members", "examples", "similar", "also",
			"_id"};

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
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		out.close();
		in.close();
	}

	public void openDataBase() {
		dataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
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
	 * Every sense of the word, one Utility each, with every text field set ("" where the database
	 * has no text).
	 */
	public List<Utility> getSearchedWord(long id) {
		List<Utility> list = new ArrayList<>();
		Cursor cursor = dataBase.query("senses", SENSE_COLUMNS, "word_id = ?",
				new String[]{String.valueOf(id)}, null, null, "_id");
		while (cursor.moveToNext()) {
			String[] text = new String[SENSE_COLUMNS.length - 1];
			for (int i = 0; i < text.length; i++) {
				text[i] = cursor.isNull(i) ? "" : cursor.getString(i);
			}
			Utility utility = new Utility();
			utility.setCategory(text[0]);
			utility.setDefinition(text[1]);
			utility.setSynonym(text[2]);
			utility.setAntoNyms(text[3]);
			utility.setHyponym(text[4]);
			utility.setHypernym(text[5]);
			utility.setInstanceHyponym(text[6]);
			utility.setInstanceHypernym(text[7]);
			utility.setPartHolonyms(text[8]);
			utility.setMemberHoloNyms(text[9]);
			utility.setSubstanceHolonyms(text[10]);
			utility.setPartMeronyms(text[11]);
			utility.setMemberMeronym(text[12]);
			utility.setSubstanceMeronyms(text[13]);
			utility.setMembers(text[14]);
			utility.setExamples(text[15]);
			utility.setSimilar(text[16]);
			utility.setAlso(text[17]);
			utility.setId(cursor.getLong(text.length));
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
