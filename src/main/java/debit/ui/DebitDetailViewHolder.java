/*
 * Holds one debit detail row's seven TextViews, each looked up once in the constructor so that
 * binding code can set them without more findViewById calls.
 */
package debit.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DebitDetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView schoolText;
    public final TextView conceptText;
    public final TextView amountText;
    public final TextView dueText;
    public final TextView yearText;
    public final TextView statusText;
    public final TextView receiptText;

    /**
     * Each field is found by a fixed resource id in the given row view. An id that is absent
     * leaves that field null, and the cast fails only if the view found is not a TextView.
     */
    public DebitDetailViewHolder(View view) {
        super(view);
        this.schoolText = (TextView) view.findViewById(2131363247);
        this.conceptText = (TextView) view.findViewById(2131362419);
        this.amountText = (TextView) view.findViewById(2131362293);
        this.dueText = (TextView) view.findViewById(2131362328);
        this.yearText = (TextView) view.findViewById(2131363186);
        this.statusText = (TextView) view.findViewById(2131364152);
        this.receiptText = (TextView) view.findViewById(2131362150);
    }
}
