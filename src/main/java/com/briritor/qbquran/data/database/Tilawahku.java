/*
 * Room entity for the tilawahku table that can also be carried in a Parcel between screens. Room
 * builds rows through the no-argument constructor, while the Parcel constructor and writeToParcel
 * carry the same nine fields in the same order. TilawahkuDao.insert reads getPembatasId to decide
 * whether an earlier row for the same ribbon is deleted first.
 */
package com.briritor.qbquran.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A ribbon (pembatas) placed on a page, or, with pembatasId 0, the "last read" mark.
 */
@Entity(tableName = "tilawahku")
public class Tilawahku implements Parcelable {
    /**
     * Left at 0 before insert so Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    String name;

    /**
     * Mushaf type code, e.g. "id_tajwid" or "font_ayat" (see ContentUtils.getQuranTypeCode).
     */
    @ColumnInfo(name = "type_quran")
    String typeQuran;

    /**
     * Id of the ribbon in pembatas_list.json; 0 marks a "last read" row.
     */
    @NonNull
    @ColumnInfo(name = "pembatas_id")
    int pembatasId;

    @NonNull
    int surah;

    @NonNull
    int ayah;

    @NonNull
    int page;

    /**
     * Epoch milliseconds as text.
     */
    @ColumnInfo(name = "post_date")
    String postDate;

    @ColumnInfo(name = "pembatas_id_server")
    String pembatasIdServer;

    public Tilawahku() {
    }

    /**
     * Read order must match writeToParcel.
     */
    @Ignore
    protected Tilawahku(Parcel in) {
        // Ints and strings are read in exactly the sequence written; one swap shifts every later
        // field onto the wrong value.
        id = in.readInt();
        name = in.readString();
        typeQuran = in.readString();
        pembatasId = in.readInt();
        surah = in.readInt();
        ayah = in.readInt();
        page = in.readInt();
        postDate = in.readString();
        pembatasIdServer = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances; newArray sizes typed
     * arrays.
     */
    public static final Creator<Tilawahku> CREATOR = new Creator<Tilawahku>() {
        @Override
        public Tilawahku createFromParcel(Parcel in) {
            return new Tilawahku(in);
        }

        @Override
        public Tilawahku[] newArray(int size) {
            return new Tilawahku[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeQuran() {
        return typeQuran;
    }

    public void setTypeQuran(String typeQuran) {
        this.typeQuran = typeQuran;
    }

    public int getPembatasId() {
        return pembatasId;
    }

    public void setPembatasId(int pembatasId) {
        // Setting 0 makes this a last-read mark, which TilawahkuDao.insert adds without deleting
        // any earlier ribbon row.
        this.pembatasId = pembatasId;
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written too, so an unparcelled row keeps its key and a REPLACE insert
        // overwrites it instead of adding one.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(typeQuran);
        dest.writeInt(pembatasId);
        dest.writeInt(surah);
        dest.writeInt(ayah);
        dest.writeInt(page);
        dest.writeString(postDate);
        dest.writeString(pembatasIdServer);
    }
}
