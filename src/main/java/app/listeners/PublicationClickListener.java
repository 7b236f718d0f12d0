package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.adapters.MultiViewAdapter;
import app.publications2.PublicationViewHolder;
import app.util3.AppHelpers;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;

/**
 * Tap on a publication row of the shared list adapter (kind 2, context the host activity; a child's list): opens
 * the publication's detail screen for that child, as the publications list does.
 */
public final class PublicationClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int position;
    public final PublicationManagementAcademic publication;
    public final PublicationViewHolder holder;

    public PublicationClickListener(MultiViewAdapter adapter, int position, PublicationManagementAcademic publication,
            PublicationViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.publication = publication;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = (FragmentActivity) adapter.getContext();
        String typeName = ManagementAcademic.getTypeName(publication.getTipGes());
        Intent intent = new Intent(activity, PublicationDetails.class);
        intent.putExtra("title", typeName);
        intent.putExtra("idGesAca", publication.getIdGesAca());
        intent.putExtra("typeGesAca", publication.getTipGes());
        intent.putExtra("typeGesAcaTXT", typeName);
        intent.putExtra("seen", publication.isLei());
        intent.putExtra("position", position);
        intent.putExtra("isTeacher", "_PROFESOR".equals(AppHelpers.getRol(activity)));
        intent.putExtra("isVisibleRespondTask", true);
        // Kind 2 lists one child's publications (adapterType, db, extra: the child's id, school-year id, name): the
        // details are that child's (an authorization is answered and read for the child).
        intent.putExtra("idChild", (String) adapter.getAdapterType());
        intent.putExtra("idAluCicLec", (String) adapter.getDb());
        intent.putExtra("nameChild", (String) adapter.getExtra());
        activity.startActivity(intent);
    }
}
