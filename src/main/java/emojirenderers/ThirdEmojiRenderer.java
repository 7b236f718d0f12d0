package emojirenderers;

import com.vanniktech.emoji.google.category.FoodAndDrinkCategory;

/**
 * Category 3 of the emoji picker: the Google set's FoodAndDrink emoji.
 */
public final class ThirdEmojiRenderer extends GoogleCategoryRenderer {
    public ThirdEmojiRenderer() {
        super(new FoodAndDrinkCategory());
    }
}
