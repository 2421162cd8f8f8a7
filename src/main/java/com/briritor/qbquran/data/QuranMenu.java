/*
 * Describes one menu entry: a title, an icon given either as a drawable resource id or as an image
 * URL, and premium, locked, not-ready and download flags. The constructor used decides the icon
 * source: the resource one leaves urlIcon null, and the URL one leaves icon at 0.
 */
package com.briritor.qbquran.data;

import androidx.annotation.DrawableRes;

public class QuranMenu {
    private String title;

    @DrawableRes
    private int icon;

    private boolean isDownload;

    private String urlIcon;

    /**
     * Featured or not
     */
    private boolean premium;

    /** Unlocked or not*/
    private final boolean locked;

    /**
     * Not ready yet
     */
    private final boolean notReady;

    /**
     * @param title
     * @param icon
     * @param premium
     */
    public QuranMenu(String title, @DrawableRes int icon, boolean premium, boolean locked, boolean notReady, boolean isDownload) {
        this.title = title;
        this.icon = icon;
        this.premium = premium;
        // locked and notReady are final, so their values are fixed here. premium, title, icon,
        // urlIcon and the download flag can still change later through setters.
        this.locked = locked;
        this.notReady = notReady;
        this.isDownload = isDownload;
        this.urlIcon = null;
    }

    public QuranMenu(String title, String icon) {
        this.title = title;
        // 0 is never a valid Android resource id, so it marks that there is no drawable.
        // isDownload is not assigned here and stays false.
        this.icon = 0;
        this.premium = false;
        this.locked = false;
        this.notReady = false;
        this.urlIcon = icon;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isNotReady() {
        return notReady;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }
}
