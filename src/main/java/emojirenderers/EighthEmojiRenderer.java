package emojirenderers;

import com.vanniktech.emoji.google.category.FlagsCategory;

/**
 * Category 8 of the emoji picker: the Google set's Flags emoji.
 */
public final class EighthEmojiRenderer extends GoogleCategoryRenderer {
    public EighthEmojiRenderer() {
        super(new FlagsCategory());
    }
}
