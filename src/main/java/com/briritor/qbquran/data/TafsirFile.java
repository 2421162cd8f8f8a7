package com.briritor.qbquran.data;

import com.google.gson.annotations.SerializedName;

/**
 * A translation/tafsir file offered by the server (ApiService.getFiles). progress, downloaded and
 * downloading are local state; they are plain fields so the whole list can be kept with
 * UserPreference.setTafsirList.
 */
public class TafsirFile {

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("secured")
    private boolean secured;

    /**
     * Size in bytes.
     */
    @SerializedName("filesize")
    private long filesize;

    private int progress;

    private boolean downloaded;

    private boolean downloading;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSecured() {
        return secured;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
