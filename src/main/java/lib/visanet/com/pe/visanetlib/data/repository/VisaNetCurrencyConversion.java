package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Queries a currency conversion. The outcome reaches the handler once.
 */
public interface VisaNetCurrencyConversion {
    void conversion(Context context, CurrencyConversionRequest request, NiubizObjectResponseHandler handler);

    void cancel();
}
