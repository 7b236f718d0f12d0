package emojirenderers;

import com.vanniktech.emoji.google.category.SmileysAndPeopleCategory;

/**
 * Category 1 of the emoji picker: the Google set's SmileysAndPeople emoji.
 */
public final class FirstEmojiRenderer extends GoogleCategoryRenderer {
    public FirstEmojiRenderer() {
        super(new SmileysAndPeopleCategory());
    }
}
