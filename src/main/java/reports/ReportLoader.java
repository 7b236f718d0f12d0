package reports;

import java.util.List;

/**
 * Receives the rows of a loaded report.
 */
public interface ReportLoader {
    void onSuccess(List<?> rows);
}
