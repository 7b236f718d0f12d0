package selectors;

import android.view.View;
import android.widget.AdapterView;

import measurement.FrameAnalyzer;
import pe.telbevio.login.LoginActivity;

/**
 * Merged spinner listener; the kind picks what a pick does. Kind 20: the password-recovery type
 * picked on the sign-in screen (the analyzer's LoginActivity) is kept as its selected type.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public SpinnerSelectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 20: {
                LoginActivity activity = (LoginActivity) ((FrameAnalyzer) target).getTarget();
                activity.typeRecoverer = activity.configStore.getItem(position);
                return;
            }
            default:
                throw new IllegalStateException("SpinnerSelectionListener kind " + kind + " does not handle a pick");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
