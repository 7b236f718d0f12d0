/*
 * Flat mutable set of strings for one check call, covering order amount and currency, merchant
 * details, card details, customer details, mobile session data and two reference codes. Every
 * accessor just reads or writes its field, and nothing is parsed, trimmed or validated. Formats
 * such as the amount or expiry month therefore stay whatever text the caller gave. The only
 * non-String field is the boolean mobile, which defaults to false, and the class defines no
 * toString, so printing it yields Object's default identity form.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class CheckRequest {

    /**
     * The amount is text rather than a number, so "10.50" and "10.5" are stored and returned as
     * different values, and non-numeric input is not rejected.
     */
    private String orderCurrency;
    private String orderAmount;
    private String merchantName;
    private String merchantURL;
    private String merchantId;
    private String merchantMCC;

    /**
     * Month and year are separate strings with no range check; a value such as "13" is kept
     * exactly as given.
     */
    private String cardExpirationMonth;
    private String cardExpirationYear;
    /**
     * The card number is held as raw text; no masking or formatting happens in this class.
     */
    private String cardNumber;
    private String cardType;

    private String customerFirstName;
    private String customerLastName;
    private String customerEmail;
    private String customerMobilePhone;

    /**
     * mobile defaults to false, and setting mobileSessionId or osType does not change it, since
     * the three fields are independent.
     */
    private boolean mobile;
    private String mobileSessionId;
    private String osType;

    /**
     * These two reference codes are separate values; neither is derived from or checked against
     * the other.
     */
    private String externalReferenceCode;
    private String merchantReferenceCode;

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


    public String getCustomerEmail() {
        return customerEmail;
    }


    public String getCustomerFirstName() {
        return customerFirstName;
    }


    public String getCustomerLastName() {
        return customerLastName;
    }


    public String getCustomerMobilePhone() {
        return customerMobilePhone;
    }


    public String getExternalReferenceCode() {
        return externalReferenceCode;
    }


    public String getMerchantId() {
        return merchantId;
    }


    public String getMerchantMCC() {
        return merchantMCC;
    }


    public String getMerchantName() {
        return merchantName;
    }


    public String getMerchantReferenceCode() {
        return merchantReferenceCode;
    }


    public String getMerchantURL() {
        return merchantURL;
    }


    public String getMobileSessionId() {
        return mobileSessionId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }


    public String getOrderCurrency() {
        return orderCurrency;
    }


    public String getOsType() {
        return osType;
    }


    public boolean isMobile() {
        return mobile;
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


    public void setCustomerEmail(
            final String customerEmail) {
        this.customerEmail = customerEmail;
    }


    public void setCustomerFirstName(
            final String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }


    public void setCustomerLastName(
            final String customerLastName) {
        this.customerLastName = customerLastName;
    }


    public void setCustomerMobilePhone(
            final String customerMobilePhone) {
        this.customerMobilePhone = customerMobilePhone;
    }


    public void setExternalReferenceCode(
            final String externalReferenceCode) {
        this.externalReferenceCode = externalReferenceCode;
    }


    public void setMerchantId(
            final String merchantId) {
        this.merchantId = merchantId;
    }


    public void setMerchantMCC(
            final String merchantMCC) {
        this.merchantMCC = merchantMCC;
    }


    public void setMerchantName(
            final String merchantName) {
        this.merchantName = merchantName;
    }


    public void setMerchantReferenceCode(
            final String merchantReferenceCode) {
        this.merchantReferenceCode = merchantReferenceCode;
    }


    public void setMerchantURL(
            final String merchantURL) {
        this.merchantURL = merchantURL;
    }


    public void setMobile(
            final boolean mobile) {
        this.mobile = mobile;
    }


    public void setMobileSessionId(
            final String mobileSessionId) {
        this.mobileSessionId = mobileSessionId;
    }


    public void setOrderAmount(
            final String orderAmount) {
        this.orderAmount = orderAmount;
    }


    public void setOrderCurrency(
            final String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }


    public void setOsType(
            final String osType) {
        this.osType = osType;
    }
}
