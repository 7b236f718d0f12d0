/*
 * Declares the reception and visitor calls: JSON posts of header objects, one post with no body,
 * and one multipart upload of a document file with named text fields. Paths come from the caller
 * through @Url. listCounterPersons and fetchStudentGrades post the same PageTextHeader2 and emit
 * the same CounterResponse. The first sets no Content-Type itself, so its header is the one the
 * body converter writes.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.base.ApiResponse;
import pe.telbevio.modules.http.header.BaseHeader;
import pe.telbevio.modules.http.header.CodeHeader;
import pe.telbevio.modules.http.header.CodeHeader2;
import pe.telbevio.modules.http.header.CodeMacHeader;
import pe.telbevio.modules.http.header.PageQueryHeader;
import pe.telbevio.modules.http.header.PageTextHeader;
import pe.telbevio.modules.http.header.PageTextHeader2;
import pe.telbevio.modules.http.header.UserSessionHeader;
import pe.telbevio.modules.http.request.extra.DocumentIdTypeResponse;
import app.visiting.CounterResponse;
import app.visiting.ManageVisitingResponse;
import app.visiting.ReceptionItemsResponse;
import app.visiting.ReceptionResponse;
import app.visiting.TypeReceptionResponse;

public interface StudentApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DocumentIdTypeResponse> fetchStudentInfo(@Url String path);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateStudent(@Url String path, @Body CodeMacHeader body);

    /**
     * PageTextHeader and PageTextHeader2 are separate types, so this call and fetchStudentGrades
     * cannot share a body object.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ReceptionResponse> fetchStudentRecords(@Url String path, @Body PageTextHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CounterResponse> fetchStudentGrades(@Url String path, @Body PageTextHeader2 body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TypeReceptionResponse> fetchStudentHistory(@Url String path, @Body BaseHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> submitStudentRequest(@Url String path, @Body UserSessionHeader body);

    /**
     * Posts a CodeHeader; fetchStudentSummary posts the sibling CodeHeader2 and gets a typed
     * reply.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> deleteStudent(@Url String path, @Body CodeHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ReceptionItemsResponse> fetchStudentSummary(@Url String path, @Body CodeHeader2 body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ManageVisitingResponse> fetchStudentProfile(@Url String path, @Body PageQueryHeader body);

    @Multipart
    @POST
    Observable<ApiResponse> uploadStudentDocument(@Url String path, @Part MultipartBody.Part file, @Part("IdCicLec") RequestBody cl, @Part("IdTipoDocIde") RequestBody td, @Part("NumDocIde") RequestBody nd, @Part("NomCom") RequestBody nc, @Part("ApePat") RequestBody ap, @Part("ApeMat") RequestBody am, @Part("CodUsu") RequestBody cu, @Part("Maq") RequestBody mq, @Part("IdPerLog") RequestBody pl, @Part("TK") RequestBody t);

    /** /Counter/Listar_Counter_Personas: one page of the reception's people (search text, page). */
    @POST
    Observable<app.visiting.CounterResponse> listCounterPersons(@Url String path, @Body pe.telbevio.modules.http.header.PageTextHeader2 body);

    /** /Counter/Actualizar_FechaSalida: sets a visit's exit time to now. */
    @retrofit2.http.Headers({"Content-Type: application/json"})
    @retrofit2.http.POST
    Observable<ApiResponse> updateExitDate(@retrofit2.http.Url String path, @retrofit2.http.Body pe.telbevio.modules.http.header.CounterExitHeader body);
}
