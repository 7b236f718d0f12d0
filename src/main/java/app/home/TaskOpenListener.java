/*
 * Opens the task details screen for one PublicationManagementAcademic item, using the HostActivity
 * held by the adapter that created the listener. kind chooses between two intents that share the
 * same extras, and only the non-zero branch adds the flag for responding. Both branches start the
 * screen for a result with request code 101 and a slide-up/fade transition.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.course.listeners.CourseAndPublicationAdapter;
import app.ui.compat.HostActivity;

import pe.telbevio.R;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.managementAcademic.PublicationManagementAcademic;

public final class TaskOpenListener implements View.OnClickListener {

    public final PublicationManagementAcademic academicItem;
    public final CourseAndPublicationAdapter host;
    public final int kind;

    public TaskOpenListener(CourseAndPublicationAdapter host, PublicationManagementAcademic academicItem, int kind) {
        this.kind = kind;
        this.host = host;
        this.academicItem = academicItem;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 leaves out isVisibleRespondTask. Any other value takes the default branch and
        // sets it to true.
        switch (kind) {
            case 0:
                CourseAndPublicationAdapter adapter = host;

                HostActivity activity = adapter.context;
                Intent intent = new Intent(activity, PublicationDetails.class);
                intent.putExtra("title", "Tarea");

                PublicationManagementAcademic item = academicItem;
                intent.putExtra("idGesAca", item.getIdGesAca());
                intent.putExtra("typeGesAca", "_TAREA");
                intent.putExtra("idGesAcaAsi", item.getIdGesAcaAsi());
                intent.putExtra("idCurAsi", item.getIdCurAsi());
                // In both branches yearAcademic is sent empty and type as "0", and typeGesAca is
                // fixed to "_TAREA" whatever the item holds.
                intent.putExtra("yearAcademic", "");
                intent.putExtra("type", "0");

                // The result comes back to the activity's onActivityResult under code 101, not to
                // the adapter.
                activity.startActivityForResult(intent, 101);
                // Must follow startActivityForResult directly; called before it, the transition
                // would not apply to this launch.
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
                break;

            default:
                // same details screen, with the option to respond to the task
                adapter = host;
                activity = adapter.context;

                intent = new Intent(activity, PublicationDetails.class);
                intent.putExtra("title", "Tarea");

                item = academicItem;
                intent.putExtra("idGesAca", item.getIdGesAca());
                intent.putExtra("idGesAcaAsi", item.getIdGesAcaAsi());
                intent.putExtra("idCurAsi", item.getIdCurAsi());
                intent.putExtra("typeGesAca", "_TAREA");
                intent.putExtra("isVisibleRespondTask", true);
                intent.putExtra("yearAcademic", "");
                intent.putExtra("type", "0");

                activity.startActivityForResult(intent, 101);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out);
                break;
        }
    }
}
