/*
 * Four String fields for a cash-payment call, namely merchant id, email, origin and amount, set
 * and read through plain accessors with no checks. The amount stays text, and toString prints all
 * four in declaration order.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class PagoEfectivoRequest {

    private String merchantId;
    private String email;
    private String origin;
    private String amount;


    public String getAmount() {
        return amount;
    }


    public String getEmail() {
        return email;
    }


    public String getMerchantId() {
        return merchantId;
    }


    public String getOrigin() {
        return origin;
    }


    public void setAmount(
            final String amount) {
        this.amount = amount;
    }


    public void setEmail(
            final String email) {
        this.email = email;
    }


    public void setMerchantId(
            final String merchantId) {
        this.merchantId = merchantId;
    }


    public void setOrigin(
            final String origin) {
        this.origin = origin;
    }


    /**
     * Output looks like PagoEfectivoRequest{merchantId='M', email='E', origin='O', amount='5.00'},
     * and unset fields appear as 'null'.
     */
    @Override
    public String toString() {
        return "PagoEfectivoRequest{" +
                ("merchantId='" + merchantId + '\'') +
                (", email='" + email + '\'') +
                (", origin='" + origin + '\'') +
                (", amount='" + amount + '\'') +
                "}";
    }
}
