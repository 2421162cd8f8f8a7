/*
 * Callbacks through which BookmarkItemActivity receives a folder's ayahs and the outcome of adding
 * one.
 */
package com.briritor.qbquran.views.bookmark;

import com.briritor.qbquran.data.database.QuranAyahBookmarkItem;

import java.util.List;

public interface BookmarkItemView {
    void onLoadQuranAyahList(List<QuranAyahBookmarkItem> data);

    void onSuccessInsertOrReplaceBookmarkItem();

    void onErrorInsertOrReplaceBookmarkItem(String message);
}
