package app.adapters2;

import android.view.View;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/**
 * The "no CAS projects" row of the CAS projects list (RegisterAssistanceAdapter mode 1).
 */
public final class CasEmptyHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public CasEmptyHolder(View view) {
        super(view);
    }
}
