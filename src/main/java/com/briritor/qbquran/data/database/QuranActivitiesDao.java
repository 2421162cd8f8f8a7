/*
 * Write-only Room access to quran_activities: insert replaces any row with the same primary key,
 * and deleteAll empties the table.
 */
package com.briritor.qbquran.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface QuranActivitiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuranActivities quranActivities);

    @Query("DELETE FROM quran_activities")
    void deleteAll();


}
