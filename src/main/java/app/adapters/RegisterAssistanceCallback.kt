/*
 * Feeds request results back into the manual attendance screen, with mode choosing which request
 * is answered. Mode 0 gets the attendance records for a date. It filters, sorts and marks them as
 * saved, keeps copies of every raw record, and refreshes the list. Mode 1 gets pending dates,
 * turns them into Calendar entries and then reloads attendance. Other modes treat a true payload
 * as a registration, show a snackbar and reload. Completion and errors end the shimmer or loading
 * state on that screen.
 */
package app.adapters

import app.core3.showSnackbar
import android.view.View
import app.assistance2.AssistanceRecord
import app.helper.AppHelper
import callbacks.ResultCallback

import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import java.util.Calendar
import java.util.Locale
import pe.telbevio.tools.constructors.assistance.TypeAssistance

class RegisterAssistanceCallback(
    private val manual: RegisterAssistanceManual,
    private val mode: Int
) : ResultCallback {

    override fun onComplete() {
        when (mode) {
            0 -> {
                with(manual) {
                    val _recycler = binding.recycler
                    if (_recycler.isShimmerShowing) _recycler.hideShimmer()
                    dismissLoadingAndFinish()
                }
            }
            // Only the loading dialog is closed here, because onSuccess for this mode starts the
            // attendance load.
            1 -> {
                val target = manual
                if (target.loading.isShowing) target.loading.dismiss()
            }
            else -> {
                with(manual) {
                    val _recycler = binding.recycler
                    if (_recycler.isShimmerShowing) _recycler.hideShimmer()
                    dismissLoadingAndFinish()
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                with(manual) {
                    val _recycler = binding.recycler
                    if (_recycler.isShimmerShowing) _recycler.hideShimmer()
                    // Inside with(manual), the innermost receiver wins, so this calls the screen's
                    // onError rather than recursing into this callback.
                    onError(e)
                }
            }
            1 -> {
                // The screen's onError dismisses the loading dialog and shows the error.
                manual.onError(e)
            }
            else -> {
                with(manual) {
                    val _recycler = binding.recycler
                    if (_recycler.isShimmerShowing) _recycler.hideShimmer()
                    onError(e)
                }
            }
        }
    }

    override fun onSuccess(payload: Any?) {
        when (mode) {
            0 -> {
                val rawList = payload as List<AssistanceRecord>?
                with(manual) {
                    val _recycler = binding.recycler
                    if (_recycler.isShimmerShowing) _recycler.hideShimmer()
                    val filtered = ArrayList<AssistanceRecord>()
                    // Cleared first and refilled after marking, then the adapter is told the whole
                    // data set changed.
                    list.clear()
                    // For example, with type "_STUDENT" and code 12, only records whose cod is 12
                    // remain. A null payload yields an empty list.
                    if (type == "_STUDENT") {
                        filtered.addAll((rawList ?: arrayListOf())
                            .filter { it.cod == code })
                    } else {
                        filtered.addAll(rawList ?: ArrayList())
                    }
                    filtered.sort()
                    // Takes copies of all raw records, not only the filtered ones.
                    listTmpDef.clear()
                    listTmpDef.addAll(
                        (rawList ?: arrayListOf()).map { it.toNewInstance() }
                    )
                    val total = filtered.size
                    // For each record, the first type with the same idAsiTip marks it saved and
                    // copies that type's tipAsi. For example, idAsiTip 3 matching a type with
                    // tipAsi "T" gives saved = true and idTipAsiSaved "T". Records with no match
                    // keep their flags, and every types element must be a TypeAssistance or the
                    // cast throws.
                    for (index in 0 until total) {
                        for (typeIdx in types.indices) {
                            if (filtered[index].idAsiTip == (types[typeIdx] as TypeAssistance).idAsiTip) {
                                filtered[index].saved = true
                                filtered[index].idTipAsiSaved = (types[typeIdx] as TypeAssistance).tipAsi
                                break
                            }
                        }
                    }
                    list.addAll(filtered)
                    adapter.notifyDataSetChanged()
                    binding.cardView.visibility = View.VISIBLE
                }
            }
            1 -> {
                // A null payload leaves pendingItems empty, and dates that fail to parse are
                // skipped.
                val pendingDates = payload as ArrayList<String>?
                manual.pendingItems.clear()
                pendingDates?.forEach { rawDate ->
                    AppHelper.parseDate(rawDate, "yyyy-MM-dd'T'HH:mm:ss", Locale.US)?.let { parsedDate ->
                        val cal = Calendar.getInstance()
                        // The month is reduced by one because Calendar months start at 0. This set
                        // call changes only year, month and day, so the time of day stays as it
                        // was when getInstance ran.
                        cal.set(
                            AppHelper.formatDate("yyyy", parsedDate, Locale.US).toInt(),
                            AppHelper.formatDate("MM", parsedDate, Locale.US).toInt() - 1,
                            AppHelper.formatDate("dd", parsedDate, Locale.US).toInt()
                        )
                        manual.pendingItems.add(cal)
                    }
                }
                // Runs after pendingItems is rebuilt, even when it is empty.
                with(manual) { loadAttendance(idSec, selectedDate) }
            }
            else -> {
                // Only a Boolean true counts. Null or any other value skips the snackbar, but
                // attendance is still reloaded.
                val success = payload == true
                with(manual) {
                    if (success) {
                        showSnackbar(binding.relativeLayout, "registrado")
                    }
                    loadAttendance(idSec, selectedDate)
                }
            }
        }
    }
}
