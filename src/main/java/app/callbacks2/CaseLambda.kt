/*
 * Wraps one of several callback bodies in a single Function1 object, choosing the body by caseId
 * and casting both the captured object and the incoming argument to the types that branch expects.
 * The branches forward a path to a listener, route scan results to a dispatcher target, build
 * self-safe strings for collections and map entries, flag an I/O failure, react to a database
 * snapshot, pass an int along, apply a picked date to an attendance screen, or act on an
 * app-update check. A caseId paired with the wrong captured or input type fails with
 * ClassCastException when the branch first casts.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter3.RequestCallback
import listeners.BarcodeSink
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import app.calendar2.EmojiCallbackHolder
import app.config.ConfigHolder
import app.dispatch3.CallbackDispatcher
import app.dispatch5.ViewClickHandler
import app.dispatch6.TaggedDispatcher
import app.enrollment.BarcodeHandler
import app.handler.IntHandler
import app.helper.AppHelper
import app.library.forms.QrResultHandler
import com.google.firebase.database.DataSnapshot
import okio.Path
import app.session.SessionWrapper
import com.google.android.material.snackbar.Snackbar
import app.ui.assistance.ConfigCallback
import app.ui.assistance.CourseAttendanceFragment
import app.ui3.ConfigResolver
import app.ui4.CommonUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.material.snackbar.SnackbarContentLayout
import java.io.IOException
import java.util.Calendar
import pe.telbevio.profile.mobility.leavingSchool.MapMobility

/**
 * captured is the object each branch acts on, and its expected type depends on caseId; both values
 * are fixed at construction, so one instance always runs the same branch.
 */
class CaseLambda(
    val captured: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Returns the delegate's result in cases 0 and 7, a String in cases 2 and 3, null in case 8,
     * and Unit in every other branch.
     */
    override fun invoke(input: Any?): Any? {
        val unit = Unit
        when (caseId) {
            0 -> {
                val pathEntry = input as Path
                // The operation name passed with the path is the fixed string "listRecursively",
                // whatever the caller supplied.
                return (captured as PathResultListener).onPathResult(pathEntry, "listRecursively")
            }
            1 -> {
                // The list cast is unchecked, so a wrong element type only fails when
                // wrapper.result is read.
                val list = input as List<SessionWrapper>
                val sink = captured as BarcodeSink
                for (wrapper in list) {
                    val scan = wrapper.result
                    // A null content becomes an empty string, which gives a trimmed length of 0,
                    // so nothing is forwarded for it.
                    val s = scan.getContent() ?: ""
                    when (scan.getType()) {
                        7 -> {
                            // Only type 7 results are forwarded, and only when
                            // CommonUtils.trimmedLength reports a positive length; the untrimmed
                            // string s is what the target receives.
                            if (CommonUtils.trimmedLength(s) > 0) {
                                (sink.target as CallbackDispatcher).handleAction(s, null)
                            }
                        }
                        8 -> {
                            // Each !! throws NullPointerException if getDetails returns null,
                            // which ends the loop early and skips every later wrapper in the list.
                            scan.getDetails()!!
                            scan.getDetails()!!
                        }
                        9 -> {
                            scan.getPayload()!!
                            scan.getPayload()!!
                            scan.getPayload()!!
                        }
                    }
                }
                return unit
            }
            // Comparing by identity lets a collection that contains itself print "(this
            // Collection)" instead of recursing into its own toString; any other element, null
            // included, goes through toString.
            2 -> return if (input === (captured as Collection<*>)) "(this Collection)" else input.toString()
            3 -> {
                val entry = input as Map.Entry<*, *>
                val mapWrapper = captured as Map<*, *>
                val builder = StringBuilder()
                    .append(if (entry.key === mapWrapper) "(this Map)" else entry.key.toString())
                    .append('=')
                // For an entry with key "a" and value 1 this yields "a=1"; if the value is the map
                // itself it yields "a=(this Map)".
                return builder.append(if (entry.value === mapWrapper) "(this Map)" else entry.value.toString()).toString()
            }
            4 -> {
                val list = input as List<SessionWrapper>
                val handler = captured as BarcodeHandler
                for (wrapper in list) {
                    val scan = wrapper.result
                    val s = scan.getContent() ?: ""
                    when (scan.getType()) {
                        7 -> {
                            // Only forwards values that are not blank once surrounding whitespace is trimmed
                            var end = s.length - 1
                            var start = 0
                            var foundContent = 0
                            // A single index pair scans inward: first start skips characters at or
                            // below ' ', then end backs off the same kind. For "  ab " start stops
                            // at 2 and end moves from 4 to 3, leaving "ab". An empty string gives
                            // end = -1, so the loop is skipped and subSequence(0, 0) is empty.
                            while (start <= end) {
                                val isSpace =
                                    if (s[if (foundContent == 0) start else end] <= ' ') 1 else 0
                                if (foundContent == 0) {
                                    if (isSpace == 0) foundContent = 1 else start++
                                    continue
                                }
                                // Once content has been found, the first non-space character from
                                // the right ends the scan. An all-space string never sets
                                // foundContent, because start passes end first.
                                if (isSpace == 0) break
                                end--
                            }
                            // The trimmed span is only measured, so the handler still gets the
                            // original s with its surrounding spaces.
                            if (s.subSequence(start, end + 1).toString().length > 0) {
                                (handler.target as EmojiCallbackHolder).onResult(s, null)
                            }
                        }
                        8 -> {
                            scan.getDetails()!!
                            scan.getDetails()!!
                        }
                        9 -> {
                            scan.getPayload()!!
                            scan.getPayload()!!
                            scan.getPayload()!!
                        }
                    }
                }
                return unit
            }
            5 -> {
                val error = input as IOException
                (captured as ConfigHolder).failed = true
                return unit
            }
            6 -> {
                val result = input as DataSnapshot
                val mobility = captured as MapMobility
                // An existing snapshot detaches the stored child listener from ref; a missing one
                // only closes the loading dialog, and only when it is still showing.
                if (result.exists()) {
                    // The cast throws if chEvent holds anything other than a ChildEventListener.
                    mobility.ref.removeEventListener(mobility.chEvent as com.google.firebase.database.ChildEventListener)
                } else if (mobility.loading.isShowing()) {
                    mobility.loading.dismiss()
                }
                return unit
            }
            7 -> {
                val intValue = input as Int
                return (captured as IntHandler).handle(intValue)
            }
            8 -> {
                val calendar = input as Calendar
                // The date target is reached through RequestCallback.owner, which must be a
                // ConfigCallback.
                val closeEvent = (captured as RequestCallback).owner as ConfigCallback
                // The millis are stored before fetchAttendance runs and before the label is
                // formatted, because both read selectedDateMillis from the screen.
                closeEvent.screen.selectedDateMillis = calendar.time.time
                val screen = closeEvent.screen
                CourseAttendanceFragment.fetchAttendance(screen, screen.selectedDateMillis)
                (screen.binding.dateText as TextView).text =
                    AppHelper.toTitleCase(screen.dayFormat.format(screen.selectedDateMillis))
                return null
            }
            9 -> {
                val appUpdateInfo = input as AppUpdateInfo
                val availability = appUpdateInfo.updateAvailability()
                Log.d("J", "Validate: update complete" + availability)
                val resolver = captured as ConfigResolver
                // For availability 2, an allowed immediate update is launched and the branch
                // returns at once. If immediate is not allowed, control falls through to the
                // installStatus check below, since availability is not 3.
                if (availability == 2) {
                    // Both required request properties are always set here
                    val flags = ((0 or 1).toByte().toInt() or 2).toByte()
                    if (flags.toInt() != 3) {
                        val sb = StringBuilder()
                        if ((flags.toInt() and 1) == 0) sb.append(" appUpdateType")
                        if ((flags.toInt() and 2) == 0) sb.append(" allowAssetPackDeletion")
                        throw IllegalStateException("Missing required properties:".plus(sb.toString()))
                    }
                    // The options ask for an immediate update with asset pack deletion turned off.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build())) {
                        try {
                            // A failure while launching is printed and swallowed, so the caller
                            // still gets Unit.
                            resolver.launchUpdateFlow(appUpdateInfo)
                            return unit
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return unit
                        }
                    }
                }
                // Availability 3 launches the flow again without checking which update types are
                // allowed.
                if (availability == 3) {
                    try {
                        resolver.launchUpdateFlow(appUpdateInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (appUpdateInfo.installStatus() == 11) {
                    // The duration -2 is passed straight to Snackbar.make, and resolver.cameraInfo
                    // must be a View to act as the anchor.
                    val bar = Snackbar.make(resolver.cameraInfo as View, "Nueva versi\u00f3n disponible!", -2)
                    // The install action is delegated to a ViewClickHandler built with the
                    // resolver and case 15.
                    bar.setAction("instalar", ViewClickHandler(resolver, 15))
                    ((bar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(-1)
                    bar.show()
                }
                return unit
            }
            10 -> {
                // The branch does the same trim-and-forward work as case 4, but sends results to
                // TaggedDispatcher's target as a TaggedCallback.
                val list = input as List<SessionWrapper>
                val dispatcher = captured as TaggedDispatcher
                for (wrapper in list) {
                    val scan = wrapper.result
                    val s = scan.getContent() ?: ""
                    when (scan.getType()) {
                        7 -> {
                            var end = s.length - 1
                            var start = 0
                            var foundContent = 0
                            while (start <= end) {
                                val isSpace =
                                    if (s[if (foundContent == 0) start else end] <= ' ') 1 else 0
                                if (foundContent == 0) {
                                    if (isSpace == 0) foundContent = 1 else start++
                                    continue
                                }
                                if (isSpace == 0) break
                                end--
                            }
                            if (s.subSequence(start, end + 1).toString().length > 0) {
                                (dispatcher.target as TaggedCallback).onResult(s, null)
                            }
                        }
                        8 -> {
                            scan.getDetails()!!
                            scan.getDetails()!!
                        }
                        9 -> {
                            scan.getPayload()!!
                            scan.getPayload()!!
                            scan.getPayload()!!
                        }
                    }
                }
                return unit
            }
            else -> {
                // Every caseId not matched above, including negative ones, ends up here and is
                // treated as a scan list for ActionDispatcher.
                val list = input as List<SessionWrapper>
                val actionDispatcher = captured as ActionDispatcher
                for (wrapper in list) {
                    val scan = wrapper.result
                    val s = scan.getContent() ?: ""
                    when (scan.getType()) {
                        7 -> {
                            var end = s.length - 1
                            var start = 0
                            var foundContent = 0
                            while (start <= end) {
                                val isSpace =
                                    if (s[if (foundContent == 0) start else end] <= ' ') 1 else 0
                                if (foundContent == 0) {
                                    if (isSpace == 0) foundContent = 1 else start++
                                    continue
                                }
                                if (isSpace == 0) break
                                end--
                            }
                            // Non-blank content goes to the target, which must be a
                            // QrResultHandler; types 8 and 9 only run the null checks, as in the
                            // branches above.
                            if (s.subSequence(start, end + 1).toString().length > 0) {
                                (actionDispatcher.target as QrResultHandler).onResult(s, null)
                            }
                        }
                        8 -> {
                            scan.getDetails()!!
                            scan.getDetails()!!
                        }
                        9 -> {
                            scan.getPayload()!!
                            scan.getPayload()!!
                            scan.getPayload()!!
                        }
                    }
                }
                return unit
            }
        }
    }
}
