/*
 * Final observer of the enrollment Rx requests, forwarding each result to the fragment of the
 * controller it was built with; the kind picks which request it stands for. Kinds 0 and 5 refresh
 * the screen through onDataUpdated, 1 passes the report text to onFileUrlReady, 2 applies the
 * admission data, 3 hands over the children list, 4 reloads the children, and any other kind sets
 * the pop-up visibility.
 */
package app.enrollment

import format.DateFormatter
import observers.BaseObserver
import app.response2.StudentRecord

internal class ResultSubscriber(
    private val owner: RatificationController,
    private val kind: Int
) : BaseObserver() {

    /**
     * For kinds 0, 4 and 5 the Boolean is only cast and never inspected: any emitted value
     * triggers the follow-up, and a value that is not a Boolean makes the cast throw.
     */
    override fun onNext(value: Any) {
        when (kind) {
            0 -> {
                value as Boolean
                owner.fragment.onDataUpdated()
            }
            1 -> {
                val url = value as String
                owner.fragment.onFileUrlReady(url)
            }
            2 -> {
                val admission = value as RatificationAdmission
                owner.fragment.applyAdmissionData(admission)
            }
            3 -> {
                // The cast does not check the element type; a wrong element type only shows up
                // where the fragment reads the list.
                val children = value as ArrayList<StudentRecord>
                owner.fragment.onChildrenLoaded(children)
            }
            4 -> {
                value as Boolean
                owner.fragment.loadChildren()
            }
            5 -> {
                value as Boolean
                owner.fragment.onDataUpdated()
            }
            else -> {
                // The emitted Boolean is passed through unchanged as the pop-up visibility.
                val visible = value as Boolean
                owner.fragment.setShowPopUp(visible)
            }
        }
    }

    /**
     * Every failure is logged first. The fragment then gets a tag naming the failed request, with
     * the same kind-to-request mapping as in onNext.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_DELETE_PHOTO", e)
            }
            1 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_DOWNLOAD", e)
            }
            2 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_CONFIG", e)
            }
            3 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_CHILDREN", e)
            }
            4 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_SAVE", e)
            }
            5 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_UPDATE_PHOTO", e)
            }
            else -> {
                DateFormatter.logError("e", "TAG", e)
                owner.fragment.onLoadError("_VALIDATE", e)
            }
        }
    }

    /**
     * Completion needs no action, because every result is handled in onNext.
     */
    override fun onComplete() {}
}
