/*
 * Describes a reading campaign: title, images, colour, time window, duration, sponsor link, level
 * and an optional donation, with JSON keys set by SerializedName. Every field is final and the
 * only constructor reads from a Parcel, so instances come from deserialization or from CREATOR and
 * are read through the getters. isAvailable is the one method with logic, checking the current
 * time against the end of the window.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Khataman implements Parcelable {

    // type kegiatan
    public static final String FLEXI = "flexi";
    public static final String FIXED = "fixed";

    // level khatam
    public static final String GOLD_LEVEL = "gold";
    public static final String SILVER_LEVEL = "silver";

    /**
     * The id travels under the JSON key _id; title, type, duration and level have no
     * SerializedName and use their field names as keys. Nothing in this class compares type or
     * level with the constants above.
     */
    @SerializedName("_id")
    private final String id;
    private final String title;
    private final String type;
    @SerializedName("image_banner")
    private final String imgBanner;
    @SerializedName("image_logo")
    private final String imgLogo;
    @SerializedName("image_square")
    private final String imgSquare;
    @SerializedName("image_popup")
    private final String imgPopup;
    @SerializedName("base_color")
    private final String bgColor;
    /**
     * dateFrom and dateTo come from the JSON keys from and to; isAvailable compares dateTo
     * directly with System.currentTimeMillis, so it is taken as epoch milliseconds.
     */
    @SerializedName("from")
    private final long dateFrom;
    @SerializedName("to")
    private final long dateTo;
    private final int duration;
    @SerializedName("url_sponsor")
    private final String urlAction;
    private final String level;
    private final FloatingHomeButton.Donation donation;

    /**
     * Field order here must mirror writeToParcel. The donation is read last, with the Donation
     * class loader, so that its own CREATOR can be found.
     */
    protected Khataman(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        imgBanner = in.readString();
        imgLogo = in.readString();
        imgSquare = in.readString();
        imgPopup = in.readString();
        bgColor = in.readString();
        dateFrom = in.readLong();
        dateTo = in.readLong();
        duration = in.readInt();
        urlAction = in.readString();
        level = in.readString();
        donation = in.readParcelable(FloatingHomeButton.Donation.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImgBanner() {
        return imgBanner;
    }

    public String getImgLogo() {
        return imgLogo;
    }

    public String getImgSquare() {
        return imgSquare;
    }

    public String getImgPopup() {
        return imgPopup;
    }

    public String getBgColor() {
        return bgColor;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public long getDateTo() {
        return dateTo;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrlAction() {
        return urlAction;
    }

    public String getLevel() {
        return level;
    }

    /**
     * True while now is at or before dateTo, including the exact end millisecond. dateFrom is not
     * checked, so a window that has not opened yet also counts as available.
     */
    public boolean isAvailable() {
        long now = System.currentTimeMillis();
        return now <= dateTo;
    }

    public FloatingHomeButton.Donation getDonation() {
        return donation;
    }

    public static final Creator<Khataman> CREATOR = new Creator<Khataman>() {
        @Override
        public Khataman createFromParcel(Parcel in) {
            return new Khataman(in);
        }

        @Override
        public Khataman[] newArray(int size) {
            return new Khataman[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeString(imgBanner);
        parcel.writeString(imgLogo);
        parcel.writeString(imgSquare);
        parcel.writeString(imgPopup);
        parcel.writeString(bgColor);
        parcel.writeLong(dateFrom);
        parcel.writeLong(dateTo);
        parcel.writeInt(duration);
        parcel.writeString(urlAction);
        parcel.writeString(level);
        // writeParcelable accepts null, so a campaign with no donation round-trips with donation
        // still null.
        parcel.writeParcelable(donation, i);
    }
}
