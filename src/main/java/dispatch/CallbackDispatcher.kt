/*
 * Routes a single callback object to many different receivers. Each instance holds a `kind` code
 * and a `target`, and every callback method casts `target` to the type that `kind` expects.
 * Depending on the kind, a callback finishes a Retrofit call into a future or continuation, fills
 * in a screen, merges debit rows, updates a Glide cache key digest, or writes tag-length-value
 * bytes. The companion object predicts how many bytes those writes take. A `target` that does not
 * match the callback used for its `kind` fails with a ClassCastException only when that callback
 * fires, not at construction.
 */
package dispatch

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.Image
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.TaskCompletionSource
import com.todkars.shimmer.ShimmerRecyclerView
import control.BoticaMobileControl
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import org.json.JSONObject
import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.IdHeader
import pe.telbevio.modules.medicine.triaje.adm.SearchStudentTriageAttention
import pe.telbevio.modules.medicine.triaje.adm.SelectInfoActivity
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation
import pe.telbevio.tools.constructors.debit.Debit
import adapters2.DocumentListFragment
import adapters2.FILE_DOWNLOAD_DATA
import adapters2.PartsTableStringCallback
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import app.academic.Enrollment
import app.adapter3.QrScannerController
import app.adapter3.TriageResultHandler2
import app.behavior.BehaviorFragment
import callbacks.ShowHandler
import app.core3.ApiClient
import app.core3.BaseActivity
import app.dispatch3.MultiTypeDispatcher
import app.listeners.ResultCallback2
import app.model2.Tramite
import app.model2.ExpedientFile
import app.network.callbacks.ApiRequests
import callbacks.ResultCallback
import com.bumptech.glide.load.Option
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import errors.AppException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.Continuation
import listeners.FileChangeListener
import app.assistance2.AssistanceManualFilterStudent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import sorting.ListSorter

class CallbackDispatcher : ResultCallback2, FileChangeListener, Callback<Any?>, Consumer<Any>,
    ValueEventListener, Option.CacheKeyUpdater<Any> {

    /**
     * Selects the branch taken in every `when` below. The values 2, 4, 5, 11, 13, 14, 15, 24 and
     * 26 are matched explicitly, and most methods send any other value to their `else` branch.
     */
    @JvmField
    val kind: Int

    /**
     * The receiver each callback casts to its expected type. It is mutable, but nothing here
     * reassigns it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Used when the caller already owns the receiver, such as a screen, a future or a
     * ByteArrayOutputStream for the byte writers below.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 26 needs a 4-byte scratch buffer for update. Kind 28 leaves target null. Every other
        // kind holds the quirk lookup result.
        when (kind) {
            26 -> {
                target = ByteBuffer.allocate(Int.SIZE_BYTES)
            }
            28 -> {
            }
            else -> {
                target = DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            }
        }
    }

    /**
     * Kind 11 fails its CompletableFuture. Every other kind resumes a coroutine `Continuation`
     * with the throwable as a failure.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (kind) {
            11 -> {
                (target as CompletableFuture<Any?>).completeExceptionally(e)
            }
            else -> {
                (target as Continuation<Any?>).resumeWith(Result.failure(e))
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            11 -> {
                val future = target as CompletableFuture<Any?>
                // Kind 11 treats non-2xx responses as failures, with an `HttpException` that
                // carries the response. Other kinds receive the whole `Response` as a success
                // whatever its status, so the resumed coroutine must check the status itself.
                if (response.isSuccessful) future.complete(response.body())
                else future.completeExceptionally(HttpException(response))
            }
            else -> {
                (target as Continuation<Any?>).resumeWith(Result.success(response))
            }
        }
    }

    /**
     * Does not look at `kind`, so it needs a `TaskCompletionSource<String>` target whatever kind
     * was given.
     */
    fun onSuccess(result: String) {
        (target as TaskCompletionSource<String>).setResult(result)
    }

    /**
     * Kind 2 only stops the loading shimmer. Kind 5 forwards the message as a Throwable. Kind 13
     * fails a Task. Any other kind shows the error on the debit view under the "_DEBIT" key.
     */
    override fun onError(message: String) {
        when (kind) {
            2 -> {
                val fragment = target as BehaviorFragment
                (fragment.bind.first as ShimmerRecyclerView).hideShimmer()
            }
            5 -> {
                Log.e("Publications", message)
                (target as MultiTypeDispatcher).onError(Throwable(message))
            }
            13 -> {
                (target as TaskCompletionSource<*>?)!!.setException(Exception(message))
            }
            else -> {
                Log.d("TAG", message)
                (target as BoticaMobileControl).view.showError("_DEBIT", AppException(message))
            }
        }
    }

    override fun onError(e: Throwable) {}

    /**
     * Glide cache-key hook. The key bytes go into the digest first, then the option value as four
     * big-endian bytes, so equal values give equal keys. It needs the 4-byte buffer that the
     * one-argument constructor allocates for kind 26.
     */
    override fun update(bytes: ByteArray, o1: Any, digest: MessageDigest) {
        var o: Int? = null
        if (o1 != null) {
            o = o1 as Int
        }
        if (o != null) {
            digest.update(bytes)
            val data = (target as ByteBuffer)
            // The buffer is shared by every key computed through this instance, so writes are
            // serialized. The position is reset because after one `putInt` it sits at 4, and a
            // second `putInt` would overflow the 4-byte buffer.
            synchronized(data) {
                (data as Buffer).position(0)
                digest.update(data.putInt(o).array())
            }
        }
    }

    override fun onDataChange(c: DataSnapshot) {
        val memberCount = c.childrenCount
        // Spanish singular only for exactly one member: 1 gives "1 miembro", while 0 or 3 give "0
        // miembros" and "3 miembros".
        val memberText = "$memberCount ${if (memberCount == 1L) "miembro" else "miembros"}"
        (target as ChatDetails).binding.titleView.text = memberText
    }

    override fun onCancelled(d: DatabaseError) {}

    /**
     * Handles a chosen row or a scan result. `result` is the item and `extra` is usually an option
     * string such as "_PRINT", "_DELETE" or "_DOWNLOAD".
     */
    override fun onResult(result: Any?, extra: Any?) {
        when (kind) {
            4 -> {
                // The grade label adds the section in quotes only when there is one: gra "3" with
                // sec "A" gives "3 'A'", and an empty sec gives just "3".
                val today = result as AssistanceManualFilterStudent
                val msg = extra as String?
                val grade: String =
                    if (today.sec.isEmpty()) today.gra else today.gra
                        .toString() + " \'" + today.sec + "\'"
                val activity = target as ListGradeSectionAssistanceManual
                val binding = activity.binding
                val appContext: Context = (binding.root as RelativeLayout).context
                // Opens manual attendance for a single student of the section. The grade id is
                // passed empty and "_STUDENT" marks the mode.
                val i = Intent(appContext, RegisterAssistanceManual::class.java)
                i.putExtra("idSec", today.idSec)
                i.putExtra("idGrad", "")
                i.putExtra("gradeSec", grade)
                i.putExtra("type", "_STUDENT")
                i.putExtra("code", today.codAlu)
                activity.startActivity(i)
            }
            14 -> {
                val student = result as Enrollment
                val msg = extra as String
                val binding = target as SearchStudentTriageAttention
                binding.code = (student.getCod())
                binding.name = (student.getPer())
                // Missing grade or section become empty strings, so the label never contains
                // "null". A null id is shown as "0".
                val grade = student.getGra() ?: ""
                val section = student.getSec() ?: ""
                binding.grade = (
                        if (section.count() > 0) grade + " \'" + section + "\'"
                        else grade
                        )
                binding.studentId = (student.getIdPerNoEnc() ?: 0L).toString()
                student.getTipPer()
                // With `hasTriage` set, the user first picks the kind of information through
                // SelectInfoActivity. Otherwise the attention screen loads directly.
                if (binding.hasTriage) {
                    val appContext: Context = (binding.b.root as RelativeLayout).context
                    val i = Intent(appContext, SelectInfoActivity::class.java)
                    binding.selectLauncher.launch(i)
                } else {
                    binding.openAttentionLoad()
                }
            }
            // Parses a scanned QR code as JSON. Its fields are copied onto the controller before
            // any validation, so rejected scans still leave them set.
            15 -> {
                val msg = result as String
                val binding = target as QrScannerController
                val viewBinding = binding.binding
                val fragment = binding.activity
                binding.disableTorch()
                try {
                    // A missing key makes `getString` throw, and the catch below shows the
                    // wrong-format dialog with handler kind 1.
                    val resultJson = JSONObject(msg)
                    binding.code = resultJson.getString("code")
                    binding.name = resultJson.getString("name")
                    binding.grade = resultJson.getString("grade")
                    binding.id = resultJson.getString("id")
                    // A code with any key count other than four restarts the camera use cases and
                    // returns without a dialog. Five keys, for example, is silently ignored.
                    if (resultJson.length() != 4) {
                        binding.rebindUseCases()
                        return
                    }
                    val grade = binding.grade
                    // A blank grade (whitespace only counts as blank) gets handler kind 6. Missing
                    // id or code gets kind 7, so the dialog callback can tell the cases apart.
                    if (grade == null || grade.trim { it <= ' ' }.isEmpty()) {
                        binding.disableTorch()
                        (fragment.activity as? BaseActivity)?.showConfirmationDialog(
                            TriageResultHandler2(binding, 6), "MENSAJE", "No es un código QR válido.", "ACEPTAR", ""
                        )
                        return
                    }
                    val id = binding.id
                    val code = binding.code
                    if (id == null || id.trim { it <= ' ' }.isEmpty() || code == null || code.isEmpty()) {
                        binding.disableTorch()
                        (fragment.activity as? BaseActivity)?.showConfirmationDialog(
                            TriageResultHandler2(binding, 7), "MENSAJE", "QR con datos incompletos.", "ACEPTAR", ""
                        )
                        return
                    }
                    // Ignore repeated scans within three seconds
                    val currentTime: Long = Date().time
                    // `lastScanTime` is only updated after a scan passes every check. With last =
                    // 10000, a scan at 12500 is dropped and one at 13001 goes through; dropped
                    // scans do not extend the window.
                    if (currentTime <= binding.lastScanTime + 3000) {
                        return
                    }
                    val layout = viewBinding.root as View
                    // raw sound resource
                    val mp = MediaPlayer.create(layout.context, 2131886083)
                    mp.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                        override fun onPrepared(mp: MediaPlayer) {
                            mp.start()
                        }
                    })
                    // Each accepted scan creates a new player, which releases itself once the
                    // sound has played.
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                    binding.lastScanTime = currentTime
                    // `torchEnabled` picks between launching the info selector for a result and
                    // opening the attention info directly.
                    if (binding.torchEnabled) {
                        val appContext: Context = (layout.context)
                        val i = Intent(appContext, SelectInfoActivity::class.java)
                        binding.qrResultLauncher.launch(i)
                    } else binding.openAttentionInfo()
                } catch (e: Exception) {
                    // Any exception in the block above, including from the sound or the launchers,
                    // ends in the same format-error dialog.
                    binding.disableTorch()
                    (fragment.activity as? BaseActivity)?.showConfirmationDialog(
                        TriageResultHandler2(binding, 1), "MENSAJE",
                        "El código QR tiene un formato incorrecto.", "ACEPTAR", ""
                    )
                    e.printStackTrace()
                }
            }
            // Rows of the document list: "_PRINT" downloads the reception receipt PDF and
            // "_DELETE" asks for confirmation. Any other option does nothing.
            24 -> {
                val prints = result as Tramite
                val option = extra as String
                val binding = target as DocumentListFragment
                if (option == "_PRINT") {
                    if (!binding.mProgress.isShowing) binding.mProgress.show()
                    val filename: String =
                        "Cargo_de_recepción_expediente_" + (prints.numExp ?: "") + ".pdf"
                    val controller = binding.controller
                    val idExp = prints.idExp ?: ""
                    val context = controller.context
                    val sharedPreferences: SharedPreferences? = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
                    var baseUrl = "https://google.com/"
                    // The stored school URL is used only when it is longer than one character, and
                    // it gets a trailing slash if it lacks one.
                    if (sharedPreferences != null) {
                        val url =
                            if (sharedPreferences.getString("urlSchool2", "https://google.com/") != null)
                                sharedPreferences.getString("urlSchool2", "https://google.com/").toString()
                            else "https://google.com/"
                        if (url.length > 1) {
                            baseUrl = if (url.substring(url.length - 1) != "/") url + "/" else url
                        }
                    }
                    val printUrl = baseUrl + "/MesaDePartes/Familia/Print"
                    val header = IdHeader(idExp)
                    Log.d("header", header.toString())
                    // The download runs on the io scheduler and its result is delivered on the
                    // main thread. The callback gets the file name built above, with kind 4.
                    ApiClient.getNotificationService(context).printExpediente(printUrl, header).concatMap(FILE_DOWNLOAD_DATA).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PartsTableStringCallback(controller, filename, 4))
                } else if (option == "_DELETE") {
                    // The question quotes the file number in parentheses, the student and the
                    // procedure. Null parts become empty strings.
                    val msg = "¿Desea eliminar \"(" + (prints.numExp
                        ?: "") + ") " + (prints.nomEst
                        ?: "") + " - " + (prints.tra ?: "") + "\"?"
                    // The actual deletion is left to ShowHandler kind 19, which receives the
                    // fragment and the selected procedure.
                    binding.showConfirmationDialog(
                        binding.requireActivity(), ShowHandler(
                            19, binding, prints
                        ) as ResultCallback, "ELIMINAR", msg, "ACEPTAR", "CANCELAR"
                    )
                }
            }
            else -> {
                // Any other kind treats the item as an uploaded file on the pending-regulation
                // screen.
                val fileUpload = result as ExpedientFile
                val option = extra as String
                val binding = target as PartsTablePendingRegulation
                if (option == "_DELETE") {
                    // Only the first file whose name matches is removed, so duplicate names drop
                    // one entry per delete.
                    val iterator = binding.uploadFiles.iterator()
                    while (iterator.hasNext()) {
                        val fileUpload1 = iterator.next() as ExpedientFile
                        if (fileUpload1.getNomArc() == fileUpload.getNomArc()) {
                            binding.uploadFiles.remove(fileUpload1)
                            binding.adapterFileUpload.notifyDataSetChanged()
                            // Returning right after `remove` matters: calling `next()` on this
                            // iterator after the list changed would throw
                            // ConcurrentModificationException.
                            return
                        }
                    }
                } else if (option == "_DOWNLOAD") {
                    // The progress dialog is only shown if not already visible. Null encoded or
                    // plain names are passed as empty strings.
                    if (!binding.progressDialog.isShowing) binding.progressDialog.show()
                    binding.controller.downloadFile(
                        binding.idExp,
                        fileUpload.getNomArcEnc() ?: "",
                        fileUpload.getNomArc() ?: ""
                    )
                }
            }
        }
    }

    /**
     * Rx consumer that receives a count. Zero hides the extra-text list, and any other value,
     * negative included, shows it.
     */
    override fun accept(value: Any) {
        val count = (value as Number).toInt()
        val activity = target as VellaNorEditActivity
        if (count == 0) {
            (activity.binding.extraText as RecyclerView).visibility = View.GONE
        } else {
            (activity.binding.extraText as RecyclerView).visibility = View.VISIBLE
        }
    }

    /**
     * Only kind 5 reacts: the user is logged out from the dispatcher's delegate screen. Every
     * other kind ignores the event.
     */
    override fun onUnauthorized() {
        when (kind) {
            5 -> {
                ApiRequests.logout((target as MultiTypeDispatcher).delegate as RegisterAssistanceManual)
            }
            else -> {
            }
        }
    }

    /**
     * List results. Kind 2 refills the behavior list, kind 5 forwards to the dispatcher, and every
     * other kind merges and shows debits.
     */
    override fun onSuccess(arg0: ArrayList<*>) {
        when (kind) {
            2 -> {
                val fragment = target as BehaviorFragment
                val a = fragment.adapter
                if (a != null) {
                    // The adapter is emptied and redrawn before the new rows are added.
                    a.assistances.clear()
                    a.notifyDataSetChanged()
                }
                ListSorter.sort(arg0)
                fragment.adapter!!.assistances.addAll(arg0 as MutableList<Any>)
                // An empty result still gets one entry, the value 1, so the adapter has a row to
                // show for the empty case.
                if (arg0.size == 0) fragment.adapter!!.assistances.add(1)
                fragment.adapter!!.notifyDataSetChanged()
                (fragment.bind.first as ShimmerRecyclerView?)!!.hideShimmer()
            }
            5 -> {
                (target as MultiTypeDispatcher).onResult(arg0, null)
            }
            else -> {
                // Debits are processed in `DebitOrder.BY_PERIOD` order, which decides which rows
                // exist in `lisData` when a merge looks for its match.
                Collections.sort(arg0,
                    DebitOrder.BY_PERIOD
                )
                val lisData = ArrayList<Any?>()
                for (i in 0 until arg0.count()) {
                    val itemDebit = arg0[i] as Debit
                    // Rows with a positive amount are kept as they are. A zero or negative row is
                    // instead folded into the row that shares its document number.
                    if (itemDebit.getImp() > 0) lisData.add(itemDebit) else {
                        // Merge the entries that share this document number
                        val tempList = ArrayList<Any?>()
                        // The group includes the current row itself, since it shares its own
                        // document number.
                        for (k in arg0) {
                            val itemDebit1 = k as Debit
                            if (itemDebit1.getNroDoc() == itemDebit.getNroDoc()) tempList.add(itemDebit1)
                        }
                        // Only the first two rows in `DebitOrder.BY_AMOUNT_DESC` order are
                        // combined; any further rows in the group are not added.
                        Collections.sort(tempList, DebitOrder.BY_AMOUNT_DESC)
                        var item: Debit? = null
                        if (tempList.size > 1) {
                            // Sums are rounded to two decimals half-up to drop floating error: 0.1
                            // + 0.2 = 0.30000000000000004 becomes 0.30.
                            val debit1 = tempList[0] as Debit?
                            val debit2 = tempList[1] as Debit?
                            val sal = BigDecimal(debit1!!.getSal() + debit2!!.getSal())
                                .setScale(
                                    2,
                                    RoundingMode.HALF_UP
                                )
                            val imp = BigDecimal(debit1.getImp() + debit2.getImp()).setScale(
                                2,
                                RoundingMode.HALF_UP
                            )
                            // The merged row is a copy of the first row with the summed balance
                            // and amount, so it keeps that row's `cor` and `con`.
                            item = Debit.newInstance(debit1)
                            item.setSal(sal.toDouble())
                            item.setImp(imp.toDouble())
                        }
                        item!!
                        // The merged row replaces the kept row with the same `cor` and `con` at
                        // the same position. If no such row was added earlier, the merged row is
                        // dropped.
                        for (k in lisData.indices) {
                            val cdisplay = lisData[k] as Debit
                            if (cdisplay.getCor() == item.getCor() && cdisplay.getCon() == item.getCon()) {
                                lisData.removeAt(k)
                                lisData.add(k, item)
                                break
                            }
                        }
                    }
                }
                // The list is sorted again by period before being shown.
                Collections.sort(lisData,
                    DebitOrder.BY_PERIOD
                )
                (target as BoticaMobileControl).view.showDebits(lisData)
            }
        }
    }

    /**
     * Writes a slice of `bytes` to the ByteArrayOutputStream target. Every encoder below writes
     * through this or `z`.
     */
    @Throws(IOException::class)
    fun B(bytes: ByteArray, offset: Int, length: Int) {
        (target as ByteArrayOutputStream).write(bytes, offset, length)
    }

    /** Writes a length: one byte below 128, else a count byte followed by the big-endian value. */
    @Throws(IOException::class)
    fun C(value: Int) {
        // Example: 300 (0x012C) fills bytes[4] = 0x2C, then bytes[3] = 0x01, then bytes[2] = 0x82
        // (two value bytes plus the high bit), and writes 82 01 2C. A value of 200 gives 81 C8.
        var rest = value
        if (rest >= 128) {
            var start = 5
            val bytes = ByteArray(5)
            while (true) {
                val pos = start - 1
                bytes[pos] = rest.toByte()
                rest = rest ushr 8
                if (rest == 0) {
                    // `start` still points one past `pos`, so subtracting two places the count
                    // byte just before the highest value byte. The write covers the count byte
                    // plus 5 - pos value bytes.
                    start -= 2
                    bytes[start] = (5 - pos or 0x80).toByte()
                    B(bytes, start, 6 - pos)
                    return
                }
                start = pos
            }
        }
        z(rest)
    }

    /**
     * OutputStream.write(int) keeps only the low eight bits of `i`.
     */
    @Throws(IOException::class)
    fun z(i: Int) {
        (target as ByteArrayOutputStream).write(i)
    }

    /**
     * Writes one complete field: the optional identifier byte, the content length in the form
     * produced by `C`, then the content bytes. The sizes match `p` in the companion.
     */
    @Throws(IOException::class)
    fun E(i: Int, writeIdentifier: Boolean, bs: ByteArray) {
        I(i, writeIdentifier)
        C(bs.size)
        B(bs, 0, bs.size)
    }

    /** Writes a tag: low tag numbers fit in one byte, higher ones follow in 7-bit groups. */
    @Throws(IOException::class)
    fun G(i: Int, tag: Int) {
        val value = tag
        // Tags 0 to 30 are merged into the identifier byte itself: for example i = 0x80 and tag 3
        // give the single byte 0x83.
        if (value < 31) {
            z(i or value)
        } else {
            // Bytes are filled from the end backwards. The last byte holds the low seven bits
            // without the high bit, and every earlier group sets 0x80 to mark that more follow.
            val encoded = ByteArray(6)
            var p = 5
            encoded[p] = (value and 0x7F).toByte()
            var inc_value = value
            while (inc_value > 127) {
                inc_value = inc_value ushr 7
                encoded[--p] = (inc_value and 0x7f or 0x80).toByte()
            }
            // The low five bits set to 0x1F signal that the tag number follows. Tag 200 with i =
            // 0x80 writes 9F 81 48.
            encoded[--p] = (i or 0x1F).toByte()
            B(encoded, p, 6 - p)
        }
    }

    @Throws(IOException::class)
    fun I(i: Int, writeIdentifier: Boolean) {
        // The identifier byte is written only when writeIdentifier is true. Callers pass false when the
        // identifier is already written.
        if (writeIdentifier) z(i)
    }

    private fun x() {}

    /**
     * These three accessors need an `Image.Plane` target and return its buffer, pixel stride and
     * row stride.
     */
    fun e(): ByteBuffer = (target as Image.Plane?)!!.buffer
    fun s(): Int = (target as Image.Plane?)!!.pixelStride
    fun t(): Int = (target as Image.Plane?)!!.rowStride

    /** The same as onResult: app.dispatch2.TaskDispatcher hands results on under this name. */
    fun onResponse(response: Any?, extra: Any?) = onResult(response, extra)

    companion object {

        /** Number of bytes needed to encode the given length. */
        @JvmStatic
        fun k(value: Int): Int {
            // Mirrors `C`: 127 needs 1 byte, 200 needs 2 (81 C8), and 300 needs 3 (82 01 2C).
            if (value < 128) {
                return 1
            }
            var size = 2
            var rest = value
            while (true) {
                rest = rest ushr 8
                if (rest == 0) {
                    return size
                }
                size++
            }
        }

        /** Encoded size of a field: its length bytes, an optional tag byte and its contents. */
        @JvmStatic
        fun p(length: Int, tagged: Boolean): Int {
            // Example: `p(300, true)` is 3 length bytes, 1 tag byte and 300 content bytes, 304 in
            // total.
            return k(length) + (if (tagged) 1 else 0) + length
        }

        /** Number of bytes needed to encode the given tag number. */
        @JvmStatic
        fun q(tag: Int): Int {
            // Mirrors `G`, with seven bits per step: tags below 31 take 1 byte, 31 to 127 take 2,
            // and 200 takes 3.
            if (tag < 31) {
                return 1
            }
            var size = 2
            var rest = tag
            while (true) {
                rest = rest ushr 7
                if (rest == 0) {
                    return size
                }
                size++
            }
        }
    }
}
