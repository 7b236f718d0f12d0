/*
 * RecyclerView holder for one item view; the constructor leaves the public text binding null.
 */
package vellanor.helpers;

import android.view.View;

import app.ui3.ProfileCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public ProfileCardBinding text;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
