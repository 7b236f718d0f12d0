/*
 * Runs when a tapped publication card's fade finishes and turns the tap into navigation to that
 * publication's details. It resets the card's badge, then builds the details intent from the
 * publication, the row position and the list type. The intent is started for result 101 through
 * the adapter's fragment. The window's touches are given back only after the screen has been
 * started; a detached fragment ends the work right after the badge reset.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.publications2.PublicationAdapter;
import app.publications2.PublicationViewHolder;
import app.publications2.PublicationsFragment;
import app.util3.AppHelpers;

import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;

/**
 * Ends the fade of a tapped publication card: restores the card, opens the publication's details for a
 * result (request 101, which the list reads to mark the row as seen) and gives the window its touches back.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final PublicationAdapter adapter;
    public final int position;
    public final PublicationManagementAcademic publication;
    public final PublicationViewHolder holder;
    /** 0: the user's own publications list; 1: a child's publications (roles 4 and 5 of the adapter). */
    public final int publicationPosition;

    public AnimationEndListener(PublicationAdapter adapter, int position, PublicationManagementAcademic publication,
                                PublicationViewHolder holder, int publicationPosition) {
        this.adapter = adapter;
        this.position = position;
        this.publication = publication;
        this.holder = holder;
        this.publicationPosition = publicationPosition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the listener keeps it from running again when the same badge view is animated
        // later.
        holder.cardBadge.animate().setListener(null);
        holder.cardBadge.setAlpha(1.0f);
        Fragment fragment = adapter.fragment;
        FragmentActivity activity = fragment.getActivity();
        // A fragment no longer attached to an activity has nowhere to start the details from, so
        // the tap ends here.
        if (activity == null) {
            return;
        }
        String typeName = ManagementAcademic.getTypeName(publication.getTipGes());
        Intent intent = new Intent(activity, PublicationDetails.class);
        intent.putExtra("title", typeName);
        intent.putExtra("idGesAca", publication.getIdGesAca());
        intent.putExtra("typeGesAca", publication.getTipGes());
        intent.putExtra("typeGesAcaTXT", typeName);
        intent.putExtra("seen", publication.isLei());
        intent.putExtra("position", position);
        intent.putExtra("type", publicationPosition);
        // isTeacher is true only when the stored role is exactly "_PROFESOR".
        intent.putExtra("isTeacher", "_PROFESOR".equals(AppHelpers.getRol(activity)));
        intent.putExtra("isVisibleRespondTask", true);
        // Only a publications list showing a child's items passes that child's id. Other
        // fragments, or a null childId, leave the extra out.
        if (fragment instanceof PublicationsFragment && ((PublicationsFragment) fragment).childId != null) {
            intent.putExtra("idChild", ((PublicationsFragment) fragment).childId);
        }
        fragment.startActivityForResult(intent, 101);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
