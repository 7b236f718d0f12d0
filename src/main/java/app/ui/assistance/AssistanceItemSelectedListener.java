/*
 * Reacts to a selection in a row's attendance-type spinner. It sizes the row's cards to fit the
 * chosen label, shows or hides the justification widgets, recolors the row by whether its item is
 * saved, and writes the chosen type id into the item. The type comes from data.typesMotive by the
 * selected index and the item from data.items by the fixed position, so both lists must still
 * match the rows when a selection fires.
 */
package app.ui.assistance;

import app.adapters.RegisterAssistanceAdapter;
import app.dispatch.SpinnerSelectListener;
import app.messages.RequestStatus;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher;
import pe.telbevio.tools.constructors.assistance.TypeAssistance;

import java.util.ArrayList;

public final class AssistanceItemSelectedListener implements AdapterView.OnItemSelectedListener{
    /**
     * Adapter position captured at construction; if rows move without a rebind, this index points
     * at a different item.
     */
    public final int position;
    public final RegisterAssistanceAdapter data;
    public final AssistanceViewHolder holder;

    public AssistanceItemSelectedListener(RegisterAssistanceAdapter data, AssistanceViewHolder holder, int position){
        this.data = data;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int item, long l){
        // Assumes the spinner's first child is a laid-out TextView showing the selected label;
        // with no child, getChildAt(0) returns null.
        String text = ((TextView)adapterView.getChildAt(0)).getText().toString();
        Rect bounds = new Rect();
        android.graphics.Paint textPaint = ((TextView)adapterView.getChildAt(0)).getPaint();
        textPaint.getTextBounds(text,0,text.length(),bounds);
        bounds.height();
        int width = bounds.width();
        // Adds 128 px to the measured label width, so a label 200 px wide gives cards 328 px wide.
        // Both cards use -2 (WRAP_CONTENT) for height and 0, the parent id, as their anchor.
        width += 128;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, -2);
        layoutParams.topToTop = 0;
        layoutParams.endToEnd = 0;
        holder.cardMain.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParamsJustify = new ConstraintLayout.LayoutParams(width, -2);
        // Puts the justify spinner card 4 px below cardMain, with the same width and end anchor so
        // the two line up.
        layoutParamsJustify.topToBottom = holder.cardMain.getId();
        layoutParamsJustify.endToEnd = 0;
        layoutParamsJustify.topMargin = 4;
        holder.cardJustifySpinner.setLayoutParams(layoutParamsJustify);

        if(TypeAssistance.isVisibleSpinner(((TypeAssistance)((ArrayList)data.typesMotive).get(item)).getTipAsi())){
            holder.cardJustifySpinner.setVisibility(View.VISIBLE);
        }else{
            holder.cardJustifySpinner.setVisibility(View.GONE);
        }

        // A saved item takes its color from the type it was saved with, not from the current
        // selection; unsaved items use a fixed grey with dark text.
        if(((AssistanceStudentTeacher)data.items.get(position)).isSaved()){
            holder.cardMain.setCardBackgroundColor( TypeAssistance.getBackColor(((AssistanceStudentTeacher)data.items.get(position)).getIdTipAsiSaved()));
            holder.cardStatusBackground.setCardBackgroundColor(((AppCompatActivity)data.host).getResources().getColor(android.R.color.transparent));
            ((TextView)adapterView.getChildAt(0)).setTextColor(Color.WHITE);
            // Justify widgets change only when the item is not in error and its saved type allows
            // details. Pending justification shows textJustify; any other status shows
            // cardJustifyContent; otherwise both keep their previous visibility.
            if(((AssistanceStudentTeacher)data.items.get(position)).getStatus() != RequestStatus.error && TypeAssistance.isVisibleJustifyDetails(((AssistanceStudentTeacher)data.items.get(position)).getIdTipAsiSaved())){
                if(((AssistanceStudentTeacher)data.items.get(position)).getStatus() != RequestStatus.pen_justificar){
                    holder.textJustify.setVisibility(View.GONE);
                    holder.cardJustifyContent.setVisibility(View.VISIBLE);
                }else{
                    holder.textJustify.setVisibility(View.VISIBLE);
                    holder.cardJustifyContent.setVisibility(View.GONE);
                }
            }
        }else{
            holder.cardStatusBackground.setCardBackgroundColor(Color.WHITE);
            holder.cardMain.setCardBackgroundColor(Color.parseColor("#EAECED"));
            ((TextView)adapterView.getChildAt(0)).setTextColor(Color.parseColor("#37474F"));
        }
        ((AssistanceStudentTeacher)data.items.get(position)).setIdAsiTip(((TypeAssistance)((ArrayList)data.typesMotive).get(item)).getIdAsiTip());
        ((TextView)adapterView.getChildAt(0)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView)adapterView.getChildAt(0)).setHorizontallyScrolling(false);
        ((TextView)adapterView.getChildAt(0)).setMaxLines(1);
        // Each call installs a fresh SpinnerSelectListener on spinnerType, built from this
        // listener with tag 19, replacing the listener it had.
        holder.spinnerType.setOnItemSelectedListener(new SpinnerSelectListener(this, 19));
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView){

    }
}
