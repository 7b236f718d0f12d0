/*
 * Loads pages of a list from the server and holds the state the list's observers share: the page,
 * whether loading is pending, the items, the adapter and the subscriptions. One constructor sets
 * up section 0, which requests clinical history. The other, told apart by an extra Byte argument,
 * sets up section 1, which requests triage. Each constructor registers an activity result launcher
 * on the controller with its own callback.
 */
package app.adapter3

import app.attendance.SwitchObserver
import app.citation.ResponseHandler
import app.core3.BaseActivity
import app.network.callbacks.ApiRequests
import app.ui3.ListBinding
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AttentionListLoader {
    var page = 1
    var loadPending = true
    /**
     * Holds every subscription that loadPage starts, so they can all be disposed together.
     */
    val disposables = CompositeDisposable()
    val binding: ListBinding
    val alumno: BaseActivity
    val sectionId: Int

    var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Starts empty; loadPage itself never fills it.
     */
    val items = ArrayList<Any>()
    val launcher: ActivityResultLauncher<Intent>
    /** The list's views under the name the list observers use. */
    val host: ListBinding get() = binding
    /** The screen that owns the list (its messages are shown there). */
    val activity: BaseActivity get() = alumno

    constructor(binding: ListBinding, alumno: BaseActivity, controller: RatificationController) {
        this.sectionId = 0
        this.binding = binding
        this.alumno = alumno
        // Results from activities started through this launcher go to ResponseHandler with code 9.
        this.launcher = controller.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResponseHandler(9))
    }

    // ── Constructor secundario: TRIAJE ───────────────────────────────────────
    constructor(binding: ListBinding, alumno: BaseActivity, controller: RatificationController, @Suppress("UNUSED_PARAMETER") marker: Byte) {
        this.sectionId = 1
        this.binding = binding
        this.alumno = alumno
        // Here results go to TriagePagingListener, which is given this loader.
        this.launcher = controller.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TriagePagingListener(this))
    }

    /**
     * s is the page number as text. Page "1" always loads because it resets loadPending to true.
     * Later pages load only while loadPending stays true; otherwise the call just stops the
     * pull-to-refresh spinner.
     */
    fun loadPage(s: String) {
        when (sectionId) {
            0 -> {
                if (s == "1") loadPending = true
                if (loadPending) {
                    // The shimmer is shown only if it is not already showing.
                    if (!binding.listView.isShimmerShowing) binding.listView.showShimmer()
                    // The request runs on the IO scheduler, and its results arrive on the main
                    // thread at a SwitchObserver with code 5, which is kept in disposables.
                    ApiRequests.loadClinicalHistory(binding.headerLayout.context, s, "", "", "")
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .let { observable -> SwitchObserver(this, 5).also { observable.subscribe(it); disposables.add(it) } }
                } else if (binding.swipeLayout.isRefreshing) binding.swipeLayout.setRefreshing(false)
            }
            else -> {
                if (s == "1") loadPending = true
                if (loadPending) {
                    if (!binding.listView.isShimmerShowing) binding.listView.showShimmer()
                    // Triage follows the same flow, but its results go to a SwitchObserver with
                    // code 12.
                    ApiRequests.loadTriage(binding.headerLayout.context, s, "", "", "")
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .let { observable -> SwitchObserver(this, 12).also { observable.subscribe(it); disposables.add(it) } }
                } else if (binding.swipeLayout.isRefreshing) binding.swipeLayout.setRefreshing(false)
            }
        }
    }

}
