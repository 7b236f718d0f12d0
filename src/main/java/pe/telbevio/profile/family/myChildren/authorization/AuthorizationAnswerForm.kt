package pe.telbevio.profile.family.myChildren.authorization

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.citation.ResponseHandler
import app.core3.UserPreferences
import app.dispatch.SpinnerSelectListener
import app.response.PublicationDetailsClickListener
import app.response.PublicationDetailsTask
import app.util3.AppHelpers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.modules.http.header.ResponsibleHeader
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.tools.constructors.publications.PublicationsDetails
import urls.UrlBuilder

/**
 * The answer form of an authorization on its details screen, laid out each time the publication is shown: its
 * options as radio buttons (tag IdGesAcaOpc, the one already answered checked), the relative who confirms (the
 * screen's relatives adapter, SpinnerSelectListener kind 10), the answer's files (those signed and those attached
 * now, the screen's attachment adapter), and the attach (PublicationDetailsClickListener 4) and send (5, the answer
 * form) cards. Only a family answers; other publications and people keep the form hidden.
 *
 * The relatives come from the screen's CoursesApi client (ServiceContainer.settings): postCourseMaterials with a
 * ResponsibleHeader answers the ResponsibleItem rows (IdPerEnc, TipPer, VinInt, Desc) that ResponseHandler kind 28
 * unwraps. The code names no path for it; the one path of the program that answers those rows, for a person and a
 * person type, is /GenericoMobile/PersonasResponsablesxTipoListarCombo (asked with ParentsHeader, TipPer
 * "_FAMILIA", by the COVID declaration), so the family's relatives are asked there.
 */
object AuthorizationAnswerForm {

    @JvmStatic
    fun show(details: PublicationDetails, publication: PublicationsDetails) {
        val form = details.contentBinding!!.commentBinding
        if (!"_AUTORIZACIONES".equals(publication.tipGes, ignoreCase = true)
            || !"_FAMILIA".equals(AppHelpers.getRol(details), ignoreCase = true)) {
            form.root.visibility = View.GONE
            return
        }
        val answered = publication.optionRes?.idGesAcaOpc
        form.radioGroupOptions.removeAllViews()
        for (option in publication.options.orEmpty()) {
            val button = RadioButton(details)
            button.id = View.generateViewId()
            button.text = option.option
            button.tag = option.idGesAcaOpc
            form.radioGroupOptions.addView(button)
            button.isChecked = option.idGesAcaOpc == answered
        }
        form.responsibleSpinner.adapter = details.listAdapter
        form.responsibleSpinner.onItemSelectedListener = SpinnerSelectListener(details, 10)
        // The files already signed for the child are listed with those attached now, each to download or remove.
        details.items!!.addAll(publication.filesAuth)
        form.filesList.layoutManager = LinearLayoutManager(details)
        form.filesList.adapter = details.attachmentAdapter
        form.attachCard.setOnClickListener(PublicationDetailsClickListener(details, 4))
        form.sendCard.setOnClickListener(PublicationDetailsClickListener(details, 5))
        form.root.visibility = View.VISIBLE
        loadRelatives(details, publication)
    }

    /** Fills the relatives' spinner and selects the one who already answered for the child (PublicationDetailsTask 1). */
    private fun loadRelatives(details: PublicationDetails, publication: PublicationsDetails) {
        val preferences = UserPreferences(details)
        val url = UrlBuilder.buildUrl(preferences, StringBuilder(), "/GenericoMobile/PersonasResponsablesxTipoListarCombo")
        val header = ResponsibleHeader(preferences.peopleId, preferences.token, preferences.peopleId, "_FAMILIA")
        details.presenter!!.services().settings.postCourseMaterials(url, header)
            .flatMap { ResponseHandler(28).apply(it) as Observable<*> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ relatives ->
                details.attachments!!.clear()
                @Suppress("UNCHECKED_CAST")
                details.attachments!!.addAll(relatives as List<Any>)
                details.listAdapter!!.notifyDataSetChanged()
                details.pendingPath = publication.getIdResCon(details.childId)
                PublicationDetailsTask(details, 1).run()
            }, { e -> details.showError(e.message) })
    }
}
