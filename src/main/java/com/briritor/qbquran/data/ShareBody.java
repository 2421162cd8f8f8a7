/*
 * Carries the fields of a share record for Gson: a content type, a channel, content text, a
 * location point, a city and an optional reference id. The two constructors differ only in refId,
 * and the shorter one leaves it null. Every field has a setter, so any of them can be changed
 * after construction.
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.SerializedName;

public class ShareBody {

    /**
     * Each constant is a plain string, and nothing checks contentType against them. A constant's
     * name does not always match its value; for example, AYAH is "ayat" and DZIKIR is "zikir".
     */
    public static final String INVITE = "invite";
    public static final String CHALLENGE = "challenge";
    public static final String AYAH = "ayat";
    public static final String PROFILE = "profil";
    public static final String INFO = "info";
    public static final String DONATION = "donasi";
    public static final String BOOKMARK = "bookmark";
    public static final String BANNER = "banner";
    public static final String GROUP_INVITE = "group_invite";
    public static final String POSTING = "posting";
    public static final String GROUP_POSTING = "group_posting";
    public static final String MOSQUE = "mosque";
    public static final String ARTICLE_CALENDAR = "article_calendar";
    public static final String CHANNEL = "sosmed";
    public static final String KEBAIKAN = "kebaikan";
    public static final String CARD = "card";
    public static final String DOA = "doa";
    public static final String DZIKIR = "zikir";
    public static final String TAJWID = "tajwid";
    public static final String DOA_USER = "doa_user";

    /**
     * Gson writes and reads this field under the JSON key "content_type". The unannotated fields,
     * such as channel and city, use their Java field names as keys.
     */
    @SerializedName("content_type")
    private String contentType;
    private String channel;
    private String content;
    private LocationPoint location;
    private String city;
    /**
     * Serialized under the key "ref_id". It stays null when the five-argument constructor is used,
     * and by default Gson leaves null fields out of the JSON it writes.
     */
    @SerializedName("ref_id")
    private String refId;

    /**
     * Sets every field except refId, which stays null.
     */
    public ShareBody(String contentType, String channel, String content, LocationPoint location, String city) {
        this.contentType = contentType;
        this.channel = channel;
        this.content = content;
        this.location = location;
        this.city = city;
    }

    public ShareBody(String contentType, String channel, String content, LocationPoint location, String city
            , String refId) {
        this.contentType = contentType;
        this.channel = channel;
        this.content = content;
        this.location = location;
        this.city = city;
        this.refId = refId;
    }

    public LocationPoint getLocation() {
        return location;
    }

    public void setLocation(LocationPoint location) {
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
