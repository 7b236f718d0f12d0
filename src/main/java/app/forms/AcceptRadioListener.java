/*
 * Copies a two-option radio group's state into the Prerequisite at a fixed adapter position each
 * time the checked button changes, passing 0, 1 or -1 to setAccept. The value comes from the two
 * buttons' checked state, not from checkedId.
 */
package app.forms;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.adapter.ItemAdapter;
import app.school.forms.Prerequisite;

public final class AcceptRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ItemAdapter adapter;
    public final ScheduleItemHolder holder;
    /**
     * Index into adapter.items fixed at construction; the item there must be a Prerequisite or the
     * cast throws.
     */
    public final int position;

    public AcceptRadioListener(ItemAdapter adapter, ScheduleItemHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ItemAdapter adapter = this.adapter;
        ScheduleItemHolder holder = this.holder;
        // 0 for the first option, 1 for the second, -1 when neither is checked
        int accept = ((RadioButton) holder.binding.firstOption).isChecked() ? 0
                : ((RadioButton) holder.binding.secondOption).isChecked() ? 1 : -1;
        ((Prerequisite) adapter.items.get(position)).setAccept(accept);
    }
}
