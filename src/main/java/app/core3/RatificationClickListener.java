/*
 * Handles the two buttons of a ratification screen by setting the activity's result and then going
 * back. Action 0 returns RESULT_OK with "_RATIFICATION" set to true on the activity's own intent,
 * and any other action returns RESULT_CANCELED with that intent unchanged.
 */
package app.core3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import pe.telbevio.tools.MessageRatificacion;

// implements View.OnClickListener
public final class RatificationClickListener implements View.OnClickListener {
    public final int action;
    public final MessageRatificacion activity;

    public RatificationClickListener(MessageRatificacion activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageRatificacion activity = this.activity;
        switch (action) {
            case 0: {
                Intent intent = activity.getIntent();
                intent.putExtra("_RATIFICATION", true);
                // The result is set before the back press, so it is already in place if the back
                // navigation closes the activity.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
