package app.verification;

import app.viewmodel.ResultHandler;

/**
 * Verifies a phone number. A failure that carries details (for example that the code was sent) is
 * kept in detail instead of failing the result.
 */
public class VerificationHandler extends ResultHandler {

    public Object detail;

    public void handleDetail(Object detail) {
        this.detail = detail;
    }
}
