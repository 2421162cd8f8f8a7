package com.briritor.qbquran.helper.sqliteasset;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Opens a database that ships prepackaged in assets/databases/ under the database's name. On the
 * first open the asset is copied into the app's database folder; the copy is then opened through
 * the framework helper with Room's callbacks, so Room's version check, migrations, schema
 * validation and its onCreate callbacks (seeding) still run.
 */
public class AssetSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new AssetSQLiteOpenHelper(configuration, new FrameworkSQLiteOpenHelperFactory());
    }
}
