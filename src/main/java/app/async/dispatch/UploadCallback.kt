/*
 * Implements one multi-purpose callback that routes work by the integer kind and by which
 * interface method is called: opening a camera capture session, task continuations for a
 * config-update connection and messaging-token caching, SQLite event reads and writes, preview
 * transform updates, future-completer setup, and success handlers that update screens or start
 * uploads and network calls. The generic fields target, first and second carry each kind's inputs
 * and are cast at every use, so a kind paired with the wrong arguments fails with a
 * ClassCastException when called. apply, the value form of then, b, c and execute ignore kind.
 * execute builds a kind-14 instance and runs it through the store, and scheduling happens only
 * after that insert returns.
 */
package app.async.dispatch

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.InputConfiguration
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cleaning.AreaScanFragment
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import data.ApiClient
import app.core3.UserPreferences
import io.reactivex.rxjava3.core.Observable
import app.dto.LoanItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.AssignedAreaHeader
import pe.telbevio.modules.http.header.LoanDeleteHeader
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister
import app.enrollment.RatificationFragment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

/** Shared callback whose behaviour is selected by [kind]. */
class UploadCallback(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : g1.j_2, w9.d_2, Ed.a_2, D.n0_2, SuccessContinuation<Any?, Any?>, s5.b_2, r5.f_2, Continuation<Any?, Any?>, I.a_2 {
  /**
   * Fixes kind at 7, so h() takes the branch that looks up a job in the context and runs the
   * continuation as a block with the given start value; the continuation ends up in second.
   */
  constructor(context: Q9.i_2, start: app.core2.C_2, continuation: ba.e_2) : this(context, start, continuation as S9.i_2, 7)
  /**
   * Fixes kind at 0, the h() branch that links the future to the completer and returns a
   * "surfaceList[...]" description built from list.
   */
  constructor(future: g1.l_2, executor: H.j_2, list: List<*>) : this(future, executor, list, 0)

  /**
   * Opens the capture session for a list of surfaces resolved for session.h, and returns what
   * session.d.n yields or an exception passed to I.k. The whole body runs under session.a, so the
   * state check and the move to state 4 cannot interleave with other code that locks the same
   * object.
   */
  override fun apply(input: Any?): c7.b_2 {
    val session = target as app.camera.H_2
    val sessionConfig = first as v0_2
    val cameraDevice = second as CameraDevice
    val surfaces = input as List<*>
    return synchronized(session.a) {
      // Outcomes by state: 0, 1 and 4 end in IllegalStateException, 2 opens the session, and any
      // other value ends in CancellationException. For example, state 3 skips the open and reports
      // the state name that w.n_2.m gives.
      val state = w.n_2.k(session.i)
      if (state != 0 && state != 1) {
        if (state == 2) {
          // The surface map is rebuilt from scratch: the surface at position i in the input is
          // paired with entry i of session.h. session.h must therefore have at least as many
          // entries as the input list, or the get throws.
          session.g.clear()
          for (index in surfaces.indices) {
            session.g.put(session.h.get(index) as L_2, surfaces[index] as Surface)
          }
          // The state moves to 4 before the platform call is made, so a second call that arrives
          // while this one is in progress takes the non-2 paths.
          session.i = 4
          da.a_2.g("CaptureSession", "Opening capture session.")
          // Session-state callbacks are the session's own callback (session.c) combined with a
          // wrapper around the callbacks carried by the session configuration.
          val callbacks = app.camera.G_2(
            2, Arrays.asList(*arrayOf<app.camera.S_2>(session.c, app.camera.G_2(
              1, sessionConfig.d
            )))
          )
          v.a_2.d
          val requestConfig: G_2 = sessionConfig.g
          val requestOptions: q8.c_2 = v.a_2(requestConfig.b, 4)
          val configSet = HashSet<Any?>()
          b0.b()
          val callbackList = ArrayList<Any?>()
          d0_2.a()
          // This and the next lines copy the request configuration's surfaces, options, template
          // type, callbacks, flag and tags into new collections. The session parameters built
          // later therefore do not share mutable collections with sessionConfig.g.
          configSet.addAll(requestConfig.a)
          val optionsCopy: b0 = b0.c(requestConfig.b)
          val configType = requestConfig.c
          callbackList.addAll(requestConfig.d)
          val flag = requestConfig.e
          val tagMap = ArrayMap<String, Any?>()
          val tags: A0_2 = requestConfig.f
          for (key in tags.a.keys as Set<String>) {
            tagMap.put(key, tags.a.get(key))
          }
          val tagsCopy: A0_2 = d0_2(tagMap)
          var outputMap: Map<Any?, Any?> = HashMap<Any?, Any?>()
          // Precomputed output configurations are used only when session.r is set and the device
          // runs SDK 35 or later. In every other case the map stays empty and each output is built
          // one by one below.
          if (session.r && Build.VERSION.SDK_INT >= 35) {
            outputMap = app.camera.H_2.c(app.camera.H_2.g(sessionConfig.a), session.g)
          }
          val outputConfigs = ArrayList<Any?>()
          val option: c_2 = v.a_2.Z
          // The physical camera id comes from the request options under option Z, with null as the
          // default when the option is absent.
          val physicalCameraId = (requestOptions.b as I_2).f(option, null) as String?
          for (output in sessionConfig.a as List<e_2>) {
            var outputConfig: y.h_2?
            if (session.r && Build.VERSION.SDK_INT >= 35) {
              outputConfig = outputMap.get(output) as y.h_2?
            } else {
              outputConfig = null
            }
            // A null here means either the precomputed map had no entry or the precomputed path
            // was off. The configuration is then built through session.e, and if session.l holds a
            // Long for output.a, that value is applied through created.a.e.
            if (outputConfig == null) {
              val created = session.e(output, session.g, physicalCameraId)
              if (session.l.containsKey(output.a)) {
                val value = session.l.get(output.a) as Long
                created.a.e(value)
              }
              outputConfig = created
            }
            outputConfigs.add(outputConfig)
          }
          val sessionOutputs = app.camera.H_2.f(outputConfigs)
          // Callbacks are stored in the holder before the state callback is created from it, so
          // that callback sees the combined list built above.
          val callbackHolder: app.camera.V_2 = session.d
          callbackHolder.e = callbacks
          val stateCallback = w.y_2(callbackHolder, 1)
          val executor: H.j_2 = callbackHolder.c
          val sessionConfiguration = y.m_2(sessionOutputs, executor, stateCallback)
          // An input configuration is attached only when the request type is 5 and sessionConfig.h
          // is set. SDK 31 and above wraps it with y.f_2 and older versions with y.e_2.
          if (sessionConfig.g.c == 5) {
            val inputConfiguration: InputConfiguration? = sessionConfig.h
            if (inputConfiguration != null) {
              val wrapper: y.g_2?
              if (inputConfiguration == null) {
                wrapper = null
              } else if (Build.VERSION.SDK_INT >= 31) {
                wrapper = y.g_2(y.f_2(inputConfiguration))
              } else {
                wrapper = y.g_2(y.e_2(inputConfiguration))
              }
              val configurationImpl = sessionConfiguration.a
              configurationImpl.a.setInputConfiguration(wrapper!!.a.a)
            }
          }
          // Session parameters come from a fresh G_2 built from the copies, turned into a
          // CaptureRequest for this device. A null request leaves the parameters unset. A
          // CameraAccessException returns early, and in that case session.d.n is never called.
          try {
            G_2.h
            val configList = ArrayList<Any?>(configSet)
            val optionsBundle = g0_2.a(optionsCopy)
            val callbackCopy = ArrayList<Any?>(callbackList)
            A0_2.b
            val tagCopy = ArrayMap<String, Any?>()
            for (key in tagsCopy.a.keys as Set<String>) {
              tagCopy.put(key, tagsCopy.a.get(key))
            }
            val finalTags = A0_2(tagCopy)
            // session.q is passed through along with the device.
            val captureRequest: CaptureRequest? = U5.e_2.f(
              G_2(configList, optionsBundle, configType, callbackCopy, flag, finalTags, null),
              cameraDevice,
              session.q
            )
            if (captureRequest != null) {
              sessionConfiguration.a.a.setSessionParameters(captureRequest)
            }
          } catch (accessException: CameraAccessException) {
            return I.k(accessException, 1)
          }
          // Hands the device, the assembled configuration and session.h to session.d.n, whose
          // result becomes the result of apply.
          return session.d.n(
            cameraDevice,
            sessionConfiguration,
            session.h
          )
        }
        // Reached only when the state is neither 0, 1 nor 2. State 4 falls through to the
        // IllegalStateException below; any other value is reported as a cancellation.
        if (state != 4) {
          return I.k(CancellationException("openCaptureSession() not execute in state: " + w.n_2.m(session.i)), 1)
        }
      }
      I.k(IllegalStateException("openCaptureSession() should not be possible in state: " + w.n_2.m(session.i)), 1)
    }
  }

  @Throws(Exception::class)
  override fun then(task: Task<Any?>): Any? {
    when (this.kind) {
      17 -> {
        // Kind 17 resolves to false without calling client.d.d when the fetch failed, returned
        // null, or returned a value whose c equals that of the currently active value. Example:
        // fetched.c and active.c equal gives false at once, while a failed active task still goes
        // on to activation.
        val client = this.target as r8.b_2
        val fetchTask = this.first as Task<*>
        val result: Task<*>
        if (fetchTask.isSuccessful && fetchTask.result != null) {
          val fetched = fetchTask.result as s8.e_2
          val activeTask = this.second as Task<*>
          if (activeTask.isSuccessful) {
            val active = activeTask.result as s8.e_2?
            if (active != null && fetched.c.equals(active.c)) {
              return Tasks.forResult(false)
            }
          }
          val activation = client.d.d(fetched)
          // The activation task continues on client.b's executor, and r8.a_2 decides the final
          // value.
          result = activation.continueWith(client.b, r8.a_2(client))
        } else {
          result = Tasks.forResult(false)
        }
        return result
      }
      18 -> {
        // Kind 18 needs both the auth-token task (first) and the id task (second) to have
        // succeeded. Each failure is wrapped in an r8.c_2 whose message names the step that
        // failed, with the task's exception as the cause.
        val handler = this.target as s8.j_2
        val tokenTask = this.first as Task<*>
        val result: Task<*>
        if (!tokenTask.isSuccessful) {
          result = Tasks.forException<Any?>(
            r8.c_2("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.exception)
          )
        } else {
          val idTask = this.second as Task<*>
          if (!idTask.isSuccessful) {
            result = Tasks.forException<Any?>(
              r8.c_2("Firebase Installations failed to get installation ID for config update listener connection.", idTask.exception)
            )
          } else {
            val connection: HttpURLConnection
            try {
              var url: URL?
              try {
                // The URL comes from handler.c applied to handler.l.
                url = URL(handler.c(handler.l))
              } catch (malformedURLException: MalformedURLException) {
                Log.e("FirebaseRemoteConfig", "URL is malformed")
                url = null
              }
              // openConnection only creates the connection object. handler.i then receives it with
              // the installation id and the token string taken from the token result.
              connection = url!!.openConnection() as HttpURLConnection
              val token = (tokenTask.result as h8.a_2).a
              handler.i(connection, idTask.result as String, token)
            } catch (ioException: IOException) {
              // Any IOException while creating or preparing the connection turns into a failed
              // task instead of being thrown out of then.
              return Tasks.forException<Any?>(r8.c_2("Failed to open HTTP stream connection", ioException))
            }
            result = Tasks.forResult(connection)
          }
        }
        return result
      }
      else -> {
        // Default kinds copy the task's outcome into the TaskCompletionSource in target. The
        // trySet calls do nothing if that source has already completed. The returned task always
        // completes with null, whatever the outcome.
        val successful = task.isSuccessful
        val source = this.target as TaskCompletionSource<Any?>
        if (successful) {
          source.trySetResult(task.result)
        } else if (task.exception != null) {
          source.trySetException(task.exception!!)
        } else if ((this.first as AtomicBoolean).getAndSet(true)) {
          (this.second as CancellationTokenSource).cancel()
        }
        return Tasks.forResult<Any?>(null)
      }
    }
  }

  @Throws(Exception::class)
  override fun then(value: Any?): Task<Any?> {
    val messaging = this.target as FirebaseMessaging
    val scope = this.first as String
    val storedToken = this.second as o8.s_2?
    val token = value as String
    val store = FirebaseMessaging.c(messaging.b)
    val app = messaging.a
    app.b()
    // The default app uses an empty subtype, so for scope "S" the key written below is "|T|S|*".
    // Any other app puts its app.g() value in front.
    val subtype: String = if ("[DEFAULT]" == app.b) "" else app.g()
    val appVersion = messaging.h.c()
    // The write is synchronized on the store object. commit() writes synchronously, so the value
    // is on disk before the comparison that follows.
    synchronized(store) {
      // o8.s_2.a encodes the current time, the token and the app version together. When it returns
      // null, nothing is written, but the broadcast check still runs.
      val encoded = o8.s_2.a(System.currentTimeMillis(), token, appVersion)
      if (encoded != null) {
        val edit = (store.b as SharedPreferences).edit()
        edit.putString(subtype + "|T|" + scope + "|*", encoded)
        edit.commit()
      }
    }
    if (storedToken == null || token != storedToken.a) {
      val defaultApp = messaging.a
      defaultApp.b()
      // Only the default app sends the NEW_TOKEN intent. The debug log is gated on level 3
      // (DEBUG).
      if ("[DEFAULT]" == defaultApp.b) {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
          defaultApp.b()
          Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.b)
        }
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
        intent.putExtra("token", token)
        o8.i_2(messaging.b).b(intent)
      }
    }
    // The continuation always resolves to the token it was given, whether or not it was new.
    return Tasks.forResult<Any?>(token)
  }

  /**
   * Function form used with kinds 1, 14 and 15 plus a default branch that assembles metrics. The
   * input's type depends on the kind: a Boolean, an SQLiteDatabase or a Cursor.
   */
  override fun apply_2(input: Any?): Any? {
    val cacheFull = n5.c_2.CACHE_FULL
    when (this.kind) {
      1 -> {
        val observable: Observable<*>
        // Kind 1 answers true without any network call when the input is false. When it is true,
        // it validates the area in second against the server, using the id and token from the
        // preferences in first, and passes the call's result through .b(Fd.G_2(11)).
        if (!(input as Boolean)) {
          observable = Observable.just(true)
        } else {
          val api = ApiClient.covidService(this.target as Context)
          val builder = StringBuilder()
          val prefs = this.first as UserPreferences
          val url = j1.d_2.i(prefs, builder, "/Covid19/AsignacionLimpiezaDesinfeccion/ValidarAsignacion")
          val idPerEnc = prefs.getIdPerEnc()
          val token = prefs.getToken()
          val area = this.second as String
          observable = api.validateAssignment(url, AssignedAreaHeader(idPerEnc, token, area)).b(Fd.G_2(11))
        }
        return observable
      }
      14 -> {
        val database = input as SQLiteDatabase
        val store = this.target as r5.h_2
        // Database size in bytes is page_size times page_count. For example, 4096 × 2500 =
        // 10,240,000 bytes. Once that reaches config.a, the event is not stored: a CACHE_FULL drop
        // with count 1 is recorded for its transport name and -1 is returned.
        val pageCount = store.e().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val databaseSize = store.e().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val config = store.d
        val maxSize = config.a
        val event = this.first as k5.i_2
        val transportName = event.a
        val rowId: Long
        if (databaseSize >= maxSize) {
          store.Y(1L, cacheFull, transportName)
          rowId = -1L
        } else {
          val transportContext = this.second as k5.j_2
          // An existing transport-context row is reused. Otherwise a row is inserted with
          // next_request_ms 0 and the extras encoded in Base64 with flag 0 (DEFAULT) only if
          // present. The returned row id links the event to its context.
          val existingId: Long? = r5.h_2.k(database, transportContext)
          val contextId: Long
          if (existingId != null) {
            contextId = existingId
          } else {
            val values = ContentValues()
            values.put("backend_name", transportContext.a)
            values.put("priority", u5.a_2.a(transportContext.c))
            values.put("next_request_ms", 0)
            val extras = transportContext.b
            if (extras != null) {
              values.put("extras", Base64.encodeToString(extras, 0))
            }
            contextId = database.insert("transport_contexts", null, values)
          }
          val encodedPayload = event.c
          val bytes = encodedPayload.b
          val length = bytes.size
          val maxBlobSize = config.e
          val inline: Boolean
          // A payload goes inline when its length is at most config.e bytes. A longer payload is
          // stored with an empty inline value and written in chunks to event_payloads.
          if (length <= maxBlobSize) {
            inline = true
          } else {
            inline = false
          }
          val values = ContentValues()
          values.put("context_id", contextId)
          values.put("transport_name", transportName)
          values.put("timestamp_ms", event.d)
          values.put("uptime_ms", event.e)
          values.put("payload_encoding", encodedPayload.a.a)
          values.put("code", event.b)
          values.put("num_attempts", 0)
          values.put("inline", inline)
          values.put("payload", if (inline) bytes else ByteArray(0))
          values.put("product_id", event.g)
          values.put("pseudonymous_id", event.h)
          values.put("experiment_ids_clear_blob", event.i)
          values.put("experiment_ids_encrypted_blob", event.j)
          val eventId = database.insert("events", null, values)
          if (!inline) {
            // Chunk count is ceil(length / max). For example, 250 bytes with max 100 gives 3
            // chunks, byte ranges [0,100), [100,200) and [200,250), with sequence numbers 1 to 3.
            // The reader below reassembles them in sequence_num order.
            val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
            for (sequence in 1..chunkCount) {
              val chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.size))
              val chunkValues = ContentValues()
              chunkValues.put("event_id", eventId)
              chunkValues.put("sequence_num", sequence)
              chunkValues.put("bytes", chunk)
              database.insert("event_payloads", null, chunkValues)
            }
          }
          // Each metadata entry becomes its own event_metadata row tied to the new event id. Keys
          // and values are cast to String.
          for (entry in Collections.unmodifiableMap(event.f).entries) {
            val metadataValues = ContentValues()
            metadataValues.put("event_id", eventId)
            metadataValues.put("name", entry.key as String)
            metadataValues.put("value", entry.value as String)
            database.insert("event_metadata", null, metadataValues)
          }
          rowId = eventId
        }
        // Returns the new event row id, or -1 when the cache was full.
        return rowId
      }
      // Kind 15 turns each cursor row into an event paired with the transport context in second,
      // and appends it to the list in first. It relies on the column positions used below (0 id, 1
      // transport name, 4 encoding, 5 inline payload, 7 inline flag, and so on) and returns null.
      15 -> {
        val cursor = input as Cursor
        val store = this.target as r5.h_2
        while (cursor.moveToNext()) {
          val eventId = cursor.getLong(0)
          val inline = cursor.getInt(7) != 0
          val builder = k5.h_2()
          builder.h = HashMap<Any?, Any?>()
          val transportName = cursor.getString(1)
          // A null transport name throws and stops the loop, so rows read before it stay in the
          // list.
          if (transportName == null) {
            throw NullPointerException("Null transportName")
          }
          builder.a = transportName
          builder.f = cursor.getLong(2)
          builder.g = cursor.getLong(3)
          if (inline) {
            val encodingName = cursor.getString(4)
            // A null encoding name falls back to the store's default encoding r5.h_2.f.
            val encoding = if (encodingName == null) r5.h_2.f else h5.c_2(encodingName)
            val blob = cursor.getBlob(5)
            builder.e = k5.l_2(encoding, blob)
          } else {
            val encodingName = cursor.getString(4)
            val encoding = if (encodingName == null) r5.h_2.f else h5.c_2(encodingName)
            val payloadCursor = store.e()
              .query("event_payloads", arrayOf("bytes"), "event_id = ?",
                arrayOf(eventId.toString()), null, null, "sequence_num")
            val payload: ByteArray
            try {
              // Non-inline payloads are rebuilt in two passes: first sum the chunk sizes, then
              // copy each chunk at a running offset. For example, chunks of 100, 100 and 50 bytes
              // give total 250 with offsets 0, 100 and 200. The chunk cursor is closed even if
              // reading fails.
              val chunks = ArrayList<ByteArray>()
              var total = 0
              while (payloadCursor.moveToNext()) {
                val blob = payloadCursor.getBlob(0)
                chunks.add(blob)
                total += blob.size
              }
              payload = ByteArray(total)
              var offset = 0
              for (index in 0 until chunks.size) {
                val chunk = chunks.get(index)
                System.arraycopy(chunk, 0, payload, offset, chunk.size)
                offset += chunk.size
              }
            } finally {
              payloadCursor.close()
            }
            builder.e = k5.l_2(encoding, payload)
          }
          // Optional columns are set on the builder only when not SQL NULL, so absent values keep
          // the builder's defaults.
          if (!cursor.isNull(6)) {
            builder.c = cursor.getInt(6)
          }
          if (!cursor.isNull(8)) {
            builder.d = cursor.getInt(8)
          }
          if (!cursor.isNull(9)) {
            builder.b = cursor.getString(9)
          }
          if (!cursor.isNull(10)) {
            builder.i = cursor.getBlob(10)
          }
          if (!cursor.isNull(11)) {
            builder.j = cursor.getBlob(11)
          }
          val event = builder.b()
          val transportContext = this.second as k5.j_2
          (this.first as ArrayList<Any?>).add(r5.b_2(eventId, transportContext, event))
        }
        return null
      }
      else -> {
        // Default kind builds the metrics object. It groups dropped-event counts by log source
        // name into the map in first, adds one entry per name to the builder in second, then fills
        // in the time window, storage size and the value from store.e.
        val cursor = input as Cursor
        val store = this.target as r5.h_2
        val droppedByName = this.first as HashMap<Any?, Any?>
        while (cursor.moveToNext()) {
          val name = cursor.getString(0)
          val code = cursor.getInt(1)
          var reason = n5.c_2.REASON_UNKNOWN
          // Code 0 and unknown codes map to REASON_UNKNOWN. Codes 1 to 6 map to the named reasons.
          // For example, code 2 becomes CACHE_FULL, while code 9 is logged and treated as unknown.
          if (code != 0) {
            if (code == 1) {
              reason = n5.c_2.MESSAGE_TOO_OLD
            } else if (code == 2) {
              reason = cacheFull
            } else if (code == 3) {
              reason = n5.c_2.PAYLOAD_TOO_BIG
            } else if (code == 4) {
              reason = n5.c_2.MAX_RETRIES_REACHED
            } else if (code == 5) {
              reason = n5.c_2.INVALID_PAYLOD
            } else if (code == 6) {
              reason = n5.c_2.SERVER_ERROR
            } else {
              V6.b_2.j("SQLiteEventStore",
                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                code)
            }
          }
          val count = cursor.getLong(2)
          // The first time a name appears it gets its own list, so repeated rows for the same name
          // collect under one key.
          if (!droppedByName.containsKey(name)) {
            droppedByName.put(name, ArrayList<Any?>())
          }
          (droppedByName.get(name) as MutableList<Any?>).add(n5.d_2(count, reason))
        }
        val metricsBuilder = this.second as a3.i_2
        for (entry in droppedByName.entries) {
          n5.e_2.c
          ArrayList<Any?>()
          val key = entry.key as String
          val dropped = Collections.unmodifiableList(entry.value as List<Any?>)
          (metricsBuilder.b as ArrayList<Any?>).add(n5.e_2(key, dropped))
        }
        // The window runs from last_metrics_upload_ms to the current time from store.b. It is read
        // inside a transaction that is marked successful before endTransaction, and the cursor is
        // closed in finally.
        val now = store.b.b()
        val database = store.e()
        database.beginTransaction()
        val timeWindow: n5.g_2
        try {
          val stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
            arrayOf<String>())
          try {
            stateCursor.moveToNext()
            val lastUpload = stateCursor.getLong(0)
            timeWindow = n5.g_2(lastUpload, now)
          } finally {
            stateCursor.close()
          }
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
        metricsBuilder.a = timeWindow
        // The storage figure uses the same page_size × page_count product as the insert path,
        // paired with the limit in r5.a_2.f.a.
        val pageCount = store.e().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val databaseSize = store.e().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val maxSize = r5.a_2.f.a
        metricsBuilder.c = n5.b_2(n5.f_2(databaseSize, maxSize))
        metricsBuilder.d = store.e.get() as String?
        return n5.a_2(metricsBuilder.a as n5.g_2, Collections.unmodifiableList(metricsBuilder.b as ArrayList<Any?>), metricsBuilder.c as n5.b_2,
          metricsBuilder.d as String?)
      }
    }
  }

  /**
   * Copies new transformation info into the preview view's transform. The flag stored in
   * transform.f is true when (first).m().b() is 0. The view's e flag is then decided and
   * previewView.a() is called so the view applies the new values.
   */
  override fun b(info: D.j_2) {
    val owner = this.target as O8.b_2
    da.a_2.g("PreviewView", "Preview transformation info updated. $info")
    val isFrontCamera: Boolean
    if ((this.first as y_2).m().b() == 0) {
      isFrontCamera = true
    } else {
      isFrontCamera = false
    }
    val previewView = owner.b as PreviewView
    val resolution: Size = (this.second as D.o0_2).b
    val transform = previewView.d
    da.a_2.g("PreviewTransform", "Transformation info set: $info $resolution $isFrontCamera")
    transform.b = info.a
    transform.c = info.b
    transform.e = info.c
    val rotation = info.c
    transform.a = resolution
    transform.f = isFrontCamera
    transform.g = info.d
    transform.d = info.e
    // Rotation -1 always sets e to true. Any other rotation sets it to true only when the view's
    // current implementation is a T.q_2.
    if (rotation != -1) {
      val implementation = previewView.b
      if (implementation == null || implementation !is T.q_2) {
        previewView.e = false
      } else {
        previewView.e = true
      }
    } else {
      previewView.e = true
    }
    previewView.a()
  }

  /**
   * Detaches the observer in first from the view's a0 reference. The compare-and-set loop keeps
   * trying while a0 still holds that observer. It stops without change once another observer has
   * replaced it, and IDLE is reported only when this call cleared it.
   */
  fun c() {
    val activeObserver = ((this.target as O8.b_2).b as PreviewView).a0
    var observer: Jb.m_2
    do {
      observer = this.first as Jb.m_2
      if (activeObserver.compareAndSet(observer, null)) {
        observer.g(T.i_2.IDLE)
        break
      }
    } while (activeObserver.get() === observer)
    // The observer's pending future is cancelled without interrupting and then dropped. This part
    // and the final call on second run even when the compare-and-set did not clear the reference.
    val future: Future<*>? = observer.f as I.d_2?
    if (future != null) {
      future.cancel(false)
      observer.f = null
    }
    (this.second as y_2).n().e(observer)
  }

  /**
   * Stores one event and then schedules work for its context. Debug logging is gated on level 3.
   * The insert is the kind-14 path run through store.o, and only after it returns is scheduler.a.a
   * called with the context, 1 and false.
   */
  override fun execute(): Any? {
    val scheduler = this.target as p5.a_2
    val store = scheduler.d as r5.h_2
    val transportContext = this.first as k5.j_2
    val event = this.second as k5.i_2
    val tag = "TRuntime.SQLiteEventStore"
    if (Log.isLoggable(tag, 3)) {
      Log.d(tag, "Storing event with priority=${transportContext.c}, name=${event.a} for destination ${transportContext.a}")
    }
    store.o(UploadCallback(store, event, transportContext, 14)) as Long
    scheduler.a.a(transportContext, 1, false)
    return null
  }

  /**
   * Completer-setup form. Each branch wires the completer to its source and returns a short
   * description string that h's caller receives.
   */
  override fun h(completer: g1.i_2): Any? {
    when (this.kind) {
      0 -> {
        val future = this.target as g1.l_2
        val executor = this.first as H.j_2
        // Kind 0 registers Bb.a_2 on the completer with the executor. It then listens on the
        // future so that its outcome reaches the completer through A.b_2 on the same executor.
        completer.a(Bb.a_2(future, 12), executor)
        val callback = A.b_2(completer, 9)
        future.a(I.h_2(0, future, callback), executor)
        return "surfaceList[" + (this.second as List<*>) + "]"
      }
      5 -> {
        val processor = this.target as N.c_2
        // Kinds 5 and 6 differ only in the processor type cast from target and the final value 1
        // or 2 passed to Ac.n_2. Both queue that work with dd.n_2(3).
        processor.b(Ac.n_2(processor, this.first as D.v_2, this.second as Map<*, *>, completer, 1), dd.n_2(3))
        return "Init GlRenderer"
      }
      6 -> {
        val processor = this.target as O.f_2
        processor.b(Ac.n_2(
          processor, this.first as D.v_2, this.second as Map<*, *>, completer, 2
        ), dd.n_2(3))
        return "Init GlRenderer"
      }
      7 -> {
        val jobKey = ma.z_2.b
        val context = this.target as Q9.i_2
        // Kind 7 reads the job stored under ma.z_2.b in the context, which may be null, and
        // registers O.d_2 for it on the completer. It then starts the block made from the
        // continuation and the completer, using the start value held in first.
        val job = context.get(jobKey) as ma.i0_2?
        completer.a(O.d_2(job, 5), R2.i_2.INSTANCE)
        val scope = app.core2.E_2.b(context)
        val block = R2.m_2((this.second as S9.i_2) as ba.e_2, completer, null)
        return app.core2.E_2.y(
          scope,
          null,
          this.first as app.core2.C_2,
          block,
          1
        )
      }
      else -> {
        val capture = this.first as w_2
        // The default kind keeps the new listener in the list in second and registers it on the
        // capture object with b6.a_2.e() as the executor.
        val listener = T.c_2(completer, capture)
        (this.second as ArrayList<Any?>).add(listener)
        capture.h(b6.a_2.e(), listener)
        return "waitForCaptureResult"
      }
    }
  }

  /**
   * Success handlers for the screens, selected by kind. result is read only by kind 3. The other
   * kinds use the values captured in first and second.
   */
  override fun onSuccess(result: Any?) {
    when (this.kind) {
      2 -> {
        ((this.target as a3.m_2).d as CVTestRegister).onRegisterSaved(
          this.first as String, this.second as String
        )
        return
      }
      3 -> {
        // Kind 3: when the area is assigned, the result card is filled, the scan layout is hidden
        // (8, GONE), the card is shown (0, VISIBLE), scanning is turned off and the device
        // vibrates for 500 ms. Otherwise a message dialog is shown, provided the binding is still
        // present.
        val assigned = result as Boolean
        val fragment = this.target as AreaScanFragment
        val area = this.first as String
        if (assigned) {
          val date = Date()
          (fragment.binding.areaText as TextView).text = area
          (fragment.binding.descriptionText as TextView).text = this.second as String
          (fragment.binding.codeInput as EditText).setText("")
          val locale = Locale("es", "PE")
          // The scan time uses the es-PE locale with a 12-hour clock and an AM/PM marker.
          val format: DateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a", locale)
          (fragment.binding.dateText as TextView).text = format.format(date)
          (fragment.binding.resultCard as CardView).startAnimation(fragment.showAnimation)
          (fragment.binding.scanLayout as RelativeLayout).visibility = 8
          (fragment.binding.resultCard as CardView).visibility = 0
          fragment.scanning = false
          val vibrator = fragment.hostContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
          vibrator?.vibrate(500L)
        } else if (fragment.binding != null) {
          fragment.showDialog(fragment.hostContext, cleaning.q_2(fragment, 2), "MENSAJE",
            w.n_2.d("No tienes asigando la tarea del \u00e1rea ", area), "CERRAR", "")
        }
        return
      }
      4 -> {
        val details = this.target as ChatDetails
        val path = this.first as String
        val file = File(path)
        // Kind 4 reads the file at the path in first into a buffer sized from file.length(). The
        // progress dialog is dismissed before the read and shown again afterwards if it is not
        // showing.
        val bytes = ByteArray(file.length().toInt())
        try {
          if (details.progressDialog.isShowing) {
            details.progressDialog.dismiss()
          }
          val fileInputStream = FileInputStream(file)
          fileInputStream.read(bytes)
          fileInputStream.close()
        } catch (e: IOException) {
          throw RuntimeException(e)
        }

        val progress: Dialog? = details.progressDialog
        if (progress != null && !progress.isShowing) {
          details.progressDialog.show()
        }

        // The current time in milliseconds, as a decimal string, names the uploaded object and is
        // also passed to the completion listener.
        val time = "" + Date().time
        val app = d7.i_2.e()
        app.b()
        val options = app.c
        val bucket = options.f
        val firebaseStorage: com.google.firebase.storage.b_2
        if (bucket == null) {
          firebaseStorage = com.google.firebase.storage.b_2.a(app, null)
        } else {
          try {
            app.b()
            firebaseStorage = com.google.firebase.storage.b_2.a(app, H.h_2.x("gs://" + options.f))
          } catch (unsupportedEncodingException: UnsupportedEncodingException) {
            Log.e("FirebaseStorage", "Unable to parse bucket:$bucket", unsupportedEncodingException)
            throw IllegalArgumentException("The storage Uri could not be parsed.")
          }
        }

        K_2.a(
          "location must not be null or empty",
          !TextUtils.isEmpty("chat")
        )
        val location = "chat".lowercase()
        if (location.startsWith("gs://") || location.startsWith("https://") || location.startsWith("http://")) {
          throw IllegalArgumentException("location should not be a full URL.")
        }

        val bucketName = firebaseStorage.d
        if (TextUtils.isEmpty(bucketName)) {
          throw IllegalStateException("FirebaseApp was not initialized with a bucket name.")
        }

        val rootUri = Uri.Builder().scheme("gs").authority(bucketName).path("/").build()
        K_2.i(rootUri, "uri must not be null")
        K_2.a(
          "The supplied bucketname does not match the storage bucket of the current instance.",
          TextUtils.isEmpty(bucketName) || rootUri.authority.equals(bucketName, ignoreCase = true)
        )
        K_2.a("childName cannot be null or empty", !TextUtils.isEmpty("chat"))
        val chatSegment = G.d_2.m("chat")
        val chatUri = rootUri.buildUpon().appendEncodedPath(G.d_2.r(chatSegment)).build()
        K_2.a("storageUri cannot be null", chatUri != null)

        val userFolder = details.user.getFolder()
        K_2.a("childName cannot be null or empty", !TextUtils.isEmpty(userFolder))
        val userSegment = G.d_2.m(userFolder)
        val userUri = chatUri.buildUpon().appendEncodedPath(G.d_2.r(userSegment)).build()
        K_2.a("storageUri cannot be null", userUri != null)

        val reference: com.google.firebase.storage.e_2
        // An empty chat.tip gives chat/<folder>/groups/<chat cod>/<time>. Otherwise the path is
        // chat/<folder>/privated/<room name>/<time>, where the room name is built from the chat
        // code and the user code.
        if (details.chat.tip.isEmpty()) {
          K_2.a(
            "childName cannot be null or empty",
            !TextUtils.isEmpty("groups")
          )
          val groupsSegment = G.d_2.m("groups")
          val groupsUri = userUri.buildUpon().appendEncodedPath(G.d_2.r(groupsSegment)).build()
          K_2.a("storageUri cannot be null", groupsUri != null)

          val groupCode = details.chat.cod
          K_2.a(
            "childName cannot be null or empty",
            !TextUtils.isEmpty(groupCode)
          )
          val groupSegment = G.d_2.m(groupCode)
          val groupUri = groupsUri.buildUpon().appendEncodedPath(G.d_2.r(groupSegment)).build()
          K_2.a("storageUri cannot be null", groupUri != null)

          K_2.a(
            "childName cannot be null or empty",
            !TextUtils.isEmpty(time)
          )
          val timeSegment = G.d_2.m(time)
          val fileUri = groupUri.buildUpon().appendEncodedPath(G.d_2.r(timeSegment)).build()
          reference = com.google.firebase.storage.e_2(fileUri, firebaseStorage)
        } else {
          K_2.a(
            "childName cannot be null or empty",
            !TextUtils.isEmpty("privated")
          )
          val privateSegment = G.d_2.m("privated")
          val privateUri = userUri.buildUpon().appendEncodedPath(G.d_2.r(privateSegment)).build()
          K_2.a("storageUri cannot be null", privateUri != null)

          val roomName = ChatDetails.privateChatName(details.chat.cod, details.user.getCode())
          K_2.a(
            "childName cannot be null or empty",
            !TextUtils.isEmpty(roomName)
          )
          val roomSegment = G.d_2.m(roomName)
          val roomUri = privateUri.buildUpon().appendEncodedPath(G.d_2.r(roomSegment)).build()
          K_2.a("storageUri cannot be null", roomUri != null)

          K_2.a(
            "childName cannot be null or empty",
            !TextUtils.isEmpty(time)
          )
          val timeSegment = G.d_2.m(time)
          val fileUri = roomUri.buildUpon().appendEncodedPath(G.d_2.r(timeSegment)).build()
          reference = com.google.firebase.storage.e_2(fileUri, firebaseStorage)
        }

        val upload: com.google.firebase.storage.h_2 = com.google.firebase.storage.m_2(reference, bytes)
        // When upload.g(2) is true, O.d_2(upload, 27) is run on the z7.v0_2.b executor. The
        // completion listener then gets the chat screen, the time name and the message from
        // second.
        if (upload.g(2)) {
          z7.v0_2.b.execute(O.d_2(upload, 27))
        }
        val uploadTask = upload.a(null, Kb.e_2(reference, 6))
        val message = this.second as String
        uploadTask.addOnCompleteListener(E4.c_2(details, time, message, 2))
        return
      }
      8 -> {
        val fragment = this.target as RatificationFragment
        // Kind 8 shows the progress dialog and sends the image in second as the form part "File".
        // The file name is the enrollment cod (or empty), a dot, and the last element ka.j_2.f0
        // returns for the path in first. School year, cod, person id and token go along as
        // text/plain parts.
        val progress = fragment.mProgress
        if (!progress.isShowing) {
          fragment.mProgress.show()
        }
        val controller = fragment.controller
        val enrollment = fragment.enrollment
        val context: Context = (fragment.binding.swipeRefresh as SwipeRefreshLayout).context
        val imagePath = this.first as String
        val image = this.second as ByteArray
        val prefs = UserPreferences(context)
        val url = A4.i_2.g(prefs.getBaseUrl(), "/RatificacionMatricula/RatificacionMatricula/Guardar_Imagen")
        val parts = ka.j_2.f0(imagePath, *arrayOf<String>("."))
        val cod: String = enrollment?.cod ?: ""
        val fileName = cod + "." + parts.get(parts.size - 1)
        val idSchoolYear: String = prefs.getIdSchoolYear()
        val idSchoolYearBody: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), idSchoolYear)
        val codBody: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), enrollment?.cod ?: "")
        val idPerEnc: String = prefs.getIdPerEnc()
        val idPerEncBody: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), idPerEnc)
        val token: String = prefs.getToken()
        val tokenBody: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), token)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("File", fileName,
          RequestBody.create("image/*".toMediaTypeOrNull(), image))
        ApiClient.enrollmentService(context).saveImage(url, part, idSchoolYearBody, codBody, idPerEncBody, tokenBody)
          .b(ratification.m_2.X)
          .h(I9.e_2.b)
          .f(t9.b_2.a())
          .a(ratification.n_2(controller, 5))
        val activity: Activity? = fragment.D()
        if (activity != null) {
          val window: Window? = activity.window
          if (window != null) {
            // Flag 16 is FLAG_NOT_TOUCHABLE, so touch input comes back to the window as soon as
            // the request is started, not when it completes.
            window.clearFlags(16)
          }
        }
        return
      }
      else -> {
        // The default kind shows the loading view when loading.b is false, then sends a delete
        // request for the loan in first. Missing loan ids become empty strings, and the value in
        // second is passed as maq. The outcome is handled by zc.l_2 on the controller.
        val details = this.target as LibrarianDetails
        val loading = details.loading
        if (!loading.b) {
          loading.j()
        }
        val controller = details.controller
        val loan = this.first as LoanItem
        val loanId = loan.stIdPrestamo ?: ""
        val loanDetailId = loan.stIdPrestamoDetalle ?: ""
        val maq = this.second as String
        val context = controller.context as Context
        val prefs = UserPreferences(context)
        val url = A4.i_2.g(prefs.getBaseUrl(), "/PrestamosReservas/Prestamo_Eliminar")
        val userCode = prefs.getUserCode()
        // The person id comes from app.ui4.C0_2.h, which also receives the user code and the
        // preferences.
        val idPerEnc = app.ui4.C0_2.h(userCode, "getUserCode(...)", prefs, "getIdPerEnc(...)")
        val token: String = prefs.getToken()
        val header = LoanDeleteHeader(loanId, loanDetailId, userCode, maq, idPerEnc, token)
        ApiClient.libraryService(context).deleteLoan(url, header).b(zc.k.b).h(I9.e_2.b).f(t9.b_2.a()).a(zc.l_2(controller, 0))
        return
      }
    }
  }
}
