/*
 * Keeps reading settings and download data in one private SharedPreferences file, through static
 * getter and setter pairs that open that file from the given Context. Setters write with apply(),
 * so the next getter sees the new value at once while the disk write finishes later. Several keys
 * are a prefix plus a Quran type string, which gives one value per type. Download entries are
 * stored as a single Gson JSON list, and the URL helpers load that list, change it and save it
 * back whole.
 */
package com.briritor.qbquran.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.helper.ContentUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class QuranImagePreference {

    public static final long FIRST_VALID_DATE = 1559753999L;
    public static final long SECOND_VALID_DATE = 1567357199L;

    /**
     * All the direct reads and writes use this one file name in MODE_PRIVATE, so changing it
     * leaves every value saved earlier unreachable.
     */
    private static final String PREF_QURAN = "com.briritor.quran_image";
    private static final String QURAN_LAST = "QURAN_LAST";
    private static final String FILTER_IMAGE_STATUS = "FILTER_IMAGE_STATUS";
    private static final String QURAN_HIDE_TRANSLATE = "QURAN_HIDE_TRANSLATE";
    private static final String QURAN_TERJEMAH = "QURAN_TERJEMAH";
    private static final String QURAN_INDONESIA_LAST_PAGE = "QURAN_IMAGE_LAST_PAGE";
    private static final String QURAN_INDONESIA_TAJWID = "QURAN_INDONESIA_TAJWID";
    private static final String QURAN_LAST_QORY = "QURAN_LAST_QORY";
    /**
     * A Quran type string is appended to this prefix, so each type keeps its own premium expiry.
     */
    private static final String PREMIUM = "PREMIUM_VALID_";
    private static final String IS_DOWNLOAD = "IS_DOWNLOAD";
    private static final String TEXT_SIZE_INDONESIA = "TEXT_SIZE_INDONESIA";
    private static final String TEXT_SIZE_INDONESIA_TAJWID = "TEXT_SIZE_INDONESIA_TAJWID";
    private static final String QURAN_DOWNLOAD = "QURAN_DOWNLOAD";
    /**
     * Like LAST_VERSION_CONTENT below, this prefix is completed with a Quran type, so each type
     * tracks its own version.
     */
    private static final String LAST_VERSION_MAPPING = "LAST_VERSION_MAPPING_";
    private static final String LAST_VERSION_CONTENT = "LAST_VERSION_CONTENT_";
    private static final String LAST_MODIFIED_CONTENT = "LAST_MODIFIED_CONTENT";

    /**
     * getLastQari returns this when no qari was saved and also when reading the key throws.
     */
    private static final String DEFAULT_QARI = "abdul_basit";

    public static void setQuran(Context context, String quranPosition) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(QURAN_LAST, quranPosition).apply();
    }

    public static void setFilterImage(Context context, String status) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(FILTER_IMAGE_STATUS, status).apply();
    }

    public static void setLastQari(Context context, String code) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(QURAN_LAST_QORY, code).apply();
    }

    public static String getLastQari(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        String qari = DEFAULT_QARI;
        // getString throws ClassCastException if the key holds a value that is not a String; the
        // catch then leaves qari at DEFAULT_QARI, so the caller gets the default instead of the
        // exception.
        try {
            qari = preferences.getString(QURAN_LAST_QORY, DEFAULT_QARI);
        } catch (Exception e) {
        }

        return qari;
    }

    /**
     * The type string itself is the key, with no prefix, so it has to differ from the fixed key
     * names above; a type with nothing saved starts at page 1.
     */
    public static int getLastPage(Context context, String quranType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getInt(quranType, 1);
    }

    public static void setLastPage(Context context, String quranType, int page) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(quranType, page).apply();
    }

    public static void setTextSize(Context context, String quranType, int size) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        // The key is TEXT_SIZE_ plus the type, and getTextSize builds the same string to read it
        // back; a type of INDONESIA gives the same key as the TEXT_SIZE_INDONESIA constant.
        mEditor.putInt("TEXT_SIZE_" + quranType, size).apply();
    }

    public static int getTextSize(Context context, String quranType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Returns 0 when no size was saved for the type, so 0 means nothing is stored.
        return preferences.getInt("TEXT_SIZE_" + quranType, 0);
    }

    /**
     * validDate is in seconds, because isValidPremium multiplies it by 1000 before it compares it
     * with the clock; -1 marks a premium that never expires.
     */
    public static void setValidPremium(Context context, String quranType, long validDate) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putLong(PREMIUM + quranType, validDate).apply();
    }

    public static long getValidPremium(Context context, String quranType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getLong(PREMIUM + quranType, 0L);
    }

    public static boolean isValidPremium(Context context, String quranType) {
        long validDate = getValidPremium(context, quranType);
        Date dateNow = new Date();
        // The premium is valid for a stored -1, or when the stored seconds converted to
        // milliseconds are not before now: a stored 2,000,000,000 becomes 2,000,000,000,000 ms and
        // stays valid until the clock passes it. The default 0 becomes 0 ms, which is before any
        // current time, so a type that was never set reads as not premium.
        if (validDate == -1 || (validDate * 1000L) >= dateNow.getTime()) {
            return true;
        }

        return false;
    }

    public static String getLastPosition(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getString(QURAN_LAST, "");
    }

    public static String getFilterImage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // With no filter saved, this returns the "Light Mode" label, so callers that compare
        // against that label match it on first run.
        return preferences.getString(FILTER_IMAGE_STATUS, "Light Mode");
    }

    public static void setQuranHideTranslate(Context context, boolean hideTranslate) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(QURAN_HIDE_TRANSLATE, hideTranslate).apply();
    }

    public static boolean getQuranHideTranslate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getBoolean(QURAN_HIDE_TRANSLATE, false);
    }

    public static void setQuranTerjemah(Context context, String code) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(QURAN_TERJEMAH, code).apply();
    }

    public static String getQuranTerjemah(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getString(QURAN_TERJEMAH, "");
    }

    public static boolean hasDownloaded(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_DOWNLOAD, false);
    }

    public static void setDownloaded(Context context, boolean bool) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(IS_DOWNLOAD, bool).apply();
    }

    /*
        Content Version
     */
    public static void setLastVersionContent(Context context, String quranType, int lastVersion) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(LAST_VERSION_CONTENT + quranType, lastVersion).apply();
    }

    public static int getLastVersionContent(Context context, String quranType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // A type with no saved version reads as 1, not 0; the mapping getter below works the same
        // way.
        return preferences.getInt(LAST_VERSION_CONTENT + quranType, 1);
    }

    public static void setLastVersionMapping(Context context, String quranType, int lastVersion) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(LAST_VERSION_MAPPING + quranType, lastVersion).apply();
    }

    public static int getLastVersionMapping(Context context, String quranType) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getInt(LAST_VERSION_MAPPING + quranType, 1);
    }

    public static void setLastModifiedContent(Context context, long lastModified) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putLong(LAST_MODIFIED_CONTENT, lastModified).apply();
    }

    public static long getLastModifiedContent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getLong(LAST_MODIFIED_CONTENT, 0);
    }

    /*
        Manage QuranDownload
     */
    public static void saveQuranDownload(Context context, List<QuranDownload> quranDownloads) {
        // The whole list is serialized and replaces the earlier JSON. Any exception is logged with
        // Timber and swallowed before apply(), which leaves the value stored before in place.
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();

            Gson gson = new Gson();
            String json = gson.toJson(quranDownloads);
            mEditor.putString(QURAN_DOWNLOAD, json).apply();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static List<QuranDownload> getQuranDownload(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        String json = preferences.getString(QURAN_DOWNLOAD, "");
        List<QuranDownload> list = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The TypeToken keeps the QuranDownload element type, which erasure would otherwise
            // lose, so Gson builds QuranDownload objects. A malformed string makes fromJson throw,
            // and nothing here catches it.
            Type type = new TypeToken<List<QuranDownload>>() {}.getType();
            list = gson.fromJson(json, type);
        }

        // fromJson returns null for the JSON literal null, and list stays null when the key is
        // missing; both cases get a new empty list here, so this method never returns null.
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    public static void saveQuranDownloadUrl(Context context, String quranType, String url) {
        // The method works on a freshly loaded copy, and its changes reach storage only through
        // the saveQuranDownload call at the end.
        List<QuranDownload> list = getQuranDownload(context);

        // An entry's status field acts as its type key and is matched ignoring case. Only the
        // first match is updated, and if nothing matches, no entry is added.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus().equalsIgnoreCase(quranType)) {
                list.get(i).setBaseUrl(url);
                break;
            }
        }

        // For types that ContentUtils reports as having a dark mode, the entry named by the type
        // plus " DARK" gets the same URL: type X also updates "X DARK", matched ignoring case.
        if (ContentUtils.hasDarkMode(quranType)) {
            String quranTypeDark = quranType + " DARK";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus().equalsIgnoreCase(quranTypeDark)) {
                    list.get(i).setBaseUrl(url);
                    break;
                }
            }
        }

        saveQuranDownload(context, list);
    }

    public static String getQuranDownloadUrl(Context context, String quranType) {
        List<QuranDownload> list = getQuranDownload(context);

        // baseUrl stays null when no status matches the type, ignoring case, so callers get null
        // rather than an empty string.
        String baseUrl = null;
        for (QuranDownload item: list) {
            if (item.getStatus().equalsIgnoreCase(quranType)) {
                baseUrl = item.getBaseUrl();
                break;
            }
        }

        return baseUrl;
    }
}
