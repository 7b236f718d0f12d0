/*
 * Handles the competences screen's results. Kind 0 takes a tapped GradeRange in onSuccess and
 * opens the activity's edit dialog; any other kind throws there. save does not check kind: it
 * posts a competence and then reloads the project's list. It gets the app object and request
 * helper through the activity's presenter dispatcher owner, builds the URL and header from
 * UserPreferences, sends the request on the io scheduler and handles the reply on the main thread.
 */
package app.swipe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core3.UserPreferences;
import app.dispatch3.MultiTypeDispatcher;
import app.grades.GradeRange;
import callbacks.ResultCallback;
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity;
import pe.telbevio.modules.http.header.CompetenceEditHeader;
import urls.UrlBuilder;

/**
 * The CAS project competences screen's callbacks. Kind 0: a tapped competence opens its edit form.
 * Kind 1: the form's competence is saved and the list reloads.
 */
public final class CompetenceCallback implements ResultCallback {

    public final AdminCompetenceActivity activity;
    public final int kind;

    public CompetenceCallback(AdminCompetenceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0:
                activity.showEditDialog((GradeRange) result);
                break;
            default:
                throw new IllegalStateException("CompetenceCallback kind " + kind + " does not handle onSuccess");
        }
    }

    /**
     * Kind 1: registers the competence text in the project (a new one when existing is null, else
     * that competence with its grade range): POST {school}/Nota/ProyectoCAS/RegistrarCompetenciasxProyecto.
     */
    public void save(GradeRange existing, String projectId, String competence) {
        // Both casts assume the presenter's dispatcher is a MultiTypeDispatcher whose owner is a
        // DependencyHolder; any other setup fails here with ClassCastException.
        DependencyHolder dependencies = (DependencyHolder) ((MultiTypeDispatcher) activity.presenter.dispatcher).owner;
        UserPreferences preferences = new UserPreferences(dependencies.app);
        String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/Nota/ProyectoCAS/RegistrarCompetenciasxProyecto");
        // When existing is null, the header sends 0 and 0 as the grade range and "0" as the
        // competence id. Otherwise it sends that row's range and id together with the new text.
        CompetenceEditHeader header = new CompetenceEditHeader(
                existing != null ? existing.getNotMin() : 0,
                existing != null ? existing.getNotMax() : 0,
                preferences.getIdPerEnc(), preferences.getToken(), projectId,
                existing != null ? existing.getIdProjectComp() : "0", competence);
        // Observing on the main thread lets both callbacks touch the activity's list and views.
        dependencies.helper.rejectReport(url, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Boolean.TRUE.equals treats a null approve flag as a rejection.
                    if (Boolean.TRUE.equals(response.getApprove())) {
                        // The old rows are cleared and the list is redrawn before the presenter
                        // loads projectId again.
                        activity.competences.clear();
                        activity.adapter.notifyDataSetChanged();
                        activity.presenter.load(projectId);
                    } else {
                        // Both a rejection and a failed request end in onLoadError; a failure with
                        // no message passes the text "null".
                        activity.onLoadError(response.getMessage());
                    }
                }, error -> activity.onLoadError(String.valueOf(error.getMessage())));
    }
}
