/*
 * Runs one UI or data task on a target object, chosen by an integer kind. run routes each kind to
 * one of four group methods, and each group switches on kind again and casts target to the type
 * that kind expects. A kind paired with the wrong target type throws ClassCastException. Unlisted
 * kinds fall through to executeGroup3, which fetches video-class attendance for kind 10 and
 * refreshes an EnrollmentObserver for any other kind.
 */
package dispatch

import adapters2.ActionCallback
import app.api.OnlineClassApi
import app.calendar2.DelegateHolder
import app.core3.ApiClient
import app.core3.UserPreferences
import app.network.callbacks.ResponseMapper2
import app.qr.listeners.QrRegisterObserver
import app.qr.listeners.QrRunnable
import app.response.JavascriptBridge
import app.schedulers.Schedulers
import app.supplies.SuppliesFragment
import attendance.AttendanceFragment
import debit.ui.DebitListFragment
import debits.DebitsFragment
import debits.EnrollmentObserver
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
import schedulers.SchedulerProvider
import urls.UrlBuilder

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Each group re-checks kind, so a kind listed in a group's when but not routed here
            // ends up in executeGroup3.
            24, 25, 28 -> executeGroup1()

            4, 9, 12, 13, 14, 15, 16, 17, 18, 19-> executeGroup2()

            23 -> executeGroup4()

            // Any other kind, including the fallback task, is handled here.
            else -> executeGroup3()
        }
    }

    private fun executeGroup1() {
        when (kind) {
            24 -> ((target as DelegateHolder).target as DebitListFragment).updateScrollArrows(0)
            25 -> (target as UrlCashPayment).loading.dismiss()
            // The pending action runs once and is then cleared, so a later dispatch does not
            // repeat it.
            28 -> (target as DebitsFragment).run { pendingAction?.run { run(); pendingAction = null } }
        }
    }

    /**
     * Several kinds overwrite a field on the target with AppHelper(context).deviceInfo, built from
     * the target's own context.
     */
    private fun executeGroup2() {
        when (kind) {
            // Kinds 16 and 17 behave the same way: they post QrRunnable kind 2 onto the activity's
            // UI thread.
            16 -> ((target as QrRegisterObserver).target as CodeQRActivity).let { it.runOnUiThread(QrRunnable(it, 2)) }
            17 -> ((target as QrRegisterObserver).target as CodeQRActivity).let { it.runOnUiThread(QrRunnable(it, 2)) }
            4 -> (target as PartsTablePendingRegulation).binding.containerView.context.let {
                // After the cast, Kotlin smart-casts target, so the field assignment needs no
                // second cast.
                target.fileHelper = AppHelper(it).deviceInfo
            }
            9 -> (target as CommentStudentEdit).binding.root.context.let {
                target.dataTool = AppHelper(it).deviceInfo
            }
            // Kind 12 goes through the companion loader with an empty filter, while kind 15 loads
            // page 1 with an empty filter.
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
            10 -> {
                val details = (target as JavascriptBridge).details
                // The !! operators throw NullPointerException if the video conference or the
                // progress dialog is missing.
                val videoConference = details.videoConference!!
                if (!details.progressDialog!!.isShowing) details.progressDialog!!.show()

                val idSec = videoConference.idSec
                val idCurAsi = videoConference.idCurAsi
                // For example, esTal true with idSec "0" sends videoConference.idTal, while esTal
                // false with idSec "7" sends "7".
                val idTal = if (videoConference.esTal && idSec == "0") videoConference.idTal else idSec

                val preferences = UserPreferences(details)
                val path = "/Asistencia/AsistenciaCursoMobile/ObtenerAsistenciaTipoVideoClase"
                val url = UrlBuilder.buildUrl(preferences, StringBuilder(), path)
                // The request runs on the computation scheduler and delivers on the UI scheduler.
                // ActionCallback receives the details, the conference and the chosen idTal.
                ApiClient.getInstance(details, 300)
                    .retrofit
                    .create(OnlineClassApi::class.java)
                    .fetchOnlineClass(url,
                    VideoClassHeader(preferences.peopleId,preferences.token,preferences.schoolYear,idCurAsi,idTal)
                    )
                    .concatMap(ResponseMapper2 (9))
                    .subscribeOn(Schedulers.computation)
                    .observeOn( SchedulerProvider.uiScheduler())
                    .subscribe(ActionCallback(details, videoConference, idTal)
                    )
            }
            else -> EnrollmentObserver.refresh(target as EnrollmentObserver)
        }
    }

    private fun executeGroup4() {
        when (kind) {
            // The device info is rebuilt from the activity binding's root context.
            23 -> (target as DebitDetailsActivity).run {
                deviceInfo = AppHelper(binding.root.context).deviceInfo }

        }
    }

}
