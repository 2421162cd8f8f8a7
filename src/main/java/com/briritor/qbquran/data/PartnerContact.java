/*
 * Carries a partner's phone, email and wa strings as a Parcelable; Partner writes it as one of its
 * nested parcelables.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerContact implements Parcelable {
    /**
     * Lets Android recreate a contact from a Parcel through the protected constructor.
     */
    public static final Creator<PartnerContact> CREATOR = new Creator<PartnerContact>() {
        @Override
        public PartnerContact createFromParcel(Parcel in) {
            return new PartnerContact(in);
        }

        @Override
        public PartnerContact[] newArray(int size) {
            return new PartnerContact[size];
        }
    };

    private String phone;

    private String email;

    private String wa;

    public PartnerContact(String phone, String email, String wa) {
        this.phone = phone;
        this.email = email;
        this.wa = wa;
    }

    protected PartnerContact(Parcel in) {
        // Fields are read as phone, email, wa, mirroring writeToParcel. Reordering either side
        // swaps the values on the receiving end, because a Parcel stores values by position.
        phone = in.readString();
        email = in.readString();
        wa = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWa() {
        return wa;
    }

    public void setWa(String wa) {
        this.wa = wa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(wa);
    }
}
