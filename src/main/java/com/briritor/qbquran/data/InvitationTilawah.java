/*
 * Describes a tilawah invitation, built by Gson from JSON keys, by the full constructor, or from a
 * Parcel. Identity and rule fields are final, and display fields have setters. The rule value is
 * kept as one string and read on demand. getRuleTotalPages reads it as a single count;
 * getRuleStartPage and getRuleEndPage read it as a start-end range. The four badge, banner-image
 * and join fields are never set by the public constructor. They hold values only when Gson or a
 * Parcel supplied them.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.Instant;

public class InvitationTilawah implements Parcelable {
    /**
     * String constants; this class never compares ruleType against RULE_RANGE or RULE_TOTAL
     * itself.
     */
    public static final String INVITATION_ID = "invitation_id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "desc";
    public static final String IMAGE = "image";
    public static final String AYAH = "ayah";
    public static final String SHARE_CONTENT = "share_content";
    public static final String RULE_RANGE = "range";
    public static final String RULE_TOTAL = "total";

    @SerializedName("_id")
    private final String id;
    @SerializedName("ayah")
    private final int ayah;
    @SerializedName("rule_type")
    private final String ruleType;
    /**
     * From the JSON key rule_value. The getters below read it either as a number like "20" or as a
     * range like "3-7".
     */
    @SerializedName("rule_value")
    private final String rulePage;
    @SerializedName("content")
    private final String shareContent;
    @SerializedName("donation_id")
    private final String donationId;
    @SerializedName("url")
    private final String urlAction;

    private String type;
    private String title;
    private String desc;
    @SerializedName("image")
    private String image;
    @SerializedName("banner_id")
    private String bannerId;
    @SerializedName("expired_at")
    private String endDate;
    @SerializedName("user_id")
    private String referral;
    @SerializedName("badge_image")
    private String badgeImage;
    @SerializedName("badge_description")
    private String badgeDescription;
    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("join_url")
    private String joinUrl;

    /**
     * Takes 14 values. badgeImage, badgeDescription, bannerImage and joinUrl are left null.
     */
    public InvitationTilawah(String id, String type, String title, String desc, String image, int ayah, String ruleType, String rulePage, String shareContent, String bannerId, String endDate, String referral, String donationId, String urlAction) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.ayah = ayah;
        this.ruleType = ruleType;
        this.rulePage = rulePage;
        this.shareContent = shareContent;
        this.bannerId = bannerId;
        this.endDate = endDate;
        this.referral = referral;
        this.donationId = donationId;
        this.urlAction = urlAction;
    }

    /**
     * Reads 18 values in exactly the order writeToParcel writes them. ayah is the sixth value and
     * the only int, so any reorder breaks every later field.
     */
    protected InvitationTilawah(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        desc = in.readString();
        image = in.readString();
        ayah = in.readInt();
        ruleType = in.readString();
        rulePage = in.readString();
        shareContent = in.readString();
        bannerId = in.readString();
        endDate = in.readString();
        referral = in.readString();
        donationId = in.readString();
        urlAction = in.readString();
        badgeImage = in.readString();
        badgeDescription = in.readString();
        bannerImage = in.readString();
        joinUrl = in.readString();
    }

    public static final Creator<InvitationTilawah> CREATOR = new Creator<InvitationTilawah>() {
        @Override
        public InvitationTilawah createFromParcel(Parcel in) {
            return new InvitationTilawah(in);
        }

        @Override
        public InvitationTilawah[] newArray(int size) {
            return new InvitationTilawah[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeInt(ayah);
        dest.writeString(ruleType);
        dest.writeString(rulePage);
        dest.writeString(shareContent);
        dest.writeString(bannerId);
        dest.writeString(endDate);
        dest.writeString(referral);
        dest.writeString(donationId);
        dest.writeString(urlAction);
        dest.writeString(badgeImage);
        dest.writeString(badgeDescription);
        dest.writeString(bannerImage);
        dest.writeString(joinUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAyah() {
        return ayah;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getRulePage() {
        return rulePage;
    }

    /**
     * Unlike the range getters, this has no catch. A null rulePage or a range like "3-7" throws
     * NumberFormatException.
     */
    public int getRuleTotalPages() {
        return Integer.parseInt(rulePage);
    }

    /**
     * Takes the text before the first '-', so "3-7" gives 3. A plain "20" gives 20, because split
     * returns the whole string. Null or non-numeric text gives 0.
     */
    public int getRuleStartPage() {
        try {
            String[] split = rulePage.split("-");
            return Integer.parseInt(split[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Takes the text after the first '-', so "3-7" gives 7. "20" has no second part, and the
     * caught index error returns 0, as null does.
     */
    public int getRuleEndPage() {
        try {
            String[] split = rulePage.split("-");
            return Integer.parseInt(split[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    /**
     * Same fallback as FloatingHomeButton.getExpiredAt. A numeric string like "1500" gives 1500L,
     * ISO-8601 text goes through Joda-Time, and anything else gives 0L.
     */
    public long getEndDate() {
        try {
            return Long.parseLong(endDate);
        } catch (Exception e) {
            try {
                Instant instant = Instant.parse(endDate);
                return instant.getMillis();
            } catch (Exception e1) {
                return 0L;
            }
        }
    }

    /**
     * Stores the raw string; it is parsed only when getEndDate is read.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDonationId() {
        return donationId;
    }

    public String getUrlAction() {
        return urlAction;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public String getBadgeDescription() {
        return badgeDescription;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getJoinUrl() {
        return joinUrl;
    }
}
