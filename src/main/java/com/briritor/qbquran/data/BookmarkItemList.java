package com.briritor.qbquran.data;

import com.briritor.qbquran.data.database.QuranAyahBookmarkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One surah group of bookmarked ayahs, shown as an expandable row. The item list starts empty and
 * is filled and trimmed in place by the caller.
 */
public class BookmarkItemList {
    private final int surah;
    private final String title;
    private String subtitle;
    private final List<QuranAyahBookmarkItem> items = new ArrayList<>();
    /**
     * Starts false (collapsed). Only setExpanded changes it.
     */
    private boolean expanded;

    public BookmarkItemList(int surah, String title, String subtitle) {
        this.surah = surah;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getSurah() {
        return surah;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<QuranAyahBookmarkItem> getItems() {
        return items;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
