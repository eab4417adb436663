/*
 * Holds one dictionary word with its definition, synonyms, antonyms and nearby words, plus a
 * favourite flag. Both constructors normalise the text the same way: nearby words get a space
 * after each comma, and any of the four text fields equal to "not defined" becomes "-", so views
 * show a dash. Only the favourite flag can change later.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.bean;

/**
 * JavaBean class for storing all associated information of Word object.
 */
public class DataBeanWord {
    private int id;
    private String word, definition, synonyms, antonyms, nearByWord;
    private boolean favourite;

    public DataBeanWord(int id, String word, String definition, String synonyms, String antonyms, String nearByWords) {
        this.id = id;
        this.word = word;
        this.definition = definition;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
        // Example: "cat,cap" becomes "cat, cap". The replace runs before the "not defined" check,
        // which still matches because that text has no comma; a null here or in the three fields
        // checked below throws NullPointerException.
        this.nearByWord = nearByWords.replace(",", ", ");
        // Words built with this constructor always start as not favourite.
        favourite = false;

        if (this.definition.equals("not defined")) {
            this.definition = "-";
        }
        if (this.synonyms.equals("not defined")) {
            this.synonyms = "-";
        }
        if (this.antonyms.equals("not defined")) {
            this.antonyms = "-";
        }
        if (this.nearByWord.equals("not defined")) {
            this.nearByWord = "-";
        }
    }

    /**
     * Same as the constructor above, but takes the favourite state instead of defaulting it to
     * false.
     */
    public DataBeanWord(int id, String word, String definition, String synonyms, String antonyms, String nearByWords, boolean favourite) {
        this.id = id;
        this.word = word;
        this.definition = definition;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
        this.nearByWord = nearByWords.replace(",", ", ");
        this.favourite = favourite;

        if (this.definition.equals("not defined")) {
            this.definition = "-";
        }
        if (this.synonyms.equals("not defined")) {
            this.synonyms = "-";
        }
        if (this.antonyms.equals("not defined")) {
            this.antonyms = "-";
        }
        if (this.nearByWord.equals("not defined")) {
            this.nearByWord = "-";
        }
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getDefinition() {
        return definition;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public String getAntonyms() {
        return antonyms;
    }

    public String getNearByWord() {
        return nearByWord;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
