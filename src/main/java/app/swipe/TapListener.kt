/*
 * Turns taps on a swiped RecyclerView row into actions, with the constructor's type code deciding
 * which screen the target belongs to. For types 0, 1, 2 and 4 the target is cast to
 * SwipeActionCallback and each of its currentActions is hit-tested against the tap. For type 5 it
 * is cast to SwipeCallback and its buttons are tested instead. The first drawer whose bounds
 * contain the tap does one of the following for that row: opens a delete confirmation, opens a
 * screen, opens a share or calendar chooser, or sends a payment request. The row's adapter is then
 * asked to rebind it. Type 3 consumes double taps; all other double taps, and single taps for
 * types outside 0, 1, 2, 4 and 5, go to the base listener.
 */
package app.swipe

import android.content.Intent
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout
import dialogs.ConfirmAction
import app.behavior.ui.DeleteActionDrawer
import app.callbacks.CallbackDispatcher
import app.cas.students.BoundsHolder
import app.citation.LabelRenderer
import app.citation.ProjectsFragment
import app.core3.BaseActivity
import app.core3.SwipeButton
import app.dialogs.DeleteConfirmDialog
import app.gestures.GestureTarget
import app.grades.GradeRange
import app.grades.ProjectNoteInfo
import app.grades.StudentEntry
import app.helper.AppHelper
import debit.ui.DebitListFragment
import debit.ui.SwipeCallback
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.behavior.Behavior
import pe.telbevio.tools.constructors.debit.Debit

/**
 * target is cast by the chosen branch to the type that branch expects, so it must match type. A
 * wrong pairing fails with ClassCastException on the first tap, not at construction.
 */
class TapListener(@JvmField val target: Any, @JvmField val type: Int) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Only type 3 claims the double tap by returning true, and it takes no action. Other types get
     * the base result, which SimpleOnGestureListener returns as false.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (this.type) {
            3 -> {
                var ax = e.getX();
                (this.target as GestureTarget).javaClass;
                var ay = e.getY();
                return true;
            }
            else -> {
                return super.onDoubleTap(e)
            }
        }
    }

    /**
     * GestureDetector calls this only after it has ruled out a double tap, so a quick second tap
     * does not also fire a row action. Each handled branch returns true whether or not any drawer
     * was hit, so the tap is consumed even when it misses every button.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
        when (this.type) {
            0 -> {
                var swipeCallback = target as SwipeActionCallback;

                // currentActions is cast unchecked to this screen's drawer type, so a mismatch
                // surfaces only when an element is read as that type.
                for (deleteButton in swipeCallback.currentActions as List<DeleteButtonDrawer>) {
                    var x = e.getX();
                    var y = e.getY();

                    // A drawer with null bounds counts as a miss, because null == true is false.
                    if (deleteButton.bounds?.contains(x, y) == true) {
                        var l = deleteButton.index;
                        var his = deleteButton.callback.target as SwipeActionCallback;
                        var recyclerView = his.activity as AdminCompetenceActivity;
                        // The drawer's index picks the competence here and later names the row to
                        // rebind.
                        var complete = recyclerView.competences[l] as GradeRange;

                        // The dialog receives a CallbackDispatcher built from code 10, the owning
                        // callback and the chosen GradeRange, so confirming can reach that item.
                        // The item's getComp() text is passed along with it.
                        DeleteConfirmDialog.newInstance(
                            recyclerView,
                            CallbackDispatcher(10, his, complete)
                            , complete.getComp()
                        ).show(
                            recyclerView.getSupportFragmentManager(),
                            DeleteConfirmDialog::class.java.getSimpleName()
                        );

                        // show() only commits the dialog's fragment transaction, so the row is
                        // rebound while the dialog is still opening.
                        recyclerView.adapter.notifyItemChanged(l);

                        // Stops at the first drawer hit, so overlapping bounds resolve to the
                        // earliest entry in currentActions.
                        break;
                    }
                }
                true
            }
            1 -> {
                var swipeCallback = target as SwipeActionCallback;
                for (labelRenderer in swipeCallback.currentActions as List<LabelRenderer>) {
                    var x = e.getX();
                    var y = e.getY();
                    if (labelRenderer.bounds?.contains(x, y) == true) {
                        var projectSlot = labelRenderer.position;
                        var l = labelRenderer.index;
                        // position 0 opens the competence screen for the project; any other value
                        // goes to editing it.
                        when (projectSlot.position) {
                            0 -> {
                                var oh = projectSlot.owner.activity as ProjectsFragment;
                                var projectNoteInfo = oh.adapter.getItemAt(l);
                                var exUnitaria = "";

                                // Keeps the text of the first period whose getPeriod() equals the
                                // project's period id. If none matches, the extra below carries
                                // the empty initial value.
                                for (item in oh.periods) {
                                    var per = item as Period

                                    if (per.getPeriod() == projectNoteInfo.getIdPeriod()) {
                                        exUnitaria = per.getPerText()
                                        break;
                                    }
                                }
                                oh.adapter.notifyItemChanged(l);
                                var intent =
                                    Intent(oh.requireContext(), AdminCompetenceActivity::class.java);
                                intent.putExtra("period", exUnitaria)
                                intent.putExtra("project", projectNoteInfo.getProject())
                                intent.putExtra("projectId", projectNoteInfo.getIdProject())
                                intent.putExtra("type", projectNoteInfo.getTipNote())
                                // "period" carries the matched period text, while "per" carries
                                // the id it was matched on.
                                intent.putExtra("per", projectNoteInfo.getIdPeriod())
                                oh.startActivity(intent);
                            } else -> {
                                var fragment: ProjectsFragment = projectSlot.owner.activity as ProjectsFragment;

                                var projectNoteInfo: ProjectNoteInfo = fragment.adapter.getItemAt(l)
                                // Editing is offered only while isHasNote() is false. Otherwise a
                                // snackbar is shown on the binding root, which must be a
                                // RelativeLayout or the cast throws.
                                if (!projectNoteInfo.isHasNote()) {
                                    fragment.showEditProjectDialog(projectNoteInfo)
                                } else
                                    fragment.showSnackbar(
                                        fragment.binding.root as RelativeLayout,
                                        "No se puede editar porque ya hay notas ingresadas."
                                    )

                                fragment.adapter.notifyItemChanged(l);
                            }
                        }
                        break;
                    }
                }
                true
            }
            2 -> {
                var swipeCallback = target as SwipeActionCallback;

                for (boundsHolder in swipeCallback.currentActions as List<BoundsHolder>) {
                    var x = e.getX();
                    var y = e.getY();
                    if (boundsHolder.bounds?.contains(x, y) == true) {
                        // In this branch the row index comes from boundsHolder.state. The
                        // dispatcher gets code 12, and the dialog gets the student's getAlu()
                        // text.
                        var l = boundsHolder.state
                        var his = boundsHolder.owner.target as SwipeActionCallback;
                        var activity = his.activity as StudentCasActivity

                        var complete = activity.items.get(l) as StudentEntry;
                        DeleteConfirmDialog.newInstance(activity,
                            CallbackDispatcher(12, his, complete),
                            complete.getAlu())
                            .show(activity.getSupportFragmentManager(),
                                DeleteConfirmDialog::class.java.getSimpleName());

                        activity.adapter.notifyItemChanged(l);
                        break;
                    }
                }
                true
            } 4 -> {
                var his = target as SwipeActionCallback;
                for (deleteActionDrawer in his.currentActions as List<DeleteActionDrawer>) {
                    var x = e.getX();
                    var y = e.getY();

                    if (deleteActionDrawer.bounds?.contains(x, y) == true) {
                        var rowPosition = deleteActionDrawer.rowPosition;
                        var callback = deleteActionDrawer.actionListener.target as SwipeActionCallback;
                        var activity = callback.activity as BehaviorDetailsActivity

                        // items is read through the adapter as a raw ArrayList and the element is
                        // cast to Behavior, so rowPosition must lie within that list.
                        var behavoiur = (activity.adapter.items as ArrayList<*>).get(rowPosition) as Behavior;

                        // Joins two fields for the dialog text; nomAtr "A" with amo 3 gives "A -
                        // 3".
                        var string = behavoiur.nomAtr + " - " + behavoiur.amo;

                        // Unlike types 0 and 2, this branch hands the dialog a ConfirmAction with
                        // code 4 rather than a CallbackDispatcher.
                        var dialog = DeleteConfirmDialog.newInstance(
                            activity,
                            ConfirmAction(4, callback, behavoiur),
                            string
                        )
                        dialog.show(activity.getSupportFragmentManager(),
                            DeleteConfirmDialog::class.java.getSimpleName());
                        Log.d("deleting","start")
                        activity.adapter.notifyItemChanged(rowPosition)

                        break;
                    }
                }
                true
            } 5 -> {
                // Type 5 uses a different callback whose buttons each carry an action and a row
                // position.
                var his = target as SwipeCallback;

                for (button in his.buttons as List<SwipeButton>) {
                    var x = e.getX();
                    var y = e.getY();
                    if (button.bounds?.contains(x, y) == true) {
                        var swipeAction = button.action;
                        var l: Int = button.position;

                        // actionType values 0 to 5 have their own branches; any other value falls
                        // into the else branch, which sends a payment with its own tag.
                        when (swipeAction.actionType) {
                            0 -> {
                                var callback = swipeAction.swipeCallback;
                                // A SEND intent with text/plain shares the message that
                                // buildDebitMessage builds for this row's debit. It is wrapped in
                                // a chooser so the user always picks the receiving app, and the
                                // chooser title comes from a string resource.
                                val sendIntent = Intent("android.intent.action.SEND")

                                sendIntent.setType("text/plain")

                                val fragment = callback.fragment
                                sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    DebitListFragment.buildDebitMessage(
                                        fragment,
                                        fragment.debits.get(l) as Debit
                                    )
                                )

                                fragment.startActivity(
                                    Intent.createChooser(
                                        sendIntent,
                                        fragment.resources.getString(2131952208)
                                    )
                                )
                                fragment.adapter.notifyItemChanged(l)
                            }

                            1 -> {
                                val swipeDebitCallback2 = swipeAction.swipeCallback
                                val swipeDebitListCallback2 = swipeDebitCallback2.fragment

                                val position = swipeDebitListCallback2.adapter.getDebit(l)

                                // parseFlexibleDate may return null. In that case no calendar
                                // intent is built, but the row is still rebound below.
                                var convertedDate = AppHelper.parseFlexibleDate(position.getFecVen())
                                if (convertedDate != null) {
                                    val date = convertedDate.getTime()

                                    val intent = Intent("android.intent.action.EDIT")
                                    // An EDIT intent with the calendar event MIME type opens an
                                    // event editor prefilled as an all-day event. endTime adds
                                    // 86,400,000 ms, which is one day, so a due date at 0 ms ends
                                    // at 86,400,000 ms.
                                    intent.setType("vnd.android.cursor.item/event")
                                        .putExtra("calendar_id", 4)
                                        .putExtra("title", position.getSal())
                                        .putExtra("description",
                                            DebitListFragment.buildDebitMessage(
                                                swipeDebitListCallback2,
                                                swipeDebitListCallback2.debits
                                                    .get(l) as Debit
                                            )
                                        )
                                        .putExtra("allDay", true).putExtra("beginTime", date)
                                        .putExtra("endTime", 86400000L + date)
                                        .putExtra("eventTimezone", "America/Lima")
                                    // startActivity throws when no app handles the intent. The
                                    // catch turns that into a snackbar on the dashboard root
                                    // instead of a crash.
                                    try {
                                        swipeDebitListCallback2.startActivity(intent)
                                    } catch (exception: Exception) {
                                        BaseActivity.showSnackbar(
                                            swipeDebitListCallback2.binding.dashboardRoot as RelativeLayout,
                                            "EL servicio no est\u00e1 disponible en este dispositivo."
                                        )
                                    }
                                }
                                swipeDebitListCallback2.adapter.notifyItemChanged(l)
                            } 2 -> {
                                var callback = swipeAction.swipeCallback;

                                var fragment = callback.fragment;
                                // selectedIndex must be set first, because downloadDebitFile takes
                                // no row argument.
                                fragment.selectedIndex = l;
                                fragment.downloadDebitFile();
                                fragment.adapter.notifyItemChanged(l);
                            } 3 -> {
                                var fragment = swipeAction.swipeCallback.fragment;
                                // sendPayment receives the fragment, this row's debit and a tag
                                // string. The three payment branches differ only in that tag.
                                DebitListFragment.sendPayment(
                                    fragment,
                                    fragment.adapter.getDebit(l),
                                    "_PAGO_EFECTIVO"
                                )
                                fragment.adapter.notifyItemChanged(l);
                            } 4 -> {
                                var callback = swipeAction.swipeCallback;
                                var fragment = callback.fragment

                                fragment.adapter.getDebit(l)
                                fragment.adapter.notifyItemChanged(l)
                            } 5 -> {
                                var fragment = swipeAction.swipeCallback.fragment;
                                DebitListFragment.sendPayment(
                                    fragment,
                                    fragment.adapter.getDebit(l),
                                    "_OPEN_PAY"
                                )
                                fragment.adapter.notifyItemChanged(l)
                            } else -> {
                                val swipeDebitCallback2 = swipeAction.swipeCallback
                                val swipeDebitListCallback2 = swipeDebitCallback2.fragment

                                DebitListFragment.sendPayment(
                                    swipeDebitListCallback2,
                                    swipeDebitListCallback2.adapter.getDebit(l),
                                    "_KASHIO"
                                )
                                swipeDebitListCallback2.adapter.notifyItemChanged(l)
                            }
                        }
                        // Only the first button under the tap runs, even when bounds overlap.
                        break;
                    }
                }
                true
            } else -> {
                // Types without a branch, including 3, return the base listener's result.
                super.onSingleTapConfirmed(e)
            }
    }

}
