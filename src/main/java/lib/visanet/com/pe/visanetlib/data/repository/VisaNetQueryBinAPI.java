package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Queries the data of a card BIN. The outcome reaches the handler once.
 */
public interface VisaNetQueryBinAPI {
    void queryBin(Context context, String bin, NiubizObjectResponseHandler handler);

    void cancel();
}
