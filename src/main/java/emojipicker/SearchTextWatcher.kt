/*
 * Reacts to edits in a text field in one of three ways, chosen by mode. Mode 0 cancels any pending
 * search on its AssistanceCardListener target after each edit and schedules a new one 300 ms
 * later. Mode 1 posts a document-number lookup once the trimmed text is longer than five
 * characters. Every other mode, including the 2 set by the second constructor, filters the school
 * list of a LoginKinderName into a ContentAdapter. What target and source must be depends on mode,
 * and the casts throw if they don't match.
 */
package emojipicker

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.adapters2.ContentAdapter
import app.auth.DispatchRunnable
import app.ui4.CommonUtils
import app.core3.ApiClient
import app.dashboard.listeners.ForwardingCallback
import app.dispatch5.TaggedCallback
import app.network.callbacks.ResponseMapper
import app.network.callbacks.rxMapper
import urls.UrlBuilder
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import pe.telbevio.login.LoginKinderName
import pe.telbevio.modules.http.header.SearchDocHeader
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.tools.constructors.School

class SearchTextWatcher : TextWatcher {

    @JvmField
    val mode: Int
    /**
     * Expected types by mode: 0 takes an AssistanceCardListener target and a ContentAdapter
     * source; 1 takes a LeavingSchoolManager and a Ref.ObjectRef holding a DocumentIdType; others
     * take a ContentAdapter and a LoginKinderName.
     */
    @JvmField
    val target: Any?
    @JvmField
    val source: Any?

    constructor(mode: Int, target: Any?, source: Any?) {
        this.mode = mode
        this.target = target
        this.source = source
    }

    /**
     * Here the first argument becomes source and the second target, the reverse of the general
     * constructor's order.
     */
    constructor(loginKinderName: LoginKinderName, adapter: ContentAdapter) {
        this.mode = 2
        this.source = loginKinderName
        this.target = adapter
    }

    private fun handleEditable(editable: Editable) {
    }

    private fun handleEditableAfter(editable: Editable) {
    }

    private fun handleTextBefore(start: Int, before: Int, count: Int, text: CharSequence) {
    }

    private fun handleTextBeforeFilter(start: Int, before: Int, count: Int, text: CharSequence) {
    }

    private fun handleTextChange(start: Int, before: Int, count: Int, text: CharSequence) {
    }

    private fun handleTextChangeFilter(start: Int, before: Int, count: Int, text: CharSequence) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (mode != 0) {
            return
        }
        val text = editable!!.toString()
        val host = target as AssistanceCardListener
        val future = host.pendingTask
        // Cancelling the earlier future with interruption and emptying the handler's queue leaves
        // only the newest text able to trigger a search.
        if (future != null) {
            future.cancel(true)
        }
        host.handler.removeCallbacksAndMessages(null)
        // Debounce: the search runs only after typing pauses for 300 ms.
        val task = DispatchRunnable(host, text, source as ContentAdapter, 18)
        var unit = TimeUnit.MILLISECONDS
        // The future is stored so the next edit can cancel it. For example, three letters typed
        // 100 ms apart leave only the third letter's task, which runs 300 ms after it.
        host.pendingTask = host.scheduler.schedule(task, 300L, unit)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val currentMode = mode
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
            }
            1 -> {
                // The trimmed length must be at least 6, but the request sends the untrimmed text
                // as the document number.
                val length = text?.toString()?.trim()?.length ?: 0
                if (length > 5) {
                    val manager = target as LeavingSchoolManager
                    if (manager.flag) {
                        // The document type is read from the shared reference on each change, so
                        // the latest selection is used; a null type sends an empty id.
                        val documentType = (source as Ref.ObjectRef<*>).element as DocumentIdType?
                        val emptyToken = ""
                        val idTipDocIde = documentType?.idTipDocIde ?: ""
                        val documentNumber = text?.toString() ?: ""
                        val progress = manager.progress
                        // The progress dialog is shown only if it isn't already up, so repeated
                        // keystrokes don't show it again.
                        if (!progress.isShowing) {
                            progress.show()
                        }
                        val controller = manager.controller
                        val applicationContext = manager.applicationContext
                        val student = manager.student
                        val idAluCicLec = student?.idAluCicLec ?: ""
                        val callback = TaggedCallback(manager, 1)
                        val sharedPreferences = applicationContext.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
                        val builder = StringBuilder()
                        var baseUrl = "https://google.com/"
                        if (sharedPreferences != null) {
                            val schoolUrl = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) CommonUtils.getTrimmedPref(sharedPreferences, "urlSchool", "https://google.com/") else "https://google.com/"
                            // The stored school URL replaces the default base only when longer
                            // than one character, and gets a trailing slash when
                            // endsWithIgnoreCase reports none, so the endpoint path joins onto it.
                            if (schoolUrl.length > 1) {
                                baseUrl = if (!CommonUtils.endsWithIgnoreCase(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
                            }
                        }
                        val url = UrlBuilder.build(builder, baseUrl, "/RecojoAlumno/Buscar_x_Documento")
                        var service = ApiClient.getConfigService(applicationContext)
                        // User id and token come from preferences, or are empty without them,
                        // followed by the document type id, the typed number and the student's
                        // idAluCicLec.
                        val header = SearchDocHeader(
                            if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", ""),
                            if (sharedPreferences != null) sharedPreferences.getString("token", "") else emptyToken,
                            idTipDocIde,
                            documentNumber,
                            idAluCicLec
                        )
                        // The request runs on the IO scheduler, and its mapped result is delivered
                        // on the main thread to the TaggedCallback through the observer.
                        val observable = service.postStudentOnline(url, header)
                                .concatMap(rxMapper(ResponseMapper(23)))
                                .subscribeOn(Schedulers.io())
                                .observeOn(
                                        AndroidSchedulers.mainThread())
                        val observer = ForwardingCallback(callback, 7)
                        observable.subscribe(observer)
                        controller.data = observer
                    }
                }
            }
            else -> {
                // Queries of one or two characters leave the list untouched; longer ones clear it
                // and rebuild it from the matches.
                if (text!!.length > 2) {
                    val adapter = target as ContentAdapter
                    (adapter.items as ArrayList<*>).clear()
                    adapter.notifyDataSetChanged()
                    for (school in (source as LoginKinderName).schoolItems as ArrayList<School>) {
                        val tag = (school.tag ?: "").lowercase(Locale.getDefault())
                        val name = school.name.lowercase(Locale.getDefault())
                        val query = text.toString().lowercase(Locale.getDefault())
                        // A school matches when its tag or name contains the query,
                        // case-insensitively under the default locale, with a null tag counted as
                        // empty. For example, query "san" matches the name "San Luis".
                        if (!tag.contains(query) && !name.contains(query)) {
                            continue
                        }
                        val items = adapter.items as ArrayList<School>
                        items.add(school)
                        // Each match is reported as an insertion at the end, following the full
                        // reset above.
                        adapter.notifyItemInserted(items.size - 1)
                    }
                }
            }
        }
    }
}
