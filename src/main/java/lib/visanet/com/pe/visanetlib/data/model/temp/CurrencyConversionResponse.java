package lib.visanet.com.pe.visanetlib.data.model.temp;

/**
 * Answer of a currency-conversion query.
 */
public class CurrencyConversionResponse {
}
