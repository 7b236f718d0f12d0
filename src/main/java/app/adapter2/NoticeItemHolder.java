/*
 * Wraps one recycler row view; its info card binding stays null until a caller assigns it.
 */
package app.adapter2;

import android.view.View;

import app.ui3.InfoCardBinding;

import recycler.BaseViewHolder;

public final class NoticeItemHolder extends BaseViewHolder {
    public InfoCardBinding binding;

    public NoticeItemHolder(View itemView) {
        super(itemView);
    }
}
