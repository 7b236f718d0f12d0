package app.sessions

import org.json.JSONObject

/** Encodes session events as JSON for sending. */
object CounterRequest {
    /** Turns an event into its JSON text. */
    fun interface Encoder {
        fun encode(event: CrashEvent): String
    }

    @JvmField
    val encoder = Encoder { event ->
        JSONObject()
            .put("event_type", event.eventType)
            .put("session_id", event.sessionId)
            .put("event_timestamp_us", event.timestampUs)
            .toString()
    }
}
