/*
 * Moves the behavior details screen one period back (mode 0) or forward (any other mode). It then
 * updates the period label, the navigation buttons and the list for the new period.
 */
package app.behavior.ui;

import android.view.View;
import android.widget.TextView;

import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity;
import pe.telbevio.tools.constructors.Period;

public final class PeriodStepListener implements View.OnClickListener {

    public final int mode;
    public final BehaviorDetailsActivity activity;
    public final TextView periodText;

    public PeriodStepListener(BehaviorDetailsActivity activity, TextView textView, int btnMode) {
        mode = btnMode;
        this.activity = activity;
        periodText = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                    // There is no bounds check here: at periodIndex 0 a press makes it -1 and the
                    // get call throws. The back button must therefore not be clickable at the
                    // first period.
                    activity.periodIndex--;
                    String text = ((Period) activity.periods.get(activity.periodIndex)).getPerText();
                    periodText.setText(text);

                    activity.updateNavButtons(activity.periodIndex);
                    // The reload comes last, so it runs for the period index already shown in the
                    // label.
                    activity.loadBehaviors();
                }
                break;
            default: {
                    activity.periodIndex++;
                    String text = ((Period) activity.periods.get(activity.periodIndex)).getPerText();
                    periodText.setText(text);

                    activity.updateNavButtons(activity.periodIndex);
                    activity.loadBehaviors();
                }
                break;
        }
    }
}
