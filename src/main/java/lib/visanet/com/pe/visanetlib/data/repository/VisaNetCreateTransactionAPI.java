package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Creates a transaction token. The outcome reaches the handler once.
 */
public interface VisaNetCreateTransactionAPI {
    void createTransaction(Context context, TransactionRequest request, NiubizObjectResponseHandler handler);

    void cancel();
}
