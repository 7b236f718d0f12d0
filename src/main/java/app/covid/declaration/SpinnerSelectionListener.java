/*
 * Reacts to spinner selections on the history screen: mode 0 treats the chosen position as a
 * month, and any other mode as a child; both then reapply the activity's filter.
 */
package app.covid.declaration;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.modules.medicine.prevention.fam.sr.CVHistoryActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final CVHistoryActivity activity;

    private void handleNothingSelected(AdapterView adapterView) {
    }

    private void handleSelectionReset(AdapterView adapterView) {
    }

    public SpinnerSelectionListener(CVHistoryActivity cVHistoryActivity, int i) {
        this.mode = i;
        this.activity = cVHistoryActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        CVHistoryActivity cVHistoryActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Positions are zero-based and months one-based, so position 0 gives month 1 and
                // position 11 gives 12.
                cVHistoryActivity.selectedMonth = i + 1;
                CVHistoryActivity.applyFilter(cVHistoryActivity);
                return;
            default:
                try {
                    // Any exception, such as a position past the adapter items or a failed cast,
                    // leaves the previous child and filter unchanged.
                    cVHistoryActivity.selectedChild = (ChildFamily) cVHistoryActivity.spinnerAdapter.items.get(i);
                    CVHistoryActivity.applyFilter(cVHistoryActivity);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        // No mode reacts when the selection is cleared, so the last month or child filter stays in
        // effect.
        switch (this.mode) {
        }
    }
}
