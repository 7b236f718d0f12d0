package dispatch

import C1.P_2
import C1.s0_2
import C1.t
import Ed.r_2
import Fa.Z_2
import Fa.m0_2
import Id.Q_2
import N3.G_2
import N3.H_2
import N3.u_2
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import android.media.MediaPlayer
import android.net.Uri
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.navigation.NavigationView
import com.todkars.shimmer.ShimmerRecyclerView
import control.BoticaMobileControl
import f4.Y_2
import app.callback2.F_2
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
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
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

class CallbackDispatcher : r_2, Id.h_2<Any?>, t,
    w9.b_2, M8.a_2, G_2, H7.n_2, K7.a_2, jd.a_2, M7.E_2, Ed.f_2, I.a_2, w_2, u_2, H3.g_2, D3.c_2 {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(client: M5.g_2, request: M5.a_2) {
        this.kind = 18
        this.target = request
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.target = database
        a3.b_2(database, 3)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 26 needs a 4-byte scratch buffer for c. Kind 28 leaves target null. Every other
        // kind holds the quirk lookup result.
        when (kind) {
            26 -> {
                target = ByteBuffer.allocate(Int.SIZE_BYTES)
            }
            28 -> {
            }
            else -> {
                target = z.a_2.a.c(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            }
        }
    }

    override fun H(a: N3.A_2): N3.t {
        return H_2(this)
    }

    override fun onFailure(call: Id.e_2<Any?>, e: Throwable) {
        // Kind 11 completes a future. Every other kind resumes a continuation instead.
        when (kind) {
            11 -> {
                (target as Id.i_2<Any?>).completeExceptionally(e)
            }
            else -> {
                (target as ma.n_2<Any?>).resumeWith(Result.failure(e))
            }
        }
    }

    override fun onResponse(call: Id.e_2<Any?>, response: Q_2<Any?>) {
        when (kind) {
            11 -> {
                val future = target as Id.i_2<Any?>
                // For kind 11 an unsuccessful HTTP status fails the future. The other kinds get
                // the raw response even when it is not successful.
                if (response.a.isSuccessful) future.complete(response.b)
                else future.completeExceptionally(Id.o_2(response))
            }
            else -> {
                (target as ma.n_2<Any?>).resumeWith(Result.success(response))
            }
        }
    }

    override fun u(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    override fun onSuccess(s1: String) {
        (target as TaskCompletionSource<String>).setResult(s1)
    }

    override fun onError(s1: String) {
        when (kind) {
            2 -> {
                val fragment = target as Ab.b_2
                (fragment.bind.c as ShimmerRecyclerView).p0()
            }
            5 -> {
                Log.e("Publications", s1)
                (target as ShowHandler).onError(Throwable(s1))
            }
            13 -> {
                (target as TaskCompletionSource<*>?)!!.setException(Exception(s1))
            }
            else -> {
                Log.d("TAG", s1)
                (target as BoticaMobileControl).kv.c("_DEBIT", cc.d_2(s1))
            }
        }
    }

    override fun onError(e: Throwable) {}

    override fun i(): Rect? {
        // With no corner points there is no box. Otherwise the box is the min/max of the point
        // coordinates.
        val result = (target as zzu?)!!.zze ?: return null
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE
        for (i in result.indices) {
            val point = result[i]
            left = min(left, point.x)
            right = max(right, point.x)
            top = min(top, point.y)
            bottom = max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    override fun m(): Int {
        return (target as zzu?)!!.zzd
    }

    override fun getFormat(): Int {
        return (target as zzu?)!!.zza
    }

    override fun n(): Array<Point>? {
        return (target as zzu?)!!.zze
    }

    override fun l(): String? {
        return (target as zzu?)!!.zzb
    }

    override fun o(): Y_2? {
        return if ((target as zzu?)!!.zzj != null) Y_2(6) else null
    }

    override fun v(): s7.b_2? {
        return if ((target as zzu?)!!.zzi != null) s7.b_2(6) else null
    }

    override fun apply(t: Any?): c7.b_2 {
        return I.i_2.c((target as s.a_2).apply_2(t))
    }

    /**
     * Hashes the bytes, then the int as 4 big-endian bytes, so equal byte arrays with different
     * ints give different digests. A null int leaves the digest untouched.
     */
    override fun c(bytes: ByteArray, o1: Any?, digest: MessageDigest) {
        var o: Int? = null
        if (o1 != null) {
            o = o1 as Int
        }
        if (o != null) {
            digest.update(bytes)
            val data = (target as ByteBuffer)
            // The 4-byte buffer from the kind 26 constructor is shared by every call, so it is
            // locked and rewound to 0. Without the rewind, putInt would overflow the 4 bytes on
            // the second call.
            synchronized(data) {
                (data as Buffer).position(0)
                digest.update(data.putInt(o).array())
            }
        }
    }

    override fun j(c: H7.c_2) {
        val memberCount = c.a.a.m().toLong()
        val memberText = "$memberCount ${if (memberCount == 1L) "miembro" else "miembros"}"
        (target as ChatDetails).b.b.text = memberText
    }

    override fun d(d: H7.d_2) {}

    override fun A(obj1: Any?, obj2: Any?) {
        when (kind) {
            4 -> {
                val today = obj1 as ec.d_2
                val msg = obj2 as String
                val grade: String =
                    if (today.getSec().isEmpty()) today.getGra() else today.getGra()
                        .toString() + " \'" + today.getSec() + "\'"
                val activity = target as ListGradeSectionAssistanceManual
                val binding = activity.binding
                val appContext: Context = (binding.a as RelativeLayout).context
                val i = Intent(appContext, RegisterAssistanceManual::class.java)
                i.putExtra("idSec", today.getIdSec())
                i.putExtra("idGrad", "")
                i.putExtra("gradeSec", grade)
                i.putExtra("type", "_STUDENT")
                i.putExtra("code", today.getCodAlu())
                activity.startActivity(i)
            }
            14 -> {
                val student = obj1 as wc.d_2
                val msg = obj2 as String
                val binding = target as SearchStudentTriageAttention
                binding.X = (student.getCod())
                binding.Y = (student.getPer())
                val grade = student.getGra() ?: ""
                val section = student.getSec() ?: ""
                binding.Z = (
                        if (section.count() > 0) grade + " \'" + section + "\'"
                        else grade
                        )
                binding.a0 = (student.getIdPerNoEnc() ?: 0L).toString()
                student.getTipPer()
                if (binding.b0) {
                    val appContext: Context = (binding.b.a as RelativeLayout).context
                    val i = Intent(appContext, SelectInfoActivity::class.java)
                    binding.e0.a(i)
                } else {
                    binding.d0()
                }
            }
            15 -> {
                val msg = obj1 as String
                val binding = target as Kc.u_2
                val viewBinding = binding.a
                val fragment = binding.b
                binding.d()
                try {
                    // getString throws on any missing key, which lands in the catch below as a
                    // format error.
                    val resultJson = JSONObject(msg)
                    binding.m = resultJson.getString("code")
                    binding.n = resultJson.getString("name")
                    binding.o = resultJson.getString("grade")
                    binding.p = resultJson.getString("id")
                    // Exactly the four expected keys are accepted; any extra key rejects the scan.
                    if (resultJson.length() != 4) {
                        binding.f()
                        return
                    }
                    val grade = binding.o
                    if (grade == null || grade.trim { it <= ' ' }.isEmpty()) {
                        binding.c()
                        (fragment.D() as? xd.a_2)?.Y(
                            Kc.s_2(binding, 6), "MENSAJE", "No es un código QR válido.", "ACEPTAR", ""
                        )
                        return
                    }
                    val id = binding.p
                    val code = binding.m
                    if (id == null || id.trim { it <= ' ' }.isEmpty() || code == null || code.isEmpty()) {
                        binding.c()
                        (fragment.D() as? xd.a_2)?.Y(
                            Kc.s_2(binding, 7), "MENSAJE", "QR con datos incompletos.", "ACEPTAR", ""
                        )
                        return
                    }
                    // Ignore repeated scans within three seconds
                    val currentTime: Long = Date().time
                    // binding.l is updated only after a scan passes every check, so rejected scans
                    // do not restart the window.
                    if (currentTime <= binding.l + 3000) {
                        return
                    }
                    val layout = viewBinding.b as RelativeLayout
                    // raw sound resource
                    val mp = MediaPlayer.create(layout.context, 2131886083)
                    mp.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                        override fun onPrepared(mp: MediaPlayer) {
                            mp.start()
                        }
                    })
                    mp.start()
                    // The time is recorded before navigating, so a second scan during the
                    // transition is ignored.
                    binding.l = currentTime
                    if (binding.q) {
                        val appContext: Context = (layout.context)
                        val i = Intent(appContext, SelectInfoActivity::class.java)
                        binding.u.a(i)
                    } else binding.e()
                } catch (e: Exception) {
                    binding.c()
                    (fragment.D() as? xd.a_2)?.Y(
                        Kc.s_2(binding, 1), "MENSAJE",
                        "El código QR tiene un formato incorrecto.", "ACEPTAR", ""
                    )
                    e.printStackTrace()
                }
            }
            24 -> {
                val prints = obj1 as tc.b_2
                val option = obj2 as String
                val binding = target as Pc.c_2
                if (option == "_PRINT") {
                    if (!binding.mProgress.isShowing) binding.mProgress.show()
                    val filename: String =
                        "Cargo_de_recepción_expediente_" + (prints.getNumExp() ?: "") + ".pdf"
                    val controller = binding.controller
                    val idExp = prints.getIdExp() ?: ""
                    val context = controller.e
                    val sharedPreferences: SharedPreferences? = context.getSharedPreferences("pref_user", 0)
                    var baseUrl = "https://google.com/"
                    if (sharedPreferences != null) {
                        val url =
                            if (sharedPreferences.getString("urlSchool2", "https://google.com/") != null)
                                sharedPreferences.getString("urlSchool2", "https://google.com/").toString()
                            else "https://google.com/"
                        // A stored value of one character or less is ignored and the default base
                        // is kept.
                        if (url.length > 1) {
                            baseUrl = if (url.substring(url.length - 1) != "/") url + "/" else url
                        }
                    }
                    val printUrl = baseUrl + "/MesaDePartes/Familia/Print"
                    val header = IdHeader(idExp)
                    Log.d("header", header.toString())
                    xd.h_2.l(context).a(printUrl, header).b(Pc.d_2.h0).h(I9.e_2.b).f(t9.b_2.a())
                        .a(Pc.f_2(controller, filename, 4))
                } else if (option == "_DELETE") {
                    val msg = "¿Desea eliminar \"(" + (prints.getNumExp()
                        ?: "") + ") " + (prints.getNomEst()
                        ?: "") + " - " + (prints.getTra() ?: "") + "\"?"
                    binding.H0(
                        binding.D(), C.e_2(
                            19, binding, prints
                        ), "ELIMINAR", msg, "ACEPTAR", "CANCELAR"
                    )
                }
            }
            else -> {
                val fileUpload = obj1 as tc.q_2
                val option = obj2 as String
                val binding = target as PartsTablePendingRegulation
                if (option == "_DELETE") {
                    // Only the first entry with the same file name is removed. Returning right
                    // after remove keeps the iterator from being advanced over a modified list.
                    val iterator = binding.c0.iterator()
                    while (iterator.hasNext()) {
                        val fileUpload1 = iterator.next() as tc.q_2
                        if (fileUpload1.getNomArc() == fileUpload.getNomArc()) {
                            binding.c0.remove(fileUpload1)
                            binding.adapterFileUpload.d()
                            return
                        }
                    }
                } else if (option == "_DOWNLOAD") {
                    if (!binding.mProgress.isShowing) binding.mProgress.show()
                    binding.controller.a(
                        binding.X,
                        fileUpload.getNomArcEnc() ?: "",
                        fileUpload.getNomArc() ?: ""
                    )
                }
            }
        }
    }

    override fun accept(client: Any, result: Any) {
        val gmsClient = client as M5.h_2
        val source = result as TaskCompletionSource<*>
        val callback = M5.f_2(0, source)
        val service: zaa = gmsClient.getService() as M5.e_2
        // The callback is written before the request, and the call uses code 1. This order and
        // code must match what the service reads from the parcel.
        val parcel: Parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, target as M5.a_2)
        service.zac(1, parcel)
    }

    override fun accept(value: Any?) {
        val count = (value as Number).toInt()
        val activity = target as VellaNorEditActivity
        // A zero count hides the list; any other count shows it.
        if (count == 0) {
            (activity.binding.h as RecyclerView).visibility = View.GONE
        } else {
            (activity.binding.h as RecyclerView).visibility = View.VISIBLE
        }
    }

    override fun r(token: String?) {
        val connection = target as M7.l_2
        connection.i.i(null, "Auth token changed, triggering auth token refresh")
        val persistent = connection.c
        persistent.y.i(null, "Auth token refreshed.", *arrayOf<Any?>())
        // The token is stored before branching, so the "must not be set" check holds for a null
        // token.
        persistent.q = token
        // Nothing is sent while disconnected; the stored token is used on the next connection.
        if (persistent.a()) {
            if (token != null) {
                // A non-null token triggers re-authentication. A null one sends "unauth" instead.
                persistent.j(false)
            } else {
                H.h_2.n(persistent.a(), "Must be connected to send unauth.")
                H.h_2.n(persistent.q == null, "Auth token must not be set.")
                persistent.n("unauth", false, Collections.emptyMap(), null)
            }
        }
    }

    override fun a() {
        when (kind) {
            5 -> {
                ((target as ShowHandler).c as RegisterAssistanceManual).d0()
            }
            else -> {
            }
        }
    }

    override fun b(arg0: ArrayList<*>) {
        when (kind) {
            2 -> {
                val fragment = target as Ab.b_2
                val a = fragment.P0
                if (a != null) {
                    a.e.clear()
                    a.d()
                }
                N9.q_2.H(arg0)
                fragment.P0!!.e.addAll(arg0 as MutableList<Any>)
                // An empty result still gets one placeholder entry (1), so the adapter always has
                // a row to show.
                if (arg0.size == 0) fragment.P0!!.e.add(1)
                fragment.P0!!.d()
                (fragment.bind.c as ShimmerRecyclerView?)!!.p0()
            }
            5 -> {
                (target as ShowHandler).A(arg0, null)
            }
            else -> {
                Collections.sort(arg0,
                    D6.E_2(9)
                )
                val lisData = ArrayList<Any?>()
                for (i in 0 until arg0.count()) {
                    val itemDebit = arg0[i] as Debit
                    // Entries with a positive amount are kept as they are. The others are merged
                    // with the rows that share their document number.
                    if (itemDebit.getImp() > 0) lisData.add(itemDebit) else {
                        // Merge the entries that share this document number
                        val tempList = ArrayList<Any?>()
                        for (k in arg0) {
                            val itemDebit1 = k as Debit
                            if (itemDebit1.getNroDoc() == itemDebit.getNroDoc()) tempList.add(itemDebit1)
                        }
                        Collections.sort(tempList, L.a_2(
                            Q9.b_2(7), 7
                        ))
                        var item: Debit? = null
                        // Only the first two matching rows, in the order set by the sort above,
                        // are summed. With fewer than two, item stays null and the assertion below
                        // throws. So every non-positive entry must share its document number with
                        // another.
                        if (tempList.size > 1) {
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
                            item = Debit.newInstance(debit1)
                            item.setSal(sal.toDouble())
                            item.setImp(imp.toDouble())
                        }
                        item!!
                        for (k in lisData.indices) {
                            val cdisplay = lisData[k] as Debit
                            // The merged row replaces the first kept row with the same Cor and
                            // Con. If none matches, it is dropped.
                            if (cdisplay.getCor() == item.getCor() && cdisplay.getCon() == item.getCon()) {
                                lisData.removeAt(k)
                                lisData.add(k, item)
                                break
                            }
                        }
                    }
                }
                // Sorted again because the merges may have changed the values used for ordering.
                Collections.sort(lisData,
                    D6.E_2(9)
                )
                (target as BoticaMobileControl).kv.j(lisData)
            }
        }
    }

    @Throws(IOException::class)
    fun B(bytes: ByteArray, i: Int, i1: Int) {
        (target as ByteArrayOutputStream).write(bytes, i, i1)
    }

    /** Writes a length: one byte below 128, else a count byte followed by the big-endian value. */
    @Throws(IOException::class)
    fun C(value: Int) {
        // Values 0..127 take one byte. Larger values take a count byte 0x80|n, then n big-endian
        // bytes. Example: 300 (0x12C) is written as 0x82 0x01 0x2C.
        var rest = value
        if (rest >= 128) {
            var start = 5
            // Five bytes hold one count byte plus up to four value bytes, enough for any Int.
            val bytes = ByteArray(5)
            while (true) {
                val pos = start - 1
                bytes[pos] = rest.toByte()
                rest = rest ushr 8
                if (rest == 0) {
                    // pos is the highest value byte filled. The count byte goes just before it,
                    // and 6 - pos bytes are written from there.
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

    @Throws(IOException::class)
    fun z(i: Int) {
        (target as ByteArrayOutputStream).write(i)
    }

    @Throws(IOException::class)
    fun D(fs: Array<Fa.f_2>) {
        for (t1 in fs) t1.c().n(this, true)
    }

    @Throws(IOException::class)
    fun E(i: Int, z1: Boolean, bs: ByteArray) {
        I(i, z1)
        C(bs.size)
        B(bs, 0, bs.size)
    }

    @Throws(IOException::class)
    fun F(z1: Boolean, i: Int, fs: Array<Fa.f_2>) {
        I(i, z1)
        // A length byte of 0x80 is the indefinite-length form: the contents are not counted first
        // and are closed by the two zero bytes below.
        z(128)
        D(fs)
        z(0)
        z(0)
    }

    /** Writes a tag: low tag numbers fit in one byte, higher ones follow in 7-bit groups. */
    @Throws(IOException::class)
    fun G(i: Int, i1: Int) {
        val value = i1
        // Tags below 31 share the first byte with the class bits in i. Example: i=0xA0, tag 2
        // gives 0xA2.
        if (value < 31) {
            z(i or value)
        } else {
            // Larger tags get a first byte of i|0x1F, then base-128 groups with the high bit set
            // on all but the last. Example: tag 200 gives i|0x1F, 0x81, 0x48.
            val encoded = ByteArray(6)
            var p = 5
            encoded[p] = (value and 0x7F).toByte()
            var inc_value = value
            while (inc_value > 127) {
                inc_value = inc_value ushr 7
                encoded[--p] = (inc_value and 0x7f or 0x80).toByte()
            }
            encoded[--p] = (i or 0x1F).toByte()
            B(encoded, p, 6 - p)
        }
    }

    @Throws(IOException::class)
    fun I(i: Int, z1: Boolean) {
        // The identifier byte is written only when z1 is true. Callers pass false when the
        // identifier is already written.
        if (z1) z(i)
    }

    @Throws(IOException::class)
    fun J(t1: Fa.t) {
        t1.n(this, true)
    }

    @Throws(IOException::class)
    fun K(ts: Array<Fa.t>) {
        for (t1 in ts) t1.n(this, true)
    }

    fun w(view: View) {
        // Only a view that is attached is hidden. The reset to 0 happens either way.
        if (view.parent != null) view.visibility = View.GONE
        (target as O6.g_2).a(0)
    }

    private fun x() {}

    override fun f(v: View, s0: s0_2): s0_2 {
        val navigation = target as NavigationView
        if (navigation.b == null) {
            navigation.b = Rect()
        }
        navigation.b.set(s0.b(), s0.d(), s0.c(), s0.a())
        with(navigation.c0) {
            val topInset = s0.d()
            // Top padding is touched only when the top inset changes. It stays 0 while the header
            // has children or o0 is false.
            if (q0 != topInset) {
                q0 = topInset
                val top = if (b.childCount > 0 || !o0) 0 else q0
                a.setPadding(0, top, 0, a.paddingBottom)
            }
            // Bottom padding always follows the current bottom inset.
            a.setPadding(0, a.paddingTop, 0, s0.a())
            P_2.b(b, s0)
        }
        val insetsImpl = s0.a
        navigation.setWillNotDraw(insetsImpl.j() == t1.b_2.e || navigation.a_3 == null)
        navigation.postInvalidateOnAnimation()
        return insetsImpl.c()
    }

    @Throws(JSONException::class)
    fun y(obj: JSONObject): E7.b_2 {
        // getInt throws JSONException when "settings_version" is missing or not a number.
        val version = obj.getInt("settings_version")
        val transform: E7.e_2 =
            when (version) {
                // Only version 3 has its own transform. Any other version is logged and falls back
                // to Y_2(3).
                3 -> s7.b_2(3)
                else -> {
                    Log.e(
                        "FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version" +
                                " $version. Using default settings values.",
                        null
                    )
                    Y_2(3)
                }
            }
        return transform.c(target as F_2?, obj)
    }

    fun e(): ByteBuffer = (target as Image.Plane?)!!.buffer
    fun g(): Z_2 = Z_2(target as ByteArrayOutputStream, 9)
    fun h(): m0_2 = m0_2(target as ByteArrayOutputStream, 9)
    fun s(): Int = (target as Image.Plane?)!!.pixelStride
    fun t(): Int = (target as Image.Plane?)!!.rowStride

    companion object {

        /** Number of bytes needed to encode the given length. */
        @JvmStatic
        fun k(value: Int): Int {
            // Must match C: 1 byte below 128, else one count byte plus one byte per 8 bits.
            // Example: 300 gives 3.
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
            return k(length) + (if (tagged) 1 else 0) + length
        }

        /** Number of bytes needed to encode the given tag number. */
        @JvmStatic
        fun q(tag: Int): Int {
            // Must match G: 1 byte below 31, else one leading byte plus one byte per 7 bits.
            // Example: 200 gives 3.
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
