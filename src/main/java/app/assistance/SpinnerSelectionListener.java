/*
 * Relays spinner selections to AssistanceFragment. Mode 0 turns a month position into
 * selectedMonth and reloads data through loadSummaries. Any other mode picks the ChildFamily at
 * that position of the child spinner's adapter and refilters the history.
 */
package app.assistance;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.tools.constructors.children.ChildFamily;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;

    public final AssistanceFragment fragment;

    public SpinnerSelectionListener(AssistanceFragment f, int id) {
        this.mode = id ;
        this.fragment = f;
    }

    private final void onMonthSelected(AdapterView adapter) {}

    private final void onChildSelected(AdapterView adapter) {}

    @Override
    public final void onItemSelected(AdapterView adapter, View view, int i, long l) {
        switch (this.mode) {
            case 0:
                AssistanceFragment active = fragment;

                // Spinner positions are 0-based, months are 1-based
                active.selectedMonth = i + 1;
                AssistanceFragment.loadSummaries( active );
                break;
            default:
                active = fragment;

                // Any exception from the lookup, the cast or the filtering is swallowed; if the
                // lookup fails, selectedChild keeps its previous value.
                try {
                    active.selectedChild = (ChildFamily) active.monthAdapter.items.get( i );
                    AssistanceFragment.filterHistory( active );
                } catch ( Exception e) {}
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) { int mod = this.mode; }
}
