/*
 * Contract a librarian screen implements for loading state, title, content, and message or error
 * display; each implementer decides how each is shown.
 */
package app.library.forms;

import app.dto.SanctionSummary;

import java.util.ArrayList;

public interface LibrarianView {
    void dismissLoading();

    void showDetails(SanctionSummary sanctionSummary);

    void showError(String str, Throwable th);

    void showList(ArrayList arrayList);

    void showLoading();

    void showMessage(String str, String str2);

    void showTitle(String str);
}
