/*
 * Acts as a single callback object for many screens: the constructor fixes an integer kind and a
 * target, and each callback method switches on kind, casts target to the type that kind expects,
 * and updates that screen's views, adapters or pending counters. A target that does not match the
 * kind's cast throws ClassCastException. Several entry points only forward: onResult and
 * updateItem go to onResponse, onMotivesLoaded and setStudents go to onListLoaded, onUnauthorized
 * goes to onSessionExpired, and onSuccess goes to onSaved. The subscription, disposable and task
 * properties share one stored value, so assigning either of the first two also replaces task.
 */
package app.dispatch5

import adapters.RecoveryTypeAdapter
import app.messages.ActionCallback
import app.dispatch.SpinnerSelectListener
import app.ui.callbacks.AssistanceMotiveCallbackApi
import app.listeners.OutcomeListener
import callbacks.Consumer2
import callbacks.Dismissable
import callbacks.ResultCallback
import app.library.forms.LoanDeleteCallback
import app.network.callbacks.ApiRequests
import app.calendar2.EmojiCallbackHolder
import app.callback.ResultCallback4
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import listeners.FileChangeListener
import app.dto.LoanItem
import org.json.JSONArray
import org.json.JSONException
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.http.request.extra.MenuQrConfig
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.tools.constructors.TypeRecover
import pe.telbevio.tools.constructors.children.ChildFamily
import app.menu.MenuLoadCallback
import app.ui.assistance.CourseAttendanceFragment
import responses.ResponseCallback
import app.attendance.ui.OwlItem
import app.publications2.PublicationsFragment
import attendance.AttendanceFragment
import app.assistance.justify.JustifyRequestCallback
import java.util.ArrayList
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects

class NotificationAdapter : FileChangeListener, OutcomeListener, ResponseCallback, Dismissable, Consumer2, AssistanceMotiveCallbackApi {
    /**
     * Set once by a constructor and read by every when, so one instance always takes the same
     * branch in each callback.
     */
    @JvmField
    val kind: Int
    /**
     * Holds whatever the kind's branches cast it to, which can be a screen, a fragment, a
     * presenter or an ActionRouter; the no-argument constructor leaves it null.
     */
    @JvmField var target: Any? = null

    /** Kind 2 (LoginMobility's presenter): the running login request, as the screen cancels it on destroy. */
    @JvmField var task: tasks.Cancellable? = null

    /** The same subscription under the name the mobility sign-up screen sets (disposable). */
    var subscription: io.reactivex.rxjava3.disposables.Disposable?
        get() = disposable
        set(value) {
            // Writes through disposable's setter rather than the backing field, so task is rebuilt
            // here as well.
            disposable = value
        }

    /** Kind 2: the login request's subscription; setting it makes it the cancellable task. */
    var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
        set(value) {
            field = value
            // Wraps the disposable so that task reports cancelled once the subscription is
            // disposed, and cancelling it disposes the subscription; assigning null clears task as
            // well.
            task = if (value == null) null else object : tasks.Cancellable {
                override fun isCancelled(): Boolean = value.isDisposed
                override fun cancel() = value.dispose()
            }
        }

    /**
     * Used for kind 2, with no target.
     */
    constructor() {
        kind = 2
    }

    /**
     * Keeps rootView as the target that the kind's branches cast.
     */
    constructor(target: ViewGroup, rootView: ViewGroup, kind: Int) {
        this.kind = kind
        this.target = rootView
    }

    /** Kind 13 (FilesPaEdit's views): the screen's toolbar, kept as target. */
    val toolbar: Any? get() = target


    /**
     * General form: target2 must be of the type that kind's branches cast to, and it may be null.
     */
    constructor(target2: Any?, kind: Int) {
        this.kind = kind
        this.target = target2

    }

    /**
     * Only kind 1 reacts to the Throwable. Kind 27 and every other kind ignore it.
     */
    override fun onError(e: Throwable) {
        when(kind){
            1->{
                val manager = target as LeavingSchoolManager
                if (manager.progress.isShowing) {
                    manager.progress.dismiss()
                }
                // When the Throwable has no message, toString on the null message shows the text
                // "null".
                manager.showErrorMessage(
                    manager.binding.root,
                    e.message.toString())
            }
            27->{
            }
        }

    }

    /**
     * Unlike the Throwable overload, an unlisted kind here falls to the ActionRouter branch, which
     * wraps the text in a new Throwable.
     */
    override fun onError(error: String) {
        when(kind){
            // Adds -1 to the Owl's pending count, the same step onListLoaded's kind 12 takes on
            // success, so a failed load also counts as finished.
            12->{
                (target as Owl).loadState.addPending(-1)
                Log.e("getStudents",error)
            }
            9->{
                // The progress dialog is dismissed only when the parent activity is non-null, but
                // the Toast is shown in every case.
                val activity = ((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity as CourseDetailActivity?
                if (activity != null) {
                    activity.progressDialog.dismiss()
                }
                Log.e("SaveData",error)
                Toast.makeText(((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity, error, Toast.LENGTH_LONG).show()
            }
            // Counts the failed request as finished, matching the -1 in onListLoaded's kind 15.
            15->{
                (target as PublicationsFragment).presenter.addPending(-1)
            }
            20->{

                Log.e("TypeRecover",error)
                // On failure the spinner gets an adapter over an empty list, and the form is still
                // shown and validated. Unlike the success path in onListLoaded, no typeRecoverer
                // is chosen and no selection listener is set.
                val array = arrayListOf<TypeRecover>()
                val adapter = RecoveryTypeAdapter((target as LoginActivity).applicationContext, array, (target as LoginActivity).accentColor)
                (target as LoginActivity).configStore = adapter
                (target as LoginActivity).userTypeSpinner.adapter = adapter
                (target as LoginActivity).userLayout.visibility = View.VISIBLE
                (target as LoginActivity).progressDialog.dismiss()
                (target as LoginActivity).validateInputs()

            }
            else->{
                // Any kind not listed above expects an ActionRouter target.
                Log.e("Publications",error)
                (target as ActionRouter).onError(Throwable(error))
            }
        }

    }

    /**
     * obj and input are read differently by each kind: kind 1 ignores both, kind 27 uses only
     * input, and any other kind treats obj as a LoanItem and input as an action string.
     */
    override fun onResponse(obj: Any?, input: Any?) {
        when(kind){
            1->{
                val manager = target as LeavingSchoolManager
                if (manager.progress.isShowing) {
                    manager.progress.dismiss()
                }
                manager.showSuccessMessage(manager.binding.root, "Datos actualizados correctamente.")
            }
            // Clears before adding, so eventDays ends up holding exactly the delivered list.
            27->{
                @Suppress("UNCHECKED_CAST")
                val days = input as ArrayList<Nothing>
                (target as AttendanceFragment).eventDays.clear()
                (target as AttendanceFragment).eventDays.addAll(days)
            }
            else -> {

                // "_UPDATE" replaces only the first dataBook entry with the same inIdMaterial, and
                // leaves the list unchanged when none matches. "_DELETE" only opens a confirmation
                // dialog, and any other input does nothing.
                val loan = obj as LoanItem
                if (input == "_UPDATE") {
                    for (i in (target as LibrarianDetails).dataBook.indices) {
                        if ((target as LibrarianDetails).dataBook[i].inIdMaterial == loan.inIdMaterial) {
                            (target as LibrarianDetails).dataBook[i] = loan
                            break
                        }
                    }
                } else if (input == "_DELETE") {
                    //Elimina prestamos
                    val systemData = (target as LibrarianDetails).systemData
                    // Joins the two system values with a bar, so "A" and "7" give "A|7".
                    val nroDoc = "${systemData.firstValue}|${systemData.secondValue}"
                    (target as LibrarianDetails).showConfirmDialog(LoanDeleteCallback(target as LibrarianDetails, loan, nroDoc, 21), "", "¿Está Seguro de eliminar el préstamo?", "ELIMINAR", "CANCELAR")
                }
            }
        }

    }

    /**
     * Kinds 9 and 15 log out from their hosting activity. Every other kind does not log out and
     * only hides the justification screen's loading indicator.
     */
    fun onSessionExpired() {
        when (kind) {
            9 -> {
                ApiRequests.logout(((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity)
            }
            15 -> {
                ApiRequests.logout((target as PublicationsFragment).requireActivity())
            }
            else -> {
                // Here target must be an ActionRouter whose own target is the justification
                // screen.
                val loading = ((target as ActionRouter).target as AssistanceFamAdvancedJustify).loading
                if (loading.showing) {
                    loading.hide()
                }
            }
        }

    }

    /**
     * Reports a save result through onSaved, so target must wrap a CourseAttendanceFragment.
     */
    override fun onSuccess(success: Boolean) = onSaved(success)

    /**
     * On success it shows a Toast and refetches attendance for the fragment's selected date.
     * markStopped(false) runs whether or not the save succeeded, and the safe call skips it when
     * there is no parent activity.
     */
    fun onSaved(success: Boolean) {
        if (success) {
            Toast.makeText(
                ((target as ActionCallback).owner as CourseAttendanceFragment).requireContext(),
                "Se guardó con éxito",
                Toast.LENGTH_LONG
            ).show()
            val fragment = (target as ActionCallback).owner as CourseAttendanceFragment
            CourseAttendanceFragment.fetchAttendance(fragment, fragment.selectedDateMillis)
        }
        (((target as ActionCallback).owner as CourseAttendanceFragment).parentActivity as CourseDetailActivity?)?.markStopped(false)
    }

    /**
     * Kinds 16 and 0 treat value as a result. Kinds 24, 25 and every other kind, kind 2 included,
     * expect a Throwable and pass it to the target's onError.
     */
    override fun accept(value: Any) {
        when(kind){
            16->{
                val config = value as MenuQrConfig
                (target as MenuLoadCallback).onSuccess(config)
            }
            24->{
                val err = value as Throwable
                (target as ResultCallback).onError(err)
            }
            25->{
                val error = value as Throwable
                (target as JustifyRequestCallback).onError(error)
            }
            0->{
                val response = value as ConfigResponse
                (target as EmojiCallbackHolder).onResponse(response, null)
            }
            else->{
                val err = value as Throwable
                (target as ResultCallback4).onError(err)
            }
        }
    }

    /** A listing delivered as (result, extra): the same as onResponse. */
    override fun onResult(result: Any?, extra: Any?) = onResponse(result, extra)

    /** The justification motives (kind 28: the justification screen's ActionRouter gets them). */
    override fun onMotivesLoaded(motives: ArrayList<*>) = onListLoaded(motives)

    /** The server refused the session: the same as onSessionExpired. */
    override fun onUnauthorized() = onSessionExpired()

    /** Kind 12: the section's students (StudentsCallback's name for onListLoaded). */
    fun setStudents(students: ArrayList<*>) = onListLoaded(students)

    /** Kind 12: the screen the students are for (Owl). */
    fun getActivity(): Any? = target

    /**
     * Kinds 12, 15 and 20 update their own screens, and any other kind hands the list to an
     * ActionRouter as onResponse's input.
     */
    override fun onListLoaded(output: ArrayList<*>) {
        when(kind){
            // Clears the Owl's items and signals a full change, then appends each item and signals
            // an insert at the new last index. It ends by adding -1 to the pending count.
            12->{
                (target as Owl).adapter.items.clear()
                (target as Owl).adapter.notifyDataSetChanged()
                @Suppress("UNCHECKED_CAST")
                for (mItem in output as ArrayList<OwlItem>) {
                    (target as Owl).adapter.items.add(mItem)
                    (target as Owl).adapter.notifyItemInserted((target as Owl).adapter.items.size - 1)
                }
                (target as Owl).loadState.addPending(-1)
            }
            15->{
                // When childId is set, only the child whose idAlu matches gets true. For example,
                // childId 5 with children 5 and 6 maps 5's code to true and 6's code to false.
                // Without childId, every code maps to the opposite of showNews.
                output.forEach {
                    val child = it as ChildFamily
                    if((target as PublicationsFragment).childId!=null){
                        if((target as PublicationsFragment).childId==child.idAlu)
                            (target as PublicationsFragment).filterMap.put(child.code,true)
                        else
                            (target as PublicationsFragment).filterMap.put(child.code,false)
                    }else{
                        (target as PublicationsFragment).filterMap.put(child.code,!(target as PublicationsFragment).showNews)
                    }

                }
                (target as PublicationsFragment).presenter.addPending(-1)
            }
            // The same steps as the error path in onError, but with the loaded types, followed by
            // preselecting the first type and attaching the spinner listener.
            20->{
                val adapter = RecoveryTypeAdapter((target as LoginActivity).applicationContext, output, (target as LoginActivity).accentColor)
                (target as LoginActivity).configStore = adapter
                (target as LoginActivity).userTypeSpinner.adapter = adapter
                // Reads the items back from the adapter just stored in configStore, and picks the
                // first one only when the list is non-empty.
                val typeItems = (target as LoginActivity).configStore.items as ArrayList<*>
                if (typeItems.isNotEmpty()) {
                    (target as LoginActivity).typeRecoverer = typeItems[0] as TypeRecover
                }
                (target as LoginActivity).userLayout.visibility = View.VISIBLE
                (target as LoginActivity).userTypeSpinner.onItemSelectedListener = SpinnerSelectListener(this,21)
                (target as LoginActivity).progressDialog?.dismiss()
                (target as LoginActivity).validateInputs()
            }
            else->{

                (target as ActionRouter).onResponse(null,output)
            }

        }

    }

    /**
     * Kind 30 (LibrarianDetails' loan rows): a row's loan item was edited in place (a date or a note picked in the
     * row, action "_UPDATE"): the item replaces its loan in the list; the row already shows what was typed or picked.
     */
    fun updateItem(item: LoanItem, action: String) = onResponse(item, action)
}
