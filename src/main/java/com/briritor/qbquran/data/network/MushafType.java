package com.briritor.qbquran.data.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briritor.qbquran.data.QuranDownload;

/**
 * One mushaf type granted by an api key ("mushafs" of ApiKeyAccess). status is the type label,
 * e.g. "INDONESIA TAJWID", the same value QuranDownload keeps as its status.
 */
public class MushafType implements Parcelable {

    public static final Parcelable.Creator<MushafType> CREATOR = new Parcelable.Creator<MushafType>() {
        @Override
        public MushafType createFromParcel(Parcel source) {
            return new MushafType(source);
        }

        @Override
        public MushafType[] newArray(int size) {
            return new MushafType[size];
        }
    };

    @SerializedName("status")
    private String status;

    @SerializedName("base_url")
    private String baseUrl;

    public MushafType() {
    }

    protected MushafType(Parcel in) {
        status = in.readString();
        baseUrl = in.readString();
    }

    public String getStatus() {
        return status;
    }

    /**
     * A new download record for this type, starting at page 1 with nothing downloaded, as
     * QuranImageActivity creates its " DARK" records.
     */
    public QuranDownload toQuranDownload() {
        return new QuranDownload(baseUrl, status, 1, 0, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(baseUrl);
    }
}
