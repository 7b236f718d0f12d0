/*
 * Same fields and accessors as SessionTokenRequest, minus the recurrence maximum. The two classes
 * share no supertype, so an instance of one cannot be passed where the other is expected. amount
 * is a double that reads 0.0 if never set, and no field is validated.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;

public class SessionTokenWithoutMaxAmountRequest {

    private double amount;
    /**
     * The Antifraud object is kept by reference, so changes made to it after setting show through
     * this request.
     */
    private Antifraud antifraud;
    private String channel;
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


    public void setUserToken(
            final String userToken) {
        this.userToken = userToken;
    }
}
