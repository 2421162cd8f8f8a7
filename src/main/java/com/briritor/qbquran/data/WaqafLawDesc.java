/*
 * Holds a description with two int image values, one for the Indonesia variant and one for the
 * Madina variant, so a caller reads the field that matches the chosen style. All three fields are
 * settable.
 */
package com.briritor.qbquran.data;

public class WaqafLawDesc {
    private String desc;
    private int imgIndonesia;
    private int imgMadina;

    public WaqafLawDesc(String desc, int imgIndonesia, int imgMadina) {
        this.desc = desc;
        this.imgIndonesia = imgIndonesia;
        this.imgMadina = imgMadina;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImgIndonesia() {
        return imgIndonesia;
    }

    public void setImgIndonesia(int imgIndonesia) {
        this.imgIndonesia = imgIndonesia;
    }

    public int getImgMadina() {
        return imgMadina;
    }

    public void setImgMadina(int imgMadina) {
        this.imgMadina = imgMadina;
    }
}
