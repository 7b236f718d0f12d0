/*
 * Sends a psychology file category to its list callback, tagged "_EDIT" when kind is 0 and
 * "_DELETE" otherwise.
 */
package handlers;

import android.view.View;

import academic.CategoryExpedientFormat;
import app.psychology.ui.CategoryListCallback;

/**
 * Edit (0) or delete (1) button of a psychology file category.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryListCallback callback;
    public final CategoryExpedientFormat category;
    public final int kind;

    public CategoryClickListener(CategoryListCallback callback, CategoryExpedientFormat category, int kind) {
        this.callback = callback;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // With no callback, the click does nothing.
        if (callback == null) {
            return;
        }
        // Any kind other than 0, not only 1, reports a delete.
        callback.onResult(category, kind == 0 ? "_EDIT" : "_DELETE");
    }
}
