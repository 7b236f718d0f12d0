package emojirenderers;

import com.vanniktech.emoji.google.category.AnimalsAndNatureCategory;

/**
 * Category 2 of the emoji picker: the Google set's AnimalsAndNature emoji.
 */
public final class SecondEmojiRenderer extends GoogleCategoryRenderer {
    public SecondEmojiRenderer() {
        super(new AnimalsAndNatureCategory());
    }
}
