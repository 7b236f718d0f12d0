/*
 * Runs one of four jobs on the publication details activity, chosen by the action code given at
 * construction. Action 0 stores device info in childRequest. Action 1 selects, in the responsible
 * spinner, the entry whose id matches pendingPath. Action 2 builds the user session from saved
 * preferences and starts loading the publication through the presenter. Any other code dismisses
 * the activity's dialog.
 */
package app.response;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;


import java.util.Objects;

import app.helper.AppHelper;
import app.ui3.MainScreenBinding;
import pe.telbevio.modules.http.request.extra.ResponsibleItem;
import pe.telbevio.modules.publication.details.PublicationDetails;
import session.UserSession;

public final class PublicationDetailsTask implements Runnable {
    public final int action;
    public final PublicationDetails details;

    public PublicationDetailsTask(PublicationDetails publicationDetailsActivity, int i) {
        this.action = i;
        this.details = publicationDetailsActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The AppHelper is built from the root layout's context, so binding must already
                // be inflated when this runs.
                this.details.childRequest = new AppHelper(this.details.binding.rootLayout.getContext()).getDeviceInfo();
                return;
            case 1:
                // The spinner is touched only when the publication reports childId through
                // isIdResCon. Otherwise the job just logs that no match exists.
                if (this.details.publication.isIdResCon(this.details.childId)) {
                    Log.d("responsibles", "Exist->" + this.details.pendingPath);
                    // Select the responsible whose id matches in the spinner
                    for (int i = 0; i < this.details.attachments.size(); i += 1) {
                        // Items with a null id are skipped. The first item whose id equals
                        // pendingPath is selected with animation, and the loop stops there.
                        if (((ResponsibleItem) this.details.attachments.get(i)).getIdPerEnc() != null) {
                            String idPerEnc2 = ((ResponsibleItem) this.details.attachments.get(i)).getIdPerEnc();
                            Objects.requireNonNull(idPerEnc2);
                            if (idPerEnc2.equals(this.details.pendingPath)) {
                                Log.d("responsibles", "Exist->" + this.details.pendingPath);
                                // Spinner positions follow the attachments list indexes one to
                                // one, so index i in the list is position i in the spinner.
                                this.details.contentBinding.commentBinding.responsibleSpinner.setSelection(i, true);
                                return;
                            }
                        }
                    }
                    return;
                }
                Log.d("responsibles", "No Exist->" + this.details.pendingPath);
                return;
            case 2:
                int position = PublicationDetails.positionList;
                UserSession session = new UserSession();
                // The session's idPeople comes from the "pref_user" preferences and is an empty
                // string if that key was never saved.
                SharedPreferences prefs = this.details.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                prefs.getString("token", "");
                prefs.getBoolean("isTutor", false);
                prefs.getString("rol", "");
                prefs.getString("urlSchool2", "");
                prefs.getString("urlFotPer", "");
                prefs.getString("lastName", "");
                prefs.getString("name", "");
                prefs.getString("pass", "");
                prefs.getString("urlSchool", "");
                prefs.getString("urlSchool2", "");
                prefs.getString("urlSchool3", "");
                session.idPeople = prefs.getString("idPeople", "");
                prefs.getString("description", "");
                prefs.getString("idSchoolYear", "");
                prefs.getInt("idSY", 0);
                prefs.getString("user", "");
                prefs.getString("codePeople", "");
                prefs.getString("codeSystem", "");
                prefs.getString("schoolTag", "");
                prefs.getString("sex", "");
                prefs.getBoolean("useMeet", false);
                prefs.getBoolean("_ACADEMICO_OCULTAR_SECCION_FAMILIA", false);
                this.details.fileHelper = session;
                // The activity is set as the presenter's view before loadPublication, so the load
                // has a view to report its results to.
                this.details.presenter.view = this.details;
                // The load is keyed by the activity's typeGesAca, idGesAca, childId and isTeacher,
                // which must be set before this job runs.
                this.details.presenter.loadPublication(this.details.typeGesAca, this.details.idGesAca, this.details.childId, this.details.isTeacher);
                return;
            default:
                int listPosition = PublicationDetails.positionList;
                this.details.dismissDialog();
                return;
        }
    }
}
