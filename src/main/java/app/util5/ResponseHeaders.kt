package app.util5

/** Status line data and headers of a cached response, plus the optional body and handshake. */
class ResponseHeaders(
    @JvmField val code: Int,
    @JvmField val sentAt: Long,
    @JvmField val receivedAt: Long,
    @JvmField val headers: Headers2,
    @JvmField val body: Any?,
    @JvmField val handshake: Any?
)
