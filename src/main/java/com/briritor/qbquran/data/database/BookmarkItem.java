/*
 * Room entity for bookmark_item, one row per bookmark, linking a folder id to an ayah id with a
 * creation timestamp and an optional server-side id. Gson serialized names mirror the column
 * names. Room builds instances through the no-argument constructor and sets fields directly, while
 * the @Ignore constructors are for application code.
 */
package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "bookmark_item")
public class BookmarkItem {
    /**
     * Room generates the id on insert when it is 0, so new items should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @SerializedName("folder_id")
    @NonNull
    @ColumnInfo(name = "folder_id")
    int folderId;

    /**
     * Holds the quran_ayah row id rather than a verse number within a surah, because
     * BookmarkItemDao joins it against quran_ayah.id.
     */
    @SerializedName("ayah")
    @NonNull
    int ayah;

    @SerializedName("created_at")
    @NonNull
    @ColumnInfo(name = "created_at")
    long createdAt;

    /**
     * Has no SerializedName, so Gson uses the field name bookmarkIdServer; the value is null when
     * the item is built with the three-argument constructor.
     */
    @ColumnInfo(name = "bookmark_id_server")
    private String bookmarkIdServer;

    public BookmarkItem() {
    }


    @Ignore
    public BookmarkItem(int folderId, int ayah, long createdAt) {
        this.folderId = folderId;
        this.ayah = ayah;
        this.createdAt = createdAt;
    }
    @Ignore
    public BookmarkItem(int folderId, int ayah, long createdAt, String bookmarkIdServer) {
        this.folderId = folderId;
        this.ayah = ayah;
        this.createdAt = createdAt;
        this.bookmarkIdServer = bookmarkIdServer;
    }

    public String getBookmarkIdServer() {
        return bookmarkIdServer;
    }

    public void setBookmarkIdServer(String bookmarkIdServer) {
        this.bookmarkIdServer = bookmarkIdServer;
    }

    @NonNull
    public int getId() {
        return id;
    }

    public void setId(@NonNull int id) {
        this.id = id;
    }

    @NonNull
    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(@NonNull int folderId) {
        this.folderId = folderId;
    }

    @NonNull
    public int getAyah() {
        return ayah;
    }

    public void setAyah(@NonNull int ayah) {
        this.ayah = ayah;
    }

    @NonNull
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(@NonNull long createdAt) {
        this.createdAt = createdAt;
    }
}
