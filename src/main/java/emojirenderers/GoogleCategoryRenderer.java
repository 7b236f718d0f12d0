package emojirenderers;

import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.util.List;
import java.util.Map;

import app.serialization.EmojiRenderer;

/**
 * An emoji category of the Google emoji set (the vanniktech emoji-google library): its emoji in
 * picker order, its names and its tab icon.
 */
public abstract class GoogleCategoryRenderer implements EmojiRenderer {
    public final EmojiCategory category;

    protected GoogleCategoryRenderer(EmojiCategory category) {
        this.category = category;
    }

    @Override
    public final Emoji[] getEmojis() {
        List<Emoji> emojis = category.getEmojis();
        return emojis.toArray(new Emoji[0]);
    }

    @Override
    public final Map<String, String> getCategoryNames() {
        return category.getCategoryNames();
    }

    @Override
    public final int getIcon() {
        return new GoogleEmojiProvider().getIcon(category);
    }
}
