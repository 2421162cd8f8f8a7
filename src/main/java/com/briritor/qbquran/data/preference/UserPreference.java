/*
 * Keeps the app's per-user settings and cached server data in one private SharedPreferences file,
 * through static setter and getter pairs that each take a Context. Plain settings are stored as
 * booleans, ints, longs, floats and strings. Objects and lists are written as Gson JSON text and
 * parsed back through TypeToken types; a missing or empty string makes most object getters return
 * null, while a few build a fallback value instead. Writes go through apply(), so a getter called
 * right after its setter already sees the new value from memory while the disk write finishes in
 * the background. removePrefLogin drops the login-bound keys together, and the two access-key
 * getters compare a stored expiry date against today before returning the object.
 */
package com.briritor.qbquran.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briritor.qbquran.Constants;
import com.briritor.qbquran.data.Background;
import com.briritor.qbquran.data.CalendarEvent;
import com.briritor.qbquran.data.Country;
import com.briritor.qbquran.data.FloatingHomeButton;
import com.briritor.qbquran.data.Invitation;
import com.briritor.qbquran.data.InvitationTilawah;
import com.briritor.qbquran.data.InvitationTilawahProgress;
import com.briritor.qbquran.data.Khataman;
import com.briritor.qbquran.data.KhatamanProgress;
import com.briritor.qbquran.data.LocationUser;
import com.briritor.qbquran.data.Partner;
import com.briritor.qbquran.data.PrayerTimes;
import com.briritor.qbquran.data.Referral;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.data.Theme;
import com.briritor.qbquran.data.network.ApiKeyAccess;
import com.briritor.qbquran.data.network.StatisticReading;
import com.briritor.qbquran.helper.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Holds no instance state; every method opens the file named by PREF_USER, so a value written by
 * one method is visible to any other method that reads the same key constant.
 */
public class UserPreference {
    /**
     * Name of the single preferences file all methods share; renaming it would leave every value
     * saved under the old name unreachable by this class.
     */
    private static final String PREF_USER = "com.briritor.quran_user";

    /**
     * Each key constant names one entry inside PREF_USER. A setter and its getter must use the
     * same constant and the same value type, because SharedPreferences throws ClassCastException
     * when a key holding, say, a string is read with getInt.
     */
    private static final String PRAYER_TIMES = "PRAYER_TIMES";
    private static final String SAVED_TIMEZONE = "SAVED_TIMEZONE";
    private static final String USER_LOCATION = "USER_LOCATION";
    private static final String USER_PROFILE = "USER_PROFILE";
    private static final String USER_POIN = "USER_POIN";
    private static final String USER_STATISTIC = "USER_STATISTIC";
    private static final String DASHBOARD_HOME = "DASHBOARD_HOME";
    private static final String USER_HIJRI_ADD = "USER_HIJRI_ADD";
    private static final String USER_HITUNG_ASHAR = "USER_HITUNG_ASHAR";
    private static final String ID_JOB = "ID_JOB";
    private static final String ID_JOB_KHATAMAN = "ID_JOB_KHATAMAN";
    private static final String USER_IMSAK = "USER_IMSAK";
    private static final String USER_HITUNG_ANGLE = "USER_HITUNG_ANGLE";
    private static final String USER_HITUNG_SEASON = "USER_HITUNG_SEASON";
    private static final String USER_HITUNG_KOREKSI = "USER_HITUNG_KOREKSI";
    private static final String USER_HITUNG_METODE = "USER_HITUNG_METODE";
    private static final String USER_HITUNG_OTOMATIS = "USER_HITUNG_OTOMATIS";
    private static final String USER_INCLUDE_ALTITUDE = "USER_INCLUDE_ALTITUDE";
    private static final String USER_SUDUT_ISYA = "USER_SUDUT_ISYA";
    private static final String USER_SUDUT_SUBUH = "USER_SUDUT_SUBUH";
    private static final String QURAN_SCREEN_ON = "QURAN_SCREEN_ON";
    private static final String QURAN_STREAMING = "QURAN_STREAMING";
    private static final String AUDIO_STORAGE = "AUDIO_STORAGE";
    private static final String DONATION_OPTIONS = "DONATION_OPTIONS";
    private static final String DONATION_DATA = "DONATION_DATA";
    private static final String DONATION_HIGHLIGHT_DATA = "DONATION_HIGHLIGHT_DATA";
    private static final String DONATION_HIGHLIGHT_VERSION = "DONATION_HIGHLIGHT_VERSION";
    private static final String DONATION_AFTER_DATA = "DONATION_AFTER_DATA";
    private static final String DONATION_VERSION = "DONATION_VERSION";
    private static final String BACKGROUND_BOOKMARK_DATA = "BACKGROUND_BOOKMARK_DATA";
    private static final String USER_ID = "USER_ID";
    private static final String UUID = "UUID";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String FCM_TOKEN = "FCM_TOKEN";
    private static final String LOGIN_MODE = "LOGIN_MODE";
    private static final String USER_WIDGET = "USER_WIDGET";
    private static final String PROGRESS_KHATAMAN = "PROGRESS_KHATAMAN";
    private static final String INVITATION_DATA = "INVITATION_DATA";
    private static final String INVITATION_COUNT = "INVITATION_COUNT";

    /**
     * Read with a default of true, so a device that never stored this flag, or one that went
     * through removePrefLogin, counts as anonymous.
     */
    private static final String ANONYM = "ANONYM";

    /**
     * A prefix rather than a full key: the permission name is appended to it, e.g. "PERMISSION_" +
     * "android.permission.CAMERA" gives "PERMISSION_android.permission.CAMERA", so each permission
     * gets its own entry.
     */
    private static final String PERMISSION = "PERMISSION_";
    private static final String THEME = "THEME";
    private static final String THEME_QURAN = "THEME_QURAN";
    private static final String DYNAMIC_DONATION_TILAWAH = "DYNAMIC_DONATION_TILAWAH";
    private static final String PROGRESS_INVITATION = "PROGRESS_INVITATION";
    private static final String TAFSIR_LIST = "TAFSIR_LIST";
    private static final String FLOATING_BUTTON = "FLOATING_BUTTON";
    private static final String FIRST_TILAWAH_TODAY = "FIRST_TILAWAH_TODAY";
    private static final String LAST_TIME_TILAWAH = "LAST_TIME_TILAWAH";
    private static final String CALENDAR_EVENT = "CALENDAR_EVENT";
    private static final String CALENDAR_HOLIDAY = "CALENDAR_HOLIDAY";
    private static final String COUNTRY_ID = "COUNTRY_ID";
    private static final String COUNTRY = "COUNTRY";
    private static final String SPONSORED_KHATAMAN = "SPONSORED_KHATAMAN";
    private static final String KHATAMAN_INVITATION = "KHATAMAN_INVITATION";
    private static final String KEYWORD_LIST = "KEYWORD_LIST";
    private static final String BG_RESTRICTION_DIALOG = "BG_RESTRICTION_DIALOG";
    private static final String MUSHAF_ACCESS = "MUSHAF_ACCESS";
    private static final String PARTNER = "PARTNER";
    private static final String NEW_REFERRAL = "NEW_REFERRAL";
    private static final String DYNAMIC_LINK = "DYNAMIC_LINK";


    /**
     * Values for setLoginMode; getLoginMode falls back to GOOGLE_AUTH when no mode is stored,
     * including right after removePrefLogin.
     */
    public static final String SYSTEM_AUTH = "system";
    public static final String GOOGLE_AUTH = "google";

    /**
     * Paired with getQuranScreenOn, whose default is true, so until false is stored the getter
     * reports the flag as on.
     */
    public static void setQuranScreenOn(Context context, boolean check) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(QURAN_SCREEN_ON, check);
        // apply() updates the in-memory map at once and writes to disk asynchronously; the setter
        // returns without waiting and gets no success or failure result back.
        mEditor.apply();
    }

    /**
     * Returns true when the key was never written.
     */
    public static boolean getQuranScreenOn(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getBoolean(QURAN_SCREEN_ON, true);
    }

    /**
     * Paired with getQuranStreaming, which returns false until true is stored.
     */
    public static void setQuranStreaming(Context context, boolean check) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(QURAN_STREAMING, check);
        mEditor.apply();
    }

    /**
     * Stores the flag under the prefixed per-permission key, so recording one permission never
     * overwrites another.
     */
    public static void setPermissionHasAsked(Context context, String permission, boolean asked) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(PERMISSION + permission, asked);
        mEditor.apply();
    }

    /**
     * A permission that was never recorded reads as not yet asked (false).
     */
    public static boolean isPermissionHasAsked(Context context, String permission) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getBoolean(PERMISSION + permission, false);
    }

    public static boolean getQuranStreaming(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns false when the key was never written.
        return preferences.getBoolean(QURAN_STREAMING, false);
    }

    /**
     * Stores the chosen storage as a plain int; getAudioStorageLocation returns 0 when nothing is
     * stored.
     */
    public static void setAudioStorageLocation(Context context, int storage) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(AUDIO_STORAGE, storage);
        mEditor.apply();
    }

    public static int getAudioStorageLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // 0 is returned when nothing has been stored.
        return preferences.getInt(AUDIO_STORAGE, 0);
    }

    /**
     * Cleared by removePrefLogin, after which getUserToken returns null.
     */
    public static void setUserToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(USER_TOKEN, token);
        mEditor.apply();
    }

    /**
     * Also cleared by removePrefLogin; isAnonym then falls back to true.
     */
    public static void setAnonym(Context context, boolean anonym) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(ANONYM, anonym);
        mEditor.apply();
    }

    /**
     * Cleared by removePrefLogin, after which getUserId returns null.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(USER_ID, userId);
        mEditor.apply();
    }

    /**
     * Stores whatever string is given; SYSTEM_AUTH and GOOGLE_AUTH are the values this class
     * declares for it.
     */
    public static void setLoginMode(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(LOGIN_MODE, mode);
        mEditor.apply();
    }

    /**
     * Replaces any earlier invitation with the JSON of the new one. Gson writes a null argument as
     * the text "null", which getTilawahInvitation parses back to null. The catch swallows any
     * failure, so a failed save leaves the previous value unchanged and the caller is not told.
     */
    public static void saveTilawahInvitation(Context context, InvitationTilawah data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(DYNAMIC_DONATION_TILAWAH, gson.toJson(data));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Stored as a plain flag; isFirstTilawahToday reads false until true is stored.
     */
    public static void setFirstTilawahToday(Context context, boolean tilawahToday) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            mEditor.putBoolean(FIRST_TILAWAH_TODAY, tilawahToday);
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Stores the given long as is; getLastTimeTilawah returns 0L when nothing was stored.
     */
    public static void setLastTimeTilawah(Context context, long lastTime) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            mEditor.putLong(LAST_TIME_TILAWAH, lastTime);
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    public static long getLastTimeTilawah(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // 0L marks "never stored".
        return preferences.getLong(LAST_TIME_TILAWAH, 0L);
    }

    public static boolean isFirstTilawahToday(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns false when the key was never written.
        return preferences.getBoolean(FIRST_TILAWAH_TODAY, false);
    }

    /**
     * An empty string, the default for a missing key, means nothing was saved and gives null;
     * otherwise the JSON is parsed back with Gson.
     */
    public static InvitationTilawah getTilawahInvitation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(DYNAMIC_DONATION_TILAWAH, "");
        if (json.length() > 0) {
            Type type = new TypeToken<InvitationTilawah>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Writes the whole list as one JSON array, so each save replaces the previous list rather than
     * adding to it.
     */
    public static void saveTilawahInvitationProgress(Context context, List<InvitationTilawahProgress> data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(PROGRESS_INVITATION, gson.toJson(data));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null only when nothing was saved; a saved empty list is stored as "[]", which is not
     * empty text, so it comes back as an empty list.
     */
    public static List<InvitationTilawahProgress> getTilawahInvitationProgress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(PROGRESS_INVITATION, "");
        if (json.length() > 0) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime; without it
            // Gson could not know the element class and would fill the list with generic maps
            // instead of InvitationTilawahProgress objects.
            Type type = new TypeToken<ArrayList<InvitationTilawahProgress>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Replaces the stored event list with the JSON of the new one; failures are swallowed.
     */
    public static void saveEventCalendar(Context context, List<CalendarEvent> data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(CALENDAR_EVENT, gson.toJson(data));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no event list has been saved.
     */
    public static List<CalendarEvent> getEventCalendar(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(CALENDAR_EVENT, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<CalendarEvent>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Replaces the cached country list with the JSON of the new one; failures are swallowed.
     */
    public static void saveCountry(Context context, List<Country> data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(COUNTRY, gson.toJson(data));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Prefers the saved list and only falls back to the bundled data when nothing has been saved.
     */
    public static List<Country> getCountry(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(COUNTRY, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<Country>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } else {
            // With nothing saved, the list is parsed from the text Utils.getJsonFromAssets returns
            // for country.json, so a fresh install gets a list here instead of null.
            String jsonFileString = Utils.getJsonFromAssets(context, "country.json");
            Type type = new TypeToken<ArrayList<Country>>() {
            }.getType();
            return new Gson().fromJson(jsonFileString, type);
        }
    }

    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns null when no user id is stored.
        return preferences.getString(USER_ID, null);
    }

    /**
     * Removes the account-bound keys in one editor, so they are dropped together on apply. UUID,
     * FCM_TOKEN, the prayer-time settings and other cached data such as khataman progress are not
     * touched and survive a logout.
     */
    public static void removePrefLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.remove(USER_TOKEN);
        mEditor.remove(USER_PROFILE);
        mEditor.remove(USER_POIN);
        mEditor.remove(USER_ID);
        mEditor.remove(USER_STATISTIC);
        mEditor.remove(ANONYM);
        mEditor.remove(LOGIN_MODE);
        mEditor.remove(INVITATION_DATA);
        mEditor.remove(INVITATION_COUNT);
        // Removing the link makes getShareLink return its default empty string.
        mEditor.remove(DYNAMIC_LINK);
        mEditor.apply();
    }

    public static String getUserToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns null when no token is stored.
        return preferences.getString(USER_TOKEN, null);
    }

    public static String getLoginMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Falls back to GOOGLE_AUTH when no mode has been stored.
        return preferences.getString(LOGIN_MODE, GOOGLE_AUTH);
    }

    /**
     * Paired with getUserWidget, which returns false until true is stored.
     */
    public static void setUserWidget(Context context, boolean check) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(USER_WIDGET, check);
        mEditor.apply();
    }

    /**
     * Not removed by removePrefLogin, so the stored id outlives a logout.
     */
    public static void setUUID(Context context, String uuid) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(UUID, uuid);
        mEditor.apply();
    }

    public static String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns null when no UUID has been stored.
        return preferences.getString(UUID, null);
    }

    /**
     * Not removed by removePrefLogin, so the stored token outlives a logout.
     */
    public static void setFcmToken(Context context, String fcm) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(FCM_TOKEN, fcm);
        mEditor.apply();
    }

    public static String getFcmToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns null when no token has been stored.
        return preferences.getString(FCM_TOKEN, null);
    }

    public static boolean getUserWidget(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns false when the key was never written.
        return preferences.getBoolean(USER_WIDGET, false);
    }

    /**
     * Stores the id as given; getIDJob returns 0 when none is stored.
     */
    public static void setIDJob(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(ID_JOB, id);
        mEditor.apply();
    }

    public static int getIDJob(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getInt(ID_JOB, 0);
    }

    /**
     * Kept under its own key, so it and the id from setIDJob never overwrite each other.
     */
    public static void setIDJobKhataman(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(ID_JOB_KHATAMAN, id);
        mEditor.apply();
    }

    public static int getIDJobKhataman(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored.
        return preferences.getInt(ID_JOB_KHATAMAN, 0);
    }

    /**
     * An int stored under THEME, separate from THEME_QURAN, which holds a whole Theme object.
     */
    public static void setTheme(Context context, int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(THEME, type);
        mEditor.apply();
    }

    public static int getTheme(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored.
        return preferences.getInt(THEME, 0);
    }

    /**
     * Replaces the stored bookmark backgrounds with the JSON of the given list; failures are
     * swallowed.
     */
    public static void saveBookmarkBg(Context context, ArrayList<Background> backgrounds) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(BACKGROUND_BOOKMARK_DATA, gson.toJson(backgrounds));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when nothing was saved; a saved empty list comes back as an empty list.
     */
    public static ArrayList<Background> getBookmarkBg(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(BACKGROUND_BOOKMARK_DATA, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<Background>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Writes the list and the count through the same editor and one apply, so both values change
     * together. The count is stored as given and not taken from the list size: three items saved
     * with count 10 leave getInvitationCount returning 10.
     */
    public static void saveInvitation(Context context, List<Invitation.Data> invitations, int count) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(INVITATION_DATA, gson.toJson(invitations));
            mEditor.putInt(INVITATION_COUNT, count);
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no invitations were saved; removePrefLogin also clears this key.
     */
    public static List<Invitation.Data> getInvitation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(INVITATION_DATA, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<Invitation.Data>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    public static int getInvitationCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 0 when nothing was stored, including after removePrefLogin clears the count.
        return preferences.getInt(INVITATION_COUNT, 0);
    }

    /**
     * A null statistic is stored as an empty string rather than Gson's "null" text, so
     * getUserStatistic treats it exactly like a missing key.
     */
    public static void saveUserStatistic(Context context, StatisticReading statisticReading) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            if (statisticReading == null)
                mEditor.putString(USER_STATISTIC, "");
            else
                mEditor.putString(USER_STATISTIC, gson.toJson(statisticReading));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null both when the key is missing and when saveUserStatistic was given null.
     */
    public static StatisticReading getUserStatistic(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(USER_STATISTIC, "");
        if (json.length() > 0) {
            Type type = new TypeToken<StatisticReading>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }


    /**
     * Stores the whole Theme object as JSON under THEME_QURAN; failures are swallowed.
     */
    public static void setThemeQuran(Context context, Theme theme) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(THEME_QURAN, gson.toJson(theme));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * With nothing saved, returns the first entry of Theme.getThemes(context) instead of null, so
     * callers always get a theme to apply.
     */
    public static Theme getThemeQuran(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(THEME_QURAN, "");
        if (json.length() > 0) {
            Type type = new TypeToken<Theme>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return Theme.getThemes(context).get(0);
    }


    /**
     * Replaces the stored tafsir list with the JSON of the given list; failures are swallowed.
     */
    public static void setTafsirList(Context context, List<TafsirFile> tafsirList) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(TAFSIR_LIST, gson.toJson(tafsirList));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no tafsir list has been saved.
     */
    public static List<TafsirFile> getTafsirList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(TAFSIR_LIST, "");
        if (json.length() > 0) {
            // The target type is the List interface; Gson builds an ArrayList for it.
            Type type = new TypeToken<List<TafsirFile>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Unlike most savers here, a failure is logged through Timber instead of being dropped
     * silently.
     */
    public static void saveFloatingButton(Context context, FloatingHomeButton floating) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(FLOATING_BUTTON, gson.toJson(floating));
            mEditor.apply();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Returns null when no floating button has been saved.
     */
    public static FloatingHomeButton getFloatingButton(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(FLOATING_BUTTON, "");
        if (json.length() > 0) {
            Type type = new TypeToken<FloatingHomeButton>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Replaces the stored sponsored khataman list; failures are swallowed.
     */
    public static void saveSponsoredKhataman(Context context, ArrayList<Khataman> khataman) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(SPONSORED_KHATAMAN, gson.toJson(khataman));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Parse failures are caught here as well, so the caller gets null both when nothing was saved
     * and when the stored text cannot be read back as a list.
     */
    public static ArrayList<Khataman> getSponsoredKhataman(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(SPONSORED_KHATAMAN, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<Khataman>>() {
            }.getType();
            try {
                return new Gson().fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Replaces the stored khataman progress list; this key is not cleared by removePrefLogin.
     */
    public static void saveKhatamanProgress(Context context, List<KhatamanProgress> data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(PROGRESS_KHATAMAN, gson.toJson(data));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no progress has been saved; a saved empty list comes back empty.
     */
    public static List<KhatamanProgress> getKhatamanProgress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(PROGRESS_KHATAMAN, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<KhatamanProgress>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Stores a single Khataman object, separate from the sponsored list kept under
     * SPONSORED_KHATAMAN.
     */
    public static void saveKhatamanInvitation(Context context, Khataman data) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(KHATAMAN_INVITATION, gson.toJson(data));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no invitation has been saved.
     */
    public static Khataman getKhatamanInvitation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(KHATAMAN_INVITATION, "");
        if (json.length() > 0) {
            Type type = new TypeToken<Khataman>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Returns true when the flag was never written.
     */
    public static boolean isShowBgRestrictionDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getBoolean(BG_RESTRICTION_DIALOG, true);
    }

    /**
     * Storing false makes isShowBgRestrictionDialog report false from then on.
     */
    public static void setShowBgRestrictionDialog(Context context, boolean check) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(BG_RESTRICTION_DIALOG, check);
        mEditor.apply();
    }

    /**
     * Replaces the stored keywords with the JSON array of the given strings; failures are
     * swallowed.
     */
    public static void saveKeywordList(Context context, List<String> keywords) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(KEYWORD_LIST, gson.toJson(keywords));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when nothing was saved; the strings come back in the order they were saved.
     */
    public static List<String> getKeywordList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(KEYWORD_LIST, "");
        if (json.length() > 0) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Replaces any stored referral with the JSON of the new one; failures are swallowed.
     */
    public static void setNewReferral(Context context, Referral referral) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(NEW_REFERRAL, gson.toJson(referral));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no referral has been saved.
     */
    public static Referral getNewReferral(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(NEW_REFERRAL, "");
        if (json.length() > 0) {
            Type type = new TypeToken<Referral>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    /**
     * Replaces any stored partner with the JSON of the new one; failures are swallowed.
     */
    public static void setPartner(Context context, Partner partner) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(PARTNER, gson.toJson(partner));
            mEditor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when no partner has been saved.
     */
    public static Partner getPartner(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(PARTNER, "");
        if (json.length() > 0) {
            Type type = new TypeToken<Partner>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        return null;
    }

    public static boolean isAnonym(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns true when the flag was never written or was cleared by removePrefLogin.
        return preferences.getBoolean(ANONYM, true);
    }

    /**
     * Returns the saved location if there is one; otherwise builds a location from the Constants
     * defaults.
     */
    public static LocationUser getUserLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(USER_LOCATION, "");
        if (json.length() > 0) {
            Type type = new TypeToken<LocationUser>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }
        // The default object is built fresh on every call and is not written back, so it stays the
        // answer only until saveUserLocation stores a real location.
        LocationUser defaultLoc = new LocationUser();
        defaultLoc.setAltitude(Constants.DEFAULT_ALTITUDE);
        defaultLoc.setLatitude(Constants.DEFAULT_LATITUDE);
        defaultLoc.setLongitude(Constants.DEFAULT_LONGITUDE);
        defaultLoc.setCountryCode(Constants.DEFAULT_COUNTRY_CODE);
        defaultLoc.setNegara(Constants.DEFAULT_COUNTRY);
        defaultLoc.setKota(Constants.DEFAULT_LOCALITY);
        defaultLoc.setKabupaten(Constants.DEFAULT_CITY);

        return defaultLoc;
    }

    /**
     * Stored as plain text; removePrefLogin clears it.
     */
    public static void saveLink(Context context, String link) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(DYNAMIC_LINK, link);
        mEditor.apply();
    }

    /**
     * Returns an empty string rather than null when no link is stored.
     */
    public static String getShareLink(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getString(DYNAMIC_LINK, "");
    }

    /**
     * A null access is stored as an empty string, which both access getters treat as "no access"
     * and turn into null.
     */
    public static void saveMushafAccess(Context context, ApiKeyAccess access) {

        SharedPreferences pref = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (access == null)
            editor.putString(MUSHAF_ACCESS, "");
        else {
            Gson gson = new Gson();
            editor.putString(MUSHAF_ACCESS, gson.toJson(access));
        }
        editor.apply();
    }

    /**
     * Returns the stored access only when it was issued for the given appId and apiKey and has an
     * expiry date. Once past expiry the object is still returned, but with its mushaf type list
     * emptied, so callers keep the ids and lose the listed types. Malformed JSON or a stored null
     * appId raises inside the try and also ends as null.
     */
    public static ApiKeyAccess getMushafAccess(Context context, String appId, String apiKey) {
        SharedPreferences pref = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = pref.getString(MUSHAF_ACCESS, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            ApiKeyAccess access;
            try {
                access = gson.fromJson(json, ApiKeyAccess.class);
                // A stored key issued for a different app id or api key is treated the same as no
                // stored key.
                if (access.getAppId().equals(appId) && access.getApiKey().equals(apiKey)) {
                    Date embeddedExpDate = access.getExpiredDate();
                    if (embeddedExpDate != null) {
                        LocalDate currentDate = LocalDate.now();
                        // Both sides become calendar dates in the device's default time zone, so
                        // the comparison ignores time of day.
                        LocalDate expDate = new LocalDate(embeddedExpDate);
                        // isAfter is strict, so access lasts through the whole expiry day: with an
                        // expiry on the 10th, the list is kept on the 10th and emptied from the
                        // 11th.
                        if (currentDate.isAfter(expDate)) {
                            access.setMushafTypeList(new ArrayList<>());
                        }
                    } else access = null;
                } else access = null;
            } catch (Exception e) {
                access = null;
            }
            return access;
        }

    }

    /**
     * Reads the same stored access as getMushafAccess but does not check app id or api key, and an
     * expired or dateless entry gives null instead of an emptied list.
     */
    public static ApiKeyAccess getContentKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = pref.getString(MUSHAF_ACCESS, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            ApiKeyAccess access;
            try {
                access = gson.fromJson(json, ApiKeyAccess.class);
                Date embeddedExpDate = access.getExpiredDate();
                if (embeddedExpDate != null) {
                    LocalDate currentDate = LocalDate.now();
                    LocalDate expDate = new LocalDate(embeddedExpDate);
                    // Same whole-day rule as getMushafAccess: still returned on the expiry day
                    // itself, null from the next day.
                    if (currentDate.isAfter(expDate)) {
                        access = null;
                    }
                } else access = null;
            } catch (Exception e) {
                access = null;
            }
            return access;
        }
    }

    /**
     * Stored as a float; getUserSudutIsya returns 18.0f when nothing is stored.
     */
    public static void setUserSudutIsya(Context context, float sudut) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putFloat(USER_SUDUT_ISYA, sudut);
        mEditor.apply();
    }

    public static float getUserSudutIsya(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getFloat(USER_SUDUT_ISYA, 18.0f);
    }

    /**
     * Stored as a float; getUserSudutSubuh returns 20.0f when nothing is stored.
     */
    public static void setUserSudutSubuh(Context context, float sudut) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putFloat(USER_SUDUT_SUBUH, sudut);
        mEditor.apply();
    }

    public static float getUserSudutSubuh(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getFloat(USER_SUDUT_SUBUH, 20.0f);
    }

    /**
     * Paired with getUserHitungOtomatis, which returns false until true is stored.
     */
    public static void setUserHitungOtomatis(Context context, boolean check) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(USER_HITUNG_OTOMATIS, check);
        mEditor.apply();
    }

    public static void setIncludeAltitude(Context context, boolean check) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(USER_INCLUDE_ALTITUDE, check);
        mEditor.apply();
    }

    public static boolean getIncludeAltitude(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns true when the flag was never written.
        return preferences.getBoolean(USER_INCLUDE_ALTITUDE, true);
    }

    public static boolean getUserHitungOtomatis(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        return preferences.getBoolean(USER_HITUNG_OTOMATIS, false);
    }

    public static void setUserHitungMetode(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(USER_HITUNG_METODE, id);
        mEditor.apply();
    }

    public static int getUserHitungMetode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 1, not 0, when no method has been stored.
        return preferences.getInt(USER_HITUNG_METODE, 1);
    }

    /**
     * Joins the values into one comma-terminated string, e.g. {1, -2, 0} becomes "1,-2,0,". The
     * reader expects at least seven values, so the array passed here should hold seven.
     */
    public static void setUserHitungKoreksi(Context context, int[] koreksi) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();

        StringBuilder koreksiText = new StringBuilder();

        for (int value : koreksi) {
            koreksiText.append(value).append(",");
        }

        mEditor.putString(USER_HITUNG_KOREKSI, koreksiText.toString());
        mEditor.apply();
    }

    /**
     * Parses the string written by setUserHitungKoreksi back into seven ints, or returns the
     * built-in seven defaults when nothing has been saved.
     */
    public static int[] getUserHitungKoreksi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String savedString = preferences.getString(USER_HITUNG_KOREKSI, "");

        // Used unchanged when nothing is saved; it also sets the fixed length of seven that the
        // loop below fills.
        int[] koreksi = new int[]{2, 0, 3, 2, 0, 2, 2};

        if (!savedString.isEmpty()) {
            // StringTokenizer skips empty tokens, so the trailing comma left by
            // setUserHitungKoreksi yields no extra empty value.
            StringTokenizer st = new StringTokenizer(savedString, ",");
            // Reads exactly seven tokens; any stored after the seventh are ignored.
            for (int i = 0; i < 7; i++) {
                koreksi[i] = Integer.parseInt(st.nextToken());
            }
        }

        return koreksi;
    }


    public static void setUserHitungSeason(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(USER_HITUNG_SEASON, id);
        mEditor.apply();
    }

    public static int getUserHitungSeason(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored.
        return preferences.getInt(USER_HITUNG_SEASON, 0);
    }

    public static void setUserHitungAngle(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(USER_HITUNG_ANGLE, id);
        mEditor.apply();
    }

    public static int getUserHitungAngle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 2 when nothing has been stored.
        return preferences.getInt(USER_HITUNG_ANGLE, 2);
    }


    public static void setUserHitungAshar(Context context, int tipe) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(USER_HITUNG_ASHAR, tipe);
        mEditor.apply();
    }

    public static int getUserHitungAshar(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored.
        return preferences.getInt(USER_HITUNG_ASHAR, 0);
    }

    public static void setUserImsak(Context context, int menit) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(USER_IMSAK, menit);
        mEditor.apply();
    }

    public static int getUserImsak(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 10 when nothing has been stored.
        return preferences.getInt(USER_IMSAK, 10);
    }

    public static void setHolidayCountry(Context context, int type) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(CALENDAR_HOLIDAY, type);
        mEditor.apply();
    }

    public static int getHolidayCountry(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 1 when nothing has been stored.
        return preferences.getInt(CALENDAR_HOLIDAY, 1);
    }

    public static void setCountryId(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putString(COUNTRY_ID, id);
        mEditor.apply();
    }

    public static String getCountryId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns an empty string rather than null when no id is stored.
        return preferences.getString(COUNTRY_ID, "");
    }

    public static void setHijriAdd(Context context, int add) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt(USER_HIJRI_ADD, add);
        mEditor.apply();
    }

    public static int getHijriAdd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored.
        return preferences.getInt(USER_HIJRI_ADD, 0);
    }

    public static void setSavedTimezone(Context context, boolean saved) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putBoolean(SAVED_TIMEZONE, saved);
        mEditor.apply();
    }

    public static boolean isSavedTimezone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        // Returns false until true is stored.
        return preferences.getBoolean(SAVED_TIMEZONE, false);
    }

    /**
     * Replaces the cached prayer times with the JSON of the given list; a failure is logged with
     * Log.e and otherwise ignored.
     */
    public static void saveWaktuShalat(Context context, List<PrayerTimes> prayerTimes) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(PRAYER_TIMES, gson.toJson(prayerTimes));
            mEditor.apply();
        } catch (Exception ex) {
            Log.e(UserPreference.class.getCanonicalName(), ex.getMessage(), ex);
        }
    }

    /**
     * Returns null both when nothing is saved and when the stored text fails to parse; the parse
     * error is logged, not thrown to the caller.
     */
    public static List<PrayerTimes> getWaktuShalat(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        String json = preferences.getString(PRAYER_TIMES, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<List<PrayerTimes>>() {
            }.getType();
            // Starts as null so a caught parse failure falls through to return null.
            List<PrayerTimes> retval = null;
            try {
                retval = new Gson().fromJson(json, type);
            } catch (Exception ex) {
                Log.e(UserPreference.class.getCanonicalName(), ex.getMessage(), ex);
            }
            return retval;
        }
        return null;
    }

    /**
     * Storing a location here replaces the Constants-based default that getUserLocation builds
     * when nothing is saved; a failure is logged and the previous value stays.
     */
    public static void saveUserLocation(Context context, LocationUser locationUser) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = prefs.edit();
            Gson gson = new Gson();
            mEditor.putString(USER_LOCATION, gson.toJson(locationUser));
            mEditor.apply();
        } catch (Exception ex) {
            Log.e(UserPreference.class.getCanonicalName(), ex.getMessage(), ex);
        }
    }
}
