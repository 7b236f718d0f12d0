/*
 * Turns one tap into one of many screen actions: the integer kind chosen at construction picks a
 * branch, and that branch casts target to the one type it expects. The branches take a few shapes.
 * Some close a screen or back out of it. Some swap the home container for a publications list or
 * start another activity with extras. Some check form input and then post JSON through a Volley
 * queue or an RxJava chain. Others open the system file chooser after a version and permission
 * check. The listener holds only its two vals, so a target of the wrong type fails with a
 * ClassCastException when the view is tapped, not when the listener is built.
 */
package app.dispatch5

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import app.adapter3.RequestCallback
import app.assistance.justify.CalendarDateDialog
import app.callback2.ActionDispatcher
import app.callbacks2.CaseLambda
import app.cleaning.PopupDismissListener
import adapters3.ClickDispatcher
import app.core3.ApiClient
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dialogs.AnswerDialogFragment
import app.dialogs.AttachmentDialogFragment
import app.dialogs.CardPickerDialog
import app.dialogs.FingerprintDialogFragment
import app.dialogs.InputDialogFragment
import app.dialogs.LinkDialogFragment
import app.dialogs.QualifyDialogFragment
import app.dispatch3.ListDataSource
import app.helper.AppHelper
import app.home.HomeFragment
import app.library.forms.ApproveResultMapper
import app.library.forms.ResultObserver
import app.messages.ActionCallback
import app.network.callbacks.AcademicManagementCallback
import app.network.callbacks.BooleanCallback3
import app.publications2.PublicationsFragment
import app.ui.assistance.ConfigCallback
import app.ui.assistance.CourseAttendanceFragment
import app.ui3.ConfigResolver
import util.futures.FutureCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.yume.calendar.MaterialCalendarView
import com.yume.calendar.extensions.CalendarViewPager
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.R
import pe.telbevio.gallery.ImageVisor
import pe.telbevio.gallery.ImageVisorWV
import pe.telbevio.gallery.PDFVisor
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails
import pe.telbevio.modules.http.header.DevolutionHeader
import pe.telbevio.modules.http.header.MaterialReturnHeader
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.profile.mobility.leavingSchool.MapMobility
import pe.telbevio.profile.mobility.settings.ShowMessage
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.publications.FilterPublicationsActivity
import pe.telbevio.settings.SwapPasswordActivity
import pe.telbevio.tools.Loading
import pe.telbevio.tools.MessageHTMActivity
import android.view.View.OnClickListener

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class ViewClickHandler(val target: Any?, val kind: Int) : OnClickListener {

    /**
     * The tapped view v is never read; only kind and target steer the work. Kinds 0 to 25 each
     * have a branch, and every other value falls to the last branch, which treats target as an
     * AnswerDialogFragment. For example, a listener built with kind 40 opens the answer dialog's
     * file picker.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as MapMobility
                // The listener is removed before it is added again, so ref keeps a single
                // registration however many times this is tapped. Adding a ChildEventListener
                // makes Firebase replay the existing children to it, so each tap delivers the
                // current children again.
                activity.ref.removeEventListener(activity.chEvent as com.google.firebase.database.ChildEventListener)
                activity.ref.addChildEventListener(activity.chEvent as com.google.firebase.database.ChildEventListener)
            }
            // Going through the back dispatcher runs any back callbacks registered on ShowMessage
            // before the default back handling, unlike a direct finish.
            1 -> {
                (target as ShowMessage).onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                val fragment = target as HomeFragment
                // This bundle carries no keys, unlike the one in kind 3, which sets newPub to
                // true.
                val bundle = Bundle()
                val publicationsFragment = PublicationsFragment().apply {
                    arguments = bundle
                }
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // replace removes whatever fragment is in fragment_container. No addToBackStack
                // call is made, so Back does not undo this swap.
                fragmentTransaction.replace(R.id.fragment_container, publicationsFragment, null)
                // commit is scheduled, not run at once, and it throws IllegalStateException if the
                // activity has already saved its state.
                fragmentTransaction.commit()
            }
            3 -> {
                // Here target is an ActionRouter. Its own target field must hold the HomeFragment
                // used just below.
                val observer = target as ActionRouter
                val publicationsFragment = PublicationsFragment().apply {
                    // newPub is set to true only in this kind; kind 2 opens the same fragment with
                    // an empty bundle.
                    val bundle = Bundle().apply { putBoolean("newPub", true) }
                    arguments = bundle
                }
                val fragmentManager = (observer.target as HomeFragment).requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container, publicationsFragment, null)
                fragmentTransaction.commit()
            }
            4 -> {
                val activity = target as BehaviorDetailsActivity
                val intent = Intent(activity.getApplicationContext(), NewBehaviorActivity::class.java).apply {
                    // The student cycle id travels under the key IdAluCicLec. Request code 1 is
                    // how BehaviorDetailsActivity can tell this result apart in onActivityResult.
                    putExtra("IdAluCicLec", activity.studentCycleId)
                }
                activity.startActivityForResult(intent, 1)
            }
            5 -> {
                val fragment = target as CourseAttendanceFragment
                // The nullable cast lets a missing activity pass as null. The progress dialog is
                // shown only when an activity exists and the dialog is not already visible, so
                // repeated taps do not call show twice.
                val activity = fragment.attachedActivity as CourseDetailActivity?
                if (activity != null && !activity.progressDialog.isShowing) {
                    activity.progressDialog.show()
                }
                // A course with isEsTal true and IdSec "0" searches by its IdTal. Any other
                // course, such as one with IdSec "12", searches by IdSec.
                val sectionId = if (fragment.course.isEsTal && fragment.course.getIdSec() == "0") fragment.course.getIdTal() else fragment.course.getIdSec()
                // This follows the same rule as sectionId. The first case sends IdCurTal, and
                // every other course gets "0", even when isEsTal is true.
                val curTal = if (fragment.course.isEsTal && fragment.course.getIdSec() == "0") fragment.course.getIdCurTal() else "0"

                // This single ActionCallback (code 2, the fragment and curTal) is wrapped for both
                // the success listener and the error listener, so either outcome reaches it.
                val callback = ActionCallback(2, fragment, curTal)

                val searchUrl = fragment.baseUrl + "/Asistencia/AsistenciaCursoMobile/BuscarClaseVirtual"

                val searchData = JSONObject().apply {
                    // The try encloses every put. If one put throws, the puts after it are
                    // skipped, and the request is sent with only the fields written before it.
                    try {
                        put("IdCicLec", fragment.cycleId)
                        put("IdSec", sectionId)
                        put("ET", fragment.course.isEsTal)
                        put("IdCurAsi", fragment.course.getIdCurAsi())
                        // The attendance date is written with the fragment's timestampFormat,
                        // taken from selectedDateMillis.
                        put("FecAsi", fragment.timestampFormat.format(fragment.selectedDateMillis))
                        put("IdPerLog", fragment.personLogId)
                        put("TK", fragment.token)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                Log.d("getSearchAlreLia", searchUrl)

                // Volley's four-argument JsonObjectRequest sends a POST when the body is non-null,
                // which it always is here.
                val searchRequest = com.android.volley.toolbox.JsonObjectRequest(
                    searchUrl,
                    searchData,
                    AcademicManagementCallback(callback),
                    AcademicManagementCallback(callback)
                )
                // The timeout is 30 s with up to 3 retries. A backoff multiplier of 0 keeps every
                // attempt at 30 s, so about 4 × 30 = 120 s can pass before the error listener
                // runs.
                searchRequest.setRetryPolicy(com.android.volley.DefaultRetryPolicy(30000, 3, 0f))

                val callbackHandler = CallbackHandler.getInstance(fragment.attachedActivity)
                // Nothing goes out until the request is handed to addRequest.
                callbackHandler.addRequest(searchRequest)
            }
            6 -> {
                val callback = target as RequestCallback
                Log.d("info", "\${specialDates.size} size")
                val currentDate = Calendar.getInstance()
                // The fragment is reached through two hops: the RequestCallback's owner must be a
                // ConfigCallback, whose screen is the attendance fragment.
                val assistanceFragment = (callback.owner as ConfigCallback).screen
                // Building a new Date from the millisecond value leaves the fragment's calendar
                // untouched by the dialog.
                currentDate.setTime(Date(assistanceFragment.calendar.time.time))

                val minDate = Calendar.getInstance()
                // The dialog's range runs from initTime as the lower bound to loadStartTime as the
                // upper bound, both read as epoch milliseconds.
                minDate.setTime(Date(assistanceFragment.initTime))

                val maxDate = Calendar.getInstance()
                maxDate.setTime(Date(assistanceFragment.loadStartTime))

                // The items cast to List<Calendar> is unchecked, so a wrong element type shows up
                // only when the dialog reads an element. CaseLambda(callback, 8) is handed over as
                // the dialog's last argument.
                val calendarDateDialog = CalendarDateDialog(
                    (assistanceFragment.binding.root as CoordinatorLayout).getContext(),
                    currentDate.time,
                    minDate,
                    maxDate,
                    assistanceFragment.items as List<Calendar>,
                    CaseLambda(callback, 8)
                )
                // The tag lets the fragment manager find this dialog again by name.
                calendarDateDialog.show(assistanceFragment.requireActivity().supportFragmentManager, "AssistanceCalendarPicker")
            }
            7 -> {
                val fragment = target as PublicationsFragment
                // The extras mirror the fragment's current filter state, so the filter screen
                // opens with the same choices.
                val intent = Intent(fragment.activity, FilterPublicationsActivity::class.java).apply {
                    putExtra("filter", fragment.filterTypes)
                    putExtra("pubEndShow", fragment.pubEndShow)
                    putExtra("from", "publication")
                    putExtra("isNewPub", fragment.newPubOnly)
                    putExtra("isPubAll", fragment.includeAll)
                    putExtra("dateStart", fragment.dateStart)
                    putExtra("dateEnd", fragment.dateEnd)
                    putExtra("onlyAttached", fragment.onlyAttached)
                    putExtra("isPublication", true)
                    putExtra("isPubSend", fragment.includeSent)
                    putExtra("isPubReceive", fragment.includeReceived)
                    // filterMap is sent as a JSON string made by Gson, not as a structured extra.
                    putExtra("children", Gson().toJson(fragment.filterMap))
                }
                // The result comes back to this fragment's onActivityResult with request code 234.
                fragment.startActivityForResult(intent, 234, null)
                // The transition animations apply only when overridePendingTransition is called
                // right after the activity starts.
                fragment.requireActivity().overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
            }
            // finish closes the viewer directly and skips back callbacks, unlike kind 9, which
            // goes through the back dispatcher.
            8 -> {
                (target as ImageVisor).finish()
            }
            9 -> {
                (target as ImageVisorWV).onBackPressedDispatcher.onBackPressed()
            }
            10 -> {
                val activity = target as PDFVisor
                val size = Point()
                activity.getWindowManager().getDefaultDisplay().getSize(size)
                val displayMetrics = activity.getResources().getDisplayMetrics()
                // width and height are the full display size in pixels, for example 1080 by 2340.
                var width = displayMetrics.widthPixels
                var height = displayMetrics.heightPixels

                val layoutInflater = activity.getLayoutInflater()
                // Passing the root with attachToRoot false gives the popup view RelativeLayout
                // layout params without adding it to the screen.
                val popupView = layoutInflater.inflate(R.layout.menu_pdf_more_options, activity.binding.root as RelativeLayout, false)

                // Each of the three buttons is looked up in turn: share, then download, then
                // drive. The first one missing throws a NullPointerException that names its
                // resource.
                val privateView = androidx.viewbinding.ViewBindings.findChildViewById<FloatingActionButton>(popupView, R.id.fab_pdf_share)
                if (privateView != null) {
                    val imageView = androidx.viewbinding.ViewBindings.findChildViewById<FloatingActionButton>(popupView, R.id.fab_pdf_download)
                    if (imageView != null) {
                        val prevButton = androidx.viewbinding.ViewBindings.findChildViewById<FloatingActionButton>(popupView, R.id.fab_pdf_drive)
                        if (prevButton != null) {
                            val root = popupView as RelativeLayout
                            // The focusable popup takes focus, so Back and taps outside it close
                            // it. It starts at full screen size.
                            val popupWindow = PopupWindow(root, width, height, true)
                            // Share and drive get PopupDismissListener with codes 1 and 2.
                            // Download gets ClickDispatcher 28 with both the activity and the
                            // popup.
                            privateView.setOnClickListener(PopupDismissListener(popupWindow, 1))
                            prevButton.setOnClickListener(PopupDismissListener(popupWindow, 2))
                            imageView.setOnClickListener(ClickDispatcher(28, activity, popupWindow))
                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                            // -2 is WRAP_CONTENT, so only the height shrinks to the menu. On a
                            // 1080 by 2340 screen the popup stays 1080 wide, with the height
                            // fitted to its content.
                            popupWindow.setHeight(-2)
                            popupWindow.setAnimationStyle(R.style.Pdf_Popup_MyOwnStyle)
                            // The popup sits at the bottom edge, raised by 100 px.
                            popupWindow.showAtLocation(activity.binding.root as RelativeLayout, Gravity.BOTTOM, 0, 100)
                            // Returning here skips the three throws that follow.
                            return
                        }
                        throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.fab_pdf_drive))
                    }
                    throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.fab_pdf_download))
                }
                throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.fab_pdf_share))
            }
            11 -> {
                val activity = target as SwapPasswordActivity
                // Checks run in order, and only the first failing field gets an error. For
                // example, old "abc123" and new "abc123" fail the equality check. A new "abc12"
                // fails the length check.
                when {
                    activity.oldPassword.text.toString().isEmpty() -> {
                        activity.oldPassword.error = "vacío"
                    }
                    activity.newPassword.text.toString().isEmpty() -> {
                        activity.newPassword.error = "vacío"
                    }
                    activity.confirmPassword.text.toString().isEmpty() -> {
                        activity.confirmPassword.error = "vacío"
                    }
                    activity.oldPassword.text.toString() == activity.newPassword.text.toString() -> {
                        activity.newPassword.error = "no debe ser igual"
                    }
                    // Only this length check trims. The equality check above compares the raw
                    // text, so " abc123" differs from "abc123" there.
                    activity.newPassword.text.toString().trim().length < 6 -> {
                        activity.newPassword.error = "menor a 6 letras"
                    }
                    else -> {
                        // The ActionRouter with code 19 receives both the success and the error
                        // response through BooleanCallback3.
                        val handler = ActionRouter(activity, 19)

                        val url = activity.schoolUrl + "/PerfilComun/CambiarContrasena/Registrar"

                        val json = JSONObject().apply {
                            try {
                                put("Con", activity.oldPassword.text.toString())
                                put("ConNue", activity.newPassword.text.toString())
                                put("IdPer", activity.personId)
                                put("UsuCre", activity.userName)
                                // The same personId is sent as both IdPer and IdPerLog.
                                put("IdPerLog", activity.personId)
                                put("TK", activity.token)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }

                        Log.d("swapPass", url)

                        val request = com.android.volley.toolbox.JsonObjectRequest(
                            url,
                            json,
                            BooleanCallback3(handler) as com.android.volley.Response.Listener<org.json.JSONObject>,
                            BooleanCallback3(handler)
                        )

                        // The retry policy matches kind 5: 30 s per attempt, 3 retries, no backoff
                        // growth.
                        val policy = com.android.volley.DefaultRetryPolicy(30000, 3, 0f)
                        request.setRetryPolicy(policy)
                        val callbackHandler = CallbackHandler.getInstance(activity)
                        callbackHandler.addRequest(request)
                    }
                }
            }
            12 -> {
                (target as FutureCallback).onSuccess(null)
            }
            13 -> {
                val activity = target as Loading
                activity.finish()
                // The close animations are set right after finish, which is where they take
                // effect.
                activity.overridePendingTransition(R.anim.activity_close_translate, R.anim.activity_open_scale)
            }
            14 -> {
                (target as MessageHTMActivity).finish()
            }
            15 -> {
                // ConfigResolver.cache must hold an AppUpdateManager, or this cast throws.
                val updateManager = (target as ConfigResolver).cache as AppUpdateManager
                // Installs the update already downloaded; the app restarts with it.
                updateManager.completeUpdate()
            }
            16 -> {
                val dialog = target as CalendarDateDialog
                // Dismissing closes the calendar dialog without calling its date callback from
                // this branch.
                dialog.dismiss()
            }
            17 -> {
                val view = (target as ActionDispatcher).target as MaterialCalendarView
                // currentItem is the index of the page now displayed.
                val viewPager = (view.b.viewPager as CalendarViewPager).currentItem
                val current = Calendar.getInstance()
                ListDataSource.normalize(current)
                val calendarDate = view.getCurrentPageDate()
                // diff counts months from today to the displayed page. For example, today in month
                // index 10 and the page in month 0 of the next year gives 12 + 0 − 10 = 2.
                val diff = (calendarDate.get(Calendar.YEAR) - current.get(Calendar.YEAR)) * 12 + calendarDate.get(Calendar.MONTH) - current.get(Calendar.MONTH)
                // Moving back by diff lands on today's page when each page is one month. For
                // example, item 50 with diff 2 becomes 48.
                val currentIndex = viewPager - diff
                (view.b.viewPager as CalendarViewPager).setCurrentItem(currentIndex)
            }
            18 -> {
                (target as AssistanceFamAdvancedDetails).finish()
            }
            19 -> {
                val fragment = target as LibrarianDetails
                val dataBook = fragment.dataBook
                if (dataBook != null && !dataBook.isEmpty()) {
                    // forEach is inline, so each return below leaves onClick itself. The first
                    // book that fails stops the whole submission, and no request is sent.
                    fragment.dataBook.forEach {
                        val stTitulo = it.stTitulo ?: ""
                        // Validar fecha obligatoria
                        if (it.stFechaDevolucion.isNullOrEmpty()) {
                            fragment.showMessage(fragment.b.root as ConstraintLayout, "Falta seleccionar la fecha de devolución para $stTitulo.")
                            return
                        }
                        // Validaciones de sanción
                        if (it.boSancionado == true) {
                            if (it.stFechaInicioSancion.isNullOrEmpty()) {
                                fragment.showMessage(fragment.b.root as ConstraintLayout, "Falta seleccionar la fecha de inicio de la sanción.")
                                return
                            }
                            if (it.stFechaFinSancion.isNullOrEmpty()) {
                                fragment.showMessage(fragment.b.root as ConstraintLayout, "Falta seleccionar la fecha de fin de la sanción.")
                                return
                            }

                            // The dates are compared as strings, character by character. The
                            // result follows date order only when both values share one
                            // fixed-width format with the year first.
                            if ((it.stFechaInicioSancion ?: "") > (it.stFechaFinSancion ?: "")) {
                                fragment.showMessage(fragment.b.root as ConstraintLayout, "La fecha de inicio de la sanción no puede ser mayor a la fecha de fin de la sanción.")
                                return
                            }
                        }
                    }

                    val userData = fragment.systemData
                    // The two parts of systemData are joined with a pipe, for example "A" and "B"
                    // become "A|B". Both must be Strings, or the casts throw.
                    val userCode = (userData.first as String) + "|" + (userData.second as String)

                    val loadingDialog = fragment.loading
                    // The loading dialog is shown once, before the request. If it is already
                    // showing, it is left alone.
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }

                    val loanRecord = fragment.loanRecord
                    // A year-month-day date gains a time part in the T-separated format. A missing
                    // record or a missing field yields "".
                    val startDate = if (loanRecord?.fecPre != null) AppHelper.reformatDate(loanRecord.fecPre, Locale.US, "yyyy-MM-dd", Locale.US, "yyyy-MM-dd'T'HH:mm:ss") else ""
                    val endDate = if (loanRecord?.fecPrpDev != null) AppHelper.reformatDate(loanRecord.fecPrpDev, Locale.US, "yyyy-MM-dd", Locale.US, "yyyy-MM-dd'T'HH:mm:ss") else ""

                    val devolutionHeaders = ArrayList<DevolutionHeader>()
                    // Each book is mapped to one DevolutionHeader. Null strings become "" and null
                    // flags become false. Sanction dates are kept only when boSancionado is true.
                    // An amount is kept only when its charge flag is true, so a damage amount of
                    // 15.5 with boCobroPorDanho false is sent as 0.0.
                    fragment.dataBook.forEach {
                        devolutionHeaders.add(
                            DevolutionHeader(
                                it.stIdPrestamoDetalle ?: "",
                                it.stIdMaterial ?: "",
                                it.stIdMaterialDetalle ?: "",
                                it.stFaltaDevolucion ?: "",
                                it.stTitulo ?: "",
                                it.stFechaDevolucion ?: "",
                                it.stObservacionesDevolucion ?: "",
                                it.boLecturaSala ?: false,
                                it.boSancionado ?: false,
                                if (it.boSancionado == true) (it.stFechaInicioSancion ?: "") else "",
                                if (it.boSancionado == true) (it.stFechaFinSancion ?: "") else "",
                                it.boCobroPorDanho ?: false,
                                if (it.boCobroPorDanho == true) (it.deCobroPorDanhoImporte) ?: 0.0 else 0.0,
                                it.boCobroxRetraso ?: false,
                                if (it.boCobroxRetraso == true) (it.deCobroxRetrasoImporte) ?: 0.0 else 0.0
                            )
                        )
                    }

                    val multitask = fragment.controller
                    // The preferences, and the school URL taken from them, come from the
                    // controller's secondary object used as the Context.
                    val userHelper = UserPreferences(multitask.secondary as Context?)
                    val url = userHelper.schoolUrl + "/PrestamosReservas/Prestamo_RegistrarDevolucion"
                    val header = MaterialReturnHeader(
                        loanRecord?.idPre ?: "",
                        startDate,
                        endDate,
                        devolutionHeaders,
                        userHelper.userCode,
                        userCode,
                        userHelper.idPerEnc,
                        userHelper.token
                    )
                    Log.d("header", header.toString())
                    // The return is posted, and its response is mapped by ApproveResultMapper with
                    // code 5. The call runs on the io scheduler, and the Boolean result is
                    // delivered on the main thread to ResultObserver with code 4.
                    ApiClient.getRatingService(multitask.secondary as Context?)
                        .registerReturn(
                            url,
                            header
                        )
                        .flatMap(ApproveResultMapper<app.base.ApiResponse, Boolean>(5))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ResultObserver<Boolean>(multitask, 4))

                } else {
                    // A null or empty book list only shows this message; the loading dialog is not
                    // shown.
                    fragment.showMessage(fragment.b.root as ConstraintLayout, "No tiene datos disponibles.")
                }
            }
            20 -> {
                val dialog = target as CardPickerDialog
                dialog.dismiss()
            }
            21 -> {
                // From API 33 the picker opens with no storage permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("*/*")
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    // This repeats the action already given to the constructor.
                    intent.setAction(Intent.ACTION_GET_CONTENT)
                    // setFlags replaces all intent flags with the read grant alone.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    var fragment = target as AttachmentDialogFragment
                    // Touches to the activity window are blocked before the picker opens. They
                    // stay blocked until the flag is cleared; in this listener only kind 22 clears
                    // it.
                    fragment.activity.getWindow()
                        .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    // The chooser is always shown, even when only one app can pick files. The
                    // result returns with request code 234.
                    fragment.startActivityForResult(
                        Intent.createChooser(intent, "Seleccione un archivo"),
                        234,
                        null
                    )
                } else {
                    // In this branch a missing permission only shows a toast; kinds 25 and the
                    // last branch request it instead.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(
                            ((target as AttachmentDialogFragment)).activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // With no storage permission, this click shows a toast, and no picker
                        // opens.
                        Toast.makeText(
                            ((target as AttachmentDialogFragment)).activity,
                            "Sin permiso a sus archivos",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // This builds the same any-type, openable, local-only request as the
                        // branch for API 33 and newer.
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.addCategory(Intent.CATEGORY_OPENABLE)

                        intent.setAction(Intent.ACTION_GET_CONTENT)
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

                        var fragment = target as AttachmentDialogFragment
                        fragment.activity.getWindow()
                            .setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )
                        fragment.startActivityForResult(
                            Intent.createChooser(intent, "Seleccione un archivo"),
                            234,
                            null
                        )
                    }
                }
            }
            22 -> {
                var fragment = (target as InputDialogFragment)
                fragment.activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                // Touch is restored on the activity window before the dialog is dismissed, so the
                // screen does not stay unresponsive.
                fragment.dismiss()
            }
            23 -> {
                val fragment = target as LinkDialogFragment
                val intent =
                    Intent(fragment.context, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK with NEW_TASK leaves LoginActivity as the only activity in a new
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                fragment.startActivity(intent)
                // The host activity is also finished explicitly after the start.
                fragment.requireActivity().finish()
            }
            24 -> {
                (target as FingerprintDialogFragment).dismiss()
            }
            25 -> {
                // This works like kind 21 but on a QualifyDialogFragment; on API 33 and newer the
                // picker opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("*/*")
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    intent.setAction(Intent.ACTION_GET_CONTENT)
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

                    var fragment = target as QualifyDialogFragment
                    fragment.activity.getWindow()
                        .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    fragment.startActivityForResult(
                        Intent.createChooser(intent, "Seleccione un archivo"),
                        234,
                        null
                    )
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(
                            ((target as QualifyDialogFragment)).activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // On older versions without permission, the permission is requested with
                        // code 10, and the picker is not opened on this click. The answer goes to
                        // the activity's onRequestPermissionsResult.
                        androidx.core.app.ActivityCompat.requestPermissions(
                            ((target as QualifyDialogFragment)).activity,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            10
                        )
                    } else {
                        // Once permission is granted, the request is built exactly as in the
                        // branch for API 33 and newer.
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.addCategory(Intent.CATEGORY_OPENABLE)

                        intent.setAction(Intent.ACTION_GET_CONTENT)
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)


                        var fragment = target as QualifyDialogFragment
                        fragment.activity.getWindow()
                            .setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )
                        fragment.startActivityForResult(
                            Intent.createChooser(intent, "Seleccione un archivo"),
                            234,
                            null
                        )
                    }
                }
            }
            else -> {
                // Every unlisted kind reaches this branch, which repeats kind 25 for an
                // AnswerDialogFragment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("*/*")
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    intent.setAction(Intent.ACTION_GET_CONTENT)
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

                    var fragment = target as AnswerDialogFragment
                    fragment.activity.getWindow()
                        .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    fragment.startActivityForResult(
                        Intent.createChooser(intent, "Seleccione un archivo"),
                        234,
                        null
                    )
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(
                            ((target as AnswerDialogFragment)).activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // As in kind 25, a missing permission is requested with code 10 instead of
                        // opening the picker.
                        androidx.core.app.ActivityCompat.requestPermissions(
                            ((target as AnswerDialogFragment)).activity,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            10
                        )
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.addCategory(Intent.CATEGORY_OPENABLE)

                        intent.setAction(Intent.ACTION_GET_CONTENT)
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

                        var fragment = target as AnswerDialogFragment
                        fragment.activity.getWindow()
                            .setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )
                        // The picker result for the answer dialog also comes back with request
                        // code 234.
                        fragment.startActivityForResult(
                            Intent.createChooser(intent, "Seleccione un archivo"),
                            234,
                            null
                        )
                    }
                }
            }
        }
    }
}
