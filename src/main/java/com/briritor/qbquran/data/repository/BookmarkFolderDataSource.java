/*
 * Repository over the bookmark-folder DAO. Queries return the DAO's LiveData unchanged, so
 * observers see whatever the DAO publishes. Each write is wrapped in a Completable that does
 * nothing until someone subscribes.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderCount;
import com.briritor.qbquran.data.database.BookmarkFolderDao;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class BookmarkFolderDataSource implements BookmarkFolderRepository {

    private final BookmarkFolderDao bookmarkFolderDao;

    @Inject
    public BookmarkFolderDataSource(BookmarkFolderDao bookmarkFolderDao) {
        this.bookmarkFolderDao = bookmarkFolderDao;
    }

    @Override
    public LiveData<List<BookmarkFolder>> getAllBookmarkFolders() {
        return bookmarkFolderDao.getAllBookmarkFolders();
    }

    @Override
    public LiveData<List<BookmarkFolder>> getAllBookmarkFoldersDESC() {
        return bookmarkFolderDao.getAllBookmarkFoldersDESC();
    }

    @Override
    public LiveData<List<BookmarkFolderCount>> getAllBookmarkFoldersWithCount() {
        return bookmarkFolderDao.getAllBookmarkFoldersWithCount();
    }

    @Override
    public LiveData<BookmarkFolder> getBookmarkFolderById(int id) {
        return bookmarkFolderDao.getBookmarkFolderById(id);
    }

    @Override
    public Completable insertOrReplace(BookmarkFolder bookmarkFolder) {
        // fromAction holds back the DAO insert until subscription and runs it on the thread or
        // scheduler that subscribes, so the caller chooses the thread; a DAO exception reaches
        // onError instead of being thrown here.
        return Completable.fromAction(() -> bookmarkFolderDao.insert(bookmarkFolder));
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(() -> bookmarkFolderDao.deleteAll());
    }

    @Override
    public Completable updateFolder(BookmarkFolder bookmarkFolder) {
        return Completable.fromAction(() -> bookmarkFolderDao.updateFolder(bookmarkFolder));
    }

    @Override
    public Completable deleteByListID(List<String> bookmarkId) {
        // The id strings go to the DAO in one call, held back like the other writes.
        return Completable.fromAction(() -> bookmarkFolderDao.deleteFolderByListID(bookmarkId));
    }

}
