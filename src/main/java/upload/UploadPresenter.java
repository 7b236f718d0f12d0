package upload;

/**
 * Keeps a sign-in credential that still has to be linked to the account once the user is signed
 * in; null when there is none.
 */
public final class UploadPresenter {

    public Object linkCredential;
}
