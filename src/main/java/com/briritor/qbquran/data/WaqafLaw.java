/*
 * Bundles a waqaf string, its law text, a description and an int image value. The constructor sets
 * all four fields, each can be replaced through a setter, and none is validated.
 */
package com.briritor.qbquran.data;

public class WaqafLaw {
    private String waqaf;
    private String law;
    private String desc;
    /**
     * Because this is a primitive int it is never null; it holds whatever value the caller passed.
     */
    private int imgWaqaf;

    public WaqafLaw(String waqaf, String law, String desc, int imgWaqaf) {
        this.waqaf = waqaf;
        this.law = law;
        this.desc = desc;
        this.imgWaqaf = imgWaqaf;
    }

    public String getWaqaf() {
        return waqaf;
    }

    public void setWaqaf(String waqaf) {
        this.waqaf = waqaf;
    }

    public String getLaw() {
        return law;
    }

    public void setLaw(String law) {
        this.law = law;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImgWaqaf() {
        return imgWaqaf;
    }

    public void setImgWaqaf(int imgWaqaf) {
        this.imgWaqaf = imgWaqaf;
    }
}
