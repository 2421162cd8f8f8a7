package com.briritor.qbquran.data.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One reading session: the pages read (a JSON list of LogQuranPage) between startedAt and
 * endedAt, both epoch milliseconds as text.
 */
@Entity(tableName = "quran_log")
public class QuranLog {
    /**
     * A new log keeps 0 so Room generates the id; a log read back keeps its id and is replaced in
     * place.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @NonNull
    @ColumnInfo(name = "quran_type")
    String quranType;

    @NonNull
    @ColumnInfo(name = "pages")
    String pageListString;

    /**
     * A LocationLogQuran as JSON.
     */
    @NonNull
    String location;

    @NonNull
    @ColumnInfo(name = "os_type")
    String osType;

    @NonNull
    @ColumnInfo(name = "app_version")
    int appVersion;

    @NonNull
    @ColumnInfo(name = "started_at")
    String startedAt;

    @NonNull
    @ColumnInfo(name = "ended_at")
    String endedAt;

    @ColumnInfo(name = "invitation_id")
    String invitationId;

    @ColumnInfo(name = "user_id")
    String userId;

    @NonNull
    @ColumnInfo(name = "session_id")
    String sessionId;

    @NonNull
    String status;

    public QuranLog() {
    }

    @Ignore
    public QuranLog(@NonNull String quranType, @NonNull String pageListString, @NonNull String location,
                    @NonNull String osType, int appVersion, @NonNull String startedAt,
                    @NonNull String endedAt, String invitationId, String userId,
                    @NonNull String sessionId, @NonNull String status) {
        this.quranType = quranType;
        this.pageListString = pageListString;
        this.location = location;
        this.osType = osType;
        this.appVersion = appVersion;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.invitationId = invitationId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.status = status;
    }

    @NonNull
    public String getQuranType() {
        return quranType;
    }

    @NonNull
    public String getPageListString() {
        return pageListString;
    }

    public void setPageListString(@NonNull String pageListString) {
        this.pageListString = pageListString;
    }

    public void setEndedAt(@NonNull String endedAt) {
        this.endedAt = endedAt;
    }
}
