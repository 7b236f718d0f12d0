package app.ui.compat;

import android.os.Build;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: AndroidX's AppCompatActivity (toolbar as action bar, support
 * fragment manager, activity-result launchers, back dispatcher).
 */
public class HostActivity extends AppCompatActivity {

    public HostActivity() {
        super();
    }

    /**
     * Lets dispatcher receive the system's predictive back events of activity (API 33 and up),
     * so the back callbacks registered on it also run for gesture navigation.
     */
    public static void addObserverForBackInvoker(HostActivity activity, OnBackPressedDispatcher dispatcher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
