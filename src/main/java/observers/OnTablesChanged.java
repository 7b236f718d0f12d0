package observers;

import java.util.Set;

/**
 * Told when database tables it watches were written to.
 */
public interface OnTablesChanged {

    void onInvalidated(Set<String> tables);
}
