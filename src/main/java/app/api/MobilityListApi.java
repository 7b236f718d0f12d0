package app.api;

import app.api.dto.MenuResponse;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.RequestHeader;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The mobility list (/Movilidad/Listar): the school's transport mobilities, for the session pair. */
public interface MobilityListApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MenuResponse> fetch(@Url String url, @Body RequestHeader header);
}
