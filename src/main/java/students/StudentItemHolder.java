package students;

import android.view.View;

import app.ui3.ProfileCardBinding;
import recycler.BaseViewHolder;

/**
 * One student row (code, name, photo); binding is set after construction.
 */
public final class StudentItemHolder extends BaseViewHolder {
    public ProfileCardBinding binding;

    public StudentItemHolder(View itemView) {
        super(itemView);
    }
}
