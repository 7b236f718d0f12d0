/*
 * Routes one View.OnClickListener to one of many unrelated click actions, chosen by the integer
 * switchId and applied to the target object. Each branch casts target to the type it expects, so
 * the id and the target must be paired correctly when the listener is built. A wrong pairing fails
 * with a ClassCastException on the first click, not at construction. Most branches close the
 * current screen, start another screen through the target's launcher with extras copied from its
 * fields, or build a dialog or popup from the target's state. Any id outside 0 to 28 runs the
 * final branch.
 */
package app.ui.click

import callbacks.MultiCallback
import textinput.IconClickHolder
import textinput.PasswordFieldHolder
import textinput.PasswordToggleHolder
import daterange.DateRangeErrorDialog
import form.InputFormFragment
import views.ViewLookup
import app.adapter3.QrScannerController
import app.assistance.ViewVisibilityHolder
import app.calendar2.CalendarEventFragment
import app.calendar2.EmojiCallbackHolder
import app.calendar2.TaskCompleteHandler
import app.calendar3.ChildProfileFragment
import app.callbacks3.CallbackDispatcher
import app.cleaning.CleaningListFragment
import app.cleaning.DateSetListener
import app.cleaning.PopupDismissListener
import app.cleaning.PopupOptionListener
import app.cleaning.TestListFragment
import app.citation.ProjectsFragment
import app.helper.AppHelper
import app.notes.ui.SchoolListFragment
import app.serialization.EmojiPresenter
import adapters2.DocumentListFragment
import app.publications2.PublicationsFragment
import dashboard.DashboardFragment
import daterange.CancelHandler

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.assistance.registerAssistance.MessageMiddleRegisterAssistance
import pe.telbevio.modules.cam.CamChat
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.citation.RequestNewCitationActivity
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.modules.expedients.academic.admin.FilesPaMain
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister
import pe.telbevio.modules.medicine.prevention.fam.CVTestChildVacHistory
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo
import pe.telbevio.modules.medicine.triaje.adm.SearchStudentTriageAttention
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import pe.telbevio.modules.personalDiary.AddEventMyCalendar
import pe.telbevio.modules.reception.visitor.FilterFecha
import pe.telbevio.modules.reception.visitor.ListVisitities
import pe.telbevio.modules.reception.visitor.VisitingEntities
import pe.telbevio.modules.reception.visitor.VisitingManger
import pe.telbevio.profile.family.debit.FilterDebt
import pe.telbevio.tools.constructors.mycalendar.EventMyCalendarFb
import pe.telbevio.tools.constructors.owl.Section

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One instance performs one action for its whole life. Adding an action means adding a new id
 * branch here and building the listener with that id and the matching target.
 */
class ClickHandler(val target: Any, val switchId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only else catches unassigned ids, so a value such as 29 or -1 casts target to
        // CallbackDispatcher and fails unless target really is one.
        when (switchId) {
            0 -> { val fragment = target as BannerDialogFragment; fragment.dismiss() }
            1 -> { val me = target as MessageMiddleRegisterAssistance; me.finish() }
            2 -> { val me = target as CamChat; me.finish() }
            // Only the error indicator is cleared; the text the user typed stays.
            3 -> (target as InputFormFragment).inputField.error = null
            // When the flag is false the click does nothing.
            4 -> { val me = target as AdminCompetenceActivity; if (me.RESULT_ERROR_UPDATE) me.submitChanges(null) }
            5 -> { val testListFragment = target as TestListFragment
                val display = testListFragment.hostActivity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val displayMetrics = testListFragment.resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                val popupView = testListFragment.layoutInflater.inflate(2131558862, testListFragment.container, false)
                // Id of the view that is checked next, reported if it is missing
                var missingId = 2131362031
                // The three lookups are nested so that missingId always holds the id of the first
                // view not found. For example, if this one succeeds and the next returns null, the
                // exception below names the second id.
                val findViewById: View? = ViewLookup.findChildViewById(popupView, 2131362031)
                if (findViewById != null) {
                    missingId = 2131362076
                    val findViewById2: View? = ViewLookup.findChildViewById(popupView, 2131362076)
                    if (findViewById2 != null) {
                        missingId = 2131362077
                        val findViewById3: View? = ViewLookup.findChildViewById(popupView, 2131362077)
                        if (findViewById3 != null) {
                            // The inflated root must be a RelativeLayout, or the cast throws
                            // before any popup exists.
                            val linearLayout = popupView as RelativeLayout
                            // The true argument makes the popup focusable, which together with
                            // INPUT_METHOD_NEEDED lets fields inside it raise the soft keyboard.
                            PopupWindow(linearLayout, width, height, true).let { popupWindow ->
                                findViewById.setOnClickListener(PopupDismissListener(popupWindow, 0))
                                findViewById2.setOnClickListener(PopupOptionListener(testListFragment, popupWindow, 0))
                                findViewById3.setOnClickListener(PopupOptionListener(testListFragment, popupWindow, 1))
                                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                                // This replaces the full display height given to the constructor,
                                // so the popup keeps the display width but fits its height to its
                                // content.
                                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                popupWindow.setAnimationStyle(2132017562)
                                // The popup is placed at the bottom of the fragment's root, raised
                                // 100 pixels from the bottom edge.
                                popupWindow.showAtLocation(testListFragment.binding.root as CoordinatorLayout, Gravity.BOTTOM, 0, 100)
                            }
                            // Returning skips the exception, which is reached only when one of the
                            // three lookups returned null.
                            return
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(missingId))
            }
            // The picker theme is resolved from a theme attribute of the host activity.
            // DatePickerDialog takes months 0 to 11, so fragment.month must already be zero-based.
            // The chosen date goes to DateSetListener with id 1.
            6 -> { val fragment = target as CleaningListFragment; AppHelper.resolveAttrResourceId(fragment.hostActivity, pe.telbevio.R.attr.datePickerTheme).let { typedValue -> DatePickerDialog(fragment.hostActivity, typedValue, DateSetListener(fragment, 1), fragment.year, fragment.month, fragment.day).show() } }
            7 -> { val me = target as CVTestChildVacHistory
                // Opens the registration screen with TYPE _VACCINE and this record's code; its
                // result returns through the activity's launcher.
                me.launcher.launch(Intent(me.applicationContext, CVTestRegister::class.java).apply {
                    putExtra("TYPE", "_VACCINE")
                    putExtra("code", me.code)
                })
                // The transition override comes right after the launch so it applies to the screen
                // just started, which enters from the right.
                me.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left) }
            // GONE removes both views from layout, so the views around them close the gap instead
            // of leaving blank space.
            8 -> { val me = target as ViewVisibilityHolder; me.titleView.visibility = View.GONE; me.subtitleView.visibility = View.GONE }
            9 -> (target as ProjectsFragment).showEditProjectDialog(null)
            // The triage's student, grade, person id and reason prefill the attention form.
            10 -> { val me = target as TriageAdmDetails; me.resultLauncher.launch(Intent((me.b.rootLayout as RelativeLayout).context, AttentionLoadQRInfo::class.java).apply {
                putExtra("code", me.reference)
                putExtra("name", me.notes)
                putExtra("grade", me.resource)
                putExtra("idEnc", me.priority)
                putExtra("idTriage", me.idAttendance)
                putExtra("motive", me.attention)
            }) }
            // The torch flag travels under the has_triage key, and the search screen's result
            // returns through submitLauncher.
            11 -> { val me = target as QrScannerController; me.submitLauncher.launch(Intent((me.binding.root as RelativeLayout).context, SearchStudentTriageAttention::class.java).apply { putExtra("has_triage", me.torchEnabled) }) }
            12 -> { val me = target as TriageLoadQrInfo
                // Uses the platform speech recognition action, fixed to Peruvian Spanish, asking
                // for at most three free-form transcriptions.
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                    putExtra("android.speech.extra.LANGUAGE", "es-PE")
                    putExtra("android.speech.extra.MAX_RESULTS", 3)
                    putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                }
                // launch throws ActivityNotFoundException when no installed app handles speech
                // recognition. The catch turns that crash into an error snackbar.
                try {
                    me.launcher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    me.showErrorSnackbar(me.binding.root, "Tú dispositivo no soporta el reconocimiento por voz")
                } }
            13 -> { val activity: Activity = target as RequestNewCitationActivity
                val dialog = DateRangeErrorDialog()
                DateRangeErrorDialog()
                // The header, selected days and buttons share one color resource, the text is
                // white and disabled entries use the platform dark gray.
                dialog.headerColorRes = 2131099784
                dialog.selectedColorRes = 2131099784
                dialog.textColorRes = android.R.color.white
                dialog.buttonColorRes = 2131099784
                dialog.optionEnabled = false
                dialog.disabledColorRes = android.R.color.darker_gray
                dialog.maxRange = 6
                dialog.errorMessage = "Error de rango de fecha"
                dialog.show(activity.fragmentManager, "") }
            // The ZERO flag gates creation. While it is true the edit screen opens for a new
            // expedient; otherwise a snackbar reports that the limit of active expedients is
            // reached.
            14 -> { val me = target as DocumentListFragment; if (me.ZERO) me.pickFileLauncher.launch(Intent((me.binding.root as RelativeLayout).context, PartsTableExpedientEdit::class.java)) else me.showShortSnackbar((me.binding.root as RelativeLayout), "No se puede crear mas expedientes, ya que alcanzó el máximo número de expedientes activos.") }
            15 -> { val me = target as AddEventMyCalendar; Calendar.getInstance().let { calendar ->
                calendar.timeInMillis = me.eventDate.time
                // The end time is eventDate plus one hour, for example a 10:00 start gives an
                // 11:00 end. The end keeps the seconds of the original date.
                calendar.add(Calendar.HOUR, 1)
                val eventName = (me.binding.title as EditText).text.toString()
                val description = (me.binding.description as EditText).text.toString()
                val startTime = me.eventDate
                val endTime = calendar.time

                // A second calendar starts at eventDate and has one field zeroed. Its resulting
                // millis become both the stored start time and the child key under ref. Because
                // setValue replaces whatever sits at that key, two events with the same adjusted
                // start overwrite each other.
                Calendar.getInstance().apply {
                    timeInMillis = startTime.time
                    set(13, 0)
                    // The first argument is the current clock formatted as MMddHHmmss, for example
                    // 0315143005, so it carries no year.
                    EventMyCalendarFb(SimpleDateFormat("MMddHHmmss", Locale.US).format(Date()).toString(), eventName, description, time.time.toString(), endTime.time.toString()).let { eventMyCalendarFb ->
                        me.ref.child(time.time.toString()).setValue(eventMyCalendarFb).addOnCompleteListener(TaskCompleteHandler(me, 0))
                    }
                }
            } }
            // The selected date is passed as epoch millis under the time key, and the result comes
            // back through the fragment's launcher.
            16 -> { val me = target as CalendarEventFragment; me.launcher.launch(Intent(me.hostActivity, AddEventMyCalendar::class.java).apply { putExtra("time", me.date.time) }) }
            // Does nothing when the holder has no EditText. Otherwise it empties the text and
            // calls updateState so the holder reflects the empty field.
            17 -> { val me = target as PasswordFieldHolder; val editText = me.editText; if (editText != null) { editText.text?.clear(); me.updateState() } }
            18 -> (target as IconClickHolder).handleIconClick()
            19 -> { val me = target as PasswordToggleHolder
                val editText = me.editText
                if (editText != null) {
                    // The selection end is captured before the transformation method changes,
                    // because changing it can move the cursor. A value of -1, meaning no
                    // selection, is not restored.
                    val selectionEnd = editText.selectionEnd
                    val currentField = me.editText
                    // A PasswordTransformationMethod means the text is masked, so it is removed to
                    // reveal the text. Any other method, including none, is replaced by masking.
                    if (currentField != null && currentField.transformationMethod is PasswordTransformationMethod) {
                        me.editText!!.transformationMethod = null
                    } else {
                        me.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        me.editText!!.setSelection(selectionEnd)
                    }
                    // updateState runs after every toggle so the holder's state follows the new
                    // masking.
                    me.updateState()
                } }
            20 -> { val me = target as CommentCourses
                val intent = Intent((me.b.root as RelativeLayout).context, CommentStudentEdit::class.java)
                intent.putExtra("idSec", me.idSec)
                intent.putExtra("idGra", me.idGra)
                intent.putExtra("type", "_TUTOR")
                // The label starts as the grade name. When the section name is non-empty, the
                // label becomes the grade name followed by the section name in quotes, for example
                // 3ro "A". selectedGradeIndex must be inside dataGrade, and that element must be a
                // Section.
                var nameGrade = (me.dataGrade[me.selectedGradeIndex] as Section).nameGrade
                val nameSec = (me.dataGrade[me.selectedGradeIndex] as Section).nameSec
                if (!nameSec.isNullOrEmpty()) {
                    val gradeName = (me.dataGrade[me.selectedGradeIndex] as Section).nameGrade ?: ""
                    val sectionName = (me.dataGrade[me.selectedGradeIndex] as Section).nameSec
                    nameGrade = gradeName + " \"" + (sectionName ?: "") + "\""
                }
                intent.putExtra("graSec", nameGrade)
                me.startActivity(intent) }
            21 -> { val me = target as SchoolListFragment; me.startActivity(Intent((me.binding.root as RelativeLayout).context, VisitingEntities::class.java)) }
            22 -> { val me = target as ListVisitities; me.finish() }
            23 -> { val me = target as VisitingManger
                // Start and end dates go as epoch millis. A null date puts a null extra under its
                // key.
                me.resultLauncher.launch(Intent(me.applicationContext, FilterFecha::class.java).apply {
                    putExtra("dateStart", me.startDate?.time)
                    putExtra("dateEnd", me.endDate?.time)
                }) }
            24 -> { val me = target as FilesPaMain; me.openExpedient(null) }
            25 -> { val me = target as MultiCallback
                val fragment: Fragment = PublicationsFragment()
                val bundle = Bundle()
                bundle.putBoolean("newPub", true)
                fragment.arguments = bundle
                // The new fragment replaces the one in the container of the dashboard's parent
                // manager. Nothing is added to the back stack, so Back does not return to the
                // replaced fragment.
                val manager = (me.target as DashboardFragment).parentFragmentManager
                manager.beginTransaction().replace(2131362339, fragment, null).commit() }
            26 -> { val me = target as FilterDebt
                    me.intent.apply {
                        // The list is rebuilt from scratch on every click. It holds pay, debt and
                        // debtExpired, in that order, for each checked box, and stays empty when
                        // none is checked.
                        me.selectedFilters = ArrayList()
                        if (me.payCheck.isChecked || me.debtCheck.isChecked || me.debtExpiredCheck.isChecked) {
                            if (me.payCheck.isChecked) me.selectedFilters.add("pay")
                            if (me.debtCheck.isChecked) me.selectedFilters.add("debt")
                            if (me.debtExpiredCheck.isChecked) me.selectedFilters.add("debtExpired")
                        }
                        putExtra("filter", me.selectedFilters)
                        // The activity's own intent carries the list back as the OK result, and
                        // the screen then leaves with a slide to the right.
                        me.setResult(Activity.RESULT_OK, this)
                        me.finish()
                        me.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right)
                    } }
            27 -> (target as CancelHandler).handleCancel()
            // The emoji view forwards the click to its own listener (the picker's presenter).
            28 -> (target as View).callOnClick()
            else -> { val me = target as CallbackDispatcher
                val bundle = Bundle()
                bundle.putBoolean("newPub", true)
                val fragment = me.target as ChildProfileFragment
                bundle.putString("idEncChild", fragment.idEncChild)
                // SiaNetActivity receives a bundle under dataActivity carrying newPub and
                // idEncChild, and the hosting activity then finishes. If the fragment is detached
                // when clicked, activity!! throws.
                val intent = Intent(fragment.context, SiaNetActivity::class.java)
                intent.putExtra("dataActivity", bundle)
                fragment.startActivity(intent)
                fragment.activity!!.finish() }
        }
    }
}
