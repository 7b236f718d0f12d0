package thermostat;

import android.view.View;
import databinding.ItemThermostatBinding;
import recycler.BaseViewHolder;

/** Row holder of a temperature record. */
public class ThermostatHolder extends BaseViewHolder {
    public ItemThermostatBinding binding;

    public ThermostatHolder(View root) {
        super(root);
    }
}
