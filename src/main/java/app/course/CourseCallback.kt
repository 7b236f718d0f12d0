package app.course

import app.api.dto.AttendanceRecord
import app.dashboard.listeners.HourType
import app.network.callbacks.ApiRequests
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import pe.telbevio.profile.mobility.dashboard.DashboardMobility

/**
 * Per-record request of a screen's list. Kind 27 (DashboardMobility, [target]): registers the arrival of the record's
 * (picked-up) student with the vehicle stored under "id_mob" (/Movilidad/Registrar_ControlLlegada): at school
 * ("_LLEGADA"), or at home ("_CASA") on the exit trip, as the rows' own steps pick it; a student already there sends nothing.
 */
class CourseCallback(val target: Any?, val kind: Int) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        val dashboard = target as DashboardMobility
        val record = value as AttendanceRecord
        if (if (dashboard.observationType == HourType.HOUR2) record.isIngCas else record.isIngCol) return Observable.empty()
        val prefs = dashboard.profileData.prefs
        val vehicle = if (prefs != null) prefs.getString("id_mob", "") else ""
        return ApiRequests.registerArrival(
            dashboard.applicationContext, dashboard.profileData.getSchoolUrl(), vehicle,
            record.idAluCicLec, if (dashboard.observationType == HourType.HOUR2) "_CASA" else "_LLEGADA", ""
        )
    }
}
