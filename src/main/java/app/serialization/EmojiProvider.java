package app.serialization;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vanniktech.emoji.Emoji;

/**
 * A source of emoji: its categories (createProviders, one renderer a category) and the picture
 * of one emoji.
 */
public interface EmojiProvider {
    EmojiRenderer[] createProviders();

    Drawable loadEmoji(Emoji emoji, Context context);
}
