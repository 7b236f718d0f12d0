/*
 * Routes request-step callbacks to the screen, callback or database that a MultiTask was built
 * with, picking the branch by its kind code and casting primary and secondary to the type that
 * branch expects. On login errors (kind 3) it re-enables the activity, applies its preferences
 * editor and opens a message screen. Kind 5 reports to an ActionCallback and closes the assistance
 * adapter's dialog, and other kinds report to a MultiCallback. It also lists loans over HTTP using
 * values from the "pref_user" preferences, upserts parent rows through a write and a read database
 * handle, and counts full blocks of a given size.
 */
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
import android.view.WindowManager
import app.assistance.ui.AssistanceAdapter
import attendance.AttendanceFragment
import app.assistance.justify.MultiCallback
import callback.RequestStepListener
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
import app.text.StringHelper
import app.ui4.CommonUtils

/**
 * Holds two values whose meaning depends on [kind]; the kind also selects
 * which of the callbacks below does its work.
 */
class MultiTask : RequestStepListener {
    /**
     * Set once by a constructor. The branches here test for 3 and 5, the two-database constructor
     * sets 6, and every other value takes the else branches.
     */
    val kind: Int
    /**
     * Both slots are read with unchecked casts, so a kind paired with the wrong object type fails
     * with ClassCastException only when its branch runs.
     */
    @JvmField var primary: Any?
    @JvmField var secondary: Any?

    constructor(kind: Int, secondary: Any?, primary: Any?) {
        // This constructor takes secondary before primary, the reverse of the four-argument one.
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * flag is accepted but never stored or read.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(write: SQLiteDatabase, read: SQLiteDatabase) {
        // Kind 6 pairs the database handles: saveParent inserts through primary and does its
        // lookup and update through secondary.
        kind = 6
        primary = write
        secondary = read
    }

    override fun dismissDialog() {
        when (kind) {
            // AssistanceAdapter.pending is always null, so kind 5 passes null to Cleanup.release;
            // every other kind releases the attendance controller's disposables.
            5 -> Cleanup.release((secondary as AssistanceAdapter).pending)
            else -> Cleanup.release((secondary as AttendanceFragment).pending)
        }
    }

    fun requestReservations(idPerNoEnc: String, idPre: String, idPreDet: String) {
        val context = secondary as Context
        // Each missing value falls back: without these preferences the URL keeps its default and
        // the id and token become empty strings.
        val sharedPrefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        var url = "https://google.com/"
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
        // The request runs on the IO scheduler, and its mapped result is delivered on the main
        // thread to a ResultObserver that reports back to this object with code 3.
        ApiClient.create(context).listLoans(url2, header)
            .concatMap(ApproveResultMapper.LIST_MAPPER)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ResultObserver<Any>(this, 3))
    }

    /** Kind 6: the readable events database (the same object as secondary). */
    val readable: Any?
        get() = secondary

    /** The context of a library request (the same object as secondary). */
    val context: Any?
        get() = secondary

    fun saveParent(id: String?, idParent: String?, codParent: String?) {
        // The existence check matches id_per against id with LIKE, and the cursor is closed before
        // any write.
        val cursor = (secondary as SQLiteDatabase).query(
            "events_qr_parent", null, "id_per LIKE ?", arrayOf(id), null, null, null
        )
        val exists = cursor.moveToFirst()
        cursor.close()
        // An existing row keeps its id_per and only has its parent fields replaced, in every row
        // the LIKE matches, through secondary.
        if (exists) {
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
        // When no row matches, a new one is inserted through primary, so a repeated call with the
        // same id updates instead of adding a duplicate.
        val row = ContentValues()
        row.put("id_per", id)
        row.put("id_parent", idParent)
        row.put("cod_parent", codParent)
        (primary as SQLiteDatabase).insert("events_qr_parent", null, row)
    }

    override fun onError(error: String?) {
        when (kind) {
            3 -> {
                // Undoes the login screen's busy state, so touches are accepted again and the
                // progress dialog closes before the message screen opens.
                val loginActivity = secondary as LoginActivity
                loginActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                loginActivity.progressDialog.dismiss()
                (primary as SharedPreferences.Editor).apply()
                // Pending preference edits are applied even on error, and then
                // LoginMessageActivity shows the error text with type 0.
                val intent = Intent(loginActivity, LoginMessageActivity::class.java)
                intent.putExtra("message", error)
                intent.putExtra("type", 0)
                loginActivity.startActivity(intent)
            }

            5 -> {
                val callback = primary as ActionCallback
                // An exception from the callback is swallowed so that the dialog below is still
                // dismissed.
                try {
                    callback.onSuccess("", error)
                } catch (e: Exception) {
                    // the dialog is closed either way
                }
                (secondary as AssistanceAdapter).dialog.dismiss()
            }

            else -> {
                val callback = primary as MultiCallback
                // A null error becomes an empty string. If onSuccess throws, the callback is told
                // through onError with an empty message instead.
                try {
                    callback.onSuccess("", error.orEmpty())
                } catch (e: Exception) {
                    callback.onError("")
                }
            }
        }
    }

    /**
     * flag is not read. Completion is reported as onSuccess with two empty strings, using the same
     * per-kind handling as onError.
     */
    override fun onFinished(flag: Boolean) {
        when (kind) {
            5 -> {
                val callback = primary as ActionCallback
                try {
                    callback.onSuccess("", "")
                } catch (e: Exception) {
                    // the dialog is closed either way
                }
                (secondary as AssistanceAdapter).dialog.dismiss()
            }

            else -> {
                val callback = primary as MultiCallback
                try {
                    callback.onSuccess("", "")
                } catch (e: Exception) {
                    callback.onError("")
                }
            }
        }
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
            // For a positive size the counter ends below size, so the extra block is added only
            // for size 0 or less, e.g. dropped 3 and size 0 give 3 + 1 = 4.
            return if (droppedCount + 1 > size) count + 1 else count
        }
    }
}

/** The justification screen's running requests (its repository's subscriptions). */
private val AttendanceFragment.pending: Any? get() = attendanceController.disposables

/** The adapter's progress dialog, shown while a justification is sent. */
private val AssistanceAdapter.dialog get() = progressDialog

/** The adapter's request that is still running (none is kept by the adapter itself). */
private val AssistanceAdapter.pending: Any? get() = null
