package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Authorizes a payment. The outcome reaches the handler once.
 */
public interface VisaNetAuthorizationAPI {
    void authorization(Context context, AuthorizationRequest request, NiubizObjectResponseHandler responseHandler);

    void cancel();
}
