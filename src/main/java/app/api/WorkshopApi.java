/*
 * Declares the workshop enrollment calls: list and detail queries, a series of step setters, and
 * per-step evaluations. Each is a JSON post of a header object to a caller-supplied path. Seven
 * methods post the same WorkshopDataHeader and differ only by path and reply type. The interface
 * keeps no state and enforces no order among the step calls, so any sequencing lies with the
 * caller. StudentListResponse and TextResponse come from the workshop request package.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import pe.telbevio.modules.http.header.WorkShopSetTerConHeader;
import pe.telbevio.modules.http.header.WorkShopSetWorkshopHeader;
import pe.telbevio.modules.http.header.WorkShopSpecialFormatHeader;
import pe.telbevio.modules.http.header.WorkshopDataHeader;
import pe.telbevio.modules.http.header.WorkshopDebtsHeader;
import pe.telbevio.modules.http.header.WorkShopDetailsHeader;
import pe.telbevio.modules.http.header.WorkShopGenFicHeader;
import pe.telbevio.modules.http.header.WorkShopStepHeader;
import pe.telbevio.modules.http.header.ChildSetHeader;
import pe.telbevio.modules.http.header.WorkShopSetPayHeader;
import pe.telbevio.modules.http.header.FormatCartHeader;
import pe.telbevio.modules.http.request.workshop.WorkshopListResponse;
import pe.telbevio.modules.http.request.workshop.WorkshopFormDetailResponse;
import pe.telbevio.modules.http.request.workshop.FirstResponse;
import pe.telbevio.modules.http.request.workshop.StudentListResponse;
import pe.telbevio.modules.http.request.workshop.WorkshopGroupResponse;
import pe.telbevio.modules.http.request.workshop.TextResponse;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummaryResponse;

public interface WorkshopApi {
    /**
     * Same body and reply type as evaluateInitialStep, so the path alone decides which of the two
     * endpoints runs.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopListResponse> fetchWorkshopList(@Url String path, @Body WorkshopDataHeader body);

    /**
     * Shares WorkshopFormDetailResponse with evaluateConfirmationStep, and also posts the same
     * WorkshopDataHeader.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopFormDetailResponse> fetchWorkshopDetail(@Url String path, @Body WorkshopDataHeader body);

    /**
     * Each step setter posts its own header type and emits the generic ApiResponse. A non-2xx
     * status fails the stream with an HttpException.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> setChildStep(@Url String path, @Body ChildSetHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> setTermsConditionStep(@Url String path, @Body WorkShopSetTerConHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<FirstResponse> fetchWorkshopRoster(@Url String path, @Body WorkShopStepHeader body);

    /**
     * Emits the workshop package's StudentListResponse, not the same-named grades or data model
     * class.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentListResponse> fetchWorkshopSchedule(@Url String path, @Body WorkshopDataHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopGroupResponse> fetchWorkshopMaterials(@Url String path, @Body WorkShopDetailsHeader body);

    /**
     * Emits the same TextResponse as evaluateFormatStep but posts a WorkShopGenFicHeader rather
     * than a WorkshopDataHeader.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> fetchWorkshopAttendance(@Url String path, @Body WorkShopGenFicHeader body);

    /**
     * Shares WorkshopFormSummaryResponse with fetchWorkshopReport, but the bodies differ:
     * FormatCartHeader here, WorkShopSpecialFormatHeader there.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopFormSummaryResponse> fetchWorkshopSessions(@Url String path, @Body FormatCartHeader body);

    /** EvaluarPaso for step 1: the reply's results are the terms to accept. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopListResponse> evaluateInitialStep(@Url String path, @Body WorkshopDataHeader body);

    /**
     * Emits the WorkshopGroupResponse that fetchWorkshopMaterials also returns, but posts the
     * common WorkshopDataHeader.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopGroupResponse> fetchWorkshopStatus(@Url String path, @Body WorkshopDataHeader body);

    /**
     * Posts the WorkShopSetPayHeader that setConfirmationStep also sends, so one built header fits
     * both calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateWorkshopStatus(@Url String path, @Body WorkShopSetPayHeader body);

    /**
     * Posts a WorkShopSetWorkshopHeader, a type no other method here uses.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> setWorkshopStep(@Url String path, @Body WorkShopSetWorkshopHeader body);

    /**
     * Posts a WorkshopDebtsHeader and emits only ApiResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> closeWorkshop(@Url String path, @Body WorkshopDebtsHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopFormSummaryResponse> fetchWorkshopReport(@Url String path, @Body WorkShopSpecialFormatHeader body);

    /** Sets the confirmation step (SetPasoConfirmacion); the body is the same as the payment step's. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> setConfirmationStep(@Url String path, @Body WorkShopSetPayHeader body);

    /** EvaluarPaso for step 4: the reply's result is the format's HTML. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> evaluateFormatStep(@Url String path, @Body WorkshopDataHeader body);

    /** EvaluarPaso for step 5: the reply's results are the confirmation form's rows. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<WorkshopFormDetailResponse> evaluateConfirmationStep(@Url String path, @Body WorkshopDataHeader body);
}
