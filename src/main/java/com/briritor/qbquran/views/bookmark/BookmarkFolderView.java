/*
 * Callbacks a bookmark folder presenter uses to hand back query results and the outcome of
 * inserting a folder or an item. Load callbacks receive lists, and insert failures receive a
 * message string.
 */
package com.briritor.qbquran.views.bookmark;

import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderCount;
import com.briritor.qbquran.data.database.BookmarkItem;

import java.util.List;

public interface BookmarkFolderView {

    void onCheckAyah(List<BookmarkItem> quranAyahBookmarkItemList);

    void onLoadBookmarkFolder(List<BookmarkFolder> bookmarkFolderList);

    void onLoadBookmarkFolderWithCount(List<BookmarkFolderCount> bookmarkFolderList);

    void onSuccessInsertOrReplaceBookmark(BookmarkFolder folder);

    void onErrorInsertOrReplaceBookmark(String msg);

    void onSuccessInsertOrReplaceBookmarkItem();

    void onErrorInsertOrReplaceBookmarkItem(String msg);
}
