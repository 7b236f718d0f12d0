/*
 * Routes the result of one asynchronous request, chosen by the kind value given at construction,
 * to the screen of ExpedienteService that asked for it. onNext casts the item to the type that
 * kind delivers and updates views, lists and adapters on the list, edit, pending or save screen.
 * onError logs the throwable and hands it to the same screen with a tag for the failed operation.
 * Because kind is a private val, a separate instance is needed for each request kind, and
 * onComplete does nothing.
 */
package adapters2

import android.view.View
import app.adapter3.ItemListAdapter
import format.DateFormatter
import app.model2.Procedure
import app.model2.ProcedureDetails
import app.model2.PersonData
import app.model2.PublicationPage2
import app.model2.StudentCourse
import observers.BaseObserver
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.modules.http.request.extra.DocumentIdType

/**
 * Kind 0 carries a Boolean, 1 a PersonData, 2 a PublicationPage2, 3 a QueueState, 4 a
 * QueueSnapshot, 5 a procedure list, 6 a details list, and any other value a Boolean for the save
 * screen.
 */
class PartsTableCallback(private val owner: ExpedienteService, private val kind: Int) : BaseObserver() {

    override fun onNext(item: Any) {
        when (kind) {
            0 -> {
                val deleted = item as Boolean
                val view = owner.callPartsTable
                // The Boolean payload is not inspected, so a true or false result both reload the
                // list.
                view.resetAndReload()
            }
            1 -> {
                val person = item as PersonData
                val table = owner.callPartsTableExpedientEdit
                if (table.mProgress.isShowing) {
                    table.mProgress.dismiss()
                }
                // Looks for the requirement whose id equals the person's document type; the first
                // match hides the selector and shows its description as text, and break stops the
                // scan. If nothing matches, the selector is left as it was.
                for (any in table.requirementItems) {
                    val requirement = any as DocumentIdType
                    if (requirement.idTipDocIde == person.idTipDoc) {
                        table.pendingTitle = requirement.idTipDocIde
                        table.b.documentTypeSelector.visibility = View.GONE
                        table.b.documentTypeText.setText(requirement.des)
                        table.b.documentTypeText.visibility = View.VISIBLE
                        break
                    }
                }
                // A null person id falls back to the fixed code, so defaultCode is never null
                // after this step.
                table.defaultCode = person.idPer ?: "fL0VAJ1Zb4M000"
                table.b.nameInput.setText(person.des)
                table.b.emailInput.setText(person.email)
                table.b.mobileInput.setText(person.movil)
                table.b.documentNumberInput.setText(person.numDoc)
            }
            2 -> {
                val page = item as PublicationPage2
                val view = owner.callPartsTable
                view.initial = page.perExp ?: true
                // Page 1 replaces the accumulated data and later pages append, so pages 1, 2 and 3
                // of 10 items each leave 30 items; a null page list counts as empty, and a null
                // perExp sets initial to true.
                if (view.page == 1) {
                    view.data.clear()
                    view.data.addAll(page.pub ?: ArrayList())
                } else {
                    view.data.addAll(page.pub ?: ArrayList())
                }
                val adapter = view.adapter!!
                val list = view.data
                val electedExpected = page.perExp
                val showPending = page.pueEli ?: false
                val activeExam = page.exiAlu
                // The adapter's list is cleared and refilled with all accumulated data, not just
                // the new page, before the adapter is notified.
                val items = adapter.messages
                items.clear()
                items.addAll(list)
                adapter.hasPending = showPending
                adapter.notifyDataSetChanged()
                val binding = view.b
                // The shimmer placeholder and the refresh spinner are stopped for every page,
                // whether or not items arrived.
                if ((binding.recycler as ShimmerRecyclerView).shimmerShowing) {
                    (binding.recycler as ShimmerRecyclerView).hideShimmer()
                }
                (binding.refresh as SwipyRefreshLayout).setRefreshing(false)
            }
            3 -> {
                val data = item as QueueState
                val table = owner.callPartsTableExpedientEdit
                if (table.mProgress.isShowing) {
                    table.mProgress.dismiss()
                }
                val requirements = table.requirementItems
                // The completed items are appended to requirementItems, the same list the kind 1
                // branch scans for a document type.
                requirements.addAll(data.completed)
                val documentAdapter = ItemListAdapter(3, requirements)
                table.b.documentTypeSpinner.setAdapter(documentAdapter)
                documentAdapter.notifyDataSetChanged()
                val pendingItems = ArrayList<StudentCourse>()
                // Index 0 is a placeholder with empty fields, so real courses start at position 1;
                // the entry spinner gets no placeholder.
                pendingItems.add(StudentCourse("", "Seleccionar...", "", ""))
                pendingItems.addAll(data.pending)
                val studentCourseAdapter = ItemListAdapter(pendingItems, 2, false)
                table.b.studentCourseSpinner.setAdapter(studentCourseAdapter)
                studentCourseAdapter.notifyDataSetChanged()
                val entryItems = ArrayList<Any>()
                entryItems.addAll(data.active)
                val entryAdapter = ItemListAdapter(entryItems, 4, false)
                table.b.entrySpinner.setAdapter(entryAdapter)
                entryAdapter.notifyDataSetChanged()
                // The course and entry listeners use the same constructor and differ only in the 0
                // or 1 argument, while the document-type listener uses the adapter-first
                // constructor.
                val courseSelectionListener = ExpedientSelectionListener(table, studentCourseAdapter, 0)
                table.b.studentCourseSpinner.setOnItemSelectedListener(courseSelectionListener)
                val entrySelectionListener = ExpedientSelectionListener(table, entryAdapter, 1)
                table.b.entrySpinner.setOnItemSelectedListener(entrySelectionListener)
                val requirementSelectionListener = ExpedientSelectionListener(documentAdapter, table)
                table.b.documentTypeSpinner.setOnItemSelectedListener(requirementSelectionListener)
            }
            4 -> {
                val snapshot = item as QueueSnapshot
                (owner.callPartsTableExpedientPending as DownloadListener).onListLoaded(snapshot)
            }
            5 -> {
                val procedures = item as ArrayList<Procedure>
                val table = owner.callPartsTableExpedientEdit
                // The list is rebuilt from scratch with a placeholder at index 0, so spinner
                // position n maps to procedures[n - 1].
                table.dataProcedure.clear()
                table.dataProcedure.add(Procedure("", "Seleccione el trámite...", "", false, ""))
                table.dataProcedure.addAll(procedures)
                table.adapterProcedure.notifyDataSetChanged()
                if (table.mProgress.isShowing) {
                    table.mProgress.dismiss()
                }
            }
            6 -> {
                val details = item as ArrayList<ProcedureDetails>
                // Only the first detail is shown; an empty list passes null to showDetail.
                if (details.isEmpty()) {
                    owner.callPartsTableExpedientEdit.showDetail(null)
                } else {
                    owner.callPartsTableExpedientEdit.showDetail(details[0])
                }
            }
            else -> {
                // Any kind outside 0 to 6 is treated as a save result; the Boolean is not
                // inspected and onSuccess is always called.
                val created = item as Boolean
                (owner.callPartsTableExpedientSave as LoadCallback).onSuccess()
            }
        }
    }

    /**
     * Each branch logs first, then reports to the screen that made the request. Kinds 3 and 4
     * share the "_FORM" tag and kinds 5 and 6 share "_PROCEDURE", so the tag alone does not
     * identify the request. Kinds 0 and 2 go to the list screen and kind 4 to the pending screen.
     * The fallback kind goes to the save screen's onFailure, and the remaining kinds go to the
     * edit screen's showError.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTable.onError("_DELETE", e)
            }
            1 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTableExpedientEdit.showError("_FORM_PARENT", e)
            }
            2 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTable.onError("_EXPEDIENT", e)
            }
            3 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTableExpedientEdit.showError("_FORM", e)
            }
            4 -> {
                DateFormatter.logError("e", "TAG", e)
                (owner.callPartsTableExpedientPending as DownloadListener).onError("_FORM", e)
            }
            5 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTableExpedientEdit.showError("_PROCEDURE", e)
            }
            6 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTableExpedientEdit.showError("_PROCEDURE", e)
            }
            else -> {
                DateFormatter.logError("e", "TAG", e)
                (owner.callPartsTableExpedientSave as LoadCallback).onFailure(e)
            }
        }
    }

    override fun onComplete() {
    }
}
