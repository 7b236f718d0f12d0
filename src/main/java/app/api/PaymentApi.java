/*
 * Declares JSON POST calls that send event, QR, contact and child headers to caller-supplied paths
 * and emit the replies as event response types. fetchPayment alone replies with the generic
 * ApiResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import pe.telbevio.modules.http.header.ChildHeader;
import pe.telbevio.modules.http.header.EventHeader;
import pe.telbevio.modules.http.header.EventQrHeader;
import pe.telbevio.modules.http.header.ParentContactHeader;
import app.events.EventsChildrenResponse;
import app.events.EventsFaResponse;
import app.events.EventsResponse;

public interface PaymentApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> fetchPayment(@Url String path, @Body EventQrHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<EventsResponse> fetchPaymentHistory(@Url String path, @Body ParentContactHeader body);

    /**
     * Posts an EventHeader and, unlike fetchPayment, emits a typed reply, EventsFaResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<EventsFaResponse> submitPayment(@Url String path, @Body EventHeader body);

    /**
     * Keyed by a ChildHeader; emits EventsChildrenResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<EventsChildrenResponse> fetchPaymentStatus(@Url String path, @Body ChildHeader body);
}
