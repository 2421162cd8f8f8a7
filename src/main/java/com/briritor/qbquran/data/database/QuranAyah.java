/*
 * Room entity and Parcelable for one row of quran_ayah, holding surah and verse numbers, Arabic,
 * Latin and translation text, two page numbers (page and page_madinah) and the juz. Three @Ignore
 * fields (bookmark id, surah name, new-page flag) are not stored in the table but travel with the
 * object through the Parcel. getArabic rewrites the stored text on every call, adjusting the
 * spaces around four specific Unicode characters without changing the field.
 */
package com.briritor.qbquran.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "quran_ayah")
public class QuranAyah implements Parcelable {
    /**
     * Creates quran_ayah_temp with the same nine columns as this entity: NOT NULL integers for the
     * primitive int fields and nullable TEXT for the String fields.
     */
    public static final String createSQL = "CREATE TABLE IF NOT EXISTS `quran_ayah_temp`(`id` INTEGER NOT NULL " +
            "PRIMARY KEY,`surah` INTEGER NOT NULL,`ayah` INTEGER NOT NULL,`arabic` TEXT,`latin` TEXT,`translate` TEXT," +
            "`page` INTEGER NOT NULL,`page_madinah` INTEGER NOT NULL,`juz` INTEGER NOT NULL)";

    @PrimaryKey
    @NonNull
    int id;

    @SerializedName("surah")
    @NonNull
    int surah;

    @SerializedName("ayah")
    @NonNull
    @ColumnInfo(name = "ayah")
    int ayah;

    @SerializedName("arabic")
    String arabic;

    @SerializedName("latin")
    String latin;

    @SerializedName("translate")
    String translate;

    @SerializedName("page")
    @NonNull
    int page;

    @SerializedName("page_madinah")
    @ColumnInfo(name = "page_madinah")
    int page_madinah;

    @SerializedName("juz")
    @NonNull
    int juz;

    @Ignore
    int bookmark_id;

    @Ignore
    String surah_name;

    @Ignore
    boolean isNewPage;

    /**
     * page_madinah is not a parameter here, so it stays 0 until it is set afterwards, and
     * isNewPage always starts false.
     */
    public QuranAyah(int id, int surah, int ayah, String arabic, String latin, String translate, int page, int juz) {
        this.id = id;
        this.surah = surah;
        this.ayah = ayah;
        this.arabic = arabic;
        this.latin = latin;
        this.translate = translate;
        this.page = page;
        this.juz = juz;
        this.isNewPage = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    protected QuranAyah(Parcel in) {
        id = in.readInt();
        surah = in.readInt();
        ayah = in.readInt();
        arabic = in.readString();
        latin = in.readString();
        translate = in.readString();
        page = in.readInt();
        page_madinah = in.readInt();
        juz = in.readInt();
        bookmark_id = in.readInt();
        surah_name = in.readString();
        // A byte of 1 reads as true and any other value as false.
        isNewPage = in.readByte() == 1;
    }

    public static final Creator<QuranAyah> CREATOR = new Creator<QuranAyah>() {
        @Override
        public QuranAyah createFromParcel(Parcel in) {
            return new QuranAyah(in);
        }

        @Override
        public QuranAyah[] newArray(int size) {
            return new QuranAyah[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    /**
     * The first pass matches a non-space character, exactly one whitespace and U+06D6 or U+06D7,
     * and rewrites it as character, space, mark, then four spaces in place of any whitespace that
     * follows. The second pass drops the single space before U+06DA or U+06D9 so the mark joins
     * the preceding character, followed by two spaces. For example, "a U+06DA b" becomes "aU+06DA
     * b". Two spaces before a mark leave that spot unchanged, because \s{1} requires exactly one.
     */
    public String getArabic() {
        String result = this.arabic;
        String regexWasal = "(\\S)\\s{1}([\u06d6\u06d7])\\s*";
        result = result.replaceAll(regexWasal, "$1 $2    ");
        String regex = "(\\S)\\s{1}([\u06da\u06d9])\\s*";
        result = result.replaceAll(regex, "$1$2  ");
        return result;

    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getLatin() {
        return latin;
    }

    public void setLatin(String latin) {
        this.latin = latin;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getJuz() {
        return juz;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public int getBookmark_id() {
        return bookmark_id;
    }

    public void setBookmark_id(int bookmark_id) {
        this.bookmark_id = bookmark_id;
    }

    public String getSurah_name() {
        return surah_name;
    }

    public void setSurah_name(String surah_name) {
        this.surah_name = surah_name;
    }

    /**
     * Maps the page_madinah column, a separate numbering from page; QuranAyahDao queries each one
     * separately.
     */
    public int getPageMadinah() {
        return this.page_madinah;
    }

    public void setPageMadinah(int page_madinah) {
        this.page_madinah = page_madinah;
    }

    public boolean isNewPage() {
        return isNewPage;
    }

    public void setNewPage(boolean newPage) {
        isNewPage = newPage;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(surah);
        dest.writeInt(ayah);
        dest.writeString(arabic);
        dest.writeString(latin);
        dest.writeString(translate);
        dest.writeInt(page);
        dest.writeInt(page_madinah);
        dest.writeInt(juz);
        dest.writeInt(bookmark_id);
        dest.writeString(surah_name);
        dest.writeByte((byte) (isNewPage ? 1 : 0));
    }
}
