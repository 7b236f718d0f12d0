package app.adapters

import adapters.AttachmentAdapter
import android.content.ContentValues
import android.view.View
import app.base.TypeMotive
import app.calendar.MultiModeAdapter
import app.core3.UserPreferences
import app.course.listeners.RecipientAdapter
import app.database.AppDatabaseHelper
import app.messages.MessageServiceStarter
import app.ui3.ListScreenBinding2
import pe.telbevio.modules.chat.GroupChat
import pe.telbevio.modules.medicine.history.HistoryMedicalDetails
import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.tools.constructors.File

/*
 * The names under which ClickHandler reads the members of its targets (one per click type).
 * Each target keeps the member under its own name; these read (and write) that member.
 */

// ---- types 1 and 2: the manual register's type and motive picker ----------------------------------

/** The picker (MultiViewAdapter kind 0) a type or motive row belongs to. */
typealias AssistanceSelector = MultiViewAdapter

/** The student's current type and motive. */
val MultiViewAdapter.record: Any? get() = typeMotive

/** Where the picked type or motive goes. */
val MultiViewAdapter.handler: Any? get() = onSelected

/** The student's name, kept in the new type and motive. */
val MultiViewAdapter.text: Any? get() = (typeMotive as TypeMotive?)?.alu

// ---- types 7 and 19: a medical record's attachment ------------------------------------------------

var HistoryMedicalDetails.selectedAttachment
    get() = person
    set(value) {
        person = value
    }

fun HistoryMedicalDetails.downloadAttachment() = downloadMedicalFile()

var AttentionAdmDetails.selectedAttachment
    get() = patient
    set(value) {
        patient = value
    }

fun AttentionAdmDetails.downloadAttachment() = downloadFile()

val AttentionAdmDetails.permissionRequestCode: Int get() = requestCode

// ---- type 22: saving a chat group ----------------------------------------------------------------

/** The group being edited (an empty code: a new group). */
val GroupChat.currentGroup get() = groupInfo

/** The school's chat database. */
val GroupChat.reference get() = groupDatabase

/** The signed-in user's full name, as a group member's name. */
fun UserPreferences.getUserName(): String = (getName() + " " + getLastName()).trim()

/** The signed-in user's role, as a group member's role. */
fun UserPreferences.getUserImage(): String = getRole()

// ---- type 27: the chat list's file rows -----------------------------------------------------------

/** The chat screen's ChatResultHandler the list was built with. */
val MultiModeAdapter.callback: Any? get() = extraData

// ---- the default type: sending an advanced message (VellaNorEditActivity) -------------------------

/** The quoted original message of a reply or forward. */
val VellaNorEditActivity.vld: String? get() = pendingText

val ListScreenBinding2.messageInput: View get() = searchField
val ListScreenBinding2.subjectInput: View get() = emailText
val ListScreenBinding2.scheduleCheck: View get() = firstCheckBox
val ListScreenBinding2.notifyCheck: View get() = secondCheckBox

/** The chosen recipients (ContentValues with "code" and "desc"). */
val RecipientAdapter.recipients: ArrayList<*> get() = codes

/** The attached files. */
val AttachmentAdapter.attachments: ArrayList<*> get() = files

/** Stores a message waiting to be sent (see insertMessageProcess). */
@Suppress("UNCHECKED_CAST")
fun AppDatabaseHelper.insertMessage(
    code: String?, name: String?, subject: String?, hasFile: Int, date: String?, body: String?,
    agr: String?, files: ArrayList<*>, sentFiles: ArrayList<*>, recipients: ArrayList<*>,
    type: String?, programmedDate: String?, receiveCopy: Boolean
) = insertMessageProcess(
    code, name, subject, hasFile, date, body, agr,
    ArrayList(files as ArrayList<File?>), ArrayList(sentFiles as ArrayList<File?>),
    ArrayList(recipients as ArrayList<ContentValues?>), type, programmedDate, receiveCopy
)

/** Starts the service that sends the stored message. */
fun MessageServiceStarter.start(
    code: String?, codeSend: String?, type: String?, programmedDate: String?, subject: String?,
    body: String?, agr: String?, receiveCopy: Boolean, files: ArrayList<*>, sentFiles: ArrayList<*>,
    recipients: ArrayList<*>
) = startMessageService(code, codeSend, type, programmedDate, subject, body, agr, receiveCopy,
    files, sentFiles, recipients)

// ---- ManualAssistanceActionListener ---------------------------------------------------------------

/** action 2: the device's address, the first half of a triage's machine field (Maq). */
val app.sort.SystemData.machineId: Any? get() = ipAddress

/** action 2: the device's name, the second half of a triage's machine field (Maq). */
val app.sort.SystemData.machineName: Any? get() = description

// action 4: a new message or a reply (NewMessageActivity)
val pe.telbevio.modules.messages.NewMessageActivity.bodyInput: android.widget.EditText get() = bodyS
val pe.telbevio.modules.messages.NewMessageActivity.subjectInput: android.widget.EditText get() = subjectS

/** The quoted original message of a reply. */
val pe.telbevio.modules.messages.NewMessageActivity.draftText: String? get() = drafText

/** Stores a message waiting to be sent (see insertMessageProcess). */
fun AppDatabaseHelper.saveMessage(
    code: String?, name: String?, subject: String?, hasFile: Int, date: String?, body: String?,
    agr: String?, files: List<*>, sentFiles: List<*>, recipients: List<*>,
    type: String?, programmedDate: String?, receiveCopy: Boolean
) = insertMessage(code, name, subject, hasFile, date, body, agr, ArrayList(files), ArrayList(sentFiles),
    ArrayList(recipients), type, programmedDate, receiveCopy)

/** Starts the service that sends the stored message. */
fun MessageServiceStarter.sendMessage(
    code: String?, codeSend: String?, type: String?, programmedDate: String?, subject: String?,
    body: String?, agr: Any?, receiveCopy: Boolean, files: List<*>, sentFiles: List<*>,
    recipients: List<*>
) = startMessageService(code, codeSend, type, programmedDate, subject, body, agr as String?, receiveCopy,
    ArrayList(files), ArrayList(sentFiles), ArrayList(recipients))

/** the default action: the observation typed on the mobility register. */
val app.sort.SystemData.observationInput: android.view.View get() = input
