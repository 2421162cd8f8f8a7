/*
 * Holds a home-screen button read by Gson from JSON, with server keys mapped by @SerializedName.
 * It also carries local fields that track whether the button was shown and whether its banner was
 * saved. The nested ButtonType carries the action and can be parcelled together with its Donation.
 * ButtonType's url string also serves as JSON, which getData or getDataKhataman parse again on
 * every call. Expiry comes back in milliseconds and falls back to 0 when it cannot be read.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.joda.time.Instant;

import timber.log.Timber;

public class FloatingHomeButton {

    /**
     * Action type strings. Within this class only CARD is compared, in ButtonType.isPopup.
     */
    public static final String CARD = "card";
    public static final String BANNER = "banner";
    public static final String ARTICLE = "article";
    public static final String BOARD_IQD = "board_iqd";
    public static final String SHARE = "share";
    public static final String SLIDER = "slider";
    public static final String MOSQUE = "mosque";
    public static final String TILAWAH = "tilawah";
    public static final String KHATAMAN = "khataman";
    public static final String ZIKIR = "zikir";

    private String title;
    private String image;
    @SerializedName("_id")
    private String id;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("expired_at")
    private String expiredAt;
    @SerializedName("action")
    private ButtonType action;
    @SerializedName("display_after")
    private long displayAfter = 24 * 3600 * 1000; // stored in ms
    /**
     * Starts false on every new object and changes only through setDisplayed.
     */
    private boolean displayed = false;
    /**
     * Null or empty means isDownloaded returns false; any other text counts as downloaded.
     */
    private String bannerFileName;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * First tries expiredAt as a plain number of milliseconds, so "1500" returns 1500. If that
     * fails, it parses the text as an ISO-8601 instant with Joda-Time. If both fail, it returns
     * 0L, which a caller cannot tell apart from a real epoch value of zero.
     */
    public long getExpiredAt() {
        try {
            return Long.parseLong(expiredAt);
        } catch (Exception e) {
            try {
                Instant instant = Instant.parse(expiredAt);
                return instant.getMillis();
            } catch (Exception e1) {
                return 0L;
            }
        }
    }

    public ButtonType getAction() {
        return action;
    }

    public long getDisplayAfter() {
        return displayAfter;
    }

    public void setDisplayAfter(long displayAfter) {
        this.displayAfter = displayAfter;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isDownloaded() {
        return bannerFileName != null && !bannerFileName.isEmpty();
    }

    public String getBannerFileName() {
        return bannerFileName;
    }

    public void setBannerFileName(String bannerFileName) {
        this.bannerFileName = bannerFileName;
    }

    /**
     * Its fields are final, and the Parcel constructor is the only constructor here. When read as
     * FloatingHomeButton.action, Gson fills the fields from JSON.
     */
    public static class ButtonType implements Parcelable {
        private final String type;
        private final String url;
        private final String image;
        private final Donation donation;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering one side without
         * the other shifts every later value.
         */
        protected ButtonType(Parcel in) {
            type = in.readString();
            url = in.readString();
            image = in.readString();
            donation = in.readParcelable(Donation.class.getClassLoader());
        }

        public String getType() {
            return type;
        }

        /**
         * Every type other than "card" counts as a popup, compared ignoring case. So "Card" is not
         * a popup and "banner" is. A null type throws NullPointerException.
         */
        public boolean isPopup() {
            return !type.equalsIgnoreCase(CARD);
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public Donation getDonation() {
            return donation;
        }

        public static final Creator<ButtonType> CREATOR = new Creator<ButtonType>() {
            @Override
            public ButtonType createFromParcel(Parcel in) {
                return new ButtonType(in);
            }

            @Override
            public ButtonType[] newArray(int size) {
                return new ButtonType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(type);
            parcel.writeString(url);
            parcel.writeString(image);
            // The same flags are passed on, and the Donation's class loader is used on read; a
            // null donation is written and read back as null.
            parcel.writeParcelable(donation, i);
        }

        /**
         * Parses url as JSON into a new ActionData on every call, with no caching. Malformed JSON
         * is logged and gives null. A null url also gives null, because Gson returns null for null
         * input.
         */
        public ActionData getData() {
            ActionData result = null;
            try {
                Type classType = new TypeToken<ActionData>() {}.getType();
                result = new Gson().fromJson(url, classType);
            } catch (Exception e) {
                Timber.e(e);
            }
            return result;
        }

        /**
         * Same parsing as getData, but into Khataman; callers must know which shape the url holds,
         * since both read the same string.
         */
        public Khataman getDataKhataman() {
            Khataman result = null;
            try {
                Type classType = new TypeToken<Khataman>() {}.getType();
                result = new Gson().fromJson(url, classType);
            } catch (Exception e) {
                Timber.e(e);
            }
            return result;
        }
    }

    /**
     * Parcelable so it can travel inside ButtonType's parcel. The setters allow editing after it
     * is read.
     */
    public static class Donation implements Parcelable {
        private String id;
        private String logo;
        private String name;
        private String provider;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Five strings, read in the same order writeToParcel writes them.
         */
        protected Donation(Parcel in) {
            id = in.readString();
            logo = in.readString();
            name = in.readString();
            provider = in.readString();
            description = in.readString();
        }

        public static final Creator<Donation> CREATOR = new Creator<Donation>() {
            @Override
            public Donation createFromParcel(Parcel in) {
                return new Donation(in);
            }

            @Override
            public Donation[] newArray(int size) {
                return new Donation[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(logo);
            dest.writeString(name);
            dest.writeString(provider);
            dest.writeString(description);
        }
    }

    /**
     * JSON target for getData. The key "type" maps to quranType and "action_extra" maps to
     * extraId.
     */
    public static class ActionData {
        @SerializedName("_id")
        private String id;
        @SerializedName("action_extra")
        private String extraId;
        @SerializedName("type")
        private String quranType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExtraId() {
            return extraId;
        }

        public void setExtraId(String extraId) {
            this.extraId = extraId;
        }

        public String getQuranType() {
            return quranType;
        }

        public void setQuranType(String quranType) {
            this.quranType = quranType;
        }

    }
}
