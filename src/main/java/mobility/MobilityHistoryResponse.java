package mobility;

import app.base.ApiResponse;

/**
 * The mobility service's reply with a student's mobility history: its success and message.
 */
public class MobilityHistoryResponse extends ApiResponse {
}
