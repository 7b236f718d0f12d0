/*
 * Clears the view's selection for each emitted value and retries a course reload that failed.
 * progress counts the attempts left, and option, period and grades are passed unchanged to
 * presenter.reloadCourse. Before a retry, the presenter's current observer is disposed.
 */
package app.notes

import app.dispatch3.ConDesPresenter
import observers.BaseObserver
import java.util.Locale

class RegisterRetryObserver(
    private val presenter: ConDesPresenter,
    private val progress: Int,
    private val option: String,
    private val period: Boolean,
    private val grades: ArrayList<Any?>
) :
    BaseObserver() {
    override fun onNext(data: Any) {
        (presenter.view as SelectionCallbacks).onClearSelection()
    }

    override fun onError(error: Throwable) {
        var errorMessage = ""
        if (error is retrofit2.HttpException) {
            // After a 401, errorMessage stays "" and matches no retry case, so onRetry is followed
            // by onEvaluationSelected("").
            if (error.code() == 401)
                (presenter.view as SelectionCallbacks).onRetry()
            else if (error.code() == 404)
                errorMessage = "No se pudo conectar con el servidor."
            else errorMessage = "Error al obtener los datos."
        } else {
            // A null exception message becomes "", so the checks below never see null.
            if (error is Exception) errorMessage = error.message ?: ""
        }
        // Only registration failures and timeouts are retried, while attempts remain
        if ("Ocurrió un error al registrar." in errorMessage || "timeout" in errorMessage.lowercase(
                Locale.ROOT
            )
        ) {
            // For example, with progress 2 and a message containing "Timeout", the reload is
            // retried with progress 1, then with 0, and at 0 the message is shown instead.
            if (progress > 0) {
                (presenter.observer as BaseObserver?)?.dispose()
                presenter.reloadCourse(option, period, progress - 1, grades)
            }
            else (presenter.view as SelectionCallbacks).onEvaluationSelected(errorMessage)
        } else (presenter.view as SelectionCallbacks).onEvaluationSelected(errorMessage)
    }

    override fun onComplete() {
        (presenter.view as SelectionCallbacks).onEvaluationSelected("")
    }

}
