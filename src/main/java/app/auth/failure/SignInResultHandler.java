package app.auth.failure;

import app.viewmodel.ResultHandler;

/**
 * Completes a sign-in; its outcome is the result.
 */
public class SignInResultHandler extends ResultHandler {
}
