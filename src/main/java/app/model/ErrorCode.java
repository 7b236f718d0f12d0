package app.model;

import app.response.AuthUiException;

/** A sign-in step's failure known only by its code (see ErrorMessages). */
public class ErrorCode extends AuthUiException {

    public ErrorCode(int code) {
        super(code, "Error " + code, null);
    }
}
