package emojirenderers;

import com.vanniktech.emoji.google.category.ObjectsCategory;

/**
 * Category 6 of the emoji picker: the Google set's Objects emoji.
 */
public final class SixthEmojiRenderer extends GoogleCategoryRenderer {
    public SixthEmojiRenderer() {
        super(new ObjectsCategory());
    }
}
