/*
 * Handles clicks on the ratification screen, with the kind given at construction choosing the
 * action: 0 and 1 submit the ratification with true and false, 2 requests the ratification report,
 * 3 passes true to handlePhotoAction and every other value passes false. The report request runs
 * on the I/O scheduler and is unwrapped by RequestMapper.resultText. It then reaches
 * ResultSubscriber kind 1 on the main thread, which hands the text to fragment.onFileUrlReady.
 */
package app.enrollment

import android.util.Log
import android.view.View
import app.core3.ApiClient
import app.core3.UserPreferences
import pe.telbevio.modules.http.header.CourseLinkHeader
import urls.UrlBuilder

internal class ActionClickListener(
    private val fragment: RatificationFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.submitRatification(true)
            1 -> fragment.submitRatification(false)
            2 -> {
                // Checking isShowing first keeps an already open progress dialog from being shown
                // a second time.
                if (!fragment.mProgress.isShowing) {
                    fragment.mProgress.show()
                }
                val ctrl = fragment.controller
                val child = fragment.selectedChild
                val ctx = fragment.binding.searchContainer.context
                val prefs = UserPreferences(ctx)
                val endpoint = UrlBuilder.buildUrl(prefs.schoolUrl2, "/ReporteAcademico/Matricula/ReporteRatificacionMatricula/ReporteMobile")
                // With no selected child, the enrollment id in the header is sent as an empty
                // string.
                val header = CourseLinkHeader(
                    prefs.schoolYear,
                    child?.idAluCicLec ?: "",
                    prefs.schoolUrl2,
                    prefs.schoolIdEnc
                )
                Log.d("header", header.toString())
                ApiClient.getMessageService(ctx)
                    .getRatificationReport(endpoint, header)
                    .flatMap(RequestMapper.resultText)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ResultSubscriber(ctrl, 1))
            }
            3 -> fragment.handlePhotoAction(true)
            else -> fragment.handlePhotoAction(false)
        }
    }
}
