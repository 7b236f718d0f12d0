package callbacks;

import android.graphics.drawable.Drawable;

import pe.telbevio.modules.chat.ChatDetails;

/**
 * Told when the soft keyboard opens or closes. kind 13: the chat screen; when the keyboard closes
 * the emoji panel goes with it, so the emoji button shows its closed icon (extra) again.
 */
public final class KeyboardToggleCallback {

    public final int kind;
    public final Object target;
    public final Object extra;

    public KeyboardToggleCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public void onVisibilityChanged(boolean open) {
        switch (kind) {
            case 13:
            default: {
                if (!open) {
                    ChatDetails chat = (ChatDetails) target;
                    chat.setPending(false);
                    chat.binding.scrollContent.setImageDrawable((Drawable) extra);
                }
                break;
            }
        }
    }
}
