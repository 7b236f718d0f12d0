package mobility;

import app.base.ApiResponse;

/**
 * The mobility service's reply with the distribution list: its success and message.
 */
public class MobilityListResponse extends ApiResponse {
}
