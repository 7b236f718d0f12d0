package app.serialization;

import java.util.Map;

import com.vanniktech.emoji.Emoji;

/**
 * One emoji category: its emoji in picker order, its names by language and the drawable of its
 * tab icon.
 */
public interface EmojiRenderer {
    Emoji[] getEmojis();

    Map<String, String> getCategoryNames();

    int getIcon();
}
