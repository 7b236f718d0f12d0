package app.recycler;

import android.content.Context;

/**
 * The list spacing (8dp between rows) under the name the COVID declaration screen imports.
 */
public class ItemSpacingDecoration extends app.decoration.ItemSpacingDecoration {
    public ItemSpacingDecoration(Context context) {
        super(context);
    }
}
