package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A folder of bookmarked ayahs. Serializable because BookmarkFolderCount, which extends it, is
 * passed as an Intent extra.
 */
@Entity(tableName = "bookmark_folder")
public class BookmarkFolder implements Serializable {
    /**
     * Leave id at 0 before insert so Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String name;

    /**
     * Cover image: a path or address Glide can load.
     */
    String image;

    @NonNull
    @ColumnInfo(name = "created_at")
    long createdAt;

    @NonNull
    @ColumnInfo(name = "updated_at")
    long updatedAt;

    @ColumnInfo(name = "bookmark_id_server")
    String bookmarkIdServer;

    public BookmarkFolder() {
    }

    /**
     * A new folder: updatedAt starts equal to createdAt.
     */
    @Ignore
    public BookmarkFolder(String name, long createdAt) {
        this.name = name;
        this.createdAt = createdAt;
        this.updatedAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBookmarkIdServer() {
        return bookmarkIdServer;
    }
}
