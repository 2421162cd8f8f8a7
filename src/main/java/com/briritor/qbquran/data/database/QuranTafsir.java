package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One line of a downloaded translation or tafsir file. Rows of one file share its code.
 */
@Entity(tableName = "quran_tafsir")
public class QuranTafsir {
    /**
     * Built with 0 by the file parser; Room then generates the key, so REPLACE inserts never
     * collapse the rows into one.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @NonNull
    String code;

    /**
     * Matches quran_ayah.id; the parser numbers the file's lines from 1.
     */
    @NonNull
    @ColumnInfo(name = "ayah_id")
    int ayahId;

    @NonNull
    int surah;

    @NonNull
    int ayah;

    @NonNull
    String content;

    public QuranTafsir(int id, @NonNull String code, int ayahId, int surah, int ayah, @NonNull String content) {
        this.id = id;
        this.code = code;
        this.ayahId = ayahId;
        this.surah = surah;
        this.ayah = ayah;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
