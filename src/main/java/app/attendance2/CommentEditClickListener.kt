/*
 * Handles the period arrows and the save button of the comment edit screen. The arrows move
 * selectedIndex within periods and call refreshPeriod. Saving gathers the edited comments of every
 * student and turns them into request items for the user type. It sends them in one request on an
 * IO thread, and RequestCallback in save mode gets the outcome on the main thread.
 */
package app.attendance2

import android.util.Log
import android.view.View
import app.callbacks3.CallbackDispatcher
import app.core3.ApiClient
import app.core3.UserPreferences
import comment.CommentMappers
import app.rx.CallbackObserver
import comment.CommentTutItem
import handlers.MultiCallback
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.modules.http.header.CommentHeader2
import pe.telbevio.modules.http.header.CommentProHeader2
import pe.telbevio.modules.http.header.RegisterCommentTutHeader

// mode 0: previous period, 1: next period, otherwise saves the comments
class CommentEditClickListener(val activity: CommentStudentEdit, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                with(activity) {
                    // The bound check keeps selectedIndex at 0 or above, so on the first period a
                    // click does nothing and refreshPeriod is not called.
                    if (selectedIndex - 1 >= 0) {
                        selectedIndex--
                        refreshPeriod()
                    }
                }

            }
            1 -> {
                with(activity) {
                    // This stops at the last index: with three periods and selectedIndex 2, the
                    // check 3 < 3 fails and nothing changes.
                    if (selectedIndex + 1 < periods.size) {
                        selectedIndex++
                        refreshPeriod()
                    }
                }

            }
            else -> {
                activity.run {
                    // New comments have no idCom and non-blank text. A null text is left out
                    // because trim on null yields null, and an all-space text trims to empty.
                    val newComments = dataStudent
                            .map { it.comments.filter { it.idCom.isNullOrEmpty() && it.com?.trim().isNullOrEmpty().not() }.toMutableList() }

                    // Comments that already have an idCom are kept even when their text is empty,
                    // so a cleared saved comment is still included.
                    val updatedComments = dataStudent
                            .map { it.comments.filter { it.idCom.isNullOrEmpty().not() }.toMutableList() }

                    // Both per-student lists are flattened into one list, with all new comments
                    // first and then all existing ones, each in student order.
                    val commentEntities = newComments.run {
                        val togetherComments = mutableListOf<CommentTutItem>()
                        forEach {
                            togetherComments.addAll(it)
                        }
                        updatedComments.forEach {
                            togetherComments.addAll(it)
                        }

                        togetherComments
                    }
                    // When there is nothing to send, no request is made and the loading dialog is
                    // not shown.
                    if (commentEntities.isNotEmpty()) {
                        if (!loading.isShowing) {
                            loading.show()
                        }
                        val header = commentEntities.map {
                            // Only the two user types produce an item, and both use the selected
                            // period. For any other type the item is null and filterNotNull drops
                            // it.
                            if (userType == "_TUTOR") {
                                val item = CommentHeader2(
                                        it.idCom ?: "fL0VAJ1Zb4M000",
                                        it.idAluCicLec ?: "",
                                        it.com ?: "",
                                        "_TUTOR",
                                        periods[selectedIndex].period.toString(),
                                        it.numCom ?: 0
                                )
                                Log.d("comment", it.com.toString())
                                item
                            } else if (userType == "_TEACHER") {
                                val item = CommentProHeader2(
                                        curAsiId ?: "",
                                        session.getIdPerEnc(),
                                        it.idCom ?: "fL0VAJ1Zb4M000",
                                        it.idAluCicLec ?: "",
                                        it.com ?: "",
                                        periods[selectedIndex].period.toString(),
                                        it.numCom ?: 0
                                )
                                Log.d("comment", it.com.toString())
                                item
                            } else null

                        }.filterNotNull()

                        // This is the device part of the request: with manufacturer "A" and model
                        // "B" it is "A|B", and without dataTool it is just "|".
                        val ids = dataTool?.run {
                            "$manufacturer|$model"
                        } ?: "|"
                        // Mode 2 falls into the save branch of RequestCallback, which closes the
                        // loading dialog and shows the success message.
                        val callback = RequestCallback(activity, 2)
                        val context = controller.context
                        val prefs = UserPreferences(context)
                        val url = "${prefs.getBaseUrl()}/MiTutoria/RegistrarComentariosTutoria"
                        val service = ApiClient.getService(context)
                        val userCode = prefs.getUserCode()
                        val idPerEnc = prefs.getIdPerEnc()
                        val token = prefs.getToken()
                        val observable = service.registerComments(
                                url,
                                RegisterCommentTutHeader(ArrayList(header), userCode, ids, idPerEnc, token)
                        ).concatMap(CommentMappers.registerResponse)
                        val observer = CallbackObserver(MultiCallback(callback, 6), CallbackDispatcher(callback, 7))
                        // The network work runs on the IO scheduler, and results arrive on the
                        // main thread, where RequestCallback can touch the dialog and views.
                        observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer)
                        // Adding the observer lets the controller dispose of this subscription
                        // along with its other disposables.
                        controller.disposables.add(observer)

                    } else {
                        Log.e("save comment", "empty")
                    }
                }
            }
        }
    }
}
