/*
 * Declares a Retrofit service of JSON POST calls, each sending one header object to a URL the
 * caller supplies and returning an RxJava 3 Observable of the parsed reply. It extends
 * app.network.ApiService, so a proxy of this type also carries that interface's calls. Reply
 * classes come from app.school.forms, forms, base and app.base. sendNotification sends no request
 * of its own and reuses postRecordC.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.base.ApiResponse;
import base.ResultResponse;
import app.school.forms.AnnouncementItemsResponse;
import app.school.forms.AnnouncementsResponse;
import app.school.forms.EnrollmentRecordsResponse;
import forms.PersonResponse;
import forms.RecordResponse;
import app.school.forms.ReportLayoutResponse;
import app.school.forms.ResultsResponse;
import app.school.forms.StudentEnrollmentsResponse;
import app.school.forms.AdminResponse;

import pe.telbevio.modules.http.header.AdminFormHeader;
import pe.telbevio.modules.http.header.AdminListHeader;
import pe.telbevio.modules.http.header.AssignedAreaHeader;
import pe.telbevio.modules.http.header.AssistanceAlertHeader;
import pe.telbevio.modules.http.header.AssistanceRegisterHeader;
import pe.telbevio.modules.http.header.AssistanceStudentHeader;
import pe.telbevio.modules.http.header.DataPerHeader;
import pe.telbevio.modules.http.header.DataSendAdmHeader;
import pe.telbevio.modules.http.header.DataSendHeader;
import pe.telbevio.modules.http.header.DownloadRouteAdmHeader;
import pe.telbevio.modules.http.header.DownloadRouteCicHeader;
import pe.telbevio.modules.http.header.FamilyListHeader;
import pe.telbevio.modules.http.header.FormUrlHeader;
import pe.telbevio.modules.http.header.HasHistoryHeader;
import pe.telbevio.modules.http.header.HistoryHeader;
import pe.telbevio.modules.http.header.PaceDetailsHeader;
import pe.telbevio.modules.http.header.QrAdminHeader;
import pe.telbevio.modules.http.header.QrStudentHeader;
import pe.telbevio.modules.http.header.SinFileHeader;

public interface RecordApi extends app.network.ApiService {
    /**
     * postRecordA to postRecordS differ only in their body and reply types; the endpoint they hit
     * comes entirely from str.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentEnrollmentsResponse> postRecordA(@Url String str, @Body AdminListHeader adminListHeader);

    /**
     * Seven of the lettered calls (B, C, G, H, M, O and Q) parse the shared ApiResponse, so only
     * the body type tells them apart.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordB(@Url String str, @Body AssistanceRegisterHeader assistanceRegisterHeader);

    /**
     * sendNotification also reaches this method, so its annotations shape that default method's
     * request too.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordC(@Url String str, @Body AssistanceAlertHeader assistanceAlertHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AnnouncementItemsResponse> postRecordD(@Url String str, @Body HasHistoryHeader hasHistoryHeader);

    /**
     * postRecordE, postRecordJ and postRecordN all parse base.ResultResponse, each from a
     * different header type.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> postRecordE(@Url String str, @Body DownloadRouteAdmHeader downloadRouteAdmHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AnnouncementsResponse> postRecordF(@Url String str, @Body HistoryHeader historyHeader);

    /**
     * Uses the same body and reply types as validateStudentSheet, so the two requests differ only
     * in the URL the caller passes.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordG(@Url String str, @Body QrStudentHeader qrStudentHeader);

    /**
     * Likewise matches validateAdminSheet in both body and reply type.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordH(@Url String str, @Body QrAdminHeader qrAdminHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<EnrollmentRecordsResponse> postRecordI(@Url String str, @Body FamilyListHeader familyListHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> postRecordJ(@Url String str, @Body AssignedAreaHeader assignedAreaHeader);

    /**
     * Parses the AdminFormHeader reply into ResultsResponse, a forms class distinct from the
     * base.ResultResponse used by E, J and N.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultsResponse> postRecordK(@Url String str, @Body AdminFormHeader adminFormHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RecordResponse> postRecordL(@Url String str, @Body SinFileHeader sinFileHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordM(@Url String str, @Body DataSendHeader dataSendHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> postRecordN(@Url String str, @Body DownloadRouteCicHeader downloadRouteCicHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordO(@Url String str, @Body DataSendAdmHeader dataSendAdmHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ReportLayoutResponse> postRecordP(@Url String str, @Body FormUrlHeader formUrlHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRecordQ(@Url String str, @Body AssistanceStudentHeader assistanceStudentHeader);

    /**
     * PersonResponse is imported from forms, unlike most reply classes here, which come from
     * app.school.forms.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PersonResponse> postRecordR(@Url String str, @Body DataPerHeader dataPerHeader);

    /**
     * Sends a PaceDetailsHeader body and reads an AdminResponse reply from app.school.forms.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AdminResponse> postRecordS(@Url String str, @Body PaceDetailsHeader paceDetailsHeader);

    /** /Covid19/FichasDeclaracion/ValidarFichaAlumno: whether a scanned student's health sheet is valid. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> validateStudentSheet(@Url String url, @Body pe.telbevio.modules.http.header.QrStudentHeader header);

    /** /Covid19/FichasDeclaracionAdministrativo/ValidarFichaAdministrativo: the same for a staff member. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> validateAdminSheet(@Url String url, @Body pe.telbevio.modules.http.header.QrAdminHeader header);

    /** /Asistencia/AsistenciaImportarMobile/EnviarNotificacion: the same call as postRecordC (a temperature alert of a scanned person). */
    default Observable<ApiResponse> sendNotification(String url, AssistanceAlertHeader header) {
        // Forwards the arguments as they are, so the single reply of postRecordC, or its error,
        // reaches the subscriber unchanged.
        return postRecordC(url, header);
    }
}
