package lib.visanet.com.pe.visanetlib.data.config;

/**
 * A failed payment-gateway call: the HTTP status (0 when there was no answer) and the error text.
 */
public class VisaNetError {
    private final int code;
    private final String message;

    public VisaNetError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "VisaNetError{code=" + code + ", message='" + message + "'}";
    }
}
