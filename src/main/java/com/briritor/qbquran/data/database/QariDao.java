/*
 * Room access to the qari table: LiveData lists sorted by name and optionally filtered by type,
 * lookup by id, a replacing insert, and deletes of all rows or of listed ids.
 */
package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QariDao {
    @Query("SELECT * FROM qari ORDER BY name ASC")
    LiveData<List<Qari>> getAllQaris();

    /**
     * Overload of the unfiltered query; rows whose type differs from the argument, including NULL
     * types, are left out.
     */
    @Query("SELECT * FROM qari WHERE type == :type ORDER BY name ASC")
    LiveData<List<Qari>> getAllQaris(String type);

    @Query("SELECT * FROM qari WHERE id == :id")
    LiveData<Qari> getQariById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Qari qari);

    @Query("DELETE FROM qari")
    void deleteAll();

    @Query("DELETE FROM qari WHERE id IN (:ids)")
    void deleteAllByIds(List<String> ids);
}
