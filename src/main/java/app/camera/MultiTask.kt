package app.camera

import app.messages.ActionCallback
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import app.assistance.ui.AssistanceAdapter
import app.assistance.justify.AttendanceFragment
import app.assistance.justify.MultiCallback
import callback.Callback2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import helpers.Cleanup
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TimeZone
import app.library.forms.ApproveResultMapper
import app.library.forms.ResultObserver
import app.core3.ApiClient
import pe.telbevio.login.LoginActivity
import pe.telbevio.login.LoginMessageActivity
import pe.telbevio.modules.http.header.LoanReferenceHeader
import strings.StringHelper
import app.ui4.CommonUtils
import z2.h0_2
import z2.s0_2

/**
 * Holds two values whose meaning depends on [kind]; the kind also selects
 * which of the callbacks below does its work.
 */
class MultiTask : SuccessContinuation<Boolean?, Any?>, y8.b_2<Any>, Callback2 {
    val kind: Int
    var primary: Any?
    var secondary: Any?

    constructor(kind: Int, secondary: Any?, primary: Any?) {
        // Parameter order is secondary, then primary; the four-argument overload takes them the
        // other way round.
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Used by saveParent, which reads through secondary and inserts through primary.
     */
    constructor(write: SQLiteDatabase, read: SQLiteDatabase) {
        kind = 6
        primary = write
        secondary = read
    }

    @Throws(D.r_2::class)
    constructor(context: Context, cameraManager: Any?, cameraIds: LinkedHashSet<String>) {
        kind = 0
        val profileHelper = app.callback2.C_2()
        val surfaceInfos = HashMap<String, CameraSurfaceInfo>()
        primary = surfaceInfos
        secondary = profileHelper
        val manager: x.d_2
        // Without a given x.d_2, one is built from the context, using x.f_2 on SDK 30 and above
        // and x.e_2 below.
        if (cameraManager is x.d_2) {
            manager = cameraManager
        } else {
            G.d_2.j()
            manager = x.d_2(
                if (Build.VERSION.SDK_INT >= 30) x.f_2(context, null) else x.e_2(context, null)
            )
        }
        // Every CameraSurfaceInfo shares the single C_2 held in secondary. The set keeps ids
        // unique and in insertion order.
        for (cameraId in cameraIds) {
            val info = CameraSurfaceInfo(context, cameraId, manager, secondary as app.callback2.C_2)
            surfaceInfos[cameraId] = info
        }
    }

    constructor(stack: app.callback2.C_2) {
        kind = 4
        val pool = y3.a_2()
        primary = stack
        secondary = pool
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 8 holds the record map and the list used by addCallback, takeCallback and
        // removeEntry. Any kind other than 8 or 10 holds two SparseIntArrays, which clear() relies
        // on.
        when (kind) {
            8 -> {
                primary = Z.G_2<Any?, Any?>(0)
                secondary = Z.m_2<Any?>(null)
            }

            10 -> {
                primary = null
                secondary = null
            }

            else -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
        }
    }

    override fun dismissDialog() {
        when (kind) {
            // Every kind other than 5 is taken to hold an AttendanceFragment.
            5 -> Cleanup.release((secondary as AssistanceAdapter).pending)
            else -> Cleanup.release((secondary as AttendanceFragment).pending)
        }
    }

    fun addCallback(holder: h0_2, callback: C1.s_2?) {
        val records = primary as Z.G_2<Any?, Any?>
        var record = records.get(holder) as s0_2?
        if (record == null) {
            record = s0_2.a()
            records.put(holder, record)
        }
        record.c = callback
        record.a = record.a or 8
    }

    fun requestReservations(idPerNoEnc: String, idPre: String, idPreDet: String) {
        val context = secondary as Context
        val sharedPrefs = context.getSharedPreferences("pref_user", 0)
        var url = "https://google.com/"
        // A stored URL of one character or less is ignored, and the default is kept.
        if (sharedPrefs != null) {
            val schoolUrl: String
            if (sharedPrefs.getString("urlSchool", "https://google.com/") != null) {
                schoolUrl = CommonUtils.readString(sharedPrefs, "urlSchool", "https://google.com/")
            } else {
                schoolUrl = "https://google.com/"
            }
            if (schoolUrl.length > 1) {
                url = if (!CommonUtils.endsWith(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
            }
        }
        val url2 = StringHelper.concat(url, "/PrestamosReservas/Prestamo_Listar")
        // Missing preferences or keys yield empty id and token strings in the header.
        val idPerEnc: String = if (sharedPrefs == null) {
            ""
        } else {
            sharedPrefs.getString("idPeople", "")!!
        }
        val token: String = if (sharedPrefs == null) {
            ""
        } else {
            sharedPrefs.getString("token", "")!!
        }
        val header = LoanReferenceHeader(idPerNoEnc, idPre, idPreDet, idPerEnc, token)
        ApiClient.create(context).listLoans(url2, header)
            .concatMap(ApproveResultMapper.LIST_MAPPER)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ResultObserver<Any>(this, 3))
    }

    /** The context of a library request (the same object as secondary). */
    val context: Any?
        get() = secondary

    fun clear() {
        (primary as SparseIntArray).clear()
    }

    /** Runs the request, retrying according to its retry policy until it succeeds or gives up. */
    fun performRequest(request: x3.l_2<*>): x3.h_2 {
        val requestStart = SystemClock.elapsedRealtime()
        // Each failed attempt either throws or bumps the retry policy and loops. Example: with
        // policy.a = 2500, policy.d = 1.0 and policy.c = 1, the first retry runs with a 5000 ms
        // timeout, and the second failure throws the saved error.
        while (true) {
            var httpResponse: y3.a_2? = null
            var responseContents: ByteArray? = null
            val exception: IOException = try {
                val entry = request.getCacheEntry()
                val additionalHeaders: Map<String, String>
                // Conditional headers are sent only for a cached entry. A 304 then returns the
                // cached data through H.h_2.k instead of a body.
                if (entry == null) {
                    additionalHeaders = Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = entry.b
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = entry.d
                    if (lastModified > 0L) {
                        // Locale.US and GMT keep day and month names and the hour in the fixed
                        // form HTTP dates require, whatever the device locale is.
                        val formatter: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        formatter.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = formatter.format(Date(lastModified))
                    }
                    additionalHeaders = headers
                }
                val response = (primary as app.callback2.C_2).f(request, additionalHeaders)
                httpResponse = response
                val statusCode = response.a
                val responseHeaders = Collections.unmodifiableList(response.b)
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return H.h_2.k(request, responseHeaders)
                }
                val inputStream = response.d as InputStream?
                responseContents = if (inputStream != null) {
                    H.h_2.o(inputStream, response.c, secondary as y3.a_2)
                } else {
                    ByteArray(0)
                }
                val lifetimeMs = SystemClock.elapsedRealtime() - requestStart
                // Slow requests (over 3000 ms) are logged even when x3.u_2.a is off.
                if (x3.u_2.a || lifetimeMs > 3000L) {
                    x3.u_2.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        lifetimeMs,
                        responseContents?.size ?: "null",
                        statusCode,
                        (request.getRetryPolicy() as x3.e_2).b
                    )
                }
                if (statusCode < 200 || statusCode > 299) {
                    // Thrown inside the try so that the handling below runs with httpResponse and
                    // responseContents already set.
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return x3.h_2(statusCode, responseContents, false, responseHeaders)
            } catch (e: IOException) {
                e
            }

            val retryInfo: TaggedValue
            if (exception is SocketTimeoutException) {
                retryInfo = TaggedValue(4, "socket", x3.a_2())
            } else {
                if (exception is MalformedURLException) {
                    throw RuntimeException("Bad URL " + request.getUrl(), exception)
                }
                val response = httpResponse
                if (response != null) {
                    val statusCode = response.a
                    x3.u_2.c("Unexpected response code %d for %s", statusCode, request.getUrl())
                    val contents = responseContents
                    if (contents != null) {
                        val responseHeaders = Collections.unmodifiableList(response.b)
                        SystemClock.elapsedRealtime()
                        val networkResponse = x3.h_2(statusCode, contents, false, responseHeaders)
                        // 401 and 403 are always retried as "auth". Other 4xx codes fail at once.
                        // 5xx codes are retried only if the request allows it, and any other code
                        // fails at once.
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode in 400..499) {
                                throw x3.d_2(networkResponse)
                            }
                            if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                throw x3.a_2(networkResponse)
                            }
                            retryInfo = TaggedValue(4, "server", x3.a_2(networkResponse))
                        } else {
                            retryInfo = TaggedValue(4, "auth", x3.a_2(networkResponse))
                        }
                    } else {
                        retryInfo = TaggedValue(4, "network", x3.a_2())
                    }
                } else {
                    // No response at all means the connection failed; it is retried only if the
                    // request allows connection retries.
                    if (!request.shouldRetryConnectionErrors()) {
                        throw x3.i_2(exception)
                    }
                    retryInfo = TaggedValue(4, "connection", x3.i_2())
                }
            }

            val logPrefix = retryInfo.tag as String
            val retryPolicy: x3.q_2 = request.getRetryPolicy()
            val timeoutMs = request.getTimeoutMs()
            try {
                val error = retryInfo.value as x3.r_2
                val policy = retryPolicy as x3.e_2
                val retryCount = ++policy.b
                val currentTimeoutMs = policy.a
                // The timeout grows by policy.d of its current value on every retry, whether or
                // not the retry goes ahead.
                policy.a = currentTimeoutMs + (currentTimeoutMs * policy.d).toInt()
                if (retryCount > policy.c) {
                    throw error
                }
            } catch (e: x3.r_2) {
                request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                throw e
            }
            request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
        }
    }

    /** Removes the given flag (4 = pre, 8 = post) from the holder's record and returns the matching info. */
    fun takeCallback(holder: h0_2, mask: Int): C1.s_2? {
        // A record holding both bits stays in the map after one is taken. When neither bit 4 nor
        // bit 8 remains, the entry is removed and the record is reset before it goes back to the
        // s0_2.d pool, so a reused record never carries stale callbacks. A mask other than 4 or 8
        // throws only if it overlaps bits that are set; otherwise this returns null.
        val records = primary as Z.G_2<Any?, Any?>
        val index = records.e(holder)
        if (index < 0) {
            return null
        }
        val info = records.k(index) as s0_2?
        if (info != null) {
            val flags = info.a
            if ((flags and mask) != 0) {
                info.a = flags and mask.inv()
                val remaining = info.a
                val callback: C1.s_2?
                if (mask == 4) {
                    callback = info.b
                } else {
                    if (mask != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    callback = info.c
                }
                if ((remaining and 0xc) == 0) {
                    records.i(index)
                    info.a = 0
                    info.b = null
                    info.c = null
                    s0_2.d.c(info)
                }
                return callback
            }
        }
        return null
    }

    override fun get(): Any {
        val context = (primary as hd.n_2).b as Context
        val coroutineContext = (secondary as hd.n_2).b as Q9.i_2
        return w8.H_2(context, coroutineContext)
    }

    fun clearFlag(holder: h0_2) {
        val info = (primary as Z.G_2<Any?, Any?>).get(holder) as s0_2? ?: return
        info.a = info.a and 1.inv()
    }

    fun removeEntry(holder: h0_2) {
        val layout = secondary as Z.m_2<Any?>
        // Only the last matching slot is touched. It is overwritten with the shared Z.n_2.a marker
        // and layout.a is set, rather than the slot being removed.
        for (i in layout.g() - 1 downTo 0) {
            if (holder === layout.h(i)) {
                val values = layout.c
                if (values[i] !== Z.n_2.a) {
                    values[i] = Z.n_2.a
                    layout.a = true
                }
                break
            }
        }
        val info = (primary as Z.G_2<Any?, Any?>).remove(holder) as s0_2?
        if (info != null) {
            info.a = 0
            info.b = null
            info.c = null
            s0_2.d.c(info)
        }
    }

    fun saveParent(id: String?, idParent: String?, codParent: String?) {
        val cursor = (secondary as SQLiteDatabase).query(
            "events_qr_parent", null, "id_per LIKE ?", arrayOf(id), null, null, null
        )
        // An existing row for the id is updated; otherwise a new row is inserted.
        if (cursor.moveToFirst()) {
            val row = ContentValues()
            row.put("id_parent", idParent)
            row.put("cod_parent", codParent)
            (secondary as SQLiteDatabase).update(
                "events_qr_parent",
                row,
                "id_per LIKE ?",
                arrayOf(id)
            )
            return
        }
        val row = ContentValues()
        row.put("id_per", id)
        row.put("id_parent", idParent)
        row.put("cod_parent", codParent)
        (primary as SQLiteDatabase).insert("events_qr_parent", null, row)
    }

    override fun onError(error: String?) {
        when (kind) {
            3 -> {
                val loginActivity = secondary as LoginActivity
                // 16 is FLAG_NOT_TOUCHABLE, so touch input is restored before the message screen
                // opens.
                loginActivity.window.clearFlags(16)
                loginActivity.progressDialog.dismiss()
                (primary as SharedPreferences.Editor).apply()
                val intent = Intent(loginActivity, LoginMessageActivity::class.java)
                intent.putExtra("message", error)
                intent.putExtra("type", 0)
                loginActivity.startActivity(intent)
            }

            5 -> {
                val callback = primary as ActionCallback
                try {
                    callback.onWarning("", error)
                } catch (e: Exception) {
                    // the dialog is closed either way
                }
                (secondary as AssistanceAdapter).dialog.dismiss()
            }

            else -> {
                val callback = primary as MultiCallback
                try {
                    callback.onResult("", error)
                } catch (e: Exception) {
                    // If the result callback throws, the listener is still told through onError.
                    callback.onError("")
                }
            }
        }
    }

    override fun onFinished(flag: Boolean) {
        when (kind) {
            5 -> {
                val callback = primary as ActionCallback
                try {
                    callback.onWarning("", "")
                } catch (e: Exception) {
                    // the dialog is closed either way
                }
                (secondary as AssistanceAdapter).dialog.dismiss()
            }

            else -> {
                val callback = primary as MultiCallback
                try {
                    callback.onResult("", "")
                } catch (e: Exception) {
                    callback.onError("")
                }
            }
        }
    }

    override fun then(result: Boolean?): Task<Any?> {
        // A null result throws here.
        val enabled: Boolean = result!!
        val controller = secondary as w7.l_2
        val task: Task<Any?>
        // When collection is not enabled, cached report files are deleted and the pending task is
        // resolved with null.
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val filter = w7.l_2.r
            for (file in C7.e_2.f((controller.g.c as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val fileStore = (controller.m.b as C7.c_2).b
            C7.c_2.a(C7.e_2.f((fileStore.e as File).listFiles()))
            C7.c_2.a(C7.e_2.f((fileStore.f as File).listFiles()))
            C7.c_2.a(C7.e_2.f((fileStore.X as File).listFiles()))
            controller.q.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val dataCollectionArbiter = controller.b
            if (!enabled) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (dataCollectionArbiter.f as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = controller.e.a
            val continuation = hd.g_2(this, 18) as SuccessContinuation<Any?, Any?>
            // Sending runs after primary succeeds, on the controller's executor.
            task = (primary as Task<Any?>).onSuccessTask(executor, continuation)
        }
        return task
    }

    companion object {
        @JvmStatic
        fun countBlocks(dropped: Int, size: Int): Int {
            var count = 0
            var droppedCount = 0
            for (i in 0 until dropped) {
                droppedCount++
                if (droppedCount == size) {
                    droppedCount = 0
                    count++
                } else if (droppedCount > size) {
                    droppedCount = 1
                    count++
                }
            }
            return if (droppedCount + 1 > size) count + 1 else count
        }
    }
}
