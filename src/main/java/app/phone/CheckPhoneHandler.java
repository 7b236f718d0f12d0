package app.phone;

import app.viewmodel.ResultHandler;

/**
 * Offers the device phone numbers to sign in with; its outcome is the result.
 */
public class CheckPhoneHandler extends ResultHandler {
}
