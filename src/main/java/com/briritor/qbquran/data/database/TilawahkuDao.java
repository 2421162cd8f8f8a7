package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface TilawahkuDao {
    @Query("SELECT * FROM tilawahku")
    LiveData<List<Tilawahku>> getAllTilawahkus();

    /**
     * Only the ribbons: "last read" rows have pembatas_id 0.
     */
    @Query("SELECT * FROM tilawahku WHERE pembatas_id != 0")
    LiveData<List<Tilawahku>> getAllTilawahkuWithoutLastRead();

    @Query("SELECT * FROM tilawahku WHERE id == :id")
    LiveData<Tilawahku> getTilawahkuById(int id);

    /**
     * A ribbon lies in one place only, so saving one moves it: its earlier row goes. "Last read"
     * rows (pembatas_id 0) are only added. With id 0 the key is generated; a row read back keeps
     * its id and is replaced.
     */
    @Transaction
    default void insert(Tilawahku tilawahku) {
        if (tilawahku.getPembatasId() != 0) {
            deleteByPembatasId(tilawahku.getPembatasId());
        }
        insertRow(tilawahku);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRow(Tilawahku tilawahku);

    @Query("DELETE FROM tilawahku")
    void deleteAll();

    /**
     * Removes the ribbon with this pembatas_list.json id.
     */
    @Query("DELETE FROM tilawahku WHERE pembatas_id == :id")
    void deleteByPembatasId(int id);

    @Query("DELETE FROM tilawahku WHERE pembatas_id_server == :idServer")
    void deleteByPembatasIdServer(String idServer);
}
