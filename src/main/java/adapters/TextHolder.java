/*
 * Holds the title TextView of a text-only row, looked up once by id when the holder is created.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class TextHolder extends BaseViewHolder {
    public final TextView titleView;

    public TextHolder(View v){
        super(v);
        this.titleView = v.findViewById(R.id.title);
    }
}
