/*
 * Routes one click listener to 29 numbered cases plus a fallback. The constructor fixes a type
 * code, a target and a motive, and onClick picks the case by type, casts both objects and passes
 * the motive to the target's callback or screen. Most cases hand a list item to a success
 * callback, or to handleAction with the "_NEXT" tag. A few do real work: opening a sign-in help
 * fragment, downloading an attachment after a storage-permission check, creating or renaming a
 * chat group under chat.reference, and, in the fallback, checking and sending a composed message.
 * Nothing is kept between clicks; every value is read from target and motive at click time.
 */
package app.adapters

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import app.academic.AttendanceRecord
import app.academic.Enrollment
import app.academic.ReferencedGradeRecord
import app.academic.TrimesterGradeRecord
import app.adapter.items.TimedRecord
import app.assistance.DeclarationDispatcher
import app.assistance.TeacherSuccessListener
import app.assistance.VaccineHistoryLauncher
import app.assistance2.AssistanceManualFilterStudent
import callbacks.ResultCallback
import app.base.TypeMotive
import app.binding.WorkshopActionCallback
import app.cas.students.StudentAdapter
import app.chat.listeners.ChatNavigator
import app.chat.listeners.ChatResultHandler
import app.chat.listeners.GroupFailureListener
import app.chat.listeners.GroupMemberResultCallback
import app.chat.listeners.GroupSaveSuccessListener
import app.chat.views.ChatHolder
import app.chat.views.ContactHolder
import app.cleaning.CleaningValidationCallback
import app.core3.UserPreferences
import app.database.AppDatabaseHelper
import app.dispatch3.CallbackDispatcher
import app.dispatch3.MessageHandler
import listeners.FileChangeListener
import app.forms.FormCallbackHolder
import app.grades.StudentEntry
import app.handlers.CallbackHandler
import app.helper.AppHelper
import app.lists.ListenerHolder
import app.medicine.HistoryFileAdapter
import app.messages.MessageServiceStarter
import app.messages.model.ContactMa
import app.roster.Student2
import app.school.forms.Announcement
import app.school.forms.Attachment
import app.school.forms.Attention
import urls.UrlBuilder
import app.workshop.WorkshopSummaryHolder
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity
import pe.telbevio.modules.chat.GroupChat
import pe.telbevio.modules.http.request.workshop.WorkshopFormDetail
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary
import pe.telbevio.modules.medicine.history.HistoryMedicalDetails
import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.constructors.FileCloudMessage
import pe.telbevio.tools.constructors.TeacherGeneric
import pe.telbevio.tools.constructors.assistance.TypeAssistance
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.constructors.chat.Chat
import pe.telbevio.tools.constructors.chat.Groups
import pe.telbevio.tools.constructors.chat.History
import pe.telbevio.tools.constructors.chat.UserGroup
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.cleaning.ValidateCleaning
import pe.telbevio.tools.constructors.medicine.ChildFamilyVaccine
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Reacts to a click by casting target and motive according to type, so each type must be created
 * with the matching pair or the click throws ClassCastException. Any type outside 0 to 28 falls to
 * the last branch, which treats target as a VellaNorEditActivity.
 */
class ClickHandler(
    val type: Int,
    val target: Any,
    val motive: Any
) : View.OnClickListener {

    /**
     * The clicked view v is never read, so the outcome depends only on the three constructor
     * values.
     */
    override fun onClick(v: android.view.View) {

        when (type) {

            // Types 10, 18, 20 and 21 follow this same pattern with other record classes and
            // target interfaces, always passing "_NEXT" as the action tag.
            0 -> {

                (target as CallbackDispatcher)
                    .handleAction(
                        motive as AssistanceManualFilterStudent,
                        "_NEXT"
                    )
            }
            // Types 1 and 2 build a new TypeMotive. idPer comes from the selector's existing
            // record, the text comes from the selector, and the third value is the attendance type
            // id (type 1) or the motive id (type 2). The result goes to the handler with an empty
            // second argument.
            1 -> {

                // The selector's record must be a TypeMotive and its handler a MessageHandler, or
                // the casts below throw.
                val selector = target as AssistanceSelector

                val h = selector.record

                (selector.handler as MessageHandler)
                    .applyResult(
                        TypeMotive(
                            (h as TypeMotive).idPer,
                            selector.text as String,
                            (motive as TypeAssistance).getIdAsiTip()
                        ),
                        ""
                    )
            }

            // Same as type 1, except the motive is a TypeMotiveAssistance and getIdAsiMot() fills
            // the third slot.
            2 -> {

                val selector = target as AssistanceSelector

                val h = selector.record

                (selector.handler as MessageHandler)
                    .applyResult(
                        TypeMotive(
                            (h as TypeMotive).idPer,
                            selector.text as String,
                            (motive as TypeMotiveAssistance).getIdAsiMot()
                        ),
                        ""
                    )
            }

            // Types 3, 9, 14, 23 and 28 all reach a ResultCallback through a ListenerHolder. They
            // differ only in the item class the motive is cast to.
            3 -> {

                ((target as ListenerHolder).listener as ResultCallback)
                    .onSuccess(motive as TimedRecord)
            }

            4 -> {

                ((target as ListenerHolder).listener as WorkshopActionCallback)
                    .onSuccess(motive as WorkshopFormDetail)
            }
            // Unlike type 4, the listener is used as WorkshopSummaryHolder types it, so only the
            // motive is cast.
            5 -> {

                (target as WorkshopSummaryHolder).listener.onSuccess(motive as WorkshopFormSummary)
            }

            6 -> {
                // opens the trouble-signing-in screen for the given e-mail
                val host = (target as androidx.fragment.app.Fragment).requireActivity() as EmailActivity

                // Reaching this line means requireActivity() returned an EmailActivity. The e-mail
                // in motive reaches the fragment through its arguments under the "extra_email"
                // key.
                val fragment = com.firebase.ui.auth.ui.email.TroubleSigningInFragment()

                val bundle = Bundle()
                bundle.putString(
                    "extra_email",
                    motive as String
                )

                fragment.arguments = bundle

                host
                    .switchFragment(
                        fragment,
                        "TroubleSigningInFragment",
                        true,
                        true
                    )
            }

            7 -> {

                // The attachment is stored on the activity before any branch runs, because
                // downloadAttachment takes no argument.
                val historyDetailUi = (target as HistoryFileAdapter).activity as HistoryMedicalDetails
                historyDetailUi.selectedAttachment = motive as Attachment

                val sdkVersion =
                    Build.VERSION.SDK_INT

                // On API 33 or later the download runs with no storage check. Older versions
                // download only when both permissions are already granted. Otherwise the system
                // dialog is shown with request code 236, and nothing is downloaded in this click.
                when {
                    sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                        historyDetailUi.downloadAttachment()
                    }

                    // Both read and write must be granted before the download runs without a
                    // prompt.
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        historyDetailUi,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(historyDetailUi, "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED -> {
                        historyDetailUi.downloadAttachment()
                    }

                    else -> {
                        // asks for the storage permissions
                        androidx.core.app.ActivityCompat.requestPermissions(
                            historyDetailUi,
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ),
                            236
                        )
                    }
                }
            }
            8 -> {
                // The motive string is passed unchanged to startSignIn on the prompt screen.
                val ui = target as WelcomeBackIdpPrompt

                ui.startSignIn(
                    motive as String
                )
            }
            9 -> {

                ((target as ListenerHolder).listener as ResultCallback)
                    .onSuccess(motive as Attention)
            }
            10 -> {

                (target as FileChangeListener)
                    .handleAction(
                        motive as Enrollment,
                        "_NEXT"
                    )
            }
            11 -> {

                ((target as ListenerHolder).listener as TeacherSuccessListener)
                    .onSuccess(motive as TeacherGeneric)
            }

            12 -> {

                // Types 12 and 13 read the callback slot of FormCallbackHolder, while type 26
                // reads its listener slot.
                val d = (target as FormCallbackHolder).callback as CleaningValidationCallback

                d.onSuccess(motive as ValidateCleaning)
            }
            13 -> {

                ((target as FormCallbackHolder).callback as DeclarationDispatcher)
                    .onSuccess(motive as ChildFamily)
            }

            14 -> {

                ((target as ListenerHolder).listener as ResultCallback)
                    .onSuccess(motive as Announcement)
            }


            15 -> {

                ((target as ListenerHolder).listener as VaccineHistoryLauncher)
                    .onSuccess(motive as ChildFamilyVaccine)
            }

            // StudentAdapter exposes its listener directly, so only the motive is cast.
            16 -> {

                (target as StudentAdapter).listener
                    .onSuccess(motive as StudentEntry)
            }
            17 -> {

                val ui = target as StudentCasActivity

                // Opens AdminStudentActivity with the motive string as the "project" extra. The
                // forward slide (in from the right) is the reverse of the
                // slide_in_left/slide_out_right pair used when the fallback branch closes its
                // screen.
                val intent = Intent(
                    ui.applicationContext,
                    AdminStudentActivity::class.java
                )

                intent.putExtra(
                    "project",
                    motive as String
                )

                ui.startActivity(intent)
                ui.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }

            18 -> {

                (target as FileChangeListener)
                    .handleAction(
                        motive as AttendanceRecord,
                        "_NEXT"
                    )
            }
            19 -> {

                // This bare cast smart-casts target to AttentionAdmDetails for the rest of the
                // branch, and throws if it is anything else.
                target as AttentionAdmDetails

                target.selectedAttachment = motive as Attachment

                val sdkVersion = Build.VERSION.SDK_INT

                when {

                    // ✅ Android 13+ → NO SE PIDEN PERMISOS DE STORAGE
                    sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
                        target.downloadAttachment()
                    }

                    // ✅ Android 12 o menor → SI SE PIDEN
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        target,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                            &&
                            androidx.core.content.ContextCompat.checkSelfPermission(
                                target,
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ) == PackageManager.PERMISSION_GRANTED -> {

                        target.downloadAttachment()
                    }

                    else -> {

                        // Unlike type 7's fixed 236, the request code here is read from the
                        // activity's own permissionRequestCode.
                        androidx.core.app.ActivityCompat.requestPermissions(
                            target,
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ),
                            target.permissionRequestCode
                        )
                    }
                }
            }

            20 -> {

                (target as CallbackDispatcher)
                    .handleAction(
                        motive as TrimesterGradeRecord,
                        "_NEXT"
                    )
            }
            21 -> {

                (target as FileChangeListener)
                    .handleAction(
                        motive as ReferencedGradeRecord,
                        "_NEXT"
                    )
            }
            22 -> {

                val chat = target as GroupChat

                // A new group code defaults to the current time in milliseconds as a decimal
                // string. It is replaced by the open group's code when that code is non-empty.
                var codChat: String = Date().time.toString()

                if (chat.currentGroup != null && chat.currentGroup?.getCod()!!.isEmpty().not()) {

                    codChat = chat.currentGroup?.getCod()!!
                }

                // This comparison chooses create or rename. If there is no current group, or its
                // code is empty, codChat is still the timestamp and differs from "" or the empty
                // code, so a new group is written. If the group has a code, the two match and only
                // the name is updated.
                if (codChat != (chat.currentGroup?.getCod() ?: "")) {

                    val usersHashMap: HashMap<String, Groups.Users> =
                        HashMap<String, Groups.Users>()

                    // The motive is the signed-in user's preferences, used as the group's creator
                    // and its only initial member.
                    val user = motive as UserPreferences

                    // Members are keyed by their user code (as the directory adds them and the group
                    // list looks them up), so the creator appears once.
                    usersHashMap[user.getUser()] =
                        Groups.Users(
                            user.getUserName(),
                            user.getUser(),
                            user.getUserImage()
                        )

                    // Writes the whole group (the name from the name input plus the one-member
                    // map) at groups/<codChat>, replacing whatever is stored at that path.
                    chat.reference
                        .child("groups")
                        .child(codChat)
                        .setValue(
                            Groups.Group(
                                (chat.binding.nameInput as EditText).text.toString(),
                                usersHashMap
                            )
                        )
                        .addOnSuccessListener(
                            GroupSaveSuccessListener(
                                chat,
                                codChat,
                                0
                            )
                        )
                        .addOnFailureListener(
                            GroupFailureListener(
                                chat,
                                1
                            )
                        )
                } else {

                    // Rename path: only the name child of the existing group is overwritten, so
                    // its member list is left untouched.
                    chat.reference
                        .child("groups")
                        .child(codChat)
                        .child("name")
                        .setValue(
                            (chat.binding.nameInput as EditText).text.toString()
                        )
                        .addOnSuccessListener(
                            GroupSaveSuccessListener(
                                chat,
                                codChat,
                                1
                            )
                        )
                        .addOnFailureListener(
                            GroupFailureListener(
                                chat,
                                2
                            )
                        )
                }
            }

            23 -> {

                ((target as ListenerHolder).listener as ResultCallback)
                    .onSuccess(motive as FileCloudMessage)
            }

            24 -> {

                ((target as ContactHolder).clickListener as ResultCallback)
                    .onSuccess(motive as Student2)
            }

            // The navigator receives getAdmFam() of the History item rather than the item itself.
            25 -> {

                ((target as ListenerHolder).listener as ChatNavigator)
                    .onSuccess(
                        (motive as History).getAdmFam()
                    )
            }
            26 -> {

                ((target as FormCallbackHolder).listener as GroupMemberResultCallback)
                    .onSuccess(motive as UserGroup)
            }

            27 -> {

                ((target as ChatHolder).callback as ChatResultHandler<*>)
                    .onSuccess(motive as Chat)
            }

            28 -> {

                ((target as ListenerHolder).listener as ResultCallback)
                    .onSuccess(motive as ContactMa)
            }

            else -> {

                // Fallback for every type outside 0 to 28: checks and sends the message composed
                // on VellaNorEditActivity. The motive is cast to String only when sending, so a
                // non-String motive fails only after validation passes.
                val activity = target as VellaNorEditActivity

                // StringBuilder holding the HTML body of the message
                val content =
                    StringBuilder(
                        Html.toHtml((activity.binding.messageInput as EditText).text)
                    )

                // In noNewMode the activity's vld text is appended to the HTML body after a line
                // break.
                if (activity.noNewMode) {

                    content.append("<br>")
                        .append(activity.vld)
                }

                val subject =
                    (activity.binding.subjectInput as EditText).text.toString()

                // The subject is stored on the activity before validation, so it is kept even when
                // a toast rejects the send.
                activity.subject = subject

                // The trim drops every character up to and including space, so a subject made only
                // of spaces, tabs or newlines counts as empty. The subject is checked before
                // recipients, so a click shows at most one toast.
                if (subject.trim { it <= ' ' }.isEmpty()) {

                    Toast.makeText(
                        activity.applicationContext,
                        "Agregue un asunto por favor",
                        Toast.LENGTH_LONG
                    ).show()

                } else if (activity.adapterStudent.recipients.size <= 0) {

                    Toast.makeText(
                        activity.applicationContext,
                        "Agregue un destinatario por favor",
                        Toast.LENGTH_LONG
                    ).show()

                } else {

                    // The database helper is created only on the send path, after both checks
                    // pass.
                    val db =
                        AppDatabaseHelper(
                            activity.applicationContext
                        )

                    val dateSend =
                        AppHelper.formatIsoDateTime(
                            Date()
                        )

                    val receivers =
                        StringBuilder()

                    // Each recipient's desc gets a leading space and a trailing comma. Recipients
                    // A and B therefore give " A, B,", keeping the leading space and the final
                    // comma.
                    for (recipient in activity.adapterStudent.recipients) {

                        receivers
                            .append(" ")
                            .append((recipient as ContentValues).getAsString("desc"))
                            .append(",")
                    }

                    // The generated value becomes the message id shared by the database row and
                    // the service start below.
                    val ids =
                        "" + UrlBuilder.generate()

                    val newFiles =
                        ArrayList<Any>()

                    // Only attachments whose path is not already in filesSend go into newFiles.
                    // For example, attachments at p1 and p2 with filesSend holding p1 give
                    // newFiles = [p2]. Both lists are still passed on separately.
                    for (n in activity.adapterFile.attachments) {

                        n as File

                        var exist = false

                        if (activity.filesSend.isNotEmpty()) {

                            for (s in activity.filesSend) {

                                if ((s as File).path == n.path) {
                                    exist = true
                                    break
                                }
                            }
                        }

                        if (!exist) {
                            newFiles.add(n)
                        }
                    }

                    val paD: String
                    val shouldSend: Boolean

                    // An unchecked schedule box means send now with an empty schedule value. A
                    // checked box uses textBuffer as the schedule and sends only if isDateValid()
                    // returns true; otherwise the click ends here and this code shows no message.
                    if ((activity.binding.scheduleCheck as CheckBox).isChecked.not()) {

                        paD = ""
                        shouldSend = true

                    } else {

                        paD = activity.textBuffer
                        shouldSend = activity.isDateValid()
                    }

                    if (shouldSend) {

                        // The attachment flag counts all attachments, including ones already in
                        // filesSend, so it is 1 even when newFiles is empty.
                        db.insertMessage(
                            ids,
                            receivers.toString(),
                            activity.subject,
                            if (activity.adapterFile.attachments.size > 0) 1
                            else 0,
                            dateSend,
                            content.toString(),
                            motive as String,
                            newFiles,
                            activity.filesSend,
                            activity.adapterStudent.recipients,
                            "_ADVANCE",
                            paD,
                            (activity.binding.notifyCheck as CheckBox).isChecked
                        )

                        // Started after the insert with the same ids, "_ADVANCE" tag, schedule,
                        // content and file lists, so the service and the stored row describe the
                        // same message.
                        val messageServiceStarter =
                            MessageServiceStarter(activity)

                        messageServiceStarter.start(
                            ids,
                            activity.pd.getUserId(),
                            "_ADVANCE",
                            paD,
                            activity.subject,
                            content.toString(),
                            motive as String,
                            (activity.binding.notifyCheck as CheckBox).isChecked,
                            newFiles,
                            activity.filesSend,
                            activity.adapterStudent.recipients
                        )

                        val prefe =
                            PreferenceManager.getDefaultSharedPreferences(
                                activity
                            )

                        // Clears the send_message flag in the default shared preferences once a
                        // send has been handed off.
                        prefe.edit()
                            .putBoolean(
                                "send_message",
                                false
                            )
                            .apply()

                        val view =
                            activity.currentFocus

                        // The keyboard is hidden only if some view has focus, since
                        // hideSoftInputFromWindow needs that view's window token.
                        if (null != view) {

                            val imm =
                                activity.getSystemService(
                                    Context.INPUT_METHOD_SERVICE
                                ) as InputMethodManager

                            imm.hideSoftInputFromWindow(
                                view.windowToken,
                                0
                            )
                        }

                        val appMessage =
                            "Enviando..."

                        Toast.makeText(
                            activity.applicationContext,
                            appMessage,
                            Toast.LENGTH_LONG
                        ).show()

                        // Position 3 is returned in the activity's own intent with RESULT_OK, and
                        // then the screen closes with the backward slide.
                        activity.intent
                            .putExtra(
                                "position",
                                3
                            )

                        activity.setResult(
                            Activity.RESULT_OK,
                            activity.intent
                        )

                        activity.finish()

                        activity.overridePendingTransition(
                            pe.telbevio.R.anim.slide_in_left,
                            pe.telbevio.R.anim.slide_out_right
                        )
                    }
                }
            }
        }
    }
}
