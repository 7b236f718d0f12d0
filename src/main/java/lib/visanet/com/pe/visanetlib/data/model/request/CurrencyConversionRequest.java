package lib.visanet.com.pe.visanetlib.data.model.request;

/**
 * Body of a currency-conversion query.
 */
public class CurrencyConversionRequest {
}
