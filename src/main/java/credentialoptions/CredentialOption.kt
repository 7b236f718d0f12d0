package credentialoptions

/**
 * A DOM error reported by a WebAuthn (public key) credential request; [type] names it, e.g.
 * "androidx.credentials.TYPE_ABORT_ERROR".
 */
abstract class CredentialOption(val type: String)
