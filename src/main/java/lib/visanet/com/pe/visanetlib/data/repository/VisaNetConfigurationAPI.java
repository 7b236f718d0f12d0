package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Fetches the merchant's configuration. The outcome reaches the handler once.
 */
public interface VisaNetConfigurationAPI {
    void configurationMerchant(Context context, NiubizObjectResponseHandler responseHandler);

    void cancel();
}
