package insets;

import android.view.View;

/**
 * Applies window insets to a view group and returns the insets it leaves for others.
 */
public interface ViewGroupListener {

    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
