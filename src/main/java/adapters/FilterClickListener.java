/*
 * Drives the two buttons of the message filter screen: mode 0 clears every filter and reapplies,
 * any other mode reapplies after checking the date range.
 */
package adapters;

import android.view.View;
import android.widget.Toast;

import pe.telbevio.modules.messages.FilterMessageActivity;

public final class FilterClickListener implements View.OnClickListener
{
    public final int mode;
    public final FilterMessageActivity activity;

    public FilterClickListener(FilterMessageActivity activity, int mode)
    {
        this.mode=mode;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
            {
                // reset all filters
                this.activity.binding.firstFilterSwitch.setChecked(false);
                this.activity.binding.secondFilterSwitch.setChecked(false);
                this.activity.dateStart =0;
                this.activity.dateEnd =0;
                this.activity.binding.filterInput.setText("");
                this.activity.applyFilters();
                break;
            }
            default:
            {
                // Equal dates pass; after a reset sets dateEnd to 0, picking only a start leaves
                // dateEnd smaller, so the toast shows and no filter is applied.
                if(this.activity.dateEnd < this.activity.dateStart)
                {
                    Toast.makeText(this.activity.getApplicationContext(),"La fecha inicial es mayor a la fecha final", Toast.LENGTH_LONG).show();
                }else
                {
                    this.activity.applyFilters();
                }
            }
        }
    }
}
