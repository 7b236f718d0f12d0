package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Removes a stored card by its token. The outcome reaches the handler once.
 */
public interface VisaNetRemoveByTokenAPI {
    void removeByToken(Context context, RemoveByTokenRequest request, NiubizObjectResponseHandler handler);

    void cancel();
}
