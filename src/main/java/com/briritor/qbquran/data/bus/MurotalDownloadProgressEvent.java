/*
 * Event reporting murotal download state through a qari code, the next ayah number, a type string
 * and a surah id. The single constructor sets all four, and each can be changed through a setter.
 * nextAyah and surahId are both ints, so a call that passes them in swapped positions still
 * compiles.
 */
package com.briritor.qbquran.data.bus;

public class MurotalDownloadProgressEvent {
    private String qariCode;
    private int nextAyah;
    private String type;
    private int surahId;

    public MurotalDownloadProgressEvent(String qariCode, int nextAyah, String type, int surahId) {
        this.qariCode = qariCode;
        this.nextAyah = nextAyah;
        this.type = type;
        this.surahId = surahId;
    }

    public String getQariCode() {
        return qariCode;
    }

    public void setQariCode(String qariCode) {
        this.qariCode = qariCode;
    }

    public int getNextAyah() {
        return nextAyah;
    }

    public void setNextAyah(int nextAyah) {
        this.nextAyah = nextAyah;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSurahId() {
        return surahId;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }
}
