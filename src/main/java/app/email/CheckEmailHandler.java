package app.email;

import app.viewmodel.ResultHandler;

/**
 * Looks up which sign-in methods an email address has; its outcome is the result.
 */
public class CheckEmailHandler extends ResultHandler {
}
