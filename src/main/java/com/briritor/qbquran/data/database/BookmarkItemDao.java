/*
 * Room queries over bookmark_item, most of them returning LiveData. Two queries join each bookmark
 * to its quran_ayah and quran_surah rows and map the result to QuranAyahBookmarkItem, exposing the
 * folder id as bookmark_id and the ayah row id as id_ayah. Insert uses REPLACE, and deletes clear
 * the whole table or a listed set of ids.
 */
package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookmarkItemDao {
    @Query("SELECT * FROM bookmark_item")
    LiveData<List<BookmarkItem>> getAllBookmarkItems();

    /**
     * The INNER JOINs drop any bookmark whose ayah or surah row has no match. Results follow ayah
     * id order, not bookmark creation time.
     */
    @Query("SELECT bookmark_item.id, quran_ayah .surah, quran_ayah .ayah, quran_ayah .arabic, quran_ayah .latin, quran_ayah .translate, quran_ayah .page, quran_ayah .juz, bookmark_item.folder_id as bookmark_id, quran_ayah .id as id_ayah, quran_surah.surah_name as surah_name  FROM bookmark_item INNER JOIN quran_ayah ON bookmark_item .ayah = quran_ayah.id  INNER JOIN quran_surah ON quran_ayah .surah = quran_surah.id  WHERE folder_id == :id ORDER BY quran_ayah .id ASC")
    LiveData<List<QuranAyahBookmarkItem>> getQuranAyahListByFolderID(int id);

    @Query("SELECT bookmark_item.id, quran_ayah .surah, quran_ayah .ayah, quran_ayah .arabic, quran_ayah .latin, quran_ayah .translate, quran_ayah .page, quran_ayah .juz, bookmark_item.folder_id as bookmark_id, quran_ayah .id as id_ayah, quran_surah.surah_name as surah_name  FROM bookmark_item INNER JOIN quran_ayah ON bookmark_item .ayah = quran_ayah.id  INNER JOIN quran_surah ON quran_ayah .surah = quran_surah.id  ORDER BY quran_ayah .id ASC")
    LiveData<List<QuranAyahBookmarkItem>> getQuranAyahListBookmark();

    @Query("SELECT * FROM bookmark_item WHERE id == :id")
    LiveData<BookmarkItem> getBookmarkItemById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookmarkItem bookmarkItem);

    @Query("SELECT * FROM bookmark_item WHERE folder_id == :id")
    LiveData<List<BookmarkItem>> getBookmarkItemsByFolderID(int id);

    @Query("DELETE FROM bookmark_item")
    void deleteAll();

    /**
     * Returns only items whose folder_id matches an existing bookmark_folder row, so items whose
     * folder was deleted are left out.
     */
    @Query("SELECT bookmark_item.*"+" FROM bookmark_item"+" INNER JOIN bookmark_folder ON bookmark_item .folder_id = bookmark_folder.id")

    LiveData<List<BookmarkItem>> getAllBookmarkItemsJoin();

    /**
     * An empty list means the ayah is not bookmarked in that folder. The entity declares no unique
     * index on folder and ayah, so more than one row can match.
     */
    @Query("SELECT *" +" FROM bookmark_item WHERE folder_id == :id AND ayah ==:ayah")
    LiveData<List<BookmarkItem>> getBookmarkItemsByFolderAndAyah(int id, int ayah);

    /**
     * Room expands the list into one bound parameter per element of the IN clause.
     */
    @Query("DELETE FROM bookmark_item WHERE id IN (:ids)")
    void deleteItemByListID(List<String> ids);
}
