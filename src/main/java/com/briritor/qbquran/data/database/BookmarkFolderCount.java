package com.briritor.qbquran.data.database;

import androidx.room.Ignore;

import java.io.Serializable;

/**
 * A folder with the number of its items, as BookmarkFolderDao.getAllBookmarkFoldersWithCount
 * returns it; selected is list state only.
 */
public class BookmarkFolderCount extends BookmarkFolder implements Serializable {
    int count;

    @Ignore
    boolean selected;

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
