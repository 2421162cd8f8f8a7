/*
 * Holds three int values, surah, ayahId and total, for one entry of a qari download, and is
 * parcelled as part of QariDownload's typed list.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QariDownloadState implements Parcelable {
    private int surah;//Surah
    private int ayahId;
    private int total;

    public static final Creator<QariDownloadState> CREATOR = new Creator<QariDownloadState>() {
        @Override
        public QariDownloadState createFromParcel(Parcel source) {
            return new QariDownloadState(source);
        }

        @Override
        public QariDownloadState[] newArray(int size) {
            return new QariDownloadState[size];
        }
    };

    public QariDownloadState() {
    }

    /**
     * Reads surah, ayahId and total in the order writeToParcel writes them.
     */
    protected QariDownloadState(Parcel in) {
        this.surah = in.readInt();
        this.ayahId = in.readInt();
        this.total = in.readInt();
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public int getAyahId() {
        return ayahId;
    }

    public void setAyahId(int ayahId) {
        this.ayahId = ayahId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.surah);
        dest.writeInt(this.ayahId);
        dest.writeInt(this.total);
    }

    @Override
    public int hashCode() {
        // Returns Object's identity hash. Since equals is not overridden either, two states with
        // identical numbers still count as different keys in hash-based collections.
        return super.hashCode();
    }
}
