package mobility;

import app.base.ApiResponse;

/**
 * The mobility service's reply about the people responsible for a student: its success and message.
 */
public class MobilityResponsibleResponse extends ApiResponse {
}
