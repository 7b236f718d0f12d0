/*
 * Row holder for the temperature list's empty state; the constructor only passes root on, and
 * binding starts null.
 */
package thermostat;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the temperature list. */
public class ThermostatEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public ThermostatEmptyHolder(View root) {
        super(root);
    }
}
