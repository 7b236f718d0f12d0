/*
 * Declares the attendance and permission calls, which mix JSON posts with two multipart uploads
 * that send files beside named text parts. Every method takes its endpoint through @Url. The
 * default methods savePermission, deletePermission and listEnrolledStudents send nothing
 * themselves; they forward to uploadAttendanceSession, submitDocument and fetchAttendanceMotives,
 * so changing one of those changes its alias too. fetch and fetchDocument both emit
 * AssistanceTypePermissionResponse, but they post different header types.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.base.ApiResponse;
import app.assistance2.AssistanceResponse;
import app.assistance2.AssistanceTypeItemResponse;
import app.assistance2.AssistanceTypePermissionResponse;
import assistance.AssistanceEventResponse;
import app.assistance2.PermissionResponse;
import app.assistance2.ResultResponse;
import assistance.ListDayByTypeResponse;
import app.assistance2.StudentResultResponse;
import pe.telbevio.modules.http.header.AssistanceAllPermissionHeader;
import pe.telbevio.modules.http.header.AssistanceEventHeader;
import pe.telbevio.modules.http.header.AssistanceListHeader;
import pe.telbevio.modules.http.header.AssistancePermissionHeader;
import pe.telbevio.modules.http.header.FilterStudentHeader;
import pe.telbevio.modules.http.header.ListDayByTypeHeader;
import pe.telbevio.modules.http.header.PermissionDeleteHeader;
import pe.telbevio.modules.http.header.PermissionDeleteHeader2;
import pe.telbevio.modules.http.header.PermissionEditHeader;
import pe.telbevio.modules.http.header.SpecialDateHeader;

public interface DocumentApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AssistanceTypePermissionResponse> fetchDocument(@Url String path, @Body AssistancePermissionHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> submitDocument(@Url String path, @Body PermissionDeleteHeader2 body);

    /**
     * No static Content-Type is declared, so the request goes out as the multipart/form-data type,
     * with the boundary Retrofit builds. The parts in the file list carry their own names. Nine
     * RequestBody parts follow in this order: IdAsi, IdCicLec, Com, IdAsiMot, FecJus, Maq, CodUsu,
     * IdPerLog and TK. A null one is left out of the body.
     */
    @Multipart
    @POST
    Observable<ApiResponse> uploadAttendanceRecord(@Url String path, @Part List<MultipartBody.Part> file, @Part("IdAsi") RequestBody asi, @Part("IdCicLec") RequestBody cl, @Part("Com") RequestBody com, @Part("IdAsiMot") RequestBody am, @Part("FecJus") RequestBody fj, @Part("Maq") RequestBody mq, @Part("CodUsu") RequestBody cu, @Part("IdPerLog") RequestBody pl, @Part("TK") RequestBody t);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AssistanceResponse> fetchAttendanceDetail(@Url String path, @Body AssistanceListHeader body);

    /**
     * Sixteen named text parts follow the file list, from IdAsi to TK. Every one is a RequestBody,
     * so type checking cannot catch two swapped arguments, and each value would then go out under
     * the other's name. An empty file list adds no file parts, and the text parts are still sent.
     */
    @Multipart
    @POST
    Observable<ApiResponse> uploadAttendanceSession(@Url String path, @Part List<MultipartBody.Part> file, @Part("IdAsi") RequestBody asi, @Part("IdAsiPer") RequestBody ap, @Part("IdCicLec") RequestBody cl, @Part("IdAluCicLec") RequestBody al, @Part("TipPerAsi") RequestBody tp, @Part("FecIni") RequestBody fi, @Part("FecFin") RequestBody ff, @Part("HorIni") RequestBody hi, @Part("HorFin") RequestBody hf, @Part("IdAsiTip") RequestBody at, @Part("IdAsiMot") RequestBody am, @Part("Com") RequestBody com, @Part("Maq") RequestBody mq, @Part("CodUsu") RequestBody cu, @Part("IdPerLog") RequestBody pl, @Part("TK") RequestBody t);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ListDayByTypeResponse> fetchAttendanceList(@Url String path, @Body ListDayByTypeHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PermissionResponse> fetchAttendanceSummary(@Url String path, @Body PermissionEditHeader body);

    /**
     * Posts a PermissionDeleteHeader, a different type from the PermissionDeleteHeader2 that
     * submitDocument and deletePermission send.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateAttendance(@Url String path, @Body PermissionDeleteHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AssistanceTypeItemResponse> fetchAttendanceHistory(@Url String path, @Body AssistanceAllPermissionHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> fetchAttendanceReport(@Url String path, @Body SpecialDateHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AssistanceEventResponse> fetchAttendanceCodes(@Url String path, @Body AssistanceEventHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentResultResponse> fetchAttendanceMotives(@Url String path, @Body FilterStudentHeader body);

    /** /AsistenciaAvanzada/Guardar_Permiso: a new or edited permission with its new files. */
    default Observable<ApiResponse> savePermission(String path, List<MultipartBody.Part> file, RequestBody asi, RequestBody ap, RequestBody cl, RequestBody al, RequestBody tp, RequestBody fi, RequestBody ff, RequestBody hi, RequestBody hf, RequestBody at, RequestBody am, RequestBody com, RequestBody mq, RequestBody cu, RequestBody pl, RequestBody t) {
        // Arguments pass through in the same order, so ap goes out as IdAsiPer, al as IdAluCicLec,
        // tp as TipPerAsi, and so on down to t as TK. Reordering either signature alone would
        // mislabel the parts.
        return uploadAttendanceSession(path, file, asi, ap, cl, al, tp, fi, ff, hi, hf, at, am, com, mq, cu, pl, t);
    }

    /** /AsistenciaAvanzada/Del_Permiso: cancels a permission. */
    default Observable<ApiResponse> deletePermission(String path, PermissionDeleteHeader2 body) {
        // Forwards its arguments unchanged, so the request is submitDocument's JSON post of the
        // PermissionDeleteHeader2. A null body fails there before any call is made.
        return submitDocument(path, body);
    }

    /** /AsistenciaAvanzada/Listar_TipoPermiso: the permission types, asked with the school year as IdCicLec. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AssistanceTypePermissionResponse> fetch(@Url String path, @Body pe.telbevio.modules.http.header.AuthHeader body);

    /** /GenericoMobile/AlumnoCicloLectivoMatriculadoListarCombo: the same call as fetchAttendanceMotives (enrolled students matching a text). */
    default Observable<StudentResultResponse> listEnrolledStudents(String path, FilterStudentHeader body) {
        // Adds no request of its own; the reply is fetchAttendanceMotives's StudentResultResponse.
        return fetchAttendanceMotives(path, body);
    }
}
