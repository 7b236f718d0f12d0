package app.emojirecent;

import com.vanniktech.emoji.Emoji;

/**
 * One entry of the recent-emoji list: the emoji and when it was last used (epoch millis).
 */
public final class RecentEmoji {
    public final Emoji emoji;
    public final long timestamp;

    public RecentEmoji(Emoji emoji, long timestamp) {
        this.emoji = emoji;
        this.timestamp = timestamp;
    }
}
