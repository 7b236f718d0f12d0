package app.binding;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;

import app.api.WorkshopApi;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.dispatch3.ConDesPresenter;
import app.jobs.JobContext;
import app.network.callbacks.RxResultMapper;
import callbacks.ResultCallback;
import app.runner.JobRunner;
import schedulers.SchedulerProvider;
import app.schedulers.Schedulers;
import app.tasks.Task;
import pe.telbevio.modules.http.header.WorkShopGenFicHeader;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;
import pe.telbevio.modules.matricula.talleres.WorkshopDetails;

/**
 * source and payload depend on which role is used. As a Task, source is a JobRunner and payload a
 * JobContext. As a ResultCallback, source is WorkshopDetails and payload the student id String.
 * The other method fails on its casts.
 */
public final class PdfDownloadTask implements ResultCallback, Task {

    public final Object source, payload;
    public final int attempt;

    public PdfDownloadTask(int attempt, Object source, Object payload) {
        this.source = source;
        this.payload = payload;
        this.attempt = attempt;
    }

    // Reschedules the job with the next attempt number.
    @Override
    public Object execute() {
        ((JobRunner) this.source).scheduler.schedule((JobContext) this.payload, this.attempt + 1, false);
        return null;
    }

    @Override
    public void onSuccess(Object webEndpointResponse) {
        WorkshopFormSummary workshopFormSummary = (WorkshopFormSummary) webEndpointResponse;
        WorkshopDetails workshopDetails = (WorkshopDetails) this.source;
        // Shown here, dismissed by WorkshopObserver.onNext once the archive name arrives.
        if (!workshopDetails.progressDialog.isShowing()) {
            workshopDetails.progressDialog.show();
        }
        ConDesPresenter presenter = workshopDetails.presenter;
        String str2 = workshopFormSummary.getTipForCar();
        String str3 = workshopFormSummary.getIdForCar();
        StringBuilder file = new StringBuilder();
        // The title is trimmed and ".pdf" appended, so " Ficha " becomes "Ficha.pdf".
        file.append(workshopFormSummary.getTit().trim());
        file.append(".pdf");

        String fileName = file.toString();
        UserPreferences preferences = new UserPreferences((Context) presenter.context);

        StringBuilder sb = new StringBuilder();
        sb.append(preferences.getSchoolUrl2());
        sb.append("/Herramienta/FichaMatricula/GenFicMatFamTal");

        WorkshopApi interfaceMatriculamTalleres = (WorkshopApi) ApiClient.getInstance((Context) presenter.context, 300L).retrofit.b(WorkshopApi.class);

        // attempt fills the header slot where WorkshopActionCallback puts the active period.
        Observable observable = interfaceMatriculamTalleres.fetchWorkshopAttendance(sb.toString(), new WorkShopGenFicHeader(preferences.getPeopleId(), preferences.getToken(), preferences.getSchoolYear(), (String) this.payload, this.attempt, str2, str3, preferences.getSchoolUrl2())).flatMap(new RxResultMapper(0)).subscribeOn(Schedulers.computation).observeOn(SchedulerProvider.mainThread());


        // Tag 1 makes WorkshopObserver skip its own request and read the emitted value as the
        // archive name.
        WorkshopObserver observer = new WorkshopObserver(presenter, fileName, 1);
        observable.subscribe(observer);
        presenter.disposable = observer;
    }
}
