package com.briritor.qbquran.helper.sqliteasset;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Copies assets/databases/&lt;name&gt; to the database path when no database file exists yet, then
 * hands every call to a helper of the delegate factory.
 *
 * The shipped file is already at the current version, so the framework helper would never call
 * onCreate for it. Right after a copy, the first onOpen therefore runs the given callback's
 * onCreate first, in a transaction, as the framework does for a new database: Room checks the
 * shipped schema, writes its identity and runs its onCreate callbacks on the fresh database.
 */
class AssetSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    static final String ASSET_FOLDER = "databases";

    private final Context context;
    private final String name;
    private final CopiedDatabaseCallback callback;
    private final SupportSQLiteOpenHelper delegate;
    private boolean checked;

    AssetSQLiteOpenHelper(SupportSQLiteOpenHelper.Configuration configuration,
                          SupportSQLiteOpenHelper.Factory delegateFactory) {
        this.context = configuration.context;
        this.name = configuration.name;
        this.callback = new CopiedDatabaseCallback(configuration.callback);
        this.delegate = delegateFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(callback)
                .build());
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public synchronized SupportSQLiteDatabase getWritableDatabase() {
        copyIfMissing();
        return delegate.getWritableDatabase();
    }

    @Override
    public synchronized SupportSQLiteDatabase getReadableDatabase() {
        copyIfMissing();
        return delegate.getReadableDatabase();
    }

    @Override
    public synchronized void close() {
        delegate.close();
    }

    /**
     * Runs once per helper. An in-memory database (no name) has nothing to copy.
     */
    private void copyIfMissing() {
        if (checked || name == null) return;
        File dbFile = context.getDatabasePath(name);
        if (!dbFile.exists()) {
            copyAsset(dbFile);
            callback.copied = true;
        }
        checked = true;
    }

    /**
     * Writes to a temporary file first and renames it, so a failed copy leaves no partial
     * database behind.
     */
    private void copyAsset(File dbFile) {
        File folder = dbFile.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IllegalStateException("Cannot create database folder " + folder);
        }
        File tmpFile = new File(folder, dbFile.getName() + ".tmp");
        String assetPath = ASSET_FOLDER + "/" + name;
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(tmpFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            tmpFile.delete();
            throw new IllegalStateException("Cannot copy asset " + assetPath, e);
        }
        // Journal files left from an earlier database of this name would be applied to the copy.
        for (String suffix : new String[] {"-journal", "-wal", "-shm"}) {
            new File(folder, dbFile.getName() + suffix).delete();
        }
        if (!tmpFile.renameTo(dbFile)) {
            tmpFile.delete();
            throw new IllegalStateException("Cannot move the copied database to " + dbFile);
        }
        Timber.d("Copied %s to %s", assetPath, dbFile);
    }

    /**
     * Passes every call to Room's callback; after a copy, onOpen is preceded by onCreate.
     */
    static class CopiedDatabaseCallback extends SupportSQLiteOpenHelper.Callback {
        private final SupportSQLiteOpenHelper.Callback delegate;
        boolean copied;

        CopiedDatabaseCallback(SupportSQLiteOpenHelper.Callback delegate) {
            super(delegate.version);
            this.delegate = delegate;
        }

        @Override
        public void onConfigure(SupportSQLiteDatabase db) {
            delegate.onConfigure(db);
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            copied = false;
            delegate.onCreate(db);
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            delegate.onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            delegate.onDowngrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            if (copied) {
                copied = false;
                db.beginTransaction();
                try {
                    delegate.onCreate(db);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            delegate.onOpen(db);
        }

        @Override
        public void onCorruption(@NonNull SupportSQLiteDatabase db) {
            delegate.onCorruption(db);
        }
    }
}
