/*
 * Moves the report card one period back (direction 0) or forward (any other value). The loading
 * dialog is shown first. The fragment then shows the new period's text, updates the arrows,
 * selects the period and rebuilds the download list, in that order. The index is not range-checked
 * here, so a step past either end of periods makes get throw IndexOutOfBoundsException.
 */
package app.calendar3;

import android.view.View;

import pe.telbevio.tools.constructors.Period;

public final class PeriodNavigationListener implements View.OnClickListener
{
    public final int direction;
    public final ReportCardFragment periodFragment;

    public PeriodNavigationListener(ReportCardFragment periodFragment, int direction)
    {
        this.direction = direction;
        this.periodFragment = periodFragment;
    }

    @Override
    public final void onClick(View v)
    {
        ReportCardFragment fragment = this.periodFragment;
        fragment.loadingDialog.show();

        switch(direction)
        {
            case 0:
                // The field is changed in place, so the new index stays in the fragment for later
                // clicks.
                fragment.selectedPeriodIndex--;
                fragment.binding.periodText.setText(
                        ((Period) fragment.periods.get(fragment.selectedPeriodIndex)).getPerText());
                fragment.updateArrowVisibility(fragment.selectedPeriodIndex);

                fragment.selectPeriod(fragment.selectedPeriodIndex);
                fragment.buildDownloadList();
                break;

            default:
                fragment.selectedPeriodIndex++;
                fragment.binding.periodText.setText(
                        ((Period) fragment.periods.get(fragment.selectedPeriodIndex)).getPerText());
                fragment.updateArrowVisibility(fragment.selectedPeriodIndex);

                fragment.selectPeriod(fragment.selectedPeriodIndex);
                fragment.buildDownloadList();
                break;
        }
    }
}
