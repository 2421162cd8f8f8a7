/*
 * Holds one tajwid entry: its name, a sound string, Arabic text, a list of TajwidLaw items and a
 * title color string. All are set at construction and can be changed through setters. Nothing is
 * validated or copied. The getter returns the same list reference the caller passed in, so later
 * changes to that list show up here.
 */
package com.briritor.qbquran.data;

import java.util.List;

public class InfoTajwid {

    private String tajwid;
    private String sound;
    private String arabic;
    private List<TajwidLaw> tajwidLaw;
    private String titleColor;

    public InfoTajwid(String tajwid, String sound, String arabic, List<TajwidLaw> tajwidLaw, String titleColor) {
        this.tajwid = tajwid;
        this.sound = sound;
        this.arabic = arabic;
        this.tajwidLaw = tajwidLaw;
        this.titleColor = titleColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public List<TajwidLaw> getTajwidLaw() {
        return tajwidLaw;
    }

    public void setTajwidLaw(List<TajwidLaw> tajwidLaw) {
        this.tajwidLaw = tajwidLaw;
    }

    public String getTajwid() {
        return tajwid;
    }

    public void setTajwid(String tajwid) {
        this.tajwid = tajwid;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }
}
