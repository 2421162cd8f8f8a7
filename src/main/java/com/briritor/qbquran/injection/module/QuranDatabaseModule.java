/*
 * Builds the app's single Room database over quran_best.db and hands Dagger that database, its
 * DAOs and the repository wrappers around them. The constructor defines one migration for each
 * version step from 1 to 16 and a creation callback, then builds the database once; every provider
 * reads from that one instance. Migrations change the schema with SQL, then rewrite quran_ayah
 * text and page columns from JSON assets read through the stored Context. The creation callback
 * and the first migration seed bookmark folders and a default tilawahku entry. All helper work
 * runs inline through MIGRATION_EXECUTOR, so each helper finishes before the next statement.
 */
package com.briritor.qbquran.injection.module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.briritor.qbquran.data.database.BookmarkFolderDao;
import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.database.QariDao;
import com.briritor.qbquran.data.database.QuranActivitiesDao;
import com.briritor.qbquran.data.database.QuranAyahDao;
import com.briritor.qbquran.data.database.QuranLogDao;
import com.briritor.qbquran.data.database.QuranSurahDao;
import com.briritor.qbquran.data.database.QuranTafsirDao;
import com.briritor.qbquran.data.database.TilawahkuDao;
import com.briritor.qbquran.data.repository.BookmarkFolderDataSource;
import com.briritor.qbquran.data.repository.BookmarkFolderRepository;
import com.briritor.qbquran.data.repository.BookmarkItemDataSource;
import com.briritor.qbquran.data.repository.BookmarkItemRepository;
import com.briritor.qbquran.data.repository.QariDataSource;
import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QbQuranDb;
import com.briritor.qbquran.data.repository.QuranAyahDataSource;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranLogDataSource;
import com.briritor.qbquran.data.repository.QuranLogRepository;
import com.briritor.qbquran.data.repository.QuranSurahDataSource;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirDataSource;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuDataSource;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.helper.sqliteasset.AssetSQLiteOpenHelperFactory;

import dagger.Module;
import dagger.Provides;

import java.util.Date;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Dagger module whose constructor needs a Context; Dagger cannot create it, so the component must
 * be given an instance built by hand.
 */
@Module
public class QuranDatabaseModule {
  private static final String DATABASE = "database_name";
  /**
   * Kept for the helper lambdas, which read JSON assets through it during migrations and seeding;
   * the Room builder itself gets the application context.
   */
  private final Context context;
  /**
   * Built once in the constructor and returned by provideDb, so each DAO and repository provided
   * here works on the same database instance.
   */
  private final QbQuranDb bririTorDb;
  // Runs each task on the calling thread, so migration and seeding steps apply in order.
  private static final Executor MIGRATION_EXECUTOR = Runnable::run;

  /**
   * Only configures and builds the Room instance; Room opens the file, and runs the callback or
   * the needed migrations, on first access rather than here.
   */
  public QuranDatabaseModule(Context context) {
    this.context = context;
    final String databaseName = "quran_best.db";

    // Adds quran_activities, appends bookmark folders from the asset, then seeds the default
    // tilawahku row if that table is empty. DROP INDEX IF EXISTS does nothing when the index is
    // absent, so later steps can repeat it.
    Migration MIGRATION_1_2 = new Migration(1, 2) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("DROP INDEX IF EXISTS idx_surah_name");
        database.execSQL("CREATE TABLE IF NOT EXISTS `quran_activities`(`id` INTEGER NOT NULL PRIMARY KEY,`session_id` TEXT NOT NULL,`page` INTEGER NOT NULL,`duration` INTEGER NOT NULL,`created_at` TEXT NOT NULL,`quran_type` TEXT NOT NULL,`location` TEXT)");
        addMoreBookmark(database);
        addPembatas(database);
      }
    };

    Migration MIGRATION_2_3 = new Migration(2, 3) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("DROP INDEX IF EXISTS idx_surah_name");
        // The new server-id columns are nullable, so existing tilawahku, bookmark_folder and
        // bookmark_item rows simply get NULL there.
        database.execSQL("ALTER TABLE tilawahku "
            + " ADD COLUMN pembatas_id_server TEXT");
        database.execSQL("ALTER TABLE bookmark_folder "
            + " ADD COLUMN bookmark_id_server TEXT");
        database.execSQL("ALTER TABLE bookmark_item "
            + " ADD COLUMN bookmark_id_server TEXT");
        // SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only with a default, hence
        // DEFAULT 0.
        database.execSQL("ALTER TABLE quran_ayah ADD COLUMN page_madinah INTEGER DEFAULT 0 NOT NULL");
        // Copies page into every row first, so an ayah that the JSON file below leaves out keeps
        // its old page number as page_madinah.
        database.execSQL("UPDATE quran_ayah SET page_madinah=page");

        // Each helper call runs its work before returning, so these JSON updates finish in order
        // within migrate().
        updateQuranAyahStringField(database, "ayah_transliterasi_3", new String[] {"latin"});
        updateQuranAyahStringField(database, "ayah_terjemah_3", new String[] {"translate"});
        // Matches rows on surah and ayah and reads page_madinah as an int; e.g. an entry with
        // surah 2, ayah 5 and page_madinah 6 overwrites only that row's copied value.
        updateQuranAyahIntegerField(database, "ayah_page_3", new String[] {"page_madinah"});
      }
    };

    Migration MIGRATION_3_4 = new Migration(3, 4) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("DROP INDEX IF EXISTS idx_surah_name");
        // Rebuilds quran_ayah with exactly these nine columns. The INSERT ... SELECT copies them
        // by name, so any other column of the old table is dropped. The copy has to finish before
        // the DROP, or the rows would be lost.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `quran_ayah_temp`(`id` INTEGER NOT NULL PRIMARY KEY,`surah` INTEGER NOT NULL,`ayah` INTEGER NOT NULL,`arabic` TEXT,`latin` TEXT,`translate` TEXT,`page` INTEGER NOT NULL,`page_madinah` INTEGER NOT NULL,`juz` INTEGER NOT NULL)");
        database.execSQL(
            "INSERT INTO quran_ayah_temp (id,surah,ayah,arabic,latin,translate,page,page_madinah,juz) "
                + "SELECT id,surah,ayah,arabic,latin,translate,page,page_madinah,juz from quran_ayah");

        database.execSQL("DROP TABLE quran_ayah");
        // After the rename, the rebuilt table carries the quran_ayah name that the inserts and
        // updates below target.
        database.execSQL("ALTER TABLE quran_ayah_temp RENAME TO quran_ayah");

        // Inserts the missing rows before the two text updates run, so those updates also reach
        // the inserted rows whenever the files list them.
        updateQuranAyahMissing(database);
        updateQuranAyahStringField(database, "ayah_terjemah_4", new String[] {"translate"});
        updateQuranAyahStringField(database, "ayah_transliterasi_4", new String[] {"latin"});

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `quran_log`(`id` INTEGER NOT NULL PRIMARY KEY,`quran_type` TEXT NOT NULL,`pages` TEXT NOT NULL,`location` TEXT NOT NULL,`os_type` TEXT NOT NULL,`app_version` INTEGER NOT NULL,`started_at` TEXT NOT NULL,`ended_at` TEXT NOT NULL,`invitation_id` TEXT,`user_id` TEXT,`session_id` TEXT NOT NULL,`status` TEXT NOT NULL)");

        // Relabels old tilawahku entries; it runs after quran_log is created, and neither step
        // depends on the other.
        validatePembatas(database);

        /* Qari */
        ContentValues cv = new ContentValues();
        cv.put("id", 8);
        cv.put("code", "hudhaify");
        cv.put("name", "Abdurahman Ali Al-Khudaifi");
        // CONFLICT_REPLACE overwrites any existing qari row with id 8 instead of failing.
        database.insert("qari", SQLiteDatabase.CONFLICT_REPLACE, cv);
      }
    };

    Migration MIGRATION_4_5 = new Migration(4, 5) {
      @Override
      public void migrate(final @NonNull SupportSQLiteDatabase database) {
        // The NOT NULL columns need their DEFAULT so that existing rows can take the new column;
        // base_url may stay NULL.
        database.execSQL("ALTER TABLE qari ADD COLUMN type TEXT NOT NULL DEFAULT 'murotal'");
        database.execSQL("ALTER TABLE qari ADD COLUMN base_url TEXT");
        database.execSQL("ALTER TABLE qari ADD COLUMN secured INTEGER NOT NULL DEFAULT 0");


        /* Add quran tafsir table */
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `quran_tafsir`(`id` INTEGER NOT NULL PRIMARY KEY,`code` TEXT NOT NULL,`ayah_id` INTEGER NOT NULL,`surah` INTEGER NOT NULL,`ayah` INTEGER NOT NULL,`content` TEXT NOT NULL)");
      }
    };

    Migration MIGRATION_5_6 = new Migration(5, 6) {
      @Override
      public void migrate(final @NonNull SupportSQLiteDatabase database) {
        /* Rebuild qari table, replacing NULL secured values with 0 */
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `qari_temp`(`id` INTEGER NOT NULL PRIMARY KEY,`type` TEXT NOT NULL DEFAULT 'murotal',`code` TEXT,`name` TEXT,`base_url` TEXT,`secured` INTEGER NOT NULL DEFAULT 0)");
        // Columns are named on both sides, so the copy does not depend on column order in either
        // table; it must complete before qari is dropped.
        database.execSQL(
            "INSERT INTO qari_temp (id,type,code,name,base_url,secured) "
                + "SELECT id,type,code,name,base_url, IFNULL(secured, 0) secured from qari");

        database.execSQL("DROP TABLE qari");
        database.execSQL("ALTER TABLE qari_temp RENAME TO qari");

        /* Update quran terjemah */
        updateQuranAyahStringField(database, "ayah_terjemah_5", new String[] {"translate"});
        // Runs after the terjemah file; each file writes only its own column, so their order does
        // not change the result.
        updateQuranAyahStringField(database, "ayah_transliterasi_5", new String[] {"latin"});
      }
    };

    Migration MIGRATION_6_7 = new Migration(6, 7) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_6", new String[] {"latin"});
      }
    };

    Migration MIGRATION_7_8 = new Migration(7, 8) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_7", new String[] {"latin"});
      }
    };

    Migration MIGRATION_8_9 = new Migration(8, 9) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_8", new String[] {"latin"});

        /* Update quran arabic 1 */
        updateQuranAyahStringField(database, "ayah_arabic_1", new String[] {"arabic"});
      }
    };

    // Room needs a migration for every version step it has to cross; this one only moves the
    // stored version from 9 to 10.
    Migration MIGRATION_9_10 = new Migration(9, 10) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        // no schema changes
      }
    };

    // Applies the arabic file, then the transliteration file; the two write different columns of
    // the same rows.
    Migration MIGRATION_10_11 = new Migration(10, 11) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran arabic 2 */
        updateQuranAyahStringField(database, "ayah_arabic_2", new String[] {"arabic"});

        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_9", new String[] {"latin"});
      }
    };

    // A file that fails partway stops its loop and the error is only logged. migrate still returns
    // normally, so the version advances anyway.
    Migration MIGRATION_11_12 = new Migration(11, 12) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran terjemah */
        updateQuranAyahStringField(database, "ayah_terjemah_6", new String[] {"translate"});
      }
    };

    // Same single-file pattern as the steps around it: one asset rewrites the latin column.
    Migration MIGRATION_12_13 = new Migration(12, 13) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_10", new String[] {"latin"});
      }
    };

    Migration MIGRATION_13_14 = new Migration(13, 14) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_11", new String[] {"latin"});
      }
    };

    Migration MIGRATION_14_15 = new Migration(14, 15) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Update quran transliterasi */
        updateQuranAyahStringField(database, "ayah_transliterasi_12", new String[] {"latin"});
      }
    };

    // IF EXISTS and IF NOT EXISTS let both statements succeed whether or not those tables are
    // already present.
    Migration MIGRATION_15_16 = new Migration(15, 16) {
      @Override
      public void migrate(@NonNull SupportSQLiteDatabase database) {
        /* Remove Dzikir table */
        database.execSQL("DROP TABLE IF EXISTS dzikir");

        /* Add Quran Shares */
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `quran_shares`(`id` INTEGER NOT NULL PRIMARY KEY,`channel` TEXT NOT NULL,`content_type` TEXT NOT NULL,`content` TEXT NOT NULL,`location` TEXT NOT NULL)");
      }
    };

    // Room calls onCreate only when it creates the database for the first time; databases that are
    // upgraded get their bookmark seed from the 1 to 2 migration instead.
    RoomDatabase.Callback populateData = new RoomDatabase.Callback() {

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        // Seeding runs before onCreate returns. Here folder ids come from the JSON "id" field,
        // unlike addMoreBookmark. Any exception stops the remaining entries, and the error is only
        // logged.
        MIGRATION_EXECUTOR.execute(() -> {
            try {
              // One timestamp is taken per run, so all seeded folders and items share the same
              // created_at.
              long timeCreated = new Date().getTime();
              // Each array entry needs id, name, image and an ayats array of ints; getInt and
              // getString throw on a missing key, which ends the loop.
              JSONArray jsonArray = Utils.getJsonFromAsset(context, "bookmark.json");
              for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                ContentValues cv = new ContentValues();
                int folderId = obj.getInt("id");
                cv.put("id", folderId);
                cv.put("name", obj.getString("name"));
                cv.put("image", obj.getString("image"));
                cv.put("created_at", timeCreated);
                cv.put("updated_at", timeCreated);
                // CONFLICT_REPLACE makes a repeated id in the JSON overwrite the earlier folder
                // instead of failing.
                db.insert("bookmark_folder", SQLiteDatabase.CONFLICT_REPLACE, cv);

                JSONArray ayats = obj.getJSONArray("ayats");
                for (int j = 0; j < ayats.length(); j++) {
                  ContentValues cv1 = new ContentValues();
                  cv1.put("folder_id", folderId);
                  cv1.put("ayah", ayats.getInt(j));
                  cv1.put("created_at", timeCreated);
                  // Each ayah number becomes one item row, linked to its folder through folderId.
                  db.insert("bookmark_item", SQLiteDatabase.CONFLICT_REPLACE, cv1);
                }
              }
            } catch (Exception e) {
              // The catch returns normally, so addPembatas below still runs even after a failed
              // seed.
              Timber.d("MIGRATION: Failed to load bookmark");
              e.printStackTrace();
            }
          }
        );

        // Runs after the bookmark seeding and adds the default tilawahku row only if that table is
        // still empty.
        addPembatas(db);
      }
    };

    // Room chains these steps to reach the current version; a database at version 1 runs all
    // fifteen, from 1 to 2 through 15 to 16, in order.
    RoomDatabase.Builder<QbQuranDb> b = Room
        .databaseBuilder(context.getApplicationContext(), QbQuranDb.class, databaseName)
        .addCallback(populateData)
        .addMigrations(MIGRATION_1_2)
        .addMigrations(MIGRATION_2_3)
        .addMigrations(MIGRATION_3_4)
        .addMigrations(MIGRATION_4_5)
        .addMigrations(MIGRATION_5_6)
        .addMigrations(MIGRATION_6_7)
        .addMigrations(MIGRATION_7_8)
        .addMigrations(MIGRATION_8_9)
        .addMigrations(MIGRATION_9_10)
        .addMigrations(MIGRATION_10_11)
        .addMigrations(MIGRATION_11_12)
        .addMigrations(MIGRATION_12_13)
        .addMigrations(MIGRATION_13_14)
        .addMigrations(MIGRATION_14_15)
        .addMigrations(MIGRATION_15_16);

    bririTorDb = b
        .openHelperFactory(new AssetSQLiteOpenHelperFactory())
        .build();
  }

  /**
   * Returns the instance built in the constructor rather than a new one, so the DAO providers
   * below all share it.
   */
  @Provides
  QbQuranDb provideDb() {
    return bririTorDb;
  }

  /**
   * Each DAO provider gets the database through provideDb and returns the matching DAO from it.
   */
  @Provides
  QuranSurahDao provideQuranSurahDao(QbQuranDb bririTorDb) {
    return bririTorDb.getQuranSurahDao();
  }

  @Provides
  QuranAyahDao provideQuranAyahDao(QbQuranDb bririTorDb) {
    return bririTorDb.getQuranAyahDao();
  }

  @Provides
  QuranTafsirDao provideQuranTafsirDao(QbQuranDb bririTorDb) {
    return bririTorDb.getQuranTafsirDao();
  }

  @Provides
  BookmarkFolderDao provideBookmarkFolderDao(QbQuranDb bririTorDb) {
    return bririTorDb.getBookmarkFolderDao();
  }

  @Provides
  BookmarkItemDao provideBookmarkItemDao(QbQuranDb bririTorDb) {
    return bririTorDb.getBookmarkItemDao();
  }

  @Provides
  QuranActivitiesDao provideQuranActivitiesDao(QbQuranDb bririTorDb) {
    return bririTorDb.quranActivitiesDao();
  }

  @Provides
  QariDao provideQariDao(QbQuranDb bririTorDb) {
    return bririTorDb.getQariDao();
  }

  @Provides
  TilawahkuDao provideTilawahkuDao(QbQuranDb bririTorDb) {
    return bririTorDb.getTilawahkuDao();
  }

  @Provides
  QuranLogDao provideQuranLogDao(QbQuranDb bririTorDb) {
    return bririTorDb.getQuranLogDao();
  }

  /**
   * Each repository provider wraps a DAO in its DataSource class and exposes it as the repository
   * type.
   */
  @Provides
  QuranSurahRepository quranSurahRepository(QuranSurahDao quranSurahDao) {
    return new QuranSurahDataSource(quranSurahDao);
  }

  @Provides
  QuranAyahRepository quranAyahRepository(QuranAyahDao quranAyahDao) {
    return new QuranAyahDataSource(quranAyahDao);
  }

  @Provides
  QuranTafsirRepository quranTafsirRepository(QuranTafsirDao quranTafsirDao) {
    return new QuranTafsirDataSource(quranTafsirDao);
  }

  @Provides
  BookmarkFolderRepository bookmarkFolderRepository(BookmarkFolderDao bookmarkFolderDao) {
    return new BookmarkFolderDataSource(bookmarkFolderDao);
  }

  @Provides
  BookmarkItemRepository bookmarkItemRepository(BookmarkItemDao bookmarkItemDao) {
    return new BookmarkItemDataSource(bookmarkItemDao);
  }

  @Provides
  QariRepository qariRepository(QariDao qariDao) {
    return new QariDataSource(qariDao);
  }

  @Provides
  TilawahkuRepository tilawahkuRepository(TilawahkuDao tilawahkuDao) {
    return new TilawahkuDataSource(tilawahkuDao);
  }

  @Provides
  QuranLogRepository quranLogRepository(QuranLogDao quranLogDao) {
    return new QuranLogDataSource(quranLogDao);
  }

  /**
   * Appends folders after the highest existing folder id, so folders already in the table are not
   * overwritten. JSON entries from index 2 on get consecutive new ids and their own id field is
   * ignored; e.g. with a highest id of 4 and five entries, entries 2, 3 and 4 become folders 5, 6
   * and 7.
   */
  private void addMoreBookmark(SupportSQLiteDatabase db) {
    Cursor cursor = db.query("SELECT MAX(id) FROM bookmark_folder");

    int lastId = 0;
    if (cursor.moveToFirst()) {
      lastId = cursor.getInt(0);
    }
    // The cursor is closed before any inserts start.
    cursor.close();

    final int nextId = lastId+1;
    MIGRATION_EXECUTOR.execute(() -> {
        int folderId = nextId;
        try {
          long timeCreated = new Date().getTime();
          JSONArray jsonArray = Utils.getJsonFromAsset(context, "bookmark.json");
          // Starting at 2 skips the first two entries of the file.
          for (int i = 2; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            ContentValues cv = new ContentValues();
            cv.put("id", folderId);
            cv.put("name", obj.getString("name"));
            cv.put("image", obj.getString("image"));
            cv.put("created_at", timeCreated);
            cv.put("updated_at", timeCreated);
            db.insert("bookmark_folder", SQLiteDatabase.CONFLICT_REPLACE, cv);

            JSONArray ayats = obj.getJSONArray("ayats");
            for (int j = 0; j < ayats.length(); j++) {
              ContentValues cv1 = new ContentValues();
              cv1.put("folder_id", folderId);
              cv1.put("ayah", ayats.getInt(j));
              cv1.put("created_at", timeCreated);
              db.insert("bookmark_item", SQLiteDatabase.CONFLICT_REPLACE, cv1);
            }

            // Advances only after a folder and its items are written, which keeps the new folder
            // ids consecutive.
            folderId++;
          }
        } catch (Exception e) {
          Timber.d("MIGRATION: Failed to load bookmark");
          e.printStackTrace();
        }
      }
    );
  }

  /**
   * Overwrites the given columns of quran_ayah from the file, matching rows on each entry's surah
   * and ayah. E.g. fields {"latin"} and an entry with surah 1, ayah 3 and latin "x" set latin to
   * "x" on that row; an entry with no matching row changes nothing. A missing asset or bad entry
   * ends the loop, keeps the updates already written, and is only logged.
   */
  private void updateQuranAyahStringField(SupportSQLiteDatabase db, final String filename, final
      String[] fields) {
    Timber.d("MIGRATION: transliterasi and terjemah to version "+ filename);
    MIGRATION_EXECUTOR.execute(() -> {
        try {
          JSONArray jsonArray = Utils.getJsonFromAsset(context, filename + ".json");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            ContentValues cv = new ContentValues();
            for (String fld : fields) {
              cv.put(fld, obj.getString(fld));
            }
            // surah and ayah come from getInt, so the WHERE clause built by concatenation only
            // ever holds numbers.
            db.update("quran_ayah", SQLiteDatabase.CONFLICT_REPLACE, cv,
                "surah = " + obj.getInt("surah") + " AND ayah = " + obj.getInt("ayah"), null
            );
          }
        } catch (Exception e) {
          Timber.d("MIGRATION: Failed to update quran ayah");
          e.printStackTrace();
        }
      }
    );
  }

  /**
   * Same flow as the string variant, but reads each field with getInt, so a non-numeric value
   * throws and stops the run.
   */
  private void updateQuranAyahIntegerField(SupportSQLiteDatabase db, final String filename, final
      String[] fields) {
    Timber.d("MIGRATION: Quran Ayah integer fields to version "+ filename);
    MIGRATION_EXECUTOR.execute(() -> {
        try {
          JSONArray jsonArray = Utils.getJsonFromAsset(context, filename + ".json");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            ContentValues cv = new ContentValues();
            for (String fld : fields) {
              cv.put(fld, obj.getInt(fld));
            }
            db.update("quran_ayah", SQLiteDatabase.CONFLICT_REPLACE, cv,
                "surah = " + obj.getInt("surah") + " AND ayah = " + obj.getInt("ayah"), null
            );
          }
        } catch (Exception e) {
          Timber.d("MIGRATION: Failed to update quran ayah");
          e.printStackTrace();
        }
      }
    );
  }

  /**
   * Inserts whole quran_ayah rows from quran_ayah_missing.json; with CONFLICT_REPLACE, an entry
   * whose id already exists replaces that row instead of failing.
   */
  private void updateQuranAyahMissing(SupportSQLiteDatabase db) {
    MIGRATION_EXECUTOR.execute(() -> {
        try {
          JSONArray jsonArray = Utils.getJsonFromAsset(context, "quran_ayah_missing.json");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);

            ContentValues cv = new ContentValues();
            cv.put("id", obj.getInt("id"));
            cv.put("surah", obj.getInt("surah"));
            cv.put("ayah", obj.getInt("ayah"));
            cv.put("arabic", obj.getString("arabic"));
            cv.put("latin", obj.getString("latin"));
            cv.put("translate", obj.getString("translate"));
            cv.put("page", obj.getInt("page"));
            cv.put("page_madinah", obj.getInt("page_madinah"));
            cv.put("juz", obj.getInt("juz"));
            db.insert("quran_ayah", SQLiteDatabase.CONFLICT_REPLACE, cv);
          }
        } catch (Exception e) {
          Timber.d("MIGRATION: Failed to update quran ayah");
          e.printStackTrace();
        }
      }
    );
  }

  /**
   * Seeds one default tilawahku entry at surah 18, ayah 1, page 293 only when the table has no
   * rows, so a database that already has entries gains nothing. The count query sits outside the
   * try, so a failure there is not caught here.
   */
  private void addPembatas(SupportSQLiteDatabase db) {
    MIGRATION_EXECUTOR.execute(() -> {
      Cursor cursor = db.query("SELECT COUNT(id) FROM tilawahku");
      int count = 0;
      if (cursor.moveToFirst()) {
        count = cursor.getInt(0);
      }
      cursor.close();

      if (count == 0) {
        try {
          ContentValues cv = new ContentValues();
          cv.put("name", "");
          cv.put("type_quran", "id_tajwid");
          cv.put("pembatas_id", 1);
          cv.put("surah", 18);
          cv.put("ayah", 1);
          cv.put("page", 293);
          // post_date holds the epoch milliseconds as text.
          String postDate = String.valueOf(new Date().getTime());
          cv.put("post_date", postDate);
          db.insert("tilawahku", SQLiteDatabase.CONFLICT_REPLACE, cv);
        } catch (Exception e) {
          Timber.d("MIGRATION: Failed to load pembatas");
        }
      }
    });
  }

  /**
   * Changes type_quran from "INDONESIA TAJWID" to "id_tajwid" on every matching row and stamps
   * those rows with the current time as text; rows with other labels are left as they are.
   */
  private void validatePembatas(SupportSQLiteDatabase db) {
    MIGRATION_EXECUTOR.execute(() -> {
      try {
        ContentValues cv = new ContentValues();
        cv.put("type_quran", "id_tajwid");
        String postDate = String.valueOf(new Date().getTime());
        cv.put("post_date", postDate);
        // The old label is passed as a bound argument rather than being joined into the WHERE
        // text.
        db.update("tilawahku", SQLiteDatabase.CONFLICT_REPLACE, cv, "type_quran = ?", new String[] {
            "INDONESIA TAJWID"});
      } catch (Exception e) {
        Timber.d("MIGRATION: Failed to validate pembatas");
      }
    });
  }
}
