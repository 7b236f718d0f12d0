/*
 * Shows one card per RosterRecord in the courses list, with the main text set to either a
 * grade-and-section label or a cleaned getTip value, depending on showGrade. onCreateViewHolder
 * inflates the card and checks its child views. It then wraps them in an ActionHandler stored on a
 * CourseHolder, and onBindViewHolder fills the two text views from the record at the bound
 * position. The list is kept by reference, not copied, so a caller that changes it must notify the
 * adapter afterwards.
 */
package app.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.roster.RosterRecord;

import app.util.ActionHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import views.ViewFinder;

import recycler.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class CourseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Raw list whose elements are cast to RosterRecord when bound; a different element type throws
     * ClassCastException at bind time.
     */
    public final ArrayList courses;
    public final boolean showGrade;

    public CourseAdapter(ArrayList courses, boolean showGrade) {
        this.courses = courses;
        this.showGrade = showGrade;
    }

    @Override
    public final int getItemCount() {
        return this.courses.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Holders of any other type are left as they are; this adapter only creates CourseHolder.
        if (baseViewHolder instanceof CourseHolder) {
            CourseHolder courseHolder = (CourseHolder) baseViewHolder;
            ArrayList arrayList = this.courses;
            // Grade and section joined with the section in double quotes, e.g. getGra() "3" and
            // getSec() "B" give 3 "B".
            String grade = ((RosterRecord) arrayList.get(position)).getGra() + " \"" + ((RosterRecord) arrayList.get(position)).getSec() + "\"";
            // Underscores become spaces and outer blanks are dropped, e.g. "_Ciencia_Sociales_"
            // gives "Ciencia Sociales".
            String clean = ((RosterRecord) arrayList.get(position)).getTip().replaceAll("_", " ").trim();
            TextView data = (TextView) courseHolder.binding.data;
            data.setText(this.showGrade ? grade : clean);
            ((TextView) courseHolder.binding.extra).setText(((RosterRecord) arrayList.get(position)).getNom());

        }

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558651, viewGroup, false);
        // Child views are checked in the order data, pic, extra; i keeps the ID of the first one
        // missing so the exception can name it.
        int i;
        TextView data = (TextView) ViewFinder.findChildView(view, 2131362720);
        if (data == null) {
            i = 2131362720;
        } else {
            CircleImageView pic = (CircleImageView) ViewFinder.findChildView(view, 2131362885);
            if (pic == null) {
                i = 2131362885;
            } else {
                TextView extra = (TextView) ViewFinder.findChildView(view, 2131364187);
                if (extra == null) {
                    i = 2131364187;
                } else {
                    // The inflated root is cast to CardView and serves as both the holder's
                    // itemView and the binding's root.
                    CardView cardView = (CardView) view;
                    ActionHandler binding = new ActionHandler(cardView, data, extra, 23);
                    CourseHolder holder = new CourseHolder(cardView);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
