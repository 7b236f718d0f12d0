/*
 * Declares a Retrofit service for fourteen JSON POST calls and one multipart registration. Each
 * call goes to a URL the caller supplies and answers through an RxJava 3 Observable of a reply
 * class from the procedures package, or of ApiResponse for three of them. Every JSON call takes
 * its own header type, while the multipart call spreads its fields across named form parts next to
 * a list of file parts. No state is kept between calls.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import app.base.ApiResponse;
import procedures.ProcedureAreaResponse;
import procedures.ProcedureCategoryResponse;
import procedures.ProcedureDetailResponse;
import procedures.ProcedureFileResponse;
import procedures.ProcedureHistoryResponse;
import procedures.ProcedureListResponse;
import procedures.ProcedurePaymentResponse;
import procedures.ProcedureRequirementResponse;
import procedures.ProcedureResponsibleResponse;
import procedures.ProcedureStateResponse;
import procedures.ProcedureSummaryResponse;
import procedures.ProcedureTypeResponse;

import pe.telbevio.modules.http.header.ProcedureAreaHeader;
import pe.telbevio.modules.http.header.ProcedureCancelHeader;
import pe.telbevio.modules.http.header.ProcedureCategoryHeader;
import pe.telbevio.modules.http.header.ProcedureDetailHeader;
import pe.telbevio.modules.http.header.ProcedureFileHeader;
import pe.telbevio.modules.http.header.ProcedureHistoryHeader;
import pe.telbevio.modules.http.header.ProcedureListHeader;
import pe.telbevio.modules.http.header.ProcedureObservationHeader;
import pe.telbevio.modules.http.header.ProcedurePaymentHeader;
import pe.telbevio.modules.http.header.ProcedureRequirementHeader;
import pe.telbevio.modules.http.header.ProcedureResponsibleHeader;
import pe.telbevio.modules.http.header.ProcedureStateHeader;
import pe.telbevio.modules.http.header.ProcedureSummaryHeader;
import pe.telbevio.modules.http.header.ProcedureTypeHeader;

public interface ProcedureApi {
    /**
     * Each JSON call here takes a header class with the matching Procedure prefix, and because the
     * parameter types differ, passing the wrong header does not compile.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureListResponse> postProcedureList(@Url String str, @Body ProcedureListHeader procedureListHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureDetailResponse> postProcedureDetail(@Url String str, @Body ProcedureDetailHeader procedureDetailHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureTypeResponse> postProcedureTypes(@Url String str, @Body ProcedureTypeHeader procedureTypeHeader);

    /**
     * postProcedureCancel and postProcedureObservation read only the shared ApiResponse, not a
     * class from the procedures package.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postProcedureCancel(@Url String str, @Body ProcedureCancelHeader procedureCancelHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureRequirementResponse> postProcedureRequirements(@Url String str, @Body ProcedureRequirementHeader procedureRequirementHeader);

    @Multipart
    @POST
    Observable<ApiResponse> postProcedureRegister(@Url String str, @Part List<MultipartBody.Part> list, @Part("IdExp") RequestBody requestBody,
            @Part("IdTra") RequestBody requestBody2, @Part("IdAluCicLec") RequestBody requestBody3, @Part("NomSol") RequestBody requestBody4,
            @Part("IdTipDocIde") RequestBody requestBody5, @Part("NumDocIde") RequestBody requestBody6, @Part("Cor") RequestBody requestBody7,
            @Part("Tel") RequestBody requestBody8, @Part("Com") RequestBody requestBody9, @Part("IdSol") RequestBody requestBody10,
            @Part("IdTipPer") RequestBody requestBody11, @Part("Tip") RequestBody requestBody12, @Part("Res") RequestBody requestBody13,
            @Part("Maq") RequestBody requestBody14, @Part("CodUsu") RequestBody requestBody15, @Part("IdPerLog") RequestBody requestBody16,
            @Part("TK") RequestBody requestBody17);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureStateResponse> postProcedureState(@Url String str, @Body ProcedureStateHeader procedureStateHeader);

    /**
     * Reads a ProcedureFileResponse from a JSON body; files leave this interface only through the
     * multipart postProcedureRegister.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureFileResponse> postProcedureFiles(@Url String str, @Body ProcedureFileHeader procedureFileHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postProcedureObservation(@Url String str, @Body ProcedureObservationHeader procedureObservationHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedurePaymentResponse> postProcedurePayment(@Url String str, @Body ProcedurePaymentHeader procedurePaymentHeader);

    /**
     * Each subscription posts again, so resubscribing fetches the history anew rather than reusing
     * the last result.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureHistoryResponse> postProcedureHistory(@Url String str, @Body ProcedureHistoryHeader procedureHistoryHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureAreaResponse> postProcedureAreas(@Url String str, @Body ProcedureAreaHeader procedureAreaHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureCategoryResponse> postProcedureCategories(@Url String str, @Body ProcedureCategoryHeader procedureCategoryHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureResponsibleResponse> postProcedureResponsible(@Url String str, @Body ProcedureResponsibleHeader procedureResponsibleHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureSummaryResponse> postProcedureSummary(@Url String str, @Body ProcedureSummaryHeader procedureSummaryHeader);
}
