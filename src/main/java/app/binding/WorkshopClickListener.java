/*
 * Drives the step buttons of the workshop enrollment fragment, with one listener instance per
 * button chosen by the action code. Action 0 moves forward: it validates the current step and
 * sends that step to the server, while any other action moves back one step locally. Both paths
 * use the fragment as shared state: currentStep selects the branch, configData supplies the
 * period, article group and selection limits, workshop supplies the child's ids, and
 * progressDialog is shown before work starts. Each network branch builds a URL and header with the
 * session token, then runs the request on the background pool and delivers results on the main
 * thread. It subscribes an EnrollmentObserver and stores that observer in a step-specific field of
 * the presenter.
 */
package app.binding;

import android.view.View;

import schedulers.SchedulerProvider;
import app.auth.ObservableMapper;
import app.core3.CallbackHandler;
import urls.UrlBuilder;
import schedulers.SchedulerPool;
import app.session.SessionManager;
import app.util3.AppHelpers;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Date;

import pe.telbevio.modules.http.header.ArticleSelection;
import pe.telbevio.modules.http.header.WorkShopSetPayHeader;
import pe.telbevio.modules.http.header.WorkShopSetTerConHeader;
import pe.telbevio.modules.http.header.WorkShopSetWorkshopHeader;
import pe.telbevio.modules.http.request.workshop.WorkshopGroup;
import pe.telbevio.modules.root.App;

public final class WorkshopClickListener implements View.OnClickListener {

    /**
     * Action 0 selects the forward path, and every other value falls to the default (back) path.
     */
    public final int action;
    public final WorkshopEnrollmentFragment fragment;

    public WorkshopClickListener(WorkshopEnrollmentFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WorkshopEnrollmentFragment fragment_0 = this.fragment;
                Date currentTime_0 = new Date();
                long timestamp = currentTime_0.getTime();
                // ignore clicks within 2 seconds of the previous one
                if (timestamp - fragment_0.lastUpdate > 2000) {
                    fragment_0.lastUpdate = timestamp;
                    // The dialog is shown before the step is inspected, so any branch that sends
                    // nothing must dismiss it again.
                    if (!fragment_0.progressDialog.isShowing()) {
                        fragment_0.progressDialog.show();
                    }
                    int step = fragment_0.currentStep;
                    if (step == 1) {
                        // Without accepted terms, no request is sent and the user sees a snackbar
                        // instead.
                        if (fragment_0.termsAccepted) {
                            WorkshopPresenter presenter = fragment_0.presenter;
                            WorkshopEnrollmentFragment fragment_1 = fragment_0;
                            String yearId = AppHelpers.getYearId(fragment_1.getContext());
                            String personId = AppHelpers.getPersonId(fragment_1.getContext());
                            int periodId = fragment_1.configData.getPeriod();
                            String articleGroupId = fragment_1.configData.getArticleGroupId();
                            StringBuilder builder = new StringBuilder();
                            // The presenter's dependencies are unwrapped through
                            // CallbackHandler.target, as in the other network branches.
                            WorkshopDependencies repository = (WorkshopDependencies) ((CallbackHandler) presenter.dependencies).target;
                            App app = repository.app;
                            String url = UrlBuilder.build(app, builder,
                                    "/MatriculaTaller/MatriculaTaller/SetPasoTerminoCondicion");
                            String token = new SessionManager(app).getSession().getToken();
                            WorkShopSetTerConHeader header = new WorkShopSetTerConHeader(AppHelpers.getPersonId(app),
                                    token, yearId, personId, periodId, articleGroupId,
                                    AppHelpers.getAppVersion(app), AppHelpers.getDeviceId(app));
                            Observable observable = repository.workshopClient.setTermsConditionStep(url, header)
                                    .flatMap(new ObservableMapper(10)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                            EnrollmentObserver observer = new EnrollmentObserver(presenter, 11);
                            observable.subscribe(observer);
                            // The observer is kept in the presenter's termsDisposable field; later
                            // steps use thirdDisposable and fifthDisposable.
                            presenter.termsDisposable = observer;
                            return;
                        }
                        if (fragment_0.progressDialog.isShowing()) {
                            fragment_0.progressDialog.dismiss();
                        }
                        fragment_0.showWhiteSnackbar(fragment_0.binding.container, "No ha aceptado los términos");
                        return;
                    }
                    // Step 2 has no forward branch here, so it falls through to the final
                    // dismissal and sends nothing.
                    if (step == 3) {
                        WorkshopEnrollmentFragment fragment_2 = fragment_0;
                        int totalPendingItems = fragment_2.pendingItems.size();
                        int selectedItemsCount = 0;
                        // Counts the selected items across all pending items; an empty list gives
                        // a count of 0.
                        for (int i = 0; i < totalPendingItems; i++) {
                            if (fragment_2.pendingItems.get(i).isSelected()) {
                                selectedItemsCount++;
                            }
                        }
                        int minRequired = fragment_2.configData.getMinSelectedWorkshops();
                        // The bounds are inclusive. For example, with a minimum of 1 and a maximum
                        // of 3, a count of 0 or 4 is rejected and a count of 1 to 3 passes. A null
                        // workshop is also rejected here, which keeps the getIdAluCicLec and
                        // getIdAlu calls below from running on null.
                        if (selectedItemsCount < minRequired || selectedItemsCount > fragment_2.configData.getMaxSelectedWorkshops() || fragment_2.workshop == null) {
                            // The dialog is dismissed without checking isShowing; it was shown
                            // above, since the debounce check passed.
                            fragment_2.progressDialog.dismiss();
                            // With a minimum of 1 and a maximum of 3, the message reads "No ha
                            // seleccionado la cantidad permitida, mínimo 1 y máximo 3."
                            StringBuilder sb_line1 = new StringBuilder("No ha seleccionado la cantidad permitida, mínimo ");
                            sb_line1.append(fragment_2.configData.getMinSelectedWorkshops());
                            sb_line1.append(" y máximo ");
                            sb_line1.append(fragment_2.configData.getMaxSelectedWorkshops());
                            sb_line1.append(".");

                            fragment_2.showWhiteSnackbar(fragment_2.binding.container, sb_line1.toString());
                            return;
                        }
                        // Every pending item is sent, not only the selected ones, each with its
                        // own selected flag.
                        ArrayList<ArticleSelection> selectedArticles = new ArrayList<>();
                        for (int j = 0; j < totalPendingItems; j++) {
                            WorkshopGroup item = fragment_2.pendingItems.get(j);
                            selectedArticles.add(new ArticleSelection(item.getIdArt(), item.getIdTal(), item.isSelected()));
                        }

                        WorkshopPresenter presenter_1 = fragment_2.presenter;
                        WorkshopEnrollmentFragment fragment_3 = fragment_2;
                        String yearId_1 = AppHelpers.getYearId(fragment_3.getContext());
                        String personId_1 = AppHelpers.getPersonId(fragment_3.getContext());
                        // Safe from null here because the check above returns when workshop is
                        // null.
                        String enrollmentId = fragment_3.workshop.getIdAluCicLec();
                        String studentId = fragment_3.workshop.getIdAlu();
                        int periodId_1 = fragment_3.configData.getPeriod();
                        String articleGroupId_1 = fragment_3.configData.getArticleGroupId();
                        StringBuilder builder_1 = new StringBuilder();
                        WorkshopDependencies repository_1 = (WorkshopDependencies) ((CallbackHandler) presenter_1.dependencies).target;
                        App app_1 = repository_1.app;
                        String url_1 = UrlBuilder.build(app_1, builder_1, "/MatriculaTaller/MatriculaTaller/SetPasoTaller");
                        String token_1 = new SessionManager(app_1).getSession().getToken();
                        WorkShopSetWorkshopHeader header_1 = new WorkShopSetWorkshopHeader(AppHelpers.getPersonId(app_1),
                                token_1, yearId_1, personId_1, enrollmentId, studentId, periodId_1,
                                articleGroupId_1, AppHelpers.getAppVersion(app_1), AppHelpers.getDeviceId(app_1), selectedArticles);
                        Observable observable_1 = repository_1.workshopClient.setWorkshopStep(url_1, header_1)
                                .flatMap(new ObservableMapper(15)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                        EnrollmentObserver observer_1 = new EnrollmentObserver(presenter_1, 0);
                        observable_1.subscribe(observer_1);
                        presenter_1.thirdDisposable = observer_1;
                        return;
                    }
                    // Unlike the other steps, the payment request is built inside the presenter's
                    // setPaymentStep rather than in this listener.
                    if (step == 4) {
                        WorkshopPresenter presenter_2 = fragment_0.presenter;
                        WorkshopEnrollmentFragment fragment_4 = fragment_0;
                        String yearId_2 = AppHelpers.getYearId(fragment_4.getContext());
                        String personId_2 = AppHelpers.getPersonId(fragment_4.getContext());
                        // Steps 4 and 5 read workshop without the null check that step 3 makes.
                        String enrollmentId_1 = fragment_4.workshop.getIdAluCicLec();
                        presenter_2.setPaymentStep(fragment_4.configData.getPeriod(), yearId_2, personId_2, enrollmentId_1, fragment_4.configData.getArticleGroupId());
                        return;
                    }
                    // Step 5 sends the confirmation step, with a header that carries the same ids
                    // as the payment step.
                    if (step == 5) {
                        WorkshopPresenter presenter_3 = fragment_0.presenter;
                        WorkshopEnrollmentFragment fragment_5 = fragment_0;
                        String yearId_3 = AppHelpers.getYearId(fragment_5.getContext());
                        String personId_3 = AppHelpers.getPersonId(fragment_5.getContext());
                        String enrollmentId_2 = fragment_5.workshop.getIdAluCicLec();
                        int periodId_2 = fragment_5.configData.getPeriod();
                        String articleGroupId_2 = fragment_5.configData.getArticleGroupId();
                        StringBuilder builder_2 = new StringBuilder();
                        WorkshopDependencies repository_2 = (WorkshopDependencies) ((CallbackHandler) presenter_3.dependencies).target;
                        App app_2 = repository_2.app;
                        String url_2 = UrlBuilder.build(app_2, builder_2, "/MatriculaTaller/MatriculaTaller/SetPasoConfirmacion");
                        String token_2 = new SessionManager(app_2).getSession().getToken();
                        WorkShopSetPayHeader header_2 = new WorkShopSetPayHeader(AppHelpers.getPersonId(app_2),
                                token_2, yearId_3, personId_3, enrollmentId_2, periodId_2,
                                articleGroupId_2, AppHelpers.getAppVersion(app_2), AppHelpers.getDeviceId(app_2));
                        Observable observable_2 = repository_2.workshopClient.setConfirmationStep(url_2, header_2)
                                .flatMap(new ObservableMapper(17)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                        EnrollmentObserver observer_2 = new EnrollmentObserver(presenter_3, 2);
                        observable_2.subscribe(observer_2);
                        presenter_3.fifthDisposable = observer_2;
                        return;
                    }
                    // Any other step (0, 2 or beyond 5) sends nothing, so the dialog shown above
                    // is closed here.
                    if (fragment_0.progressDialog.isShowing()) {
                        fragment_0.progressDialog.dismiss();
                    }
                    return;
                }
                return;
            // Backward navigation changes only the fragment's displayed step and sends no request.
            default:
                WorkshopEnrollmentFragment fragment_6 = this.fragment;
                Date currentTime_1 = new Date();
                long timestamp_1 = currentTime_1.getTime();
                // ignore clicks within 2 seconds of the previous one
                if (timestamp_1 - fragment_6.previousUpdate > 2000) {
                    // Uses previousUpdate, not lastUpdate, so forward and back clicks are
                    // debounced separately. For example, a back click 500 ms after a forward click
                    // is still accepted.
                    fragment_6.previousUpdate = timestamp_1;
                    if (!fragment_6.progressDialog.isShowing()) {
                        fragment_6.progressDialog.show();
                    }
                    // Steps 2, 3 and 4 each step back by one, and this method leaves the dialog it
                    // just showed open on those paths.
                    int step_7 = fragment_6.currentStep;
                    if (step_7 == 2) {
                        fragment_6.showStep(1);
                        return;
                    }
                    if (step_7 == 3) {
                        fragment_6.showStep(2);
                        return;
                    } else if (step_7 == 4) {
                        fragment_6.showStep(3);
                        return;
                    } else {
                        // Any other step, including 1 and 5, dismisses the dialog and returns to
                        // step 0.
                        fragment_6.progressDialog.dismiss();
                        fragment_6.showStep(0);
                        return;
                    }
                }
                return;
        }
    }
}
