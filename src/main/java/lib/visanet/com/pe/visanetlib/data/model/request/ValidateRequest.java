/*
 * Ten String fields for a validate call: order amount and currency, merchant id and reference
 * code, card type, number and expiry, a transaction id and an external reference code. Getters and
 * setters pass values straight through without parsing, so amounts and expiry stay text. Compared
 * with CheckRequest it adds transactionId and has no customer or mobile fields. toString writes
 * every field with unset ones shown as 'null'.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class ValidateRequest {

    /**
     * toString lists fields in this declaration order, but it is written out by hand, so adding a
     * field here does not add it to the output.
     */
    private String orderAmount;
    private String merchantId;
    private String orderCurrency;
    private String merchantReferenceCode;
    private String cardExpirationMonth;
    private String cardType;
    private String cardExpirationYear;
    private String cardNumber;
    private String transactionId;
    private String externalReferenceCode;


    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }


    public String getCardExpirationYear() {
        return cardExpirationYear;
    }


    public String getCardNumber() {
        return cardNumber;
    }


    public String getCardType() {
        return cardType;
    }


    public String getExternalReferenceCode() {
        return externalReferenceCode;
    }


    public String getMerchantId() {
        return merchantId;
    }


    public String getMerchantReferenceCode() {
        return merchantReferenceCode;
    }


    public String getOrderAmount() {
        return orderAmount;
    }


    public String getOrderCurrency() {
        return orderCurrency;
    }


    public String getTransactionId() {
        return transactionId;
    }


    public void setCardExpirationMonth(
            final String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }


    public void setCardExpirationYear(
            final String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }


    public void setCardNumber(
            final String cardNumber) {
        this.cardNumber = cardNumber;
    }


    public void setCardType(
            final String cardType) {
        this.cardType = cardType;
    }


    public void setExternalReferenceCode(
            final String externalReferenceCode) {
        this.externalReferenceCode = externalReferenceCode;
    }


    public void setMerchantId(
            final String merchantId) {
        this.merchantId = merchantId;
    }


    public void setMerchantReferenceCode(
            final String merchantReferenceCode) {
        this.merchantReferenceCode = merchantReferenceCode;
    }


    public void setOrderAmount(
            final String orderAmount) {
        this.orderAmount = orderAmount;
    }


    public void setOrderCurrency(
            final String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }


    public void setTransactionId(
            final String transactionId) {
        this.transactionId = transactionId;
    }


    /**
     * Output has the shape ValidateRequest{orderAmount='10.00', merchantId='null', …}. The long
     * entries are split across source lines only for width, and the resulting text has no line
     * breaks. Every value, card number included, is printed exactly as stored.
     */
    @Override
    public String toString() {
        return "ValidateRequest{" +
                ("orderAmount='" + orderAmount + '\'') +
                (", merchantId='" + merchantId + '\'') +
                (", orderCurrency='" + orderCurrency + '\'') +
                (", merchantReferenceCode='" + merchantReferenceCode +
                        '\'') +
                (", cardExpirationMonth='" + cardExpirationMonth +
                        '\'') +
                (", cardType='" + cardType + '\'') +
                (", cardExpirationYear='" + cardExpirationYear +
                        '\'') +
                (", cardNumber='" + cardNumber + '\'') +
                (", transactionId='" + transactionId + '\'') +
                (", externalReferenceCode='" + externalReferenceCode +
                        '\'') +
                "}";
    }
}
