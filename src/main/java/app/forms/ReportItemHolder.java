/*
 * Row holder that adds a ChatDirectoryBinding field, left null by the constructor, to
 * BaseViewHolder.
 */
package app.forms;

import android.view.View;

import app.ui4.ChatDirectoryBinding;
import recycler.BaseViewHolder;

public final class ReportItemHolder extends BaseViewHolder {

    public ChatDirectoryBinding binding;

    public ReportItemHolder(final View root) {
        super(root);
    }
}
