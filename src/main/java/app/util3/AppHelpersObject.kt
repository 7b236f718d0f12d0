package app.util3

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * The helpers of AppHelpers.kt under the one name `AppHelpers` that Java and Kotlin callers use
 * (`AppHelpers.getToken(context)`); each member hands on to the top-level function of that file.
 */
object AppHelpers {
    /** The camera output targets set in a mask, e.g. "PREVIEW|IMAGE_CAPTURE" (1 preview, 2 video, 4 image). */
    @JvmStatic
    fun describeTarget(targets: Int): String {
        val names = ArrayList<String>()
        if (targets and 1 != 0) names.add("PREVIEW")
        if (targets and 2 != 0) names.add("VIDEO_CAPTURE")
        if (targets and 4 != 0) names.add("IMAGE_CAPTURE")
        return if (names.isEmpty()) "UNKNOWN($targets)" else names.joinToString("|")
    }

    /** The values the temperature screens send with their requests (school year, person, session token, role). */
    @JvmStatic
    fun getDni(context: Context?): String? = app.util3.getIdSchoolYear(context)

    @JvmStatic
    fun getDocSerial(context: Context?): String? = app.util3.getIdPeople(context)

    @JvmStatic
    fun getDocType(context: Context?): String = app.util3.getToken(context) ?: ""

    @JvmStatic
    fun getProfileType(context: Context?): String = app.util3.getRol(context) ?: ""

    @JvmStatic
    fun hashShorts(arr: ShortArray?): Int = app.util3.hashShorts(arr)

    @JvmStatic
    fun hashShortMatrix(matrix: Array<ShortArray?>?): Int = app.util3.hashShortMatrix(matrix)

    @JvmStatic
    fun isShowAcademicCalendarDates(context: Context?): Boolean = app.util3.isShowAcademicCalendarDates(context)

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int, fallback: Int): Int = app.util3.resolveThemeColor(context, attr, fallback)

    @JvmStatic
    fun ordinalFromIndex(i: Int): Int = app.util3.ordinalFromIndex(i)

    @JvmStatic
    fun packIntRange(start: Int, end: Int): Long = app.util3.packIntRange(start, end)

    @JvmStatic
    fun createThreadPool(daemon: Boolean): ExecutorService = app.util3.createThreadPool(daemon)

    @JvmStatic
    fun copyBytes(arr: ByteArray?): ByteArray? = app.util3.copyBytes(arr)

    @JvmStatic
    fun copyShorts(arr: ShortArray?): ShortArray? = app.util3.copyShorts(arr)

    @JvmStatic
    fun copyBytesRange(src: ByteArray, from: Int, to: Int): ByteArray = app.util3.copyBytesRange(src, from, to)

    @JvmStatic
    fun netKey(a: Int, b: Int): Boolean = app.util3.netKey(a, b)

    @JvmStatic
    fun natKey(a: Int, b: Int): Boolean = app.util3.natKey(a, b)

    @JvmStatic
    fun getCodePeople(context: Context?): String? = app.util3.getCodePeople(context)

    @JvmStatic
    fun getDescription(context: Context?): String? = app.util3.getDescription(context)

    @JvmStatic
    fun captureModesToString(flags: Int): String = app.util3.captureModesToString(flags)

    @JvmStatic
    fun getIdPeople(context: Context?): String? = app.util3.getIdPeople(context)

    @JvmStatic
    fun getIdSchoolYear(context: Context?): String? = app.util3.getIdSchoolYear(context)

    /** The signed-in person's id (getIdPeople), as the CAS screens' headers name it. */
    @JvmStatic
    fun getUserId(context: Context?): String? = app.util3.getIdPeople(context)

    /** The current school year's id (getIdSchoolYear), as the CAS screens' headers name it. */
    @JvmStatic
    fun getSchoolId(context: Context?): String? = app.util3.getIdSchoolYear(context)

    @JvmStatic
    fun getLastName(context: Context?): String? = app.util3.getLastName(context)

    @JvmStatic
    fun getName(context: Context?): String? = app.util3.getName(context)

    @JvmStatic
    fun getRol(context: Context?): String? = app.util3.getRol(context)

    @JvmStatic
    fun getToken(context: Context?): String? = app.util3.getToken(context)

    @JvmStatic
    fun getUrlSchool(context: Context?): String = app.util3.getUrlSchool(context)

    @JvmStatic
    fun getUrlSchool2(context: Context?): String = app.util3.getUrlSchool2(context)

    @JvmStatic
    fun getUser(context: Context?): String? = app.util3.getUser(context)

    @JvmStatic
    fun hashBytes(arr: ByteArray?): Int = app.util3.hashBytes(arr)

    @JvmStatic
    fun hashInts(arr: IntArray?): Int = app.util3.hashInts(arr)

    // The admin home's summary header reads the session under these names: token, school year, school link.
    @JvmStatic
    fun getSchoolCode(context: Context?): String? = app.util3.getToken(context)

    @JvmStatic
    fun getProfileCode(context: Context?): String? = app.util3.getIdSchoolYear(context)

    @JvmStatic
    fun getPeriodCode(context: Context?): String = app.util3.getUrlSchool2(context)

    // The health, cleaning and enrollment screens read the session under these names.
    /** The school server's link (url1). */
    @JvmStatic
    fun getBaseUrl(context: Context?): String = app.util3.getUrlSchool(context)

    /** The signed-in user's login code (what the server keeps as the record's author). */
    @JvmStatic
    fun getUserName(context: Context?): String? = app.util3.getUser(context)

    @JvmStatic
    fun getUserCode(context: Context?): String? = app.util3.getUser(context)

    /** The signed-in person's id (the family's, for a family). */
    @JvmStatic
    fun getPersonId(context: Context?): String? = app.util3.getIdPeople(context)

    @JvmStatic
    fun getFamilyId(context: Context?): String? = app.util3.getIdPeople(context)

    /** The school year's id. */
    @JvmStatic
    fun getYearId(context: Context?): String? = app.util3.getIdSchoolYear(context)

    @JvmStatic
    fun getCycleId(context: Context?): String? = app.util3.getIdSchoolYear(context)

    /** The device's name (model), as the server keeps it for the machine that sent a record. */
    @JvmStatic
    fun getDeviceId(context: Context?): String = android.os.Build.MODEL ?: ""

    /** The app's version name. */
    @JvmStatic
    fun getAppVersion(context: Context?): String = context?.let {
        try {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    } ?: ""

    /** The school's encrypted id (pref_user "idSchoolEnc"). */
    @JvmStatic
    fun getIdSchool(context: Context?): String =
        context?.getSharedPreferences("pref_user", Context.MODE_PRIVATE)?.getString("idSchoolEnc", "") ?: ""

    // The citation filter screen reads the session under these names.
    @JvmStatic
    fun getToken2(context: Context?): String? = app.util3.getToken(context)

    @JvmStatic
    fun getIdPeople2(context: Context?): String? = app.util3.getIdPeople(context)

    @JvmStatic
    fun getIdSchoolYear2(context: Context?): String? = app.util3.getIdSchoolYear(context)
    // The teacher's course screens (attendance, publications, notebook, task end date) read the session under these names.
    @JvmStatic
    fun getSessionKey(context: Context?): String? = app.util3.getToken(context)

    @JvmStatic
    fun getServerUrl(context: Context?): String = app.util3.getUrlSchool2(context)

    @JvmStatic
    fun getCode(context: Context?): String? = app.util3.getIdPeople(context)

    @JvmStatic
    fun sessionUserId(context: Context?): String? = app.util3.getIdPeople(context)

    @JvmStatic
    fun sessionToken(context: Context?): String? = app.util3.getToken(context)

    @JvmStatic
    fun sessionPeriod(context: Context?): String? = app.util3.getIdSchoolYear(context)
}
