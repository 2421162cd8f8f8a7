/*
 * Holds an API key grant read from JSON by Gson through the SerializedName keys, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so the two must change together. getExpiredDate turns the
 * stored text date into a Date on every call; text that does not match the yyyy/MM/dd pattern is
 * logged and yields null.
 */
package com.briritor.qbquran.data.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ApiKeyAccess implements Parcelable{

    public static final Parcelable.Creator<ApiKeyAccess> CREATOR = new Creator<ApiKeyAccess>() {
        @Override
        public ApiKeyAccess createFromParcel(Parcel source) {
            return new ApiKeyAccess(source);
        }

        @Override
        public ApiKeyAccess[] newArray(int size) {
            return new ApiKeyAccess[size];
        }
    };

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("name")
    private String name;

    @SerializedName("password")
    private String password;

    @SerializedName("expired_date")
    private String expiredDateStr;

    /**
     * Starts as an empty list, so it is not null after the no-argument constructor even when the
     * JSON omits the mushafs key.
     */
    @SerializedName("mushafs")
    private ArrayList<MushafType> mushafTypeList = new ArrayList<>();

    public ApiKeyAccess() {
    }

    /**
     * Reads five strings and then the list in the same order writeToParcel writes them. Reordering
     * either side shifts values into the wrong fields without any error.
     */
    protected ApiKeyAccess(Parcel in) {
        apiKey = in.readString();
        appId = in.readString();
        name = in.readString();
        password = in.readString();
        expiredDateStr = in.readString();
        mushafTypeList = in.createTypedArrayList(MushafType.CREATOR);
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExpiredDateStr() {
        return expiredDateStr;
    }

    public void setExpiredDateStr(String expiredDateStr) {
        this.expiredDateStr = expiredDateStr;
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter is shared between threads. The
     * expected layout is four-digit year, month and day separated by slashes. Any text in another
     * layout fails to parse, is logged, and the method returns null, so callers must handle a null
     * Date.
     */
    public Date getExpiredDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        Date expiredDate = null;
        try {
            expiredDate = dateFormat.parse(expiredDateStr);
        } catch (ParseException e) {
            Timber.e(e, "error parsing mushaf access expired date %s", expiredDateStr);
        }
        return expiredDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<MushafType> getMushafTypeList() {
        return mushafTypeList;
    }

    public void setMushafTypeList(ArrayList<MushafType> mushafTypeList) {
        this.mushafTypeList = mushafTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(apiKey);
        parcel.writeString(appId);
        parcel.writeString(name);
        parcel.writeString(password);
        parcel.writeString(expiredDateStr);
        // Written last to match createTypedArrayList in the Parcel constructor. MushafType must
        // itself be Parcelable and expose a CREATOR.
        parcel.writeTypedList(mushafTypeList);
    }
}
