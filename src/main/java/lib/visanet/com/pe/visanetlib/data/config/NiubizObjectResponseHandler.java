package lib.visanet.com.pe.visanetlib.data.config;

/**
 * Receives the outcome of one payment-gateway call: the parsed body on a 2xx answer, or a
 * VisaNetError (code 0 when no HTTP answer arrived).
 */
public interface NiubizObjectResponseHandler {
    void onSuccess(Object response);

    void onError(VisaNetError error);
}
