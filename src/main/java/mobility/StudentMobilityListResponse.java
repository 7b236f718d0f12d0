package mobility;

import app.api.dto.AttendanceResponse;

/**
 * The mobility service's reply listing the students of a vehicle for a day: the same shape as
 * AttendanceResponse, read through that type.
 */
public class StudentMobilityListResponse extends AttendanceResponse {
}
