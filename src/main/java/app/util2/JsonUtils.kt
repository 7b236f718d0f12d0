/*
 * Static JSON helpers convert between JSON text, org.json objects and plain maps and lists; the
 * reading helpers recurse through jsonObjectToMap and jsonToJava, and the writing helpers through
 * writeJsonValue under toJsonString. Alongside them sit a Google ID option bundle, Material
 * elevation calls, int packing and clamping, rotation steps, a Firebase version component, corner
 * treatments, day ranges and parcel unmarshalling. The class itself is an animator listener that
 * forwards onAnimationEnd to an overridable onEnd.
 */
package app.util2

import androidx.core.view.ViewPropertyAnimatorListenerAdapter

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent


import com.google.android.gms.common.internal.Preconditions

import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

abstract class JsonUtils : ViewPropertyAnimatorListenerAdapter() {
	companion object {
		@JvmStatic
		@Throws(JSONException::class)
		fun writeJsonValue(obj: Any?, writer: JSONStringer) {
			// Maps become objects with keys cast to String, collections become arrays, and
			// anything else goes to writer.value; e.g. mapOf("a" to listOf(1, 2)) writes
			// {"a":[1,2]}.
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
				writer.value(obj)
			}
		}

		@JvmStatic
		@Throws(IOException::class)
		fun parseJsonMap(json: String?): HashMap<String?, Any?> {
			try {
				// A null string fails on !! with NullPointerException, not IOException; only
				// JSONException is wrapped.
				val jsonObject = JSONObject(json!!)
				return jsonObjectToMap(jsonObject)
			} catch (e: JSONException) {
				throw IOException(e)
			}
		}

		@JvmStatic
		@Throws(JSONException::class)
		fun jsonObjectToMap(json: JSONObject): HashMap<String?, Any?> {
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
			// Nested objects and arrays are converted recursively, JSONObject.NULL becomes Kotlin
			// null, and strings, numbers and booleans pass through unchanged.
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
					// numberToString writes integral doubles without a fraction, so 2.0 becomes 2,
					// and rejects NaN and infinities with a JSONException that is wrapped here.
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
			// Only the server client ID varies; nonce, linked service and token scopes are null,
			// accounts are filtered to authorized ones, and phone verification and auto-select are
			// off.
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

		//DRAWABLE INTERFACE
		@JvmStatic
		fun refreshElevation(view: ViewGroup) {
			MaterialShapeUtils.setParentAbsoluteElevation(view)
		}
		//DRAWABLE INTERFACE

		@JvmStatic
		fun updateElevation(view: View, shadow: MaterialShapeDrawable) {
			MaterialShapeUtils.setParentAbsoluteElevation(view, shadow)
		}

		// packs 2 ints into a Long
		@JvmStatic
		fun packInts(high: Int, low: Int): Long {
			// low is masked so its sign bits do not spill into the top half; e.g. high 1, low -1
			// gives 0x1_FFFFFFFF, while without the mask the result would be -1.
			return low.toLong() and 0xFFFFFFFFL or (high.toLong() shl 32)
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
			MaterialShapeUtils.setElevation(view, alpha)
		}

		//CAMERA2
		@JvmStatic
		fun rotationToQuarterTurns(rotation: Int): Int {
			// Only the four exact right angles are accepted, so 180 gives 2 while -90 or 360
			// throw.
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
		fun createStringComponent(tag: String?, version: String?): Component<*> {
			// A null tag or version throws NullPointerException at !! before any component is
			// built.
			return LibraryVersionComponent.create(tag!!, version!!)
		}

		@JvmStatic
		fun createFactory(version: Int): CornerTreatment {
			// Any version other than 1, including unknown ones, gets a rounded corner.
			if (version == 0) return RoundedCornerTreatment()
			else if (version == 1) return CutCornerTreatment()
			return RoundedCornerTreatment()
		}

		/** Lists the days strictly between the two calendars, in ascending order.  */
		@JvmStatic
		fun getDatesBetween(
			startCal: Calendar,
			endCal: GregorianCalendar
		): ArrayList<Calendar?> {
			// The earlier calendar is always passed first, so swapping the arguments gives the
			// same list.
			return if (endCal.before(startCal)) daysBetween(endCal.getTime(), startCal.getTime())
			else daysBetween(startCal.getTime(), endCal.getTime())
		}

		@JvmStatic
		fun daysBetween(startDate: Date, endDate: Date): ArrayList<Calendar?> {
			val dates: ArrayList<Calendar?> = ArrayList<Calendar?>()
			val calendar1 = Calendar.getInstance()
			calendar1.setTime(startDate)

			// Both calendars drop their DST offset, so a daylight-saving change between them does
			// not cut the difference by an hour and lose a day when toDays truncates.
			calendar1.set(Calendar.DST_OFFSET, 0);

			val calendar2 = Calendar.getInstance()
			calendar2.setTime(endDate)

			calendar2.set(Calendar.DST_OFFSET, 0);

			val daysBetween = TimeUnit.MILLISECONDS.toDays(calendar2.timeInMillis - calendar1.timeInMillis)

			// Midnight of day 1 to midnight of day 5 gives 4, and the loop lists days 2, 3 and 4;
			// a span under two days lists nothing.
			for (i in 1 until daysBetween) {
				val newDate = calendar1.clone() as Calendar
				dates.add(newDate)
				// The clone is added before it is shifted, but it is the same object, so the list
				// holds the shifted day.
				newDate.add(Calendar.DAY_OF_MONTH, i.toInt())
			}
			return dates
		}

		@JvmStatic
		fun unmarshalParcelable(source: ByteArray, creator: Parcelable.Creator<*>): Any? {
			Preconditions.checkNotNull(creator)
			val parcel = Parcel.obtain()
			try {
				parcel.unmarshall(source, 0, source.size)
				// unmarshall leaves the read position at the end, so it is reset before the
				// creator reads; finally recycles the parcel even if createFromParcel throws.
				parcel.setDataPosition(0)
				return creator.createFromParcel(parcel)
			} finally {
				parcel.recycle()
			}
		}

	}
	/** An animation this listener watches has ended. */
	override fun onAnimationEnd(view: View) = onEnd()

	/**
	 * Does nothing by default; subclasses override it to act when an animation ends.
	 */
	open fun onEnd() {}
}
