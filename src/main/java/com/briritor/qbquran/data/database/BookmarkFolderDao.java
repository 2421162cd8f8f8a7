/*
 * Room data-access interface for the bookmark_folder table, whose implementation Room generates.
 * Reads return LiveData, including one query that counts each folder's bookmark_item rows. The
 * void methods insert, update and delete rows.
 */
package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BookmarkFolderDao {
    @Query("SELECT * FROM bookmark_folder")
    LiveData<List<BookmarkFolder>> getAllBookmarkFolders();

    /**
     * LEFT JOIN keeps folders that have no items, and count(bookmark_item.id) skips the NULL ids
     * those rows produce, so an empty folder reports 0 rather than 1.
     */
    @Query("SELECT bookmark_folder.*, count(bookmark_item .id) as count FROM bookmark_folder LEFT JOIN bookmark_item ON bookmark_item .folder_id = bookmark_folder.id GROUP BY bookmark_folder .id")
    LiveData<List<BookmarkFolderCount>> getAllBookmarkFoldersWithCount();

    @Query("SELECT * FROM bookmark_folder ORDER BY created_at DESC")
    LiveData<List<BookmarkFolder>> getAllBookmarkFoldersDESC();

    @Query("SELECT * FROM bookmark_folder WHERE id == :id")
    LiveData<BookmarkFolder> getBookmarkFolderById(int id);

    /**
     * REPLACE removes any existing row with the same primary key before inserting, so re-inserting
     * a folder overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookmarkFolder bookmarkFolder);

    @Update
    void updateFolder(BookmarkFolder bookmarkFolder);

    @Query("DELETE FROM bookmark_folder")
    void deleteAll();

    @Query("DELETE FROM bookmark_folder WHERE id IN (:ids)")
    void deleteFolderByListID(List<String> ids);
}
