/*
 * Maps a bookmark record from the server JSON onto fields through Gson's SerializedName keys and
 * exposes them through getters. Only id, name, image and userId have setters; the other fields are
 * read-only once Gson fills them.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;
import com.briritor.qbquran.data.QuranBookmark;

import java.util.ArrayList;

public class BookmarkResponse {

    /**
     * Text id taken from the server's _id key, kept apart from the integer localId.
     */
    @SerializedName("_id")
    private String bookmarkIdServer;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("user_id")
    private String userId;

    /**
     * A primitive int, so it reads 0 when the JSON omits local_id. The same holds for totalAyah.
     */
    @SerializedName("local_id")
    private int localId;

    @SerializedName("total_ayah")
    private int totalAyah;

    /**
     * No default list is assigned, so this is null when the JSON has no quran key. Check it before
     * iterating.
     */
    @SerializedName("quran")
    private ArrayList<QuranBookmark> quranBookmarks;

    /**
     * Both timestamps are kept as raw strings, and this class does no parsing of them.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("modified_at")
    private String modifiedAt;

    public String getBookmarkIdServer() {
        return bookmarkIdServer;
    }

    public void setBookmarkIdServer(String bookmarkIdServer) {
        this.bookmarkIdServer = bookmarkIdServer;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<QuranBookmark> getQuranBookmarks() {
        return quranBookmarks;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public int getTotalAyah() {
        return totalAyah;
    }

    public int getLocalId() {
        return localId;
    }
}
