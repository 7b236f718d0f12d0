/*
 * Forwards the stored COVIDTest to the RecordAdapter's listener when the view is clicked. Both
 * branches of the mode switch make the same call, so the mode value never changes the outcome.
 */
package app.forms;

import android.view.View;

import app.adapter2.RecordAdapter;
import pe.telbevio.tools.constructors.medicine.COVIDTest;

public final class CovidTestClickListener implements View.OnClickListener {

    public final RecordAdapter presenter;
    public final COVIDTest test;
    public final int mode;

    public CovidTestClickListener(RecordAdapter presenter, COVIDTest test, int mode) {
        super();
        this.mode = mode;
        this.presenter = presenter;
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // presenter.listener is read at click time, not at construction.
                presenter.listener.onSuccess(test);
                break;
            }
            default: {
                presenter.listener.onSuccess(test);
                break;
            }
        }
    }
}
