/*
 * Groups the bookmarked ayah numbers of one surah; Gson writes them under the keys surah and ayah.
 */
package com.briritor.qbquran.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuranBookmark {
    @Expose
    @SerializedName("surah")
    private int surah;

    @Expose
    @SerializedName("ayah")
    private ArrayList<Integer> arrayAyah;

    public QuranBookmark(int surah) {
        this.surah = surah;
        // Starts with an empty list, so a new bookmark holds no ayahs rather than a null list;
        // setArrayAyah can still replace it.
        this.arrayAyah = new ArrayList<>();
    }

    public int getSurah() {
        return surah;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }

    public ArrayList<Integer> getArrayAyah() {
        return arrayAyah;
    }

    public void setArrayAyah(ArrayList<Integer> arrayAyah) {
        this.arrayAyah = arrayAyah;
    }
}
