package com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish;

/**
 * One word of the English–English dictionary: its row id and the word. toString gives the word,
 * so a list adapter shows it as it is.
 */
public class WordsUtils {

	private long id;
	private String word;

	public WordsUtils(long id, String word) {
		this.id = id;
		this.word = word;
	}

	public long getId() {
		return id;
	}

	public String getWord() {
		return word;
	}

	@Override
	public String toString() {
		return word;
	}
}
