package emojirenderers;

import com.vanniktech.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmoji;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.serialization.EmojiRenderer;
import emoji.Emoji;

/**
 * An emoji category of the Google emoji set (the vanniktech emoji-google library): its emoji,
 * turned once into the app's Emoji (text, shortcodes, sprite sheet and cell, variants) and
 * shared by every renderer of the same category.
 */
public abstract class GoogleCategoryRenderer implements EmojiRenderer {
    private static final Map<Class<?>, Emoji[]> CONVERTED = new ConcurrentHashMap<>();

    public final EmojiCategory category;

    protected GoogleCategoryRenderer(EmojiCategory category) {
        this.category = category;
    }

    @Override
    public final Emoji[] getEmojis() {
        Emoji[] emojis = CONVERTED.get(category.getClass());
        if (emojis == null) {
            List<?> source = category.getEmojis();
            emojis = new Emoji[source.size()];
            for (int i = 0; i < emojis.length; i++) {
                emojis[i] = convert((GoogleEmoji) source.get(i));
            }
            CONVERTED.put(category.getClass(), emojis);
        }
        return emojis;
    }

    @Override
    public final Map<String, String> getCategoryNames() {
        return category.getCategoryNames();
    }

    @Override
    public final int getIcon() {
        return new GoogleEmojiProvider().getIcon(category);
    }

    private static Emoji convert(GoogleEmoji source) {
        List<Emoji> variants = new ArrayList<>();
        for (GoogleEmoji variant : source.getVariants()) {
            variants.add(convert(variant));
        }
        return new Emoji(source.getUnicode(), source.getShortcodes(), source.getX$emoji_google_release(),
                source.getY$emoji_google_release(), source.isDuplicate(), variants);
    }
}
