package app.sessions

/** A session event (such as a session start) to report. */
class CrashEvent(@JvmField val sessionId: String, @JvmField val eventType: String, @JvmField val timestampUs: Long)
