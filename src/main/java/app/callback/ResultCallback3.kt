/*
 * Routes the outcome of an asynchronous request to one of five screen types, chosen by kind,
 * casting owner and result to the types that branch expects. On success each branch copies the
 * result into the owner's lists or database and refreshes the matching adapter or selection. On
 * error each branch stops that screen's loading indicator and shows a snackbar. Every branch ends
 * by hiding its progress UI, and list contents are always changed before the adapter is notified.
 */
package app.callback

import com.google.android.material.snackbar.Snackbar
import android.database.sqlite.SQLiteDatabase
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.dto.AttendanceRecord
import app.camera.MultiTask
import app.dashboard.listeners.HourType
import app.database.AppDatabaseHelper
import app.errors.Failures
import app.events.EventChild
import app.events.EventsConfig
import app.events.EventsFA
import app.callback.ShimmerListFragment
import callbacks.ResultCallback
import sorting.ListSorter
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.modules.events.EventsViewQR
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.login.RegisterMobility

/**
 * kind selects both the cast of owner and the handling: 0 RegisterAttendanceFragment, 1
 * ShimmerListFragment, 2 EventsViewQR, 3 DashboardMobility, any other value RegisterMobility; an
 * owner that doesn't match its kind throws ClassCastException.
 */
class ResultCallback3(val owner: Any, val kind: Int) : ResultCallback {

    /**
     * The result must match the type this kind expects, or the cast throws ClassCastException
     * before any UI is touched.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                // The Boolean value itself is never read, but the cast still throws when result is
                // null or of another type.
                result as Boolean
                val f = owner as RegisterAttendanceFragment
                (f.db.database as SQLiteDatabase).delete("events_qr", null, null)
                f.startBackgroundLoad()
                if (f.loading.isShowing) f.loading.dismiss()
                f.showWhiteSnackbar(f.binding.dashboardRoot as RelativeLayout, "Asistencia enviada con éxito.")
            }
            1 -> {
                val children = result as List<EventsFA>
                val f = owner as ShimmerListFragment
                // The list is appended to and never cleared, so each successful callback adds its
                // children after any entries already there.
                f.data.addAll(children)
                // Sorting happens before the notify call so the adapter redraws in sorted order.
                ListSorter.sort(f.data)
                f.adapter.notifyDataSetChanged()
                f.binding.shimmerList.hideShimmer()
            }
            2 -> {
                val data = result as EventsConfig
                val v = owner as EventsViewQR
                v.dataParent.addAll(data.parents)
                v.adapterParents.notifyDataSetChanged()
                val dbHelper = AppDatabaseHelper((v.binding.view as RelativeLayout).context)
                // Only the readable database of this pair is queried below.
                val task = MultiTask(dbHelper.writableDatabase, dbHelper.readableDatabase)
                val rCodRel = (task.readable as SQLiteDatabase)
                    .query("events_qr_parent", null, "id_per LIKE ?", arrayOf(v.pd.idPerEnc), null, null, null)
                var selectedParentIndex = 0

                // Preselect the parent whose code matches the first saved row
                if (rCodRel.moveToFirst()) {
                    for (i in data.parents.indices) {
                        val code = data.parents[i].cod
                        // Only column 3 of the first saved row is compared against each parent's
                        // cod; with cods A, B, C and a saved B, the index becomes 1, and with no
                        // match it stays 0.
                        val savedCode = rCodRel.getString(3)
                        Log.d("save", "$code -> $savedCode")
                        if (code == savedCode) {
                            selectedParentIndex = i
                            break
                        }
                    }
                }
                // The cursor and the helper are both closed before the spinner selection is
                // applied.
                rCodRel.close()
                dbHelper.close()
                v.hasLoaded = true
                (v.binding.mdsCPV as AppCompatSpinner).setSelection(selectedParentIndex)
                v.adapterParents.notifyDataSetChanged()

                // Handle student/children logic
                if (v.pd.tipPer == "_FAMILIA") {
                    if (data.children.isNotEmpty()) {
                        v.student = data.children[0]
                    }
                    v.dataChildren.addAll(data.children)
                    v.adapterChildren.notifyDataSetChanged()
                } else {
                    // Other profiles get a student built from their own user code, name and
                    // idPerEnc, with an empty first field.
                    v.student = EventChild("", v.pd.userCode, v.pd.name, v.pd.idPerEnc)
                }
                if (v.loading.isShowing) v.loading.dismiss()
            }
            3 -> {
                val attendance = result as List<AttendanceRecord>
                val f = owner as DashboardMobility
                // Clearing first makes each result replace the previous list instead of adding to
                // it.
                f.data.clear()
                f.data.addAll(attendance)
                (f.binding.tileCardThree as CardView).setVisibility(View.GONE)

                for (i in attendance.indices) {
                    val data = attendance[i]
                    // The card stays hidden unless the observation type is HOUR1 and at least one
                    // record has isRecCas set; the loop stops at the first such record.
                    if (f.observationType == HourType.HOUR1 && data.isRecCas) {
                        (f.binding.tileCardThree as CardView).setVisibility(View.VISIBLE)
                        break
                    }
                }

                ListSorter.sort(f.data)
                f.adapter.notifyDataSetChanged()
                // The refresh indicator is stopped only when it is running.
                if ((f.binding.tileCardSeven as SwipeRefreshLayout).isRefreshing()) (f.binding.tileCardSeven as SwipeRefreshLayout).setRefreshing(false)
                (f.binding.tileCardSix as ShimmerRecyclerView).hideShimmer()
            }
            else -> {
                // A null result is allowed here, so the spinner keeps its old entries and only the
                // dialog is dismissed.
                val doc = result as List<DocumentIdType>?
                val f = owner as RegisterMobility
                if (doc != null) {
                    f.types.clear()
                    // The placeholder takes index 0, so real document types start at index 1; two
                    // fetched types give a list of three.
                    f.types.add(DocumentIdType("", "Seleccionar"))
                    f.types.addAll(doc)
                    f.typeAdapter.notifyDataSetChanged()
                }
                if (f.progressDialog.isShowing) f.progressDialog.dismiss()
            }
        }
    }

    /**
     * Every branch first ends its screen's progress UI, then shows its message; e may be null.
     */
    override fun onError(e: Throwable?) {
        when (kind) {
            0 -> {
                val f = owner as RegisterAttendanceFragment
                if (f.loading.isShowing) f.loading.dismiss()
                // A null e or a null message shows as "Error: null".
                f.showErrorSnackbar(f.binding.dashboardRoot as RelativeLayout, "Error: ${e?.message}")
            }
            1 -> {
                val f = owner as ShimmerListFragment
                f.binding.shimmerList.hideShimmer()
                f.showWhiteSnackbar(f.binding.rootLayout, "Error en conectar con el servidor. Inténtalo de nuevo.")
            }
            2 -> {
                val f = owner as EventsViewQR
                if (f.loading.isShowing) f.loading.dismiss()
                // toString on a null message yields the text "null".
                f.showSnackbar(f.binding.view as RelativeLayout, e?.message.toString())
            }
            3 -> {
                val f = owner as DashboardMobility
                if ((f.binding.tileCardSeven as SwipeRefreshLayout).isRefreshing()) (f.binding.tileCardSeven as SwipeRefreshLayout).setRefreshing(false)
                (f.binding.tileCardSix as ShimmerRecyclerView).hideShimmer()
                f.showErrorSnackbar(f.binding.dashboardRoot as RelativeLayout, "Error en cargar los datos.")
            }
            else -> {
                val f = owner as RegisterMobility
                if (f.progressDialog.isShowing) f.progressDialog.dismiss()
                val list = ArrayList<Any>()
                val spanned: Spanned = Html.fromHtml("<span color=\"#ffffff\">No se puede cargar el tipo de documento.</span>")
                // 0 while the list is empty, -2 otherwise
                val duration = if (list.isEmpty()) 0 else -2
                // With the list empty, duration is 0, which is Snackbar.LENGTH_LONG.
                val snackbar = Snackbar.make(f.binding.container, spanned, duration)
                val iterator = list.iterator()
                // The list is never expected to hold entries here
                if (iterator.hasNext()) {
                    throw Failures.unexpectedElement(iterator)
                }
                snackbar.show()
            }
        }
    }
}

/** The sign-up screen's root, where its messages show. */
private val app.ui3.RegisterBinding.container get() = root
