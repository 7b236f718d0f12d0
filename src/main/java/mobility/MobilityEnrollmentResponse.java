package mobility;

import app.base.ApiResponse;

/**
 * The mobility service's reply to a mobility enrollment: its success and message.
 */
public class MobilityEnrollmentResponse extends ApiResponse {
}
