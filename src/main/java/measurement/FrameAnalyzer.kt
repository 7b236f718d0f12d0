/*
 * Adapts one target object to many callback and layout interfaces, so that network and loader
 * results reach screens that do not implement those interfaces themselves. Results, errors and
 * session expiry arrive through onResult, onListLoaded, accept, onError and onSessionExpired; each
 * casts target to the screen type its kind expects and updates that screen's dialogs, adapters,
 * spinners and preferences. Some branches start further work: kind 3 launches a request whose
 * results go to a TaggedCallback, kind 13 starts a DataLoader, and kind 20 installs a
 * SpinnerSelectionListener built on this instance. The edge methods ignore kind and treat target
 * as a RecyclerView.LayoutManager. A target whose type does not match its kind throws
 * ClassCastException at the first cast.
 */
package measurement

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.Image
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.yume.calendar.MaterialCalendarView

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import app.assistance2.PermissionsItem
import urls.UrlBuilder
import callbacks.AssistanceMotiveCallbackApi
import callbacks.Cancellable
import callbacks.Consumer2
import callbacks.Dismissable
import callbacks.PairResultListener
import callbacks.SectionCallback
import format.DateFormatter
import app.ui.assistance.PublicationsFragment
import flags.BooleanResultCallback
import app.dispatch5.FamilyFragment
import headers.HeaderResultCallback
import helpers.PublicationEntries
import holders.OwlCallbackHolder
import layout.InsetsHandler
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import listeners.FileChangeListener
import loaders.DataLoader
import mainthread.MainThreadSchedulers
import app.api.dto.StudentRecord
import app.api.dto.PersonRecord
import models.SelectableChild
import app.core3.ApiClient
import app.dashboard.listeners.ForwardingCallback
import reactive.DateSelectionListener
import results.ArrayListResultCallback
import results.ListResultCallback
import schedulers.SchedulerProvider
import sections.SectionResultHandler
import selection.SelectionItem
import selection.SelectionListener
import selectors.SpinnerSelectionListener
import adapters.RecoveryTypeAdapter
import app.dispatch6.TaggedDispatcher
import strings.StringHelpers
import texts.TextHolder
import app.network.callbacks.ResponseMapper
import app.functions.SessionHelper

import pe.telbevio.R
import app.callback2.TaggedCallback
import pe.telbevio.SiaNetActivity
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails
import pe.telbevio.modules.http.header.HeaderResponse
import pe.telbevio.modules.http.header.RequestHeader
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.mobility.leavingSchool.MapMobility
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.publications.FilterPublicationsActivity
import pe.telbevio.tools.MessageRatificacion
import pe.telbevio.tools.constructors.TypeRecover
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationsType
import pe.telbevio.tools.constructors.publications.ResumePublicationChild

// One instance serves one of many callbacks; `kind` selects the branch used in every method.
class FrameAnalyzer(val target: Any?, val kind: Int) :
    DateSelectionListener,
    FileChangeListener,
    PairResultListener,
    SelectionListener,
    Cancellable,
    SectionCallback,
    Dismissable,
    Consumer2,
    InsetsHandler,
    AssistanceMotiveCallbackApi {

    /**
     * Targets a new TextHolder that updateText can write into; kind 21 matches no listed branch,
     * so every kind switch falls through to its else branch.
     */
    constructor() : this(TextHolder(""), 21)

    /**
     * Only the calendar view is kept, as target, with kind 14; the layout and the three buttons
     * are discarded. Kind 14 also matches no listed branch.
     */
    constructor(
        layout: LinearLayout,
        calendarView: MaterialCalendarView,
        button: AppCompatButton,
        button1: AppCompatButton,
        button2: AppCompatButton
    ) : this(calendarView, 14)

    /**
     * Only kind 3 acts; every other kind ignores the error.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            3 -> {
                target as LeavingSchoolManager
                val progress: Dialog = target.progress
                if (progress.isShowing) {
                    target.progress.dismiss()
                }
                val binding = target.binding
                // A Throwable without a message yields the text "null" here, because toString on a
                // null String? returns that word.
                val text = e.message.toString()
                target.showMessage(binding.root, text)
            }
            else -> {
            }
        }
    }

    override fun onError(message: String) {
        when (kind) {
            6 -> {
                Log.e("Publications", message)
                (target as PublicationsFragment).loadingDialog.dismiss()
            }
            // The activity is read from the fragment, so it is null once the fragment is detached,
            // and that case skips the dismiss. The snackbar is still shown either way.
            11 -> {
                Log.e("Publications", message)
                target as PublicationsFragment
                val activity = target.activity as CourseDetailActivity?
                if (activity != null) {
                    activity.progressDialog.dismiss()
                }
                target.showSnackbar(target.binding.root as CoordinatorLayout, message)
            }
            12 -> {
                target as app.publications.PublicationsFragment
                target.progressDialog.isShowing
            }
            13 -> {
                Log.e("getGradeSections", message)
                ((target as OwlCallbackHolder).owner as Owl).statusView.update(-1)
            }
            // Clears a static flag on ProgressBar; no view or dialog is touched.
            15 -> pe.telbevio.tools.ProgressBar.waiting = false
            20 -> {
                Log.e("TypeRecover", message)
                // An empty list still produces an adapter, so the recovery-type spinner is shown
                // with no entries instead of staying hidden, and the progress dialog closes as it
                // does on success.
                val list = ArrayList<TypeRecover>()
                target as LoginActivity
                val adapter = TypeRecoverAdapter(target.applicationContext, list, target.itemLayout)
                target.recoverTypeAdapter = adapter
                target.recoverTypeSpinner.adapter = adapter
                target.recoverTypeContainer.visibility = View.VISIBLE
                target.progressDialog.dismiss()
            }
            else -> {
                // Unlisted kinds wrap the message in a Throwable and forward it to the target's
                // FileChangeListener.
                Log.e("Publications", message)
                val error = Throwable(message)
                (target as FileChangeListener).onError(error)
            }
        }
    }

    override fun onResult(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val child = first as StudentRecord
                // The type check keeps the comparison safe when second is null or is not text.
                val isString = second is String
                target as FamilyFragment
                // A second value other than the String "_MAP", including a non-String, opens
                // LeavingSchoolManager. The child is put into TaggedDispatcher before launch, under a
                // key that differs per screen.
                if (isString && second == "_MAP") {
                    val intent = Intent(target.requireContext(), MapMobility::class.java)
                    // MapMobility reads the child under "_child_map", and LeavingSchoolManager
                    // reads it under "_child", so each key must match what its screen expects.
                    TaggedDispatcher.put(child, "_child_map")
                    target.requestLauncher.launch(intent)
                } else {
                    val intent = Intent(target.requireContext(), LeavingSchoolManager::class.java)
                    TaggedDispatcher.put(child, "_child")
                    target.requestLauncher.launch(intent)
                }
            }
            // Refills the people list from the response, adds a trailing "Otro" entry, preselects
            // the current child, then requests the mobility list.
            3 -> {
                val people = first as List<*>
                target as LeavingSchoolManager
                // Clearing first keeps repeated results from stacking duplicate people in the
                // spinner.
                target.people.clear()
                val items = target.people
                items.addAll(people as Collection<PersonRecord>)
                // Added after the server entries, so it is always the last row.
                items.add(PersonRecord("Otro", "_OTRO"))
                val adapter: BaseAdapter = target.listPatMatAdapter
                adapter.notifyDataSetChanged()
                val size = items.size
                var i = 0
                // Stops at the first person whose idPerRec equals the child's. For example, with
                // entries whose ids are 5, 7 and the extra row, and a child id of 7, row 1 is
                // selected. With no match the spinner keeps its current selection.
                while (i < size) {
                    val idPerRec = (items[i] as PersonRecord).idPerRec
                    val child = target.child
                    if (idPerRec != child?.idPerRec) {
                        i++
                        continue
                    }
                    target.binding.personSpinner.setSelection(i, true)
                    break
                }
                // The progress dialog stays up while the mobility request is in flight.
                if (!target.progress.isShowing) {
                    target.progress.show()
                }
                val controller = target.controller
                val context = target.binding.root.context
                val handler = TaggedCallback(target, 4)
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences? = context.getSharedPreferences("pref_user", 0)
                val builder = StringBuilder()
                var baseUrl = "https://google.com/"
                if (sharedPreferences != null) {
                    // The school base URL comes from preferences and falls back to the default
                    // address when the preference is missing.
                    val saved = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                        StringHelpers.preferenceString(sharedPreferences, "urlSchool", "https://google.com/")
                    } else {
                        "https://google.com/"
                    }
                    // A saved value of one character or less is ignored, so the default is used. A
                    // longer value gets a trailing slash unless StringHelpers.hasSuffix reports it
                    // already ends with one.
                    if (saved.length > 1) {
                        baseUrl = if (!StringHelpers.hasSuffix(saved, 1, "/")) saved + "/" else saved
                    }
                }
                val url = UrlBuilder.appendPath(builder, baseUrl, "/Movilidad/Listar")
                // The header carries the saved person id and token; each is empty when there are
                // no preferences. The response is mapped with ResponseMapper(26), fetched on the
                // IO scheduler and delivered on the main thread.
                val observable = ApiClient.service(context)
                    .fetch(
                        url,
                        RequestHeader(
                            if (sharedPreferences == null) "" else sharedPreferences.getString("idPeople", ""),
                            if (sharedPreferences != null) sharedPreferences.getString("token", "") else ""
                        )
                    )
                    .concatMap(ResponseMapper(26)).subscribeOn(SchedulerProvider.io).observeOn(MainThreadSchedulers.mainThread())
                // ForwardingCallback passes the results to the TaggedCallback built above for this
                // same screen.
                val observer = ForwardingCallback(handler, 5)
                observable.subscribe(observer)
                // The observer is stored on the controller as its disposable, which makes it the
                // handle for cancelling this request.
                controller.disposable = observer
            }
            else -> {
                // Covers every kind except 2 and 3. The item is returned to the caller through the
                // result intent and through TaggedDispatcher under "_assistance_adv_item".
                val item = first as PermissionsItem
                // Only checked, not used; a second value that is not a String throws
                // ClassCastException.
                second as String
                target as AssistanceFamAdvancedDetails
                val intent = target.intent
                val idAsi = item.idAsi
                intent.putExtra("idAsi", idAsi ?: "")
                val tipAsi = item.tipAsi
                intent.putExtra("type", tipAsi ?: "")
                val currentDate: Date = target.currentDate
                // The screen's current date is sent as day/month/year text, with Locale.US setting
                // how the digits are formatted.
                intent.putExtra("dateTxt", DateFormatter.format("dd/MM/yyyy", currentDate, Locale.US))
                TaggedDispatcher.put(item, "_assistance_adv_item")
                // -1 is Activity.RESULT_OK. Pressing back afterwards closes the screen, so the
                // caller receives the result.
                target.setResult(-1, intent)
                target.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Kinds 6, 11, 12, 13 and 15 end the session on their own screen, and 6 and 13 first clear
     * their loading state; every other kind does nothing.
     */
    override fun onSessionExpired() {
        when (kind) {
            6 -> {
                target as PublicationsFragment
                target.loadingDialog.dismiss()
                SessionHelper.closeSession(target.activity)
            }
            11 -> {
                target as PublicationsFragment
                SessionHelper.closeSession(target.activity)
            }
            12 -> {
                target as app.publications.PublicationsFragment
                target.progressDialog.isShowing
                SessionHelper.closeSession(target.activity)
            }
            13 -> {
                target as OwlCallbackHolder
                (target.owner as Owl).statusView.update(-1)
                // Closes the session on the Owl screen itself rather than on a fragment's
                // activity.
                SessionHelper.closeSession(target.owner as Owl)
            }
            15 -> SessionHelper.closeSession(target as FilterPublicationsActivity)
            else -> {
            }
        }
    }

    /**
     * Passes content to the typed success callback chosen by kind. A content type that does not
     * match throws ClassCastException before any callback runs.
     */
    override fun accept(content: Any?) {
        when (kind) {
            1 -> {
                target as ListResultCallback

                target.onSuccess(content as List<*>)
            }
            18 -> {
                target as HeaderResultCallback

                target.onSuccess(content as HeaderResponse)
            }
            24 -> {
                target as BooleanResultCallback

                target.onSuccess(content as Boolean)
            }
            else -> {
                // Any kind other than 1, 18 and 24 expects target to be an ArrayListResultCallback
                // and content to be an ArrayList.
                target as ArrayListResultCallback

                target.onSuccess(content as ArrayList<*>)
            }
        }
    }

    /**
     * Kinds 6 and 11 turn academic publications into sorted feed entries. Kind 12 sets unread
     * counters, kind 13 fills the section spinner, kind 15 fills the child list and kind 20 fills
     * the recovery-type spinner.
     */
    override fun onListLoaded(content: ArrayList<*>) {
        when (kind) {
            6 -> {
                target as PublicationsFragment
                // 12-hour time with an AM/PM marker, using Spanish locale text, is passed to every
                // entry built from this list.
                val formatear_hora = SimpleDateFormat("hh:mm a", Locale("es"))
                val temp_publications = ArrayList<PublicationsType>()

                var i = 0
                while (i < content.size) {
                    val academic = content[i] as PublicationManagementAcademic
                    // Each "_TAREA" item gives a type-1 entry, plus a type-2 entry when
                    // includeDeadlineEntry is set; every other item gives one type-0 entry. For
                    // example, one task and one notice with the flag set give three entries.
                    if (academic.tipGes == "_TAREA") {
                        if (target.includeDeadlineEntry) {
                            PublicationEntries.add(2, academic, formatear_hora, temp_publications)
                        }

                        PublicationEntries.add(1, academic, formatear_hora, temp_publications)
                    } else {
                        PublicationEntries.add(0, academic, formatear_hora, temp_publications)
                    }
                    i++
                }

                // The order comes from PublicationsType's natural ordering. The sorted entries are
                // then appended after the adapter's existing items without clearing them.
                Collections.sort(temp_publications)

                target.adapter.items.addAll(temp_publications)
                target.adapter.notifyDataSetChanged()
                target.loadingDialog.dismiss()
            }
            11 -> {
                target as PublicationsFragment
                // Same split as kind 6, but the entries are built directly and carry the course's
                // isEsTal flag.
                val formatear_hora = SimpleDateFormat("hh:mm a", Locale("es"))
                val temp_publications = ArrayList<PublicationsType>()

                var i = 0
                while (i < content.size) {
                    val academic = content[i] as PublicationManagementAcademic
                    if (academic.tipGes == "_TAREA") {
                        if (target.includeDeadlineEntry) {
                            temp_publications.add(
                                PublicationsType(2, academic, formatear_hora, target.course.isEsTal)
                            )
                        }

                        temp_publications.add(
                            PublicationsType(1, academic, formatear_hora, target.course.isEsTal)
                        )
                    } else {
                        temp_publications.add(
                            PublicationsType(0, academic, formatear_hora, target.course.isEsTal)
                        )
                    }
                    i++
                }

                Collections.sort(temp_publications)

                target.adapter.items.addAll(temp_publications)
                target.adapter.notifyDataSetChanged()

                (target.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                // A null activity, such as after the fragment is detached, skips marking the
                // content as loaded.
                val activity = target.activity as CourseDetailActivity?
                if (activity != null) {
                    activity.setContentLoaded(true)
                }
            }
            12 -> {
                val publications = content as ArrayList<ResumePublicationChild>
                for (i in publications) {
                    target as app.publications.PublicationsFragment
                    // Only entries for the selected person count. "_NOTICIA" sets the news
                    // counter, "_MENSAJE" sets the message counter, and other types are ignored. A
                    // later matching entry overwrites an earlier one.
                    if (i.idPer == target.selectedPersonId) {
                        if (i.tip == "_NOTICIA") {
                            target.unreadNewsText.text = i.noLei.toString()
                        } else if (i.tip == "_MENSAJE") {
                            target.unreadMessagesText.text = i.noLei.toString()
                        }
                    }
                }
            }
            13 -> {
                target as OwlCallbackHolder
                val owl = target.owner as Owl
                // Sections are appended to the Owl's existing list, while the spinner below shows
                // only this batch.
                owl.sections.addAll(content as Collection<Section>)
                val sectionNames = arrayOfNulls<String>(content.size)
                for (i in 0 until content.size) {
                    val section = content[i] as Section
                    // A label joins the grade and the quoted section; for example, grade "3" and
                    // section "A" give 3 "A".
                    sectionNames[i] = section.nameGrade + " \"" + section.nameSec + "\""
                    // When several sections match, the last match wins. When none match, the
                    // previous index is kept.
                    if (owl.selectedSectionId == section.idSec) {
                        owl.selectedSectionIndex = i
                    }
                }

                owl.sectionSpinner.adapter = ArrayAdapter(
                    owl,
                    R.layout.custom_spinner_item,
                    sectionNames
                )
                owl.sectionSpinner.setSelection(owl.selectedSectionIndex)
                val session = owl.session
                val applicationContext = owl.applicationContext
                // Starts the next load right after the spinner is filled, with this instance
                // passed on as the handler's callback.
                DataLoader(applicationContext, session).load(SectionResultHandler(this, 3))
            }
            15 -> {
                for (i in content as ArrayList<ChildFamily>) {
                    target as FilterPublicationsActivity
                    // A child with no stored choice for its code starts out selected.
                    val selected = if (target.selectionByCode[i.code] != null) target.selectionByCode[i.code]!! else true
                    val adapter = target.childAdapter
                    val items = adapter.items as ArrayList<SelectableChild>
                    val p = SelectableChild(
                        i.idAluCicLec, i.idAlu, i.code, i.name, i.apApt, i.apMat, i.description, i.urlFot, i.grade, i.section, i.idGradEnc,
                        i.idSecEnc, i.dni, i.fecNac, i.sex, i.tut, i.codTut, i.sexTut, i.urlFotTut, i.codGra, i.codGraEnc, i.idAluDes
                    )

                    p.selected = selected
                    items.add(p)
                    // Each child is announced as a single insertion at the end of the list, so
                    // rows already in the adapter keep their positions.
                    adapter.notifyItemInserted(items.size - 1)
                }
            }
            20 -> {
                target as LoginActivity

                val adapter = TypeRecoverAdapter(
                    target.applicationContext, content,
                    target.itemLayout
                )
                target.recoverTypeAdapter = adapter
                target.recoverTypeSpinner.adapter = adapter
                // The first recovery type becomes the default. This requires a non-empty list,
                // because index 0 throws on an empty one.
                target.selectedRecoverType = (target.recoverTypeAdapter.items as ArrayList<*>)[0] as TypeRecover
                // Later spinner changes come back through a SpinnerSelectionListener that wraps
                // this instance with the same kind.
                target.recoverTypeSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 20)
                target.progressDialog.dismiss()
            }
            else -> (target as FileChangeListener).onResult(null, content)
        }
    }

    override fun onRequestFailed(key: String?, item: Throwable?) {
    }

    override fun onMessage(key: String?) {
    }

    /**
     * The end edge is the width minus the right padding; for example, a width of 1080 with a
     * padding of 16 gives 1064.
     */
    override fun parentEnd(): Int {
        target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return target.width - target.paddingRight
    }

    override fun childStart(view: View): Int {
        // The cast requires RecyclerView.LayoutParams on every child; other params throw
        // ClassCastException. The left margin is counted as part of the child.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as LayoutParams
        target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        // For example, a decorated left of 40 with a left margin of 8 gives 32.
        return target.getDecoratedLeft(view) - layoutParams.leftMargin
    }

    override fun onItemsReceived(alumnos: ArrayList<*>?) {
    }

    override fun onStarted() {
    }

    override fun onFinished() {
    }

    /**
     * The argument is used only as a child index passed to the layout manager.
     */
    override fun childAt(grade: Int): View? {
        target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return target.getChildAt(grade)
    }

    /**
     * The start edge is the left padding alone.
     */
    override fun parentStart(): Int {
        target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return target.paddingLeft
    }

    /**
     * Mirrors childStart: the right margin is added to the decorated right edge, so 500 with a
     * margin of 8 gives 508.
     */
    override fun childEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as LayoutParams
        target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return target.getDecoratedRight(view) + layoutParams.rightMargin
    }

    /**
     * Stores the answer under "show_pop_up_rat" with either value, but opens the ratification
     * screen only when the user accepted.
     */
    override fun onRatificationAnswered(accepted: Boolean) {
        target as SiaNetActivity

        val newShowPopUp: SharedPreferences.Editor = target.preferences.edit()
        newShowPopUp.putBoolean("show_pop_up_rat", accepted)
        // apply() writes the change in the background, so the launch below does not wait for the
        // disk write.
        newShowPopUp.apply()

        if (accepted) {
            val intent = Intent(target.applicationContext, MessageRatificacion::class.java)
            target.ratificationLauncher.launch(intent)
        }
    }

    override fun onSelected(u: SelectionItem?) {
    }

    override fun onEntriesReceived(list: ArrayList<*>?) {
    }

    /**
     * Requires target to be a TextHolder, as the no-argument constructor provides.
     */
    fun updateText(text: String) {
        (target as TextHolder).update(text)
    }

    private fun noOp() {}

}
