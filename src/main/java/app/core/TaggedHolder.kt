/*
 * TaggedHolder is one multi-purpose holder: each constructor sets `kind` and fills the untyped
 * slots `first`, `second` and `third` with different objects, and each method casts those slots
 * back to the types its matching constructor stored. The roles include a Glide transcoder from
 * drawables to bytes, splash-screen routing and re-login, a list-diff key check, a WorkManager
 * request builder, a message-template filler, a WebSocket handshake writer and checker, a
 * lifecycle-event poster, a kind-15 description printer, and rate-limited Play services telemetry.
 * A method called on a holder built by a different constructor fails with a ClassCastException.
 * `routeFromSplash` and `postDispatch` overwrite `third` with state for later use.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.view.WindowManager
import api.LoginClient
import config.ConfigHolder
import java.net.URI
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import network.ApiProvider
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.http.header.UserCodeHeader
import pe.telbevio.modules.splash.Splash
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import app.core3.UserPreferences
import app.helper.StoredPassword
import app.dispatch.TaskCallback
import requests.LoginResultMapper
import requests.SessionRefresh
import urls.UrlBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.response2.StudentRecord
import app.util.ActionHandler

class TaggedHolder : ResourceTranscoder<Drawable, ByteArray> {
    /**
     * Only `toString` reads this value, and only to pick the kind-15 format. Every other method
     * trusts the caller to use a holder built for it.
     */
    @JvmField
    var kind: Int = 0
    /**
     * What the three slots hold depends on the constructor. For example, `transcode` reads them as
     * a bitmap pool and two transcoders, and `buildHandshakeRequest` reads them as a URI, a key
     * and extra headers.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    /** Last node of the kind-15 description chain; TaskRunnable appends after it. */
    @JvmField
    var tail: Any? = null
    /** A presenter's delegate: the holder passed as second (PublicationsMyClassActivity). */
    @JvmField
    var delegate: Any? = null
    /** A presenter's running request, disposed when its screen goes away. */
    @JvmField
    var subscription: Any? = null

    companion object {
        /**
         * Deletes a whole EmojiSpan at once when the caret touches it. Example: span 4..6 with
         * caret at 6 and backspace (forwardDelete false) removes 4..6. Forward delete with the
         * caret at 4 removes it too, and a caret at 5 removes it in either direction. Returning
         * false lets the key do its normal one-character delete.
         */
        @JvmStatic
        fun deleteEmojiSpan(
            editable: Editable,
            event: KeyEvent,
            forwardDelete: Boolean
        ): Boolean {
            // Any modifier key (Shift, Ctrl and so on) skips the span handling.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart != -1) {
                // Only a collapsed caret qualifies; a selected range returns false.
                if (selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans =
                        editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.EmojiSpan::class.java)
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
                throw java.net.ProtocolException("connection failed: missing header field in server handshake: Upgrade")
            } else if (!"upgrade".equals(map["connection"])) {
                throw java.net.ProtocolException("connection failed: missing header field in server handshake: Connection")
            }
        }

        /**
         * Characters 9 to 11 are the status code after the nine-character "HTTP/1.1 " prefix.
         * Example: "HTTP/1.1 101 Switching Protocols" gives 101 and passes. A line shorter than 12
         * characters throws StringIndexOutOfBoundsException, and non-digits throw
         * NumberFormatException.
         */
        @JvmStatic
        fun verifyStatusLine(str: String) {
            val parseInt = str.substring(9, 12).toInt()
            if (parseInt == 407) {
                throw java.net.ProtocolException("connection failed: proxy authentication not supported")
            } else if (parseInt == 404) {
                throw java.net.ProtocolException("connection failed: 404 not found")
            } else if (parseInt != 101) {
                throw java.net.ProtocolException("connection failed: unknown status code " + parseInt)
            }
        }

        @JvmField
        var instance: TaggedHolder? = null
        const val DEFAULT_KIND: Int = 0
    }

    /**
     * Sets only `kind`; all slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The same object is kept in both `second` and `delegate`.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        third = null
        this.second = second
        delegate = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Assigns the same slots as the four-argument constructor; the trailing Boolean only selects
     * this overload, letting callers pass the values in a different order.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Kind 26 is the telemetry holder. `third` starts at -1, which `logTelemetry` reads as "no
     * failed upload yet".
     */
    constructor(context: Context, service: Any?) {
        kind = 26
        third = AtomicLong(-1L)
        val options = com.google.android.gms.common.internal.TelemetryLoggingOptions.builder().setApi("measurement:api").build()
        this.second = com.google.android.gms.common.internal.TelemetryLogging.getClient(context, options)
        first = service
    }

    /**
     * `second`, `third` and `tail` all point at one head node. `toString` skips that head and
     * prints only the nodes linked after it.
     */
    constructor(className: String) {
        kind = 15
        second = ActionHandler(2, false)
        third = second
        tail = second
        first = className
    }

    constructor(workerClass: Class<out androidx.work.ListenableWorker>) {
        kind = 0
        first = androidx.work.OneTimeWorkRequest.Builder(workerClass)
    }

    /**
     * The no-argument Handler binds to the current thread's Looper, so this constructor must run
     * on a thread that has one, such as the main thread.
     */
    constructor(lifecycleOwner: androidx.lifecycle.LifecycleOwner) {
        kind = 17
        this.first = androidx.lifecycle.LifecycleRegistry(lifecycleOwner)
        second = Handler()
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the pool in `first` and passed to the bitmap
     * transcoder in `second`. A GifDrawable goes to `third` unchanged. Any other drawable type
     * yields null. If the drawable has no bitmap, `obtain` returns null and the `!!` throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transcode(source: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = source.get()
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val bitmapResource = BitmapResource.obtain(bitmap, first as BitmapPool)
            return (second as ResourceTranscoder<Bitmap, ByteArray>).transcode(bitmapResource!!, options)
        }
        return if (drawable is GifDrawable) {
            (third as ResourceTranscoder<GifDrawable, ByteArray>).transcode(source as Resource<GifDrawable>, options)
        } else null
    }

    /**
     * Touch input on the splash window is blocked first, so the user cannot act while the route is
     * chosen. The method then takes one of three branches: mobility users with a stored plate go
     * to the dashboard, users with a stored user value are logged in again over the network, and
     * everyone else is sent to the login screen.
     */
    fun routeFromSplash(preferenceManager: UserPreferences) {
        (first as Splash).window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        val userPrefs = preferenceManager.prefs
        // Missing prefs give an empty type, so the mobility branch is not taken.
        val userType = if (userPrefs == null) "" else userPrefs.getString("type_user", "")!!
        val isMobility = userType.equals("_MOBILITY", ignoreCase = true)
        val prefs = preferenceManager.prefs
        val plate = if (prefs == null) "" else prefs.getString("plate", "")!!
        if (isMobility && !plate.isEmpty()) {
            val splash = first as Splash
            val intent = Intent(splash, DashboardMobility::class.java)
            // NEW_TASK together with CLEAR_TASK empties the existing task, so Back cannot return
            // to the splash.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            splash.startActivity(intent)
            splash.finish()
        } else if (!preferenceManager.getUser().isEmpty()) {
            val client = (second as ApiProvider).loginClient as LoginClient
            val url = UrlBuilder.build(preferenceManager, StringBuilder(), "/LoginMobile/Acceso2025")
            // Null prefs give an empty password rather than skipping the request.
            val pass = if (prefs != null) StoredPassword.open(prefs.getString("pass", "")!!) else ""
            val loginModel = UserCodeHeader(preferenceManager.getUserCode(), pass)
            // The request runs on the io scheduler and results arrive on the main thread. The two
            // concatMap steps run in order, first mapping the login result and then refreshing the
            // session with this holder and the preferences.
            val observable = client.api.fetchClassList(url, loginModel)
                .concatMap(LoginResultMapper(17))
                .concatMap(SessionRefresh(this, preferenceManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = TaskCallback(6, this, preferenceManager)
            observable.subscribe(observer)
            // Keeps the observer in `third` so it stays reachable after this call returns.
            third = observer
        } else {
            val splash = first as Splash
            val loginIntent = Intent(splash, LoginActivity::class.java)
            loginIntent.putExtra("notifications", splash.extras)
            splash.startActivity(loginIntent)
            splash.finish()
        }
    }

    /**
     * `first` is the old list, `second` the new list, and `third` a key function. Keys are
     * compared after `toInt()`, so 7L and 7 are equal. A key that is not a Number throws
     * ClassCastException.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = (first as ArrayList<*>)[oldPosition]
        val keyOf = third as (Any?) -> Any?
        return (keyOf.invoke(oldItem) as Number).toInt() == (keyOf.invoke((second as List<*>)[newPosition]) as Number).toInt()
    }

    /**
     * Valid only on holders built from a worker class, where `first` is the request builder.
     */
    fun build(): androidx.work.WorkRequest {
        return (first as androidx.work.OneTimeWorkRequest.Builder).build()
    }

    fun fillTemplate(defaultMessage: String): String {
        var messageReemplace: String
        // Inputs: `third` is the student, `first` an optional config holder, and `second` the user
        // preferences.
        val student = third as StudentRecord

        //Traemos el estado de la ratificacion
        var rats = ""
        if (student.rat == true) {
            rats = "_RAT"
        } else if (student.rat != true && student.fecMod.equals("0001-01-01T00:00:00", false)) {
            rats = "_EMPTY"
        } else {
            rats = "_NO_RAT"
        }

        val config = (first as ConfigHolder?)?.config
        var statusRatification = ""
        when (rats) {
            "_RAT" -> statusRatification = (config?.statusRatRatification()?.let { it.trim() } ?: "").ifEmpty { "Reservado" }
            "_NO_RAT" -> statusRatification = (config?.statusNoRatRatification()?.let { it.trim() } ?: "").ifEmpty { "No Reservado" }
            "_EMPTY" -> statusRatification = (config?.statusNoUpdateRatification()?.let { it.trim() } ?: "").ifEmpty { "Sin Actualizar" }
        }

        val preferenceManager = second as UserPreferences
        val nombreColegio = preferenceManager.getSchoolName()
        // Null surname and name each become "", so two nulls give a single space.
        val nombreAlumno = (student.ape ?: "") + " " + (student.nom ?: "")
        val apellidoFamilia = preferenceManager.getLastName()
        // Formatting the year with Locale.US gives ASCII digits that `toInt` can parse; the result
        // is the current year plus one.
        val anioSiguiente = (format.DateFormatter.format("yyyy", Date(),
            Locale.US).toInt() + 1).toString()

        // Realizamos reemplazos
        messageReemplace = defaultMessage.replace("{NOMBRE_COLEGIO}", nombreColegio)
        // Each replace swaps every occurrence, in this order. A value inserted earlier that
        // contains a later placeholder would itself be replaced.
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
        // `first` is the target URI, `second` the key header value, and `third` the extra headers.
        val uri = first as URI

        var path = if (uri.rawPath.isNullOrEmpty()) "/" else java.lang.String.valueOf(uri.rawPath)

        val query = if (uri.rawQuery == null) { "" } else { "?" + uri.rawQuery }

        path += query
        var host = uri.host

        // A port of -1 means the URI has none, so Host is the bare host name.
        if (uri.port != -1) {
            host = uri.host + ":" + uri.port
        }

        // LinkedHashMap keeps insertion order, so the five fixed headers are written first. The
        // exact-case `containsKey` check stops extra headers from replacing them.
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
        sb.append(path)
        sb.append(" HTTP/1.1\r\n")
        var requestText = sb.toString()
        for (header in linkedHashMap.keys) {
            requestText += header + ": " + linkedHashMap[header] + "\r\n"
        }
        // The empty line ends the header block, as HTTP/1.1 requires.
        requestText += "\r\n"
        val bytes = requestText.toByteArray(Charset.defaultCharset())
        val bArr = ByteArray(bytes.size)
        System.arraycopy(bytes, 0, bArr, 0, bytes.size)
        return bArr
    }

    fun postDispatch(event: androidx.lifecycle.Lifecycle.Event) {
        (third as Runnable?)?.run()
        val registry = first as androidx.lifecycle.LifecycleRegistry
        val done = java.util.concurrent.atomic.AtomicBoolean(false)
        // Runs at most once: now, when the next event is posted, or from the handler.
        val runnable = Runnable { if (done.compareAndSet(false, true)) registry.handleLifecycleEvent(event) }
        // The new runnable is remembered so the next call can flush it the same way.
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Kind 15 prints as "Name{a, b}". Example: node values 1 and an int array {2, 3} give "Name{1,
     * [2, 3]}". Null values print as "null", and all other kinds use Object.toString.
     */
    override fun toString(): String {
        when (kind) {
            15 -> {
                val stringBuilder = StringBuilder(32)
                stringBuilder.append(first as String)
                stringBuilder.append('{')
                var separator = ""

                var valueHolder = (second as ActionHandler).next as ActionHandler?
                while (valueHolder != null) {
                    val value = valueHolder.value
                    stringBuilder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in a one-element array lets deepToString print
                        // primitive and nested arrays alike. Trimming the outer brackets removes
                        // that wrapper: "[[2, 3]]" becomes "[2, 3]".
                        val arrayText = Arrays.deepToString(arrayOf(value))
                        stringBuilder.append(arrayText, 1, arrayText.length - 1)
                    } else {
                        stringBuilder.append(value)
                    }
                    valueHolder = valueHolder.next as ActionHandler?
                    separator = ", "
                }
                stringBuilder.append('}')
                return stringBuilder.toString()
            }
        }
        return super.toString()
    }

    /**
     * Synchronized so concurrent calls read and update the failure time consistently. Example:
     * after a failure recorded at 10,000 ms, a call at 1,000,000 ms has a gap of 990,000, which is
     * not over 1,800,000, so it is skipped. A success never clears the mark; reporting resumes
     * only after the window passes.
     */
    @Synchronized
    fun logTelemetry(resultCode: Int, entryPoint: Int, startTimeMillis: Long, endTimeMillis: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastFailure = third as AtomicLong
        // Skip reporting for 30 minutes after a failed upload
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            val client = second as com.google.android.gms.common.internal.TelemetryLoggingClient
            val invocations = Arrays.asList(
                com.google.android.gms.common.internal.MethodInvocation(
                    36301,
                    resultCode,
                    0,
                    startTimeMillis,
                    endTimeMillis,
                    null, null, 0, entryPoint
                )
            )
            client.log(com.google.android.gms.common.internal.TelemetryData(0, invocations))
                .addOnFailureListener { lastFailure.set(elapsedRealtime) }
        }
    }

}
