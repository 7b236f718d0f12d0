package expedients

import pe.telbevio.modules.http.request.expedients.Dir

/**
 * The folder browser of a student's record files, as its folder rows (ClickDispatcher tags 0 and 1)
 * talk to it: a tapped folder is opened in the given mode ("_INFO": its details).
 */
interface LoadState {
    fun openDir(dir: Dir, mode: String)
}
