package mobility;

import app.base.ApiResponse;

/**
 * The mobility service's reply to an arrival being registered: success and message only.
 */
public class StudentMobilityRegisterResponse extends ApiResponse {
}
