package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Answer of an MPI (3-D Secure) check.
 */
public class CheckResponse {
}
