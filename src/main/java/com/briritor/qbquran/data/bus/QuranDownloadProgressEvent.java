/*
 * Event with a final type, message and page, plus a totalPage. The three-argument constructor
 * leaves totalPage at 0, so a reader cannot tell a total that was never given from a total of
 * zero.
 */
package com.briritor.qbquran.data.bus;

public class QuranDownloadProgressEvent {

    private final String type;
    private final String message;
    private final int page;
    private int totalPage;

    public QuranDownloadProgressEvent(String type, String message, int page, int totalPage) {
        this.type = type;
        this.message = message;
        this.page = page;
        this.totalPage = totalPage;
    }

    public QuranDownloadProgressEvent(String type, String message, int page) {
        this.type = type;
        this.message = message;
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
