package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the publications opened on this device (table publication_seen of LocalDatabase).
 */
public final class PublicationDao {
    public final LocalDatabase database;

    public PublicationDao(LocalDatabase database) {
        this.database = database;
    }

    /** Records that publication idGesAca of the given type was opened now (kept once per publication). */
    public void markSeen(String idGesAca, String type) {
        ContentValues values = new ContentValues();
        values.put("id_ges_aca", idGesAca == null ? "" : idGesAca);
        values.put("type", type == null ? "" : type);
        values.put("seen_at", System.currentTimeMillis());
        database.getWritableDatabase().insertWithOnConflict("publication_seen", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isSeen(String idGesAca, String type) {
        try (Cursor cursor = database.getReadableDatabase().query("publication_seen", new String[]{"id_ges_aca"},
                "id_ges_aca = ? AND type = ?", new String[]{idGesAca == null ? "" : idGesAca, type == null ? "" : type},
                null, null, null)) {
            return cursor.moveToFirst();
        }
    }
}
