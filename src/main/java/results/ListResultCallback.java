package results;

import java.util.List;

/** Receives a loaded list. */
public interface ListResultCallback {
    void onSuccess(List<?> list);
}
