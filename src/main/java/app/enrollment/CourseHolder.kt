package app.enrollment

import app.response2.StudentRecord
import calendar.StudentSelectCallback

/**
 * The enrollment ratification screen as its controller (RatificationController, through
 * ResultSubscriber) and its children strip (StudentSelectCallback: a child was tapped) see it.
 */
interface CourseHolder : StudentSelectCallback {

    /** The configuration and the children arrived together (the first load and each refresh). */
    fun applyAdmissionData(admission: RatificationAdmission)

    /** The children list arrived again (after a save). */
    fun onChildrenLoaded(children: ArrayList<StudentRecord>)

    /** Asks the controller for the children list again. */
    fun loadChildren()

    /** The student's photo was changed or deleted. */
    fun onDataUpdated()

    /** The ratification report is ready at this address. */
    fun onFileUrlReady(url: String)

    /** Whether the ratification reminder must still be shown to the family. */
    fun setShowPopUp(visible: Boolean)

    /** A request failed; tag names it ("_CONFIG", "_CHILDREN", "_SAVE", "_DOWNLOAD", ...). */
    fun onLoadError(tag: String, error: Throwable)
}
