package app.dispatch3;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ioutil.IoUtils;

/**
 * Writes rows of the background-work database. Kind 1 writes the Preference table.
 */
public final class WorkSpecDao {

    public final RoomDatabase database;
    public final int kind;

    public WorkSpecDao(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /** Inserts or replaces the preference row; the caller runs it inside a transaction. */
    public void insert(PreferenceEntry entry) {
        SupportSQLiteStatement statement = database.compileStatement(
                "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)");
        if (entry.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entry.key);
        }
        if (entry.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entry.value);
        }
        try {
            statement.executeInsert();
        } finally {
            IoUtils.closeOrLog(statement, "Failed to close Preference statement.");
        }
    }
}
