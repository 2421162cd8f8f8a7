/*
 * Stores the reader's display and position settings as separate typed keys in one preference file,
 * each with a matching static setter and getter. No setter checks its input, so any int or string
 * is stored as given and read back unchanged. The defaults passed to the getters are what callers
 * see on a fresh install or after a key is cleared. Android caches one SharedPreferences instance
 * per file name within a process, so repeated lookups here all work on the same in-memory map.
 */
package com.briritor.qbquran.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reading-screen state in the com.briritor.quran_state file. The key strings are persisted, so
 * renaming one makes its getter fall back to its default on existing installs. Every setter uses
 * apply(): getters see the new value at once, and the disk write happens later in the background.
 */
public class QuranFontBasePreference {
    private static final String PREF_QURAN = "com.briritor.quran_state";
    /**
     * Each key holds one value type. Reading it with a getter of another type, such as getInt on a
     * boolean, throws ClassCastException, so a key must keep its type across releases.
     */
    private static final String QURAN_VIEW_MODE = "QURAN_VIEW_MODE";
    private static final String QURAN_NIGHT_MODE = "QURAN_NIGHT_MODE";

    private static final String QURAN_SHOW_TRANSLATE = "QURAN_SHOW_TRANSLATE";
    private static final String QURAN_SHOW_TERJEMAH = "QURAN_SHOW_TERJEMAH";
    private static final String QURAN_TERJEMAH = "QURAN_TERJEMAH";
    private static final String QURAN_FONT_SIZE = "QURAN_FONT_SIZE";
    private static final String QURAN_FONT_ARABIC_SIZE = "QURAN_FONT_ARABIC_SIZE";

    private static final String CURRENT_PLAY_AYAH_ADAPTER_POSITION = "CURRENT_PLAY_AYAH_ADAPTER_POSITION";

    private static final String QURAN_AYAH_LAST_ID = "QURAN_AYAH_LAST_ID";
    private static final String QURAN_AYAH_LAST_PAGE = "QURAN_AYAH_LAST_PAGE";

    private static final String QURAN_AYAH_LAST_READ = "QURAN_AYAH_LAST_READ";

    public static void setQuranNightMode(Context context, boolean nightMode) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(QURAN_NIGHT_MODE, nightMode);
        mEditor.apply();
    }

    public static boolean getQuranNightMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Night mode is off until set.
        return preferences.getBoolean(QURAN_NIGHT_MODE, false);
    }

    /**
     * True means the translation is shown. An unset flag reads as true.
     */
    public static void setQuranShowTranslate(Context context, boolean showTranslate) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(QURAN_SHOW_TRANSLATE, showTranslate);
        mEditor.apply();
    }

    public static boolean getQuranShowTranslate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Kept under a key separate from QURAN_SHOW_TERJEMAH, so changing one flag leaves the
        // other as it was.
        return preferences.getBoolean(QURAN_SHOW_TRANSLATE, true);
    }

    public static void setQuranShowTerjemah(Context context, boolean showTerjemah) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(QURAN_SHOW_TERJEMAH, showTerjemah);
        mEditor.apply();
    }

    public static boolean getQuranShowTerjemah(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Also true when unset, like the translate flag.
        return preferences.getBoolean(QURAN_SHOW_TERJEMAH, true);
    }

    public static void setQuranTerjemah(Context context, String code) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        // A null code removes the key, after which the getter returns the empty string again.
        mEditor.putString(QURAN_TERJEMAH, code);
        mEditor.apply();
    }

    public static String getQuranTerjemah(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // An empty result means no code has been stored.
        return preferences.getString(QURAN_TERJEMAH, "");
    }

    public static void setQuranFontSize(Context context, int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        // Any int is accepted, including negatives. The getter returns it unchanged.
        mEditor.putInt(QURAN_FONT_SIZE, value);
        mEditor.apply();
    }

    public static int getQuranFontSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Returns 0 when no size has been stored, which cannot be told apart from an explicitly
        // saved 0.
        return preferences.getInt(QURAN_FONT_SIZE, 0);
    }

    public static void setQuranFontArabicSize(Context context, int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(QURAN_FONT_ARABIC_SIZE, value);
        mEditor.apply();
    }

    public static int getQuranFontArabicSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Same fallback as the other font size: 0 when unset. It is stored under its own key, so
        // the two sizes change independently.
        return preferences.getInt(QURAN_FONT_ARABIC_SIZE, 0);
    }

    /**
     * Overwrites the stored position on each call. Storing -1 makes the getter's result look as if
     * nothing was stored.
     */
    public static void setCurrentPlayAyahAdapterPosition(Context context, int position) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(CURRENT_PLAY_AYAH_ADAPTER_POSITION, position);
        mEditor.apply();
    }

    public static int getCurrentPlayAyahAdapterPosition(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Adapter positions start at 0, so the -1 fallback marks that no position is stored.
        return preferences.getInt(CURRENT_PLAY_AYAH_ADAPTER_POSITION, -1);
    }

    public static void setQuranAyahLastViewed(Context context, int ayahId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        // Writes the QURAN_AYAH_LAST_ID key, which is separate from QURAN_AYAH_LAST_READ, so the
        // two ids can hold different values.
        mEditor.putInt(QURAN_AYAH_LAST_ID, ayahId);
        mEditor.apply();
    }

    public static int getQuranAyahLastViewed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getInt(QURAN_AYAH_LAST_ID, 0);
    }

    /**
     * No check against a page range is made here, so a 0 or negative page is stored and returned
     * as is.
     */
    public static void setQuranAyahLastPage(Context context, int page) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(QURAN_AYAH_LAST_PAGE, page);
        mEditor.apply();
    }

    public static int getQuranAyahLastPage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Unlike the ayah-id getters, which fall back to 0, the last page falls back to 1.
        return preferences.getInt(QURAN_AYAH_LAST_PAGE, 1);
    }

    public static void setQuranAyahLastRead(Context context, int ayahId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        // Stored under its own key, so setting the last read ayah does not change the last viewed
        // ayah or the last page.
        mEditor.putInt(QURAN_AYAH_LAST_READ, ayahId);
        mEditor.apply();
    }

    public static int getQuranAyahLastRead(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        return preferences.getInt(QURAN_AYAH_LAST_READ, 0);
    }

    public static void setQuranAyahViewMode(Context context, int viewMode) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(QURAN_VIEW_MODE, viewMode);
        mEditor.apply();
    }

    public static int getQuranAyahViewMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_QURAN, Context.MODE_PRIVATE);
        // Any int is accepted by the setter, and a fresh install reads 0.
        return preferences.getInt(QURAN_VIEW_MODE, 0);
    }
}
