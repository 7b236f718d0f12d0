/*
 * Routes a click on a list row to one of twenty behaviours, chosen by kind, using position to pick
 * the row's item. target is an untyped holder that each branch casts to the adapter or screen it
 * expects, so pairing a kind with the wrong target fails with a ClassCastException at click time.
 * Branches either forward the item to a callback taken from the adapter, start another activity
 * with extras, edit the adapter's list and refresh it, or open a dialog. The fallback branch
 * starts a network print request whose result reaches a LibrarianObserver on the main thread. Any
 * kind outside 0 to 19 lands in that fallback.
 */
package app.ui.click

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import app.callback2.TaggedCallback

import app.auth.CallbackDispatcher

import app.ui.compat.HostActivity

import app.library.SliderPagerAdapter
import app.library.MultiViewAdapter

import app.adapters.RegisterAssistanceAdapter
import app.adapters2.ContentAdapter
import app.swipe.CompetenceAdapter
import app.adapter.ItemAdapter
import app.calendar.MultiModeAdapter
import app.visitor.listeners.MultiTypeAdapter
import app.publications2.RespondAdapter
import app.publications2.PublicationCallback
import app.course.listeners.CourseAndPublicationAdapter
import app.course.listeners.RecipientAdapter
import app.ui.assistance.QualifyStudentsAdapter
import app.ui.assistance.ConfigCallback
import app.covid.declaration.FolderPickerCallback
import app.covid.declaration.DialogCallbacks
import app.grades.GradeRange
import app.grades.CompetenceNote
import app.calendar3.ReportCardFragment
import adapters.ChoiceAdapter
import app.dispatch6.TaggedDispatcher
import app.util3.AppHelpers
import app.dialogs.SearchDialogFragment
import app.dialogs.SearchListDialog
import app.dialogs.QualifyDialogFragment
import app.dialogs.JustificationDialog
import app.core3.ApiClient
import app.librarian.LibrarianObserver
import app.librarian.LibrarianResponseFunctions
import remote.callbacks.OwlListCallback
import app.schedulers.WorkerSchedulers
import state.LoadState
import app.download.ActionListener
import schedulers.SchedulerProvider
import java.io.IOException
import java.util.Date
import java.util.UUID

import pe.telbevio.login.LoginKinderName
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.modules.http.header.UserHeader
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.profile.teacher.behavior.BehaviorActivity
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.tools.constructors.Banner
import pe.telbevio.tools.constructors.School
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher
import pe.telbevio.tools.constructors.courses.MyClass
import pe.telbevio.tools.constructors.note0620.NoteBookDownload
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.constructors.publications.Etiqueta
import pe.telbevio.tools.constructors.publications.PublicationsType
import pe.telbevio.tools.constructors.publications.tasks.Respond
import pe.telbevio.tools.constructors.teacher.Student

class ItemClickListener(val target: Any, val position: Int, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // kind indica qué adaptador o pantalla originó el clic
        when (kind) {
            0 -> {
                val adapter = target as SliderPagerAdapter
                val banner = adapter.items[position] as Banner
                // The banner's link is opened with ACTION_VIEW, so the system chooses which app
                // shows it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(banner.linBot))
                adapter.activity.startActivity(intent)
            }

            1 -> {
                val adapter = target as RegisterAssistanceAdapter
                val item = adapter.getItem(position)
                val cb = adapter.typeRegistry as CallbackDispatcher
                // The adapter's typeRegistry field holds the callback object, which is cast here
                // and handed the tapped item.
                cb.onSuccess(item)
            }

            2 -> {
                val adapter = target as CompetenceAdapter
                val item = adapter.items[position] as GradeRange
                adapter.callback.onSuccess(item)
            }

            3 -> {
                val adapter = target as ItemAdapter
                // Only the position is passed on, not the item, so the receiving callback must
                // index the same list.
                val callback = adapter.state as FolderPickerCallback
                callback.onSuccess(position)
            }

            4 -> {
                val adapter = target as MultiViewAdapter
                val note = (adapter.items as ArrayList<*>)[position] as CompetenceNote
                val callback = adapter.callback as CallbackDispatcher
                callback.onSuccess(note)
            }

            5 -> {
                val adapter = target as ChoiceAdapter
                try {
                    val callbacks = adapter.extraData as DialogCallbacks
                    // An IOException from the callback is printed and swallowed, so the search
                    // dialog below is still dismissed.
                    callbacks.onResult(adapter.items[position] as String, "")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val dialog = adapter.extraState as SearchListDialog
                dialog.dismiss()
            }

            6 -> {
                val adapter2 = target as ContentAdapter
                val list2 = adapter2.items as ArrayList<*>
                val current = list2[position] as MyClass
                // Collapse state lives on the MyClass item itself. Flipping it and notifying just
                // this row makes the adapter redraw only that entry.
                current.setCollapsed(!current.isCollapsed())
                adapter2.notifyItemChanged(position)
            }

            7 -> {
                val adapter3 = target as ContentAdapter
                val callbacks = adapter3.host as ActionListener
                val fragment2 = adapter3.extra as ReportCardFragment
                val context = fragment2.requireActivity()
                val list3 = adapter3.items as ArrayList<*>
                val kindParam = list3[position] as NoteBookDownload
                val codeStudent = kindParam.codeAlu
                val type = kindParam.type
                val periodId = kindParam.idPeriodDesEnc
                val codeCourse = kindParam.codeGrade
                val yearCode = kindParam.yearAcademic

                // Construyes el query y el nombre de archivo según el tipo
                val query: String = when (type.ordinal) {
                    0 -> "P=$periodId&CA=$codeStudent&T=V&CG=$codeCourse&CL=$yearCode"
                    1 -> "P=$periodId&CA=$codeStudent&T=IV&CG=$codeCourse&CL=$yearCode"
                    2 -> "P=$periodId&CA=$codeStudent&T=VI&CG=$codeCourse&CL=$yearCode"
                    3 -> "P=$periodId&CA=$codeStudent&T=III&CL=$yearCode"
                    4 -> "P=$periodId&CA=$codeStudent&T=X&CG=$codeCourse&CL=$yearCode"
                    5 -> "P=$periodId&CA=$codeStudent&T=XII&CG=$codeCourse&CL=$yearCode"
                    6 -> "P=$periodId&CA=$codeStudent&T=XI&CG=$codeCourse&CL=$yearCode"
                    7 -> "P=$periodId&CA=$codeStudent&T=XIII&CG=$codeCourse&CL=$yearCode"
                    else -> ""
                }
                val fileUrl = "${AppHelpers.getUrlSchool2(context)}/Archivos.ashx?$query"

                // The current time in milliseconds makes each saved file name distinct.
                val ts = Date().getTime().toString()

                // File names follow the same ordinal. Ordinals 4, 5 and 6 share the else name,
                // which has no timestamp, so repeated downloads of those types get the same file
                // name.
                val fileName = when ((list3[position] as NoteBookDownload).type.ordinal) {
                    0 -> "libreta_conclusiones_descriptivas_${ts}.pdf"
                    1 -> "libreta_comentarios_${ts}.pdf"
                    2 -> "libreta_ib_${ts}.pdf"
                    3 -> "libreta_academica_${ts}.pdf"
                    7 -> "libreta_formación_humana_${ts}.pdf"
                    else -> "libreta_de_notas.pdf"
                }

                try {
                    // An IOException from the download call is reported through the same
                    // listener's onError instead of propagating.
                    callbacks.download(fileUrl, fileName)
                } catch (e: IOException) {
                    callbacks.onError(e.toString())
                }
            }

            8 -> {
                val adapter4 = target as CourseAndPublicationAdapter
                val activity4 = adapter4.context
                val intent4 = Intent(activity4.applicationContext, CourseDetailActivity::class.java)
                // The whole course object is serialized with Gson under the extra "course", so
                // CourseDetailActivity must deserialize it into a compatible type.
                val json = Gson().toJson(adapter4.items[position])
                intent4.putExtra("course", json)
                activity4.startActivity(intent4)
            }

            9 -> {
                val adapter5 = target as adapters.ContentAdapter
                val activity5 = adapter5.context as HostActivity
                val intent5 = Intent(activity5, PublicationDetails::class.java)
                intent5.putExtra("title", "Publicaciones")
                val list5 = adapter5.messages
                val idGes = (list5[position] as PublicationsType).publication.idGesAca
                intent5.putExtra("idGesAca", idGes)
                val typeGes = (list5[position] as PublicationsType).publication.tipGes
                intent5.putExtra("typeGesAca", typeGes)
                intent5.putExtra("yearAcademic", "")
                intent5.putExtra("type", 0)
                val rol = AppHelpers.getRol(activity5)
                // isTeacher is true only when the stored role equals "_PROFESOR" exactly, since
                // the comparison is case-sensitive.
                intent5.putExtra("isTeacher", rol == "_PROFESOR")
                intent5.putExtra("isVisibleRespondTask", true)
                // The adapter's typePara and callback fields are cast to String and passed as the
                // course and child ids. A non-String value fails here.
                intent5.putExtra("course", adapter5.typePara as String)
                intent5.putExtra("idChild", adapter5.callback as String)
                // Request code 122 is how the host activity recognises the reply from
                // PublicationDetails. The transition override must come right after the start call
                // to apply to this launch.
                activity5.startActivityForResult(intent5, 122)
                activity5.overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left)
            }

            10 -> {
                val adapter6 = target as adapters2.ContentAdapter
                val list6 = adapter6.items
                list6.removeAt(position)
                // The shared draft store receives the new list size after the removal. Notifying
                // after removeAt lets the adapter animate the gap and shift the rows below.
                CourseNewActivity.draftStore.update(list6.size)
                adapter6.notifyItemRangeRemoved(position, 1)
            }

            11 -> {
                val adapter7 = target as ChoiceAdapter
                val student = adapter7.items[position] as Student
                val clickListener = adapter7.extraState as TaggedDispatcher
                val cb6 = clickListener.target as TaggedCallback
                val activityNewMessage = cb6.target as CourseNewActivity
                val adapterFile = activityNewMessage.fileAdapter
                val list7 = adapterFile.students
                // The chosen student is appended to the file adapter's student list on the
                // activity behind the dispatcher chain, and the message store is updated with the
                // new count.
                list7.add(student)
                NewMessageActivity.messageStore.update(list7.size)
                adapterFile.notifyDataSetChanged()
                (cb6.target as CourseNewActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                val dialogSearch = adapter7.extraData as SearchDialogFragment
                dialogSearch.dismiss()
            }

            12 -> {
                val adapter8 = target as RecipientAdapter
                val kindMode = adapter8.listType
                // listType 0 means the adapter shows students, and any other value means it shows
                // codes. In both cases the matching list loses the row and the store gets that
                // list's new size.
                if (kindMode == 0) {
                    val listS = adapter8.students
                    listS.removeAt(position)
                    NewMessageActivity.messageStore.update(listS.size)
                } else {
                    val listC = adapter8.codes
                    listC.removeAt(position)
                    NewMessageActivity.messageStore.update(listC.size)
                }
                adapter8.notifyItemRangeRemoved(position, 1)
                adapter8.notifyDataSetChanged()
            }

            13 -> {
                val adapter9 = target as RegisterAssistanceAdapter
                val student9 = adapter9.items[position] as AssistanceStudentTeacher
                val registry = adapter9.typeRegistry as ConfigCallback
                val host9 = adapter9.host as HostActivity
                // The justification dialog is opened for the tapped student with an empty string
                // as its third argument, using the adapter's typeRegistry as the callback.
                val dialogReg = JustificationDialog.newInstance(host9, student9, "", registry)
                dialogReg.show(host9.supportFragmentManager, JustificationDialog::class.java.simpleName)
            }

            14 -> {
                val adapter10 = target as QualifyStudentsAdapter
                adapter10.toggleExpanded(position)
            }

            15 -> {
                val adapter11 = target as ContentAdapter
                val source = adapter11.extra as String
                // The source tag decides which screen opens, matched without regard to case. Owl
                // is tested first, and a tag that matches none of the four values makes the click
                // do nothing.
                val isOwl = source.equals("owl", ignoreCase = true)
                val list11 = adapter11.items as ArrayList<*>
                val activity11: Activity = adapter11.host as FragmentActivity
                if (isOwl) {
                    val owlIntent = Intent(activity11, Owl::class.java).apply {
                        putExtra("idSec", (list11[position] as Section).idSec)
                        putExtra("sectionName", (list11[position] as Section).nameSec)
                        putExtra("gradeName", (list11[position] as Section).nameGrade)
                        putExtra("gradeId", (list11[position] as Section).idGrade)
                    }
                    activity11.startActivity(owlIntent)
                } else if (source.equals("behavior", ignoreCase = true)) {
                    val bi = Intent(activity11, BehaviorActivity::class.java)
                    bi.putExtra("idSec", (list11[position] as Section).idSec)
                    bi.putExtra("idGrad", (list11[position] as Section).idGrade)
                    activity11.startActivity(bi)
                } else if (source.equals("ASSISTANCE_MANUAL", ignoreCase = true)) {
                    // For example, grade "3" and section "A" give the label "3 (A)".
                    val fullGradeSection = (list11[position] as Section).nameGrade + " (" + (list11[position] as Section).nameSec + ")"
                    val ai = Intent(activity11, RegisterAssistanceManual::class.java).apply {
                        putExtra("idSec", (list11[position] as Section).idSec)
                        putExtra("idGrad", (list11[position] as Section).idGrade)
                        putExtra("gradeSec", fullGradeSection)
                        putExtra("type", "_SECTION")
                    }
                    activity11.startActivity(ai)
                } else if (source.equals("comment", ignoreCase = true)) {
                    val ci = Intent(activity11, CommentCourses::class.java)
                    ci.putExtra("idSec", (list11[position] as Section).idSec)
                    ci.putExtra("idGrad", (list11[position] as Section).idGrade)
                    activity11.startActivity(ci)
                }
            }

            16 -> {
                val adapter12 = target as MultiModeAdapter
                val activity12 = adapter12.userCode as Activity
                val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                    putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                }
                try {
                    val listener12 = adapter12.extraData as OwlListCallback
                    val owl12 = listener12.listener.target as Owl
                    // voicePosition is stored before the launch, so the handler for request code
                    // 21 knows which row the transcription belongs to. It stays set even if the
                    // launch fails.
                    owl12.voicePosition = position
                    activity12.startActivityForResult(voiceIntent, 21)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity12, "Tú dispositivo no soporta el reconocimiento por voz", Toast.LENGTH_SHORT).show()
                }
            }

            17 -> {
                val adapter13 = target as MultiTypeAdapter
                val list13 = adapter13.items
                (list13[position] as Etiqueta).setSelect(!(list13[position] as Etiqueta).isSelect())
                val sb = StringBuilder()
                for (etiqueta in list13) {
                    if ((etiqueta as Etiqueta).isSelect()) {
                        // Each id is followed by a pipe, so selected ids 3 and 7 give "3|7|", and
                        // no selection gives an empty string.
                        sb.append(etiqueta.idEti).append("|")
                    }
                }
                val combined = sb.toString()
                val pubCallback = adapter13.owner as PublicationCallback
                pubCallback.onSuccess(combined)
                adapter13.notifyDataSetChanged()
            }

            18 -> {
                val adapter14 = target as RespondAdapter
                // The callback tags this adapter with 17, which identifies where the qualification
                // result returns to.
                val cb14 = TaggedCallback(adapter14, 17)
                val identifier = (adapter14.respondList[position] as Respond).idGesAcaRes
                val dialog14 = QualifyDialogFragment()

                val bundle = Bundle()
                val act14 = adapter14.activity
                dialog14.activity = act14
                dialog14.qualifyCallback = cb14
                // A random UUID in the temporary name gives each opened dialog its own value, so
                // repeated opens do not collide.
                dialog14.cacheDir = "__TEMP_FILE_${UUID.randomUUID()}"
                dialog14.storageDir = identifier
                dialog14.evaluationType = adapter14.filterEnd
                dialog14.courseId = adapter14.filterSubject
                dialog14.sectionId = adapter14.filterTeacher
                dialog14.courseAssignmentId = adapter14.filterStatus
                // The static recipient store is replaced with a new LoadState before the dialog is
                // shown, so any reader sees that state while it is open.
                NewMessageActivity.recipientStore = LoadState(0.toByte(), 14)
                // The arguments bundle is empty, and all data reaches the dialog through the
                // fields set above.
                dialog14.arguments = bundle
                dialog14.show(act14.supportFragmentManager, QualifyDialogFragment::class.java.simpleName)
            }

            19 -> {
                val adapter15 = target as ContentAdapter
                val list15 = adapter15.items as ArrayList<*>
                val student15 = list15[position] as School
                val cb15 = adapter15.extra as app.dispatch5.TaggedCallback
                val loginActivity15: Activity = cb15.target as LoginKinderName
                // The chosen school goes back as JSON under "data" in the login activity's own
                // intent, with RESULT_OK, and finish returns control to the caller.
                val resultIntent = loginActivity15.intent
                val data = Gson().toJson(student15)
                resultIntent.putExtra("data", data)
                loginActivity15.setResult(Activity.RESULT_OK, resultIntent)
                loginActivity15.finish()
            }

            else -> {
                val adapter16 = target as LibrarianDetails
                val loadingDialog16 = adapter16.loading
                // The loading dialog is shown before the request starts, and only if it is not
                // already visible.
                if (!loadingDialog16.isShowing) loadingDialog16.show()
                val controller16 = adapter16.controller
                val preId = adapter16.preId
                // The row position, as a string, is sent as the second header value alongside
                // preId.
                val gp = position.toString()

                // URL del colegio guardada en preferencias, terminada en "/"
                val context16 = controller16.secondary as Context
                // Mode 0 is MODE_PRIVATE. The school URL is read from the "pref_user" file under
                // the key "urlSchool2", with a fixed fallback URL.
                val sharedPreferences: SharedPreferences? = context16.getSharedPreferences("pref_user", 0)
                var baseUrl = "https://google.com/"
                if (sharedPreferences != null) {
                    val savedUrl = if (sharedPreferences.getString("urlSchool2", "https://google.com/") != null) {
                        sharedPreferences.getString("urlSchool2", "https://google.com/").toString()
                    } else {
                        "https://google.com/"
                    }
                    // A saved value of one character or less is ignored and keeps the fallback.
                    // Otherwise a trailing slash is added when missing, so "abc" becomes "abc/".
                    if (savedUrl.length > 1) {
                        baseUrl = if (!savedUrl.endsWith("/")) "$savedUrl/" else savedUrl
                    }
                }
                val url16 = "$baseUrl/Biblioteca/PrestamosReservas/Print"
                val header16 = UserHeader(preId, gp)
                Log.d("header", header16.toString())
                // The request and the PRINT_REPORT mapping run on the IO scheduler, and
                // LibrarianObserver, built with code 1, receives the outcome on the main thread.
                ApiClient.create(context16).printLoansReserves(url16, header16)
                    .map(LibrarianResponseFunctions.PRINT_REPORT)
                    .subscribeOn(WorkerSchedulers.io)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(LibrarianObserver(controller16, 1))
            }
        }
    }

}
