/*
 * Applies the results of the history screen's child-list and record requests to the activity's
 * lists, spinner adapter and filter, on the main thread. The mode picks the role. Mode 1 handles
 * the child list: it fills the spinner and, when children exist, starts one record request per
 * child through ChildSheetsLoader with mode 2 and subscribes a new observer of this class with
 * mode 2. Mode 0 and every other mode append the returned records and reapply the filter. All
 * modes handle failures the same way, dismissing the progress dialog and answering with a snackbar
 * or a logout.
 */
package app.covid.declaration;

import app.databinding.ChatItemBinding;
import retrofit2.HttpException;
import app.network.callbacks.ApiRequests;
import observers.BaseObserver;
import schedulers.SchedulerPool;
import schedulers.SchedulerProvider;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.List;

import pe.telbevio.modules.medicine.prevention.fam.sr.CVHistoryActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class ChildListObserver extends BaseObserver {
    /**
     * Selects the branch in onNext and onError: 0, 1, or any other value, which the mode 1 path
     * itself creates as 2 for the per-child requests.
     */
    public final int mode;
    /**
     * Owner of every list, adapter, dialog and binding this observer updates; all updates happen
     * directly on its fields.
     */
    public final CVHistoryActivity activity;

    private void hideLoading() {
    }

    private void refreshList() {
    }

    private void showLoading() {
    }

    public ChildListObserver(CVHistoryActivity cVHistoryActivity, int i) {
        this.mode = i;
        this.activity = cVHistoryActivity;
    }

    @Override
    public final void onComplete() {
        // No mode does anything on completion; the progress dialog is dismissed in onNext or
        // onError instead.
        switch (this.mode) {
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Every branch prints the stack trace first, so the failure is logged even when the screen
        // can no longer show it.
        switch (this.mode) {
            case 0:
                th.printStackTrace();
                CVHistoryActivity cVHistoryActivity = this.activity;
                // UI work is skipped while binding is null, so a failure that arrives after the
                // view is gone only produces the trace.
                if (cVHistoryActivity.binding != null) {
                    cVHistoryActivity.progressDialog.dismiss();
                    // An IOException, such as a failed connection, shows the could-not-connect
                    // snackbar.
                    if (th instanceof IOException) {
                        cVHistoryActivity.showSnackbar((CoordinatorLayout) cVHistoryActivity.binding.rootLayout, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof HttpException) {
                        // The HTTP status picks the reaction: 401 logs the user out through
                        // ApiRequests and shows no message, 404 shows the same could-not-connect
                        // text as an IOException, and any other code, for example 500, shows the
                        // generic data-loading error.
                        int statusCode = ((HttpException) th).code();
                        if (statusCode == 401) {
                            ApiRequests.logout(cVHistoryActivity);
                            return;
                        } else if (statusCode != 404) {
                            cVHistoryActivity.showSnackbar((CoordinatorLayout) cVHistoryActivity.binding.rootLayout, "Error al obtener los datos.");
                            return;
                        } else {
                            cVHistoryActivity.showSnackbar((CoordinatorLayout) cVHistoryActivity.binding.rootLayout, "No se pudo conectar con el servidor");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        // Any other Exception shows its own message; a Throwable that is not an
                        // Exception, such as an Error, is left with only the printed trace.
                        cVHistoryActivity.showSnackbar((CoordinatorLayout) cVHistoryActivity.binding.rootLayout, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                th.printStackTrace();
                CVHistoryActivity cVHistoryActivity2 = this.activity;
                // Unlike the other two branches, mode 1 dismisses the dialog before checking the
                // binding, so the dialog closes even when the view is already gone.
                cVHistoryActivity2.progressDialog.dismiss();
                ChatItemBinding chatItemBinding = cVHistoryActivity2.binding;
                if (chatItemBinding != null) {
                    if (th instanceof IOException) {
                        cVHistoryActivity2.showSnackbar((CoordinatorLayout) chatItemBinding.rootLayout, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof HttpException) {
                        // Status mapping is the same as in mode 0: 401 logs out, 404 shows the
                        // connection text, and anything else shows the generic error.
                        int statusCode = ((HttpException) th).code();
                        if (statusCode == 401) {
                            ApiRequests.logout(cVHistoryActivity2);
                            return;
                        } else if (statusCode != 404) {
                            cVHistoryActivity2.showSnackbar((CoordinatorLayout) chatItemBinding.rootLayout, "Error al obtener los datos.");
                            return;
                        } else {
                            cVHistoryActivity2.showSnackbar((CoordinatorLayout) chatItemBinding.rootLayout, "No se pudo conectar con el servidor");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        cVHistoryActivity2.showSnackbar((CoordinatorLayout) chatItemBinding.rootLayout, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Reached by the per-child observers created with mode 2; handling matches mode 0,
            // including the binding check before the dialog is dismissed.
            default:
                th.printStackTrace();
                CVHistoryActivity cVHistoryActivity3 = this.activity;
                if (cVHistoryActivity3.binding != null) {
                    cVHistoryActivity3.progressDialog.dismiss();
                    if (th instanceof IOException) {
                        cVHistoryActivity3.showSnackbar((CoordinatorLayout) cVHistoryActivity3.binding.rootLayout, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof HttpException) {
                        int statusCode = ((HttpException) th).code();
                        if (statusCode == 401) {
                            ApiRequests.logout(cVHistoryActivity3);
                            return;
                        } else if (statusCode != 404) {
                            cVHistoryActivity3.showSnackbar((CoordinatorLayout) cVHistoryActivity3.binding.rootLayout, "Error al obtener los datos.");
                            return;
                        } else {
                            cVHistoryActivity3.showSnackbar((CoordinatorLayout) cVHistoryActivity3.binding.rootLayout, "No se pudo conectar con el servidor");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        cVHistoryActivity3.showSnackbar((CoordinatorLayout) cVHistoryActivity3.binding.rootLayout, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onNext(Object obj) {
        int i = this.mode;
        // Each branch casts the emitted value to a List, so the upstream must emit lists in every
        // mode.
        CVHistoryActivity cVHistoryActivity = this.activity;
        switch (i) {
            case 0:
                // Mode 0 appends the received records without clearing, so earlier entries are
                // kept, then refreshes the adapter and reapplies the filter.
                List newRecords = (List) obj;
                cVHistoryActivity.records.addAll(newRecords);
                cVHistoryActivity.progressDialog.dismiss();
                cVHistoryActivity.spinnerAdapter.notifyDataSetChanged();
                CVHistoryActivity.applyFilter(cVHistoryActivity);
                return;
            case 1:
                List list = (List) obj;
                // Both child lists are cleared first, so loading the children again does not
                // duplicate entries.
                cVHistoryActivity.spinnerItems.clear();
                cVHistoryActivity.secondaryList.clear();
                cVHistoryActivity.spinnerItems.add(new ChildFamily("", "", "ALL", "TODOS", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                cVHistoryActivity.spinnerItems.addAll(list);
                cVHistoryActivity.secondaryList.addAll(list);
                // With at least one child, the old records are cleared and the requests start.
                // With none, the dialog is dismissed and records keep their previous contents.
                if (!cVHistoryActivity.secondaryList.isEmpty()) {
                    cVHistoryActivity.records.clear();
                    if (!cVHistoryActivity.progressDialog.isShowing()) {
                        cVHistoryActivity.progressDialog.show();
                    }
                    // fromIterable emits each child, and flatMap turns it into its own record
                    // request through ChildSheetsLoader's default branch. The merged stream works
                    // on the background pool and delivers on the main thread, so onNext mode 2
                    // runs once per child's response, in whatever order the responses complete.
                    Observable observable = Observable.fromIterable(cVHistoryActivity.secondaryList).flatMap(new ChildSheetsLoader(cVHistoryActivity, 2)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                    ChildListObserver childListObserver = new ChildListObserver(cVHistoryActivity, 2);
                    observable.subscribe(childListObserver);
                    // Kept on the activity as its current subscription, replacing whatever
                    // observer was stored there before.
                    cVHistoryActivity.subscription = childListObserver;
                    return;
                }
                cVHistoryActivity.progressDialog.dismiss();
                return;
            default:
                // Called once for each child's record list; lists are appended, so the records
                // grow as responses arrive.
                List list2 = (List) obj;
                cVHistoryActivity.records.addAll(list2);
                cVHistoryActivity.progressDialog.dismiss();
                cVHistoryActivity.spinnerAdapter.notifyDataSetChanged();
                // An empty adapter skips the selection and filtering, leaving the records loaded
                // but not filtered here.
                if (!cVHistoryActivity.spinnerAdapter.isEmpty()) {
                    // The child selection follows the child spinner's current position, so a choice
                    // made while loading, or before a resume reloaded the list, is kept. With no
                    // valid position it falls back to the adapter's first item.
                    int position = cVHistoryActivity.binding.childSpinner.getSelectedItemPosition();
                    if (position < 0 || position >= cVHistoryActivity.spinnerAdapter.items.size()) {
                        position = 0;
                    }
                    cVHistoryActivity.selectedChild = (ChildFamily) cVHistoryActivity.spinnerAdapter.items.get(position);
                    // The filter is reapplied after every child's batch, so the visible list
                    // updates as each response lands rather than once at the end.
                    CVHistoryActivity.applyFilter(cVHistoryActivity);
                    return;
                }
                return;
        }
    }
}
