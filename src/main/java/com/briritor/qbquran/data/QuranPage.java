/*
 * Carries a page number, a title and an int mode for one Quran page entry, and is Parcelable so it
 * can be passed between Android components.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QuranPage implements Parcelable {

    /**
     * Android uses this creator to rebuild a QuranPage from a Parcel through the protected
     * constructor.
     */
    public static final Creator<QuranPage> CREATOR = new Creator<QuranPage>() {
        @Override
        public QuranPage createFromParcel(Parcel source) {
            return new QuranPage(source);
        }

        @Override
        public QuranPage[] newArray(int size) {
            return new QuranPage[size];
        }
    };
    private int page;

    private String title;

    private int mode;

    public QuranPage(int page, String title, int mode) {
        this.page = page;
        this.title = title;
        this.mode = mode;
    }

    protected QuranPage(Parcel in) {
        // The order page, title, mode must match writeToParcel exactly, since parcel values are
        // read by position.
        this.page = in.readInt();
        this.title = in.readString();
        this.mode = in.readInt();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeString(this.title);
        dest.writeInt(this.mode);
    }
}
