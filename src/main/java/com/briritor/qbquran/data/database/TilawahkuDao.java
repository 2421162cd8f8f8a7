package com.briritor.qbquran.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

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
     * With id 0 the key is generated, so this adds a row; a row read back keeps its id and is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Tilawahku tilawahku);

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
