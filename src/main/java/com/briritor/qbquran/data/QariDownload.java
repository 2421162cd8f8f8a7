/*
 * Describes one qari's downloadable audio: a display name, a code, a base URL, a secured flag, a
 * list of QariDownloadState entries and a totalAudio counter. It is Parcelable, so the whole
 * group, including the nested state list, can be handed between Android components. The Parcel
 * constructor and writeToParcel cover name, code, baseUrl, secured and the state list, in that
 * order.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QariDownload implements Parcelable {
    private String name;
    private String code;
    private String baseUrl;
    private boolean secured;
    private List<QariDownloadState> qariDownloadState;
    private int totalAudio;

    /**
     * totalAudio is not a parameter; it starts at 0 until setTotalAudio is called.
     */
    public QariDownload(String name, String code, String baseUrl, boolean secured, ArrayList<QariDownloadState> qariDownloadState) {
        this.name = name;
        this.code = code;
        this.baseUrl = baseUrl;
        this.secured = secured;
        this.qariDownloadState = qariDownloadState;
    }

    protected QariDownload(Parcel in) {
        name = in.readString();
        code = in.readString();
        baseUrl = in.readString();
        // Only a byte equal to 1 reads as true, matching the 1 or 0 that writeToParcel writes.
        secured = in.readByte() == 1;
        // Uses QariDownloadState.CREATOR to rebuild each element. A list written as null comes
        // back as null rather than as an empty list.
        qariDownloadState = in.createTypedArrayList(QariDownloadState.CREATOR);
    }

    public static final Creator<QariDownload> CREATOR = new Creator<QariDownload>() {
        @Override
        public QariDownload createFromParcel(Parcel in) {
            return new QariDownload(in);
        }

        @Override
        public QariDownload[] newArray(int size) {
            return new QariDownload[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isSecured() {
        return secured;
    }

    public void setSecured(boolean secured) {
        this.secured = secured;
    }

    public List<QariDownloadState> getQariDownloadState() {
        return qariDownloadState;
    }

    public void setQariDownloadState(List<QariDownloadState> qariDownloadState) {
        this.qariDownloadState = qariDownloadState;
    }

    public int getTotalAudio() {
        return totalAudio;
    }

    public void setTotalAudio(int totalAudio) {
        this.totalAudio = totalAudio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(baseUrl);
        dest.writeByte((byte) (secured ? 1 : 0));
        // Each element is written through its own writeToParcel without its class name, which is
        // why the reader must supply the element creator.
        dest.writeTypedList(qariDownloadState);
    }
}
