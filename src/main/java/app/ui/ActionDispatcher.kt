/*
 * Routes callbacks from search boxes, network requests, data loaders, realtime database listeners
 * and activity results to the screen or service held in target. One class implements all the
 * listener interfaces, and the integer kind decides which branch each callback runs and what type
 * target is cast to. Callers pick the kind at construction, and the target must match it, or the
 * cast fails with a ClassCastException. Kind 5 instead wraps a ContentInfoCompat and exposes its
 * clip, flags, source and platform form, and the companion builds a kind 9 instance around a
 * CollectionItemInfo.
 */
package app.ui

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.ContentInfoCompat
import androidx.core.widget.NestedScrollView
import api.RequestCallback
import listeners.FileChangeListener
import app.model2.FileInfoFile
import app.academic.AttendanceRecord
import app.ui3.ListBinding
import catalogs.CatalogLoader
import app.chat.listeners.GroupListFragment
import app.cleaning.CleaningFragment
import com.todkars.shimmer.ShimmerRecyclerView
import common.ConfirmAction
import app.dispatch6.TaggedDispatcher
import forms.AttachmentsFragment
import consumers.DateSelectionListener
import lists.ItemsFragment
import adapters.MessagesFragment
import app.network.callbacks.ApiRequests
import org.json.JSONObject
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.constructors.Message
import pe.telbevio.tools.extra.MessageService
import pe.telbevio.tools.files.FilePathResolver
import app.roster.Student2
import com.google.firebase.database.DatabaseError
import realtime.Snapshot
import realtime.ValueListener
import reports.ReportLoader
import app.library.LibraryFragment
import app.database.AppDatabaseHelper
import tasks.SuccessListener
import time.TimeUtils
import app.adapter3.AttentionListLoader
import uploads.UploadGroup
import widgets.SearchQueryListener

class ActionDispatcher(@JvmField val kind: Int) : SearchQueryListener, SuccessListener,
    RequestCallback, DateSelectionListener,
    ActivityResultCallback<ActivityResult>, ValueListener, FileChangeListener {

    /**
     * The object that each branch acts on. It has no fixed type, so every use casts it to the
     * class expected for the current kind.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lets a caller supply the target and kind together instead of assigning target after
     * construction.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Always uses kind 5, so getClip, getFlags, getSource, getWrapped and toString can cast target
     * to ContentInfoCompat.
     */
    constructor(info: ContentInfo) : this(5) {
        target = ContentInfoCompat.toContentInfoCompat(info)
    }

    // Errors are ignored by every variant.
    override fun onError(error: Throwable) {}

    /**
     * Kind 7 reports a send failure to MessageService, kind 11 hides the list shimmer and shows a
     * connection message, and any other kind clears the messages screen's loading state.
     */
    override fun onError(message: String) {
        when (kind) {
            7 -> {
                Log.e("MessageSend", message)
                val service = target as MessageService
                Toast.makeText(service.applicationContext, "Error de envio de adjuntos", Toast.LENGTH_LONG).show()
                AppDatabaseHelper(service.applicationContext)
                // Marks the service's process as stopped before sending the error through its
                // result receiver.
                MessageService.updateProcessStatus(service, false)
                val bundle = Bundle()
                bundle.putInt("progress", 50)
                bundle.putString("message", message)
                // The bundle carries both progress and the error text, while the unauthorized path
                // sends only progress.
                service.resultReceiver.send(8348, bundle)
            }
            11 -> {
                val fragment = target as ItemsFragment
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                fragment.showMessage(fragment.binding.root as NestedScrollView, "No se pudo conectar con el servidor")
            }
            else -> {
                // Dismisses the dialog only when it is showing, so a second error is harmless.
                val fragment = target as MessagesFragment
                if (fragment.loadingDialog.isShowing) {
                    fragment.loadingDialog.dismiss()
                }
                fragment.topRefreshLayout.isRefreshing = false
                fragment.topRefreshLayout.visibility = View.VISIBLE
                Log.e("Message", message)
            }
        }
    }

    private fun reportFailure(error: Throwable) {}

    /**
     * Kind 12 handles a scanned QR payload, kind 17 opens attention details for a clicked record,
     * and the default handles file actions from the expedient editor.
     */
    override fun onResult(first: Any?, second: Any?) {
        when (kind) {
            12 -> {
                val scanned = first as String?
                val fragment = target as CleaningFragment
                // Ignore scans that arrive within a second of the previous one.
                if (fragment.lastScanTime + 1000L < TimeUtils.now()) {
                    // Records the new time before the checks. Example: with lastScanTime 10000, a
                    // scan at 10800 fails the test because 11000 is not below 10800, while a scan
                    // at 11500 is accepted.
                    fragment.lastScanTime = TimeUtils.now()
                    // The scanner is paused and the checkbox cleared before parsing, so each
                    // accepted scan stops scanning whether the code turns out valid or not.
                    fragment.scanner.pause()
                    (fragment.binding.mainView as AppCompatCheckBox).isChecked = false
                    try {
                        // Payloads that are not JSON, or that lack code or name, throw and reach
                        // the catch, which shows the invalid-code message.
                        val json = JSONObject(scanned)
                        val code = json.getString("code")
                        val name = json.getString("name")
                        // A payload with any key besides code and name is rejected even when both
                        // are present. For example, three keys give a length of 3 and the
                        // invalid-code message.
                        if (json.length() != 2) {
                            fragment.showInvalidCode()
                        } else {
                            // The final argument 3 is passed to ConfirmAction as it stands.
                            fragment.confirmCode(code, ConfirmAction(fragment, name, code, 3))
                        }
                    } catch (e: Exception) {
                        fragment.showInvalidCode()
                        e.printStackTrace()
                    }
                }
            }
            17 -> {
                val record = first as AttendanceRecord
                Log.d("click", "next view")
                val adapter = target as AttentionListLoader
                // The intent takes its context from the adapter's list binding root, and the
                // result goes back through the adapter's launcher.
                val intent = Intent((adapter.binding as ListBinding).root.context, AttentionAdmDetails::class.java)
                intent.putExtra("name", record.alu)
                intent.putExtra("idHis", record.idAte)
                adapter.launcher.launch(intent)
            }
            else -> {
                val item = first as FileInfoFile
                val action = second as String
                // Any action other than _DELETE is ignored.
                if (action == "_DELETE") {
                    val screen = target as PartsTableExpedientEdit
                    val iterator = screen.arrFiles.iterator()
                    var match: FileInfoFile
                    // Walks arrFiles until an entry has the same nomArc as the item. If none
                    // matches it returns early and the adapter is not refreshed.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                        match = iterator.next() as FileInfoFile
                    } while (match.nomArc != item.nomArc)
                    // Only the first entry with a matching name is removed.
                    screen.arrFiles.remove(match)
                    screen.fileAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Kind 3 loads page 1 of library results for the query, and any other kind filters the triage
     * list. Both branches return true.
     */
    override fun onQuerySubmit(query: String): Boolean {
        when (kind) {
            3 -> {
                (target as LibraryFragment).loadPage(1, query)
                return true
            }
            else -> {
                (target as TriageListFilter).applyFilter(query)
                return true
            }
        }
    }

    override fun onQueryChange(query: String) {}

    /**
     * Kind 7 reports progress to the service's receiver, while kind 11 and the default end the
     * session through ApiRequests.logout on the fragment's activity.
     */
    override fun onUnauthorized() {
        when (kind) {
            7 -> {
                Log.w("MessageSend", "No autorizado")
                val bundle = Bundle()
                bundle.putInt("progress", 50)
                (target as MessageService).resultReceiver.send(8348, bundle)
            }
            11 -> {
                val fragment = target as ItemsFragment
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                ApiRequests.logout(fragment.requireActivity())
            }
            else -> {
                val fragment = target as MessagesFragment
                if (fragment.loadingDialog.isShowing) {
                    fragment.loadingDialog.dismiss()
                }
                ApiRequests.logout(fragment.requireActivity())
            }
        }
    }

    /**
     * Kind 6 passes the loaded list to CatalogLoader and every other kind passes it to
     * ReportLoader.
     */
    override fun accept(value: Any) {
        when (kind) {
            6 -> {
                (target as CatalogLoader).onSuccess(value as List<Nothing>)
            }
            else -> {
                (target as ReportLoader).onSuccess(value as List<Nothing>)
            }
        }
    }

    /**
     * Kind 11 replaces the fragment's items with the loaded list. The default merges incoming
     * messages into the received adapter.
     */
    override fun onLoaded(list: ArrayList<*>) {
        when (kind) {
            11 -> {
                val fragment = target as ItemsFragment
                // Clears before adding, so the list mirrors the latest load.
                fragment.items.clear()
                @Suppress("UNCHECKED_CAST")
                fragment.items.addAll(list as Collection<Nothing>)
                fragment.adapter.notifyDataSetChanged()
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
            }
            else -> {
                val iterator = list.iterator()
                var fragment: MessagesFragment
                // Always runs at least once, so fragment is assigned before the refresh and dialog
                // code after the loop uses it, even for an empty list.
                while (true) {
                    val hasNext = iterator.hasNext()
                    fragment = target as MessagesFragment
                    if (!hasNext) {
                        break
                    }
                    val message = iterator.next() as Message
                    // Skips messages whose idCor is already present, so reloading the same page
                    // adds no duplicates.
                    if (!MessagesFragment.containsMessageId(fragment, message.idCor)) {
                        fragment.receivedAdapter.addMessage(message)
                    }
                }
                fragment.topRefreshLayout.isRefreshing = false
                fragment.topRefreshLayout.visibility = View.VISIBLE
                if (fragment.loadingDialog.isShowing) {
                    fragment.loadingDialog.dismiss()
                }
            }
        }
    }

    fun getClip(): ClipData = (target as ContentInfoCompat).clip

    override fun onCancelled(error: DatabaseError) {}

    /**
     * Adds name=value to a URL held in a StringBuilder target. A null or empty value adds nothing.
     * The builder must already hold at least one character. Example: "list?" becomes
     * "list?page=2", then "list?page=2&q=a".
     */
    fun appendQueryParam(paramName: String?, value: String?) {
        if (TextUtils.isEmpty(value)) return
        val sb = target as StringBuilder
        sb.append((if (sb[sb.length - 1] == '?') "" else "&") + "$paramName=$value")
    }

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (result.resultCode == -1) {
            val resultData = result.data
            if (resultData != null) {
                val data = resultData.data
                val fragment = target as AttachmentsFragment
                val cursor = fragment.hostActivity.contentResolver.query(data!!, null, null, null, null, null)
                // Reads the display name and size from the first row of the content resolver's
                // query for the picked URI.
                if (cursor != null && cursor.moveToFirst()) {
                    Log.d("adding", "onActivityResult: entrando")
                    val name = cursor.getString(cursor.getColumnIndex("_display_name"))
                    val columnIndex = cursor.getColumnIndex("_size")
                    // A file with no known size is skipped without a message.
                    if (!cursor.isNull(columnIndex)) {
                        val size = cursor.getString(columnIndex)
                        // Files of 5 MB or more are rejected.
                        if (size.toLong() >= 5242880L) {
                            Toast.makeText(
                                fragment.hostActivity,
                                "El archivo es muy grande, seleccionar un archivo menor a 5Mb",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            val authority = data.authority
                            var error = ""
                            Log.d("authority", "" + authority)
                            // A null path means the file cannot be read, and the error toast below
                            // reports this.
                            val path = FilePathResolver.getPath(fragment.hostActivity, data, fragment.fileType)
                            if (path != null) {
                                // Appends the new File to the selected group's list and writes the
                                // list back before refreshing the adapter.
                                val files = (fragment.groups[fragment.selectedIndex] as UploadGroup).files
                                files.add(File(path, name, size.toLong(), fragment.fileType))
                                (fragment.groups[fragment.selectedIndex] as UploadGroup).files = files
                                fragment.filesAdapter.notifyItemsChanged()
                            } else {
                                error = "Archivo sin acceso de lectura."
                            }
                            if (error.isNotEmpty()) {
                                Toast.makeText(fragment.hostActivity, error, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                // Closes the cursor whether or not it had a row.
                if (cursor != null) {
                    cursor.close()
                }
            }
        }
    }

    fun getFlags(): Int = (target as ContentInfoCompat).flags

    fun getSource(): Int = (target as ContentInfoCompat).source

    /**
     * Reads the snapshot as a string and dispatches it with the fragment's groupId under the
     * _directory tag before opening ChatDetails with a slide transition.
     */
    override fun onDataChange(snapshot: Snapshot) {
        val value = snapshot.readValue() as String?
        val fragment = target as GroupListFragment
        TaggedDispatcher.dispatch(Student2(fragment.groupId, value), "_directory")
        // Clears the fragment's pendingListener field before the chat screen is launched.
        fragment.pendingListener = null
        val intent = Intent(fragment.activity, ChatDetails::class.java)
        fragment.groupChatLauncher.launch(intent)
        fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
    }

    fun getWrapped(): ContentInfo = (target as ContentInfoCompat).toContentInfo()!!

    override fun onSuccess(result: Any?) {}

    override fun toString(): String {
        return when (kind) {
            // For kind 5, prints the platform ContentInfo inside the label. Other kinds use the
            // default Object text.
            5 -> "ContentInfoCompat{" + (target as ContentInfoCompat).toContentInfo() + "}"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Wraps the obtained collection item info as the target of a kind 9 dispatcher.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): ActionDispatcher {
            return ActionDispatcher(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
                9
            )
        }

    }
}
