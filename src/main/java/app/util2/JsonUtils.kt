package app.util2

import C1.X_2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.h_2

import app.calendar.CalendarProperties
import app.calendar.day.CalendarDay
import app.cameracompat.CameraAccessException2
import app.cameracompat.CameraManagerWrapper
import app.cameracore.CameraErrorCause
import app.cameracore.CameraException
import app.components.ComponentDependency
import app.components.ComponentRegistry
import app.crypto.ClassLoaderHolder
import app.dbcache.DatabaseHelperCache
import app.dbcache.DatabaseRefHolder
import app.diff.DiffContext
import app.diff.DiffEntry
import app.diff.DiffItem
import app.factories.ValueFactory
import app.handlers.ComponentImpl
import app.loaders.PrivilegedClassLoader
import app.messages.ChatMessageData
import app.parcel.ParcelableData
import app.shadows.ShadowFactoryBase
import app.shapes.NoShadowFactory
import app.shapes.ShadowDrawable
import app.shapes.ShadowFactory

import com.google.android.gms.common.internal.Preconditions

import java.io.IOException
import java.security.AccessController
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

abstract class JsonUtils : X_2 {
	companion object {
		@JvmStatic
		@Throws(JSONException::class)
		fun writeJsonValue(obj: Any?, writer: JSONStringer) {
			// Map keys are cast to String, so a map with non-String keys throws ClassCastException
			// partway through writing.
			if (obj is Map<*, *>) {
				writer.`object`()
				for (entry in obj.entries) {
					writer.key(entry.key as String)
					writeJsonValue(entry.value, writer)
				}
				writer.endObject()
			} else if (obj is Collection<*>) {
				writer.array()
				for (value in obj) writeJsonValue(value, writer)
				writer.endArray()
			} else {
				// Null and scalar values go straight to the writer, which rejects types it cannot
				// encode.
				writer.value(obj)
			}
		}

		@JvmStatic
		fun loadClassOrNull(name: String?): Class<*>? {
			try {
				val classLoader = ClassLoaderHolder::class.java.getClassLoader()
				// A null class loader falls back to a privileged lookup. A class that is not found
				// gives null instead of an exception.
				return if (classLoader != null) classLoader.loadClass(name)
				else AccessController.doPrivileged(PrivilegedClassLoader(0, name)) as Class<*>?
			} catch (e: ClassNotFoundException) {
				return null
			}
		}

		@JvmStatic
		@Throws(IOException::class)
		fun parseJsonMap(json: String?): HashMap<String?, Any?> {
			try {
				// A null string fails here with NullPointerException, while malformed JSON comes
				// back as IOException.
				val jsonObject = JSONObject(json!!)
				return jsonObjectToMap(jsonObject)
			} catch (e: JSONException) {
				throw IOException(e)
			}
		}

		@JvmStatic
		@Throws(JSONException::class)
		fun jsonObjectToMap(json: JSONObject): HashMap<String?, Any?> {
			// The map is sized to the key count up front, so filling it never resizes.
			val map = HashMap<String?, Any?>(json.length())
			val keysIt = json.keys()
			while (keysIt.hasNext()) {
				val key = keysIt.next()
				map.put(key, jsonToJava(json[key]))
			}
			return map
		}

		@JvmStatic
		@Throws(JSONException::class)
		fun jsonToJava(value: Any): Any? {
			if (value is JSONObject) return jsonObjectToMap(value)
			else if (value is JSONArray) {
				val json = value
				val list = ArrayList<Any?>(json.length())
				var i = 0
				while (i < json.length()) {
					list.add(jsonToJava(json[i]))
					i++
				}
				return list
			} else if (value == JSONObject.NULL) return null
			else return value
		}

		@JvmStatic
		@Throws(IOException::class)
		fun toJsonString(obj: Any?): String {
			if (obj == null) return "null"
			else if (obj is String) return JSONObject.quote(obj)
			else if (obj is Number) {
				try {
					// numberToString throws for NaN and infinite values, and that error is passed
					// on as IOException.
					return JSONObject.numberToString(obj)
				} catch (e: JSONException) {
					throw IOException("Could not serialize number", e)
				}
			} else if (obj is Boolean) return if (obj) "true" else "false"
			else {
				try {
					val writer = JSONStringer()
					writeJsonValue(obj, writer)
					return writer.toString()
				} catch (e: JSONException) {
					throw IOException("Failed to serialize JSON", e)
				}
			}
		}

		//GOOGLE ID
		@JvmStatic
		fun createGoogleIdBundle(serverClientId: String?): Bundle {
			// This requests only accounts already authorized, with no nonce and no automatic
			// account pick.
			val requestBundle = Bundle()
			requestBundle.putString(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID",
				serverClientId
			)
			requestBundle.putString(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE",
				null
			)
			requestBundle.putBoolean(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS",
				true
			)
			requestBundle.putString(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID",
				null
			)
			requestBundle.putStringArrayList(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES",
				null
			)
			requestBundle.putBoolean(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER",
				false
			)
			requestBundle.putBoolean(
				"com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED",
				false
			)
			return requestBundle
		}
		//GOOGLE ID

		//CAMERAINFO
		@JvmStatic
		@Throws(CameraException::class)
		fun hasBackwardCompatibleCamera(
			deviceId: String,
			cameraManagerWrapper: CameraManagerWrapper
		): Boolean {
			// Under Robolectric every camera counts as backward compatible.
			if (Build.FINGERPRINT == "robolectric") return true

			try {
				// A camera that reports no capability array counts as not backward compatible.
				val availableCapabilitiesArray =
					cameraManagerWrapper.getCharacteristics(deviceId)
						.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
						?: return false

				for (capability in availableCapabilitiesArray)
					if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
						return true
			} catch (accessException: CameraAccessException2) {
				// Access failures are wrapped, so callers handle only CameraException.
				throw CameraException(CameraErrorCause(accessException))
			}
			return false
		}
		//CAMERAINFO

		//DRAWABLE INTERFACE
		@JvmStatic
		fun refreshElevation(view: ViewGroup) {
			val viewBackground = view.background
			if (viewBackground is ShadowDrawable) updateElevation(view, viewBackground)
		}
		//DRAWABLE INTERFACE

		// Returns the cached wrapper for the database, creating it when missing or bound to another database
		@JvmStatic
		fun getOrCreateHelper(refHolder: DatabaseRefHolder, database: SQLiteDatabase): DatabaseHelperCache {
			var helperCache = refHolder.cache
			if (helperCache == null || helperCache.database != database) {
				helperCache = DatabaseHelperCache(database)
				refHolder.cache = helperCache
			}
			return helperCache
		}

		@JvmStatic
		fun updateElevation(view: View, shadow: ShadowDrawable) {
			val elevationData = shadow.elevationData
			val overlay = elevationData.elevationOverlay
			if (overlay == null || !overlay.enabled) return
			var elevationSum = 0.0f
			var current = view.parent
			// This walks up only while the parent is a View, adding up every ancestor's elevation.
			while (current is View) {
				elevationSum += ViewCompat.getElevation(current)
				current = current.parent
			}
			// The shadow is redrawn only when the total changes, so repeated calls with the same
			// layout cost no redraw.
			if (elevationData.parentElevation != elevationSum) {
				elevationData.parentElevation = elevationSum
				shadow.invalidateShadow()
			}
		}

		// packs 2 ints into a Long
		@JvmStatic
		fun packInts(high: Int, low: Int): Long {
			// Masking the low half stops sign extension. With high=1 and low=-1 the result is
			// 0x1_FFFFFFFF; without the mask the -1 would fill all 64 bits.
			return low.toLong() and 0xFFFFFFFFL or (high.toLong() shl 32)
		}

		// splits the Long into its high and low ints and hands them to ShadowFactoryBase
		@JvmStatic
		fun convertLong(value: Long): Long {
			// This undoes packInts: the upper 32 bits become the first argument and the lower 32
			// bits the second.
			return ShadowFactoryBase.toPackedValue((value shr 32).toInt(), (value and 0xFFFFFFFFL).toInt())
		}

		@JvmStatic
		fun clampInt(x: Int, min: Int, max: Int): Int {
			return if (x < min) min else if (x > max) max else x
		} // Clamps the value of `x` to be between `min` and `max` inclusive

		@JvmStatic
		fun clampFloat(x: Float, min: Float, max: Float): Float {
			return if (x < min) min else if (x > max) max else x
		} // Clamps the value of `x` to be between `min` and `max` inclusive

		@JvmStatic
		fun applyAlpha(view: ViewGroup, alpha: Float) {
			val background = view.background
			if (background is ShadowDrawable) background.setElevation(alpha)
		}

		//CAMERA2
		@JvmStatic
		fun rotationToQuarterTurns(rotation: Int): Int {
			// Only 0, 90, 180 and 270 are accepted; 360 or -90 throw instead of wrapping.
			return when (rotation) {
				0 -> 0
				90 -> 1
				180 -> 2
				270 -> 3
				else -> throw IllegalArgumentException("Invalid rotation: $rotation")
			}
		}
		//CAMERA2

		@JvmStatic
		fun createRegistration(
			callback: String?,
			moshi: com.google.gson.internal.d_2?
		): ComponentRegistry {
			val builder = ComponentRegistry.builder(ComponentImpl::class.java)
			builder.type = 1
			builder.add(ComponentDependency.of(Context::class.java))
			builder.factory = androidx.fragment.app.d_2(8, callback, moshi)
			return builder.build()
		}

		@JvmStatic
		fun createStringComponent(tag: String?, version: String?): ComponentRegistry {
			val component = ComponentImpl(tag, version)
			val builder = ComponentRegistry.builder(ComponentImpl::class.java)
			builder.type = 1
			builder.factory = ValueFactory(component, 24)
			return builder.build()
		}

		@JvmStatic
		fun createFactory(version: Int): ShadowFactoryBase {
			// Any version other than 1, including unknown ones, gets NoShadowFactory.
			if (version == 0) return NoShadowFactory()
			else if (version == 1) return ShadowFactory()
			return NoShadowFactory()
		}

		/** Lists the days strictly between the two calendars, in ascending order.  */
		@JvmStatic
		fun getDatesBetween(
			startCal: Calendar,
			endCal: GregorianCalendar
		): ArrayList<Calendar?> {
			// The earlier calendar always goes first, so swapped arguments give the same ascending
			// list.
			return if (endCal.before(startCal)) daysBetween(endCal.getTime(), startCal.getTime())
			else daysBetween(startCal.getTime(), endCal.getTime())
		}

		@JvmStatic
		fun daysBetween(startDate: Date, endDate: Date): ArrayList<Calendar?> {
			val dates: ArrayList<Calendar?> = ArrayList<Calendar?>()
			val calendar1 = Calendar.getInstance()
			calendar1.setTime(startDate)

			calendar1.set(Calendar.DST_OFFSET, 0);

			val calendar2 = Calendar.getInstance()
			calendar2.setTime(endDate)

			calendar2.set(Calendar.DST_OFFSET, 0);

			// Example: from the 1st to the 4th this is 3 days, so the loop adds only the 2nd and
			// the 3rd. A gap of 0 or 1 day gives an empty list.
			val daysBetween = TimeUnit.MILLISECONDS.toDays(calendar2.timeInMillis - calendar1.timeInMillis)

			for (i in 1 until daysBetween) {
				// The clone is added before it is moved forward; the list holds that same object,
				// so the later add() still shows up in it.
				val newDate = calendar1.clone() as Calendar
				dates.add(newDate)
				newDate.add(Calendar.DAY_OF_MONTH, i.toInt())
			}
			return dates
		}

		@JvmStatic
		fun matchesCalendarProperties(
			calendarDay: Calendar,
			calendarProperties: CalendarProperties
		): Boolean {
			if (!calendarProperties.selectionEnabled) return false

			// Whether a selected day matches does not change the result
			calendarProperties.selectedDays.any { calendarday: CalendarDay -> calendarday.calendar == calendarDay }

			return true
		}

		@JvmStatic
		fun unmarshalParcelable(source: ByteArray, creator: Parcelable.Creator<*>): ParcelableData? {
			Preconditions.checkNotNull(creator)
			val parcel = Parcel.obtain()
			// unmarshall leaves the read position at the end, so the reset is needed before the
			// creator reads.
			parcel.unmarshall(source, 0, source.size)
			parcel.setDataPosition(0)
			val result = creator.createFromParcel(parcel) as ParcelableData?
			parcel.recycle()
			return result
		}

		@JvmStatic
		fun escapeBytes(input: h_2): String {
			// The builder starts at one char per byte and grows when escapes add more.
			val builder = StringBuilder(input.size())
			for (i in 0..<input.size()) {
				val b = input.a(i).toInt()
				when (b) {
					0x07 -> {
						builder.append("\\a")
					}

					'\b'.code -> {
						builder.append("\\b")
					}

					'\t'.code -> {
						builder.append("\\t")
					} // Tab
					'\n'.code -> {
						builder.append("\\n")
					} // Newline
					0x0b -> {
						builder.append("\\v")
					}

					'\r'.code -> {
						builder.append("\\r")
					} // Carriage return
					0x0c -> {
						builder.append("\\f")
					} // Formfeed
					'\''.code -> {
						builder.append("\\\'")
					}

					'\"'.code -> {
						builder.append("\\\"")
					}

					'\\'.code -> {
						builder.append("\\\\")
					}

					else ->                 // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
						// printable. Other byte values must be escaped.
						if (b >= 0x20 && b <= 0x7e) {
							builder.append(b.toChar())
						} else {
							// Masking keeps the octal digits right for sign-extended bytes
							builder.append('\\')
							// Example: byte 0xFF reads as -1 and gives \377, and byte 0x01 gives
							// \001.
							builder.append(('0'.code + (0x03 and (b ushr 6))).toChar())
							builder.append(('0'.code + (0x07 and (b ushr 3))).toChar())
							builder.append(('0'.code + (0x07 and b)).toChar())
						}
				}
			}
			return builder.toString()
		}

		@JvmStatic
		fun fromEmailLink(email: String?, emailLink: String?): ChatMessageData {
			// A link that does not pass isEmailLink is rejected before any message data is built.
			if (!ChatMessageData.isEmailLink(emailLink))
				throw IllegalArgumentException(
					"Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) " +
							"to determine this before calling this function"
				)
			return ChatMessageData(email, false, null, emailLink, null)
		}
	}
	override fun b() {}

	override fun c() {}

	abstract fun onItemChanged(oldItem: DiffEntry, newItem: DiffEntry)
	abstract fun onThreadChanged(entry: DiffEntry, scanner: Thread)

	abstract fun canHandleDiff(config: DiffContext, oldItem: DiffItem, newItem: DiffItem): Boolean

	abstract fun areItemsSame(config: DiffContext, oldItem: Any?, newItem: Any?): Boolean

	abstract fun areContentsSame(config: DiffContext, oldEntry: DiffEntry, newEntry: DiffEntry): Boolean
}
