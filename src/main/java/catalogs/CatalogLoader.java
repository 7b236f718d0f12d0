package catalogs;

import java.util.List;

/**
 * Receives a loaded catalog (the list of entries a screen offers to pick from).
 */
public interface CatalogLoader {
    void onSuccess(List<?> items);
}
