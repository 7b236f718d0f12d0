/*
 * Handles selections on the history screen's two spinners, with behaviour chosen by mode. In mode
 * 0 the chosen position is looked up in the family adapter, and that child's past citations are
 * loaded by id. In any other mode the position is stored as the selected month, and the loaded
 * citations are filtered again. Clearing a selection does nothing in either mode.
 */
package app.citation.ui;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.modules.citation.fam.CitationHistoryActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class CitationHistorySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final CitationHistoryActivity activity;
    public CitationHistorySpinnerListener(CitationHistoryActivity citationHistoryActivity, int i) {
        this.mode = i;
        this.activity = citationHistoryActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (mode) {
            case 0:
                CitationHistoryActivity activity = this.activity;
                try {
                    // Position i indexes the adapter's items directly; any NullPointerException
                    // during the lookup or the load is swallowed, and the selection is then
                    // ignored.
                    ChildFamily child = (ChildFamily) activity.familyAdapter.items.get(i);
                    CitationHistoryActivity.loadPastCitations(activity, child.getIdAlu());
                    activity.familyAdapter.notifyDataSetChanged();
                } catch (NullPointerException e) {
                    // Ignored.
                }
                return;
            default:
                try {
                    CitationHistoryActivity activity2 = this.activity;
                    // The position is stored before filtering so that filterByMonth reads the new
                    // value; for example, choosing the third entry stores 2.
                    activity2.selectedMonth = i;
                    CitationHistoryActivity.filterByMonth(activity2);
                } catch (NullPointerException e) {
                    // Ignored.
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Both branches return immediately, so the previously loaded data stays on screen.
        int selectedMode = this.mode;
        switch (selectedMode) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void skipDeselection(AdapterView adapterView) {}

    private final void skipSelection(AdapterView adapterView) {}
}
