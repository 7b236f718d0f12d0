/*
 * Mutable holder for one transaction call, with twelve fields: channel, merchant id, client IP,
 * callback URL, user block id and unencrypted card number strings, plus order, card, customer,
 * alias and Yape objects and an untyped recurrence. Accessors only read and write fields, and
 * nested objects are kept by reference. toString prints ten of the twelve fields, relying on each
 * nested object's own toString, and leaves out yape and unencryptedCardNumber.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Yape;

public class TransactionRequest {

    private String channel;
    private String merchantId;
    private String clientIp;
    private OrderTransaction order;
    private CardTransaction card;
    private Customer customer;
    /**
     * Typed as Object, so any recurrence value passes through untouched and readers must cast it.
     */
    private Object recurrence;
    private Alias alias;
    private String callbackUrl;
    private String userBlockId;
    private Yape yape;
    /**
     * Stored as given next to card; nothing ties this string to the CardTransaction object or
     * checks that they match.
     */
    private String unencryptedCardNumber;


    public Alias getAlias() {
        return alias;
    }


    public String getCallbackUrl() {
        return callbackUrl;
    }


    public CardTransaction getCard() {
        return card;
    }


    public String getChannel() {
        return channel;
    }


    public String getClientIp() {
        return clientIp;
    }


    public Customer getCustomer() {
        return customer;
    }


    public String getMerchantId() {
        return merchantId;
    }


    public OrderTransaction getOrder() {
        return order;
    }


    public Object getRecurrence() {
        return recurrence;
    }

    public String getUnencryptedCardNumber() {
        return unencryptedCardNumber;
    }

    public String getUserBlockId() {
        return userBlockId;
    }

    public Yape getYape() {
        return yape;
    }

    public void setAlias(
            final Alias alias) {
        this.alias = alias;
    }


    public void setCallbackUrl(
            final String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }


    public void setCard(
            final CardTransaction card) {
        this.card = card;
    }


    public void setChannel(
            final String channel) {
        this.channel = channel;
    }


    public void setClientIp(
            final String clientIp) {
        this.clientIp = clientIp;
    }


    public void setCustomer(
            final Customer customer) {
        this.customer = customer;
    }


    public void setMerchantId(
            final String merchantId) {
        this.merchantId = merchantId;
    }


    public void setOrder(
            final OrderTransaction order) {
        this.order = order;
    }


    public void setRecurrence(
            final Object recurrence) {
        this.recurrence = recurrence;
    }

    public void setUnencryptedCardNumber(String unencryptedCardNumber) {
        this.unencryptedCardNumber = unencryptedCardNumber;
    }

    public void setUserBlockId(String userBlockId) {
        this.userBlockId = userBlockId;
    }

    public void setYape(Yape yape) {
        this.yape = yape;
    }

    /**
     * Nested parts are appended without quotes, so a null order, card, customer, recurrence or
     * alias prints as bare null, while the String fields print quoted, e.g. callbackUrl='null'.
     */
    @Override
    public String toString() {
        return "TransactionRequest{" +
                ("channel='" + channel + '\'') +
                (", merchantId='" + merchantId + '\'') +
                (", clientIp='" + clientIp + '\'') +
                (", order=" + order) +
                (", card=" + card) +
                (", customer=" + customer) +
                (", recurrence=" + recurrence) +
                (", alias=" + alias) +
                (", callbackUrl='" + callbackUrl + '\'') +
                (", userBlockId='" + userBlockId + '\'') +
                "}";
    }
}
