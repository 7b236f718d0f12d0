/*
 * Declares four JSON POST calls in two pairs. postReportA and listAttentions both send a
 * ChatHeader3 and parse AttentionsResponse, while postReportB and getAttention both send a
 * ChatHeader2 and parse AttentionDetailResponse. Within a pair, only the URL the caller passes
 * makes the requests differ.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.school.forms.AttentionDetailResponse;
import app.school.forms.AttentionsResponse;

import pe.telbevio.modules.http.header.ChatHeader2;
import pe.telbevio.modules.http.header.ChatHeader3;

public interface ReportApi2 {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttentionsResponse> postReportA(@Url String str, @Body ChatHeader3 chatHeader3);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttentionDetailResponse> postReportB(@Url String str, @Body ChatHeader2 chatHeader2);

    /** /medico/historiaclinica/atencion_obtener: one attention of a student's medical history. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttentionDetailResponse> getAttention(@Url String url, @Body ChatHeader2 header);

    /** /medico/historiaclinica/atencionporalumno_listar: a child's nursing attentions. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttentionsResponse> listAttentions(@Url String url, @Body ChatHeader3 header);
}
