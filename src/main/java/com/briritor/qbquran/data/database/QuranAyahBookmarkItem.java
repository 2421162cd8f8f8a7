package com.briritor.qbquran.data.database;

/**
 * A bookmarked ayah as the BookmarkItemDao joins return it. Field names equal the query's column
 * aliases: id is bookmark_item.id, id_ayah is quran_ayah.id and bookmark_id is the folder id.
 */
public class QuranAyahBookmarkItem {
    int id;
    int surah;
    int ayah;
    String arabic;
    String latin;
    String translate;
    int page;
    int juz;
    int bookmark_id;
    int id_ayah;
    String surah_name;

    public int getId() {
        return id;
    }

    public int getSurah() {
        return surah;
    }

    public int getAyah() {
        return ayah;
    }

    public String getArabic() {
        return arabic;
    }

    public String getLatin() {
        return latin;
    }

    public String getTranslate() {
        return translate;
    }

    public int getPage() {
        return page;
    }

    public int getJuz() {
        return juz;
    }

    public int getId_ayah() {
        return id_ayah;
    }

    public String getSurah_name() {
        return surah_name;
    }
}
