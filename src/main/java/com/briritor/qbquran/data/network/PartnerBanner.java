/*
 * Banner record parsed from JSON by Gson and passed between Android components as a Parcelable.
 * Four strings are written and read in one fixed order: action, description, slot, img.
 * writeToParcel and the Parcel constructor must be edited together.
 */
package com.briritor.qbquran.data.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PartnerBanner implements Parcelable {
    public static final Creator<PartnerBanner> CREATOR = new Creator<PartnerBanner>() {
        @Override
        public PartnerBanner createFromParcel(Parcel source) {
            return new PartnerBanner(source);
        }

        @Override
        public PartnerBanner[] newArray(int size) {
            return new PartnerBanner[size];
        }
    };
    @SerializedName("action")
    private String action;
    @SerializedName("description")
    private String description;
    @SerializedName("slot")
    private String slot;
    /**
     * The JSON key is url, but the value is exposed as img through getImg.
     */
    @SerializedName("url")
    private String img;

    /**
     * No-argument constructor for Gson and for plain creation; every field starts as null.
     */
    public PartnerBanner() {
    }

    protected PartnerBanner(Parcel in) {
        this.action = in.readString();
        this.description = in.readString();
        this.slot = in.readString();
        this.img = in.readString();
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public String getSlot() {
        return slot;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so fields missing from the JSON come through the round
        // trip as null.
        dest.writeString(this.action);
        dest.writeString(this.description);
        dest.writeString(this.slot);
        dest.writeString(this.img);
    }
}
