package emojirenderers;

import com.vanniktech.emoji.google.category.TravelAndPlacesCategory;

/**
 * Category 5 of the emoji picker: the Google set's TravelAndPlaces emoji.
 */
public final class FifthEmojiRenderer extends GoogleCategoryRenderer {
    public FifthEmojiRenderer() {
        super(new TravelAndPlacesCategory());
    }
}
