/*
 * Maps Quran display types to short codes and back, builds download URLs for page images, page
 * mapping JSON and per-ayah audio, and builds the local file paths where those downloads are
 * stored. The path helpers choose storage by Android version. Above Q they use app-specific
 * external directories. Otherwise they use a fixed folder under the external storage root, created
 * on demand. Audio can go to a second storage volume when the user preference asks for it and one
 * is mounted. List positions map to page, surah or juz numbers in reverse order.
 */
package com.briritor.qbquran.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.briritor.qbquran.data.preference.UserPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * DEFAULT_LOCALE, used unqualified in the format calls below, comes through the Static interface.
 */
public class ContentUtils implements Static {
    public static final int TEXTSIZE_DEFAULT = 14;
    public static final int ARABIC_TEXTSIZE_DEFAULT = 18;

    /**
     * Reading modes for getActualPosition; any value other than MODE_SURAH or MODE_JUZ is treated
     * as page mode.
     */
    public static final int MODE_SURAH = 0;
    public static final int MODE_PAGE = 1;
    public static final int MODE_JUZ = 2;

    /**
     * The match is exact and case-sensitive, and null or any unlisted name, including "INDONESIA",
     * yields "id"; for example "PER KATA" gives "kata2".
     */
    public static String getQuranTypeCode(String quranType) {
        String status = "id";
        if (quranType != null) {
            if (quranType.equals("MADINAH TAJWID")) {
                status = "md_tajwid";
            } else if (quranType.equals("MADINAH")) {
                status = "md";
            } else if (quranType.equals("INDONESIA TAJWID")) {
                status = "id_tajwid";
            } else if (quranType.equals("PER KATA")) {
                status = "kata2";
            } else if (quranType.equals("PER KATA TAJWID")) {
                status = "kata2_tajwid";
            } else if (quranType.equals("PER AYAT")) {
                status = "font_ayat";
            }
        }
        return status;
    }

    /**
     * Inverse of getQuranTypeCode, so "id" and any unknown code give "INDONESIA"; a null code
     * throws NullPointerException.
     */
    public static String convertQuranTypeCode(String code) {
        String type = "INDONESIA";
        if (code.equals("md_tajwid")) {
            type = "MADINAH TAJWID";
        } else if (code.equals("md")) {
            type = "MADINAH";
        } else if (code.equals("id_tajwid")) {
            type = "INDONESIA TAJWID";
        } else if (code.equals("kata2")) {
            type = "PER KATA";
        } else if (code.equals("kata2_tajwid")) {
            type = "PER KATA TAJWID";
        } else if (code.equals("font_ayat")) {
            type = "PER AYAT";
        }
        return type;
    }

    /**
     * Only the three TAJWID types count here; the match ignores case, unlike getQuranTypeCode, and
     * null input throws.
     */
    public static boolean hasDarkMode(String quranType) {
        return quranType.equalsIgnoreCase("INDONESIA TAJWID")
                || quranType.equalsIgnoreCase("MADINAH TAJWID")
                || quranType.equalsIgnoreCase("PER KATA TAJWID");

    }

    /**
     * A null baseUrl falls back to a built-in host, and the page is zero-padded to three digits:
     * MADINAH, night, page 5 gives base + "/md_dark/005.png".
     */
    public static String getQuranImageUrl(String baseUrl, String quranType, boolean isNight, int page) {
        String url = baseUrl != null ? baseUrl : "https://source.content.example";
        url += "/" + getQuranTypeCode(quranType)  + (isNight ? "_dark" : "") + String.format(DEFAULT_LOCALE, "/%03d.png", page);

        return url;
    }

    /**
     * Mapping files have no night variant: MADINAH, page 5 gives base + "/md_mapping/005.json".
     */
    public static String getQuranMappingUrl(String baseUrl, String quranType, int page) {
        String url = baseUrl != null ? baseUrl : "https://source.content.example";
        url += "/" + getQuranTypeCode(quranType) + String.format(DEFAULT_LOCALE, "_mapping/%03d.json", page);

        return url;
    }

    /**
     * Surah and ayat are each padded to three digits and joined, so qari "q", surah 2, ayat 255
     * gives base + "/q/002255.mp3".
     */
    public static String getAudioUrl(String baseUrl, String qari, int surah, int ayat) {
        String url = baseUrl != null ? baseUrl : "https://murotal.content.example";
        url += String.format(DEFAULT_LOCALE, "/%s/%03d%03d.mp3", qari, surah, ayat);

        return url;
    }

    public static String getAzanUrl(String baseUrl, String azan) {
        String url = baseUrl != null ? baseUrl : "https://azan.content.example";
        url += String.format("/%s.mp3", azan);

        return url;
    }

    public static String getAuthorization(Context context) throws IllegalAccessException {
        UserPreference.getContentKey(context);
        String auth = "";
        auth = "Basic " + Base64.encodeToString("CONTENT_USER:CONTENT_PASSWORD".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        return auth;
    }

    /**
     * User "u" and pass "p" encode "u:p" to give "Basic dTpw"; NO_WRAP keeps the Base64 text on
     * one line so the header value has no line breaks.
     */
    public static String encodeBasicAuth(String user, String pass) {
        String strTemp = String.format("%s:%s", user, pass);
        String strAuth = Base64.encodeToString(strTemp.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        return String.format("Basic %s", strAuth);
    }

    // untuk Urutan page list dan actual page kebalikan
    public static int getActualPage(int position) {
        // Position 0 maps to page 604 and position 603 to page 1.
        return 604 - position;
    }

    // untuk Urutan surah list dan actual surah kebalikan
    public static int getActualSurah(int position) {
        // Position 0 gives surah 114 and position 113 gives surah 1.
        return 114 - position;
    }

    // untuk Urutan juz list dan actual juz kebalikan
    public static int getActualJuz(int position) {
        // Position 0 gives juz 30 and position 29 gives juz 1.
        return 30 - position;
    }

    public static int getActualPosition(int mode, int position) {
        switch (mode) {
            case MODE_SURAH:
                return getActualSurah(position);
            case MODE_JUZ:
                return getActualJuz(position);
            // MODE_PAGE and any unknown mode both use the page mapping.
            default:
                return getActualPage(position);
        }
    }

    public static String getContentFileName(Context context, String quranType, boolean usingNightMode, int page) {
        File folder = Objects.requireNonNull(context).getExternalFilesDir("/.images");
        assert folder != null;
        // The type and an optional " DARK" come before "_PAGE", with no extension: MADINAH, night,
        // page 7 gives "<folder>/MADINAH DARK_PAGE_007".
        return String.format(DEFAULT_LOCALE, "%s/" + quranType + (usingNightMode ? " DARK" : "") + "_PAGE_%03d", folder.getAbsolutePath(), page);
    }

    public static String getMappingFileName(Context context, String quranType, int page) {
        File folder = Objects.requireNonNull(context).getExternalFilesDir("/.json");
        assert folder != null;
        // MADINAH, page 5 gives "<folder>/MADINAH_005.json", kept in a folder apart from the page
        // images.
        return String.format(DEFAULT_LOCALE, "%s/" + quranType + "_%03d.json", folder.getAbsolutePath(), page);
    }

    public static String getAudioFileName(Context context, String qari, int surah, int ayat) {
        File folder = getFolderAudio(context);
        // Uses the same folder choice as getFolderAudio, so the path follows the storage
        // preference; qari "q", 2:255 gives "q_002255.mp3".
        return String.format("%s/%s_%03d%03d.mp3", folder.getAbsolutePath(), qari, surah, ayat);
    }

    public static List<File> getFilesAudio(Context context, String qari) {
        List<File> result = new ArrayList<>();
        File[] files = getFolderAudio(context).listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                String fileName = file.getName();
                // This is a prefix match, so a qari whose name begins another qari's name also
                // collects that qari's files, as do azan or zikir files whose names start with it.
                if (fileName.startsWith(qari)) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * Counts only day-mode pages, because dark files put " DARK" before "_PAGE" and do not match
     * the prefix.
     */
    public static int getTotalFileContent(Context context, String quranType) {
        File folder = Objects.requireNonNull(context).getExternalFilesDir("/.images");
        return getTotalFileStartWith(folder, quranType + "_PAGE");
    }

    private static int getTotalFileStartWith(File folder, String name) {
        // The folder must exist as a directory: otherwise listFiles returns null and the loop
        // throws NullPointerException.
        File[] files = folder.listFiles();
        int count = 0;
        for (File file : files) {
            String fileName = file.getName();
            if (fileName.startsWith(name)) {
                count++;
            }
        }
        return count;
    }

    // storage location
    // 0 internal
    // 1 sdcard
    public static File getFolderAudio(Context context) {
        // A saved value of 1 drops to 0 when no second volume is mounted; the overload below also
        // checks availability for any positive value.
        int location = UserPreference.getAudioStorageLocation(context);
        if (location == 1) {
            if (!isSDCardAvailable(context))
                location = 0;
        }
        return getFolderAudio(context, location);
    }

    // storage location
    // 0 internal
    // 1 sdcard
    public static File getFolderAudio(Context context, int location) {
        String filepath;
        if (location > 0 && isSDCardAvailable(context)) {
            // The location indexes the array from getExternalFilesDirs, where 1 is the second
            // volume; a value past the array end throws ArrayIndexOutOfBoundsException.
            filepath = ContextCompat.getExternalFilesDirs(context, "audio")[location].getAbsolutePath();
        } else {
            // On versions after Q the shared storage path is never used, and the app-specific
            // directory is returned as is.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                File folder = context.getExternalFilesDir("/.audio");
                assert folder != null;
                return folder;
            }
            filepath = Environment.getExternalStorageDirectory().getPath() + "/Qbest/audio";
        }
        File folder = new File(filepath);
        // mkdirs also creates missing parent folders, and its result is ignored.
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    public static String getAzanFileName(Context context, String azan) {
        File folder = getFolderAudio(context);
        return String.format("%s/%s.mp3", folder.getAbsolutePath(), azan);
    }

    public static String getZikirFileName(Context context, String zikir) {
        File folder = getFolderAudio(context);
        // The zikir name is used as the whole file name, and no extension is appended, unlike
        // getAzanFileName.
        return String.format("%s/%s", folder.getAbsolutePath(), zikir);
    }

    public static String getDownloadFileName(Context context, String path, String url) {
        // path names a subfolder of the app-specific external files directory, and the last URL
        // segment becomes the file name.
        File folder = Objects.requireNonNull(context).getExternalFilesDir(path);
        assert folder != null;
        return String.format(DEFAULT_LOCALE, "%s/%s", folder.getAbsolutePath(), getFileName(url));
    }

    public static String getExternalDownloadFileName(Context context, String url) {
        File folder = getFolderDownload(context);
        return String.format(DEFAULT_LOCALE, "%s/%s", folder.getAbsolutePath(), getFileName(url));
    }

    public static File getFolderDownload(Context context) {
        // Above Q this is the app's external cache directory, which the system may clear;
        // otherwise it is a shared download folder created on demand.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File folder = context.getExternalCacheDir();
            assert folder != null;
            return folder;
        }
        String filepath = Environment.getExternalStorageDirectory().getPath() + "/Qbest/download";
        File folder = new File(filepath);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    public static String getThemeFileName(Context context, String path) {
        File folder = Objects.requireNonNull(context).getExternalFilesDir("/.theme");
        assert folder != null;
        return String.format(DEFAULT_LOCALE, "%s/%s", folder.getAbsolutePath(), path);
    }

    public static String getDonaturFileName(Context context, String from, String to) {
        File folder = getFolderDownload(context);
        // from and to are inserted as given: from "a", to "b" gives "DONATUR_a_b.csv".
        return String.format("%s/DONATUR_%s_%s.csv", folder.getAbsolutePath(), from, to);
    }

    public static String getReferralFileName(Context context, String from, String to) {
        File folder = getFolderDownload(context);
        return String.format("%s/REFERRAL_%s_%s.csv", folder.getAbsolutePath(), from, to);
    }

    /**
     * Returns the text between the last '/' and the last '.', so "x/y/003.png" gives "003". With
     * no dot, or a dot before the last slash, the end index is below the start and substring
     * throws StringIndexOutOfBoundsException.
     */
    public static String getBaseName(String fileName) {
        int startIndex = fileName.lastIndexOf("/");
        int endIndex = fileName.lastIndexOf(".");

        return fileName.substring(startIndex + 1, endIndex);
    }

    /**
     * Returns everything after the last '/', or the whole string when there is none; a query
     * string stays attached, so "h/a/b.mp3?x=1" gives "b.mp3?x=1".
     */
    public static String getFileName(String url) {
        int startIndex = url.lastIndexOf("/");

        return url.substring(startIndex + 1);
    }

    public static Uri getBitmapUri(Context context, Bitmap bmp)
    {
        Uri bmpUri = null;
        try
        {
            // The millisecond timestamp makes calls in different milliseconds write separate
            // files.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_"+ System.currentTimeMillis() +".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 70 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        }
        catch (IOException e)
        {
            Timber.e(e);
        }
        return bmpUri;
    }

    public static boolean isSDCardAvailable(Context context) {
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        // Index 0 is primary storage, and a non-null index 1 means a second volume is mounted,
        // which is what location 1 means in getFolderAudio.
        return files.length > 1 && files[0] != null && files[1] != null;
    }
}
