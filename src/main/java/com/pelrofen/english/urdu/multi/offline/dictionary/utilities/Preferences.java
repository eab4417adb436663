/*
 * Wraps the context's default shared preferences to store a word ID, a day count and a
 * notification flag. The public typed getters and setters go through two private helpers that
 * choose an operation by the runtime type of the value or fallback, handling only Integer and
 * Boolean.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * An object to handle reading and writing of
 * preferences.
 */
public class Preferences {

    private SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Changes are written with apply(), which does not block the caller; a value that is neither
     * Integer nor Boolean is not stored.
     */
    private void writePreferences(String Key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if(value instanceof Integer) {
            editor.putInt(Key, (Integer)value);
            editor.apply();
        } else if(value instanceof Boolean) {
            editor.putBoolean(Key, (Boolean)value);
            editor.apply();
        }
    }

    /**
     * The fallback's type picks the getter, so it must match the stored type; any other fallback
     * type returns null.
     */
    private Object readPreferences(String Key, Object fallback) {
        if(fallback instanceof Integer) {
            return preferences.getInt(Key, (Integer)fallback);
        } else if(fallback instanceof Boolean) {
            return preferences.getBoolean(Key, (Boolean)fallback);
        } else {
            return null;
        }
    }

    public int readWordID(int fallback) {
        return (int)readPreferences("wordID", fallback);
    }

    public void writeWordID(int wordID) {
        writePreferences("wordID", wordID);
    }

    public void writeNotificationStatus(boolean status) {
        writePreferences("enableDisable", status);
    }

    public boolean readNotificationStatus() {
        // The notification flag reads as true until it is first written.
        return (boolean)readPreferences("enableDisable", true);
    }

    public void writeDayCount(int dayCount) {
        writePreferences("dayCount", dayCount);
    }

    public int readDayCount(int fallback) {
        return (int)readPreferences("dayCount", fallback);
    }
}
