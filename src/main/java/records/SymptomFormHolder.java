package records;

import android.view.View;
import forms.ItemSymptomFormBinding;
import recycler.BaseViewHolder;

/** Row holder of a symptom form. */
public class SymptomFormHolder extends BaseViewHolder {
    public ItemSymptomFormBinding binding;

    public SymptomFormHolder(View root) {
        super(root);
    }
}
