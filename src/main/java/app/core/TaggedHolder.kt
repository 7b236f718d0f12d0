package app.core

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.X_2
import api.LoginClient
import config.ConfigHolder
import app.callback2.D1_2
import app.callback2.I_2
import app.callback2.M1_2
import app.callback2.N1_2
import app.callback2.R0_2
import app.callback2.T0_2
import app.callback2.V_2
import app.callback2.X0_2
import app.callback2.b0
import app.callback2.q0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URI
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import M7.L_2
import network.ApiProvider
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.http.header.UserCodeHeader
import pe.telbevio.modules.splash.Splash
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import app.core3.UserPreferences as PreferenceManager
import app.dispatch.TaskCallback
import requests.LoginResultMapper
import requests.SessionRefresh
import urls.UrlBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import R2.d_2
import R2.f_2
import R2.t
import app.response2.StudentRecord

class TaggedHolder : S7.b_2, I.c_2<Void?>, V3.a_2<Drawable, ByteArray>, W6.c_2<Any>, r9.b_2<Any?>, T0_2, b0 {
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    companion object {
        @JvmStatic
        fun deleteEmojiSpan(
            editable: Editable,
            event: KeyEvent,
            forwardDelete: Boolean
        ): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart != -1) {
                if (selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans =
                        editable.getSpans(selectionStart, selectionEnd, d2.t::class.java)
                    if (spans == null || spans.size <= 0) {
                        return false
                    }
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun verifyHandshakeHeaders(map: java.util.HashMap<*, *>?) {
            if (!"websocket".equals(map!!["upgrade"])) {
                throw V7.d_2("connection failed: missing header field in server handshake: Upgrade")
            } else if (!"upgrade".equals(map["connection"])) {
                throw V7.d_2("connection failed: missing header field in server handshake: Connection")
            }
        }

        @JvmStatic
        fun verifyStatusLine(str: String) {
            val parseInt = str.substring(9, 12).toInt()
            if (parseInt == 407) {
                throw V7.d_2("connection failed: proxy authentication not supported")
            } else if (parseInt == 404) {
                throw V7.d_2("connection failed: 404 not found")
            } else if (parseInt != 101) {
                throw V7.d_2("connection failed: unknown status code " + parseInt)
            }
        }

        @JvmField
        var instance: TaggedHolder? = null
        const val DEFAULT_KIND: Int = 0
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(second: Any?, kind: Int) {
        this.kind = kind
        third = null
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(third: Any?, first: Any?, second: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(encoder: N6.f_2, version: U8.b_2, edge: V8.d_2?) {
        kind = 12
        third = encoder
        first = ArrayList<V8.e_2>()
        val nodes = first as ArrayList<V8.e_2>
        val eci = U8.a_2.ECI
        var length = 0
        var containsEci = false
        var current = edge
        while (current != null) {
            length += current.d
            val mode = current.a
            val charsetIndex = current.c
            val previous = current.e
            val needsEci = (mode == U8.a_2.BYTE && previous == null && charsetIndex != 0) ||
                (previous != null && charsetIndex != previous.c)
            if (needsEci) {
                containsEci = true
            }
            if (previous == null || previous.a != mode || needsEci) {
                nodes.add(0, V8.e_2(this, mode, current.b, charsetIndex, length))
                length = 0
            }
            if (needsEci) {
                nodes.add(0, V8.e_2(this, eci, current.b, current.c, 0))
            }
            current = previous
        }
        if (encoder.c) {
            val head = nodes[0]
            if (head != null && head.a != eci && containsEci) {
                nodes.add(0, V8.e_2(this, eci, 0, 0, 0))
            }
            val newHead = nodes[0]
            nodes.add(if (newHead.a == eci) 1 else 0, V8.e_2(this, U8.a_2.FNC1_FIRST_POSITION, 0, 0, 0))
        }
        var versionNumber = version.a
        var lowerLimit = 1
        var upperLimit = 26
        val range = w.n_2.k(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)
        if (range != 0) {
            if (range != 1) {
                lowerLimit = 27
                upperLimit = 40
            } else {
                lowerLimit = 10
            }
        } else {
            upperLimit = 9
        }
        val bufferSize = getSize(version)
        val ecLevel = encoder.b
        // Grow to the first version that fits, then shrink while a smaller one of the same range still fits
        while (versionNumber < upperLimit && !V8.b_2.c(bufferSize, U8.b_2.a(versionNumber), ecLevel)) {
            versionNumber++
        }
        while (versionNumber > lowerLimit && V8.b_2.c(bufferSize, U8.b_2.a(versionNumber - 1), ecLevel)) {
            versionNumber--
        }
        second = U8.b_2.a(versionNumber)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                first = AtomicReference<Any?>(n0.b_2.b)
                second = Any()
            }
            else -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
        }
    }

    constructor(context: Context, service: q0_2) {
        kind = 26
        third = AtomicLong(-1L)
        val options = com.google.android.gms.common.internal.y_2("measurement:api")
        val settings = com.google.android.gms.common.api.k.c
        val api = J5.b_2.a
        this.second = J5.b_2(context, null, api, options, settings)
        first = service
    }

    constructor(metadataRepo: o8.r_2, spanFactory: J8.a_2, glyphChecker: d2.c_2, exclusions: Set<*>) {
        kind = 20
        first = spanFactory
        second = metadataRepo
        third = glyphChecker
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val collector = A.c_2(text)
                process(text, 0, text.length, 1, true, collector)
            }
        }
    }

    constructor(handler: Qc.g_2) {
        kind = 18
        first = handler
        second = Choreographer.getInstance()
        third = c2.a_2(this)
    }

    constructor(view: View, listener: a9.j_2) {
        kind = 22
        first = view
        second = listener
    }

    constructor(className: String) {
        kind = 15
        second = Y3.d_2(2, false)
        third = second
        first = className
    }

    constructor(workerClass: Class<*>) {
        kind = 0
        val randomUUID = UUID.randomUUID()
        first = randomUUID
        val uuid = (first as UUID).toString()
        val workerClassName = workerClass.name
        this.second = a3.n_2(uuid, c = workerClassName)
        val names = arrayOf(workerClass.name)
        val tags: MutableSet<String> = LinkedHashSet(N9.z_2.K(1))
        tags.add(names[0])
        third = tags
    }

    constructor(lifecycleOwner: androidx.lifecycle.y_2) {
        kind = 17
        this.first = androidx.lifecycle.x_2(lifecycleOwner)
        second = Handler()
    }

    override fun B(e: Throwable) {
        (third as Jb.m_2).f = null
        val pending = first as ArrayList<F.j_2>
        if (!pending.isEmpty()) {
            for (item in pending) {
                (second as F.w_2).c(item)
            }
            pending.clear()
        }
    }

    override fun onSuccess(o: Void?) {
        (third as Jb.m_2).f = null
    }

    override fun a(comparator: U7.l_2, reference: U7.q_2,
                   after: Boolean): U7.q_2? {
        var schedule = third as U7.s_2?
        if (schedule == null) {
            schedule = (second as a3.e_2).n()
        }
        val holder = first as a3.c_2
        val index = ((holder.c as L_2).a as M7.b_2).h(holder.b as M7.g_2)
        var candidates = index.k(M7.g_2.d) as Iterable<U7.q_2>?
        var resultAction: U7.q_2? = null
        if (candidates == null) {
            if (schedule == null) {
                return resultAction
            }
            candidates = index.d(schedule) as Iterable<U7.q_2>
        }
        for (candidate in candidates) {
            if ((if (after) comparator.compare(reference, candidate) else comparator.compare(candidate, reference)) > 0 &&
                (resultAction == null ||
                        (if (after) comparator.compare(resultAction, candidate)
                        else comparator.compare(candidate, resultAction)) < 0)) {
                resultAction = candidate
            }
        }
        return resultAction
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(source: J3.v_2<Drawable>, options: H3.i_2): J3.v_2<ByteArray>? {
        val drawable = source.get()
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val bitmapResource = Q3.d_2.a(first as K3.a_2, bitmap)
            return (second as F0.e_2).b(bitmapResource, options)
        }
        return if (drawable is U3.b_2) {
            (third as V3.d_2).b(source as J3.v_2<U3.b_2>, options)
        } else null
    }

    override fun c(status: Int, exception: IOException?, response: ByteArray?) {
        val result: X0_2
        val service = first as R0_2
        service.z()
        val upload = third as D1_2
        if ((status == 200 || status == 204 || status == 304) && exception == null) {
            val logger = (service.b as q0_2).Z
            q0_2.k(logger)
            logger.f0.b(upload.a, "[sgtm] Upload succeeded for row_id")
            result = X0_2.SUCCESS
        } else {
            val logger = (service.b as q0_2).Z
            q0_2.k(logger)
            logger.a0.d("[sgtm] Upload failed for row_id. response, exception", upload.a, status, exception)
            result = if ((I_2.u.a(null) as String).split(",").contains(status.toString())) {
                X0_2.BACKOFF
            } else {
                X0_2.FAILURE
            }
        }
        val statusRef = second as AtomicReference<Any?>
        val storage = (service.b as q0_2).r()
        val rowId = upload.a
        val update = g6.d_2(rowId, upload.f, result.a)
        storage.z()
        storage.A()
        val target = storage.O(true)
        storage.R(C1.b0(storage, target, update, 12, false))
        val logger = (service.b as q0_2).Z
        q0_2.k(logger)
        logger.f0.c("[sgtm] Updated status for row_id", rowId, result)
        synchronized(statusRef) {
            statusRef.set(result)
            (statusRef as Object).notifyAll()
        }
    }

    override fun d(url: String?, status: Int, exception: IOException?, response: ByteArray?, headers: Map<String, List<String>>?) {
        when (kind) {
            28 -> {
                val pending = second as ArrayList<*>
                (third as M1_2).u(true, status, exception, response, first as String, pending)
            }
            else -> {
                val service = third as M1_2
                service.e().z()
                service.k()
                try {
                    val body = response ?: ByteArray(0)
                    val rowId = (second as N1_2).a
                    val appId = first as String
                    if ((status == 200 || status == 204) && exception == null) {
                        val store = service.c
                        M1_2.L(store)
                        store.O(rowId)
                        service.c().f0.c("Successfully uploaded batch from upload queue. appId, status", appId,
                            status
                        )
                        var handled = false
                        if (service.h0().N(null, I_2.M0)) {
                            val network = service.b
                            M1_2.L(network)
                            if (network.Z()) {
                                val queueStore = service.c
                                M1_2.L(queueStore)
                                if (queueStore.Z(appId)) {
                                    service.Z(appId)
                                    handled = true
                                }
                            }
                        }
                        if (!handled) {
                            service.F()
                        }
                    } else {
                        val text = String(body, StandardCharsets.UTF_8)
                        val preview = text.substring(0, Math.min(32, text.length))
                        service.c().c0.d("Network upload failed. Will retry later. appId, status, error", appId,
                            status,
                            if (exception == null) preview else exception
                        )
                        val store = service.c
                        M1_2.L(store)
                        store.R(rowId)
                        service.F()
                    }
                } finally {
                    service.l0 = false
                    service.C()
                }
            }
        }
    }

    fun routeFromSplash(preferenceManager: PreferenceManager) {
        (first as Splash).window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        val userPrefs = preferenceManager.prefs
        val userType = if (userPrefs == null) "" else userPrefs.getString("type_user", "")!!
        val isMobility = userType.equals("_MOBILITY", ignoreCase = true)
        val prefs = preferenceManager.prefs
        val plate = if (prefs == null) "" else prefs.getString("plate", "")!!
        if (isMobility && !plate.isEmpty()) {
            val splash = first as Splash
            val intent = Intent(splash, DashboardMobility::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            splash.startActivity(intent)
            splash.finish()
        } else if (!preferenceManager.getUser().isEmpty()) {
            val client = (second as ApiProvider).loginClient as LoginClient
            val url = UrlBuilder.build(preferenceManager, StringBuilder(), "/LoginMobile/Acceso2025")
            val pass = if (prefs != null) prefs.getString("pass", "") else ""
            val loginModel = UserCodeHeader(preferenceManager.getUserCode(), pass)
            val observable = client.api.fetchClassList(url, loginModel)
                .concatMap(LoginResultMapper(17))
                .concatMap(SessionRefresh(this, preferenceManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = TaskCallback(6, this, preferenceManager)
            observable.subscribe(observer)
            third = observer
        } else {
            val splash = first as Splash
            val loginIntent = Intent(splash, LoginActivity::class.java)
            loginIntent.putExtra("notifications", splash.extras)
            splash.startActivity(loginIntent)
            splash.finish()
        }
    }

    fun acquire(): Any? {
        var poolable = (third as B1.c_2<Any>).a()
        if (poolable == null) {
            poolable = (first as e4.a_2<*>).l()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + poolable!!.javaClass)
            }
        }
        if (poolable is e4.b_2) {
            poolable.b().a = false
        }
        return poolable
    }

    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = (first as ArrayList<*>)[oldPosition]
        val keyOf = third as Ea.i_2
        return (keyOf.invoke(oldItem) as Number).toInt() == (keyOf.invoke((second as List<*>)[newPosition]) as Number).toInt()
    }

    override fun get(): Any? {
        when (kind) {
            13 -> {
                val sessionSource = (second as G8.a_2).get() as yc.s_2
                val zoneSource = (third as J8.a_2).get() as yc.z_2
                return Vb.d_2((first as Tb.d_2).a, sessionSource, zoneSource)
            }
            else -> {
                val currentThread = Thread.currentThread().id
                if (currentThread == g0.b_2.a) {
                    return third
                }
                val map = (first as AtomicReference<*>).get() as n0.f_2
                val position = map.a(currentThread)
                return if (position >= 0) map.c[position] else null
            }
        }
    }

    fun build(): t {
        val uuid = first as UUID
        val spec = second as a3.n_2
        val tags = third as Set<String>
        val request = t(uuid, spec, tags)
        val constraints = (second as a3.n_2).j
        val hasOtherConstraints = !((constraints.i as Collection<*>).isEmpty() && !constraints.e && !constraints.c && !constraints.d)
        val current = second as a3.n_2
        if (current.q) {
            if (hasOtherConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (current.g > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        if (current.x == null) {
            val parts = ka.j_2.f0(current.c, arrayOf("."))
            val str = if (parts.size == 1) {
                parts[0] as String
            } else {
                N9.l_2.W(parts) as String
            }
            current.x = if (str.length > 127) ka.j_2.k0(127, str) else str
        }
        val randomUUID = UUID.randomUUID()
        first = randomUUID
        val other = second as a3.n_2
        second = a3.n_2(
            randomUUID.toString(),
            other.b,
            other.c,
            other.d,
            f_2(other.e),
            f_2(other.f),
            other.g,
            other.h,
            other.i,
            d_2(other.j),
            other.k,
            other.l,
            other.m,
            other.n,
            other.o,
            other.p,
            other.q,
            other.r,
            other.s,
            v = other.v,
            w_3 = other.w_3,
            x = other.x
        )
        return request
    }

    fun debug(throwable: Throwable?, msg: String?, vararg args: Any?) {
        if (isDebugEnabled()) {
            var message = formatMessage(msg, *args)
            if (throwable != null) {
                val writer = StringWriter()
                throwable.printStackTrace(PrintWriter(writer))
                message = java.lang.String.valueOf(message) + "\n" + writer.toString()
            }
            System.currentTimeMillis()
            (first as F0.e_2).j(second as String, 1, message)
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any?, byteArrayOutputStream: ByteArrayOutputStream) {
        val valueEncoders = second as HashMap<*, *>
        val objectEncoders = first as HashMap<*, *>
        val context = c8.f_2(
            byteArrayOutputStream, objectEncoders, valueEncoders, third as b8.a_2
        )
        if (value != null) {
            val encoder = objectEncoders[value.javaClass] as Z7.d_2?
            if (encoder == null) {
                throw Z7.b_2("No encoder for " + value.javaClass)
            }
            (encoder as Z7.a_2<Any>).encode(value, context)
        }
    }

    fun error(msg: String?, thrown: Throwable) {
        val message = formatMessage(msg)
        val writer = StringWriter()
        thrown.printStackTrace(PrintWriter(writer))
        val text = message + "\n" + writer.toString()
        System.currentTimeMillis()
        (first as F0.e_2).j(second as String, 4, text)
    }

    fun fillTemplate(defaultMessage: String): String {
        var messageReemplace: String
        val student = third as StudentRecord

        //Traemos el estado de la ratificacion
        var rats = ""
        if (student.rat == true) {
            rats = "_RAT"
        } else if (student.rat != true && ka.q_2.I(student.fecMod, "0001-01-01T00:00:00", false)) {
            rats = "_EMPTY"
        } else {
            rats = "_NO_RAT"
        }

        val config = (first as ConfigHolder?)?.config
        var statusRatification = ""
        when (rats) {
            "_RAT" -> statusRatification = (config?.statusRatRatification()?.let { ka.j_2.l0(it).toString() } ?: "").ifEmpty { "Reservado" }
            "_NO_RAT" -> statusRatification = (config?.statusNoRatRatification()?.let { ka.j_2.l0(it).toString() } ?: "").ifEmpty { "No Reservado" }
            "_EMPTY" -> statusRatification = (config?.statusNoUpdateRatification()?.let { ka.j_2.l0(it).toString() } ?: "").ifEmpty { "Sin Actualizar" }
        }

        val preferenceManager = second as PreferenceManager
        val nombreColegio = preferenceManager.getSchoolName()
        val nombreAlumno = (student.ape ?: "") + " " + (student.nom ?: "")
        val apellidoFamilia = preferenceManager.getLastName()
        val anioSiguiente = (N3.e_2.i("yyyy", Date(),
            Locale.US).toInt() + 1).toString()

        // Realizamos reemplazos
        messageReemplace = defaultMessage.replace("{NOMBRE_COLEGIO}", nombreColegio)
        messageReemplace = messageReemplace.replace("{NOMBRE_ALUMNO}", nombreAlumno)
        messageReemplace = messageReemplace.replace("{APELLIDO_FAMILIA}", apellidoFamilia)
        messageReemplace = messageReemplace.replace("{ANIO_ACTUAL}", anioSiguiente)
        messageReemplace = messageReemplace.replace("{ESTADO_RATIFICACION}", statusRatification)
        messageReemplace = messageReemplace.replace("{GRADO_ACTUAL_ALUMNO}", student.gra ?: "")
        messageReemplace = messageReemplace.replace("{CODIGO_GRADO_ACTUAL_ALUMNO}", student.codGra ?: "")
        messageReemplace = messageReemplace.replace("{NIVEL_ACTUAL_ALUMNO}", student.niv ?: "")

        return messageReemplace
    }

    fun buildHandshakeRequest(): ByteArray {
        val uri = first as URI

        var str = java.lang.String.valueOf(uri.path)

        val str2 = if (uri.query == null) { "" } else { "?" + uri.query }

        str += str2
        var host = uri.host

        if (uri.port != -1) {
            host = uri.host + ":" + uri.port
        }

        val linkedHashMap = LinkedHashMap<String, String?>()
        linkedHashMap["Host"] = host
        linkedHashMap["Upgrade"] = "websocket"
        linkedHashMap["Connection"] = "Upgrade"
        linkedHashMap["Sec-WebSocket-Version"] = "13"
        linkedHashMap["Sec-WebSocket-Key"] = (second as String)
        for (key in (third as HashMap<String, String?>).keys) {
            if (!linkedHashMap.containsKey(key)) {
                linkedHashMap[key] = (third as HashMap<String, String?>)[key]
            }
        }
        val sb = StringBuilder("GET ")
        sb.append(str)
        sb.append(" HTTP/1.1\r\n")
        var str3 = sb.toString()
        for (str4 in linkedHashMap.keys) {
            str3 += str4 + ": " + linkedHashMap[str4] + "\r\n"
        }
        str3 += "\r\n"
        val bytes = str3.toByteArray(Charset.defaultCharset())
        val bArr = ByteArray(bytes.size)
        System.arraycopy(bytes, 0, bArr, 0, bytes.size)
        return bArr
    }

    fun getSize(version: U8.b_2): Int {
        var total = 0
        for (node in first as ArrayList<V8.e_2>) {
            val countBits = node.a.a(version)
            var size = countBits + 4
            when (node.a.ordinal) {
                1 -> {
                    size += (node.d / 3 * 10) + when (node.d % 3) {
                        1 -> 4
                        2 -> 7
                        else -> 0
                    }
                }

                2 -> {
                    size += (node.d / 2 * 11) + if (node.d % 2 == 1) 6 else 0
                }

                4 -> {
                    size += node.a() * 8
                }

                5 -> {
                    size = countBits + 12
                }

                6 -> {
                    size += node.d * 13
                }

            }
            total += size
        }
        return total
    }

    fun hasGlyph(text: CharSequence, start: Int, end: Int, rasterizer: d2.s_2): Boolean {
        if ((rasterizer.c and 3) == 0) {
            val checker = third as d2.c_2
            val metadata = rasterizer.c()
            val offset = metadata.a(8)
            if (offset != 0) {
                (metadata.d as ByteBuffer).getShort(offset + metadata.a)
            }
            val builderHolder = d2.c_2.b as ThreadLocal<StringBuilder>
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val sb = builderHolder.get() as StringBuilder
            sb.setLength(0)
            for (i in start until end) {
                sb.append(text[i])
            }
            val glyphFound = checker.a.hasGlyph(sb.toString())
            val flags = rasterizer.c and 4
            rasterizer.c = if (glyphFound) { flags or 2 } else { flags or 1 }
        }
        return (rasterizer.c and 3) == 2
    }

    fun isDebugEnabled(): Boolean {
        return w.n_2.k((first as F0.e_2).b) <= 0
    }

    fun postDispatch(event: androidx.lifecycle.o_2) {
        (third as X_2?)?.run()
        val runnable = X_2(first as androidx.lifecycle.x_2, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    fun process(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        emojiAsDefaultStyle: Boolean,
        collector: d2.l_2
    ): Any? {
        var index = start
        val state = V0.b_2((second as o8.r_2).d as d2.p_2)
        var codePointAt = Character.codePointAt(text, index)
        var keepGoing = true
        var emojiCount = 0
        var matchStart = index
        while (index < end && emojiCount < maxEmojiCount && keepGoing) {
            val children = (state.f as d2.p_2).a
            val child = if (children == null) null else children.get(codePointAt) as d2.p_2?
            // 1: no match, restart after the first code point; 2: keep matching; 3: emoji found
            val action: Int
            if (state.b != 2) {
                if (child == null) {
                    state.d()
                    action = 1
                } else {
                    state.b = 2
                    state.f = child
                    state.d = 1
                    action = 2
                }
            } else if (child != null) {
                state.f = child
                state.d++
                action = 2
            } else if (codePointAt == 65038) {
                // text-style variation selector
                state.d()
                action = 1
            } else if (codePointAt != 65039) {
                val node = state.f as d2.p_2
                if (node.b != null) {
                    if (state.d == 1) {
                        if (!state.e()) {
                            state.d()
                            action = 1
                        } else {
                            state.g = state.f as d2.p_2
                            state.d()
                            action = 3
                        }
                    } else {
                        state.g = node
                        state.d()
                        action = 3
                    }
                } else {
                    state.d()
                    action = 1
                }
            } else {
                // emoji-style variation selector
                action = 2
            }
            state.c = codePointAt
            when (action) {
                1 -> {
                    index = Character.charCount(Character.codePointAt(text, matchStart)) + matchStart
                    if (index < end) {
                        codePointAt = Character.codePointAt(text, index)
                    }
                    matchStart = index
                }

                2 -> {
                    index += Character.charCount(codePointAt)
                    if (index < end) {
                        codePointAt = Character.codePointAt(text, index)
                    }
                }

                3 -> {
                    if (emojiAsDefaultStyle || !hasGlyph(text, matchStart, index, (state.g as d2.p_2).b)) {
                        keepGoing = collector.d(text, matchStart, index, (state.g as d2.p_2).b)
                        emojiCount++
                    }
                    matchStart = index
                }
            }
        }
        if (state.b == 2 && (state.f as d2.p_2).b != null && (state.d > 1 || state.e()) && emojiCount < maxEmojiCount && keepGoing
            && (emojiAsDefaultStyle || !hasGlyph(text, matchStart, index, (state.f as d2.p_2).b))) {
            collector.d(text, matchStart, index, (state.f as d2.p_2).b)
        }
        return collector.c()
    }

    fun release(output: Any?): Boolean {
        if (output is e4.b_2) {
            output.b().a = true
        }
        (second as e4.c_2<Any?>).a(output)
        return (third as B1.c_2<Any?>).c(output)
    }

    override fun toString(): String {
        when (kind) {
            12 -> {
                val stringBuilder = java.lang.StringBuilder()
                var previousMatch: V8.e_2? = null
                for (match in (first as ArrayList<V8.e_2>)) {
                    if (previousMatch != null) {
                        stringBuilder.append(",")
                    }
                    stringBuilder.append(match.toString())
                    previousMatch = match

                }
                return stringBuilder.toString()

            }
            15 -> {
                val stringBuilder = StringBuilder(32)
                stringBuilder.append(first as String)
                stringBuilder.append('{')
                var str = ""

                var valueHolder = (second as Y3.d_2).c as Y3.d_2?
                while (valueHolder != null) {
                    val value = valueHolder.b
                    stringBuilder.append(str)
                    if (value != null && value.javaClass.isArray) {
                        val str2 = Arrays.deepToString(arrayOf(value))
                        stringBuilder.append(str2, 1, str2.length - 1)
                    } else {
                        stringBuilder.append(value)
                    }
                    valueHolder = valueHolder.c as Y3.d_2?
                    str = ", "
                }
                stringBuilder.append('}')
                return stringBuilder.toString()
            }
        }
        return super.toString()
    }

    fun set(output: Any?) {
        val currentThread = Thread.currentThread().id
        if (currentThread == g0.b_2.a) {
            third = output
            return
        }
        synchronized(second!!) {
            val map = (first as AtomicReference<*>).get() as n0.f_2
            val position = map.a(currentThread)
            if (position >= 0) {
                map.c[position] = output
            } else {
                (first as AtomicReference<Any?>).set(map.b(output, currentThread))
            }
        }
    }

    fun formatMessage(msg: String?, vararg args: Any?): String? {
        var msg = msg
        if (args.isNotEmpty()) {
            msg = String.format(msg!!, *args)
        }
        val prefix = third as String?
        return if (prefix != null) prefix + " - " + msg else msg
    }

    fun warn(msg: String?) {
        val message = formatMessage(msg)
        System.currentTimeMillis()
        (first as F0.e_2).j(second as String, 3, message)
    }

    @Synchronized
    fun logTelemetry(resultCode: Int, entryPoint: Int, startTimeMillis: Long, endTimeMillis: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastFailure = third as AtomicLong
        // Skip reporting for 30 minutes after a failed upload
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            val client = second as J5.b_2
            val invocations = Arrays.asList(
                com.google.android.gms.common.internal.t(
                    36301,
                    resultCode,
                    0,
                    startTimeMillis,
                    endTimeMillis,
                    null, null, 0, entryPoint
                )
            )
            client.c(com.google.android.gms.common.internal.w_2(0, invocations))
                .addOnFailureListener(V_2(this, elapsedRealtime))
        }
    }

    override fun zza(): Any {
        val source = (first as W6.c_2<*>).zza()
        (second as W6.c_2<*>).zza() as V6.c_2
        val context = ((third as Qc.h_2).b as N3.n_2).b
        return V6.d_2(source as V6.i_2, context)
    }

}
