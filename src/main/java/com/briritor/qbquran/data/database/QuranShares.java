package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A shared piece of content, the stored form of a ShareBody. Columns as MIGRATION_15_16 creates
 * them.
 */
@Entity(tableName = "quran_shares")
public class QuranShares {
    @PrimaryKey
    @NonNull
    int id;

    @NonNull
    String channel;

    @NonNull
    @ColumnInfo(name = "content_type")
    String contentType;

    @NonNull
    String content;

    @NonNull
    String location;
}
