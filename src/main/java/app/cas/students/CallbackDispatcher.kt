/*
 * Routes callbacks from several unrelated interfaces through one class. The integer kind picks the
 * branch and the branch casts target to the screen or object it expects. Each override reads kind,
 * casts the incoming result to that branch's type and acts on the target: it reloads lists, opens
 * screens, edits inputs, stores future completers or chains tasks. Screens pass picked items to
 * each other through TaggedDispatcher keys. The kind 9 branch stores a contact under
 * "_directory_ma", which the kind 10 branch reads after its activity result arrives, so that put
 * must come first. A kind that does not match the target's class ends in a ClassCastException.
 */
package app.cas.students

import pe.telbevio.R
import actions.ActionDispatcher
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter3.AttentionListLoader
import auth.QueryResult
import app.auth.failure.TaskContinuation
import capture.SettableRequest
import callbacks.SurfaceOutput
import app.grades.StudentEntry
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import com.google.firebase.storage.StorageReference
import app.data.model.StudentByRole
import directory.DirectoryEntry
import app.callback.ShimmerListFragment
import app.events.EventsFA
import app.events.EventsQRList
import format.DateFormatter
import functions.Mapper
import app.helper.AppHelper
import adapters.MessagesFragment
import callbacks.ResultCallback
import mapped.MappedValue
import mapping.ResultMapper
import pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity
import pe.telbevio.modules.chat.Directory
import pe.telbevio.modules.citation.fam.CitationDetailsActivity
import pe.telbevio.modules.citation.fam.CitationHistoryActivity
import pe.telbevio.modules.events.EventsAdmListRegister
import pe.telbevio.modules.events.EventsViewQR
import pe.telbevio.modules.expedients.academic.admin.FilesPaMain
import app.messages.model.ContactMa
import pe.telbevio.tools.constructors.Message
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.modules.partsTable.PartsTableDetails
import pe.telbevio.modules.schoolarUtils.admin.UtilsAdmContacts
import pe.telbevio.tools.constructors.FileCloudMessage
import pe.telbevio.tools.constructors.citation.CitationItem
import preview.TexturePreview
import records.RecordResult
import refresh.RefreshableFragment
import relay.SuccessRelay
import results.IntentResult
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener
import speech.SpeechNoteDialog
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import state.CameraProvider
import state.StateMapper
import app.dispatch6.TaggedDispatcher
import transform.Listener
import triage.TriageEntry
import upload.UploadPresenter
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * Callback for several interfaces that dispatches to the behaviour
 * of each call site via a [kind] tag, acting on [target].
 */
class CallbackDispatcher public constructor(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    ResultCallback,
    OnRefreshListener,
    ActivityResultCallback<Any?>,
    Continuation<Any?, Any?>,
    Resolver<Any?>,
    Mapper,
    Listener,
    Factory {

    // Both mapping interfaces share this method; the target decides which mapping applies.
    override fun apply(input: Any?): Any? =
        if (target is ResultMapper) target.invoke(input) as MappedValue
        else (target as StateMapper).invoke(input) as CameraProvider

    /**
     * Builds a SQLite open helper from the target as Context, keeping the given callback and name.
     * Kind plays no part here, and the two true flags are passed to the framework factory's
     * configuration.
     */
    override fun create(configuration: Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name = configuration.name
        // The error text says a null or empty name is not allowed with the no backup directory, so
        // the helper is never built without a name.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelperFactory().create(Configuration(context, name, callback, true, true))
    }

    /**
     * Kind 2 pages an AttentionListLoader, and any other kind pages a FilesPaMain, depending on
     * which edge of the swipe layout was pulled.
     */
    override fun onRefresh(edge: SwipyRefreshLayoutDirection) {
        val b = target
        when (kind) {
            2 -> {
                val loader = b as AttentionListLoader
                if (edge == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The pre-increment stores the next page before loading it, so page 3 becomes
                    // 4 and "4" is requested.
                    loader.loadPage((++loader.page).toString())
                } else if (edge == SwipyRefreshLayoutDirection.TOP) {
                    // The items are cleared first so that page 1 replaces the list rather than
                    // being appended to it.
                    loader.items.clear()
                    loader.loadPage("1")
                }
            }

            else -> {
                // Any edge other than TOP loads the next page: with currentPage 2, the field
                // becomes 3 and page 3 loads. TOP reloads page 1.
                val main = b as FilesPaMain
                if (edge == SwipyRefreshLayoutDirection.TOP) {
                    main.loadPage(1)
                } else {
                    main.loadPage(++main.currentPage)
                }
            }
        }
    }

    /**
     * Handles a returned activity or permission result for the screen chosen by kind.
     */
    override fun onActivityResult(result: Any?) {
        val b = target
        when (kind) {
            3 -> {
                val activityResult = result as IntentResult
                val details = b as TriageAdmDetails
                // -1 is Activity.RESULT_OK, so the confirmation shows only on success, but the
                // details reload in every case.
                if (activityResult.resultCode == -1) {
                    details.showMessage(details.b.root as RelativeLayout, "Enviado correctamente.")
                }
                details.loadDetails()
            }

            4 -> {
                val activityResult = result as IntentResult
                val data = activityResult.data
                val id = data?.getStringExtra("id")
                // The ref extra defaults to false when absent, so ref is null only when the result
                // carries no data intent.
                val ref: Boolean? = data?.getBooleanExtra("ref", false)
                if (id != null && ref != null) {
                    val filter = b as TriageListFilter
                    val items = filter.items
                    val size = items.size
                    // This is a linear scan by idTri. Only the first match is updated and redrawn
                    // before returning, and with no match the list stays as it was.
                    for (i in 0 until size) {
                        if ((items[i] as TriageEntry).idTri == id) {
                            (items[i] as TriageEntry).ref = ref
                            filter.adapter.notifyDataSetChanged()
                            return
                        }
                    }
                }
            }

            5 -> {
                val activityResult = result as IntentResult
                if (activityResult.resultCode == -1) {
                    // This is the speech recognizer's results list, whose first entry is the top
                    // recognition candidate.
                    val results = activityResult.data?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    if (results != null) {
                        val spoken: String = results[0]
                        val info = b as TriageLoadQrInfo
                        // The spoken text is appended after a space, so "fever" plus "cough" gives
                        // "fever cough". An empty field gets a leading space.
                        val text = "${(info.b.notesInput as EditText).text} $spoken"
                        (info.b.notesInput as EditText).setText(text, TextView.BufferType.EDITABLE)
                    }
                }
            }

            10 -> {
                val activityResult = result as IntentResult?
                if (activityResult != null && activityResult.resultCode == -1) {
                    // Reads the contact that the kind 9 branch stored before its activity closed
                    // with RESULT_OK.
                    val contact = TaggedDispatcher.get("_directory_ma") as ContactMa
                    val activity = b as VellaNorEditActivity
                    val items = activity.adapterStudent.items!!
                    val usu = contact.usu
                    for (item in items) {
                        // Codes act as the duplicate key: a contact whose usu is already listed is
                        // refused with a message and not added.
                        if (usu == (item as ContentValues).getAsString("code")) {
                            activity.showMessage(activity.binding.root, "El usuario ya se ha agregado.")
                            return
                        }
                    }
                    // The new row uses the same keys the duplicate check reads, so "code" must
                    // stay in step with it.
                    val values = ContentValues()
                    values.put("code", contact.usu)
                    values.put("desc", contact.des)
                    values.put("idPerRef", contact.idPerRef)
                    activity.adapterStudent.addItem(values)
                }
            }

            15 -> {
                // A map of permission to grant flag. The first false value stops with a message,
                // and only when every value is true does the screen continue. An empty map also
                // counts as granted.
                val permissions = result as Map<*, *>
                val details = b as PartsTableDetails
                for (granted in permissions.values) {
                    if (!(granted as Boolean)) {
                        details.showMessage(
                            details.requireBinding().rootLayout as ConstraintLayout,
                            "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo."
                        )
                        return
                    }
                }
                details.onPermissionsGranted()
            }

            20 -> {
                val activityResult = result as IntentResult
                if (activityResult.resultCode == -1) {
                    val results = activityResult.data?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    // This works like kind 5 but edits a dialog's note input, and after the text
                    // is set the dialog's launcher is released.
                    val spoken = results!![0]
                    val dialog = b as SpeechNoteDialog
                    val text = "${(dialog.binding.noteInput as EditText).text} $spoken"
                    (dialog.binding.noteInput as EditText).setText(text, TextView.BufferType.EDITABLE)
                    dialog.launcher?.release()
                }
            }

            26 -> {
                // An academic record's details screen closed (AcademicRecordFragment): the list is
                // read again, so a record read there shows as read.
                result as results.IntentResult
                (b as app.ui.files.AcademicRecordFragment).loadRecords()
            }

            else -> {
                // The cast only checks the result's type, and the fragment refreshes whatever the
                // result code is.
                result as IntentResult
                (b as RefreshableFragment).refresh()
            }
        }
    }

    /**
     * Hands the future's completer to the target so the target can complete it later. The returned
     * string serves as the future's debug description.
     */
    override fun attachCompleter(completer: Completer<Any?>): Any? {
        val b = target
        return when (kind) {
            11 -> {
                val request = b as SettableRequest
                // Adding the request's hashCode makes each description tell one request apart from
                // another.
                request.completer = completer
                "SettableFuture hashCode: " + request.hashCode()
            }

            12 -> {
                (b as SurfaceOutput).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }

            else -> {
                (b as TexturePreview).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Reacts to an item picked in a list by opening, returning or confirming it for the screen
     * chosen by kind.
     */
    override fun onSuccess(result: Any?) {
        val b = target
        when (kind) {
            0 -> {
                val student = result as StudentEntry
                val activity = b as StudentCasActivity
                val intent = Intent(activity.applicationContext, CompetencesCasActivity::class.java)
                // The whole student goes across as JSON under "alu", and projectName falls back to
                // an empty string when no project info is loaded.
                intent.putExtra("alu", Gson().toJson(student))
                val project = activity.projectInfo
                intent.putExtra("projectName", if (project != null) project.project else "")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            7 -> {
                val entry = result as DirectoryEntry
                val activity = b as Directory
                // The entry is handed back through TaggedDispatcher under "_directory", and the caller
                // receives RESULT_OK with the unchanged intent.
                TaggedDispatcher.put(entry, "_directory")
                // Returns RESULT_OK with the screen's own intent. The picked entry travels only
                // through TaggedDispatcher.
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }

            8 -> {
                val message = result as FileCloudMessage
                (b as MessageDetailActivity).openUrl(message.url)
            }

            9 -> {
                val contact = result as ContactMa
                val activity = b as VellaNorDirectoryActivity
                // The selected contact's idPerRef, or an empty string when none is selected, is
                // copied onto the picked contact before it is stored for the kind 10 branch.
                contact.idPerRef = activity.selectedContact?.idPerRef ?: ""
                TaggedDispatcher.put(contact, "_directory_ma")
                activity.setResult(-1, activity.intent)
                // Leaves through the back dispatcher instead of finish, so registered back
                // callbacks still run.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            14 -> {
                val item = result as CitationItem
                val activity = b as CitationHistoryActivity
                val intent = Intent(activity, CitationDetailsActivity::class.java)
                intent.putExtra("_ID_CITATION", item.idCit)
                intent.putExtra("_TYPE", "_HISTORY")
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            22 -> {
                // The staff home's messages (PublicationsFragment) open the same way, without a result.
                if (b is app.publications.PublicationsFragment) {
                    val intent = Intent(b.requireContext(), MessageDetailActivity::class.java)
                    b.startActivity(intent.putExtra("idCor", (result as app.messages.model.Message2).idCor))
                    return
                }
                val message = result as Message
                val fragment = b as MessagesFragment
                val intent = Intent(fragment.requireContext(), MessageDetailActivity::class.java)
                intent.putExtra("idCor", message.idCor)
                // Opens the message with request code 208 so the fragment is told when the detail
                // screen returns.
                fragment.startActivityForResult(intent, 208, null)
            }

            23 -> {
                val registration = result as EventsQRList
                // Deletion goes through a confirmation dialog, and the dialog's action is an
                // ActionDispatcher of kind 27 holding this activity and the registration.
                val question = DateFormatter.join("\u00bfDesea eliminar a ", registration.ev.nameRes, "?")
                val activity = b as EventsAdmListRegister
                activity.showConfirmDialog(ActionDispatcher(27, activity, registration), "Eliminar", question)
            }

            24 -> {
                val event = result as EventsFA
                // Both values are compared as strings. With equal-width yyyy-MM-dd'T'HH:mm:ss
                // text, string order matches time order, so a result of 0 or more means the event
                // has started.
                val compareTo = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", Date(), Locale.US).compareTo(event.fecIni)
                val fragment = b as ShimmerListFragment
                if (compareTo >= 0) {
                    val intent = Intent(fragment.hostActivity, EventsViewQR::class.java)
                    intent.putExtra("idEvent", event.idEve)
                    fragment.startActivity(intent)
                    fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    fragment.showNotice(fragment.binding.root, "El evento no ha comenzado.")
                }
            }

            27 -> {
                val contact = result as StudentByRole
                // Stores the picked student under "_info_student_data" before finishing, so the
                // caller can read it once RESULT_OK arrives.
                TaggedDispatcher.put(contact, "_info_student_data")
                val activity = b as UtilsAdmContacts
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }

            else -> {
                // Any other kind passes the record unchanged to the target's own success handler.
                val record = result as RecordResult
                (b as SuccessRelay).onSuccess(record)
            }
        }
    }

    /**
     * Chains the next Task step. Kind 6 asks storage for a download URL, and any other kind links
     * or passes on a sign-in result.
     */
    override fun then(task: Task<Any?>): Any? {
        val b = target
        return when (kind) {
            6 -> {
                if (!task.isSuccessful) {
                    // Rethrowing makes the chained task fail with the upload's own exception
                    // instead of asking for a URL.
                    throw task.exception!!
                }
                // The download URL of the stored object is looked up next.
                (b as StorageReference).downloadUrl
            }

            else -> {
                val presenter = b as UploadPresenter
                val result = task.result as QueryResult
                val credential = presenter.linkCredential
                // With no pending credential, the query result passes on as an already completed
                // task. Otherwise its account is first linked to the credential, and the link's
                // outcome goes through TaskContinuation along with the original result.
                if (credential == null) {
                    Tasks.forResult(result)
                } else {
                    result.account.linkWith(credential).continueWith(TaskContinuation(result, 1))
                }
            }
        }
    }
}
