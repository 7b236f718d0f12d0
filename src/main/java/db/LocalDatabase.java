/*
 * Opens or creates the device-local SQLite file through SQLiteOpenHelper and hands out
 * PublicationDao objects that work on it.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database (local_data.db): the publications the user has opened on this device.
 */
public final class LocalDatabase extends SQLiteOpenHelper {
    public static final String NAME = "local_data.db";
    public static final int VERSION = 1;

    public LocalDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows one row per id and type pair, which PublicationDao relies on
        // when it replaces rows on conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS publication_seen (id_ges_aca TEXT NOT NULL, type TEXT NOT NULL, "
                + "seen_at INTEGER NOT NULL, PRIMARY KEY (id_ges_aca, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-runs the IF NOT EXISTS create, so an existing table is kept as it is, rows included.
        onCreate(db);
    }

    /**
     * Returns a new DAO on each call; every DAO shares this helper.
     */
    public PublicationDao publicationDao() {
        return new PublicationDao(this);
    }
}
