package app.adapter3

import app.attendance.SwitchObserver
import app.citation.ResponseHandler
import app.core3.BaseActivity
import app.network.callbacks.ApiRequests
import app.ui3.ListBinding
import z2.J_2

/**
 * Loads clinical-history records when sectionId is 0 and triage records when it is 1. Which
 * constructor runs fixes sectionId.
 */
class AttentionListLoader {
    var page = 1
    var loadPending = true
    val disposables = u9.a_2(0)
    val binding: ListBinding
    val alumno: BaseActivity
    val sectionId: Int

    var adapter: J_2? = null
    val items = ArrayList<Any>()
    val launcher: androidx.fragment.app.o_2

    /**
     * This constructor builds the clinical-history loader (sectionId 0), and its launcher results
     * go to ResponseHandler(9).
     */
    constructor(binding: ListBinding, alumno: BaseActivity, controller: RatificationController) {
        this.sectionId = 0
        this.binding = binding
        this.alumno = alumno
        this.launcher = controller.t0(h.a_2(0), ResponseHandler(9)) as androidx.fragment.app.o_2
    }

    // ── Constructor secundario: TRIAJE ───────────────────────────────────────
    constructor(binding: ListBinding, alumno: BaseActivity, controller: RatificationController, @Suppress("UNUSED_PARAMETER") marker: Byte) {
        // The Byte marker only selects this overload and its value is ignored. This constructor
        // builds the triage loader (sectionId 1), and launcher results go back through
        // ClickListener(this).
        this.sectionId = 1
        this.binding = binding
        this.alumno = alumno
        this.launcher = controller.t0(h.a_2(0), ClickListener(this)) as androidx.fragment.app.o_2
    }

    fun loadPage(s: String) {
        when (sectionId) {
            0 -> {
                // A page argument of "1" turns loadPending back on. A reload from the first page
                // therefore always sends a request, even after loadPending was cleared.
                if (s == "1") loadPending = true
                if (loadPending) {
                    if (!binding.listView.F1) binding.listView.s0()
                    // Each observer is also registered with disposables. Clinical history uses
                    // SwitchObserver kind 5 and triage uses kind 12.
                    ApiRequests.loadClinicalHistory(binding.headerLayout.context, s, "", "", "")
                        .h(I9.e_2.b)
                        .f(t9.b_2.a())
                        .let { observable -> SwitchObserver(this, 5).also { observable.a(it); disposables.b(it) } }
                } else if (binding.swipeLayout.e) binding.swipeLayout.setRefreshing(false)
            }
            else -> {
                if (s == "1") loadPending = true
                if (loadPending) {
                    if (!binding.listView.F1) binding.listView.s0()
                    // This branch matches the clinical-history one except for the request and
                    // observer kind 12.
                    ApiRequests.loadTriage(binding.headerLayout.context, s, "", "", "")
                        .h(I9.e_2.b)
                        .f(t9.b_2.a())
                        .let { observable -> SwitchObserver(this, 12).also { observable.a(it); disposables.b(it) } }
                } else if (binding.swipeLayout.e) binding.swipeLayout.setRefreshing(false)
            }
        }
    }

}
