/*
 * Routes callbacks from many screens through one object: the integer kind picks which owner type
 * target is cast to and which branch handles each interface method. Each handler casts target,
 * then updates that owner's views, adapters, dialogs or launchers, and most dismiss a progress
 * dialog when they finish. Kinds with no branch of their own fall into a per-method else branch
 * that casts target to a fixed type, so a kind must be paired with the matching target or the cast
 * throws. onNotificationLoaded and setRefreshing ignore kind and always cast target to one type.
 */
package app.dispatch5

import android.content.pm.PackageManager
import android.Manifest
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import java.util.Collections
import app.api.dto.PersonRecord
import app.api.dto.PickupPerson
import app.assistance.justify.JustifyRequestCallback
import app.assistance.justify.RequestObserver
import app.attendance.ui.AssistanceFragment
import app.attendance2.AttendanceRepository
import app.attendance3.PeriodAttendanceFragment
import app.calendar4.CalendarFragment
import app.callbacks.PublicationsPageListener
import callbacks.Dismissable
import app.errors.ErrorCallback
import callbacks.ResultCallback
import app.listeners.ResultCallback2
import app.dto.LoanRecord
import listeners.FileChangeListener
import listeners.ItemsListener
import app.menu.MenuLoadCallback
import app.model2.LocalFile
import app.progress.ProgressListenerApi
import app.publications2.PublicationsFragment
import app.network.callbacks.ApiRequests
import consumers.DateSelectionListener
import app.settings.NotificationSettingsFragment
import app.settings.SettingRow
import app.ui.assistance.CourseAttendanceFragment
import urls.UrlBuilder
import app.scroll.ScrollListener
import pe.telbevio.login.LoginKinderName
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.http.request.config.SchoolHeader
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.modules.library.librarian.LibrarianEdit
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.mobility.login.RegisterMobility
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.tools.constructors.School
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.settings.Notification

// Shared callback: `kind` selects which owner `target` is and how each call is handled.
class TaggedCallback private constructor(
    val kind: Int,
    @JvmField var target: Any?
) : DateSelectionListener, FileChangeListener, ErrorCallback, ResultCallback2,
    Dismissable, PublicationsPageListener, ItemsListener,
    ProgressListenerApi {

    /**
     * Same as the primary constructor with the arguments in the other order; target is stored as
     * given.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)
    /**
     * Only root is kept as target; the first ViewGroup is not stored anywhere.
     */
    constructor(target: ViewGroup, root: ViewGroup, kind: Int) : this(kind, root)
    /**
     * The target comes from initialTarget, so it is null for every kind but 17; target is a public
     * field and can be set after construction.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    private fun reportError(e: Throwable) { }
    private fun reportMessage(s: String) { }
    private fun reportList(list: ArrayList<*>) { }
    private fun reportEmpty() { }

    /**
     * Only kind 1 handles exceptions; every other kind drops them. The text is built by string
     * interpolation, so a null message is shown as the word null.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            1 -> {
                val b = target as LeavingSchoolManager
                if (b.progress.isShowing) b.progress.dismiss()
                b.showMessage(b.binding.root, "${e.message}")
            }
            else -> { }
        }
    }

    /**
     * The kind picks both the owner type and how much is cleaned up: some kinds only dismiss a
     * dialog, others also log or show the message.
     */
    override fun onError(message: String) {
        when (kind) {
            2 -> {
                val b = target as RegisterMobility
                if (b.progressDialog.isShowing) b.progressDialog.dismiss()
                b.showMessage(b.binding.root, message)
            }
            // Kind 5 dismisses the dialog without checking isShowing first, unlike kind 2.
            5 -> {
                Log.e("Publications", message)
                (target as PeriodAttendanceFragment).progressDialog.dismiss()
            }
            // The activity cast is nullable, so a fragment with no attached activity skips the
            // dismiss but still shows the snackbar; the binding root must be a CoordinatorLayout
            // or the cast throws.
            9 -> {
                Log.e("Publications", message)
                val b = target as CourseAttendanceFragment
                val activity = b.attachedActivity as CourseDetailActivity?
                activity?.progressDialog?.dismiss()
                b.showWhiteSnackbar(b.binding.root as CoordinatorLayout, message)
            }
            // Passes -1 to addPending, the same step the calendar branch of onSuccess takes after
            // adding its cards, so a failed load settles the loader count just as a successful one
            // does.
            10 -> {
                (target as CalendarFragment).loader.addPending(-1)
            }
            // Kind 15 ignores string errors; the empty branch also keeps it out of the else branch
            // and its LoginKinderName cast.
            15 -> { }
            // Kind 18 dismisses the notification settings dialog before logging, so the screen is
            // released even though nothing is shown to the user.
            18 -> {
                (target as NotificationSettingsFragment).progressDialog.dismiss()
                Log.e("NotificationList", message)
            }
            else -> {
                (target as LoginKinderName).loadingDialog.dismiss()
            }
        }
    }

    /**
     * What result and o hold depends on kind: a person list, a header, a file with a command
     * string, or a loan record.
     */
    override fun onResult(result: Any?, o: Any?) {
        when (kind) {
            1 -> {
                // Only the first PickupPerson of the list is used; an empty list skips the form
                // filling and only dismisses the progress dialog.
                val list = result as List<*>
                val b = target as LeavingSchoolManager
                if (list.isNotEmpty()) {
                    val person = list[0] as PickupPerson
                    // Copies the person's ten fields into a new PersonRecord kept on the owner as
                    // courseHolder.
                    b.courseHolder = PersonRecord(person.idPerRec, person.codAlu, person.parPerRec, person.perRec, person.apePatPerRec, person.apeMatPerRec, person.nomPerRec, person.idTipDocPerRec, person.numDocPerRec, person.telPerRec)
                    // flag stays false for the whole block of setText calls below and is set back
                    // to true only after the cursor is placed.
                    b.flag = false
                    b.binding.etDocumentNumber.setText((list[0] as PickupPerson).numDocPerRec)
                    b.binding.etName.setText((list[0] as PickupPerson).nomPerRec)
                    b.binding.etMotherSurname.setText((list[0] as PickupPerson).apeMatPerRec)
                    b.binding.etFatherSurname.setText((list[0] as PickupPerson).apePatPerRec)
                    b.binding.etPhone.setText((list[0] as PickupPerson).telPerRec)
                    // Puts an empty selection at the end of the text, so the cursor sits after the
                    // last character; for an eight-digit number both ends are 8.
                    val length = b.binding.etDocumentNumber.length()
                    b.binding.etDocumentNumber.setSelection(length, length)
                    b.flag = true
                }
                // Runs whether or not the list had a person, so the dialog closes in both cases.
                if (b.progress.isShowing) b.progress.dismiss()
            }
            // Kind 12 shows the header's tit in statusText; o is cast but not read.
            12 -> {
                val header = result as SchoolHeader
                o as String?
                (target as AssistanceFragment).statusText.setText(header.tit)
            }
            // Kind 28 acts on one attached file; the command string in o decides whether it is
            // removed or downloaded.
            28 -> {
                val arcDTO = result as LocalFile
                val command = o as String
                val b = target as AssistanceFamAdvancedJustify

                // A file marked isNew exists only in the local list, so deleting it just removes
                // it and refreshes the adapter.
                if (command == "_DELETE" && arcDTO.isNew) {
                    b.fileList.remove(arcDTO)
                    b.adapterFileUpload.notifyDataSetChanged()

                    // When the last file is removed, the empty-state scroll content comes back and
                    // the list is hidden.
                    if (b.fileList.isEmpty()) {
                        b.binding.scrollContent.setVisibility(View.VISIBLE)
                        b.binding.recyclerList.setVisibility(View.GONE)
                    }
                } else if (command == "_DELETE" && !arcDTO.isNew) {
                    // A file that is not new is deleted through a request; missing ids or names
                    // become empty strings, and JustifyRequestCallback(b, 0) receives the reply.
                    val idTraReq: String = arcDTO.idTraReq ?: ""
                    val nomArc: String = arcDTO.nomArc ?: ""

                    // The loading dialog is shown only if it is not already showing, so repeated
                    // deletes do not stack it.
                    if (!b.loading.isShowing) b.loading.show()

                    val pd = b.pd
                    val context = b.binding.contentRoot.context
                    AttendanceRepository(context, pd).uploadPermitFile(JustifyRequestCallback(b, 0), idTraReq, nomArc)
                } else {
                    // Any other command downloads the file; the URL is the school URL, a slash and
                    // rut, with file used when rut or nomArc is null.
                    val allUrl = b.pd.getSchoolUrl2()
                    val fileUrl = UrlBuilder.join(allUrl, "/", arcDTO.rut ?: "file")
                    val fileName = arcDTO.nomArc ?: "file"

                    // URL and name are stored on the owner because downloadFile takes no arguments
                    // and the permission launcher below passes only the permission names.
                    b.fileUrl = fileUrl
                    b.fileName = fileName

                    // On API 33 and later the download starts with no storage check; below that,
                    // both read and write storage must already be granted, otherwise both are
                    // requested through documentLauncher.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.downloadFile()
                    } else {
                        if (ContextCompat.checkSelfPermission(b.binding.contentRoot.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(b.binding.contentRoot.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            b.downloadFile()
                        } else {
                            val permissions = arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            b.documentLauncher.launch(permissions)
                        }
                    }
                }
            }
            else -> {
                // Every other kind treats the result as a loan and opens LibrarianDetails with its
                // ids; a null idGru is sent as the string 0, and the launch goes through
                // secondResultLauncher so LibrarianEdit gets the result back.
                val loan = result as LoanRecord
                o as String
                val b = target as LibrarianEdit
                val context = b.binding.containerView.context
                val intent = Intent(context, LibrarianDetails::class.java)
                intent.putExtra("idPre", loan.idPre)
                intent.putExtra("idPreDet", loan.idPreDet)
                intent.putExtra("idGru", (loan.idGru ?: 0).toString())
                b.secondResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Kinds 5 and 10 log out through the fragment's activity; requireActivity throws if the
     * fragment is no longer attached. Other kinds ignore the event.
     */
    override fun onUnauthorized() {
        when (kind) {
            5 -> ApiRequests.logout((target as PeriodAttendanceFragment).requireActivity())
            10 -> ApiRequests.logout((target as CalendarFragment).requireActivity())
            else -> { }
        }
    }

    /**
     * Forwards the value to an interface on target, and kind decides its type: a Throwable for
     * kinds 0 and 16, a list for 24 and 25, and a Boolean for every other kind.
     */
    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                (target as ErrorCallback).onError(result as Throwable)
            }
            16 -> {
                (target as MenuLoadCallback).onError(result as Throwable)
            }
            24 -> {
                (target as ResultCallback2).onSuccess(result as ArrayList<*>)
            }
            25 -> {
                (target as ResultCallback).onSuccess(result as ArrayList<*>)
            }
            else -> {
                (target as RequestObserver).onSuccess(result as Boolean)
            }
        }
    }

    override fun onSuccess(items: ArrayList<*>) {
        when (kind) {
            // Kind 5 appends to the adapter's existing list without clearing it, so each call adds
            // rows to the ones already there.
            5 -> {
                val adapter = (target as PeriodAttendanceFragment).periodAdapter
                (adapter.assistances as ArrayList<Any?>).addAll(items)
                adapter.notifyDataSetChanged()
            }
            9 -> {
                // Sorts the caller's list in place by the natural order of
                // AssistanceStudentTeacher before it is copied into the adapter.
                Collections.sort(items as MutableList<AssistanceStudentTeacher>)
                val b = target as CourseAttendanceFragment
                val adapter = b.adapter
                // items and types (the full list) are cleared together and each teacher goes into both, so they
                // stay the same length.
                adapter.items.clear()
                (adapter.types as ArrayList<AssistanceStudentTeacher>).clear()
                // The full refresh after clearing drops the old rows, so the per-item inserts
                // below start from an empty list.
                adapter.notifyDataSetChanged()
                // Each teacher is announced at the adapter's last position, itemCount - 1; three
                // teachers give inserts at 0, 1 and 2 when itemCount counts items.
                for (teacher in items) {
                    val current = b.adapter
                    current.items.add(teacher)
                    (current.types as ArrayList<AssistanceStudentTeacher>).add(teacher)
                    current.notifyItemInserted(current.itemCount - 1)
                }
                // markStopped(false) runs only while an activity is attached; otherwise it is
                // skipped.
                val activity = b.attachedActivity as CourseDetailActivity?
                activity?.markStopped(false)
            }
            else -> {
                // Every other kind is the calendar: one card per ChildFamily in order, then a
                // single addPending(-1) for the whole batch.
                val b = target as CalendarFragment
                for (child in items) {
                    b.addChildCard(child as ChildFamily)
                }
                b.loader.addPending(-1)
            }
        }
    }

    /** The schools of the login list (kind 2), as onListLoaded. */
    override fun onItems(items: ArrayList<Any>) = onListLoaded(items)

    /**
     * Only kind 2 rebuilds its school list; every other kind ignores the call.
     */
    override fun onListLoaded(list: ArrayList<*>) {
        when (kind) {
            2 -> {
                val b = target as RegisterMobility
                b.schools.clear()
                // A placeholder School with empty fields always goes first, so real schools start
                // at position 1; three loaded schools give four entries.
                b.schools.add(School("Seleccionar", "", "", "", "", false, false))
                b.schools.addAll(list as Collection<School>)
                b.schoolAdapter.notifyDataSetChanged()
                if (b.progressDialog.isShowing) b.progressDialog.dismiss()
            }
            else -> { }
        }
    }

    /**
     * Same as onNotificationLoaded.
     */
    fun applyNotificationSettings(notification: Notification) = onNotificationLoaded(notification)

    /**
     * Has no kind check: target must be a NotificationSettingsFragment. It sets channel
     * visibility, picks the checked channel and its row order, then turns each notification type
     * switch on or off.
     */
    fun onNotificationLoaded(notification: Notification) {
        val b = target as NotificationSettingsFragment
        // The role _ALUMNO, matched without case, always hides Telegram; any other role follows
        // isShowTel.
        if (b.userRole.equals("_ALUMNO", ignoreCase = true)) {
            b.telegramContainer.visibility = View.GONE
            b.telegramVisible = false
        } else {
            if (notification.isShowTel) {
                b.telegramContainer.visibility = View.VISIBLE
            } else {
                b.telegramContainer.visibility = View.GONE
            }
            b.telegramVisible = notification.isShowTel
        }
        // isShowWE controls email and WhatsApp together: email is shown whenever it is true, and
        // WhatsApp too unless the role is _ALUMNO.
        if (notification.isShowWE) {
            if (b.userRole.equals("_ALUMNO", ignoreCase = true)) {
                b.whatsAppContainer.visibility = View.GONE
                b.whatsAppVisible = false
            } else {
                b.whatsAppContainer.visibility = View.VISIBLE
                b.whatsAppVisible = true
            }
            b.emailContainer.visibility = View.VISIBLE
            b.emailVisible = true
        } else {
            b.emailContainer.visibility = View.GONE
            b.whatsAppContainer.visibility = View.GONE
            b.emailVisible = false
            b.whatsAppVisible = false
        }
        b.notificationData = notification.data
        var activeEmail: Boolean
        // For the _FAMILIA role, email counts as active if it is active for _PADRE or, failing
        // that, for _MADRE; other roles check their own role name.
        if (b.userRole.equals("_FAMILIA", ignoreCase = true)) {
            activeEmail = notification.data.isActiveEmail("_PADRE")
            if (!activeEmail) {
                activeEmail = notification.data.isActiveEmail("_MADRE")
            }
        } else {
            activeEmail = notification.data.isActiveEmail(b.userRole)
        }
        // All three checks are cleared first so that at most one ends checked; if no channel is
        // active, all stay unchecked and setChannelRows is not called.
        b.emailCheck.isChecked = false
        b.whatsAppCheck.isChecked = false
        b.telegramCheck.isChecked = false
        // The active channel goes first, the others follow.
        if (activeEmail) {
            b.emailCheck.isChecked = true
            // The tests run email, then WhatsApp, then Telegram, so email wins when several are
            // active. In each list the active row gets false and the others true, and the numbers
            // stay fixed per channel: 1 email, 2 WhatsApp, 3 Telegram.
            val rows = ArrayList<SettingRow>()
            rows.add(SettingRow(b.emailOption, b.emailContainer, b.emailCheck, false, 1))
            rows.add(SettingRow(b.telegramOption, b.telegramContainer, b.telegramCheck, true, 3))
            rows.add(SettingRow(b.whatsAppOption, b.whatsAppContainer, b.whatsAppCheck, true, 2))
            b.setChannelRows(rows)
        } else if (notification.data.isActiveWhatsApp(b.userRole)) {
            b.whatsAppCheck.isChecked = true
            val rows = ArrayList<SettingRow>()
            rows.add(SettingRow(b.whatsAppOption, b.whatsAppContainer, b.whatsAppCheck, false, 2))
            rows.add(SettingRow(b.emailOption, b.emailContainer, b.emailCheck, true, 1))
            rows.add(SettingRow(b.telegramOption, b.telegramContainer, b.telegramCheck, true, 3))
            b.setChannelRows(rows)
        } else if (notification.data.isActiveTelegram(b.userRole)) {
            b.telegramCheck.isChecked = true
            val rows = ArrayList<SettingRow>()
            rows.add(SettingRow(b.telegramOption, b.telegramContainer, b.telegramCheck, false, 3))
            rows.add(SettingRow(b.emailOption, b.emailContainer, b.emailCheck, true, 1))
            rows.add(SettingRow(b.whatsAppOption, b.whatsAppContainer, b.whatsAppCheck, true, 2))
            b.setChannelRows(rows)
        }
        // Every type flag is reset first, so any type missing from tipNot ends up off.
        b.triageEnabled = false
        b.academicRecordEnabled = false
        b.academicActivityEnabled = false
        b.dailyConductEnabled = false
        b.psychologyEnabled = false
        b.nursingEnabled = false
        b.authorizationsEnabled = false
        b.materialsEnabled = false
        b.homeworkEnabled = false
        b.linkEnabled = false
        b.newsEnabled = false
        b.alreLiaEnabled = false
        b.fileEnabled = false
        b.examEnabled = false
        b.agendaEnabled = false
        b.surveyEnabled = false
        b.messageEnabled = false
        b.attendanceEnabled = false
        b.courseAttendanceEnabled = false
        b.warningsEnabled = false
        // tipNot is split on the | character; for example _TAREA|_AGENDA turns on homework and
        // agenda. Two codes each map to file and to link, and unknown codes are ignored.
        for (type in notification.tipNot.split("|")) {
            when (type) {
                "_ARCHIVO", "_ARCHIVO_WEB" -> b.fileEnabled = true
                "_CURSO_ASISTENCIA" -> b.courseAttendanceEnabled = true
                "_ENCUESTA" -> b.surveyEnabled = true
                "_TAREA" -> b.homeworkEnabled = true
                "_ASISTENCIA" -> b.attendanceEnabled = true
                "_CONDUCTADIARIA" -> b.dailyConductEnabled = true
                "_MENSAJE" -> b.messageEnabled = true
                "_ENLACE_WEB", "_ENLACE" -> b.linkEnabled = true
                "_AMONESTACIONES" -> b.warningsEnabled = true
                "_AGENDA" -> b.agendaEnabled = true
                "_EXAMEN" -> b.examEnabled = true
                "_EXPEDIENTE_ACAD\u00c9MICO" -> b.academicRecordEnabled = true
                "_InformacionPsicologica" -> b.psychologyEnabled = true
                "_TRIAJE" -> b.triageEnabled = true
                "_NOTICIA" -> b.newsEnabled = true
                "_ACTIVIDAD_ACADEMICA" -> b.academicActivityEnabled = true
                "_MATERIALES" -> b.materialsEnabled = true
                "_AUTORIZACIONES" -> b.authorizationsEnabled = true
                "_CLASE_VIRTUAL" -> b.alreLiaEnabled = true
                "_ENFERMERIA" -> b.nursingEnabled = true
                else -> { }
            }
        }
        // The switches are set only after parsing, so each one shows its final flag value.
        b.warningsSwitch.isChecked = b.warningsEnabled
        b.surveySwitch.isChecked = b.surveyEnabled
        b.attendanceSwitch.isChecked = b.attendanceEnabled
        b.courseAttendanceSwitch.isChecked = b.courseAttendanceEnabled
        b.examSwitch.isChecked = b.examEnabled
        b.alreLiaSwitch.isChecked = b.alreLiaEnabled
        b.agendaSwitch.isChecked = b.agendaEnabled
        b.linkSwitch.isChecked = b.linkEnabled
        b.messageSwitch.isChecked = b.messageEnabled
        b.newsSwitch.isChecked = b.newsEnabled
        b.fileSwitch.isChecked = b.fileEnabled
        b.homeworkSwitch.isChecked = b.homeworkEnabled
        b.materialsSwitch.isChecked = b.materialsEnabled
        b.authorizationsSwitch.isChecked = b.authorizationsEnabled
        b.nursingSwitch.isChecked = b.nursingEnabled
        b.psychologySwitch.isChecked = b.psychologyEnabled
        b.dailyConductSwitch.isChecked = b.dailyConductEnabled
        b.academicActivitySwitch.isChecked = b.academicActivityEnabled
        b.academicRecordSwitch.isChecked = b.academicRecordEnabled
        b.triageSwitch.isChecked = b.triageEnabled
        // The dialog is dismissed without checking isShowing.
        b.progressDialog.dismiss()
    }

    /**
     * The target is a ScrollListener whose owner must be a PublicationsFragment; this stops the
     * refresh indicator and allows more loading again.
     */
    override fun setRefreshing(visible: Boolean) {
        val b = target as ScrollListener
        (b.owner as PublicationsFragment).refreshLayout.setRefreshing(false)
        (b.owner as PublicationsFragment).isLoadingEnabled = true
    }
}

/**
 * Only kind 17 gets a target here; every other kind starts with null.
 */
private fun initialTarget(kind: Int): Any? = when (kind) {
    // A new Any() is made for each kind-17 callback, so two such callbacks never share one target.
    17 -> Any()
    else -> null
}
