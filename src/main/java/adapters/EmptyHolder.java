/*
 * Holds the single title TextView of the no-attachments card, which AttachmentAdapter fills with
 * gray text.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class EmptyHolder extends BaseViewHolder {
   public final TextView textView;

    public EmptyHolder(View v){
        super(v);
        this.textView=v.findViewById(R.id.title);
    }
}
