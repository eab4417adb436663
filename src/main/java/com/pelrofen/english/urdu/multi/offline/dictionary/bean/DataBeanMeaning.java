/*
 * Holds one meaning row: its own id, the wordID of the word it belongs to, the meaning text, its
 * Roman Urdu spelling and a favourite flag. Only the favourite flag can change after construction,
 * through setFavourite.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.bean;

/**
 * JavaBean class for storing a meaning entry of a word.
 */
public class DataBeanMeaning {
    private int id;
    private int wordID;
    private String meaning;
    private String roman;
    private boolean favourite;

    public DataBeanMeaning(int id, int wordID, String meaning, String roman, boolean isFavourite) {
        this.id = id;
        this.wordID = wordID;
        this.meaning = meaning;
        this.roman = roman;
        this.favourite = isFavourite;

    }

    public int getId() {
        return id;
    }

    public int getWordID() {
        return wordID;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getRoman() {
        return roman;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
