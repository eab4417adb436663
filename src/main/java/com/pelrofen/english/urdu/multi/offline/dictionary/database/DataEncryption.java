package com.pelrofen.english.urdu.multi.offline.dictionary.database;

/**
 * A pass-through: the shipped dictionary.db stores its words as they are, so encrypt and decrypt
 * both hand their text on unchanged. WordsDataSource keeps calling them on every word it writes
 * to a query or reads back.
 */
class DataEncryption {

    static String encrypt(String text) {
        return text;
    }

    static String decrypt(String text) {
        return text;
    }
}
