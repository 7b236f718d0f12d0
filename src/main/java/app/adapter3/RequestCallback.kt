/*
 * Routes the success, error and unauthorized results of a request to one of six host screens,
 * selected by the type field, casting the host and the result payload to what that screen expects.
 * On success it fills the host's lists, refreshes adapters, wires click and refresh listeners and
 * dismisses loading indicators; failures mostly just dismiss those indicators. It extends
 * DateHeader and points its binding at the host in init, which lets the date-picker listeners it
 * creates with itself as an argument reach that host. Types 0 and 4 log the user out when the
 * request is unauthorized.
 */
package app.adapter3

import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.ui.DatePickerClickListener
import app.auth.MultiCallback
import callbacks.ResultCallback
import comment.CommentItem
import app.ui3.ListBinding
import app.ui.assistance.ConfigCallback
import binding.HeaderBinding
import app.helper.AppHelper
import holders.OwlHolder
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import app.dispatch5.ViewClickHandler
import app.network.callbacks.ApiRequests
import pe.telbevio.R
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.http.request.extra.MenuResponse
import pe.telbevio.profile.teacher.owl.Owl
import app.obdevia.ObdeViaFragment
import app.publications2.NoticesFragment
import app.publications2.PublicationCallback
import app.cas.students.CallbackDispatcher
import app.ui.ActionDispatcher
import header.DateHeader

/**
 * The type fixes the host class: 0 is RatificationController, 1 is ObdeViaFragment, 2 is
 * ConfigCallback, 3 is a HeaderBinding whose target is an OwlHolder, 4 is NoticesFragment, and
 * anything else is AssistanceFamAdvancedJustify. A host of the wrong class throws
 * ClassCastException.
 */
class RequestCallback(val activity: Any, val type: Int)
                                : DateHeader(), ResultCallback {
    init {
        // The header binding the date picker reads (type 3: the daily-conduct header).
        binding = activity
    }

    /** The host this callback works for (the same object as activity). */
    val owner: Any
        get() = activity

    /**
     * Only types 0 and 4 log the user out; types 1 and 5 and up just close their loading dialog,
     * type 3 releases one pending load, and type 2 does nothing.
     */
    override fun onUnauthorized() {
        when (this.type) {
            1 -> {
                (this.activity as ObdeViaFragment).loading.let {
                    if (it.isShowing) it.dismiss()
                }
            }
            3 -> {
                (((this.activity as HeaderBinding).target as OwlHolder).owl as Owl).loadState.addPending(-1)
            }
            2 -> { }
            4 -> {
                val act = (this.activity as NoticesFragment).requireActivity()
                ApiRequests.logout(act)
            }
            // The progress dialog is dismissed before logging out, while the fragment's activity
            // is still reachable.
            0 -> {
                val controller = this.activity as RatificationController
                if (controller.progrees.isShowing) controller.progrees.dismiss()
                ApiRequests.logout(controller.requireActivity())
            }
            else -> {
                (this.activity as AssistanceFamAdvancedJustify).loading.let {
                    if (it.isShowing) it.dismiss()
                }
            }
        }
    }
    override fun onError(e: Throwable) {
        when (this.type) {
            1 -> {
                (this.activity as ObdeViaFragment).loading.let {
                    if (it.isShowing) it.dismiss()
                }
            }
            3 -> {
                (((this.activity as HeaderBinding).target as OwlHolder).owl as Owl).loadState.addPending(-1)
            }
            2 -> { }
            4 -> {
                // Type 4 reacts only to Resources.NotFoundException; any other error is dropped
                // without feedback.
                if (e is Resources.NotFoundException) {
                    val notices = this.activity as NoticesFragment
                    val binding1 = notices.binding
                    notices.showWhiteSnackbar(binding1.root as RelativeLayout, e.message)
                }
            }
            0 -> {
                val controller = this.activity as RatificationController
                if (controller.progrees.isShowing) controller.progrees.dismiss()
                val binding1 = controller.b
                // The snackbar shows the throwable's message, which may be null.
                controller.showWhiteSnackbar(binding1.root as RelativeLayout, e.message)
            }
            else -> {
                (this.activity as AssistanceFamAdvancedJustify).loading.let {
                    if (it.isShowing) it.dismiss()
                }
            }
        }
    }
    override fun onSuccess(t: Any?) {
        when (this.type) {
            1 -> {
                // The period's comments, as ObdeViaFragment's request delivers them (a list of CommentItem).
                @Suppress("UNCHECKED_CAST")
                val comentarios = t as MutableList<CommentItem>
                // Sorting in place uses CommentItem's natural order, so the screen lists comments
                // sorted rather than in arrival order.
                comentarios.sort()
                (this.activity as ObdeViaFragment).let {
                    it.comments.clear()
                    it.comments.addAll(comentarios)
                    // The adapter may still be null, in which case the list is updated but no
                    // redraw is requested.
                    it.adapter?.notifyDataSetChanged()
                    it.loading.let { ld -> if (ld.isShowing) ld.dismiss() }
                }
            }
            3 -> {
                // Each entry must be a date-time string; entries that fail to parse are skipped,
                // and the days list is cleared first, so it holds only this response's days.
                val days = t as ArrayList<*>
                ((this.activity as HeaderBinding).target as OwlHolder).let {
                    (it.owl as Owl).days.clear()
                    for (item in days) {
                        val date = AppHelper.parseDate(item as String, "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                        if (date != null) {
                            val instance = Calendar.getInstance()
                            // The parsed date is split into year, month and day strings; for a
                            // month of "03" the code passes 3 - 1 = 2 because Calendar months
                            // start at zero. The time of day is left at the current time from
                            // getInstance.
                            instance.set(
                                AppHelper.formatDate("yyyy", date, Locale.US).toInt(),
                                AppHelper.formatDate("MM", date, Locale.US).toInt() - 1,
                                AppHelper.formatDate("dd", date, Locale.US).toInt())
                            (it.owl as Owl).days.add(instance)
                        }
                    }
                    // The start-date label shows the owl's creation time in its own format,
                    // title-cased.
                    val tvStartDate = (it.owl as Owl).findViewById<TextView>(R.id.label_3)
                    val owl = it.owl as Owl
                    tvStartDate.text = AppHelper.toTitleCase(owl.timeFormat.format(owl.createdAt))
                    val btnCvStartDate: View = owl.findViewById<CardView>(R.id.cv_2)
                    // Passing this callback gives the picker the header binding set in init, along
                    // with the school URL, cycle id, person id and token held by the holder.
                    btnCvStartDate.setOnClickListener(
                        DatePickerClickListener(
                            this,
                            it.schoolUrl as String,
                            it.cycleId as String,
                            it.personId as String,
                            it.token as String,
                            tvStartDate
                        )
                    )
                    // The pending count drops only after the days and the picker are in place.
                    owl.loadState.addPending(-1)
                }
            }
            2 -> {
                // Type 2 parses days the same way as type 3 but stores them on the
                // ConfigCallback's host.
                val days = t as ArrayList<*>
                val loader = this.activity as ConfigCallback
                loader.host.days.clear()
                for (item in days) {
                    val date = AppHelper.parseDate(item as String, "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                    if (date != null) {
                        val instance = Calendar.getInstance()
                        instance.set(
                            AppHelper.formatDate("yyyy", date, Locale.US).toInt(),
                            AppHelper.formatDate("MM", date, Locale.US).toInt() - 1,
                            AppHelper.formatDate("dd", date, Locale.US).toInt())
                        loader.host.days.add(instance)
                    }
                }
                (loader.host.binding.dateCard as CardView).setOnClickListener(ViewClickHandler(this, 6))
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val tags = t as ArrayList<Nothing>
                (this.activity as NoticesFragment).let {
                    it.tags.clear()
                    it.tags.addAll(tags)
                    Collections.sort(it.tags as MutableList<Comparable<Any>>)
                    it.tagAdapter.notifyDataSetChanged()
                    it.adapter.clearItems()
                    // Touches on the whole window are blocked while page 1 of the notices reloads;
                    // nothing in this method clears the flag.
                    it.hostActivity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    it.loadNotices(1, PublicationCallback(it, 3))
                }
            }
            0 -> {
                val result = t as MenuResponse
                val controller = this.activity as RatificationController
                // The QR list is only offered when the menu contains ADM020
                for (item in result.results) {
                    // loaded is only ever set to true here, so a value already true from earlier
                    // stays true even when ADM020 is absent.
                    if (item.codMenMov == "ADM020") {
                        controller.loaded = true
                        break
                    }
                }
                if (controller.loaded) {
                    (controller.b.qrCard as CardView).visibility = View.VISIBLE
                    controller.tListQR.let {
                        (it.host as ListBinding).let { host ->
                            val rv = host.recyclerView
                            rv.layoutManager = LinearLayoutManager(host.root.context)
                            // Adapter mode 1 is used for the QR list and mode 0 for the attention
                            // list below; both lists refresh through CallbackDispatcher with mode
                            // 2.
                            it.adapter = AttentionListAdapter(it.items, MultiCallback(it, 17), 1)
                            rv.adapter = it.adapter
                            host.swipeRefresh.setOnRefreshListener(CallbackDispatcher(it, 2))
                        }
                    }
                } else {
                    (controller.b.qrCard as CardView).visibility = View.GONE
                }
                controller.tListAttention.let {
                    (it.host as ListBinding).let { host ->
                        val rv = host.recyclerView
                        rv.layoutManager = LinearLayoutManager(host.root.context)
                        // The attention list is always set up, whatever the menu contains; the
                        // same adapter is also kept on the list holder.
                        rv.adapter = AttentionListAdapter(it.items, ActionDispatcher(it, 17), 0)
                            .also { a -> it.adapter = a }
                        host.swipeRefresh.setOnRefreshListener(CallbackDispatcher(it, 2))
                    }
                }
                val loadQr = controller.tLoadQr
                // The QR loader gets the same flag that controls whether the QR card is shown.
                loadQr.qrEnabled = controller.loaded
                val root: View = loadQr.binding.root as RelativeLayout
                // Without the camera permission, the loader's launcher asks for it; with it, the
                // scanner starts at once.
                if (androidx.core.content.ContextCompat.checkSelfPermission(root.context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    val permissions = arrayOf("android.permission.CAMERA")
                    val permission = permissions[0]
                    if (androidx.core.content.ContextCompat.checkSelfPermission(root.context, permission) != PackageManager.PERMISSION_GRANTED) {
                        loadQr.permissionLauncher.launch(permissions)
                    } else {
                        loadQr.startScanner()
                    }
                } else {
                    loadQr.startScanner()
                }
                // The screen switches to mode 0 only after both lists and the scanner are
                // prepared, and the progress dialog closes last.
                controller.switchMode(0)
                if (controller.progrees.isShowing) controller.progrees.dismiss()
            }
            else -> {
                // The items replace the whole list. In "_NEW" edit mode loading ends here; in
                // other modes loadAssistanceData runs next, and renderItems runs in both cases.
                @Suppress("UNCHECKED_CAST")
                val items = t as ArrayList<Nothing>
                (this.activity as AssistanceFamAdvancedJustify).let {
                    it.itemList.clear()
                    it.itemList.addAll(items)
                    if (it.editMode == "_NEW") {
                        if (it.loading.isShowing) it.loading.dismiss()
                    } else { it.loadAssistanceData() }
                    it.renderItems()
                }
            }
        }
    }
}
