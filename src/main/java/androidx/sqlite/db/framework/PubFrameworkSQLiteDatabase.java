/*
 * Public subclass that only passes the platform SQLiteDatabase to the framework wrapper's
 * constructor.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

public class PubFrameworkSQLiteDatabase extends FrameworkSQLiteDatabase {

    public PubFrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        super(delegate);
    }
}
