/*
 * Callbacks for the workshop enrollment fragment, where mode chooses how a result is used. Modes 0
 * and 1 store a chosen format summary under the "_data_format" tag and open the
 * WorkshopFormatDetails screen, and mode 3 records whether the terms were accepted. Every other
 * mode asks the server to generate a form PDF. As an ActivityResultCallback it receives the
 * outcome of a permission request and downloads only when every permission was granted.
 */
package app.binding;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import app.auth.ObservableMapper;
import app.core3.CallbackHandler;
import app.dispatch6.TaggedDispatcher;
import callbacks.ResultCallback;
import schedulers.SchedulerProvider;
import app.schedulers.Schedulers;
import app.util3.AppHelpers;
import pe.telbevio.modules.http.header.WorkShopGenFicHeader;
import pe.telbevio.modules.http.request.workshop.WorkshopFormDetail;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;
import pe.telbevio.modules.matricula.talleres.WorkshopFormatDetails;
import pe.telbevio.modules.root.App;

public final class WorkshopActionCallback implements ResultCallback, ActivityResultCallback {

    /**
     * 0 and 1 open the format screen, 3 sets termsAccepted, and any other value, including 2,
     * generates the PDF.
     */
    public final int mode;
    public final WorkshopEnrollmentFragment view;

    public WorkshopActionCallback(WorkshopEnrollmentFragment view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                WorkshopFormSummary workshopFormSummary = (WorkshopFormSummary) obj;

                WorkshopEnrollmentFragment fragment = view;
                fragment.getClass();

                // Stored before startActivity, so the summary is already under "_data_format" when
                // the new screen starts.
                TaggedDispatcher.store(workshopFormSummary, "_data_format");
                fragment.startActivity(new Intent(fragment.activity, WorkshopFormatDetails.class));
                // Applies the slide-in from the right and slide-out to the left right after the
                // activity starts.
                fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;

            case 1:
                WorkshopFormSummary workshopFormSummary1 = (WorkshopFormSummary) obj;

                WorkshopEnrollmentFragment fragment1 = view;
                fragment1.getClass();

                TaggedDispatcher.store(workshopFormSummary1, "_data_format");
                fragment1.startActivity(new Intent(fragment1.activity, WorkshopFormatDetails.class));
                fragment1.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
            case 3:
                Boolean bool = (Boolean) obj;

                WorkshopEnrollmentFragment fragment2 = view;
                fragment2.getClass();

                fragment2.termsAccepted = bool;
                break;

            default:
                WorkshopFormDetail workshopForma = (WorkshopFormDetail) obj;

                WorkshopEnrollmentFragment fragment3 = view;
                // Without a selected workshop the request is skipped entirely, and not even the
                // progress dialog appears.
                if (fragment3.workshop != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(workshopForma.getTitle());
                    sb.append(".pdf");
                    // The title is used untrimmed, so " Form " becomes " Form .pdf".
                    fragment3.fileName = sb.toString();

                    if (!fragment3.progressDialog.isShowing()) {
                        fragment3.progressDialog.show();
                    }

                    WorkshopPresenter workshopPresenter = fragment3.presenter;
                    String idSchoolYear = AppHelpers.getIdSchoolYear(fragment3.getContext());
                    String nameFileFromStringStudyConstant = fragment3.workshop.getIdAluCicLec();
                    String nameFileFromStringStudyConstant2 = workshopForma.getTipForCar();
                    String nameFileFromStringStudyConstant3 = workshopForma.getIdForCar();
                    // Sends the period read from the fragment's configData, which is 0 when no
                    // period key is present.
                    int activePeriod = fragment3.configData.getActivePeriod();

                    // presenter.dependencies must be a CallbackHandler whose target is a
                    // WorkshopDependencies, or these casts throw ClassCastException.
                    CallbackHandler handler = (CallbackHandler) workshopPresenter.dependencies;

                    WorkshopDependencies dependencies = (WorkshopDependencies) handler.target;

                    App app = dependencies.app;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(AppHelpers.getUrlSchool2(app));
                    sb2.append("/Herramienta/FichaMatricula/GenFicMatFamTal");

                    // The request runs on the computation scheduler. Its reply passes through
                    // ObservableMapper kind 18, and EnrollmentObserver kind 3 receives it on the
                    // main thread.
                    dependencies.workshopClient.fetchWorkshopAttendance(sb2.toString(), new WorkShopGenFicHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), idSchoolYear, nameFileFromStringStudyConstant, activePeriod, nameFileFromStringStudyConstant2, nameFileFromStringStudyConstant3, AppHelpers.getUrlSchool2(app))).flatMap(new ObservableMapper(18)).subscribeOn(Schedulers.computation).observeOn(SchedulerProvider.mainThread()).subscribe(new EnrollmentObserver(workshopPresenter, 3));
                    break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map) obj;
        WorkshopEnrollmentFragment fragment = view;
        fragment.getClass();

        // Every value must be a Boolean. The first false one shows the snackbar and stops, so a
        // single denied permission blocks the download.
        for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
            if (!((Boolean) entry.getValue()).booleanValue()) {
                fragment.showWhiteSnackbar(((RelativeLayout) fragment.binding.contentView), "Tiene que dar permiso para poder guardar sus descargas.");
                return;
            }
        }

        // Reached only when every entry is true, which includes an empty map.
        fragment.downloadFile();
    }
}
