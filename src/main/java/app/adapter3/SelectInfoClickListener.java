/*
 * Click listener that ends the selection activity with an OK result, handing back the activity's
 * own launching intent with a TYPE extra that names the chosen option.
 */
package app.adapter3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import pe.telbevio.modules.medicine.triaje.adm.SelectInfoActivity;

public final class SelectInfoClickListener implements View.OnClickListener {

    public final SelectInfoActivity activity;

    /**
     * Action 0 returns TYPE _TRIAGE; every other value returns TYPE _ATTENTION.
     */
    public final int action;

    public SelectInfoClickListener(SelectInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int opDefault = SelectInfoActivity.DEFAULT_OPTION;
                Intent intent2 = activity.getIntent();
                intent2.putExtra("TYPE", "_TRIAGE");
                // setResult has to come before finish so the OK result and its intent are
                // delivered when the activity closes.
                activity.setResult(Activity.RESULT_OK, intent2);
                activity.finish();
                break;
            default:
                int opDefault2 = SelectInfoActivity.DEFAULT_OPTION;
                Intent intent = activity.getIntent();
                intent.putExtra("TYPE", "_ATTENTION");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
