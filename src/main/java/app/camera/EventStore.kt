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
import z2.q0_2
import z2.r0_2

/**
 * first and second are untyped slots whose contents depend on the constructor. Each method casts
 * them to the types it needs.
 */
class EventStore : I.c_2, y0.i_2 {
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

    /** The events database: writable (primary) and readable (secondary) handles. */
    val database: Any? get() = first
    val readable: Any? get() = second


    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Mode 2 leaves both slots null. Any other mode gives two fresh counters starting at 0.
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

    constructor(callback: r0_2?) {
        first = callback
        val flags = q0_2()
        flags.a = 0
        second = flags
    }

    override fun B(e: Throwable) {
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", e)
    }

    override fun a(node: B0.d_2) {
        // Locking on second makes checking and setting node.r atomic, so node.b() runs at most
        // once per node.
        synchronized(second!!) {
            if (!node.r) {
                node.r = true
                node.b()
            }
        }
    }

    override fun b(): B0.d_2 {
        return synchronized(second!!) {
            y0.c_2.a(first as M0.s_2?)
            B0.d_2(B0.e_2())
        }
    }

    /**
     * Walks from fromIndex toward toIndex, excluding toIndex. The first child matching
     * preferredFlags is returned at once. Otherwise the result is the last child matching
     * acceptableFlags, since each match overwrites it. Zero flags skip that check.
     */
    fun findMatchingView(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = first as r0_2
        val parentStart = callback.p()
        val parentEnd = callback.h()
        // From 0 to 5 the loop visits 0..4, and from 4 to -1 it visits 4..0. Equal indices visit
        // nothing and return null.
        val step = if (toIndex > fromIndex) 1 else -1
        var firstFoundView: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.o(index)
            val childStart = callback.i(child)
            val childEnd = callback.q(child)
            val flags = second as q0_2
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                if (flags.a()) {
                    firstFoundView = child
                }
            }
            index += step
        }
        return firstFoundView
    }

    fun getCacheDir2(): File {
        if (first as File? == null) {
            // Only the File path is built and cached in first; no directory is created on disk
            // here.
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    fun queryEvents(): Cursor {
        val orderBy = "date_time DESC"
        // The caller owns the returned cursor and must close it.
        return (second as SQLiteDatabase).query("events_qr", null, null, null, null, null, orderBy, null)
    }

    fun checkView(view: View): Boolean {
        val callback = first as r0_2
        val parentStart = callback.p()
        val parentEnd = callback.h()
        val childStart = callback.i(view)
        val childEnd = callback.q(view)
        val flags = second as q0_2
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 24579
        return flags.a()
    }

    fun dispatchResult(result: z1.e_2) {
        val resultCode = result.b
        val executor = second as R5.a_2
        val callback = first as hd.h_2?
        if (resultCode == 0) {
            executor.execute(c7.a_2(26, callback, result.a))
        } else {
            executor.execute(com.google.android.gms.common.api.internal.I_2(callback, resultCode, 3))
        }
    }

    // Returns -1 when the same event, student and resource are already recorded.
    fun recordEvent(event: String?, resId: String?, resName: String?, aluId: String?, code: String?, date: String): Long {
        // LIKE treats % and _ in the ids as wildcards and ignores ASCII case. Android rejects null
        // selection arguments, so event, aluId and resId must be non-null.
        val cursor = (second as SQLiteDatabase).query("events_qr", null, "id_event LIKE ? AND id_alu LIKE ? AND id_res LIKE ?", arrayOf(event, aluId, resId), null, null, null)
        if (cursor.moveToFirst()) {
            return -1L
        }
        val values = ContentValues()
        values.put("id_event", event)
        values.put("id_res", resId)
        values.put("name_res", resName)
        values.put("id_alu", aluId)
        values.put("code_alu", code)
        values.put("date_time", date)
        // insert also returns -1 on failure, so -1 cannot tell a duplicate from a failed insert.
        return (first as SQLiteDatabase).insert("events_qr", null, values)
    }

    override fun onSuccess(result: Any?) {
        (first as Surface).release()
        (second as SurfaceTexture).release()
    }

    constructor()
}
