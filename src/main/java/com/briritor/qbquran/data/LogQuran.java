/*
 * Records one Quran reading session for upload: the Quran type, the pages read, location, app
 * platform and version, start and end times, a local status and an optional invitation id. The
 * first constructor leaves createdDate and invitationId null and createdAt 0, while the second
 * sets all three. endedAt changes only through setEndedAt, and status and invitationId are the
 * other mutable fields.
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogQuran {

    @SerializedName("quran_type")
    private final String quranType;

    @Expose
    @SerializedName("pages")
    private final List<LogQuranPage> pages;


    @Expose(serialize = false, deserialize = false)
    @SerializedName("created_date")
    private String createdDate;

    @Expose
    @SerializedName("location")
    private final LocationLogQuran location;

    @Expose
    @SerializedName("app_os")
    private final
    String osType;;

    @Expose
    @SerializedName("app_version")
    private final int appVersion;

    @Expose(serialize = false, deserialize = false)
    @SerializedName("started_at")
    private long createdAt;

    @SerializedName("ended_at")
    private long endedAt;

    @Expose(serialize = false, deserialize = false)
    private String status;

    @SerializedName("invitation_id")
    private String invitationId;

    public LogQuran(String quranType, List<LogQuranPage> pages, LocationLogQuran location, String osType, int appVersion, String status) {
        this.quranType = quranType;
        this.pages = pages;
        this.location = location;
        this.osType = osType;
        this.appVersion = appVersion;
        this.status = status;
    }

    public LogQuran(String quranType, List<LogQuranPage> pages, String createdDate, LocationLogQuran location, String osType, int appVersion, String status, long createdAt, String invitationId) {
        this.quranType = quranType;
        this.pages = pages;
        this.createdDate = createdDate;
        this.createdAt = createdAt;
        this.location = location;
        this.osType = osType;
        this.appVersion = appVersion;
        this.status = status;
        this.invitationId = invitationId;
    }

    public String getQuranType() {
        return quranType;
    }

    public List<LogQuranPage> getPages() {
        return pages;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public LocationLogQuran getLocation() {
        return location;
    }

    public String getOsType() {
        return osType;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

}
