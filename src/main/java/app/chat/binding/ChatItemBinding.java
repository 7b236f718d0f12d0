package app.chat.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of one row of a chat history (MultiModeAdapter's message rows): the message card with
 * its text, sender and time, the seen and file marks, and the spacers that push the card to the
 * sender's side (both shown for a day separator).
 */
public final class ChatItemBinding {
    public final LinearLayout root;
    public final CardView card;
    public final ImageView seenIcon;
    public final ImageView fileIcon;
    public final FrameLayout ownSpacer;
    public final TextView messageText;
    public final TextView senderText;
    public final FrameLayout otherSpacer;
    public final TextView timeText;

    public ChatItemBinding(LinearLayout root, CardView card, ImageView seenIcon, ImageView fileIcon, FrameLayout ownSpacer,
            TextView messageText, TextView senderText, FrameLayout otherSpacer, TextView timeText) {
        this.root = root;
        this.card = card;
        this.seenIcon = seenIcon;
        this.fileIcon = fileIcon;
        this.ownSpacer = ownSpacer;
        this.messageText = messageText;
        this.senderText = senderText;
        this.otherSpacer = otherSpacer;
        this.timeText = timeText;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
