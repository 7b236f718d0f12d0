/*
 * Handles the citation filter screen's buttons by acting directly on the FilterCitationActivity's
 * filter state, its result and its child list adapter.
 */
package filter;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import pe.telbevio.modules.citation.tmp.FilterCitationActivity;

/**
 * The citation filter's buttons: 0 applies the filter to the active years, 1 to all years (both
 * save it and close), 2 clears it, 3 closes without saving.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FilterCitationActivity activity;
    public final int kind;

    public FilterClickListener(FilterCitationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                // The argument is true only for kind 0, the active-years case.
                activity.saveFilter(kind == 0);
                // The activity's own launching intent is sent back as the result data.
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
                break;
            case 2:
                activity.nameOrUserInput.setText("");
                if (activity.adapter.items != null) {
                    // This clears the filter by marking every child as selected, not unselected.
                    // The cast is unchecked, so the items must be filter.ChildEntry instances.
                    for (ChildEntry child : (ArrayList<ChildEntry>) activity.adapter.items) {
                        child.selected = true;
                    }
                }
                activity.adapter.notifyDataSetChanged();
                break;
            // Any kind other than 0, 1 or 2 also closes the screen without saving.
            default:
                activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
                activity.finish();
                break;
        }
    }
}
