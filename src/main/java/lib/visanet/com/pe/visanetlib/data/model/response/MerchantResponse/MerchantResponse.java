package lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse;

/**
 * The merchant's configuration as the gateway gives it to the payment screen.
 */
public class MerchantResponse {
}
