/*
 * Shared constant values: the database file name and version, a tag string, search-type codes and
 * a speech-to-text request code.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.utilities;

/**
 * A collection of constant values commonly used
 * throughout the application.
 */
public class Constants {

    public static final String DATABASE_NAME = "dictionary.db";
    public static final int VERSION_CODE = 1;

    public static final String wordMeaningPairTag = "wordMeaningPair";

    /**
     * The three search types are distinct integer codes, 1 to 3.
     */
    public static final int searchTypeEnglish = 1;
    public static final int searchTypeUrdu = 2;
    public static final int searchTypeRoman = 3;

    public static final int speechToTextRequestCode = 1;
}
