/*
 * Holds one tajwid rule as text fields (name, info, description title, description, a color string
 * and arabic text) plus four int image values, one for each Indonesia or Madinah and day or night
 * pairing. It implements Parcelable so Android can pass it through a Parcel, for example inside an
 * Intent or Bundle. writeToParcel and the Parcel constructor handle the fields in the same order,
 * which lets CREATOR rebuild an instance with the same field values.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TajwidLaw implements Parcelable {
    private String id;
    private String lawName;
    private String lawInfo;
    private String lawDesc;
    private String color;
    private String arabic;
    /**
     * The four image fields are plain ints for the Indonesia and Madinah variants, each in a day
     * and a night form; nothing here validates them.
     */
    private int imageIndonesia;
    private int imageMadinah;
    private int imageIndonesiaNight;
    private int imageMadinahNight;
    private String titleLawDesc;

    /**
     * The parameter order (arabic first, then id, then titleLawDesc before lawDesc) differs from
     * both the field order and the parcel order. Positional arguments must follow this signature,
     * not the field list.
     */
    public TajwidLaw(String arabic, String id, String lawName, String lawInfo,
                     String titleLawDesc, String lawDesc, String color, int imageIndonesia
            , int imageMadinah, int imageIndonesiaNight, int imageMadinahNight) {
        this.id = id;
        this.arabic = arabic;
        this.lawName = lawName;
        this.lawInfo = lawInfo;
        this.lawDesc = lawDesc;
        this.color = color;
        this.imageIndonesia = imageIndonesia;
        this.imageMadinah = imageMadinah;
        this.imageIndonesiaNight = imageIndonesiaNight;
        this.imageMadinahNight = imageMadinahNight;
        this.titleLawDesc = titleLawDesc;
    }

    /**
     * Reads six strings, then four ints, then titleLawDesc last, exactly as writeToParcel writes
     * them. If a field is added or reordered in only one of the two methods, every later value
     * shifts into the wrong field.
     */
    protected TajwidLaw(Parcel in) {
        id = in.readString();
        lawName = in.readString();
        lawInfo = in.readString();
        lawDesc = in.readString();
        color = in.readString();
        arabic = in.readString();
        imageIndonesia = in.readInt();
        imageMadinah = in.readInt();
        imageIndonesiaNight = in.readInt();
        imageMadinahNight = in.readInt();
        titleLawDesc = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR field. The framework calls
     * createFromParcel to rebuild an instance and newArray to make a typed array.
     */
    public static final Creator<TajwidLaw> CREATOR = new Creator<TajwidLaw>() {
        @Override
        public TajwidLaw createFromParcel(Parcel in) {
            return new TajwidLaw(in);
        }

        @Override
        public TajwidLaw[] newArray(int size) {
            return new TajwidLaw[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getLawInfo() {
        return lawInfo;
    }

    public void setLawInfo(String lawInfo) {
        this.lawInfo = lawInfo;
    }

    public String getLawDesc() {
        return lawDesc;
    }

    public void setLawDesc(String lawDesc) {
        this.lawDesc = lawDesc;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public int getImageIndonesia() {
        return imageIndonesia;
    }

    public void setImageIndonesia(int imageIndonesia) {
        this.imageIndonesia = imageIndonesia;
    }

    public int getImageMadinah() {
        return imageMadinah;
    }

    public void setImageMadinah(int imageMadinah) {
        this.imageMadinah = imageMadinah;
    }

    public int getImageIndonesiaNight() {
        return imageIndonesiaNight;
    }

    public void setImageIndonesiaNight(int imageIndonesiaNight) {
        this.imageIndonesiaNight = imageIndonesiaNight;
    }

    public int getImageMadinahNight() {
        return imageMadinahNight;
    }

    public void setImageMadinahNight(int imageMadinahNight) {
        this.imageMadinahNight = imageMadinahNight;
    }

    public String getTitleLawDesc() {
        return titleLawDesc;
    }

    public void setTitleLawDesc(String titleLawDesc) {
        this.titleLawDesc = titleLawDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lawName);
        dest.writeString(lawInfo);
        dest.writeString(lawDesc);
        dest.writeString(color);
        dest.writeString(arabic);
        dest.writeInt(imageIndonesia);
        dest.writeInt(imageMadinah);
        dest.writeInt(imageIndonesiaNight);
        dest.writeInt(imageMadinahNight);
        dest.writeString(titleLawDesc);
    }
}
