package app.mappers;

import io.reactivex.rxjava3.functions.Predicate;

import pe.telbevio.modules.http.request.extra.PersonRecord;

/**
 * Filters for the declaration form's option lists (used through ObservableTransform). Kind 4
 * keeps the responsible-person records that can be chosen: a record with an encrypted id.
 * Any other kind keeps every non-null item.
 */
public final class ListMapper implements Predicate<Object> {
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        if (item == null) return false;
        if (kind == 4) {
            if (!(item instanceof PersonRecord)) return false;
            String id = ((PersonRecord) item).getIdPerEnc();
            return id != null && !id.trim().isEmpty();
        }
        return true;
    }
}
