/*
 * Hands the results of asynchronous requests to many different screens through one observer, and
 * the integer kind picks both the type that target is cast to and the handling applied. In onNext,
 * onError and onComplete, each kind casts target to the same type, so one instance serves a single
 * screen, and a kind paired with the wrong target fails with a ClassCastException at its first
 * callback. onNext fills lists, bindings or flags on the target and refreshes its adapters, and
 * onError hides loading indicators and shows or logs a message. onComplete does the work that
 * needs every emitted item, such as building one publication tab per group for kind 17. Kinds 16
 * and 17 receive one item per onNext call, so their screens depend on the order onNext, then
 * onComplete.
 */
package app.attendance

import observers.BaseObserver
import format.DateFormatter
import sorting.ListSorter
import callbacks.MultiCallback
import app.calendar2.EmojiCallbackHolder
import urls.UrlBuilder
import errors.AppException
import app.network.rx.ResponseException
import app.roster.RosterRecord
import app.adapter.HexUtils
import app.adapter3.AttentionListAdapter
import app.adapter3.AttentionListLoader
import app.adapters.ClickHandler
import app.adapters2.CasController
import app.api.response.ValidationRecord
import app.academic.TrimesterGradeDetail
import app.calendar3.AcademicFragment
import app.calendar3.ChildProfileFragment
import app.core.TaggedHolder
import app.dispatch3.ConDesPresenter
import app.enrollment.BarcodeHandler
import app.grades.ProjectNoteInfo
import app.helper.AppHelper
import app.network.callbacks.ApiRequests
import app.psychology.ui.CategoryFilesCallback
import app.psychology.ui.CategoryListCallback
import app.recover.RecoverPasswordTask
import app.school.forms.AttentionDetail
import app.assistance2.ConfigAssistance
import app.courses.notebook.NotebookFragment
import app.ui.workshop.WorkshopListFragment
import app.ui3.ListBinding
import app.ui4.CommonUtils
import app.citation.ui.CitationListFragment
import academic.ExpedientResult
import academic.TypeCategory
import academic.ItemSet
import academic.AcademicExpedientBase
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.todkars.shimmer.ShimmerRecyclerView
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.chat.ChatInfoFam
import pe.telbevio.modules.courses.student.details.myClass.publicationsMyClass.PublicationsMyClassActivity
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.http.request.expedients.Dir
import pe.telbevio.modules.matricula.talleres.WorkshopDetails
import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo
import pe.telbevio.modules.medicine.triaje.adm.SearchStudentTriageAttention
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter
import pe.telbevio.modules.recoverPasswordNextLogin.RecoverPasswordNextLogInActivity
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.courses.Course
import pe.telbevio.tools.constructors.courses.MyClass
import pe.telbevio.tools.constructors.courses.MyClassPublication
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import publication.PublicationListFragment
import pe.telbevio.R

/**
 * target is stored as Any and cast again inside every callback branch, while kind is a val fixed
 * at construction, so a given instance takes the same branch number in all three callbacks for its
 * whole life.
 */
class SwitchObserver(val target: Any, val kind: Int) : BaseObserver() {

    /**
     * Each branch casts _param to the payload type expected for its kind before touching the
     * target; any kind not listed below, such as 29 or a negative number, reaches the final else
     * and must then carry an Int.
     */
    override fun onNext(_param: Any?) {
        when (kind) {
            0 -> {
                val response = _param as ConfigAssistance
                val controller = target as AttendanceFragment
                // Five configuration values are copied onto the fragment first, and the progress
                // dialog is dismissed only after all of them are assigned.
                controller.configValue = response.typeCode
                controller.configFlag = response.validateAssistance()
                controller.extraConfigFlag = response.validateAssistanceAdm()
                controller.extraConfigValue = response.getShowPopUpPosition()
                controller.isSending = response.isShowSound()
                controller.progressDialog.dismiss()
            }
            1 -> {
                // The cast to List<Nothing> checks only that _param is a List; element types are
                // not verified here and are only met when the receiving list or adapter uses them.
                val detailsList = _param as List<Nothing>
                val controller = (target as ConDesPresenter).view as WorkshopDetails
                // Clearing before addAll makes each emission replace the previous rows instead of
                // appending to them, so a repeated emission does not duplicate entries.
                controller.items.clear()
                controller.items.addAll(detailsList)
                controller.itemAdapter.notifyDataSetChanged()
            }
            2 -> {
                val students = _param as List<Nothing>
                val controller = target as ListGradeSectionAssistanceManual
                controller.students.clear()
                controller.students.addAll(students)
                controller.adapterStudent.notifyDataSetChanged()
                controller.setLoadingVisible(false)
            }
            3 -> {
                val config = _param as ConfigResponse
                val adapter = (target as WorkshopListFragment).adapter
                // readOnly is taken from the config response and the whole adapter is redrawn, so
                // every row already bound picks up the new value.
                adapter.readOnly = config.lockRegisterTallerLastEnding()
                adapter.notifyDataSetChanged()
            }
            4 -> {
                val detail = _param as ProjectNoteInfo
                // cas may be null; in that case the emitted detail is discarded and no adapter is
                // notified.
                val logChild = (target as CasController).cas
                if (logChild != null) {
                    // Sorting selectedItems in place on every emission relies on Period being
                    // comparable, and it fixes which index counts as first, second, third or
                    // fourth when the buckets below are chosen.
                    Collections.sort(logChild.selectedItems as MutableList<Period>)
                    // The number of selected periods decides how many buckets exist. For example,
                    // with sorted periods whose getPeriod values are "1" and "2", a detail whose
                    // getIdPeriod is "2" goes to secondPeriodItems, and one with "5" matches
                    // neither and is added nowhere.
                    if (logChild.selectedItems.size == 2) {
                        if (detail.getIdPeriod() == (logChild.selectedItems[0] as Period).getPeriod()) {
                            logChild.firstPeriodItems.add(detail)
                        } else if (detail.getIdPeriod() == (logChild.selectedItems[1] as Period).getPeriod()) {
                            logChild.secondPeriodItems.add(detail)
                        }
                    } else if (logChild.selectedItems.size == 3) {
                        if (detail.getIdPeriod() == (logChild.selectedItems[0] as Period).getPeriod()) {
                            logChild.firstPeriodItems.add(detail)
                        } else if (detail.getIdPeriod() == (logChild.selectedItems[1] as Period).getPeriod()) {
                            logChild.secondPeriodItems.add(detail)
                        } else if (detail.getIdPeriod() == (logChild.selectedItems[2] as Period).getPeriod()) {
                            logChild.thirdPeriodItems.add(detail)
                        }
                    } else if (logChild.selectedItems.size == 4) {
                        if (detail.getIdPeriod() == (logChild.selectedItems[0] as Period).getPeriod()) {
                            logChild.firstPeriodItems.add(detail)
                        }
                        if (detail.getIdPeriod() == (logChild.selectedItems[1] as Period).getPeriod()) {
                            logChild.secondPeriodItems.add(detail)
                        } else if (detail.getIdPeriod() == (logChild.selectedItems[2] as Period).getPeriod()) {
                            logChild.thirdPeriodItems.add(detail)
                        } else if (detail.getIdPeriod() == (logChild.selectedItems[3] as Period).getPeriod()) {
                            logChild.fourthPeriodItems.add(detail)
                        }
                    }
                    // The adapter is notified for any non-null cas, including selections of one or
                    // five or more periods, where no bucket receives the detail.
                    logChild.adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val notifList = _param as List<Nothing>
                // The host is cast to ListBinding to reach the swipe layout, list and header that
                // belong to the loader.
                val controller = target as AttentionListLoader
                val parent = controller.host as ListBinding
                // The pull-to-refresh spinner is stopped only when it is running, so a plain load
                // without a swipe is unaffected.
                if (parent.swipeLayout.isRefreshing) parent.swipeLayout.setRefreshing(false)
                // New items are appended to those already held rather than replacing them, and
                // then ListSorter re-sorts the whole list so rows from earlier and current
                // emissions share one order.
                controller.items.addAll(notifList)
                ListSorter.sort(controller.items)
                (controller.adapter as AttentionListAdapter).notifyDataSetChanged()
                // An empty emission sets loadPending to false, while a non-empty one leaves the
                // flag as it was.
                if (notifList.isEmpty()) controller.loadPending = false
                if (parent.listView.isShimmerShowing) parent.listView.hideShimmer()
            }
            6 -> {
                val moduleList = _param as AttentionDetail
                val controller = target as AttentionAdmDetails
                val b = controller.binding
                b.tvTreatment.setVisibility(View.VISIBLE)
                b.placeholderView.setVisibility(View.GONE)
                // parseDate can return null for a getFec value it cannot read; the date label then
                // keeps whatever text it had.
                val parsedDate: Date? = AppHelper.parseDate(moduleList.getFec())
                if (parsedDate != null) {
                    // The pattern shows day, month, year and a 12-hour clock with seconds and an
                    // AM/PM marker, formatted with the "es" and "PE" arguments.
                    b.tvDate.setText(DateFormatter.format("es", "PE", parsedDate, "dd/MM/yyyy hh:mm:ss a"))
                }
                if (moduleList.getFileDetails().isNotEmpty()) {
                    // One archive_item row is inflated for each file entry and appended to
                    // filesContainer with its own click handler.
                    for (module in moduleList.getFileDetails()) {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val view = View.inflate(controller, R.layout.archive_item, null)
                        val tvName = view.findViewById<TextView>(R.id.tvName)
                        val tvExtension = view.findViewById<TextView>(R.id.tvExtension)
                        val imgFile = view.findViewById<ImageView>(R.id.imgFile)
                        imgFile.setVisibility(View.GONE)
                        // The row has not been laid out at this point, so getWidth on the freshly
                        // hidden image returns 0 and the right padding works out to 8 pixels.
                        tvName.setPadding(0, 0, imgFile.getWidth() + 8, 0)
                        val moduleName = module.getNom()
                        var substr: Array<String>
                        // The name is split on literal dots by hand, in the manner of a regex
                        // split. "informe.final.pdf" yields ["informe", "final", "pdf"], and a
                        // name with no dot yields a one-element array that holds the whole name.
                        val pattern = Pattern.compile("\\.")
                        val regex = pattern
                        val matcher: Matcher = regex.matcher(moduleName)
                        var next = matcher.find()
                        if (!next) {
                            substr = arrayOf(moduleName.toString())
                        } else {
                            val r = ArrayList<String>(10)
                            var startmacro = 0
                            // Each pass takes the text between the end of the previous dot and the
                            // start of the current one; the tail after the last dot is added after
                            // the loop, so "a." gives ["a", ""].
                            do {
                                r.add(moduleName.subSequence(startmacro, matcher.start()).toString())
                                startmacro = matcher.end()
                            } while (matcher.find())
                            r.add(moduleName.subSequence(startmacro, moduleName.length).toString())
                            substr = r.toTypedArray()
                        }

                        // Drop trailing empty parts of the split name
                        val parts: Array<String> = run inner@{
                            // Scanning from the end finds the last non-empty part and keeps
                            // everything up to it. ["a", ""] becomes ["a"], and a name made only
                            // of dots, such as "..", becomes an empty array.
                            if (substr.isNotEmpty()) {
                                for (li in substr.indices.reversed()) {
                                    if (substr[li].length != 0)
                                        return@inner substr.asList().take(li + 1).toTypedArray()
                                }
                            }
                            emptyArray<String>()
                        }
                        // An extension is shown only when more than one part survives.
                        // "pdf.report.docx" shows "docx", while "a." and "readme" both show "?".
                        if (parts.size > 1) {
                            tvExtension.setText(parts[parts.size - 1])
                        } else {
                            tvExtension.setText("?")
                        }
                        // The label is the lowercased name followed by getPes in parentheses, so a
                        // name "Informe.PDF" with getPes "20" becomes "informe.pdf (20)".
                        val objectLabel = module.getNom().lowercase(Locale.getDefault()) + " (" + module.getPes() + ")"
                        tvName.setText(objectLabel)
                        // The 8-pixel top margin separates rows stacked in the container.
                        params.setMargins(0, 8, 0, 0)
                        view.setLayoutParams(params)
                        // The click handler receives the number 19, the controller and this file
                        // entry.
                        view.setOnClickListener(ClickHandler(19, controller, module))
                        b.filesContainer.addView(view)
                    }
                }
                b.tvReasonLabel.setText("Motivo de atención")
                val motivoText = moduleList.getMot()
                // For this field and the four below it, null or empty text is shown as "-", so no
                // label is left blank.
                b.tvReason.setText(if (motivoText == null || motivoText.length == 0) "-" else moduleList.getMot())
                b.tvSymptomsLabel.setText("Síntomas")
                val sintText = moduleList.getSint()
                b.tvSymptoms.setText(if (sintText == null || sintText.length == 0) "-" else moduleList.getSint())
                b.tvDiagnosisLabel.setText("Diagnóstco")
                val diagText = moduleList.getDiag()
                b.tvDiagnosis.setText(if (diagText == null || diagText.length == 0) "-" else moduleList.getDiag())
                b.tvTreatmentLabel.setText("Tratamientos")
                val tratText = moduleList.getTrat()
                b.tvTreatment.setText(if (tratText == null || tratText.length == 0) "-" else moduleList.getTrat())
                b.tvObservationsLabel.setText("Observaciones")
                val obsText = moduleList.getObs()
                b.tvObservations.setText(if (obsText == null || obsText.length == 0) "-" else moduleList.getObs())
                b.tvAttendedBy.setText(moduleList.getAtePor())
                b.tvAttendedByLabel.setText("Atendido por")
                // An empty getIdAte or the value "0" is treated as having no attendant. In both
                // outcomes the loading view is hidden, and exactly one of noAttendantView and
                // attendantView becomes visible.
                if (moduleList.getIdAte().length == 0 || moduleList.getIdAte() == "0") {
                    b.noAttendantView.setVisibility(View.VISIBLE)
                    b.attendantView.setVisibility(View.GONE)
                    b.loadingView.setVisibility(View.GONE)
                } else {
                    b.noAttendantView.setVisibility(View.GONE)
                    b.attendantView.setVisibility(View.VISIBLE)
                    b.loadingView.setVisibility(View.GONE)
                }
            }
            7 -> {
                val dataList = _param as List<Nothing>
                val controller = target as AttentionListFilter
                // The filtered results replace the old ones and are then sorted, unlike kinds 5
                // and 12, which append.
                controller.items.clear()
                controller.items.addAll(dataList)
                ListSorter.sort(controller.items)
                controller.adapter.notifyDataSetChanged()
                if (controller.binding.resultList.isShimmerShowing) controller.binding.resultList.hideShimmer()
            }
            8 -> {
                val controller = target as AttentionLoadQRInfo
                if (controller.progress.isShowing) controller.progress.dismiss()
                // -1 is the value of Activity.RESULT_OK, and the activity returns its own intent
                // as the result data before finishing. _param is not read for this kind.
                controller.setResult(-1, controller.getIntent())
                controller.finish()
            }
            9 -> {
                val students = _param as List<Nothing>
                val controller = target as SearchStudentTriageAttention
                controller.students.clear()
                controller.students.addAll(students)
                controller.adapter.notifyDataSetChanged()
                val rv = controller.binding.studentList as ShimmerRecyclerView
                if (rv.isShimmerShowing) rv.hideShimmer()
                // An empty result hides the list and shows the empty view; any other result does
                // the reverse, so exactly one of the two is visible.
                if (students.isEmpty()) {
                    controller.binding.studentList.setVisibility(View.GONE)
                    controller.binding.emptyView.setVisibility(View.VISIBLE)
                } else {
                    controller.binding.studentList.setVisibility(View.VISIBLE)
                    controller.binding.emptyView.setVisibility(View.GONE)
                }
            }
            10 -> {
                val d = _param as TrimesterGradeDetail
                val controller = target as TriageAdmDetails
                controller.binding.imgLoading.setVisibility(View.GONE)
                // An idTri of "0" reveals the no-triage card and any other value reveals the
                // triage card; the comparison is exact string equality.
                if (d.idTri == "0") {
                    controller.binding.cardNoTriage.setVisibility(View.VISIBLE)
                } else {
                    controller.binding.cardTriage.setVisibility(View.VISIBLE)
                }
                // A null grade or section is treated as empty text, so the join below never
                // receives null.
                var grav = d.gra ?: ""
                val sec = d.sec ?: ""
                // The section is joined to the grade between single quotes only when
                // CommonUtils.trimmedLength reports a non-zero length for it.
                if (CommonUtils.trimmedLength(sec) != 0) {
                    grav = DateFormatter.join(grav, " '", sec, "'")
                }
                // The severity type is trimmed, then underscores become spaces and each pair of
                // spaces becomes one, so "X__Y" yields "Gravedad X Y".
                val gravColor = "Gravedad " +
                    (d.tipGra ?: "").trim().toString().replace("_", " ").replace("  ", " ")
                val atePor = "Atendido por " + (d.atePor ?: "")
                val feceIn = d.fec ?: ""
                val dateP = AppHelper.parseDate(feceIn)
                var fecha = ""
                if (dateP != null) {
                    // When the date parses, the 12-hour text comes from DateFormatter and the
                    // AM/PM marker from AppHelper.formatDate with Locale.US, joined with a space.
                    // When parsing fails, fecha stays empty.
                    fecha = UrlBuilder.join(
                        DateFormatter.format("es", "PE", dateP, "dd 'de' MMMM 'del' yyyy 'a las' hh:mm"), " ",
                        AppHelper.formatDate("a", dateP, Locale.US)
                    )
                }
                // A null ref counts as not remote, and reference is reset to empty on every
                // emission, so no value is carried over from an earlier triage.
                controller.isRemote = d.ref ?: false
                controller.reference = ""
                controller.notes = d.alu ?: ""
                controller.resource = grav
                controller.attention = d.mot ?: ""
                controller.priority = d.idPer ?: ""
                // The text views show the same values just stored on the controller, apart from
                // the student name, which is set as received, possibly null.
                controller.binding.tvStudent.setText(d.alu)
                controller.binding.tvGrade.setText(grav)
                controller.binding.tvSeverity.setText(gravColor)
                controller.binding.tvReason.setText(d.mot ?: "")
                controller.binding.tvAttendedBy.setText(atePor)
                controller.binding.tvDate.setText(fecha)
                // The action card is hidden for the "_FAMILIA" role or when ref is true. Comparing
                // d.ref with == true treats a null ref as false, so the card then stays visible
                // for other roles.
                controller.binding.cardActions.setVisibility(if (controller.pd.getRole() == "_FAMILIA" || d.ref == true) View.GONE else View.VISIBLE)
            }
            11 -> {
                val items = _param as List<Nothing>
                val controller = target as TriageListFilter
                controller.items.clear()
                controller.items.addAll(items)
                ListSorter.sort(controller.items)
                controller.adapter.notifyDataSetChanged()
                val rv = controller.binding.resultList
                if (rv.isShimmerShowing) rv.hideShimmer()
            }
            12 -> {
                // Handled the same way as kind 5: it appends, re-sorts, stops refresh and shimmer,
                // and clears loadPending on an empty emission.
                val notifList = _param as List<Nothing>
                val controller = target as AttentionListLoader
                val parent = controller.host as ListBinding
                if (parent.swipeLayout.isRefreshing) parent.swipeLayout.setRefreshing(false)
                controller.items.addAll(notifList)
                ListSorter.sort(controller.items)
                (controller.adapter as AttentionListAdapter).notifyDataSetChanged()
                if (notifList.isEmpty()) controller.loadPending = false
                if (parent.listView.isShimmerShowing) parent.listView.hideShimmer()
            }
            13 -> {
                val response = _param as ConfigResponse
                val controller = target as ChatDetails
                // The role is compared case-insensitively against three values. For "_FAMILIA",
                // "_PROFESOR" or "_ALUMNO", showAttachIcon receives the role itself, and any other
                // role passes the session description instead.
                if (!controller.session.getRole().equals("_FAMILIA", ignoreCase = true) &&
                    !controller.session.getRole().equals("_PROFESOR", ignoreCase = true) &&
                    !controller.session.getRole().equals("_ALUMNO", ignoreCase = true)) {
                    controller.binding.imgAttach.setVisibility(if (response.showAttachIcon(controller.session.getDescription())) View.VISIBLE else View.GONE)
                } else {
                    controller.binding.imgAttach.setVisibility(if (response.showAttachIcon(controller.session.getRole())) View.VISIBLE else View.GONE)
                }
                // The progress dialog is dismissed only after the icon visibility is decided.
                if (controller.progressDialog.isShowing) controller.progressDialog.dismiss()
            }
            14 -> {
                val meetings = _param as List<RosterRecord>
                val controller = target as ChatInfoFam
                // All three lists are cleared first so this emission fully replaces their
                // contents.
                controller.secondaryItems.clear()
                controller.tertiaryItems.clear()
                controller.primaryItems.clear()
                // Each record goes to at most one list by exact match on getTip. "_MADRE" and
                // "_PADRE" both go to secondaryItems, "_APODERADO" goes to tertiaryItems,
                // "_ALUMNO" goes to primaryItems, and any other value, including a different case,
                // is dropped.
                for (meeting in meetings) {
                    when {
                        meeting.getTip() == "_MADRE"     -> controller.secondaryItems.add(meeting)
                        meeting.getTip() == "_PADRE"     -> controller.secondaryItems.add(meeting)
                        meeting.getTip() == "_APODERADO" -> controller.tertiaryItems.add(meeting)
                        meeting.getTip() == "_ALUMNO"    -> controller.primaryItems.add(meeting)
                    }
                }
                // Each of the three adapters is notified so all sections redraw, including ones
                // that were emptied.
                controller.tertiaryAdapter.notifyDataSetChanged()
                controller.primaryAdapter.notifyDataSetChanged()
                controller.secondaryAdapter.notifyDataSetChanged()
            }
            15 -> {
                val children = _param as List<Nothing>
                val controller = target as CitationListFragment
                // Each emission replaces childItems, which onComplete later checks to decide
                // between the empty message and showing the view.
                controller.childItems.clear()
                controller.childItems.addAll(children)
                controller.spinnerAdapter.notifyDataSetChanged()
            }
            16 -> {
                val item = _param as MyClass
                ((target as TaggedHolder).first as NotebookFragment?)?.let {
                    Log.d("MyClassFragment", "updateData: " + item.getTitle())
                    it.items.add(item)
                    it.adapter.notifyItemInserted(it.items.size - 1)
                }
            }
            17 -> {
                val sync = _param as MyClassPublication
                ((target as TaggedHolder).first as PublicationsMyClassActivity?)?.let {
                    // Publications are grouped in cache by getTipGes. An existing list for that
                    // key is extended, otherwise a new list is created, and nothing reaches the
                    // screen until onComplete builds the tabs.
                    val list = if (it.cache.containsKey(sync.getTipGes())) {
                        it.cache.get(sync.getTipGes()) as MutableList<MyClassPublication>
                    } else {
                        ArrayList<MyClassPublication>()
                    }
                    list.add(sync)
                    // put is what stores a newly created list; for an existing key it stores the
                    // same list that get returned.
                    it.cache.put(sync.getTipGes(), list)
                }
            }
            18 -> {
                val controller = target as RecoverPasswordNextLogInActivity
                if (controller.progress.isShowing) controller.progress.dismiss()
                RecoverPasswordNextLogInActivity.hideKeyboard(controller, controller.binding.root)
                controller.showSuccessMessage(controller.binding.root, "Se restauró la contraseña correctamente")
                // RecoverPasswordTask, given the controller and 1, is posted to the main looper
                // and runs one second after the success message is shown.
                Handler(Looper.getMainLooper()).postDelayed(RecoverPasswordTask(controller, 1), 1000)
            }
            // Kinds 19 to 26 only forward the payload to a callback's onResult with null as the
            // second argument. Kinds 19, 23 and 24 all target BarcodeHandler, each with a
            // different payload type.
            19 -> {
                (target as BarcodeHandler).onResult(_param as AcademicExpedientBase, null)
            }
            20 -> {
                (target as MultiCallback).onResult(_param as Boolean, null)
            }
            21 -> {
                (target as CategoryListCallback).onResult(_param as ExpedientResult, null)
            }
            22 -> {
                (target as CategoryFilesCallback).onResult(_param as Dir, null)
            }
            23 -> {
                (target as BarcodeHandler).onResult(_param as TypeCategory, null)
            }
            24 -> {
                (target as BarcodeHandler).onResult(_param as ItemSet, null)
            }
            25 -> {
                // The URL is logged under the "url zip" tag before it is handed on.
                val zipUrl = _param as String
                Log.i("url zip", zipUrl)
                (target as EmojiCallbackHolder).onResult(zipUrl, null)
            }
            26 -> {
                (target as MultiCallback).onResult(_param as Boolean, null)
            }
            27 -> { // Each validation key toggles one section of the child detail screen
                val child = target as ChildDetailActivity
                for (record in _param as List<ValidationRecord>) {
                    // A section is enabled only by the exact string "True". Values such as "true",
                    // "1" or null disable it, and keys not listed here leave their flag untouched.
                    when (record.getMot()) {
                        "DETALLE_ALUMNO_COMPORTAMIENTO"          -> child.showBehavior = record.getVal() == "True"
                        "DETALLE_ALUMNO_EXPEDIENTE_ACADEMICO"   -> child.showAcademicRecord = record.getVal() == "True"
                        "DETALLE_ALUMNO_COMENTARIO"              -> child.showComments = record.getVal() == "True"
                        "DETALLE_ALUMNO_DATOSPERSONALES"         -> child.showPersonalData = record.getVal() == "True"
                        "DETALLE_ALUMNO_EXPEDIENTE_PSICOLOGICO"  -> child.showPsychologicalRecord = record.getVal() == "True"
                        "DETALLE_ALUMNO_PROFESOR"                -> child.showTeachers = record.getVal() == "True"
                        "DETALLE_ALUMNO_CALENDARIO"              -> child.showCalendar = record.getVal() == "True"
                        "DETALLE_ALUMNO_LIBRETA"                 -> child.showReportCard = record.getVal() == "True"
                        "DETALLE_ALUMNO_ASISTENCIA"              -> child.showAttendance = record.getVal() == "True"
                        "DETALLE_ALUMNO_SALUD"                   -> child.showHealth = record.getVal() == "True"
                    }
                }
                // setupTabsDesing runs once, after the loop has applied every record, and the
                // dialog is closed after that.
                child.setupTabsDesing()
                if (child.progressDialog.isShowing) child.progressDialog.dismiss()
            }
            28 -> {
                // Only a payload of 0 dismisses the dialog; any other Int leaves it showing.
                if (_param as Int == 0) (target as ChildProfileFragment).progressDialog.dismiss()
            }
            else -> {
                // Catches every kind not matched above, casting target to AcademicFragment and
                // _param to Int.
                if (_param as Int == 0) (target as AcademicFragment).progressDialog.dismiss()
            }
        }
    }

    /**
     * Each branch undoes the loading state that the matching onNext branch would have cleared,
     * then reports the failure. Kinds 19 to 26 instead log it and pass the same throwable to the
     * callback's onError.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val controller = target as AttendanceFragment

                // The dialog is dismissed before the error is inspected, so it closes whatever the
                // error type is.
                controller.progressDialog.dismiss()
                e.printStackTrace()
                // HTTP 401 logs the user out through ApiRequests, 404 and every other HTTP code
                // show fixed texts, a Resources.NotFoundException shows its own message, and
                // anything else shows a generic connection text.
                if (e is ResponseException) {
                    val code = e.code
                    if (code == 401) {
                        ApiRequests.logout(controller.requireActivity())
                    } else if (code == 404) {
                        controller.showMessage(controller.binding.root, "No se pudo conectar con el servidor")
                    } else {
                        controller.showMessage(controller.binding.root, "Error al obtener los datos.")
                    }
                } else if (e is Resources.NotFoundException) {
                    controller.showMessage(controller.binding.root, e.message)
                } else {
                    controller.showMessage(controller.binding.root, "No se puede conectar con el servidor. Inténtelo de nuevo mas tarde.")
                }
            }
            1 -> {
                // The failure is logged with the tag "WorkShopDetailsPresente" before the view is
                // touched.
                UrlBuilder.logThrowable(e, StringBuilder(), "", "WorkShopDetailsPresente")
                val controller = (target as ConDesPresenter).view as WorkshopDetails
                // For an HTTP failure the generic error is shown first and the status code only
                // adds a log line; 401 alone also calls showNoWorkshops.
                if (e is ResponseException) {
                    val httpException = e
                    controller.showError("Error en cargar los datos.")
                    val statusCode = httpException.code
                    if (statusCode == 400) {
                        Log.d("WorkShopDetailsPresente", "onError: BAD REQUEST")
                    } else if (statusCode == 401) {
                        Log.d("WorkShopDetailsPresente", "onError: NOT AUTHORIZED")
                        controller.showNoWorkshops()
                    } else if (statusCode == 403) {
                        Log.d("WorkShopDetailsPresente", "onError: FORBIDDEN")
                    } else if (statusCode == 404) {
                        Log.d("WorkShopDetailsPresente", "onError: NOT FOUND")
                    } else if (statusCode == 500) {
                        Log.d("WorkShopDetailsPresente", "onError: INTERNAL SERVER ERROR")
                    } else if (statusCode == 502) {
                        Log.d("WorkShopDetailsPresente", "onError: BAD GATEWAY")
                    }
                } else if (e is AppException) {
                    // An AppException shows its own message; any other throwable falls back to the
                    // generic text.
                    controller.showError(e.message)
                } else {
                    controller.showError("Error en cargar los datos.")
                }
            }
            2 -> {
                // Only the loading indicator is hidden; the student list keeps its earlier
                // contents.
                val controller = target as ListGradeSectionAssistanceManual
                controller.setLoadingVisible(false)
            }
            3 -> {
            }
            4 -> {
                val controller = target as CasController
                // ready is cleared even when cas is null, and the controller's tag serves both for
                // logThrowable and as the log tag below.
                controller.ready = false
                val required = controller.tag
                UrlBuilder.logThrowable(
                    e,
                    StringBuilder(),
                    "",
                    required
                )
                if (controller.cas != null) {
                    controller.cas!!.hideShimmer()
                    controller.cas!!.hideShimmer()
                    // -1 is the value of Snackbar.LENGTH_SHORT.
                    Snackbar.make(
                        controller.cas!!.binding.root,
                        "Error en cargar los datos.",
                        -1
                    ).show()
                    if (e is ResponseException) {
                        val httpException = e
                        val statusCode = httpException.code
                        if (statusCode == 400) {
                            Log.d(required, "onError: BAD REQUEST")
                        } else if (statusCode == 401) {
                            Log.d(required, "onError: NOT AUTHORIZED")
                            // Of all the status codes, only 401 does more than log: it logs out
                            // through ApiRequests with cas as the argument.
                            ApiRequests.logout(controller.cas!!)
                        } else if (statusCode == 403) {
                            Log.d(required, "onError: FORBIDDEN")
                        } else if (statusCode == 404) {
                            Log.d(required, "onError: NOT FOUND")
                        } else if (statusCode == 500) {
                            Log.d(required, "onError: INTERNAL SERVER ERROR")
                        } else if (statusCode == 502) {
                            Log.d(required, "onError: BAD GATEWAY")
                        }
                    }
                }
            }
            5 -> {
                // Stops the refresh spinner and the shimmer before showing a message in the header
                // layout.
                val controller = target as AttentionListLoader
                val parent = controller.host as ListBinding
                if (parent.swipeLayout.isRefreshing) {
                    parent.swipeLayout.setRefreshing(false)
                }
                if (parent.listView.isShimmerShowing) {
                    parent.listView.hideShimmer()
                }
                // A message with visible characters is shown as it is, and a null or blank message
                // falls back to the fixed connection text. Kinds 7, 9, 11, 12 and 18 repeat this
                // rule.
                if (CommonUtils.trimmedLength(e.message ?: "") > 0) {
                    controller.activity.showMessage(
                        parent.headerLayout,
                        e.message
                    )
                } else {
                    controller.activity.showMessage(
                        parent.headerLayout, "No se puede conectar con el servidor."
                    )
                }
            }
            6 -> {
                val controller = target as AttentionAdmDetails
                // Only the loading view is hidden and the error logged; no message reaches the
                // user.
                controller.binding.loadingView.setVisibility(View.GONE)
                Log.d("TAG", e.toString())
            }
            7 -> {
                val controller = target as AttentionListFilter
                val rv = controller.binding.resultList
                if (rv.isShimmerShowing) {
                    rv.hideShimmer()
                }
                if (CommonUtils.trimmedLength(e.message ?: "") > 0) {
                    controller.showMessage(
                        controller.binding.rootLayout,
                        e.message
                    )
                } else {
                    controller.showMessage(
                        controller.binding.rootLayout, "No se puede conectar con el servidor."
                    )
                }
            }
            8 -> {
                val controller = target as AttentionLoadQRInfo
                if (controller.progress.isShowing) {
                    controller.progress.dismiss()
                }
                // The same visible-message rule is applied here with trim instead of
                // CommonUtils.trimmedLength.
                if ((e.message ?: "").trim().length > 0) {
                    controller.showMessage(controller.binding.root, e.message)
                } else {
                    controller.showMessage(controller.binding.root, "No se puede conectar con el servidor.")
                }
            }
            9 -> {
                val controller = target as SearchStudentTriageAttention
                // Both the list and the empty view are hidden, so after a failure the screen shows
                // neither results nor the empty state, only the message.
                controller.binding.studentList.setVisibility(View.GONE)
                controller.binding.emptyView.setVisibility(View.GONE)
                val rv = controller.binding.studentList as ShimmerRecyclerView
                if (rv.isShimmerShowing) {
                    rv.hideShimmer()
                }
                if (CommonUtils.trimmedLength(e.message ?: "") > 0) {
                    controller.showMessage(
                        controller.binding.root as RelativeLayout,
                        e.message
                    )
                } else {
                    controller.showMessage(controller.binding.root as RelativeLayout, "No se puede conectar con el servidor.")
                }
            }
            10 -> {
                val controller = target as TriageAdmDetails
                // Both cards and the loading image are hidden before the message appears, so
                // nothing suggests a triage result was found.
                controller.binding.cardTriage.setVisibility(View.GONE)
                controller.binding.imgLoading.setVisibility(View.GONE)
                controller.binding.cardNoTriage.setVisibility(View.GONE)
                if ((e.message ?: "").trim().length > 0) {
                    controller.showMessage(controller.binding.root as RelativeLayout, e.message)
                } else {
                    controller.showMessage(controller.binding.root as RelativeLayout, "No se puede conectar con el servidor.")
                }
            }
            11 -> {
                val controller = target as TriageListFilter
                val rv = controller.binding.resultList
                if (rv.isShimmerShowing) {
                    rv.hideShimmer()
                }
                if (CommonUtils.trimmedLength(e.message ?: "") > 0) {
                    controller.showMessage(
                        controller.binding.rootLayout,
                        e.message
                    )
                } else {
                    controller.showMessage(
                        controller.binding.rootLayout, "No se puede conectar con el servidor."
                    )
                }
            }
            12 -> {
                val controller = target as AttentionListLoader
                val parent = controller.host as ListBinding
                if (parent.swipeLayout.isRefreshing) {
                    parent.swipeLayout.setRefreshing(false)
                }
                if (parent.listView.isShimmerShowing) {
                    parent.listView.hideShimmer()
                }
                if (CommonUtils.trimmedLength(e.message ?: "") > 0) {
                    controller.activity.showMessage(
                        parent.headerLayout, e.message
                    )
                } else {
                    controller.activity.showMessage(
                        parent.headerLayout, "No se puede conectar con el servidor."
                    )
                }
            }
            13 -> {
                // The error is logged and the dialog dismissed; the attach icon keeps whatever
                // visibility it had.
                Log.d("TAG", e.toString())
                val controller = target as ChatDetails
                if (controller.progressDialog.isShowing) {
                    controller.progressDialog.dismiss()
                }
            }
            14 -> {
                // Only logged; the three member lists keep their previous contents.
                Log.d("TAG", e.toString())
            }
            15 -> {
                val controller = target as CitationListFragment
                controller.progressDialog.dismiss()
                e.printStackTrace()
                // views may be null, and then only the dialog is dismissed and the trace printed.
                // Otherwise the checks run in order: IOException, then ResponseException by code,
                // then any other Exception with its own message, while a Throwable that is not an
                // Exception shows nothing.
                val views = controller.views
                if (views != null) {
                    if (e is IOException) {
                        controller.showMessage(views.root, "No se pudo conectar con el servidor")
                    } else if (e is ResponseException) {
                        val errorCode = e.code
                        if (errorCode == 401) {
                            ApiRequests.logout(controller.requireActivity())
                        } else if (errorCode == 404) {
                            controller.showMessage(views.root, "No se pudo conectar con el servidor")
                        } else {
                            controller.showMessage(views.root, "Error al obtener los datos.")
                        }
                    } else if (e is Exception) {
                        controller.showMessage(views.root, e.message)
                    }
                }
            }
            16 -> {
                UrlBuilder.logThrowable(
                    e,
                    StringBuilder(),
                    "",
                    "MyClassPresenter"
                )
                // When first is null the error is logged but no view is touched.
                val controller = target as TaggedHolder
                val fragment = controller.first as NotebookFragment?
                if (fragment != null) {
                    if (fragment.binding.recyclerView.isShimmerShowing) {
                        fragment.binding.recyclerView.hideShimmer()
                    }
                    if ((controller.first as NotebookFragment).binding.recyclerView.isShimmerShowing) {
                        (controller.first as NotebookFragment).binding.recyclerView.hideShimmer()
                    }
                    // The Snackbar is anchored to the fragment's coordinator with the short
                    // duration -1.
                    Snackbar.make(
                        (controller.first as NotebookFragment).binding.coordinator,
                        "Error en cargar los datos.",
                        -1
                    ).show()
                    if (e is ResponseException) {
                        val errorCode = e.code
                        if (errorCode == 400) {
                            Log.d("MyClassPresenter", "onError: BAD REQUEST")
                        } else if (errorCode == 401) {
                            Log.d("MyClassPresenter", "onError: NOT AUTHORIZED")
                            // A 401 logs out using the fragment's parentActivity.
                            ApiRequests.logout((controller.first as NotebookFragment).parentActivity)
                        } else if (errorCode == 403) {
                            Log.d("MyClassPresenter", "onError: FORBIDDEN")
                        } else if (errorCode == 404) {
                            Log.d("MyClassPresenter", "onError: NOT FOUND")
                        } else if (errorCode == 500) {
                            Log.d("MyClassPresenter", "onError: INTERNAL SERVER ERROR")
                        } else if (errorCode == 502) {
                            Log.d("MyClassPresenter", "onError: BAD GATEWAY")
                        }
                    }
                }
            }
            17 -> {
                UrlBuilder.logThrowable(
                    e,
                    StringBuilder(),
                    "",
                    "MyClassPublicationsPres"
                )
                // Mirrors kind 16 for the publications activity: log, close the dialog, show a
                // short Snackbar, and log out on 401.
                val controller = target as TaggedHolder
                val publicationsMyClassActivity =
                    controller.first as PublicationsMyClassActivity?
                if (publicationsMyClassActivity != null) {
                    if (publicationsMyClassActivity.progressDialog.isShowing) {
                        publicationsMyClassActivity.progressDialog.dismiss()
                    }
                    if ((controller.first as PublicationsMyClassActivity).progressDialog.isShowing) {
                        (controller.first as PublicationsMyClassActivity).progressDialog.dismiss()
                    }
                    Snackbar.make(
                        (controller.first as PublicationsMyClassActivity).binding.root, "Error en cargar los datos.", -1
                    ).show()
                    if (e is ResponseException) {
                        val errorCode = e.code
                        if (errorCode == 400) {
                            Log.d("MyClassPublicationsPres", "onError: BAD REQUEST")
                        } else if (errorCode == 401) {
                            Log.d("MyClassPublicationsPres", "onError: NOT AUTHORIZED")
                            ApiRequests.logout((controller.first as PublicationsMyClassActivity))
                        } else if (errorCode == 403) {
                            Log.d("MyClassPublicationsPres", "onError: FORBIDDEN")
                        } else if (errorCode == 404) {
                            Log.d("MyClassPublicationsPres", "onError: NOT FOUND")
                        } else if (errorCode == 500) {
                            Log.d("MyClassPublicationsPres", "onError: INTERNAL SERVER ERROR")
                        } else if (errorCode == 502) {
                            Log.d("MyClassPublicationsPres", "onError: BAD GATEWAY")
                        }
                    }
                }
            }
            18 -> {
                val controller = target as RecoverPasswordNextLogInActivity
                if (controller.progress.isShowing) {
                    controller.progress.dismiss()
                }
                // The keyboard is hidden on failure as well as on success, so the message is not
                // covered.
                RecoverPasswordNextLogInActivity.hideKeyboard(controller, controller.binding.root)
                if (CommonUtils.trimmedLength(e.message ?: "") > 0) {
                    controller.showMessage(controller.binding.root, e.message)
                } else {
                    controller.showMessage(controller.binding.root, "No se puede conectar con el servidor.")
                }
            }
            19 -> {
                val exception = e
                // Each delegating kind logs through DateFormatter.logError with "e" and "TAG"
                // before handing the same throwable to the callback, which then owns any reaction
                // the user sees.
                DateFormatter.logError("e", "TAG", exception)
                (target as BarcodeHandler).onError(exception)
            }
            20 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as MultiCallback).onError(exception)
            }
            21 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as CategoryListCallback).onError(exception)
            }
            22 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as CategoryFilesCallback).onError(exception)
            }
            23 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as BarcodeHandler).onError(exception)
            }
            24 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as BarcodeHandler).onError(exception)
            }
            25 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as EmojiCallbackHolder).onError(exception)
            }
            26 -> {
                val exception = e
                DateFormatter.logError("e", "TAG", exception)
                (target as MultiCallback).onError(exception)
            }
            27 -> {
                // Only the dialog is closed; the section flags stay as they were and
                // setupTabsDesing is not called.
                val controller = target as ChildDetailActivity
                if (controller.progressDialog.isShowing) {
                    controller.progressDialog.dismiss()
                }
            }
            else -> {}
        }
    }

    /**
     * Only kinds 0, 1, 4, 15, 16 and 17 act on completion; every other kind falls into the empty
     * else.
     */
    override fun onComplete() {
        when (kind) {
            0 -> {
                val controller = target as AttendanceFragment
                controller.progressDialog.dismiss()
            }
            // Completion calls showError on the view with an empty string.
            1 -> {
                ((target as ConDesPresenter).view as WorkshopDetails).showError("")
            }
            4 -> {
                // The safe call skips hiding the shimmer when cas is null.
                val cas = (target as CasController).cas
                cas?.hideShimmer()
            }
            15 -> {
                val controller = target as CitationListFragment
                // childItems holds the last emission from onNext, so an empty list here means that
                // emission, or no emission at all, carried no children. In that case the fixed
                // message is shown; otherwise the root view is made visible.
                if (controller.childItems.isEmpty()) {
                    controller.showMessage(
                        controller.views.root, "Sin hijos disponibles"
                    )
                } else {
                    controller.views.root.setVisibility(View.VISIBLE)
                }
                controller.progressDialog.dismiss()
            }
            16 -> {
                val controller = (target as TaggedHolder).first as NotebookFragment?
                if (controller != null) {
                    if (controller.binding.recyclerView.isShimmerShowing) {
                        controller.binding.recyclerView.hideShimmer()
                    }
                }
            }
            17 -> {
                val controller = target as TaggedHolder
                val publicationsMyClassActivity =
                    controller.first as PublicationsMyClassActivity?
                if (publicationsMyClassActivity != null) {
                    // Existing tabs are cleared and the adapter notified first, so this call
                    // rebuilds the pager from the whole cache instead of adding to tabs from an
                    // earlier completion.
                    publicationsMyClassActivity.pagerAdapter.fragments.clear()
                    publicationsMyClassActivity.pagerAdapter.titles.clear()
                    publicationsMyClassActivity.pagerAdapter.notifyDataSetChanged()
                    // The keys are copied and sorted with the comparator HexUtils(7), and the
                    // LinkedHashMap then keeps that order for the loop below.
                    val keys = ArrayList<String>(publicationsMyClassActivity.cache.keys)
                    Collections.sort(keys, HexUtils(7))
                    val sortedMap = LinkedHashMap<String, List<MyClassPublication>?>()
                    for (key in keys) {
                        sortedMap[key] =
                            publicationsMyClassActivity.cache.get(key) as List<MyClassPublication>?
                    }

                    // One tab per publication type, in sorted key order
                    for ((key, value) in sortedMap.entries) {
                        // Each pass adds one tab per publication type to the same pager adapter.
                        val adapter =
                            publicationsMyClassActivity.pagerAdapter
                        val publicationsCourse = value
                        val course = publicationsMyClassActivity.courseJson
                        // Each key gets a new PublicationListFragment holding that key's
                        // publications, the course JSON string and a Course parsed from it with
                        // Gson.
                        val fragment = PublicationListFragment()
                        fragment.courses = publicationsCourse
                        fragment.course = course
                        fragment.currentCourse = Gson().fromJson(
                            course,
                            Course::class.java
                        )
                        fragment.arguments = Bundle()
                        // The title comes from ManagementAcademic.getTypeName for the key.
                        // fragments and titles are added together, so index i in each list
                        // describes the same tab.
                        val title = ManagementAcademic.getTypeName(key)
                        adapter.fragments.add(fragment)
                        adapter.titles.add(title)
                    }
                    // A single notify after the loop publishes every new tab at once, and the
                    // dialog is closed only after the pager is filled.
                    publicationsMyClassActivity.pagerAdapter.notifyDataSetChanged()
                    if ((controller.first as PublicationsMyClassActivity).progressDialog.isShowing) {
                        (controller.first as PublicationsMyClassActivity).progressDialog.dismiss()
                    }
                }
            }
            else -> {}
        }
    }
}
