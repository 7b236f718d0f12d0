package app.provider;

import app.viewmodel.ResultHandler;

/**
 * Signs in with an identity provider; its outcome is the result.
 */
public class ProviderSignInHandler extends ResultHandler {
}
