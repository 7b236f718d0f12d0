/*
 * RxJava observer that sends each emitted value to the LibrarianView held as presenter.primary,
 * with the constructor index fixing both the expected value type and the view method that receives
 * it. Errors take the same path for every index: the throwable is logged through
 * DateFormatter.logError and passed to showError with the "_LIST" key. Completion does nothing.
 */
package app.library.forms

import android.util.Log
import app.camera.MultiTask
import app.dto.LoanItem
import app.dto.SanctionSummary
import format.DateFormatter
import observers.BaseObserver

class ResultObserver<T>(private val presenter: MultiTask, private val caseIndex: Int) : BaseObserver() {

    override fun onError(throwable: Throwable) {
        when (caseIndex) {
            0 -> {
                DateFormatter.logError("e", "TAG", throwable)
                (presenter.primary as LibrarianView).showError("_LIST", throwable)
            }
            1 -> {
                DateFormatter.logError("e", "TAG", throwable)
                (presenter.primary as LibrarianView).showError("_LIST", throwable)
            }
            2 -> {
                DateFormatter.logError("e", "TAG", throwable)
                (presenter.primary as LibrarianView).showError("_LIST", throwable)
            }
            3 -> {
                DateFormatter.logError("e", "TAG", throwable)
                (presenter.primary as LibrarianView).showError("_LIST", throwable)
            }
            4 -> {
                DateFormatter.logError("e", "TAG", throwable)
                (presenter.primary as LibrarianView).showError("_LIST", throwable)
            }
            else -> {
                DateFormatter.logError("e", "TAG", throwable)
                (presenter.primary as LibrarianView).showError("_LIST", throwable)
            }
        }
    }

    override fun onComplete() { }

    override fun onNext(response: Any) {
        when (caseIndex) {
            // presenter.primary is cast again on each call, so a primary that is not a
            // LibrarianView fails here with ClassCastException, as does a value of the wrong type
            // for the index. The ArrayList cast is unchecked and checks only the list itself, not
            // its elements.
            0 -> (response as Boolean).onStage1(presenter.primary as LibrarianView)
            1 -> (response as String).onStage2(presenter.primary as LibrarianView)
            2 -> (response as SanctionSummary).onStage3(presenter.primary as LibrarianView)
            3 -> (response as ArrayList<LoanItem>).onStage4(presenter.primary as LibrarianView)
            4 -> (response as Boolean).onStage5(presenter.primary as LibrarianView)
            else -> (response as String).onStage6()
        }
    }

    /**
     * The Boolean's value is never read, so true and false both lead to dismissLoading; onStage5
     * likewise calls showLoading for either value.
     */
    private fun Boolean.onStage1(viewModel: LibrarianView) {
        viewModel.dismissLoading()
    }

    private fun String.onStage2(viewModel: LibrarianView) {
        viewModel.showTitle(this)
    }

    private fun SanctionSummary.onStage3(viewModel: LibrarianView) {
        viewModel.showDetails(this)
    }

    private fun ArrayList<LoanItem>.onStage4(viewModel: LibrarianView) {
        viewModel.showList(this)
    }

    private fun Boolean.onStage5(viewModel: LibrarianView) {
        viewModel.showLoading()
    }

    /**
     * Only this branch leaves the view untouched, writing the string to the debug log under the
     * tag "info".
     */
    private fun String.onStage6() {
        Log.d("info", this)
    }
}
