/*
 * Declares the Room database behind every repository data source here. Room supplies the concrete
 * subclass, and each abstract getter hands out the DAO that one data source wraps.
 */
package com.briritor.qbquran.data.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.briritor.qbquran.data.database.BookmarkFolder;
import com.briritor.qbquran.data.database.BookmarkFolderDao;
import com.briritor.qbquran.data.database.BookmarkItem;
import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.database.Qari;
import com.briritor.qbquran.data.database.QariDao;
import com.briritor.qbquran.data.database.QuranActivities;
import com.briritor.qbquran.data.database.QuranActivitiesDao;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.database.QuranAyahDao;
import com.briritor.qbquran.data.database.QuranLog;
import com.briritor.qbquran.data.database.QuranLogDao;
import com.briritor.qbquran.data.database.QuranShares;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.data.database.QuranSurahDao;
import com.briritor.qbquran.data.database.QuranTafsir;
import com.briritor.qbquran.data.database.QuranTafsirDao;
import com.briritor.qbquran.data.database.Tilawahku;
import com.briritor.qbquran.data.database.TilawahkuDao;
import com.briritor.qbquran.helper.Converters;

/**
 * Ten entity classes become tables. Room compares version 16 with the version stored on the
 * device, so changing any entity needs this number raised and a migration or fallback in the
 * builder. Because exportSchema is false, no schema file is written at build time.
 */
@Database(entities = {QuranSurah.class, QuranAyah.class, BookmarkFolder.class,
        BookmarkItem.class, Qari.class, Tilawahku.class, QuranActivities.class,
        QuranLog.class, QuranTafsir.class, QuranShares.class}, version = 16, exportSchema = false)
@TypeConverters(value = {Converters.class})
public abstract class QbQuranDb extends RoomDatabase {
    public abstract QuranSurahDao getQuranSurahDao();
    public abstract QuranAyahDao getQuranAyahDao();
    public abstract QuranTafsirDao getQuranTafsirDao();
    public abstract BookmarkFolderDao getBookmarkFolderDao();
    public abstract BookmarkItemDao getBookmarkItemDao();
    // Unlike its neighbours, this getter has no get prefix, so callers must use this exact name.
    public abstract QuranActivitiesDao quranActivitiesDao();
    public abstract QariDao getQariDao();
    public abstract TilawahkuDao getTilawahkuDao();
    public abstract QuranLogDao getQuranLogDao();

}
