/*
 * Holds the views of one attendance row. The constructor only passes itemView to BaseViewHolder,
 * so every public view field stays null until the code that creates the holder assigns it.
 */
package app.ui.assistance;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

public final class AssistanceViewHolder extends BaseViewHolder{
    public CardView cardMain;
    public CardView cardStatusBackground;
    public CardView cardJustifyContent;
    public TextView textJustify;
    public CardView cardJustifySpinner;
    public TextView textName;
    public AppCompatSpinner spinnerAttendance;
    public AppCompatSpinner spinnerType;
    public CardView cardFrame;

    public AssistanceViewHolder(View itemView){
        super(itemView);
    }
}
