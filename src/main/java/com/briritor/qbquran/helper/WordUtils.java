/*
 * Text helpers for search and display. sanitizeKeywords splits a query on whitespace and drops
 * blanks and any word that isAdverb lists. colorizeIfExist wraps every case-insensitive occurrence
 * of the given needles in bold colored HTML, then passes the result to Utils.displayHTML. The
 * other methods stand alone and share no state.
 */
package com.briritor.qbquran.helper;

import android.text.Spanned;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordUtils {
    /**
     * Example: " Dan rahmat yang luas" splits into "", "Dan", "rahmat", "yang", "luas"; the empty
     * token and the listed words are dropped, giving ["rahmat", "luas"]. Empty or all-blank input
     * returns an empty array.
     */
    public static String[] sanitizeKeywords(String keyword) {
        List<String> result = new ArrayList<>();
        String[] keywords = keyword.split("\\s+");
        if (keywords.length > 0)
            for (int i = 0; i < keywords.length; i++) {
                if (!(keywords[i].trim().isEmpty() || isAdverb(keywords[i]))) {
                    result.add(keywords[i]);
                }
            }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Compares the word, ignoring case, against 24 fixed words; punctuation attached to a word, as
     * in "dan,", prevents a match.
     */
    public static boolean isAdverb(String word) {
        String advs[] = new String[]{
                "yang", "dengan", "secara", "agar", "untuk", "supaya", "karena", "hingga", "sehingga",
                "sampai", "di", "ke", "dari", "pada", "kepada", "tetapi", "namun", "oleh", "jika",
                "mungkin", "kecuali", "hanya", "dan", "atau"};
        boolean found = false;
        for (String adv : advs) {
            if (adv.equalsIgnoreCase(word)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * A null needle adds no group but still advances the color index, so needles {"rahmat", null,
     * "allah"} with colors {"red", "blue"} give groupColors [red, red].
     */
    public static Spanned colorizeIfExist(String target, String[] needles, String[] colors) {
        int index = 0;
        StringBuilder regex = new StringBuilder();
        List<String> groupColors = new ArrayList<>();
        for (int i = 0; i < needles.length; i++) {
            if (needles[i] != null) {
                // Pattern.quote makes the needle match literally. Each needle gets its own group,
                // so the color can be found from the group that matched.
                if (regex.length() > 0) regex.append('|');
                regex.append('(').append(Pattern.quote(needles[i])).append(')');
                groupColors.add(colors[index]);
            }
            // cycle through the colors when there are more needles than colors
            if (index + 1 >= colors.length) {
                index = 0;
            } else {
                index++;
            }
        }
        if (regex.length() > 0) {
            // (?i) ignores case, and the text is put back as it was found, so its casing is kept
            // inside the tags. All needles are matched in one pass over the original text.
            Matcher matcher = Pattern.compile("(?i)" + regex).matcher(target);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                // Exactly one group is non-null per match, and group n belongs to the n-th
                // non-null needle, hence groupColors.get(group - 1); when two needles match at the
                // same position, the earlier one wins.
                int group = 1;
                while (matcher.group(group) == null) group++;
                matcher.appendReplacement(buffer, Matcher.quoteReplacement("<strong><font color='" + groupColors.get(group - 1) + "'>" + matcher.group() + "</font></strong>"));
            }
            target = matcher.appendTail(buffer).toString();
        }
        return Utils.displayHTML(target);
    }

    public static String validateUrl(String target) {
        if (target == null || target.isEmpty()) return null;

        if (!target.startsWith("http://") && !target.startsWith("https://"))
            target = "http://" + target;

        if (Patterns.WEB_URL.matcher(target).matches())
            return target;
        else
            return null;
    }

    /**
     * "Ali 'Imran" becomes "aliimran", so spellings that differ only in case, spaces, hyphens or
     * apostrophes compare equal.
     */
    public static String sanitizeSurah(String str) {
        String result = str.toLowerCase().trim();
        result = result.replace(" ", "");
        result = result.replace("-", "");
        result = result.replace("'", "");

        return result;
    }

    /**
     * Each run of ASCII letters gets an upper-case first letter and a lower-case rest, so
     * "AL-fatihah" becomes "Al-Fatihah"; other characters are copied unchanged.
     */
    public static String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * ("bismillah", 4) gives "bism"; a string no longer than maxChar is returned whole.
     */
    public static String getStringMax(String string, int maxChar) {
        int idx = string.length();
        if (string.length() > maxChar) {
            idx = maxChar;
        }
        return string.substring(0, idx);
    }
}
