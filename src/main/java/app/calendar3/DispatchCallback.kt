/*
 * Handles request results for a teacher list fragment, another DispatchCallback, or the mobility
 * registration activity, depending on kind. Each method casts target to the type that its kind
 * expects, so a mismatched target throws ClassCastException. Teacher results are merged, sorted
 * and loaded into the fragment's adapter. A registration success returns RESULT_OK to the caller
 * and leaves the screen. Errors hide the progress indicator and show a message, while completion
 * passes the host activity to RequestHelper.handleComplete.
 */
package app.calendar3

import android.app.Activity
import android.content.res.Resources
import android.util.Log
import callbacks.ResultCallback
import app.request.RequestHelper
import pe.telbevio.profile.mobility.login.RegisterMobility
import pe.telbevio.tools.constructors.People.Teacher
import java.util.Collections

/**
 * Callback shared by several screens; [kind] selects the handling: the teacher list
 * ([K_TEACHER]), forwarding to another [DispatchCallback] ([K_DELEGATE]), or any other
 * value for the mobility registration.
 */
class DispatchCallback(val target: Any, val kind: Int) : ResultCallback {

    override fun onSuccess(response: Any?) {
        when (kind) {
            K_TEACHER -> {
                @Suppress("UNCHECKED_CAST")
                var list = response as ArrayList<Teacher>
                val fragment = target as TeacherListFragment
                // Rows of the same teacher are merged into one entry listing all their areas
                while (list.size > 0) {
                    val builder = StringBuilder()
                    val teacher = list.removeAt(0)
                    builder.append(teacher.stAreas)
                    builder.append(", ")
                    // The merged entry is marked as a tutor if any of that teacher's rows is.
                    var tutor = teacher.isTutor
                    val others = ArrayList<Teacher>()
                    for (i in 0 until list.size) {
                        if (teacher.stCode.equals(list[i].stCode)) {
                            builder.append(list[i].stAreas)
                            builder.append(", ")
                            if (list[i].isTutor) {
                                tutor = true
                            }
                        } else {
                            others.add(list[i])
                        }
                    }
                    // The merged Teacher takes its identity, name, sex and image from the first
                    // row with that code. The slots left blank or 0 are not kept.
                    fragment.teachers.add(
                        Teacher(
                            teacher.idPerEnc, 0, teacher.stCode, "", "", "",
                            teacher.stDescription, teacher.stSex, builder.toString(), "",
                            teacher.urlImageProfile, tutor
                        )
                    )
                    // Each pass removes all rows sharing one stCode, so the list shrinks and the
                    // loop ends.
                    list = others
                }
                // The order comes from Teacher's own compareTo.
                Collections.sort(fragment.teachers as ArrayList<Teacher>)
                val adapter = fragment.adapter
                val items = adapter.items
                // The adapter's items are replaced with the whole teachers list before the adapter
                // is notified.
                items.clear()
                items.addAll(fragment.teachers)
                adapter.notifyDataSetChanged()
                fragment.binding.loadingView.hide()
            }

            // The delegate receives true rather than the response itself.
            K_DELEGATE -> (target as DispatchCallback).onSuccess(true)

            else -> {
                val activity = target as RegisterMobility
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                // The "_REGISTER" flag is added to the activity's own intent, which is then
                // returned as the result.
                val intent = activity.intent.putExtra("_REGISTER", true)
                activity.setResult(Activity.RESULT_OK, intent)
                // Going back after setResult closes the screen and delivers RESULT_OK.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onError(error: String?) {
        when (kind) {
            K_TEACHER -> {
                val fragment = target as TeacherListFragment
                fragment.binding.loadingView.hide()
                if (error != null) {
                    Log.e("ChildTeacher", error)
                }
                // A fixed connection message is shown whatever the error text is. That text only
                // goes to the log.
                fragment.showMessage(fragment.binding.root, "Error en conexi\u00f3n con el servidor.")
            }

            K_DELEGATE -> (target as DispatchCallback).onError(error)

            else -> {
                val activity = target as RegisterMobility
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                if (error != null) {
                    Log.e("register", error)
                }
                // A null error appears in the message as "null".
                activity.showMessage(activity.binding.root, "Error al registrar : $error")
            }
        }
    }

    override fun onError(error: Throwable?) {
        when (kind) {
            K_TEACHER -> {
                val fragment = target as TeacherListFragment
                fragment.binding.loadingView.hide()
                // Only a Resources.NotFoundException shows its own message. Any other throwable
                // gets the generic connection text.
                if (error is Resources.NotFoundException) {
                    fragment.showMessage(fragment.binding.root, error.message)
                } else {
                    fragment.showMessage(fragment.binding.root, "Error en conexi\u00f3n con el servidor.")
                }
            }

            // The throwable is forwarded unchanged.
            K_DELEGATE -> (target as DispatchCallback).onError(error)

            else -> {
                val activity = target as RegisterMobility
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                if (error != null) {
                    Log.e("register", error.toString())
                }
                activity.showMessage(activity.binding.root, "Error al registrar : $error")
            }
        }
    }

    /** The server refused the session (HTTP 401): handled by onComplete, as ByteResponseCallback calls it. */
    override fun onUnauthorized() = onComplete()

    /**
     * Completion only hides progress UI and then hands the host activity to
     * RequestHelper.handleComplete.
     */
    override fun onComplete() {
        when (kind) {
            K_TEACHER -> {
                val fragment = target as TeacherListFragment
                fragment.binding.loadingView.hide()
                // requireActivity throws if the fragment is no longer attached.
                RequestHelper.handleComplete(fragment.requireActivity())
            }

            K_DELEGATE -> (target as DispatchCallback).onComplete()

            else -> {
                val activity = target as RegisterMobility
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                // Unlike the other registration branches, this one leaves the activity open.
                RequestHelper.handleComplete(activity)
            }
        }
    }

    /**
     * Any kind other than these two constants selects the registration handling.
     */
    companion object {
        const val K_TEACHER = 0
        const val K_DELEGATE = 1
    }
}
