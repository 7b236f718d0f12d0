package emojirenderers;

import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.google.GoogleEmoji;

/**
 * Where a Google-set emoji's picture is: its sprite sheet (x) and its cell in that sheet (y), as
 * the emoji-google library records them.
 */
public final class GoogleSprites {
    private GoogleSprites() {
    }

    public static int sheet(Emoji emoji) {
        return ((GoogleEmoji) emoji).getX$emoji_google_release();
    }

    public static int cell(Emoji emoji) {
        return ((GoogleEmoji) emoji).getY$emoji_google_release();
    }
}
