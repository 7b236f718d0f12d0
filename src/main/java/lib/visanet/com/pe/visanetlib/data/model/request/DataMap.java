/*
 * Holds eight String values: a jwt and its id, card type, expiry month and year, mcc, order id and
 * merchant name. Setters store text and getters return it unchanged. toString is the only method
 * with any logic.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class DataMap {
    private String jwt;
    private String cardType;
    private String expirationMonth;
    private String mcc;
    private String orderId;
    private String jwtId;
    private String expirationYear;
    private String merchantName;


    public String getCardType() {
        return cardType;
    }


    public String getExpirationMonth() {
        return expirationMonth;
    }


    public String getExpirationYear() {
        return expirationYear;
    }


    public String getJwt() {
        return jwt;
    }


    public String getJwtId() {
        return jwtId;
    }


    public String getMcc() {
        return mcc;
    }


    public String getMerchantName() {
        return merchantName;
    }


    public String getOrderId() {
        return orderId;
    }


    public void setCardType(final String cardType) {
        this.cardType = cardType;
    }


    public void setExpirationMonth(final String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }


    public void setExpirationYear(final String expirationYear) {
        this.expirationYear = expirationYear;
    }


    public void setJwt(final String jwt) {
        this.jwt = jwt;
    }


    public void setJwtId(final String jwtId) {
        this.jwtId = jwtId;
    }


    public void setMcc(final String mcc) {
        this.mcc = mcc;
    }


    public void setMerchantName(final String merchantName) {
        this.merchantName = merchantName;
    }


    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }


    /**
     * Builds "DataMap{expirationYear = '…',jwt = '…',…}" in a fixed order that differs from field
     * order. A null field prints as the text null inside the quotes, e.g. jwt = 'null'. orderId is
     * not among the seven fields printed.
     */
    @Override
    public String toString() {
        return "DataMap{" +
                ("expirationYear = '" + expirationYear + '\'') +
                (",jwt = '" + jwt + '\'') +
                (",cardType = '" + cardType + '\'') +
                (",expirationMonth = '" + expirationMonth + '\'') +
                (",mcc = '" + mcc + '\'') +
                (",merchantName = '" + merchantName + '\'') +
                (",jwtId = '" + jwtId + '\'') +
                "}";
    }
}
