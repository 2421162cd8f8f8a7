/*
 * Reads JSON text from the app's assets and converts prayer times, stored as "HH:mm" strings in a
 * PrayerTimes list, into numbers, strings or Calendars. Each converter picks an entry by list
 * index. It falls back to a default (0, "00:00" or null) instead of throwing when the entry or its
 * time is missing or malformed.
 */
package com.briritor.qbquran;

import android.content.Context;
import android.util.Log;

import com.briritor.qbquran.data.PrayerTimes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Utils {

  public static String getJsonFromAssets(Context context, String fileName) {
    try {
      InputStream is = context.getAssets().open("json/" + fileName);
      int size = is.available();

      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();

      return new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException e) {
      Log.e(Utils.class.getCanonicalName(), "getJsonFromAssets", e);
      // Any I/O failure is logged and gives null, so callers must check for it.
      return null;
    }
  }

  public static double prayerTimeValue(List<PrayerTimes> timeList, int type) {
    double result;
    try {
      // Only the colon becomes a dot, so "04:35" gives 4.35, with the minutes kept as two decimal
      // digits rather than a fraction of the hour.
      result = Double.parseDouble(timeList.get(type).getTime().replace(":", "."));
    } catch (Exception e) {
      result = 0;
    }
    return result;
  }

  public static double prayerTimeValue(List<PrayerTimes> timeList, int type, int minutesToAdd) {
    double result;
    try {
      final String time = timeList.get(type).getTime();
      String[] waktu = time.split(":");

      // Set the prayer time on today's date and apply the minute offset
      Calendar sekarang = Calendar.getInstance();
      sekarang.set(Calendar.HOUR_OF_DAY, Integer.parseInt(waktu[0]));
      sekarang.set(Calendar.MINUTE, Integer.parseInt(waktu[1]));
      sekarang.set(Calendar.SECOND, 0);
      // Calendar rolls over the hour and day, so 23:50 plus 20 gives 00.10, and the format then
      // drops the date.
      sekarang.add(Calendar.MINUTE, minutesToAdd);

      // Format as HH.mm and read it back as a number
      SimpleDateFormat sdf = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
      String result1 = sdf.format(sekarang.getTime());
      result = Double.parseDouble(result1);
    } catch (Exception e) {
      result = 0;
    }
    return result;
  }

  public static String formatPrayerTime(List<PrayerTimes> timeList, int type) {
    String result;
    try {
      result = timeList.get(type).getTime();
    } catch (Exception e) {
      result = "00:00";
    }
    return result;
  }

  /**
   * Changes and returns the caller's cal when it is non-null, and returns null if the entry is
   * missing or cannot be parsed.
   */
  public static Calendar prayerTimeCalendar(List<PrayerTimes> timeList, int type, Calendar cal) {
    Calendar result = null;
    try {
      final String time = timeList.get(type).getTime();
      String[] waktu = time.split(":");
      int h = Integer.parseInt(waktu[0]);
      int m = Integer.parseInt(waktu[1]);

      // Use the given calendar (or now) and set the prayer's hour and minute
      result = cal == null ? Calendar.getInstance() : cal;
      result.set(Calendar.HOUR_OF_DAY, h);
      result.set(Calendar.MINUTE, m);
      result.set(Calendar.SECOND, 0);
    } catch (Exception e) {
      Log.e(Utils.class.getCanonicalName(), e.getMessage(), e);
    }
    return result;
  }
}
