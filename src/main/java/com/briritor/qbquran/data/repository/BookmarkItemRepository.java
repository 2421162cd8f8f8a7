/*
 * Contract for bookmark-item storage. It offers LiveData queries for all items, by folder, by
 * folder and ayah, or by id. Writes return a Completable, so the work runs only on subscription
 * and the caller picks the thread.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.data.database.QuranAyahBookmarkItem;

import io.reactivex.Completable;

import java.util.List;

public interface BookmarkItemRepository {

    LiveData<List<BookmarkItem>> getAllBookmarkItems();

    LiveData<List<BookmarkItem>> getAllBookmarkItemsJoin();

    LiveData<List<BookmarkItem>> getAllBookmarkItemsByFolderID(int folderId);

    LiveData<List<BookmarkItem>> getAllBookmarkItemsByFolderAndAyah(int folderId, int ayahId);

    LiveData<List<QuranAyahBookmarkItem>> getQuranAyahListByFolderID(int folderId);

    LiveData<BookmarkItem> getBookmarkItemById(int id);

    LiveData<List<QuranAyahBookmarkItem>> getQuranAyahListBookmark();

    Completable insertOrReplace(BookmarkItem bookmarkItem);

    Completable deleteAll();

    /**
     * These ids are strings, while the single-item lookup above takes an int.
     */
    Completable deleteByListID(List<String> bookmarkId);
}
