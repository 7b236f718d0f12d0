/*
 * Recycler holder for one chat message row; its ChatItemBinding is assigned after construction.
 */
package app.calendar;

import android.view.View;

import app.chat.binding.ChatItemBinding;

import recycler.BaseViewHolder;

public final class ChatHolder extends BaseViewHolder {

    public ChatItemBinding binding;

    public ChatHolder(View view) {
        super(view);
    }
}
