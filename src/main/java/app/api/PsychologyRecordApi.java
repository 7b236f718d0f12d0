package app.api;

import java.util.List;

import app.base.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Saves a psychological record (ExpedientePsicologico/Guardar_Expediente): its files, each a part
 * named "File", and one text part a field, with the keys the record list reads (Tit, Des, Com,
 * Rec, OtrDat, FecExp, IdExpPsiCat, VisFam).
 */
public interface PsychologyRecordApi {
    @Multipart
    @POST
    Observable<ApiResponse> saveRecord(@Url String url, @Part List<MultipartBody.Part> files,
            @Part("IdExpPsi") RequestBody idExpPsi, @Part("IdCicLec") RequestBody idCicLec,
            @Part("IdAluCicLec") RequestBody idAluCicLec, @Part("Tit") RequestBody title,
            @Part("Des") RequestBody description, @Part("Com") RequestBody comment,
            @Part("Rec") RequestBody recommendation, @Part("OtrDat") RequestBody otherData,
            @Part("FecExp") RequestBody date, @Part("IdExpPsiCat") RequestBody category,
            @Part("VisFam") RequestBody visibleToFamily, @Part("IdPerLog") RequestBody idPerLog,
            @Part("TK") RequestBody token);
}
