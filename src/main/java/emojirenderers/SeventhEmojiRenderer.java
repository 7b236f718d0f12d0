package emojirenderers;

import com.vanniktech.emoji.google.category.SymbolsCategory;

/**
 * Category 7 of the emoji picker: the Google set's Symbols emoji.
 */
public final class SeventhEmojiRenderer extends GoogleCategoryRenderer {
    public SeventhEmojiRenderer() {
        super(new SymbolsCategory());
    }
}
