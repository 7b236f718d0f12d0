package results;

import java.util.ArrayList;

/** Receives a loaded list. */
public interface ArrayListResultCallback {
    void onSuccess(ArrayList<?> list);
}
