/*
 * Turns a loaded list of the family's children into filter entries for FilterCitationActivity's
 * adapter, with each entry's selection read from the activity's private preferences. A request
 * error shows as a short toast, and an unauthorized answer logs the user out.
 */
package filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.ArrayList;

import app.network.callbacks.ApiRequests;
import pe.telbevio.modules.citation.tmp.FilterCitationActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;

/**
 * Receives the family's children for the citation filter (kind 0): each child becomes a filter
 * entry, selected as the filter last saved it.
 */
public final class MultiCallback implements callbacks.Dismissable {
    public final FilterCitationActivity activity;
    public final int kind;

    public MultiCallback(FilterCitationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onListLoaded(ArrayList<?> list) {
        SharedPreferences prefs = activity.getSharedPreferences("pref_filter_citation", Context.MODE_PRIVATE);
        ArrayList<ChildEntry> entries = new ArrayList<>();
        for (Object item : list) {
            ChildFamily child = (ChildFamily) item;
            // Each child's selection is stored under "family_child_" plus its code. A child with
            // no saved value defaults to true, so a newly seen child starts selected.
            entries.add(new ChildEntry(child.getCode(), child.getName(),
                    prefs.getBoolean("family_child_" + child.getCode(), true)));
        }
        // The adapter's whole list is replaced rather than merged, so notifyDataSetChanged must
        // follow to redraw it.
        activity.adapter.items = entries;
        activity.adapter.notifyDataSetChanged();
    }

    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void onUnauthorized() {
        ApiRequests.INSTANCE.logout(activity);
    }
}
