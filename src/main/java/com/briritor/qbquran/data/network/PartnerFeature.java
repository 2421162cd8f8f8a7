/*
 * Feature flags for a partner, built in code rather than from JSON and passed as a Parcelable.
 * premium is an int fixed at construction, while mosque and allowExit can be changed afterwards.
 * Each boolean travels as a single byte after the int.
 */
package com.briritor.qbquran.data.network;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerFeature implements Parcelable {

    public static final Creator<PartnerFeature> CREATOR = new Creator<PartnerFeature>() {
        @Override
        public PartnerFeature createFromParcel(Parcel source) {
            return new PartnerFeature(source);
        }

        @Override
        public PartnerFeature[] newArray(int size) {
            return new PartnerFeature[size];
        }
    };
    /**
     * isPremium is true only for the value 1. A value of 0, 2 or any other number counts as not
     * premium, while getPremium still returns the raw number.
     */
    private final int premium;
    /**
     * When an instance comes from the int constructor, mosque defaults to true and allowExit to
     * false.
     */
    private boolean mosque = true;
    private boolean allowExit = false;

    public PartnerFeature(int premium) {
        this.premium = premium;
    }

    protected PartnerFeature(Parcel in) {
        this.premium = in.readInt();
        // A byte of 1 means true, and any other byte reads as false. The order of the int, then
        // the mosque byte, then the allowExit byte must match writeToParcel.
        this.mosque = in.readByte() == 1;
        this.allowExit = in.readByte() == 1;
    }

    public int getPremium() {
        return premium;
    }

    public boolean isPremium(){
        return premium == 1;
    }

    public boolean isMosque() {
        return mosque;
    }

    public void setMosque(boolean mosque) {
        this.mosque = mosque;
    }

    public boolean isAllowExit() {
        return allowExit;
    }

    public void setAllowExit(boolean allowExit) {
        this.allowExit = allowExit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.premium);
        dest.writeByte((byte) (mosque ? 1 : 0));
        dest.writeByte((byte) (allowExit ? 1 : 0));
    }
}
