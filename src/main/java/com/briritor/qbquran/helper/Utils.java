package com.briritor.qbquran.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.briritor.qbquran.BuildConfig;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.LogQuranPage;
import com.briritor.qbquran.data.database.QuranAyah;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Static helpers shared by the screens: dates, assets, clipboard, HTML, network and screen state,
 * keyboard, window flags and drawable ids by name.
 */
public class Utils {
    /**
     * Firebase Analytics accepts event names of at most 40 letters, digits and underscores.
     */
    private static final int MAX_LOG_TITLE_LENGTH = 40;

    /**
     * Calendar days from the day of from to the day of to, whatever the hours: yesterday 23:00 to
     * today 01:00 is 1. Negative when to is on an earlier day.
     */
    public static int countDaysFrom(long from, long to) {
        long dayFrom = startOfDay(from);
        long dayTo = startOfDay(to);
        // Rounding absorbs the hour lost or gained at a daylight saving change.
        return (int) Math.round((dayTo - dayFrom) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Whole days elapsed from from to to (24-hour periods, rounded down); negative when to comes
     * first.
     */
    public static int getDaysLeft(long from, long to) {
        return (int) TimeUnit.MILLISECONDS.toDays(to - from);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    public static void showKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard of view's window, or of the activity's window when view is null.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = view != null ? view : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Sets (on) or clears the given WindowManager.LayoutParams flag bits of the activity's window.
     */
    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The app's versionName, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * HTML text as styled text; null gives empty text.
     */
    public static Spanned displayHTML(String html) {
        // The texts break lines with "\n" beside their tags; HTML would fold those into spaces.
        return HtmlCompat.fromHtml(html != null ? html.replace("\n", "<br>") : "", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Makes a valid analytics event name: every character other than a letter, digit or
     * underscore becomes an underscore, e.g. "DOWNLOAD_QURAN_PER KATA" gives
     * "DOWNLOAD_QURAN_PER_KATA", and the result is cut to 40 characters.
     */
    public static String sanitizeLogTitle(String title) {
        String result = title.trim().replaceAll("[^A-Za-z0-9_]", "_");
        if (result.length() > MAX_LOG_TITLE_LENGTH) {
            result = result.substring(0, MAX_LOG_TITLE_LENGTH);
        }
        return result;
    }

    /**
     * Every line of the UTF-8 text file at path, without line ends.
     */
    public static List<String> getLinesFile(String path) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * True while the screen is on (the device is interactive).
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * Puts the ayah on the clipboard: its Arabic text, its translation and its reference, e.g.
     * "QS. Al-Baqarah (2): 255"; the translation's HTML tags are dropped. The surah name is the
     * one set on the ayah.
     */
    public static void copyAyat(Context context, QuranAyah quranAyah) {
        String reference = context.getString(R.string.surah_ayat, quranAyah.getSurah(),
                quranAyah.getSurah_name(), quranAyah.getAyah());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(reference, getAyatText(context, quranAyah)));
        }
    }

    /**
     * The ayah as copied and shared: Arabic, translation without HTML tags, and the reference.
     */
    public static String getAyatText(Context context, QuranAyah quranAyah) {
        String arabic = "";
        try {
            arabic = quranAyah.getArabic();
        } catch (NullPointerException e) {
            // getArabic throws when the row holds no Arabic text; the rest is still copied.
        }
        String translate = quranAyah.getTranslate() != null ? quranAyah.getTranslate() : "";
        String reference = context.getString(R.string.surah_ayat, quranAyah.getSurah(),
                quranAyah.getSurah_name(), quranAyah.getAyah());
        return arabic + "\n\n" + displayHTML(translate) + "\n\n" + reference;
    }

    /**
     * The value of the static int field name of c, e.g. a drawable id of R.drawable.class; -1 if
     * there is none.
     */
    public static int getResId(String name, Class<?> c) {
        if (name == null) return -1;
        try {
            Field field = c.getDeclaredField(name);
            return field.getInt(null);
        } catch (Exception e) {
            Timber.d("getResId: no %s in %s", name, c.getSimpleName());
            return -1;
        }
    }

    /**
     * The JSON array in assets/json/fileName; an empty array if the file is missing or is not an
     * array.
     */
    public static JSONArray getJsonFromAsset(Context context, String fileName) {
        String json = com.briritor.qbquran.Utils.getJsonFromAssets(context, fileName);
        if (json == null) return new JSONArray();
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            Timber.e(e, "getJsonFromAsset: %s", fileName);
            return new JSONArray();
        }
    }

    public static String getJsonFromAssets(Context context, String fileName) {
        return com.briritor.qbquran.Utils.getJsonFromAssets(context, fileName);
    }

    /**
     * Opens url in whatever app handles it, e.g. the browser.
     */
    public static void goLink(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "goLink: %s", url);
        }
    }

    /**
     * Bottom padding in px under the Arabic text, so marks below the last line are not clipped:
     * half the Arabic text size the readers use (18sp + the user's offset + 3sp).
     */
    public static int getArabicPaddingBottom(Context context) {
        int arabicSize = ContentUtils.ARABIC_TEXTSIZE_DEFAULT
                + com.briritor.qbquran.data.preference.QuranFontBasePreference.getQuranFontArabicSize(context) + 3;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, arabicSize / 2f,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The colour the context's theme gives attr.
     */
    public static int getColorFromAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    /**
     * A byte count for display: "512 B", "12.5 KB", "3.4 MB".
     */
    public static String calculateSmallFileSize(long size) {
        if (size < 1024) {
            return String.format(Static.DEFAULT_LOCALE, "%d B", size);
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Static.DEFAULT_LOCALE, "%.1f KB", kb);
        }
        return String.format(Static.DEFAULT_LOCALE, "%.1f MB", kb / 1024.0);
    }

    /**
     * The pages of a quran_log row (its JSON list of LogQuranPage) as a list that can be added to;
     * empty when json is null or unreadable.
     */
    public static List<LogQuranPage> convertQuranLogList(Context context, String json) {
        List<LogQuranPage> result = null;
        try {
            Type listType = new TypeToken<ArrayList<LogQuranPage>>() {}.getType();
            result = new Gson().fromJson(json, listType);
        } catch (Exception e) {
            Timber.e(e, "convertQuranLogList");
        }
        return result != null ? result : new ArrayList<>();
    }

    /**
     * Builds the share link for an item (e.g. type "tajwid" and the law's id) on behalf of userId
     * and hands it to listener. title names what is shared, for the log.
     */
    public static void shareInvitation(String type, String id, String userId,
                                       OnSuccessListener<ShortDynamicLink> listener, String title) {
        Uri link = Uri.parse(BuildConfig.BASE_URL).buildUpon()
                .appendPath("invitation")
                .appendQueryParameter("type", type)
                .appendQueryParameter("id", id)
                .appendQueryParameter("user_id", userId)
                .build();
        Timber.d("shareInvitation: %s %s", title, link);
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(link)
                .buildShortDynamicLink()
                .addOnSuccessListener(listener)
                .addOnFailureListener(e -> Timber.e(e, "shareInvitation: %s", title));
    }
}
