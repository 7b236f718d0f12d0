package credentials.exception

import app.errors2.TypedFailureException
import credentialoptions.CredentialOption

/**
 * Exception whose type is the get public key credential DOM exception type
 * followed by the type of the given [option].
 */
class GetPublicKeyCredentialDomException(
    option: CredentialOption,
    errorMessage: String?,
) : TypedFailureException(
        type = "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION" +
            "/${option.type}",
        errorMessage
    ) {

    /**
     * The type is the fixed prefix, a slash and the option's type, so two options of different
     * types give different exception types.
     */
    init {
        require(
            ("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION" +
                "/${option.type}").isNotEmpty()
        ) { "type must not be empty" }
    }

    companion object {
        /**
         * LEGACY_CODE is a compile-time constant copied into callers. DOM_CODE is a static field
         * that Java code reads at run time.
         */
        const val LEGACY_CODE = 0

        @JvmField
        val DOM_CODE = 0
    }
}
