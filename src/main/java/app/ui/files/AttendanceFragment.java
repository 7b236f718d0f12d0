package app.ui.files;

import java.util.List;

import app.base.ExpedienteDetail;

/**
 * A screen fed by an academic expedient request: one expedient's details, a list of expedients,
 * or the request's error.
 */
public interface AttendanceFragment {
    void onItems(ExpedienteDetail details);

    void onListLoaded(List<?> records);

    void onFailure(Throwable error);
}
