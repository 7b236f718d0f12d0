/*
 * Holds the views of one vaccine row as public, mutable fields for callers to fill: the plate
 * card, the appointments image and the child name, dose, first name, type and vaccine date texts.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a child's vaccine row. */
public class ItemVaccineBinding {
    public CardView cvPlate;
    public TextView tvChildName;
    public TextView tvDose;
    public ImageView ivMedicalAppointments;
    public View llVaccine;
    public TextView tvFirstName;
    public TextView tvType;
    public TextView tvVaccineDate;

    /**
     * llVaccine arrives as a TextView but is kept under the wider View type, so code reading the
     * field sees only View methods unless it casts.
     */
    public ItemVaccineBinding(CardView cvPlate, TextView tvChildName, TextView tvDose, ImageView ivMedicalAppointments, TextView llVaccine, TextView tvFirstName, TextView tvType, TextView tvVaccineDate) {
        this.cvPlate = cvPlate;
        this.tvChildName = tvChildName;
        this.tvDose = tvDose;
        this.ivMedicalAppointments = ivMedicalAppointments;
        this.llVaccine = llVaccine;
        this.tvFirstName = tvFirstName;
        this.tvType = tvType;
        this.tvVaccineDate = tvVaccineDate;
    }
}
