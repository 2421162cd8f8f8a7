/*
 * Holds one participant's reading progress for an invitation, mapped to JSON keys through Gson's
 * SerializedName and passed between Android components as a Parcelable. Objects come either from
 * the public constructor or from a Parcel through CREATOR. The Parcel form carries all ten fields.
 * The read order in the Parcel constructor must match the write order in writeToParcel field for
 * field, or every later value is read from the wrong position.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InvitationTilawahProgress implements Parcelable {

    @SerializedName("invitation_id")
    private String invitationId;

    @SerializedName("type")
    private String type;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("count_page")
    private int countPage;

    @SerializedName("last_date")
    private long lastDate;

    @SerializedName("is_done")
    private boolean isDone;

    @SerializedName("is_share")
    private boolean isShare;

    /**
     * The referral field travels under the JSON key user_id, so a payload with user_id fills it
     * and serializing writes it back under that key.
     */
    @SerializedName("user_id")
    private String referral;

    /**
     * These two flags have no SerializedName, so Gson uses the field names isSent and isRedeem as
     * they stand; they also travel in the Parcel, last in order.
     */
    private boolean isSent;
    private boolean isRedeem;

    public InvitationTilawahProgress(
            String invitationId,
            String type,
            int lastPage,
            int countPage,
            long lastDate,
            boolean isDone,
            boolean isShare,
            String referral
    ) {
        this.invitationId = invitationId;
        this.type = type;
        this.lastPage = lastPage;
        this.countPage = countPage;
        this.lastDate = lastDate;
        this.isDone = isDone;
        this.isShare = isShare;
        this.referral = referral;
        // isSent and isRedeem are not parameters, so a freshly built object always starts unsent
        // and unredeemed whatever the other arguments are.
        this.isSent = false;
        this.isRedeem = false;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, two ints, one long, two flag
     * bytes, one string, then two more flag bytes. Any byte other than 0 reads back as true.
     */
    protected InvitationTilawahProgress(Parcel in) {
        invitationId = in.readString();
        type = in.readString();
        lastPage = in.readInt();
        countPage = in.readInt();
        lastDate = in.readLong();
        isDone = in.readByte() != 0;
        isShare = in.readByte() != 0;
        referral = in.readString();
        isSent = in.readByte() != 0;
        isRedeem = in.readByte() != 0;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getCountPage() {
        return countPage;
    }

    public void setCountPage(int countPage) {
        this.countPage = countPage;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public boolean isRedeem() {
        return isRedeem;
    }

    public void setRedeem(boolean redeem) {
        isRedeem = redeem;
    }

    public static final Creator<InvitationTilawahProgress> CREATOR = new Creator<InvitationTilawahProgress>() {
        @Override
        public InvitationTilawahProgress createFromParcel(Parcel in) {
            return new InvitationTilawahProgress(in);
        }

        @Override
        public InvitationTilawahProgress[] newArray(int size) {
            return new InvitationTilawahProgress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationId);
        dest.writeString(type);
        dest.writeInt(lastPage);
        dest.writeInt(countPage);
        dest.writeLong(lastDate);
        // Each boolean goes in as one byte, 1 for true and 0 for false, matching the != 0 checks
        // on the read side.
        dest.writeByte((byte) (isDone ? 1 : 0));
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeString(referral);
        dest.writeByte((byte) (isSent ? 1 : 0));
        dest.writeByte((byte) (isRedeem ? 1 : 0));
    }
}
