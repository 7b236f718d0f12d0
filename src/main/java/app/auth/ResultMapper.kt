package app.auth

/**
 * Maps a finished value to the result its waiters get. Kind 0: the request monitor only reports
 * that every tracked request finished, so the list of results becomes null.
 */
class ResultMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            else -> null
        }
    }
}
