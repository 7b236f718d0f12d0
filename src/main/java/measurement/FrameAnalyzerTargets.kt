package measurement

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import adapters.ContentAdapter
import adapters.RecoveryTypeAdapter
import app.core3.UserPreferences
import app.library.MultiViewAdapter
import app.ui3.LeavingSchoolBinding
import app.util.ActionHandler
import pe.telbevio.login.LoginActivity
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.publications.FilterPublicationsActivity
import pe.telbevio.tools.constructors.TypeRecover
import state.LoadState

/*
 * The names FrameAnalyzer's branches read the screens' fields by, mapped onto the fields those
 * screens have.
 */

// The course's publications tab (kinds 6 and 11).

/** The course screen's progress dialog, which this tab shows while it loads. */
internal val app.ui.assistance.PublicationsFragment.loadingDialog: ProgressDialog
    get() = (activity as CourseDetailActivity).progressDialog

/** Whether a task also gets its deadline row (the tab's "show present" filter). */
internal val app.ui.assistance.PublicationsFragment.includeDeadlineEntry: Boolean
    get() = showPresent

/** The tab's rows. */
internal val app.ui.assistance.PublicationsFragment.adapter: PublicationRows
    get() = PublicationRows(publicationAdapter)

/** The publication rows of the tab's adapter, under the names the branches use. */
internal class PublicationRows(private val contentAdapter: ContentAdapter) {
    val items: ArrayList<Any> get() = contentAdapter.messages

    fun notifyDataSetChanged() = contentAdapter.notifyDataSetChanged()
}

/** The course screen's loading ends once this tab has loaded. */
internal fun CourseDetailActivity.setContentLoaded(loaded: Boolean) = markStopped(loaded)

// The family's publications summary (kind 12).

internal val app.publications.PublicationsFragment.selectedPersonId: String?
    get() = userId

internal val app.publications.PublicationsFragment.unreadNewsText
    get() = binding.newsCount

internal val app.publications.PublicationsFragment.unreadMessagesText
    get() = binding.messagesCount

// The conduct-record screen (kind 13).

internal val Owl.statusView: LoadState
    get() = loadState

@Suppress("UNCHECKED_CAST")
internal val Owl.sections: ArrayList<Any?>
    get() = items as ArrayList<Any?>

internal val Owl.selectedSectionId: String?
    get() = sectionId

internal val Owl.sectionSpinner: AppCompatSpinner
    get() = spinner

/** The position of the section the screen was opened for (kept until the spinner has its sections). */
internal var Owl.selectedSectionIndex: Int
    get() = pageIndex
    set(value) { pageIndex = value }

internal val Owl.session: UserPreferences
    get() = localStore

// The publications filter (kind 15).

@Suppress("UNCHECKED_CAST")
internal val FilterPublicationsActivity.selectionByCode: Map<String?, Boolean?>
    get() = childrenMap as Map<String?, Boolean?>

internal val FilterPublicationsActivity.childAdapter: MultiViewAdapter
    get() = adapter

// The sign-in screen's password-recovery types (kind 20).

/** The recovery type adapter draws its own rows; the layout the branch passes is not used. */
internal val LoginActivity.itemLayout: Int
    get() = android.R.layout.simple_spinner_item

internal var LoginActivity.recoverTypeAdapter: RecoveryTypeAdapter
    get() = configStore
    set(value) {
        configStore = value
    }

internal val LoginActivity.recoverTypeSpinner
    get() = userTypeSpinner

internal val LoginActivity.recoverTypeContainer: LinearLayout
    get() = userLayout

internal var LoginActivity.selectedRecoverType: TypeRecover?
    get() = typeRecoverer
    set(value) {
        typeRecoverer = value
    }

/** The recovery type adapter for the given types (the row layout is the adapter's own). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun TypeRecoverAdapter(context: Context, types: List<*>, itemLayout: Int): RecoveryTypeAdapter =
    RecoveryTypeAdapter(context, types as List<TypeRecover>)

// The pick-up registration screen (kind 3).

internal val LeavingSchoolManager.people: ArrayList<Any>
    get() = patMatItems

internal val LeavingSchoolManager.child
    get() = student

internal val LeavingSchoolBinding.personSpinner: AppCompatSpinner
    get() = patMatSpinner

/** The request the screen keeps so it can dispose it when it closes. */
internal var ActionHandler.disposable: Any?
    get() = data
    set(value) {
        data = value
    }

