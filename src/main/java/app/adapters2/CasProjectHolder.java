package app.adapters2;

import android.view.View;

import app.ui3.TitleCardBinding;
import recycler.BaseViewHolder;

/**
 * A project row of the CAS projects list (RegisterAssistanceAdapter mode 1).
 */
public final class CasProjectHolder extends BaseViewHolder {
    public TitleCardBinding binding;

    public CasProjectHolder(View view) {
        super(view);
    }
}
