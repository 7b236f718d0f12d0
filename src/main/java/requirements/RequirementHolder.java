package requirements;

import android.view.View;
import recycler.BaseViewHolder;
import views.ItemRequirementBinding;

/** Row holder of a requirement (or the header row). */
public class RequirementHolder extends BaseViewHolder {
    public ItemRequirementBinding binding;

    public RequirementHolder(View root) {
        super(root);
    }
}
