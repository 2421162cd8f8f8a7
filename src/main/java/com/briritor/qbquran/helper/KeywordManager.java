/*
 * Keeps a stored list of search keywords, most recent first and without repeats, reading it from
 * UserPreference, changing it and saving it back on each call.
 */
package com.briritor.qbquran.helper;

import android.content.Context;

import com.briritor.qbquran.data.preference.UserPreference;

import java.util.ArrayList;

public class KeywordManager {

    public static ArrayList<String> getAll(Context context) {
        // The cast requires the stored list to be an ArrayList.
        return (ArrayList<String>) UserPreference.getKeywordList(context);
    }

    public static void addKeyword(Context context, String keyword) {
        ArrayList<String> keywords = (ArrayList<String>) UserPreference.getKeywordList(context);
        if (keywords == null) keywords = new ArrayList<>();
        // Removing before inserting moves an existing keyword to the front instead of adding a
        // duplicate.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        UserPreference.saveKeywordList(context, keywords);
    }

    public static boolean removeKeyword(Context context, String keyword) {
        ArrayList<String> keywords = (ArrayList<String>) UserPreference.getKeywordList(context);
        // When the keyword is absent nothing is saved and false is returned; remove drops only the
        // first match.
        if (keywords != null && keywords.size() > 0 && keywords.contains(keyword)) {
            keywords.remove(keyword);
            UserPreference.saveKeywordList(context, keywords);

            return true;
        }
        return false;
    }
}
