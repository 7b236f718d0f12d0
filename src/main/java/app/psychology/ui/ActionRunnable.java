package app.psychology.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultCallback;

import pe.telbevio.R;
import pe.telbevio.profile.mobility.login.RegisterMobility;
import results.IntentResult;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class ActionRunnable implements ActivityResultCallback<Object>, io.reactivex.rxjava3.functions.Consumer<Object>,
        com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, callbacks.ResultCallback {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /**
     * A screen got the result it asked for. Kind 11 (RegisterMobility): the picked vehicle ("_MOV")
     * or driver ("_COND") photo is copied to a local file, whose path and name the registration
     * uploads, and shown; the screen takes taps again.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 11: {
                RegisterMobility activity = (RegisterMobility) target;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                IntentResult intentResult = (IntentResult) result;
                Uri uri = intentResult.getData() != null ? intentResult.getData().getData() : null;
                String path = pe.telbevio.tools.files.FilePathResolver.getPath(activity, uri, "mobility");
                if (intentResult.getResultCode() != Activity.RESULT_OK || path == null) {
                    activity.setDraftName("");
                    break;
                }
                if ("_MOV".equals(activity.getDraftName())) {
                    activity.setDraftDocument(path);
                    activity.setDraftEmail(new java.io.File(path).getName());
                    activity.binding.vehiclePhotoPreview.setImageURI(uri);
                    activity.binding.vehiclePhotoIcon.setImageResource(R.drawable.ic_eye);
                } else if ("_COND".equals(activity.getDraftName())) {
                    activity.setDraftPhone(path);
                    activity.setDraftPassword(new java.io.File(path).getName());
                    activity.binding.driverPhotoPreview.setImageURI(uri);
                    activity.binding.driverPhotoIcon.setImageResource(R.drawable.ic_eye);
                }
                break;
            }
            default:
                throw new IllegalStateException("ActionRunnable kind " + kind + " does not handle onActivityResult");
        }
    }

    /**
     * A count arrived. Kind 25 (GradeCoursesFragment): the number of course requests still
     * pending; at 0 the loading dialog goes.
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1: {
                // Kind 1 (the family home, DashboardFragment): its list and summary requests; at 0 the loading dialog goes.
                dashboard.DashboardFragment home = (dashboard.DashboardFragment) target;
                if (Integer.valueOf(0).equals(value) && home.loadingDialog != null && home.loadingDialog.isShowing()) {
                    home.loadingDialog.dismiss();
                }
                break;
            }
            case 25: {
                app.course.listeners.GradeCoursesFragment fragment = (app.course.listeners.GradeCoursesFragment) target;
                if ((Integer) value == 0 && fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                break;
            }
            default:
                throw new IllegalStateException("ActionRunnable kind " + kind + " does not handle accept");
        }
    }

    /**
     * A pull to refresh. Kind 8 (a child's authorizations, AuthorizationActivity): the list is
     * emptied and loaded again from page 1; this handler is told when the page arrives.
     */
    @Override
    public void onRefresh(com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
        switch (kind) {
            case 8: {
                pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity activity =
                        (pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity) target;
                activity.adapter.getItems().clear();
                activity.adapter.notifyDataSetChanged();
                activity.pageOffset = 0;
                activity.refreshEnabled = false;
                activity.loadAuthorizations(1, this);
                break;
            }
            default:
                throw new IllegalStateException("ActionRunnable kind " + kind + " does not handle onRefresh");
        }
    }

    /**
     * A pull to refresh (SwipeRefreshLayout). Kind 2 (the debts list, DebitListFragment): the
     * payment configuration and then the debts are requested again, as when the screen opens.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 2:
                new debit.ui.FragmentTask((debit.ui.DebitListFragment) target, 1).run();
                break;
            default:
                throw new IllegalStateException("ActionRunnable kind " + kind + " does not handle onRefresh()");
        }
    }

    /**
     * A row of an AcademicAdapter was tapped. Kind 7 (ReportCardFragment, years): the tapped
     * year's id becomes the selected year and its periods are requested again. Kinds 12
     * (CourseDetailFragment) and 13 (ExamCourseListActivity), exams: the exam's dialog opens; its
     * choice ("ver" the result or "init" the exam) opens the exam screen.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 7: {
                app.calendar3.ReportCardFragment fragment = (app.calendar3.ReportCardFragment) target;
                String yearId = (String) result;
                fragment.cycleCode = yearId;
                fragment.periodAdapter.selectActive(yearId);
                app.core3.CallbackHandler.getInstance(fragment.requireActivity()).addToQueue(
                        requests.PeriodsRequest.request(new app.calendar2.DelegateHolder(fragment, 25), yearId,
                                fragment.schoolUrl, fragment.studentId, fragment.token));
                break;
            }
            case 12: {
                app.attendance3.CourseDetailFragment fragment = (app.attendance3.CourseDetailFragment) target;
                showExam(fragment.requireActivity(), fragment.getParentFragmentManager(),
                        (pe.telbevio.tools.constructors.publications.exams.ExamStudent) result, fragment.course.getCur());
                break;
            }
            case 13: {
                pe.telbevio.profile.student.course.detail.exam.ExamCourseListActivity activity =
                        (pe.telbevio.profile.student.course.detail.exam.ExamCourseListActivity) target;
                showExam(activity, activity.getSupportFragmentManager(),
                        (pe.telbevio.tools.constructors.publications.exams.ExamStudent) result, activity.course);
                break;
            }
            default:
                throw new IllegalStateException("ActionRunnable kind " + kind + " does not handle onSuccess");
        }
    }

    /** The exam's dialog; its choice opens ExamActivity with the choice ("id"), the exam ("GC") and the course. */
    private static void showExam(Activity activity, androidx.fragment.app.FragmentManager manager,
                                 pe.telbevio.tools.constructors.publications.exams.ExamStudent exam, String course) {
        app.dialogs.ExamInfoDialog.newInstance(activity, exam, choice -> {
            android.content.Intent intent = new android.content.Intent(activity,
                    pe.telbevio.profile.student.course.detail.exam.ExamActivity.class);
            intent.putExtra("id", (String) choice);
            intent.putExtra("GC", exam.getIdGesCon());
            intent.putExtra("course", course);
            activity.startActivity(intent);
        }).show(manager, app.dialogs.ExamInfoDialog.class.getSimpleName());
    }
}
