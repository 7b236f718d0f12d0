package app.library;

import app.dto.LibraryMaterial;
import app.dto.MaterialResult;

/**
 * Screen callbacks for library results, progress, info text and errors.
 */
public interface LibraryView {
    void showDetails(MaterialResult result);
    void hideProgress();
    void showList(LibraryMaterial libraryMaterial);
    void showInfo(String title, String author, String content, String buttonText, String shareText);
    void showError(String message, Throwable e);

    /** The five texts of an info sheet, under the name the QR result observer uses (the same as showInfo). */
    default void showItems(String title, String author, String content, String buttonText, String shareText) {
        showInfo(title, author, content, buttonText, shareText);
    }

    /** A reservation was saved; only the reserve screen shows it, the others just stop their progress. */
    default void showSuccessSnack() {
        hideProgress();
    }

    /** A reservation failed; shown as the screen's error by default. */
    default void showErrorSnack(String title, Throwable e) {
        showError(title, e);
    }
}
