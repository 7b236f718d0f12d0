package recycler;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Attaches a ListItemHolder's swipe handling to a list (RecyclerView's ItemTouchHelper).
 */
public class JsonFieldReader extends ItemTouchHelper {

    public JsonFieldReader(ListItemHolder callback) {
        super(callback);
    }
}
