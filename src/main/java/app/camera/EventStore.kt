/*
 * A two-slot holder whose untyped first and second fields are reused in several roles, with
 * property aliases giving each role its own names. The constructors fill the slots directly, or
 * leave them null, or put fresh AtomicInteger counters in them. Each method casts a slot to the
 * type it needs: getCacheDir2 reads a Context, and the events methods read and write
 * SQLiteDatabase handles in the events_qr table. Callers must fill the slots with matching types
 * before calling, or the casts throw ClassCastException.
 */
package app.camera

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class EventStore {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    // The permission form stores its preferences in first and its context in second under these names.
    var primary: Any?
        get() = first
        set(value) { first = value }
    var secondary: Any?
        get() = second
        set(value) { second = value }
    val context: Any? get() = second
    val preferences: Any? get() = first

    /** The events database: writable (primary) and readable (secondary) handles. */
    val database: Any? get() = first
    val readable: Any? get() = second


    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Mode 2 leaves both slots null; any other mode puts a new AtomicInteger in each.
     */
    constructor(mode: Int) {
        when (mode) {
            2 -> {
                first = null
                second = null
            }
            else -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
        }
    }

    /**
     * Builds the File only while first is null and then returns the same cached object, so second
     * must hold a Context on the first call.
     */
    fun getCacheDir2(): File {
        if (first as File? == null) {
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    /**
     * With no selection every row comes back, sorted by the stored date_time text in descending
     * order.
     */
    fun queryEvents(): Cursor {
        val orderBy = "date_time DESC"
        return (second as SQLiteDatabase).query("events_qr", null, null, null, null, null, orderBy, null)
    }

    // Returns -1 when the same event, student and resource are already recorded.
    fun recordEvent(event: String?, resId: String?, resName: String?, aluId: String?, code: String?, date: String): Long {
        // LIKE with bound arguments matches whole values unless they contain the % or _ wildcards.
        val cursor = (second as SQLiteDatabase).query("events_qr", null, "id_event LIKE ? AND id_alu LIKE ? AND id_res LIKE ?", arrayOf(event, aluId, resId), null, null, null)
        val found = cursor.moveToFirst()
        cursor.close()
        if (found) {
            return -1L
        }
        val values = ContentValues()
        values.put("id_event", event)
        values.put("id_res", resId)
        values.put("name_res", resName)
        values.put("id_alu", aluId)
        values.put("code_alu", code)
        values.put("date_time", date)
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a caller gets -1 both
        // for a duplicate and for a failed insert.
        return (first as SQLiteDatabase).insert("events_qr", null, values)
    }

    constructor()
}
