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
}
