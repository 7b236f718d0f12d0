package download;

/**
 * A screen that downloads a file the user picked. SiaNetActivity implements it: on Android 12 and
 * older it asks for the storage permissions first and resumes the download when they are granted.
 */
public interface DownloadListener extends downloads.ActionListener {
    void onDownloadRequested(String url, String fileName);

    /** The report card's downloads (ContentAdapter, ReportCardFragment) ask the home for a notebook file: the same download. */
    @Override
    default void startNotebookDownload(String url, String fileName) {
        onDownloadRequested(url, fileName);
    }

    /** A finished notebook download needs no handling here. */
    @Override
    default void onSuccess() {
    }
}
