package mobility;

import app.api.dto.ScheduleResponse;

/**
 * The mobility service's reply to the family incidents of a day (Incidencias/ListarFamilia): the same
 * shape as ScheduleResponse, read through that type.
 */
public class FamilyIncidenceResponse extends ScheduleResponse {
}
