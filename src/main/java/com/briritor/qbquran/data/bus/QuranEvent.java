/*
 * Parcelable event naming an Action, with an optional page number or a shared QuranAyah. Each
 * constructor sets the action and at most one of those two, leaving pageNum at 0 or shareData
 * null. writeToParcel stores the action's ordinal, then pageNum, then shareData, and the Parcel
 * constructor reads them back in that same order.
 */
package com.briritor.qbquran.data.bus;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.briritor.qbquran.data.database.QuranAyah;

public class QuranEvent implements Parcelable {
    public enum Action { PAGE_TURN, DOWNLOAD, SHARE, SHOW_LOGIN }

    public Action action;
    public int pageNum;
    public QuranAyah shareData;

    public QuranEvent(@NonNull Action action) {
        this.action = action;
    }

    public QuranEvent(@NonNull Action action, @NonNull QuranAyah shareData) {
        this.action = action;
        this.shareData = shareData;
    }

    public QuranEvent(@NonNull Action action, int pageNum) {
        this.action = action;
        this.pageNum = pageNum;
    }

    protected QuranEvent(Parcel in) {
        // The action is restored from its ordinal. Reordering or inserting Action constants
        // therefore changes which action an already written parcel decodes to.
        action = Action.values()[in.readInt()];
        pageNum = in.readInt();
        shareData = in.readParcelable(QuranAyah.class.getClassLoader());
    }

    public static final Creator<QuranEvent> CREATOR = new Creator<QuranEvent>() {
        @Override
        public QuranEvent createFromParcel(Parcel in) {
            return new QuranEvent(in);
        }

        @Override
        public QuranEvent[] newArray(int size) {
            return new QuranEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(action.ordinal());
        parcel.writeInt(pageNum);
        parcel.writeParcelable(shareData, i);
    }
}
