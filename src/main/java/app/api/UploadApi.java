package app.api;

import app.base.ApiResponse;
import app.response2.ResultMessage;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.CicLecAluHeader;
import pe.telbevio.modules.http.header.CourseLinkHeader;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The enrollment ratification service: the student's photo and the ratification report. Every
 * call posts a JSON body to the full URL it is given.
 */
public interface UploadApi {
    /** Deletes the student's photo (Eliminar_Imagen). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> deleteStudentImage(@Url String url, @Body CicLecAluHeader header);

    /** The ratification report; its result is the report file's address. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultMessage> getRatificationReport(@Url String url, @Body CourseLinkHeader header);
}
