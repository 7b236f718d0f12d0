package download;

/**
 * A screen that downloads a file the user picked. SiaNetActivity implements it: on Android 12 and
 * older it asks for the storage permissions first and resumes the download when they are granted.
 */
public interface DownloadListener {
    void onDownloadRequested(String url, String fileName);
}
