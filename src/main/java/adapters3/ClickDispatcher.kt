/*
 * Routes view clicks for many screens through one listener. Each ClickDispatcher holds an integer
 * tag that picks a branch, an owner that the branch casts to the screen, adapter or holder it acts
 * on, and an extra that carries the tapped item or a helper object. Most branches either pass the
 * item to a listener held by the owner, or build an Intent with extras and start another activity,
 * sometimes with a slide transition. A few change shared static state, start a network request,
 * open a dialog or toggle the login password field. The casts assume tag, owner and extra were
 * paired consistently when the listener was created; a mismatched pairing throws
 * ClassCastException at click time.
 */
package adapters3

import academic.ExpedientsItem
import app.messages.ActionCallback
import app.calendar5.CalendarListener
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.core3.BaseActivity
import app.calendar4.CalendarFragment
import app.callbacks3.CallbackDispatcher
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import app.adapters2.ContentAdapter
import app.core3.ApiClient
import app.core3.UserPreferences
import app.course.listeners.CourseAndPublicationAdapter
import debit.ui.DebitListFragment
import app.calendar2.DelegateHolder
import app.dialogs.AttachFileDialogFragment
import app.dialogs.RegisterDialogFragment
import emoji2.SearchEmojiResult
import expedients.LoadState
import app.enrollment.BarcodeHandler
import app.helper.AppHelper
import app.visitor.listeners.MultiTypeAdapter
import app.menu2.MenuEntry
import app.model.ActivityItem
import app.model.FileAttachment
import databinding.NavHeaderSiaNetBinding
import app.network.callbacks.PsychFile
import app.network.callbacks.SimpleResponseMapper
import holders.OwlHolder
import pe.telbevio.SiaNetActivity
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.gallery.PDFVisor
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.header.DownloadHeader
import pe.telbevio.modules.http.request.expedients.Dir
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.profile.student.course.CourseDetailActivity
import pe.telbevio.profile.teacher.behavior.BehaviorActivity
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.tools.constructors.YearAcademic
import pe.telbevio.tools.constructors.behavior.Behavior
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.children.DirectoryChild
import pe.telbevio.tools.constructors.classOnline.VideoConference
import pe.telbevio.tools.constructors.courses.Course
import pe.telbevio.tools.constructors.medicine.PsycolFile
import pe.telbevio.tools.constructors.publications.exams.ExamStudent
import pe.telbevio.tools.constructors.publications.questions.QuestionRes
import pe.telbevio.tools.constructors.teacher.CourseList
import pe.telbevio.tools.constructors.teacher.Student
import pe.telbevio.tools.files.DownloadLauncher
import app.calendar3.ChildProfileFragment
import app.calendar3.PsychFileCallback
import app.psychology.ui.ActionRunnable
import app.adapter2.RecordAdapter
import app.callback3.DispatchingCallback
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import app.util4.AppUtils
import transitions.ActivityTransitions
import urls.UrlBuilder
import app.util.ActionHandler
import app.alrelia.ConferenceClickListener
import app.adapter4.AcademicAdapter

/**
 * Holds no state besides its three constructor values, so one instance handles repeated clicks the
 * same way, re-reading tag, owner and extra on each click. The fields are JvmField, so Java
 * callers read them directly.
 */
class ClickDispatcher(
    @JvmField val tag: Int,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
) : View.OnClickListener {

    /**
     * Tags 0 to 8 and 10 to 28 have their own branches. Any other value, including 9 and negative
     * tags, falls into the else branch, which casts owner to LoginActivity.
     */
    override fun onClick(v: View) {
        when (tag) {
            // Tags 0 and 1 run identical code, opening the Dir from extra under the "_INFO" key.
            0 -> {
                val record = owner as LoadState
                record.openDir(extra as Dir, "_INFO")
            }
            1 -> {
                val record = owner as LoadState
                record.openDir(extra as Dir, "_INFO")
            }
            2 -> {
                // The adapter does not act on the Student itself; it only forwards it to the
                // listener it holds.
                val adapter = owner as RecordAdapter
                adapter.mListener.onSuccess(extra as Student)
            }
            3 -> {
                val adapter = owner as RecordAdapter
                adapter.mListener.onSuccess(extra as ExpedientsItem)
            }
            4 -> {
                val holder = owner as UtilsChildActivity
                // show is called only when the dialog is not already visible, so a second tap
                // during a pending request does not show it again.
                if (!holder.mProgressDialog.isShowing) {
                    holder.mProgressDialog.show()
                }
                val presenter = holder.mPresenter
                val idAluCicLec = holder.mIdAluCicLec
                // The clicked String from extra travels with the ActionHandler, so the response
                // handlers can use it once the request finishes.
                val callback = ActionHandler(1, holder, extra as String)
                val ctx = presenter.mActivity
                val pref = presenter.mPreferences
                val api = ApiClient.getRatingService(ctx)
                // The endpoint is the school's base URL from preferences with the fixed path
                // appended.
                val baseUrl = UrlBuilder.concat(pref.schoolUrl, "/Familia/UtilesEntregadosMobile/ListaUtiles")
                val schoolYear = pref.idSchoolYear
                val requesterType = pref.rol
                val userId = pref.getIdPerEnc()
                val token = pref.getToken()
                // The header combines the activity's idAluCicLec with the school year, role, user
                // id and token stored in preferences.
                val header = DownloadHeader(idAluCicLec, schoolYear, requesterType, userId, token)
                // SimpleResponseMapper is concatMapped over the response, the request is
                // subscribed on the RxJava io scheduler, and results are delivered on the main
                // thread, where the UI can be touched.
                val observable = api.fetchEnrollment(baseUrl, header)
                    .concatMap(SimpleResponseMapper.instance)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread())
                // Both handlers given to the observer wrap the same ActionHandler instance.
                val observer = CallbackObserver(DelegateHolder(callback, 17), BarcodeHandler(callback, 16))
                observable.subscribe(observer)
                // Adding the observer to the presenter's disposable container lets the presenter
                // dispose the subscription together with its other ones.
                presenter.mDisposable.add(observer)
            }
            5 -> {
                val adapter = owner as MultiTypeAdapter
                (adapter.delegate as CallbackDispatcher).dispatch(extra as ChildFamily, null)
            }
            6 -> {
                val holder = owner as FilesPsListCategoryActivity
                // The context comes from the binding's content view, not from the activity
                // reference directly.
                val ctx = (holder.mBinding.contentView as RelativeLayout).context
                val intent = Intent(ctx, FilesPsEditActivity::class.java).apply {
                    putExtra("idAluCicLec", holder.mIdAluCicLec)
                    putExtra("idCicLec", holder.mIdCicLec)
                    putExtra("name", extra as String)
                }
                // The intent goes through the activity's result launcher, so the edit screen's
                // result returns to the callback registered with mStartDirectory.
                holder.mStartDirectory.launch(intent)
                // From API 34 the transition is applied through ActivityTransitions; older
                // versions use the deprecated overridePendingTransition with the same slide
                // animations.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.overrideTransition(holder)
                } else {
                    @Suppress("DEPRECATION")
                    holder.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
                }
            }
            7 -> {
                val adapter = owner as MultiTypeAdapter
                (adapter.delegate as BarcodeHandler).handle(extra as PsychFile, null)
            }
            8 -> {
                val container = owner as DelegateHolder
                val fragment = container.target as DebitListFragment
                // The card highlight helper is called with -1 before the tapped CardView is given
                // the selected color, with Color.BLACK passed as the default color.
                DebitListFragment.highlightCard(fragment, -1)
                val color = AppUtils.resolveColor(fragment.activity, pe.telbevio.R.attr.childCardSelectedColor, Color.BLACK)
                (v as CardView).setCardBackgroundColor(color)
                val childFamily = extra as ChildFamily
                // studentId is set on the DebitListFragment class rather than on this instance, so
                // every reader of that field sees the last tapped child.
                DebitListFragment.studentId = childFamily.idAlu
                fragment.filterLabel = childFamily.name
                // For a selectedDefault of "Pending" and a child named "Ana", the title reads
                // "Pending - Ana".
                fragment.titleView.text = "${fragment.selectedDefault} - ${fragment.filterLabel}"
                // With apApt "Diaz", apMat "Rojas" and name "Ana", this gives "Diaz Rojas, Ana".
                fragment.debtorName = "${childFamily.apApt} ${childFamily.apMat}, ${childFamily.name}"
                // The reload comes last, after the student id, filter label and debtor name have
                // all been set.
                fragment.loadDebits()
            }
            10 -> {
                val adapter = owner as MultiTypeAdapter
                val fragment = adapter.delegate as Fragment
                val ctx = fragment.context

                val intent = Intent(ctx, ChildDetailActivity::class.java).apply {
                    // The child is sent as a Gson JSON string, so the receiving activity has to
                    // parse it back into ChildFamily.
                    putExtra("child", Gson().toJson(extra as ChildFamily))
                    val buo = (extra as ChildFamily).owl
                    // The owl extras are added only when the child has one; otherwise the intent
                    // carries no "buoText" or "buoType".
                    if (buo != null) {
                        val obs = if (!buo.obs.isEmpty()) buo.obs else ""
                        putExtra("buoText", obs)
                        putExtra("buoType", buo.tipConInt)
                    }
                }

                // Started with request code 1100 from the fragment, so the result is delivered to
                // that fragment.
                fragment.startActivityForResult(intent, 1100, null)
                fragment.requireActivity().overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left)
            }
            11 -> {
                val adapter = owner as MultiTypeAdapter
                val fragment = adapter.delegate as ChildProfileFragment
                val ctx = fragment.context

                val intent = Intent(ctx, PublicationDetails::class.java).apply {
                    putExtra("title", fragment.activity.title)
                    putExtra("idGesAca", (extra as DirectoryChild).idGesAca)
                    // For this agenda entry, both secondary ids are the string "0" and the type is
                    // the integer 1, next to the label "Agenda".
                    putExtra("idGesAcaAsi", "0")
                    putExtra("idCurAsi", "0")
                    putExtra("seen", (extra as DirectoryChild).isSeen)
                    putExtra("typeGesAcaTXT", "Agenda")
                    putExtra("type", 1)
                }

                fragment.startActivity(intent)
                fragment.requireActivity().overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left)

            }
            12 -> {
                val adapter = owner as MultiTypeAdapter
                val listener = adapter.delegate as PsychFileCallback
                listener.onSuccess(extra as PsycolFile)
            }
            13 -> {
                val fragment = owner as ChildProfileFragment
                // The tutor name is trimmed before title-casing and trimmed again when added to
                // the intent.
                val teacherName = AppHelper.toTitleCase(fragment.child.tut.trim { it <= ' ' })

                val intent = Intent(fragment.hostActivity, NewMessageActivity::class.java).apply {
                    putExtra("codeTeacher", fragment.child.codTut)
                    putExtra("nameTeacher", teacherName.trim { it <= ' ' })
                    // Here extra is the UserPreferences object, which supplies the sender's id and
                    // description.
                    putExtra("idSend", (extra as UserPreferences).getUser())
                    putExtra("nameSend", (extra as UserPreferences).getDescription())
                }

                fragment.startActivity(intent)
                fragment.hostActivity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }
            14 -> {
                val callback = owner as AcademicAdapter
                val year = extra as YearAcademic
                // Tapping a year that is already checked reports nothing; only an unchecked year
                // sends its idCicLecEnc to the listener.
                if (!year.isChecked) {
                    callback.mListener.onSuccess(year.idCicLecEnc)
                }
            }
            15 -> {
                val adapter = owner as ContentAdapter
                (adapter.host as ConferenceClickListener).onSuccess(extra as VideoConference)
            }
            16 -> {
                val adapter = owner as ContentAdapter
                val courseJson = Gson().toJson(extra as Course)
                // The adapter's extra field must be a BaseActivity; it serves as both the intent
                // context and the launcher.
                val ctx = adapter.extra as BaseActivity

                val intent = Intent(ctx, CourseDetailActivity::class.java).apply {
                    putExtra("course", courseJson)
                }

                ctx.startActivity(intent)
            }
            17 -> {
                val callback = owner as AcademicAdapter
                callback.mListener.onSuccess(extra as ExamStudent)
            }
            18 -> {
                val adapter = owner as ContentAdapter
                val activity = adapter.host as BehaviorDetailsActivity

                val intent = Intent(activity, NewBehaviorActivity::class.java).apply {
                    val obj = extra as Behavior
                    // In this branch, adapter.extra is the student's idAluCicLec as a String.
                    val student = adapter.extra as String
                    putExtra("IdRegCon", obj.idRegCon)
                    putExtra("IdAluCicLec", student)
                    // The edit flag together with IdRegCon and the record's creation date point
                    // the new-behavior screen at an existing record.
                    putExtra("edit", true)
                    putExtra("date", obj.fecCr)
                }

                // Request code 1 returns the edit result to BehaviorDetailsActivity.
                activity.startActivityForResult(intent, 1)

            }
            19 -> {
                val adapter = owner as MultiTypeAdapter
                val ctx = adapter.delegate as BehaviorActivity

                // The intent is built with the application context but started from the
                // BehaviorActivity itself.
                val intent = Intent(ctx.applicationContext, BehaviorDetailsActivity::class.java).apply {
                    val student = extra as pe.telbevio.tools.constructors.behavior.Student
                    putExtra("idAluCicLec", student.idAluCicLec)
                    putExtra("name", AppHelper.toTitleCase(student.desAlu))
                }

                ctx.startActivity(intent)
            }
            20 -> {
                val adapter = owner as CourseAndPublicationAdapter
                val ctx = adapter.activity

                val intent = Intent(
                    ctx.applicationContext,
                    pe.telbevio.profile.teacher.course.CourseDetailActivity::class.java
                ).apply {
                    val course = extra as CourseList
                    putExtra("course", Gson().toJson(course))
                }

                ctx.startActivity(intent)
            }
            21 -> {
                val activity = owner as SiaNetActivity
                val ref = extra as NavHeaderSiaNetBinding
                val hour = SiaNetActivity.backPressCount
                // The nav header binding from extra is handed to the activity, which updates its
                // content view with it.
                activity.showContentView(ref)
            }
            22 -> {
                val fragment = owner as CalendarFragment
                // Works like tag 8 for the calendar, except that the selected child id is stored
                // on this fragment instance, not in a static field.
                fragment.highlightChildCard(-1)
                val color = AppUtils.resolveColor(fragment.hostContext, pe.telbevio.R.attr.childCardSelectedColor, Color.BLACK)
                (v as CardView).setCardBackgroundColor(color)
                val childFamily = extra as ChildFamily
                fragment.selectedChildId = childFamily.idAlu
                fragment.reloadPublications()
            }
            23 -> {
                val adapter = owner as MultiTypeAdapter
                (adapter.delegate as CalendarListener).onSuccess(extra as ActivityItem?)
            }
            24 -> {
                val activity = owner as DetailsCalendarActivity
                // The download check takes no argument, so the file has to be stored on the
                // activity before the check is started.
                activity.pendingFile = extra as FileAttachment
                activity.checkPermissionsAndDownload()
            }
            25 -> {
                val owl = owner as OwlHolder
                val selectedPeoples = extra as ArrayList<*>
                val callback = ActionCallback(3, owl, selectedPeoples)
                // The dialog receives the selected people list, the Owl activity and an
                // ActionCallback over the same list, plus an empty arguments Bundle.
                val fragment = AttachFileDialogFragment().apply {
                    attachedOwls = selectedPeoples
                    context = owl.activity as Owl
                    adapter = callback
                    arguments = Bundle()
                }
                val ctx = owl.activity as Owl
                val manager = ctx.supportFragmentManager
                // This local tag shadows the dispatcher's tag property; it is used only as the
                // FragmentManager tag when the dialog is shown.
                val tag = RegisterDialogFragment::class.java.simpleName

                fragment.show(manager, tag)
            }
            26 -> {
                val adapter = owner as MultiTypeAdapter
                (adapter.delegate as app.menu.MenuClickHandler).onSuccess(extra as MenuEntry)
            }
            27 -> {
                val adapter = owner as ContentAdapter
                val callback = adapter.host as DispatchingCallback
                callback.onSuccess(extra as QuestionRes)
            }
            28 -> {
                val view = owner as PDFVisor

                val url = view.pdfUrl
                val fileName = view.pdfName

                // From API 33 the download starts without any storage permission check. On every
                // path, including a permission request, the PopupWindow from extra is dismissed
                // afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    DownloadLauncher(view).downloadFileUrlDirect(url, fileName, view.binding.rootLayout as RelativeLayout)
                } else {
                    val writePermission = "android.permission.WRITE_EXTERNAL_STORAGE"
                    val readPermission = "android.permission.READ_EXTERNAL_STORAGE"
                    // Both permissions must be granted to download; if either is missing, both
                    // are requested together.
                    if (ContextCompat.checkSelfPermission(view, writePermission) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(view, readPermission) == PackageManager.PERMISSION_GRANTED) {
                            DownloadLauncher(view).downloadFileUrlDirect(url, fileName, view.binding.rootLayout as RelativeLayout)
                        } else {
                            val permissions = arrayOf(writePermission, readPermission)
                            view.permissionLauncher.launch(permissions)
                        }
                    } else {
                        val permissions = arrayOf(writePermission, readPermission)
                        view.permissionLauncher.launch(permissions)
                    }
                }
                (extra as PopupWindow).dismiss()
            }
            else -> {
                val activity = owner as LoginActivity
                val input = activity.passwordInput
                // A password that is empty or only whitespace after trimming leaves the field and
                // icon unchanged.
                if (!input.text.toString().trim { it <= ' ' }.isEmpty()) {
                    // The static flag flips on each tap. When it is true, the field is set to
                    // masked password input; when false, to plain text without suggestions. The
                    // icon tint changes to match in each case.
                    if (LoginActivity.loginInProgress) {
                        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        (extra as ImageView).setColorFilter(
                            ContextCompat.getColor(activity.applicationContext, 2131100637),
                            PorterDuff.Mode.MULTIPLY
                        )
                        LoginActivity.loginInProgress = false
                    } else {
                        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        (extra as ImageView).setColorFilter(
                            ContextCompat.getColor(activity.applicationContext, 2131099784),
                            PorterDuff.Mode.MULTIPLY
                        )
                        LoginActivity.loginInProgress = true
                    }
                }
            }
        }
    }
}
