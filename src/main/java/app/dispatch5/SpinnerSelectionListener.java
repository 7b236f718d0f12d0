package app.dispatch5;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import app.api.dto.AttributeRecord;
import kotlin.jvm.internal.Ref;
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager;

/**
 * Spinner listener of the leaving-school screen that keeps the chosen item in a shared reference,
 * which the save action and the document watcher read. Position 0 is the transport spinner, 1 the
 * means-of-transport spinner and 2 the document-type spinner. For position 1 it also listens to
 * "Indicar otro motivo": the typed means shows while "Otro" is chosen and the switch is on (as
 * ToggleListener kind 1 decides it).
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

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
        if (position == 1) onCheckedChanged(activity.binding.reasonSwitch, activity.binding.reasonSwitch.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        boolean other = selection.element instanceof AttributeRecord && "Otro".equals(((AttributeRecord) selection.element).getNomAtr());
        activity.binding.otherReasonLayout.setVisibility(other && checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
