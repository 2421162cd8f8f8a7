/*
 * Represents a user profile that Gson fills from JSON. It extends StatusResponse, so one object
 * can also carry whatever status fields that base class declares. Most fields keep snake_case Java
 * names, so Gson maps them to matching JSON keys without annotations; only doaCount is renamed.
 * The object crosses Android component boundaries as a Parcelable, and the Parcel constructor must
 * read the same 19 values that writeToParcel writes, in the same order and with the same types.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briritor.qbquran.data.network.StatusResponse;

public class Profile extends StatusResponse implements Parcelable {
    /**
     * Android rebuilds profiles from parcels through this creator, which calls the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
    private int is_private;
    private int poin;
    private int quran_tajwid;
    private String name;
    private String photo;
    private String bio;
    private int banner;
    private String _id;
    private String email;
    private int view_count;
    private int appreciate_count;
    private int level;
    private int quran_tajwid_perkata;
    private String username;
    private int info;
    private String token;
    /**
     * These false defaults apply when the no-arg constructor runs and the JSON leaves the key out.
     */
    private boolean aliasing = false;

    private boolean verified = false;

    @SerializedName("doa_count")
    private int doaCount;

    /**
     * Empty constructor, so Gson and callers can create an instance and fill its fields
     * afterwards.
     */
    public Profile() {
    }

    /**
     * Reads in the same sequence that writeToParcel writes. The ints, strings and two flag bytes
     * must line up one for one, since a Parcel stores values by position with no names.
     */
    protected Profile(Parcel in) {
        this.is_private = in.readInt();
        this.poin = in.readInt();
        this.quran_tajwid = in.readInt();
        this.name = in.readString();
        this.photo = in.readString();
        this.bio = in.readString();
        this.banner = in.readInt();
        this._id = in.readString();
        this.email = in.readString();
        this.view_count = in.readInt();
        this.appreciate_count = in.readInt();
        this.level = in.readInt();
        this.quran_tajwid_perkata = in.readInt();
        this.username = in.readString();
        this.info = in.readInt();
        this.token = in.readString();
        this.aliasing = in.readByte() != 0;
        this.verified = in.readByte() != 0;
        this.doaCount = in.readInt();
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getView_count() {
        return view_count;
    }

    public int getAppreciate_count() {
        return appreciate_count;
    }

    public int getLevel() {
        return level;
    }

    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public int getPoin() {
        return poin;
    }

    public void setPoin(int poin) {
        this.poin = poin;
    }

    public int getQuran_tajwid() {
        return quran_tajwid;
    }

    public void setQuran_tajwid(int quran_tajwid) {
        this.quran_tajwid = quran_tajwid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public int getDoaCount() {
        return doaCount;
    }

    public void setDoaCount(int doaCount) {
        this.doaCount = doaCount;
    }

    public String get_id() {
        // Never returns null. A profile without an id, such as a freshly constructed one, reports
        // the literal "me" as its id.
        if (_id != null) {
            return _id;
        }

        return "me";
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getQuran_tajwid_perkata() {
        return quran_tajwid_perkata;
    }

    public void setQuran_tajwid_perkata(int quran_tajwid_perkata) {
        this.quran_tajwid_perkata = quran_tajwid_perkata;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getInfo() {
        return info;
    }

    public void setInfo(int info) {
        this.info = info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAliasing() {
        return aliasing;
    }

    public void setAliasing(boolean aliasing) {
        this.aliasing = aliasing;
    }

    /**
     * verified has no setter; it gets its value from deserialised JSON or from a parcel.
     */
    public boolean isVerified() {
        return verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_private);
        dest.writeInt(this.poin);
        dest.writeInt(this.quran_tajwid);
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeString(this.bio);
        dest.writeInt(this.banner);
        // Writes the raw field, not get_id(), so a null id stays null across the parcel, and
        // get_id() on the copy still falls back to "me".
        dest.writeString(this._id);
        dest.writeString(this.email);
        dest.writeInt(this.view_count);
        dest.writeInt(this.appreciate_count);
        dest.writeInt(this.level);
        dest.writeInt(this.quran_tajwid_perkata);
        dest.writeString(this.username);
        dest.writeInt(this.info);
        dest.writeString(this.token);
        // Each boolean is stored as one byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.aliasing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.doaCount);
    }
}
