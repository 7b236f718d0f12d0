/*
 * Moves the behavior fragment one period back or forward on a click. Direction 0 lowers the
 * fragment's currentIndex by one and any other value raises it.
 */
package app.behavior;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {
    public final BehaviorFragment fragment;
    public final int direction;

    public StepClickListener(BehaviorFragment behaviorFragment, int i) {
        this.direction = i;
        this.fragment = behaviorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches update the index first, then the period view, then reload behaviors for
        // perCode, so the view and the data both reflect the new index.
        switch (this.direction) {
            case 0:
                BehaviorFragment behaviorFragment = this.fragment;
                behaviorFragment.currentIndex--;
                behaviorFragment.updatePeriodView();
                behaviorFragment.loadBehaviors(behaviorFragment.perCode);
                return;
            default:
                BehaviorFragment nextFragment = this.fragment;
                nextFragment.currentIndex++;
                nextFragment.updatePeriodView();
                nextFragment.loadBehaviors(nextFragment.perCode);
                return;
        }
    }
}
