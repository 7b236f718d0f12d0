package chat;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import callbacks.KeyboardToggleCallback;

/**
 * Watches a screen's layout for the soft keyboard: the keyboard counts as open while the visible
 * part of the window is more than 15% shorter than the window. Each change is told to the
 * callback once.
 */
public final class ChatListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private final KeyboardToggleCallback callback;
    private final Rect visible = new Rect();
    private boolean open;

    public ChatListener(Activity activity, KeyboardToggleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getRootView();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        boolean nowOpen = height > 0 && (height - visible.height()) > height * 0.15;
        if (nowOpen != open) {
            open = nowOpen;
            callback.onVisibilityChanged(nowOpen);
        }
    }
}
