/*
 * Converts loosely typed values to the types callers need. A system service object is cast to an
 * input method manager. A session-token request of either shape comes back unchanged when it
 * already has the wanted shape, and otherwise is copied field by field into a new one.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.view.inputmethod.InputMethodManager;

import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenWithoutMaxAmountRequest;

/**
 * Casts and adapters for the SDK's loosely typed values: a system service to its manager, and a
 * session request of either shape to the shape a call needs (fields copied across).
 */
public final class VisaNetUtil {

    private VisaNetUtil() {}

    public static InputMethodManager instanceOfInputMethodManager(Object service) {
        return (InputMethodManager) service;
    }

    /**
     * Anything that is neither request shape, null included, yields an empty request. Only amount,
     * anti-fraud data, channel and user token are copied, and any other field of the new request
     * keeps its default.
     */
    public static SessionTokenRequest instanceOfSessionTokenRequest(Object request) {
        if (request instanceof SessionTokenRequest) {
            return (SessionTokenRequest) request;
        }
        SessionTokenRequest out = new SessionTokenRequest();
        if (request instanceof SessionTokenWithoutMaxAmountRequest) {
            SessionTokenWithoutMaxAmountRequest in = (SessionTokenWithoutMaxAmountRequest) request;
            out.setAmount(in.getAmount());
            out.setAntifraud(in.getAntifraud());
            out.setChannel(in.getChannel());
            out.setUserToken(in.getUserToken());
        }
        return out;
    }

    /**
     * The same rules apply in the other direction. The very object comes back when it already has
     * this shape, so later changes to it also reach the caller's request.
     */
    public static SessionTokenWithoutMaxAmountRequest instanceOfSessionTokenWithoutMaxAmountRequest(Object request) {
        if (request instanceof SessionTokenWithoutMaxAmountRequest) {
            return (SessionTokenWithoutMaxAmountRequest) request;
        }
        SessionTokenWithoutMaxAmountRequest out = new SessionTokenWithoutMaxAmountRequest();
        if (request instanceof SessionTokenRequest) {
            SessionTokenRequest in = (SessionTokenRequest) request;
            out.setAmount(in.getAmount());
            out.setAntifraud(in.getAntifraud());
            out.setChannel(in.getChannel());
            out.setUserToken(in.getUserToken());
        }
        return out;
    }
}
