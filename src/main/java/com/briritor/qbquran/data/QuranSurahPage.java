/*
 * Pairs a QuranSurah with a page number and an expand flag. The constructor sets only the surah
 * and the page, so isExpand starts false until setExpand is called.
 */
package com.briritor.qbquran.data;

import com.briritor.qbquran.data.database.QuranSurah;

public class QuranSurahPage {
    private QuranSurah surah;
    private int page;
    private boolean isExpand;

    public QuranSurahPage(QuranSurah surah, int page) {
        this.surah = surah;
        this.page = page;
    }

    public QuranSurah getSurah() {
        return surah;
    }

    public void setSurah(QuranSurah surah) {
        this.surah = surah;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
