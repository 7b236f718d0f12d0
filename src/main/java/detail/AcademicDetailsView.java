package detail;

import java.util.List;

import app.base.ExpedienteDetail;
import app.ui.files.AttendanceFragment;

/**
 * A screen that shows one academic expedient: its details, its item list, or the load error.
 * It is fed like any expedient screen (AttendanceFragment), under its own method names.
 */
public interface AcademicDetailsView extends AttendanceFragment {
    void showDetails(ExpedienteDetail details);

    void onItemsLoaded(List<Object> items);

    void onError(Throwable error);

    @Override
    default void onItems(ExpedienteDetail details) {
        showDetails(details);
    }

    @Override
    @SuppressWarnings("unchecked")
    default void onListLoaded(List<?> records) {
        onItemsLoaded((List<Object>) records);
    }

    @Override
    default void onFailure(Throwable error) {
        onError(error);
    }
}
