package app.callbacks;

import views.PeriodListView;

/**
 * Receives the sections (grade and section) a user can see: the list, the server's error, or a
 * refused session. Same answers as a periods request.
 */
public interface SectionCallback extends PeriodListView {
}
