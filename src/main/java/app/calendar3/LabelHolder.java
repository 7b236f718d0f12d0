/*
 * View holder for a row with one text label, looked up once when the holder is built.
 */
package app.calendar3;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class LabelHolder extends BaseViewHolder {
    public final TextView labelText;

    public LabelHolder(View view) {
        super(view);
        this.labelText = (TextView) view.findViewById(2131362982);
    }
}
