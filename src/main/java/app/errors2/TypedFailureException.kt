package app.errors2

/**
 * Abstract exception whose message is serializedBody; a null body gives a null message.
 */
abstract class TypedFailureException(
    type: String,
    serializedBody: String?
) : Exception(serializedBody?.toString())
