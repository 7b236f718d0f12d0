package app.dom;

/** DOM exception names a WebAuthn request can fail with. */
public enum DomErrorName {
    UNKNOWN_ERR("UnknownError"),
    ABORT_ERR("AbortError"),
    ATTESTATION_NOT_PRIVATE_ERR("NotReadableError"),
    CONSTRAINT_ERR("ConstraintError"),
    DATA_ERR("DataError"),
    INVALID_STATE_ERR("InvalidStateError"),
    ENCODING_ERR("EncodingError"),
    NETWORK_ERR("NetworkError"),
    NOT_ALLOWED_ERR("NotAllowedError"),
    NOT_SUPPORTED_ERR("NotSupportedError"),
    SECURITY_ERR("SecurityError"),
    TIMEOUT_ERR("TimeoutError");

    /** The name as the DOM spells it. */
    public final String domName;

    DomErrorName(String domName) {
        this.domName = domName;
    }
}
