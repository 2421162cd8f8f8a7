package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the surah index shipped in the asset database: id is the surah number (1 to 114).
 * No index is declared, since the migrations drop idx_surah_name.
 */
@Entity(tableName = "quran_surah")
public class QuranSurah {
    @PrimaryKey
    @NonNull
    int id;

    /**
     * Transliterated name, e.g. "Al-Baqarah"; BookmarkItemDao joins on it.
     */
    @ColumnInfo(name = "surah_name")
    String surahName;

    String arabic;

    /**
     * Indonesian meaning of the name, e.g. "Sapi Betina".
     */
    String translate;

    /**
     * Place of revelation: "Makkiyah" or "Madaniyah".
     */
    String location;

    @NonNull
    @ColumnInfo(name = "num_ayah")
    int numAyah;

    public QuranSurah(int id, String surahName, String arabic, String translate, String location, int numAyah) {
        this.id = id;
        this.surahName = surahName;
        this.arabic = arabic;
        this.translate = translate;
        this.location = location;
        this.numAyah = numAyah;
    }

    public int getId() {
        return id;
    }

    public String getSurahName() {
        return surahName;
    }

    public String getArabic() {
        return arabic;
    }

    public String getTranslate() {
        return translate;
    }

    public String getLocation() {
        return location;
    }

    public int getNumAyah() {
        return numAyah;
    }
}
