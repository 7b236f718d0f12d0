package app.api;

import app.api.dto.AttendanceResponse;
import app.api.dto.ParentResponse;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.MobilityListHeader2;
import pe.telbevio.modules.http.header.StudentMobilityListHeader;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The school-transport calls of the driver's screens and of the pick-up form, served with the
 * other student calls.
 */
public interface MobilityApi {

    /** /Movilidad/ListarAlumnos: the students the vehicle (plate) carries on a date. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttendanceResponse> fetchStudents(@Url String url, @Body StudentMobilityListHeader header);

    /** /RecojoAlumno/Persona_Responsable_Combo: the persons who may pick the family's students up. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ParentResponse> postStudent(@Url String url, @Body MobilityListHeader2 header);
}
