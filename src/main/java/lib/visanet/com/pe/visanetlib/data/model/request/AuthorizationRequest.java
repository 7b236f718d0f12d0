/*
 * Mutable holder for the inputs of one authorization call, with fourteen private fields that are
 * each reached only through a plain getter and setter. Nothing is validated, defaulted, copied or
 * checked across fields, so callers can fill it in any order. Unset references stay null and unset
 * booleans stay false. Nested parts such as the card holder, antifraud, currency conversion,
 * order, sponsored and Yape objects are stored by reference, so later changes to those objects
 * show through this request.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Sponsored;
import lib.visanet.com.pe.visanetlib.data.model.Yape;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;

public class AuthorizationRequest {

    private String terminalId;
    /**
     * dataMap is held as a String here, not as a DataMap object, and whatever text the caller sets
     * comes back unchanged.
     */
    private String dataMap;
    /**
     * Primitive boolean, so an untouched request reports false and "never set" cannot be told
     * apart from "set to false"; countable below behaves the same way.
     */
    private boolean terminalUnattended;
    private String channel;
    private boolean countable;
    /**
     * Typed as Object, so any value, including null, is accepted and returned as is; readers must
     * cast it themselves.
     */
    private Object recurrence;
    private CardHolder cardHolder;
    private String authentication;
    private CyberSource antifraud;
    /**
     * Like the other nested parts, this reference is shared with the caller, and mutating the
     * object after setting it changes what this request holds.
     */
    private CurrencyConversion currencyConversion;
    private OrderTransaction order;
    private String captureType;
    private Sponsored sponsored;
    private Yape yape;


    public CyberSource getAntifraud() {
        return antifraud;
    }


    public String getAuthentication() {
        return authentication;
    }


    public String getCaptureType() {
        return captureType;
    }


    public CardHolder getCardHolder() {
        return cardHolder;
    }


    public String getChannel() {
        return channel;
    }


    public CurrencyConversion getCurrencyConversion() {
        return currencyConversion;
    }


    public String getDataMap() {
        return dataMap;
    }


    public OrderTransaction getOrder() {
        return order;
    }


    public Object getRecurrence() {
        return recurrence;
    }


    public Sponsored getSponsored() {
        return sponsored;
    }


    public String getTerminalId() {
        return terminalId;
    }


    public boolean isCountable() {
        return countable;
    }


    public boolean isTerminalUnattended() {
        return terminalUnattended;
    }


    public void setAntifraud(
            final CyberSource antifraud) {
        this.antifraud = antifraud;
    }


    public void setAuthentication(
            final String authentication) {
        this.authentication = authentication;
    }


    public void setCaptureType(
            final String captureType) {
        this.captureType = captureType;
    }


    public void setCardHolder(
            final CardHolder cardHolder) {
        this.cardHolder = cardHolder;
    }


    public void setChannel(
            final String channel) {
        this.channel = channel;
    }


    public void setCountable(
            final boolean countable) {
        this.countable = countable;
    }


    public void setCurrencyConversion(
            final CurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }


    public void setDataMap(
            final String dataMap) {
        this.dataMap = dataMap;
    }


    public void setOrder(
            final OrderTransaction order) {
        this.order = order;
    }


    public void setRecurrence(
            final Object recurrence) {
        this.recurrence = recurrence;
    }


    public void setSponsored(
            final Sponsored sponsored) {
        this.sponsored = sponsored;
    }


    public void setTerminalId(
            final String terminalId) {
        this.terminalId = terminalId;
    }


    public void setTerminalUnattended(
            final boolean terminalUnattended) {
        this.terminalUnattended = terminalUnattended;
    }

    /**
     * The Yape accessors sit after the rest but behave the same: a plain read and write with no
     * checks.
     */
    public Yape getYape() {
        return yape;
    }

    public void setYape(Yape yape) {
        this.yape = yape;
    }
}
