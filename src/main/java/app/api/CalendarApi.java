/*
 * Declares JSON POST calls for calendar and comment data, each returning a cold Observable whose
 * request goes to the path the caller gives. getCalendarEvents sends no request of its own; it
 * forwards to fetchCalendarSummary.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import comment.CommentResponse;
import comment.CommentTutBaseRequest;
import pe.telbevio.modules.http.header.CommentHeader;
import pe.telbevio.modules.http.header.CommentProHeader;
import pe.telbevio.modules.http.header.CommentTutHeader;
import pe.telbevio.modules.http.header.RegisterCommentTutHeader;

public interface CalendarApi {
    /**
     * Shares its reply type with fetchCalendarDay, though the two post different header types.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CommentTutBaseRequest> fetchCalendarEvents(@Url String path, @Body CommentProHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CommentTutBaseRequest> fetchCalendarDay(@Url String path, @Body CommentTutHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateCalendarEvent(@Url String path, @Body RegisterCommentTutHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CommentResponse> fetchCalendarSummary(@Url String path, @Body CommentHeader body);

    /** /Familia/MisHijosMobile/ListaComentarios: the same call as fetchCalendarSummary (a child's comments of a period). */
    default Observable<CommentResponse> getCalendarEvents(String path, CommentHeader body) {
        // As a default method it carries no Retrofit annotations, so its path, body and reply
        // handling all come from fetchCalendarSummary.
        return fetchCalendarSummary(path, body);
    }
}
