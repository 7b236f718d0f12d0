/*
 * Receives the results of student requests and applies them to an AdminStudentActivity reached
 * through a CalendarBinding. The kind field picks the role. With 0 it takes a whole list of
 * students, sorts it and appends it to the activity's list. With any other value it takes one
 * Student2 and adds it to the activity's selected set. Every UI update is guarded by a null check
 * on view.activity, so results that arrive after the screen is gone change nothing. Errors in both
 * roles log, hide the loading indicator and show a short Snackbar, and an HTTP 401 also logs the
 * user out.
 */
package app.adminstudent;

import app.network.callbacks.ApiRequests;

import retrofit2.HttpException;

import com.google.android.material.snackbar.Snackbar;

import app.dispatch3.CalendarBinding;

import urls.UrlBuilder;

import observers.BaseObserver;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Collections;
import java.util.List;

import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity;
import pe.telbevio.modules.http.request.extra.Student2;

/**
 * kind is fixed at construction and every callback switches on it: 0 is the list role, and every
 * other value shares the single-student branch.
 */
public final class AdminStudentPresenter extends BaseObserver {


    public final CalendarBinding view;
    public final int kind;

    public AdminStudentPresenter(CalendarBinding view, int kind) {
        this.kind = kind;
        this.view = view;

    }

    @Override
    public void onNext(Object e) {
        switch (kind) {
            case 0:
                // In the list role the emitted item is a raw List, and Collections.sort needs its
                // elements to be mutually Comparable. Only this incoming batch is sorted; addAll
                // appends it after whatever the activity already holds, so the combined list is in
                // order only when it started empty.
                List _students = (List) e;
                if (view.activity != null) {
                    AdminStudentActivity activity = (AdminStudentActivity) this.view.activity;
                    Collections.sort(_students);
                    activity.students.addAll(_students);
                    activity.adapter.notifyDataSetChanged();

                    // The spinner shows only when the batch has at least one student. An empty
                    // batch hides the spinner and also hides the loading indicator, since
                    // onComplete does nothing in this role.
                    if (!_students.isEmpty()) {
                        activity.binding.spinner.setVisibility(View.VISIBLE);
                    }else{
                        activity.binding.spinner.setVisibility(View.GONE);
                    }

                    if (_students.isEmpty()) {
                        ((AdminStudentActivity) view.activity).hideLoading();
                    }
                }
                break;
            default:
                // Any non-zero kind expects a single Student2. After it is added, the whole
                // selected list is sorted again, so selectedStudents stays ordered whatever order
                // students arrive in.
                Student2 student = (Student2) e;
                if (view.activity != null) {
                    AdminStudentActivity activity = (AdminStudentActivity) view.activity;
                    Log.d("AdminStudentActivity", student.getAlu());
                    activity.selectedStudents.add(student);
                    Collections.sort(activity.selectedStudents);
                    activity.studentsAdapter.refresh();
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        // Only the single-student role hides the loading indicator on completion; the list role
        // leaves that to onNext, when a batch is empty, or to onError.
        switch (kind) {
            case 0:
                break;
            default:
                if (view.activity != null) {
                    ((AdminStudentActivity) view.activity).hideLoading();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 0:
                // The error is logged before the activity check, so it is recorded even when the
                // screen no longer exists.
                UrlBuilder.appendAndLog(throwable, new StringBuilder(), "", "AdminStudentPresenter");

                if (view.activity != null) {
                    ((AdminStudentActivity) view.activity).hideLoading();
                    AdminStudentActivity activity = ((AdminStudentActivity) view.activity);
                    activity.hideLoading();

                    Snackbar.make((RelativeLayout) activity.binding.root, "Error en cargar los datos.", Snackbar.LENGTH_SHORT).show();

                    // Only Retrofit's HttpException carries a status code; other throwables stop
                    // after the Snackbar. Of the codes checked, only 401 changes state, through
                    // ApiRequests.logout. 400, 403, 404, 500 and 502 are only logged, and any
                    // other code passes silently.
                    if (throwable instanceof HttpException) {
                        int statusCode = ((HttpException) throwable).code();
                        if (statusCode == 400) {
                            Log.d("AdminStudentPresenter", "onError: BAD REQUEST");
                        } else if (statusCode == 401) {
                            Log.d("AdminStudentPresenter", "onError: NOT AUTHORIZED");
                            AdminStudentActivity activity2 = ((AdminStudentActivity) view.activity);
                            ApiRequests.logout(activity2);

                        } else if (statusCode == 403) {
                            Log.d("AdminStudentPresenter", "onError: FORBIDDEN");
                        } else if (statusCode == 404) {
                            Log.d("AdminStudentPresenter", "onError: NOT FOUND");
                        } else if (statusCode == 500) {
                            Log.d("AdminStudentPresenter", "onError: INTERNAL SERVER ERROR");
                        } else if (statusCode == 502) {
                            Log.d("AdminStudentPresenter", "onError: BAD GATEWAY");
                        }
                    }
                }
                break;
            default:
                // Same handling as the list role: log, hide loading, show the Snackbar, then log
                // per status code, with logout on 401.
                UrlBuilder.appendAndLog(throwable, new StringBuilder(), "", "AdminStudentPresenter");
                if (this.view.activity != null) {
                    AdminStudentActivity activity = (AdminStudentActivity) this.view.activity;
                    activity.hideLoading();
                    activity = ((AdminStudentActivity) view.activity);
                    activity.hideLoading();

                    Snackbar.make((RelativeLayout) activity.binding.root, "Error en cargar los datos.", Snackbar.LENGTH_SHORT).show();

                    if (throwable instanceof HttpException) {
                        int statusCode = ((HttpException) throwable).code();
                        if (statusCode == 400) {
                            Log.d("AdminStudentPresenter", "onError: BAD REQUEST");
                        } else if (statusCode == 401) {
                            Log.d("AdminStudentPresenter", "onError: NOT AUTHORIZED");
                            ApiRequests.logout((AdminStudentActivity) view.activity);
                        } else if (statusCode == 403) {
                            Log.d("AdminStudentPresenter", "onError: FORBIDDEN");
                        } else if (statusCode == 404) {
                            Log.d("AdminStudentPresenter", "onError: NOT FOUND");
                        } else if (statusCode == 500) {
                            Log.d("AdminStudentPresenter", "onError: INTERNAL SERVER ERROR");
                        } else if (statusCode == 502) {
                            Log.d("AdminStudentPresenter", "onError: BAD GATEWAY");
                        }
                    }
                }
                break;
        }
    }

}
