/*
 * Handles a tap on a publication card's badge: it makes the host activity's window ignore touches,
 * then fades the tapped view and gives the animation an AnimationEndListener carrying the adapter,
 * positions, publication and holder.
 */
package app.publications2;

import android.view.View;
import android.view.WindowManager;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;

import app.animation.AnimationEndListener;

/**Oyente de clic a una publicación.*/

public final class PublicationClickListener implements View.OnClickListener {
    public final int position;
    public final PublicationManagementAcademic publication;
    public final PublicationViewHolder holder;
    /**
     * Holds the role code computed by PublicationAdapter (0 for role 3, 1 for roles 4 and 5), not
     * a list index.
     */
    public final int publicationPosition;

    public final PublicationAdapter adapter;

    public PublicationClickListener(final PublicationAdapter adapter, final int position,
                             final PublicationManagementAcademic publication, final PublicationViewHolder holder,
                             final int publicationPosition) {

        this.adapter = adapter;
        this.position = position;
        this.publication = publication;
        this.holder = holder;
        this.publicationPosition = publicationPosition;
    }

    /**Bloquea los toques de la ventana y anima la vista pulsada.*/
    @Override
    public final void onClick(View v) {

        // FLAG_NOT_TOUCHABLE blocks further taps while the fade runs; this method does not clear
        // it.
        adapter.fragment.getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );

        v.setAlpha(1.0f);
        v.animate()
                .alpha(0.60f)
                .setDuration(30)
                .setListener(new AnimationEndListener(adapter, position, publication, holder, publicationPosition));

    }
}
