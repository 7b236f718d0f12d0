package app.camera

/**
 * Analyzes camera frames one at a time: a frame that arrives while another is being analyzed is
 * kept as the cached frame (replacing an older one) and analyzed next.
 */
abstract class FrameAnalyzer {
    @JvmField val lock = Any()
    /** The task posted to analyze the cached frame, while one is pending. */
    @JvmField var postedFrame: Any? = null
    @JvmField var cachedFrame: Any? = null

    abstract fun analyze(frame: Any)
}
