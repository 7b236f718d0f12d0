package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Lists the cards stored for the user token. The outcome reaches the handler once.
 */
public interface VisaNetRetrieveTokenListAPI {
    void retrieveTokenList(Context context, NiubizObjectResponseHandler handler);

    void cancel();
}
