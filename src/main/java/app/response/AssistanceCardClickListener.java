/*
 * Handles a click on the publication details screen in one of two ways, fixed when the listener is
 * built. Action 0 shares the publication as plain text. Any other action opens the student grading
 * list for that publication. Both read the activity and publication at click time, so text typed
 * into extraText after construction is still shared.
 */
package app.response;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.profile.teacher.course.details.QualifyTaskListStudents;
import pe.telbevio.tools.constructors.publications.PublicationsDetails;

public final class AssistanceCardClickListener implements View.OnClickListener {
    public final int action;
    public final PublicationDetails details;
    public final PublicationsDetails publication;

    public AssistanceCardClickListener(PublicationDetails publicationDetailsActivity, PublicationsDetails publicationsDetails, int i) {
        this.action = i;
        this.details = publicationDetailsActivity;
        this.publication = publicationsDetails;
    }

    @Override
    public final void onClick(View view) {
        PublicationsDetails publicationsDetails;
        PublicationDetails publicationDetailsActivity;
        switch (this.action) {
            case 0:
                publicationsDetails = this.publication;
                publicationDetailsActivity = this.details;
                int position = PublicationDetails.positionList;
                // The shared text joins the title, the description and the extra text with blank
                // lines. For title "Quiz", description "Read ch. 2" and extra "Due Friday", it
                // becomes "Quiz\n\nRead ch. 2\n\nDue Friday".
                AppHelper.shareText(publicationDetailsActivity, publicationsDetails.getTit() + "\n\n" + publicationsDetails.getDes() + "\n\n" + publicationDetailsActivity.contentBinding.extraText.getText().toString());
                return;
            default:
                publicationsDetails = this.publication;
                publicationDetailsActivity = this.details;
                int listPosition = PublicationDetails.positionList;
                // The grading screen gets the title and dates from the publication, and the course
                // and idGesAca from the activity, under these extra keys.
                Intent intent = new Intent(publicationDetailsActivity, QualifyTaskListStudents.class);
                intent.putExtra("titleTask", publicationsDetails.getTit());
                intent.putExtra("course", publicationDetailsActivity.course);
                intent.putExtra("dateStart", publicationsDetails.getFecIni());
                intent.putExtra("dateEnd", publicationsDetails.getFecFin());
                intent.putExtra("idGesAca", publicationDetailsActivity.idGesAca);
                publicationDetailsActivity.startActivity(intent);
                publicationDetailsActivity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                return;
        }
    }
}
