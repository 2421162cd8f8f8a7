/*
 * Persists the whole list of QariDownload objects as one JSON string under a single key. Each save
 * replaces the stored list entirely, so a caller must pass the full list, not just the changed
 * items.
 */
package com.briritor.qbquran.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briritor.qbquran.data.QariDownload;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

public class QariDownloadPreference {

    private static final String PREF_QARI_DOWNLOAD = "com.briritor.qari_download";
    private static final String QARI_DOWNLOAD = "QARI_DOWNLOAD";

    public static void saveQariDownload(Context context, List<QariDownload> qariDownloads) {
        try {

            SharedPreferences prefs = context.getSharedPreferences(PREF_QARI_DOWNLOAD, Context.MODE_PRIVATE);
            final SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(QARI_DOWNLOAD, gson.toJson(qariDownloads));
            mEditor.apply();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static List<QariDownload> getQariDownload(Context context) {


        SharedPreferences preferences = context.getSharedPreferences(PREF_QARI_DOWNLOAD, Context.MODE_PRIVATE);
        String json = preferences.getString(QARI_DOWNLOAD, "");
        System.out.println("JSON QURAN DOWNLOAD PREF : " + json);
        // The anonymous TypeToken subclass keeps List<QariDownload> available at run time; without
        // it Gson would not know the element type.
        Type type = new TypeToken<List<QariDownload>>() {
        }.getType();
        if (json.length() > 0) {
            Log.i("devlog", "getQariDownload: masuk #1");
            return new Gson().fromJson(json, type);
        }
        // Null means nothing has been saved. A saved empty list comes back as an empty list,
        // because its JSON is [].
        return null;
    }

}
