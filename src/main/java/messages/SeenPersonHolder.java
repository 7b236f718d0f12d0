package messages;

import android.view.View;
import recycler.BaseViewHolder;
import android.widget.ImageView;
import android.widget.TextView;

/** Row holder of a person who received a message: name, read state and the seen mark. */
public class SeenPersonHolder extends BaseViewHolder {
    public TextView tvReadState;
    public TextView tvName;
    public ImageView ivSeen;

    public SeenPersonHolder(View root) {
        super(root);
    }
}
