package app.api;

import app.base.ApiResponse;
import comment.CommentTutBaseRequest;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.CommentProHeader;
import pe.telbevio.modules.http.header.CommentTutHeader;
import pe.telbevio.modules.http.header.RegisterCommentTutHeader;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The tutor comments calls (MiTutoria), served with the courses calls.
 */
public interface TutorCommentsApi {

    /** /MiTutoria/ListaComentariosTutoria: the comments of a tutored section in a period. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CommentTutBaseRequest> getTutorComments(@Url String url, @Body CommentTutHeader header);

    /** /MiTutoria/ListaComentariosProfesor: a teacher's comments on a course's students in a period. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CommentTutBaseRequest> getTeacherComments(@Url String url, @Body CommentProHeader header);

    /** /MiTutoria/RegistrarComentariosTutoria: saves the typed comments. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> registerComments(@Url String url, @Body RegisterCommentTutHeader header);
}
