package app.network;

import app.dto.TextResponse2;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.AuthHeader;
import pe.telbevio.modules.http.header.BaseHeader;
import pe.telbevio.modules.http.header.MaterialHeader;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** School server calls of the campus screens (pick-up, attendance permissions, library QR). */
public interface CampusApi {
    /** /GenericoMobile/TablaMaestraDetalleListarComboMobile: master-table combo entries. */
    @POST
    Observable<MobilityComboResponse> listCombo(@Url String url, @Body BaseHeader header);

    /** /AsistenciaAvanzada/Listar_TipoAsistencia: the attendance types of the school year (IdCicLec). */
    @POST
    Observable<AssistanceTypeListResponse> listAssistanceTypes(@Url String url, @Body AuthHeader header);

    /** /PrestamosReservas/Prestamo_NombreMaterial: the name of the material with code IdMat. */
    @POST
    Observable<TextResponse2> materialName(@Url String url, @Body MaterialHeader header);

    /** /PrestamosReservas/Prestamo_Eliminar: deletes one loan line. */
    @POST
    Observable<app.base.ApiResponse> deleteLoan(@Url String url, @Body pe.telbevio.modules.http.header.LoanDeleteHeader header);
}
