package app.dispatch5;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Ref;
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager;

/**
 * Spinner listener of the leaving-school screen that keeps the chosen item in a shared reference,
 * which the save action and the document watcher read. Position 0 is the transport spinner, 1 the
 * means-of-transport spinner and 2 the document-type spinner.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final Ref.ObjectRef<Object> selection;
    public final LeavingSchoolManager activity;
    public final int position;

    public SpinnerSelectionListener(Ref.ObjectRef<Object> selection, LeavingSchoolManager activity, int position) {
        this.selection = selection;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        java.util.List<?> items;
        switch (position) {
            case 0:
                items = activity.getMobilityItems();
                break;
            case 1:
                items = activity.getMedTransItems();
                break;
            default:
                items = activity.getTypeDocItems();
                break;
        }
        if (index >= 0 && index < items.size()) {
            selection.element = items.get(index);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
