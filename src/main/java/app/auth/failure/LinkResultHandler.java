package app.auth.failure;

import app.viewmodel.ResultHandler;

/**
 * Links a pending credential after sign-in; its outcome is the result.
 */
public class LinkResultHandler extends ResultHandler {
}
