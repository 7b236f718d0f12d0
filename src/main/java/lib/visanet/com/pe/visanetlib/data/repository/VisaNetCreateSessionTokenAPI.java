package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Creates the payment session token. The outcome reaches the handler once.
 */
public interface VisaNetCreateSessionTokenAPI {
    void createSessionToken(Context context, Object baseRequest, NiubizObjectResponseHandler responseHandler);

    void cancel();
}
