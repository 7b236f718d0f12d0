/*
 * Turns an int kind into the type string its superclass is built with. The constructor resolves
 * the kind through typeOf before the superclass sees it, and keeps the kind itself in a public
 * field.
 */
package app.credentials;

/**
 * The DOM error of a given kind (the codes DomExceptionCodes pairs with the DOM error names).
 */
public final class CredentialOption extends credentialoptions.CredentialOption {
    public final int kind;

    public CredentialOption(int kind) {
        // typeOf runs before super gets its argument, so an unknown kind throws here and no object
        // is made.
        super(typeOf(kind));
        this.kind = kind;
    }

    /**
     * Only the twelve listed kinds map to a type, and gaps such as 2 or 5 fall to default; for
     * example, kind 12 gives the NETWORK_ERROR type.
     */
    private static String typeOf(int kind) {
        switch (kind) {
            case 0: return "androidx.credentials.TYPE_ABORT_ERROR";
            case 1: return "androidx.credentials.TYPE_CONSTRAINT_ERROR";
            case 3: return "androidx.credentials.TYPE_DATA_ERROR";
            case 4: return "androidx.credentials.TYPE_ENCODING_ERROR";
            case 10: return "androidx.credentials.TYPE_INVALID_STATE_ERROR";
            case 12: return "androidx.credentials.TYPE_NETWORK_ERROR";
            case 14: return "androidx.credentials.TYPE_NOT_ALLOWED_ERROR";
            case 16: return "androidx.credentials.TYPE_NOT_READABLE_ERROR";
            case 17: return "androidx.credentials.TYPE_NOT_SUPPORTED_ERROR";
            case 22: return "androidx.credentials.TYPE_SECURITY_ERROR";
            case 24: return "androidx.credentials.TYPE_TIMEOUT_ERROR";
            case 26: return "androidx.credentials.TYPE_UNKNOWN_ERROR";
            default: throw new IllegalArgumentException("No DOM error of kind " + kind);
        }
    }
}
