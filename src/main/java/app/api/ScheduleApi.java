package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ExpedienteItemResponse;
import pe.telbevio.modules.http.header.ChangePasswordHeader;
import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.http.header.LockEditNotifyHeader;
import pe.telbevio.modules.http.header.UserCodeHeader;
import pe.telbevio.modules.http.request.config.ConfigListResponse;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import pe.telbevio.modules.http.request.extra.ChangeResponse;
import pe.telbevio.modules.http.request.extra.LockResponse;

public interface ScheduleApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<LockResponse> fetchSchedule(@Url String path, @Body LockEditNotifyHeader body);

    /**
     * Shares ConfigHeader with fetchCourseStatus. Only the path decides which of the two reply
     * types the server sends back.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigListResponse> fetchCourseDetail(@Url String path, @Body ConfigHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedienteItemResponse> fetchClassList(@Url String path, @Body UserCodeHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ChangeResponse> fetchAttendanceSummary(@Url String path, @Body ChangePasswordHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigResponse> fetchCourseStatus(@Url String path, @Body ConfigHeader body);

    /** /Configuracion/ConfiguracionGeneralMobile/ListadoGeneral: the settings of one module (cleaning screen). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigListResponse> getGeneralConfiguration(@Url String url, @Body ConfigHeader header);

    /** /Covid19/AsignacionLimpiezaDesinfeccion/ValidarAsignacion: whether the person is assigned to the cleaning area. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.base.StatusResponse> validateAssignment(@Url String path, @Body pe.telbevio.modules.http.header.AssignedAreaHeader body);

    /** ConfiguracionGeneralMobile/ListadoGeneralMovil: the school's general settings of a group, as a list. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<pe.telbevio.modules.http.request.config.ConfigListResponse> getGeneralList(@Url String url, @Body pe.telbevio.modules.http.header.ConfigHeader configHeader);
    /**
     * One module's settings (the CAS students screen's assign flag): the general configuration request, as the
     * untyped stream that screen's mappers chain on.
     */
    @SuppressWarnings("rawtypes")
    default Observable fetchConfiguration(String url, ConfigHeader header) {
        return getGeneralConfiguration(url, header);
    }
}
