package mobility;

import app.base.ApiResponse;

/**
 * The mobility service's reply about a transport: its success and message.
 */
public class TransportMobilityResponse extends ApiResponse {
}
