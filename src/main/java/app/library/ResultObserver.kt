/*
 * Passes library request results to the LibraryView held in owner.primary; kind decides which view
 * method receives each value or error.
 */
package app.library

import app.dto.LibraryMaterial
import app.dto.MaterialResult
import app.dispatch3.MessageHandler
import format.DateFormatter
import observers.BaseObserver

class ResultObserver(
    val owner: MessageHandler,
    val kind: Int
) : BaseObserver() {

    private fun onStartLoading() {
    }

    private fun onFinishLoading() {
    }

    private fun onResetState() {
    }

    /**
     * Kind 0 expects a LibraryMaterial and kind 1 a MaterialResult. Any other kind only hides
     * progress and ignores the Boolean's value. A value of the wrong type throws
     * ClassCastException.
     */
    override fun onNext(responseContent: Any) {
        when (kind) {
            0 -> {
                responseContent as LibraryMaterial
                (owner.primary as LibraryView).showList(
                    responseContent
                )

            }
            1 -> {
                responseContent as MaterialResult
                (owner.primary as LibraryView).showDetails(
                    responseContent
                )
            }
            else ->{
                responseContent as Boolean
                (owner.primary as LibraryView).hideProgress()
            }
        }

    }

    /**
     * Every kind logs the error, then passes a tag to showError: "_INFO" for 0, "_LIST" for 1 and
     * "_RESERVE" otherwise, so the view can tell which request failed.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                DateFormatter.logError("e", "TAG", e)
                (owner.primary as LibraryView).showError(
                    "_INFO", e
                )
            }
            1 -> {
                DateFormatter.logError("e", "TAG", e)
                (owner.primary as LibraryView).showError(
                    "_LIST", e
                )
            }
            else ->{
                DateFormatter.logError("e", "TAG", e)
                (owner.primary as LibraryView).showError("_RESERVE", e)
            }
        }

    }

    override fun onComplete() {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else ->{
            }
        }

    }

}
