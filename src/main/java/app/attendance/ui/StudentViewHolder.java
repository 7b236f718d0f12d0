/*
 * Holds the views of one student row: text fields, an observation input, a conduct spinner, a
 * photo and an add button. The constructor only passes the row view to the base holder, so every
 * field stays null until other code sets it.
 */
package app.attendance.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import recycler.BaseViewHolder;

public final class StudentViewHolder extends BaseViewHolder {

    public CardView cardContainer;
    public TextView nameText;
    public TextView codeText;
    public EditText observationInput;
    public AppCompatSpinner conductSpinner;
    public CircleImageView photo;
    public FloatingActionButton addButton;

    public StudentViewHolder(View itemView) {
        super(itemView);
    }
}
