/*
 * Checks helpers in Utils and ContentUtils: two ways of counting days between millisecond times,
 * splitting a UTF-8 text file into lines, finding a drawable id by name, and building content URLs
 * whose zero-padded numbers must stay ASCII under an Arabic default locale.
 */
package com.briritor.qbquran.helper;

import static org.junit.Assert.assertEquals;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Utils members the screens rest on: day counts (khataman and invitation rules), reading a
 * downloaded tafsir file, finding ribbon art by name and the content URLs the downloads fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest extends HostTest {

    /**
     * clear() zeroes seconds and milliseconds, so only day, hour and minute within one fixed month
     * vary; the time is taken in the default zone.
     */
    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void calendarDaysAndWholeDays() {
        // Calendar days, whatever the hours.
        assertEquals(1, Utils.countDaysFrom(at(9, 23, 0), at(10, 1, 0)));
        assertEquals(0, Utils.countDaysFrom(at(10, 0, 0), at(10, 23, 59)));
        // Day 10 at 01:00 to day 13 at 00:30 spans three calendar days but less than three full
        // days, so getDaysLeft below gives 2.
        assertEquals(3, Utils.countDaysFrom(at(10, 1, 0), at(13, 0, 30)));
        assertEquals(-2, Utils.countDaysFrom(at(12, 8, 0), at(10, 20, 0)));

        // Whole 24-hour periods, rounded down.
        assertEquals(0, Utils.getDaysLeft(at(9, 23, 0), at(10, 1, 0)));
        assertEquals(1, Utils.getDaysLeft(at(9, 23, 0), at(10, 23, 0)));
        assertEquals(2, Utils.getDaysLeft(at(10, 1, 0), at(13, 0, 30)));
        // Day 12 at 08:00 back to day 10 at 20:00 is minus 36 hours; the half day is dropped
        // toward zero, giving -1 where countDaysFrom gives -2.
        assertEquals(-1, Utils.getDaysLeft(at(12, 8, 0), at(10, 20, 0)));
    }

    @Test
    public void tafsirFileLinesAndDrawablesByName() throws Exception {
        File file = temp.newFile("tafsir.txt");
        java.nio.file.Files.write(file.toPath(),
                "1|1|Dengan nama Allah\r\n1|2|Segala puji\n\n1|3|Maha Pengasih – رحمن".getBytes("UTF-8"));
        assertEquals(Arrays.asList("1|1|Dengan nama Allah", "1|2|Segala puji", "", "1|3|Maha Pengasih – رحمن"),
                Utils.getLinesFile(file.getPath()));

        assertEquals(R.drawable.pembatas_2, Utils.getResId("pembatas_2", R.drawable.class));
        assertEquals(R.drawable.thumb_pembatas_5, Utils.getResId("thumb_pembatas_5", R.drawable.class));
        // Surahs without header art: the adapter skips a negative id.
        assertEquals(-1, Utils.getResId("a2_1", R.drawable.class));
        assertEquals(-1, Utils.getResId(null, R.drawable.class));
    }

    @Test
    public void contentUrlsKeepAsciiDigitsOnAnArabicDevice() {
        Locale before = Locale.getDefault();
        // Under an Arabic locale, locale-aware number formatting can write Arabic-Indic digits,
        // yet the URLs must still read 007 and 002255.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertEquals("https://source.content.example/md_dark/007.png", ContentUtils.getQuranImageUrl(null, "MADINAH", true, 7));
            assertEquals("https://source.content.example/md_mapping/007.json", ContentUtils.getQuranMappingUrl(null, "MADINAH", 7));
            assertEquals("https://murotal.content.example/qari1/002255.mp3", ContentUtils.getAudioUrl(null, "qari1", 2, 255));
        } finally {
            // Restored in finally so that a failure here does not leak the locale into later
            // tests.
            Locale.setDefault(before);
        }
    }
}
