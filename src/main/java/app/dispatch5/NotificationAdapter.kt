package app.dispatch5

import A3.TypeAdapter2
import C1.s0_2
import C1.t
import Cd.ActionCallback
import Ec.SpinnerSelectListener
import Ed.AssistanceMotiveCallbackApi
import Ed.Callback2
import Ed.Consumer2
import Ed.Dismissable
import callbacks.ResultCallback
import F.DispatchingCallback
import Fd.ApiRequests
import Qc.EmojiCallbackHolder
import Wb.ResultCallback4
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import app.ui.compat.y_2
import listeners.FileChangeListener
import o.v_2
import app.dto.LoanItem
import org.json.JSONArray
import org.json.JSONException
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.http.request.extra.MenuQrConfig
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.tools.constructors.TypeRecover
import pe.telbevio.tools.constructors.children.ChildFamily
import app.menu.MenuLoadCallback
import app.ui.assistance.CourseAttendanceFragment
import s6.Observer2
import app.attendance.ui.OwlItem
import app.publications2.PublicationsFragment
import app.camera.Z_2
import z2.S_2
import z2.r0_2
import app.assistance.justify.AttendanceFragment
import app.assistance.justify.JustifyRequestCallback
import java.util.ArrayList
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects

/**
 * Behaviour is chosen by `kind`, fixed at construction. Each callback casts `target` to the type
 * its kind expects, so a kind paired with the wrong target fails with ClassCastException.
 */
class NotificationAdapter : w9.b_2, FileChangeListener, v_2, l3.f_2, t, m5.b_2, Callback2, Observer2, Dismissable, Z_2, SuccessContinuation<Any?, Any?>, Consumer2, r0_2, AssistanceMotiveCallbackApi {
    @JvmField
    val kind: Int
    @JvmField var target: Any? = null

    constructor() {
        kind = 2
    }

    constructor(target: ViewGroup, rootView: ViewGroup, kind: Int) {
        this.kind = kind
        this.target = rootView
    }


    constructor(target2: Any?, kind: Int) {
        this.kind = kind
        this.target = target2

    }

    /**
     * The bundle is copied, so keys added to or removed from the caller's bundle afterwards are
     * not seen here. A null bundle throws NullPointerException("data").
     */
    constructor(bundle: Bundle?) {
        kind = 6
        if (bundle == null) {
            throw NullPointerException("data")
        }
        target = Bundle(bundle)
    }

    constructor(device: CameraDevice) {
        kind = 19
        target = x.c_2(Objects.requireNonNull(device), null)
    }

    override fun onError(e: Throwable) {
        when(kind){
            1->{
                val manager = target as LeavingSchoolManager
                if (manager.progress.isShowing) {
                    manager.progress.dismiss()
                }
                manager.showErrorMessage(
                    manager.binding.root,
                    e.message.toString())
            }
            27->{
            }
        }

    }

    override fun onError(error: String) {
        when(kind){
            12->{
                (target as Owl).loadState.o(-1)
                Log.e("getStudents",error)
            }
            9->{
                val activity = ((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity as CourseDetailActivity?
                if (activity != null) {
                    activity.progressDialog.dismiss()
                }
                Log.e("SaveData",error)
                Toast.makeText(((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity, error, Toast.LENGTH_LONG).show()
            }
            15->{
                (target as PublicationsFragment).presenter.o(-1)
            }
            20->{

                Log.e("TypeRecover",error)
                val array = arrayListOf<TypeRecover>()
                val adapter = TypeAdapter2((target as LoginActivity).applicationContext, array, (target as LoginActivity).accentColor)
                (target as LoginActivity).configStore = adapter
                (target as LoginActivity).userTypeSpinner.adapter = adapter
                (target as LoginActivity).userLayout.visibility = View.VISIBLE
                (target as LoginActivity).progressDialog.dismiss()
                (target as LoginActivity).validateInputs()

            }
            else->{
                // Any kind not listed above expects an EnrollmentObserver target.
                Log.e("Publications",error)
                (target as EnrollmentObserver).onError(Throwable(error))
            }
        }

    }

    override fun onResponse(obj: Any?, input: Any?) {
        when(kind){
            1->{
                val manager = target as LeavingSchoolManager
                if (manager.progress.isShowing) {
                    manager.progress.dismiss()
                }
                manager.showSuccessMessage(manager.binding.root, "Datos actualizados correctamente.")
            }
            27->{
                @Suppress("UNCHECKED_CAST")
                val days = input as ArrayList<Nothing>
                (target as AttendanceFragment).eventDays.clear()
                (target as AttendanceFragment).eventDays.addAll(days)
            }
            else -> {

                val loan = obj as LoanItem
                // `input` is an action tag. "_UPDATE" replaces only the first loan with the same
                // inIdMaterial. "_DELETE" asks for confirmation first. Any other value does
                // nothing.
                if (input == "_UPDATE") {
                    for (i in (target as LibrarianDetails).dataBook.indices) {
                        if ((target as LibrarianDetails).dataBook[i].inIdMaterial == loan.inIdMaterial) {
                            (target as LibrarianDetails).dataBook[i] = loan
                            break
                        }
                    }
                } else if (input == "_DELETE") {
                    //Elimina prestamos
                    val systemData = (target as LibrarianDetails).systemData
                    // Joined with a pipe, e.g. firstValue "A" and secondValue "12" give "A|12".
                    val nroDoc = "${systemData.firstValue}|${systemData.secondValue}"
                    (target as LibrarianDetails).showConfirmDialog(DispatchingCallback(target as LibrarianDetails, loan, nroDoc, 21), "", "¿Está Seguro de eliminar el préstamo?", "ELIMINAR", "CANCELAR")
                }
            }
        }

    }

    override fun onSessionExpired() {
        when (kind) {
            9 -> {
                ApiRequests.logout(((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity)
            }
            15 -> {
                ApiRequests.logout((target as PublicationsFragment).D())
            }
            else -> {
                // Kinds other than 9 and 15 only hide the loading indicator. No logout happens for
                // them.
                val loading = ((target as EnrollmentObserver).target as AssistanceFamAdvancedJustify).loading
                if (loading.showing) {
                    loading.hide()
                }
            }
        }

    }

    override fun d(
        v: o.j_2,
        openSubmenuOnClick: Boolean
    ) {
        val root: o.j_2 = v.k()
        // k() returns something other than v only when v is a submenu. The panel is then looked up
        // by its root menu.
        val isSubmenu = root !== v
        val menu: o.j_2 = if (isSubmenu) root else v
        var itemData: y_2? = null
        val panels = (target as androidx.appcompat.app.a_2).D0
        // A null panel list counts as empty, so no panel matches and nothing is done.
        val itemCount = panels?.size ?: 0
        for (i in 0 until itemCount) {
            val current = panels!![i]
            if (current != null && current.h === menu) {
                itemData = current
                break
            }
        }
        if (itemData != null) {
            // For a submenu, P always receives true. openSubmenuOnClick is honoured only when v is
            // the root menu.
            if (isSubmenu) {
                (target as androidx.appcompat.app.a_2).N(itemData.a, itemData, root)
                (target as androidx.appcompat.app.a_2).P(itemData, true)
            } else {
                (target as androidx.appcompat.app.a_2).P(itemData, openSubmenuOnClick)
            }
        }

    }

    override fun f(
        v: View?,
        insets: s0_2?
    ): s0_2? {
        val appBar = target as AppBarLayout
        // Insets are stored only when the app bar fits system windows. The incoming insets are
        // always returned unchanged either way.
        val newInsets: s0_2? = if (appBar.fitsSystemWindows) insets else null
        // Objects.equals accepts null on either side. Redraw flags and layout are touched only
        // when the stored insets actually change.
        if (!Objects.equals(appBar.a0, newInsets)) {
            appBar.a0 = newInsets
            appBar.setWillNotDraw(!(appBar.o0 != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun h(): Int {
        // For example, f0 1920 and paddingBottom 48 give 1872.
        return (target as androidx.recyclerview.widget.a_2).f0 - (target as androidx.recyclerview.widget.a_2).paddingBottom
    }


    override fun p(): Int {
        return (target as androidx.recyclerview.widget.a_2).paddingTop
    }

    override fun onSaved(success: Boolean) {
        if (success) {
            Toast.makeText(
                ((target as ActionCallback).owner as CourseAttendanceFragment).I(),
                "Se guardó con éxito",
                Toast.LENGTH_LONG
            ).show()
            val fragment = (target as ActionCallback).owner as CourseAttendanceFragment
            // After a successful save, attendance is reloaded for the same selected date.
            CourseAttendanceFragment.fetchAttendance(fragment, fragment.selectedDateMillis)
        }
        (((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity as CourseDetailActivity?)?.markStopped(false)
    }

    override fun accept(t2: Any?) {
        when(kind){
            16->{
                val config = t2 as MenuQrConfig
                (target as MenuLoadCallback).onSuccess(config)
            }
            24->{
                val err = t2 as Throwable
                (target as ResultCallback).onError(err)
            }
            25->{
                val error = t2 as Throwable
                (target as JustifyRequestCallback).onError(error)
            }
            0->{
                val response = t2 as ConfigResponse
                (target as EmojiCallbackHolder).onResponse(response, null)
            }
            else->{
                val err = t2 as Throwable
                (target as ResultCallback4).onError(err)
            }
        }
    }

    override fun get(): Any {
        return r5.j_2((target as m5.c_2).a as Context, "com.google.android.datatransport.events", Integer.valueOf(r5.j_2.d))
    }

    override fun q(child: View): Int {
        val lp = child.layoutParams as S_2
        // The bottom margin is added, so the returned edge lies below the child's own bottom by
        // that margin.
        return androidx.recyclerview.widget.a_2.J(child) + lp.bottomMargin
    }

    override fun onListLoaded(output: ArrayList<*>) {
        when(kind){
            12->{
                (target as Owl).adapter.items.clear()
                (target as Owl).adapter.d()
                @Suppress("UNCHECKED_CAST")
                for (mItem in output as ArrayList<OwlItem>) {
                    (target as Owl).adapter.items.add(mItem)
                    (target as Owl).adapter.f((target as Owl).adapter.items.size - 1)
                }
                (target as Owl).loadState.o(-1)
            }
            15->{
                output.forEach {
                    val child = it as ChildFamily
                    // When childId is set, only the matching child maps to true. Otherwise every
                    // child gets the inverse of showNews.
                    if((target as PublicationsFragment).childId!=null){
                        if((target as PublicationsFragment).childId==child.idAlu)
                            (target as PublicationsFragment).filterMap.put(child.code,true)
                        else
                            (target as PublicationsFragment).filterMap.put(child.code,false)
                    }else{
                        (target as PublicationsFragment).filterMap.put(child.code,!(target as PublicationsFragment).showNews)
                    }

                }
                (target as PublicationsFragment).presenter.o(-1)
            }
            20->{
                val adapter = TypeAdapter2((target as LoginActivity).applicationContext, output, (target as LoginActivity).accentColor)
                (target as LoginActivity).configStore = adapter
                (target as LoginActivity).userTypeSpinner.adapter = adapter
                (target as LoginActivity).typeRecoverer = ((target as LoginActivity).configStore.items as ArrayList<*>)[0] as TypeRecover
                (target as LoginActivity).userLayout.visibility = View.VISIBLE
                (target as LoginActivity).userTypeSpinner.onItemSelectedListener = SpinnerSelectListener(this,21)
                (target as LoginActivity).progressDialog?.dismiss()
                (target as LoginActivity).validateInputs()
            }
            else->{

                (target as EnrollmentObserver).onResponse(null,output)
            }

        }

    }

    override fun n(time: Long) {
    }

    override fun u(key: l3.a_2?): l3.b_2? {
        return null
    }

    override fun clear() {

    }

    override fun t() {

    }


    override fun l(layoutDirector: o.j_2): Boolean {
        // Only the root menu notifies the callback, and only while x0 is set and I0 is not. True
        // is returned in every case.
        if (layoutDirector === layoutDirector.k()) {
            val delegate = target as androidx.appcompat.app.a_2
            if (delegate.x0) {
                val callback = delegate.c0.callback
                if (callback != null && !delegate.I0) {
                    callback.onMenuOpened(108, layoutDirector)
                }
            }
        }
        return true
    }

    override fun e(): Long {
        return 0
    }

    override fun m(key: l3.a_2?): Boolean {
        return false
    }

    override fun g(
        key: l3.a_2?,
        events: e3.k?,
        transportContext: Map<*, *>?,
        priority: Long
    ) {
        (target as F0.e_2).l(key,events,transportContext,priority)
    }

    override fun k(options: C.f_2?) {
    }


    override fun i(child: View): Int {
        val lp = child.layoutParams as S_2
        // The top margin is subtracted, so the returned edge lies above the child's own top by
        // that margin.
        return androidx.recyclerview.widget.a_2.P(child) - lp.topMargin
    }

    override fun c(result: TotalCaptureResult) {
    }

    override fun j(): Float {
        // A missing value or one below 1 yields 1f, so the result is never under 1. For example
        // 0.5 gives 1, and 8.0 stays 8.0.
        val range = (target as x.b_2).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (range == null) {
            return 1f
        }
        return if (range < 1f) {
            1f
        } else range
    }

    override fun o(index: Int): View? {
        return (target as androidx.recyclerview.widget.a_2).F(index)
    }

    override fun r(): Float {
        return 1f
    }

    fun getVibrateTimings(): LongArray? {
        val vibrateTimings = getJSONArray("gcm.n.vibrate_timings")
        if (vibrateTimings == null) {
            return null
        }
        try {
            // At least two timings are required. An empty or one-entry array is logged and null is
            // returned. optLong turns a non-numeric entry into 0.
            if (vibrateTimings.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = vibrateTimings.length()
            val vibrateTimingsArray = LongArray(length)
            for (i in 0 until length) {
                vibrateTimingsArray[i] = vibrateTimings.optLong(i)
            }
            return vibrateTimingsArray
        } catch (e: JSONException) {
            Log.w("NotificationParams","User defined vibrateTimings is invalid: "+ vibrateTimings + ". Skipping setting vibrateTimings.")
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams","User defined vibrateTimings is invalid: "  + vibrateTimings + ". Skipping setting vibrateTimings.")
        }
        return null
    }
    fun getLightSettings(): IntArray? {
        val lightSettingsJsonArray = getJSONArray("gcm.n.light_settings") ?: return null
        val lightSettings = IntArray(3)
        try {
            // Exactly three entries are required: a colour string, then two ints. Color.parseColor
            // throws IllegalArgumentException for an unknown colour, and that is caught below.
            if (lightSettingsJsonArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val lightColor = Color.parseColor(lightSettingsJsonArray.optString(0))
            // A parsed colour of -0x1000000 is rejected the same way as an unparsable one.
            if (lightColor == -0x1000000) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            lightSettings[0] = lightColor
            lightSettings[1] = lightSettingsJsonArray.optInt(1)
            lightSettings[2] = lightSettingsJsonArray.optInt(2)
        } catch (e: JSONException) {
            Log.w("NotificationParams","LightSettings is invalid: "+ lightSettingsJsonArray + ". Skipping setting LightSettings")
            return null
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams","LightSettings is invalid: "  + lightSettingsJsonArray + ". " + e.message + ". Skipping setting LightSettings")
            return null
        }
        return lightSettings
    }

    fun getLocArgs(locKey: String): Array<Any?>? {
        val jsonArray = getJSONArray(locKey+ "_loc_args") ?: return null
        val size = jsonArray.length()
        // optString turns non-string entries into their string form.
        val locArgs = arrayOfNulls<String>(size)
        for (i in 0 until size) {
            locArgs[i] = jsonArray.optString(i)
        }
        @Suppress("UNCHECKED_CAST")
        return locArgs as Array<Any?>
    }
    fun getLocKey(key: String): String? {
        return getString(key + "_loc_key")
    }

    fun getString(key: String): String? {
        var key = key
        val bundle = target as Bundle
        // Only a "gcm.n." key missing from the bundle falls back to its long form, e.g.
        // "gcm.n.title" to "gcm.notification.title". If the long form is also absent, the short
        // key is read and yields null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            // Falls back to the long "gcm.notification." form of the key
            val prefixedKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification." )
            }
            if (bundle.containsKey(prefixedKey)) {
                key = prefixedKey
            }
        }
        return bundle.getString(key)
    }
    fun getEventTime():Long? {
        val eventTimeString = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(eventTimeString)) {
            try {
                // A non-numeric value is logged and null is returned. A missing or empty value
                // returns null without a log.
                return eventTimeString!!.toLong()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams","Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + eventTimeString + ") into a long")
            }
        }
        return null
    }
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // "1" or "true" in any letter case count as true. A missing key is false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getInteger(key: String): Int? {
        val integerString = getString(key)
        if (!TextUtils.isEmpty(integerString)) {
            try {
                return integerString!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams","Couldn't parse value of " + stripNotificationPrefix(key) + "(" + integerString + ") into an int")
            }
        }
        return null
    }

    fun getJSONArray(key: String): JSONArray? {
        val json = getString(key)
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is logged and treated the same as an absent key.
                return JSONArray(json)
            } catch (e: JSONException) {
                Log.w("NotificationParams","Malformed JSON for key " + stripNotificationPrefix(key) + ": " + json + ", falling back to default")
                return null
            }
        }
        return null
    }
    fun getLocalizedString(res: Resources, pkg: String, key: String): String? {
        val value = getString(key)
        // A literal value under the key wins. Only when it is empty is the resource named by
        // "<key>_loc_key" looked up in pkg.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey: String? = getLocKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val resourceId = res.getIdentifier(locKey, "string", pkg)

        // getIdentifier returns 0 when no string resource has that name.
        if (resourceId == 0) {
            Log.w("NotificationParams",stripNotificationPrefix(key+ "_loc_key") +  " resource not found: " + key + " Default value will be used.")

            return null
        }
        // Without "_loc_args" the resource is returned unformatted. With fewer args than the
        // format needs, MissingFormatArgumentException is logged and null is returned.
        val locArgs = getLocArgs(key) ?: return res.getString(resourceId)
        return try {
            res.getString(resourceId, *locArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e)
            null
        }
    }
    fun getAnalyticsExtras():Bundle {
        val original = target as Bundle
        // Keys are iterated on the original and removed from the copy, so the set being iterated
        // is never modified and the original keeps every key.
        val stripped = Bundle(original)

        // Keeps only the "google.c.a." keys and "from"
        for (key in original.keySet()) {
            if (!key.startsWith("google.c.a.")
                && key != "from"
            ) {
                stripped.remove(key)
            }
        }
        return stripped
    }

    override fun then(t2: Any?): Task<Any?> {
        // Null settings are logged, and the task resolves to null without sending cached reports.
        if (t2 == null) {
            Log.w("FirebaseCrashlytics" , "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        w7.l_2.a((target as w.v_2).c as w7.l_2)
        val reportUploader2 = (target as w.v_2).c as w7.l_2
        reportUploader2.m.h(reportUploader2.e.a, null)
        reportUploader2.q.trySetResult(null)
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun hasSilentFlag(metadata: Bundle):Boolean{
            // Both the short and long key forms are checked. Only the exact value "1" counts.
            return "1" == metadata.getString("gcm.n.e")
                    || "1" == metadata.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) {
                // Drops the six characters of "gcm.n.", e.g. "gcm.n.event_time" becomes
                // "event_time".
                key.substring(6)
            } else key
        }

        @JvmStatic
        fun fromCharacteristics(characteristics: x.b_2): NotificationAdapter{
            // Below API 33, or when no profiles are reported, the shared y.d_2.a is returned
            // instead of a new instance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val dynamicRangeProfiles = characteristics
                    .a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (dynamicRangeProfiles != null) {
                    S2.t.l(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on "
                                + "API 33 or higher.",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    )
                    return NotificationAdapter(
                        y.c_2(dynamicRangeProfiles),
                        21
                    )
                }
            }
            return y.d_2.a
        }
    }



}
