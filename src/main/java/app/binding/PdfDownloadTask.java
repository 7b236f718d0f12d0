/*
 * Second step of the form download: given the WorkshopFormSummary picked on the screen, it asks
 * the server to generate the PDF. The reply goes to a WorkshopObserver in download mode, which
 * turns the returned name into a file URL. The request runs on the computation scheduler and its
 * result arrives on the main thread.
 */
package app.binding;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;

import app.api.WorkshopApi;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.dispatch3.ConDesPresenter;
import app.network.callbacks.RxResultMapper;
import callbacks.ResultCallback;
import schedulers.SchedulerProvider;
import app.schedulers.Schedulers;
import pe.telbevio.modules.http.header.WorkShopGenFicHeader;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;
import pe.telbevio.modules.matricula.talleres.WorkshopDetails;

/**
 * Click on a workshop form row: source is the WorkshopDetails screen, payload the student id
 * String, attempt the active period. Asks the server to generate the form's PDF, then downloads it.
 */
public final class PdfDownloadTask implements ResultCallback {

    public final Object source, payload;
    public final int attempt;

    public PdfDownloadTask(int attempt, Object source, Object payload) {
        this.source = source;
        this.payload = payload;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(Object webEndpointResponse) {
        WorkshopFormSummary workshopFormSummary = (WorkshopFormSummary) webEndpointResponse;
        WorkshopDetails workshopDetails = (WorkshopDetails) this.source;
        // The check comes first so that a dialog that is already visible is not shown a second
        // time.
        if (!workshopDetails.progressDialog.isShowing()) {
            workshopDetails.progressDialog.show();
        }
        ConDesPresenter presenter = workshopDetails.presenter;
        String tipForCar = workshopFormSummary.getTipForCar();
        String idForCar = workshopFormSummary.getIdForCar();
        StringBuilder file = new StringBuilder();
        // The title is trimmed before ".pdf" is appended, so " Form A " becomes "Form A.pdf".
        file.append(workshopFormSummary.getTit().trim());
        file.append(".pdf");

        String fileName = file.toString();
        UserPreferences preferences = new UserPreferences((Context) presenter.context);

        StringBuilder sb = new StringBuilder();
        sb.append(preferences.getSchoolUrl2());
        sb.append("/Herramienta/FichaMatricula/GenFicMatFamTal");

        WorkshopApi interfaceMatriculamTalleres = new ApiClient((Context) presenter.context, 300L).retrofit.create(WorkshopApi.class);

        // The payload must be a String, or the cast throws ClassCastException; the reply passes
        // through RxResultMapper kind 0 before reaching the observer.
        Observable observable = interfaceMatriculamTalleres.fetchWorkshopAttendance(sb.toString(), new WorkShopGenFicHeader(preferences.getPeopleId(), preferences.getToken(), preferences.getSchoolYear(), (String) this.payload, this.attempt, tipForCar, idForCar, preferences.getSchoolUrl2())).flatMap((io.reactivex.rxjava3.functions.Function) new RxResultMapper(0)).subscribeOn(Schedulers.computation).observeOn(SchedulerProvider.mainThread());


        WorkshopObserver observer = new WorkshopObserver(presenter, fileName, 1);
        observable.subscribe(observer);
        // Stored on the presenter so the subscription can be reached and disposed from there; a
        // later call replaces the earlier reference.
        presenter.disposable = observer;
    }
}
