package app.callbacks;

import app.progress.ProgressListenerApi;

/**
 * Given to a page load of the publications list; told when the page is in (setRefreshing), so the
 * list stops its refresh indicator and can load the next page.
 */
public interface PublicationsPageListener extends ProgressListenerApi {
}
