package emojirenderers;

import com.vanniktech.emoji.google.category.ActivitiesCategory;

/**
 * Category 4 of the emoji picker: the Google set's Activities emoji.
 */
public final class FourthEmojiRenderer extends GoogleCategoryRenderer {
    public FourthEmojiRenderer() {
        super(new ActivitiesCategory());
    }
}
