/*
 * Passes the result of a ConDesPresenter request to the presenter's view, cast to
 * SelectionCallbacks. type selects the callback for each emitted value: a CompetenceTree, a
 * GradeSheet for section or grade, or, for any other type such as 3 used after saving conclusions,
 * just onClearSelection. Completion and most errors end in onEvaluationSelected with an empty or
 * error message.
 */
package app.notes

import app.dispatch3.ConDesPresenter
import app.grades.GradeSheet
import observers.BaseObserver
import pe.telbevio.modules.http.request.courses.CompetenceTree

class RegisterObserver(private val presenter: ConDesPresenter, private val type: Int) :
    BaseObserver() {
    override fun onNext(data: Any) {
        when (type) {
            0 -> (presenter.view as SelectionCallbacks).onCourseSelected(data as CompetenceTree)
            1 -> (presenter.view as SelectionCallbacks).onSectionSelected(data as GradeSheet)
            2 -> (presenter.view as SelectionCallbacks).onGradeSelected(data as GradeSheet)
            else -> (presenter.view as SelectionCallbacks).onClearSelection()
        }
    }

    /**
     * A 401 asks the view to retry, and other HTTP codes get a fixed message. A Throwable that is
     * not an Exception, such as an Error, is reported with an empty message.
     */
    override fun onError(error: Throwable) {
        if (error is retrofit2.HttpException) {
            if (error.code() == 401)
                (presenter.view as SelectionCallbacks).onRetry()
            else if (error.code() == 404)
                (presenter.view as SelectionCallbacks).onEvaluationSelected("No se pudo conectar con el servidor")
            else
                (presenter.view as SelectionCallbacks).onEvaluationSelected("Error al obtener los datos.")
        } else {
            if (error is Exception) (presenter.view as SelectionCallbacks).onEvaluationSelected(
                error.message
            )
            else (presenter.view as SelectionCallbacks).onEvaluationSelected("")
        }
    }

    override fun onComplete() {
        (presenter.view as SelectionCallbacks).onEvaluationSelected("")
    }

}
