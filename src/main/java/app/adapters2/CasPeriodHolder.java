package app.adapters2;

import android.view.View;

import app.ui3.ItemLabelBinding;
import recycler.BaseViewHolder;

/**
 * A period header of the CAS projects list (RegisterAssistanceAdapter mode 1).
 */
public final class CasPeriodHolder extends BaseViewHolder {
    public ItemLabelBinding binding;

    public CasPeriodHolder(View view) {
        super(view);
    }
}
