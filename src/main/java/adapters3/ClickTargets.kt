package adapters3

import app.adapter4.AcademicAdapter
import app.core3.UserPreferences
import app.course.listeners.CourseAndPublicationAdapter
import app.enrollment.BarcodeHandler
import app.network.callbacks.SimpleResponseMapper
import app.supplies.ControllerHolder
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity
import viewer.PdfVisorBinding

/*
 * The names under which ClickDispatcher reads the members of its targets. Each target keeps the
 * member under its own name; these read that member.
 */

// ---- tag 4: the family's school supplies (UtilsChildActivity) ----------------------------------

internal val UtilsChildActivity.mProgressDialog get() = loadingProgress
internal val UtilsChildActivity.mPresenter get() = presenter
internal val UtilsChildActivity.mIdAluCicLec get() = idAluCicLec

internal val ControllerHolder.mActivity get() = activity
internal val ControllerHolder.mPreferences get() = session
internal val ControllerHolder.mDisposable get() = dispatcher

/** The signed-in role ("_FAMILIA", "_ALUMNO", ...). */
internal val UserPreferences.rol: String? get() = role

/** Unwraps a download reply to its data (mode 2). */
internal val SimpleResponseMapper.Companion.instance get() = dataResult

// ---- tags 5 and 7: rows whose handler takes the row's value and an action ----------------------

internal fun app.callbacks3.CallbackDispatcher.dispatch(value: Any?, action: Any?) = onResult(value, action)
internal fun BarcodeHandler.handle(value: Any?, action: Any?) = handleAction(value, action)

// ---- tags 14 and 17: the school years and the exams (AcademicAdapter) --------------------------

internal val AcademicAdapter.mListener get() = listener

// ---- tag 20: a teacher's course (CourseAndPublicationAdapter) ----------------------------------

internal val CourseAndPublicationAdapter.activity get() = context

// ---- tag 28: the PDF viewer --------------------------------------------------------------------

internal val PdfVisorBinding.rootLayout get() = root
