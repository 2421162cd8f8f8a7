/*
 * Contract for bookmark-folder storage. Queries return LiveData to observe. Changes return a
 * Completable, which does its work only once subscribed, so the caller picks the thread.
 */
package com.briritor.qbquran.data.repository;

import androidx.lifecycle.LiveData;

import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderCount;

import io.reactivex.Completable;

import java.util.List;

public interface BookmarkFolderRepository {

    LiveData<List<BookmarkFolder>> getAllBookmarkFolders();

    LiveData<List<BookmarkFolder>> getAllBookmarkFoldersDESC();

    LiveData<List<BookmarkFolderCount>> getAllBookmarkFoldersWithCount();

    LiveData<BookmarkFolder> getBookmarkFolderById(int id);

    Completable insertOrReplace(BookmarkFolder bookmarkFolder);

    Completable deleteAll();

    Completable updateFolder(BookmarkFolder bookmarkFolder);

    Completable deleteByListID(List<String> bookmarkId);
}
