/*
 * DataSetObserver that forwards change and invalidation events to one target, whose type is fixed
 * by the kind given at construction. Kinds 0 and 1 call the same method for both events. Kind 2
 * sets the adapter's valid flag before passing the event on. Any other kind refreshes or dismisses
 * a PickerDialog.
 */
package app.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.widgets.PickerDialog;
import app.widgets.ValidAdapter;

public final class PagerObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    /**
     * The target must have the type its kind expects, or the cast in onChanged or onInvalidated
     * throws ClassCastException.
     */
    public PagerObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 0:
                ((ViewPager) target).f();
                break;
            case 1:
                ((TabLayout) target).j();
                break;
            case 2:
                ValidAdapter adapter = (ValidAdapter) target;
                // valid is set first, so it already holds the new value when notifyDataSetChanged
                // runs.
                adapter.valid = true;
                adapter.notifyDataSetChanged();

                break;
            default:
                PickerDialog dialog = (PickerDialog) target;
                // Content is refreshed only while the dialog is showing; a hidden dialog ignores
                // the change.
                if (dialog.dialog.isShowing()) {
                    dialog.refreshContent();
                }
                break;
        }
    }

    @Override
    public void onInvalidated() {
        switch (kind) {
            case 0:
                ((ViewPager) target).f();
                break;
            case 1:
                ((TabLayout) target).j();
                break;
            case 2:
                ValidAdapter adapter = (ValidAdapter) target;
                adapter.valid = false;
                adapter.notifyDataSetInvalidated();
                break;
            default:
                ((PickerDialog) target).dismiss();
                break;
        }
    }
}
