package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A reciter (type "murotal") or another audio source, as stored locally and as listed by the
 * server's audio endpoint.
 */
@Entity(tableName = "qari")
public class Qari {
    /**
     * Left at 0 for a qari new to this device, so Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    int id;

    @NonNull
    @SerializedName("type")
    @ColumnInfo(defaultValue = "murotal")
    String type;

    /**
     * Audio file prefix and folder name, e.g. "hudhaify".
     */
    @SerializedName("code")
    String code;

    @SerializedName("name")
    String name;

    @SerializedName("base_url")
    @ColumnInfo(name = "base_url")
    String baseUrl;

    /**
     * True when the files need the content Basic auth.
     */
    @SerializedName("secured")
    @ColumnInfo(defaultValue = "0")
    boolean secured;

    public Qari(@NonNull String type, String code, String name, String baseUrl, boolean secured) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.baseUrl = baseUrl;
        this.secured = secured;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isSecured() {
        return secured;
    }
}
