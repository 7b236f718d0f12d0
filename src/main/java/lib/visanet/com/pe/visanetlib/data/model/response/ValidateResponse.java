package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer of a validation or MPI validate call.
 */
public class ValidateResponse {
}
