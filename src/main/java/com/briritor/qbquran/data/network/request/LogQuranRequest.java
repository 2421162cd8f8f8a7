/*
 * Carries one reading-session log as a Gson request body: the constructor sets all ten values, and
 * the getters only read them back, so no value changes after creation. Each field's JSON key comes
 * from its @SerializedName, not from the Java name, so createdAt is sent as started_at and osType
 * as app_os.
 */
package com.briritor.qbquran.data.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briritor.qbquran.data.LocationPoint;
import com.briritor.qbquran.data.LogQuranPage;

import java.util.List;

public class LogQuranRequest {
    @SerializedName(value = "quran_type")
    private final String quranType;
    @Expose
    @SerializedName(value = "pages")
    private final List<LogQuranPage> pages;
    @Expose
    @SerializedName(value = "location")
    private final LocationPoint location;
    @SerializedName(value = "city")
    private final String city;
    @Expose
    @SerializedName(value = "app_os")
    private final String osType;
    @Expose
    @SerializedName(value = "app_version")
    private final int appVersion;
    @SerializedName(value = "started_at")
    private final long createdAt;
    @SerializedName(value = "ended_at")
    private final long endedAt;
    @SerializedName(value = "invitation_id")
    private final String invitationId;
    @SerializedName(value = "user_id")
    private final String userId;


    public LogQuranRequest(String quranType, List<LogQuranPage> pages, LocationPoint location, String city, String osType, int appVersion, long createdAt, long endedAt, String invitationId, String userId) {
        this.quranType = quranType;
        // The list reference is stored as passed, not copied, so items the caller adds or removes
        // before serialization still end up in the body.
        this.pages = pages;
        this.location = location;
        this.city = city;
        this.osType = osType;
        this.appVersion = appVersion;
        this.createdAt = createdAt;
        this.endedAt = endedAt;
        this.invitationId = invitationId;
        this.userId = userId;
    }

    public String getQuranType() {
        return quranType;
    }

    public List<LogQuranPage> getPages() {
        return pages;
    }

    public LocationPoint getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getOsType() {
        return osType;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getUserId() {
        return userId;
    }
}
