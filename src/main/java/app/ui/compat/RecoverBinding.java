package app.ui.compat;

import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The action bar's views and its show/hide state, as {@link ActionModeHideListener} finishes a
 * hide animation on them.
 */
public final class RecoverBinding {
    /** The running show/hide animation, or null. */
    public Object currentAnimation;
    public ActionBarContainer containerView;
    public View contentView;
    public boolean contentAnimationsEnabled;
    public ActionBarOverlayLayout overlayLayout;
    /** The action mode whose end is reported once the bar is hidden, with its callback. */
    public Object deferredMode;
    public ClickListener modeCallback;
}
