/*
 * Inputs for a session token call: amount, recurrence maximum, channel, user token and an
 * Antifraud object, each behind a plain getter and setter. The amounts are doubles, so they read
 * as 0.0 when never set and carry binary rounding, meaning 0.1 is not stored exactly. Nothing
 * checks how the recurrence maximum relates to the amount.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;

public class SessionTokenRequest {

    private double amount;
    private Antifraud antifraud;
    private String channel;
    /**
     * This field is what sets the class apart from SessionTokenWithoutMaxAmountRequest, which
     * otherwise holds the same four fields.
     */
    private double recurrenceMaxAmount;
    private String userToken;


    public double getAmount() {
        return amount;
    }


    public Antifraud getAntifraud() {
        return antifraud;
    }


    public String getChannel() {
        return channel;
    }


    public double getRecurrenceMaxAmount() {
        return recurrenceMaxAmount;
    }


    public String getUserToken() {
        return userToken;
    }


    public void setAmount(
            final double amount) {
        this.amount = amount;
    }


    public void setAntifraud(
            final Antifraud antifraud) {
        this.antifraud = antifraud;
    }


    public void setChannel(
            final String channel) {
        this.channel = channel;
    }


    public void setRecurrenceMaxAmount(
            final double recurrenceMaxAmount) {
        this.recurrenceMaxAmount = recurrenceMaxAmount;
    }


    public void setUserToken(
            final String userToken) {
        this.userToken = userToken;
    }
}
