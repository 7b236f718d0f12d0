/*
 * Reads and writes the events_my_calendar and notify_push tables through a writable and a readable
 * handle passed in by its creator. insertNotifyPush adds rows at status 0, and markNotified later
 * sets matching rows to 1.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class EventDao(writableDatabase: SQLiteDatabase, readableDatabase: SQLiteDatabase, i: Int) {

    val db: SQLiteDatabase
    val dbR: SQLiteDatabase

    /**
     * For any value of i, db gets the writable handle and dbR the readable one. Writes go through
     * db and queries go through dbR.
     */
    init {
        if (i == 1) {
            this.dbR = readableDatabase
            this.db = writableDatabase
        } else {
            this.db = writableDatabase
            this.dbR = readableDatabase
        }
    }

    fun insertCalendarEvent(
        calendarEventId: String?,
        title: String?,
        message: String?,
        startDate: String?,
        endDate: String?,
        alarm: String?
    ): Long {
        val values = ContentValues().apply {
            put("id", calendarEventId)
            put("id_event_calendar", "")
            put("title", title)
            put("message", message)
            put("date_start", startDate)
            put("date_end", endDate)
            put("alarm", alarm)
        }
        // id_event_calendar is always stored empty. The method returns the new row id, or -1 if
        // the id is already taken.
        return db.insert("events_my_calendar", null, values)
    }

    fun queryEventById(eventId: String): Cursor {
        return dbR.query("events_my_calendar", null, "id LIKE ?", arrayOf(eventId), null, null, null)
    }

    fun insertNotifyPush(eventId: String?, pushType: String?, description: String?) {
        val values = ContentValues().apply {
            put("id_pub", eventId)
            put("type", pushType)
            put("title", description)
            put("status", 0)
        }
        db.insert("notify_push", null, values)
    }

    fun markNotified(eventId: String?, notifyType: String?) {
        val query = "id_pub LIKE ? AND type LIKE ?"
        val selectionArgs = arrayOf(eventId, notifyType)
        val cursor = dbR.query("notify_push", null, query, selectionArgs, null, null, null)
        try {
            cursor.apply {
                // Column 4 is status, so only a first match still at 0 triggers the update. A row
                // (7, "E1", "push", "t", 0) becomes 1; a second call then finds 1 and writes
                // nothing.
                if (moveToFirst() && getInt(4) == 0) {
                    val values = ContentValues().apply {
                        put("status", 1)
                    }
                    // The update matches id_pub exactly but type with LIKE, and it changes every
                    // matching row, not just the one read.
                    db.update("notify_push", values, "id_pub = ? AND type LIKE ?", arrayOf(eventId, notifyType))
                }
            }
        } catch (ignored: Exception) {
        } finally {
            cursor.close()
        }
    }
}
