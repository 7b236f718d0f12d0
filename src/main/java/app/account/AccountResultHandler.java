package app.account;

import app.viewmodel.ResultHandler;

/**
 * Completes sign-in with an account picked on the device; its outcome is the result.
 */
public class AccountResultHandler extends ResultHandler {
}
