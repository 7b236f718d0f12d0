package dispatch

import android.content.SharedPreferences
import android.graphics.Rect
import androidx.lifecycle.K_2
import androidx.lifecycle.o_2
import adapters2.ActionCallback
import app.api.OnlineClassApi
import app.async.dispatch.DispatchingCallback
import app.calendar2.DelegateHolder
import app.calendar2.EmojiCallbackHolder
import app.core2.CancellableTask
import app.core3.ApiClient
import app.core3.UserPreferences
import app.errors2.SelectorLaunchError
import app.errors2.SelectorLaunchException
import app.network.callbacks.ResponseMapper2
import app.qr.listeners.QrRegisterObserver
import app.qr.listeners.QrRunnable
import app.response.JavascriptBridge
import app.schedulers.Schedulers
import app.serialization.EmojiPresenter
import app.serialization.RefreshListener
import app.supplies.SuppliesFragment
import attendance.AttendanceFragment
import com.google.android.material.textfield.TextInputLayout
import debit.ui.DebitListFragment
import debits.DebitsFragment
import debits.EnrollmentObserver
import emoji.RecentEmojiEntry
import fields.DropdownFieldHolder
import fields.PasswordFieldHolder
import handles.Handle
import handles.HandleMap
import app.helper.AppHelper
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.modules.expedients.academic.admin.FilesPaMain
import pe.telbevio.modules.http.header.VideoClassHeader
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation
import pe.telbevio.modules.reception.visitor.ListVisitities
import pe.telbevio.modules.reception.visitor.VisitingContact
import pe.telbevio.modules.reception.visitor.VisitingEdit
import pe.telbevio.modules.reception.visitor.VisitingEntities
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import pe.telbevio.profile.family.debit.DebitDetailsActivity
import pe.telbevio.profile.family.debit.UrlCashPayment
import registry.HandleRegistry
import selector.SelectorHandler
import schedulers.SchedulerProvider
import urls.UrlBuilder
import java.util.AbstractMap

/**
 * kind picks one unrelated task. target must be the type that kind casts it to, or run() throws
 * ClassCastException.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The groups only split the dispatch. Each kind is handled in exactly one group.
            0, 5, 11, 22, 24, 25, 26, 27, 28 -> executeGroup1()

            2, 3, 4, 9, 12, 13, 14, 15, 16, 17, 18, 19-> executeGroup2()

            20, 23 -> executeGroup4()

            // Any other kind, including the fallback task, is handled here.
            else -> executeGroup3()
        }
    }

    private fun executeGroup1() {
        when (kind) {
            // triggered is set before execute(), so it is already true while execute() runs.
            0 -> (target as DelayedAction).run { triggered = true; execute() }
            5 -> (target as CancellableTask?)?.cancel(null)
            11 -> (target as DispatchingCallback).releaseStream()
            22 -> (target as K_2).run {
                // The checks run in order. The first can set c, which lets the second one run in
                // the same pass.
                if (b == 0) {
                    c = true
                    f.f(o_2.ON_PAUSE)
                }
                if (a == 0 && c) {
                    f.f(o_2.ON_STOP)
                    d = true
                }
            }
            24 -> ((target as DelegateHolder).target as DebitListFragment).updateScrollArrows(0)
            25 -> (target as UrlCashPayment).loading.dismiss()
            26 -> (target as com.google.android.material.timepicker.e_2).l()
            27 -> (target as com.google.firebase.storage.m_2)
                .run { try { k() } finally { b() } }
            // The action is cleared after it runs, so posting this again does not repeat it.
            28 -> (target as DebitsFragment).run { pendingAction?.run { run(); pendingAction = null } }
        }
    }

    private fun executeGroup2() {
        when (kind) {
            2 -> (target as AttendanceFragment).resultCallback()
                .onError(SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4))
            3 -> (target as SelectorHandler).callback.onError(
                SelectorLaunchError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 5)
            )
            // Kinds 16 and 17 behave the same. Each posts a kind 2 QrRunnable to the UI thread.
            16 -> ((target as QrRegisterObserver).target as CodeQRActivity).let { it.runOnUiThread(QrRunnable(it, 2)) }
            17 -> ((target as QrRegisterObserver).target as CodeQRActivity).let { it.runOnUiThread(QrRunnable(it, 2)) }
            4 -> (target as PartsTablePendingRegulation).binding.containerView.context.let {
                // After the cast, target is smart-cast, so the field is set on the same object.
                target.fileHelper = AppHelper(it).deviceInfo
            }
            9 -> (target as CommentStudentEdit).binding.root.context.let {
                target.dataTool = AppHelper(it).deviceInfo
            }
            12 -> ListVisitities.loadVisitors(target as ListVisitities,"")
            13 -> (target as VisitingContact).applicationContext.let {
                target.sessionData = AppHelper(it).deviceInfo
            }
            14 -> (target as VisitingEdit).applicationContext.let {
                target.helper = AppHelper(it).deviceInfo
            }
            15 -> (target as VisitingEntities).loadVisitors(1, "")

            18 -> (target as FilesPaMain).loadPage(1)
            19 -> (target as SuppliesFragment).run {
                cycleSelector = AppHelper(parentActivity).deviceInfo
            }
        }
    }

    private fun executeGroup3() {
        when (kind) {
            1 -> {
                // A null map is skipped. Each handle is closed, but the map keeps its entries.
                val handles: AbstractMap<*, *>? = (target as HandleRegistry).handles as HandleMap?
                if (handles != null) {
                    for (handle in handles.values) (handle as Handle).close()
                }
            }
            6 -> (target as PasswordFieldHolder).refreshIcon(true)
            7 -> (target as DropdownFieldHolder).run {
                // The popup state is read once, so the icon and popupShown agree.
                val popupShowing = autoComplete.isPopupShowing
                refreshIcon(popupShowing)
                popupShown = popupShowing
            }
            8 -> (target as TextInputLayout).d.requestLayout()
            21 -> handleEmojiComponents()
            10 -> {
                val details = (target as JavascriptBridge).details
                val videoConference = details.videoConference
                if (!details.progressDialog.isShowing) details.progressDialog.show()

                val idSec = videoConference.idSec
                val idCurAsi = videoConference.idCurAsi
                // A workshop class whose section is "0" sends idTal. Otherwise the section id is
                // sent.
                val idTal = if (videoConference.esTal && idSec == "0") videoConference.idTal else idSec

                val preferences = UserPreferences(details)
                val path = "/Asistencia/AsistenciaCursoMobile/ObtenerAsistenciaTipoVideoClase"
                val url = UrlBuilder.buildUrl(preferences, StringBuilder(), path)
                // The progress dialog is already showing before the request. ActionCallback gets
                // the idTal chosen above.
                ApiClient.getInstance(details, 300)
                    .retrofit
                    .b(OnlineClassApi::class.java)
                    .fetchOnlineClass(url,
                    VideoClassHeader(preferences.peopleId,preferences.token,preferences.schoolYear,idCurAsi,idTal)
                    )
                    .b(ResponseMapper2 (9))
                    .h(Schedulers.computation)
                    .f( SchedulerProvider.uiScheduler())
                    .a(ActionCallback(details, videoConference, idTal)
                    )
            }
            else -> EnrollmentObserver.refresh(target as EnrollmentObserver)
        }
    }

    private fun executeGroup4() {
        when (kind) {
            20 -> (target as RefreshListener).run {
                // bottom is the lower edge of the visible window frame. The popup is placed at
                // that y with gravity 0 and x 0.
                val bottom = Rect().apply { ((activity.window.decorView).getWindowVisibleDisplayFrame(this)) }.bottom
                popup.showAtLocation(anchor, 0, 0, bottom)
            }

            23 -> (target as DebitDetailsActivity).run {
                deviceInfo = AppHelper(binding.root.context).deviceInfo }

        }
    }

    private fun handleEmojiComponents() {
        val presenter = target as EmojiPresenter
        val data = presenter.recentEmoji.data as EmojiCallbackHolder

        // With no recent entries, the stored string is left unchanged, but variantEmoji is still
        // flushed.
        if (data.items.let { (it as ArrayList<*>).size > 0 }) {
            presenter.recentEmoji.extra.let {
                val emojiData = (data.items as ArrayList<*>)
                // Each entry is written as unicode;lastUsed~. For two entries this gives "X;5~Y;3"
                // once the last "~" is dropped. size*5 is only the starting capacity.
                val emojiString = StringBuilder(emojiData.size * 5).apply {
                    emojiData.forEach { item ->
                        val entry = item as RecentEmojiEntry
                        append(entry.emoji.unicode).append(";").append(entry.lastUsed).append("~")
                    }
                    // This is safe only because the list is non-empty, so at least one "~" was
                    // appended.
                    setLength(length - 1)
                }
                (it as SharedPreferences).edit().putString("recent-emojis", emojiString.toString()).apply()
            }
        }
        presenter.variantEmoji.flush()
    }

}
