/*
 * Declares a Retrofit service of POST calls whose reply classes come from the mobility package and
 * app.api.dto, plus one multipart update that sends its fields as named form parts. It extends
 * MobilityApi, so a proxy of this type carries those calls as well. Every call takes the target
 * URL from the caller and returns an RxJava 3 Observable of the parsed reply. The three calls
 * declared last carry no @Headers, so their body's content type is whatever the configured
 * converter writes.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import app.base.ApiResponse;

import mobility.FamilyIncidenceResponse;
import mobility.MobilityEnrollmentResponse;
import mobility.MobilityHistoryResponse;
import mobility.MobilityListResponse;
import mobility.MobilityResponsibleResponse;
import mobility.SearchDocResponse;
import mobility.StudentMobilityListResponse;
import mobility.StudentMobilityRegisterResponse;
import mobility.TransportMobilityResponse;

import pe.telbevio.modules.http.header.FamilyControlRecordHeader;
import pe.telbevio.modules.http.header.FamilyIncidenceHeader;
import pe.telbevio.modules.http.header.MobilityEnrollmentHeader;
import pe.telbevio.modules.http.header.MobilityHistoryHeader;
import pe.telbevio.modules.http.header.MobilityListHeader;
import pe.telbevio.modules.http.header.MobilityResponsibleHeader;
import pe.telbevio.modules.http.header.SearchDocHeader;
import pe.telbevio.modules.http.header.StudentMobilityListHeader;
import pe.telbevio.modules.http.header.StudentMobilityRegisterHeader;
import pe.telbevio.modules.http.header.TransportMobilityHeader;

public interface StudentApi2 extends MobilityApi {
    /**
     * The Observable emits one StudentMobilityListResponse and completes; a non-2xx status arrives
     * as an error instead.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentMobilityListResponse> postStudentPresence(@Url String str, @Body StudentMobilityListHeader studentMobilityListHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<SearchDocResponse> postStudentOnline(@Url String str, @Body SearchDocHeader searchDocHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TransportMobilityResponse> postStudentSchedule(@Url String str, @Body TransportMobilityHeader transportMobilityHeader);

    /**
     * This call has only named RequestBody parts and no file part, and each goes out under its
     * annotation name, for instance requestBody11 as ResNumDocIden. A null RequestBody is skipped
     * rather than sent empty; if all eighteen were null, the multipart body would have no parts
     * and OkHttp would refuse to build it. The arguments are positional and share one type, so
     * swapping two still compiles but sends each value under the other's name.
     */
    @Multipart
    @POST
    Observable<ApiResponse> postStudentUpdate(@Url String str, @Part("IdRec") RequestBody requestBody, @Part("IdAluCicLec") RequestBody requestBody2,
            @Part("IdMedTra") RequestBody requestBody3, @Part("MedTra") RequestBody requestBody4, @Part("IdMob") RequestBody requestBody5,
            @Part("IdPerRec") RequestBody requestBody6, @Part("ResApePat") RequestBody requestBody7,
            @Part("ResApeMat") RequestBody requestBody8, @Part("ResNom") RequestBody requestBody9,
            @Part("ResTipDocIde") RequestBody requestBody10, @Part("ResNumDocIden") RequestBody requestBody11,
            @Part("TelPerRec") RequestBody requestBody12, @Part("ParPerRec") RequestBody requestBody13, @Part("Mod") RequestBody requestBody14,
            @Part("UsuCrea") RequestBody requestBody15, @Part("MaqCrea") RequestBody requestBody16, @Part("IdPerLog") RequestBody requestBody17,
            @Part("TK") RequestBody requestBody18);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MobilityHistoryResponse> postStudentHistory(@Url String str, @Body MobilityHistoryHeader mobilityHistoryHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MobilityListResponse> postStudentDistribution(@Url String str, @Body MobilityListHeader mobilityListHeader);

    /**
     * Sends a StudentMobilityRegisterHeader body and parses the reply as
     * StudentMobilityRegisterResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentMobilityRegisterResponse> postStudentDelayed(@Url String str, @Body StudentMobilityRegisterHeader studentMobilityRegisterHeader);

    /**
     * postStudentCalendar and listPickupControl send the same FamilyControlRecordHeader type but
     * parse ApiResponse and ArrivalResponse respectively.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postStudentCalendar(@Url String str, @Body FamilyControlRecordHeader familyControlRecordHeader);

    /**
     * FamilyIncidenceHeader is also the body of listFamilyIncidents, which reads a
     * ScheduleResponse instead and is sent without the fixed JSON header.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<FamilyIncidenceResponse> postStudentMonitoring(@Url String str, @Body FamilyIncidenceHeader familyIncidenceHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MobilityEnrollmentResponse> postStudentEnrollment(@Url String str, @Body MobilityEnrollmentHeader mobilityEnrollmentHeader);

    /**
     * MobilityResponsibleHeader is serialized here as one JSON object, while postStudentUpdate
     * sends its fields as separate form parts.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MobilityResponsibleResponse> postStudentResponsible(@Url String str, @Body MobilityResponsibleHeader mobilityResponsibleHeader);

    /** /Incidencias/ListarFamilia: the family's incidents of a day. */
    @POST
    Observable<app.api.dto.ScheduleResponse> listFamilyIncidents(@Url String url, @Body FamilyIncidenceHeader header);

    /** /RecojoAlumno/ListarAlumnos: the family's students of the pickup control. */
    @POST
    Observable<app.api.dto.StudentListResponse> listStudents(@Url String url, @Body pe.telbevio.modules.http.header.ChildrenListHeader header);

    /** /RecojoAlumno/ControlLLegadas_Familia: today's pickup-control records of the family's students. */
    @POST
    Observable<app.api.dto.ArrivalResponse> listPickupControl(@Url String url, @Body FamilyControlRecordHeader header);
}
