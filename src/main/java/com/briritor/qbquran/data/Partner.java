/*
 * Holds a partner record that Gson decodes from JSON and that is passed between Android components
 * as a Parcelable. Fields with @SerializedName take their value from a differently named JSON key,
 * and the rest use their own names as keys. The created and expired timestamps stay as raw strings
 * and are turned into epoch milliseconds only when read; that value feeds isExpired, and isExpired
 * feeds isValidToShare. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, or every later field is read into the wrong slot.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briritor.qbquran.data.network.PartnerBanner;
import com.briritor.qbquran.data.network.PartnerFeature;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Instant;

public class Partner implements Parcelable {
    /**
     * Android uses this to rebuild a Partner from a Parcel; it hands the work to the protected
     * Parcel constructor.
     */
    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    @SerializedName("_id")
    private String id;

    private String code;

    private String name;

    @SerializedName("base_color")
    private String baseColor;

    @SerializedName("auto_activation")
    private boolean autoActivation;

    @SerializedName("features")
    private PartnerFeature feature;

    private int duration;

    private String created;

    private String expired;

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("join_url")
    private String joinUrl;

    /** Slider expect on sharing */
    private String slider;

    private List<PartnerBanner> banners;

    private PartnerContact contact;

    /**
     * Builds a partner from local values rather than JSON. id, groupId, joinUrl, slider and
     * contact stay null, no feature is set and auto activation is off, so isValidToShare returns
     * false for such an object until a premium feature and a slider are supplied.
     */
    public Partner(String code, String name, String baseColor, int duration, String created, String expire, List<PartnerBanner> banners) {
        this.code = code;
        this.name = name;
        this.baseColor = baseColor;
        this.feature = null;
        this.autoActivation = false;
        this.banners = banners;
        this.duration = duration;
        this.created = created;
        this.expired = expire;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Banners go into a fresh ArrayList
     * because readList fills an existing list instead of returning one.
     */
    protected Partner(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        baseColor = in.readString();
        autoActivation = in.readByte() != 0;
        feature = in.readParcelable(PartnerFeature.class.getClassLoader());
        banners = new ArrayList<>();
        in.readList(banners, PartnerBanner.class.getClassLoader());
        duration = in.readInt();
        created = in.readString();
        expired = in.readString();
        groupId = in.readString();
        joinUrl = in.readString();
        slider = in.readString();
        contact = in.readParcelable(PartnerContact.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(String baseColor) {
        this.baseColor = baseColor;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @return date as long in milisecond
     */
    public long getCreated() {
        // Accepts either epoch milliseconds written as digits or a timestamp that Joda Instant can
        // parse, such as ISO-8601. For example, "1500" yields 1500 directly, while a text
        // timestamp fails parseLong and falls through to the Instant branch.
        try {
            return Long.parseLong(created);
        } catch (Exception ignored) {
            try {
                Instant instan = Instant.parse(created);
                return instan.getMillis();
            } catch (Exception e) {
            }
        }

        // Null, empty or unparseable values end here as 0, which isExpired treats as no expiry.
        return 0;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /** @return Date as long in milisecond */
    public long getExpired() {
        // Uses the same two-step parse as getCreated: numeric milliseconds first, then a Joda
        // Instant string, otherwise 0.
        try {
            return Long.parseLong(expired);
        } catch (Exception ignored) {
            try {
                Instant instan = Instant.parse(expired);
                return instan.getMillis();
            } catch (Exception e) {
            }
        }

        return 0;
    }

    public List<PartnerBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<PartnerBanner> banners) {
        this.banners = banners;
    }

    public boolean isAutoActivation() {
        return autoActivation;
    }

    public void setAutoActivation(boolean autoActivation) {
        this.autoActivation = autoActivation;
    }

    public PartnerFeature getFeature() {
        return feature;
    }

    public void setFeature(PartnerFeature feature) {
        this.feature = feature;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getSlider() {
        return slider;
    }

    public void setSlider(String slider) {
        this.slider = slider;
    }

    public boolean isValidToShare() {
        // All four conditions must hold. For example, a premium, unexpired partner with an empty
        // slider string still returns false.
        return !isExpired() && feature != null && feature.isPremium() && slider != null && !slider.isEmpty();
    }

    public boolean isExpired() {
        long exp = getExpired();
        // A value of 0 from a missing or unparseable expiry counts as never expired. Otherwise the
        // partner is expired once the stored milliseconds are earlier than the current clock.
        return exp > 0 && exp < (new Date().getTime());
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public PartnerBanner getBanner(String slot) {
        if (banners == null || banners.size() == 0) {
            return null;
        }

        PartnerBanner bannerTmp = null;
        // Linear scan that keeps the first banner whose slot equals the argument, so duplicate
        // slots resolve to the earliest entry. Each banner's slot must be non-null because equals
        // is called on it.
        for (PartnerBanner tmp : banners) {
            if (tmp.getSlot().equals(slot)) {
                bannerTmp = tmp;
                break;
            }
        }
        return bannerTmp;
    }

    public PartnerContact getContact() {
        return contact;
    }

    public void setContact(PartnerContact contact) {
        this.contact = contact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(baseColor);
        // The boolean travels as a single byte, 1 for true, and is decoded with != 0 on read.
        dest.writeByte((byte) (autoActivation ? 1 : 0));
        dest.writeParcelable(feature, flags);
        dest.writeList(banners);
        dest.writeInt(duration);
        dest.writeString(created);
        dest.writeString(expired);
        dest.writeString(groupId);
        dest.writeString(joinUrl);
        dest.writeString(slider);
        dest.writeParcelable(contact, flags);
    }
}
