package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Time spent on one page during a reading session. Columns as MIGRATION_1_2 creates them.
 */
@Entity(tableName = "quran_activities")
public class QuranActivities {
    @PrimaryKey
    @NonNull
    int id;

    @NonNull
    @ColumnInfo(name = "session_id")
    String sessionId;

    @NonNull
    int page;

    @NonNull
    long duration;

    @NonNull
    @ColumnInfo(name = "created_at")
    String createdAt;

    @NonNull
    @ColumnInfo(name = "quran_type")
    String quranType;

    String location;
}
