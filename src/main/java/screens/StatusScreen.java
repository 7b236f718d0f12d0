package screens;

import android.widget.TextView;

/**
 * A screen with a status line.
 */
public interface StatusScreen {
    TextView getStatusView();
}
