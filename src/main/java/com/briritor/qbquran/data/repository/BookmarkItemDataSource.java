/*
 * Repository over the bookmark-item DAO. LiveData queries go straight to the DAO. Each write
 * becomes a Completable that calls the DAO only when subscribed and sends any DAO exception to
 * onError.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.database.QuranAyahBookmarkItem;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class BookmarkItemDataSource implements BookmarkItemRepository {

    private final BookmarkItemDao bookmarkItemDao;

    @Inject
    public BookmarkItemDataSource(BookmarkItemDao bookmarkItemDao) {
        this.bookmarkItemDao = bookmarkItemDao;
    }

    @Override
    public LiveData<List<BookmarkItem>> getAllBookmarkItems() {
        return bookmarkItemDao.getAllBookmarkItems();
    }

    @Override
    public LiveData<List<BookmarkItem>> getAllBookmarkItemsJoin() {
        return bookmarkItemDao.getAllBookmarkItemsJoin();
    }

    @Override
    public LiveData<List<BookmarkItem>> getAllBookmarkItemsByFolderID(int folderId) {
        return bookmarkItemDao.getBookmarkItemsByFolderID(folderId);
    }

    @Override
    public LiveData<List<BookmarkItem>> getAllBookmarkItemsByFolderAndAyah(int folderId, int ayahId) {
        // Both ids go to the DAO unchanged. The result is a list, so it can hold several items for
        // one folder and ayah pair.
        return bookmarkItemDao.getBookmarkItemsByFolderAndAyah(folderId, ayahId);
    }

    /**
     * Unlike the queries above, this returns QuranAyahBookmarkItem rows for the folder, a separate
     * type from BookmarkItem.
     */
    @Override
    public LiveData<List<QuranAyahBookmarkItem>> getQuranAyahListByFolderID(int folderId) {
        return bookmarkItemDao.getQuranAyahListByFolderID(folderId);
    }

    @Override
    public LiveData<BookmarkItem> getBookmarkItemById(int id) {
        return bookmarkItemDao.getBookmarkItemById(id);
    }

    @Override
    public LiveData<List<QuranAyahBookmarkItem>> getQuranAyahListBookmark() {
        return bookmarkItemDao.getQuranAyahListBookmark();
    }

    @Override
    public Completable insertOrReplace(BookmarkItem bookmarkItem) {
        // Held back like the other writes: nothing is inserted until the Completable is
        // subscribed.
        return Completable.fromAction(() -> bookmarkItemDao.insert(bookmarkItem));
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> bookmarkItemDao.deleteAll());
    }

    @Override
    public Completable deleteByListID(List<String> bookmarkId) {
        return Completable.fromAction(() -> bookmarkItemDao.deleteItemByListID(bookmarkId));
    }

}
