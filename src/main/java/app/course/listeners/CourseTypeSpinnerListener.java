/*
 * Reconfigures the new-publication form each time the publication type spinner changes. The chosen
 * label is stored in activity.pendingText, which CourseNewClickListener reads to pick the publish
 * branch. Shared parts are shown first, then the label decides which cards appear: Tarea shows
 * both date cards, media, students and the hidden layout, Materiales shows only the start date,
 * and Agenda shows the students card. Any other label hides the form again.
 */
package app.course.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.profile.teacher.course.CourseNewActivity;

public final class CourseTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CourseNewActivity activity;
    public final CardView typeCard;
    public final String[] types;

    public CourseTypeSpinnerListener(CourseNewActivity activity, String[] types, CardView typeCard) {
        this.activity = activity;
        this.types = types;
        this.typeCard = typeCard;
    }


    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setGravity(Gravity.CENTER);
        String[] types = this.types;
        // types must follow the adapter's positions; a position past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        this.activity.pendingText = types[position];
        // addFileCard is made non-clickable for every label; the branches below change only its
        // visibility.
        this.activity.addFileCard.setClickable(false);
        this.activity.attachCard.setVisibility(View.VISIBLE);
        this.activity.audienceGroup.setVisibility(View.VISIBLE);
        this.activity.descriptionView.setVisibility(View.VISIBLE);
        this.typeCard.setVisibility(View.VISIBLE);

        String s = types[position];

         // Views shown above are hidden again by the default branch for any label other than the
         // three handled ones. typeCard stays visible even then.
         switch (s) {
            case "Materiales":
                
                activity.optionsCard.setVisibility(View.VISIBLE);
                activity.presentationDateCard.setVisibility(View.GONE);
                activity.startDateCard.setVisibility(View.VISIBLE);
                activity.addFileCard.setVisibility(View.VISIBLE);
                activity.mediaCard.setVisibility(View.GONE);
                activity.studentsCard.setVisibility(View.GONE);
                activity.hiddenLayout.setVisibility(View.GONE);
                break;
            case "Tarea":
                
                activity.optionsCard.setVisibility(View.VISIBLE);
                activity.presentationDateCard.setVisibility(View.VISIBLE);
                activity.startDateCard.setVisibility(View.VISIBLE);
                // labelView reads "Inicio" only after Tarea; the other branches leave its text as
                // it was.
                activity.labelView.setText("Inicio");
                activity.addFileCard.setVisibility(View.VISIBLE);
                activity.mediaCard.setVisibility(View.VISIBLE);
                activity.studentsCard.setVisibility(View.VISIBLE);
                activity.hiddenLayout.setVisibility(View.VISIBLE);
                break;
            case "Agenda":
                
                // Agenda leaves presentationDateCard and startDateCard as the previous selection
                // set them.
                activity.optionsCard.setVisibility(View.GONE);
                activity.addFileCard.setVisibility(View.VISIBLE);
                activity.mediaCard.setVisibility(View.GONE);
                activity.studentsCard.setVisibility(View.VISIBLE);
                activity.hiddenLayout.setVisibility(View.GONE);
                break;
            default:
                activity.attachCard.setVisibility(View.GONE);
                activity.optionsCard.setVisibility(View.GONE);
                activity.mediaCard.setVisibility(View.GONE);
                activity.audienceGroup.setVisibility(View.GONE);
                activity.addFileCard.setVisibility(View.GONE);
                activity.descriptionView.setVisibility(View.GONE);
                activity.studentsCard.setVisibility(View.GONE);
                activity.hiddenLayout.setVisibility(View.GONE);

        }
    }


    @Override
    public final void onNothingSelected(AdapterView parent) {
        return;
    }


}
