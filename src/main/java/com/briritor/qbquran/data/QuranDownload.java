/*
 * Gson model of a Quran download descriptor: a base URL, a status string, current and total page
 * numbers, and a flag for downloading page by page. Each field is read from the snake_case JSON
 * key named in its annotation.
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.SerializedName;

public class QuranDownload {
    @SerializedName("base_url")
    private String baseUrl;

    @SerializedName("status")
    private String status;

    @SerializedName("page")
    private int page;

    @SerializedName("total_page")
    private int totalPage;

    @SerializedName("download_by_page")
    private boolean downloadBypage;

    /**
     * This no-argument constructor lets Gson create an instance before it fills fields from JSON;
     * keys that are absent leave null, 0 or false.
     */
    public QuranDownload() {
    }

    /**
     * Builds the descriptor locally, with all five values supplied by the caller.
     */
    public QuranDownload(String baseUrl, String status, int page, int totalPage, boolean downloadBypage) {
        this.baseUrl = baseUrl;
        this.status = status;
        this.page = page;
        this.totalPage = totalPage;
        this.downloadBypage = downloadBypage;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isDownloadBypage() {
        return downloadBypage;
    }

    public void setDownloadBypage(boolean downloadBypage) {
        this.downloadBypage = downloadBypage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
