package admin.callbacks;

import java.util.ArrayList;

/** Receives a loaded list. */
public interface ListCallback {
    void onList(ArrayList<?> list);
}
