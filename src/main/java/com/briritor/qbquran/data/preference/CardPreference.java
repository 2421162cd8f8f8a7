/*
 * Reads and writes two strings through static methods and keeps no state of its own beyond the
 * preference file.
 */
package com.briritor.qbquran.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the name and notes in the com.briritor.quran_user preference file. The key strings are
 * persisted, so renaming one drops saved values.
 */
public class CardPreference {
    private static final String PREF_CARDS = "com.briritor.quran_user";
    public static final String NAME = "name";
    public static final String NOTES = "notes";

    public static void setCache(
            Context context,
            String name,
            String notes
    ) {
        // Both keys go through one editor, so a single apply() updates them together. A null
        // argument removes that key, and its getter then returns the empty string.
        SharedPreferences prefs = context.getSharedPreferences(PREF_CARDS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(NAME, name);
        mEditor.putString(NOTES, notes);
        mEditor.apply();
    }

    public static String getName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_CARDS, Context.MODE_PRIVATE);
        // Returns the empty string, not null, when no name has been stored.
        return preferences.getString(NAME, "");
    }

    public static String getNotes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_CARDS, Context.MODE_PRIVATE);
        return preferences.getString(NOTES, "");
    }


}
