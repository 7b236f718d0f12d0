/*
 * Handles a string result, a URL or a file identifier, from the request chosen by kind, and passes
 * it with the fileName given at construction to the screen that asked for it. Kinds 0 and 1 start
 * a download on the edit screen, and kinds 2 and 3 report a status change to the pending screen.
 * Any other kind builds a file URL and starts the download on the list screen, subject to storage
 * permissions. Errors are logged and forwarded to the same screen.
 */
package adapters2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import format.DateFormatter
import observers.BaseObserver
import urls.UrlBuilder

class PartsTableStringCallback(private val owner: ExpedienteService, private val fileName: String, private val kind: Int) : BaseObserver() {

    override fun onNext(item: Any) {
        when (kind) {
            0 -> {
                val url = item as String
                owner.callPartsTableExpedientEdit.downloadArchive(url, fileName)
            }
            1 -> {
                val url = item as String
                owner.callPartsTableExpedientEdit.downloadArchive(url, fileName)
            }
            2 -> {
                val url = item as String
                (owner.callPartsTableExpedientPending as DownloadListener).onStatusChanged(url, fileName, "_DOWNLOAD")
            }
            3 -> {
                val url = item as String
                (owner.callPartsTableExpedientPending as DownloadListener).onStatusChanged(url, fileName, "_DOWNLOAD_UPLOAD")
            }
            else -> {
                val file = item as String
                val view = owner.callPartsTable
                // The progress dialog is closed before the permission check, so it is gone even
                // when a permission request takes the place of the download.
                if (view.mProgress.isShowing) {
                    view.mProgress.dismiss()
                }
                val session = view.pd
                // The URL and target path are stored on the view before either branch, since
                // downloadFile takes no arguments and the request can end in either branch.
                view.fileUrl = UrlBuilder.build(session.schoolUrl2, "/Archivos.ashx?T=IX&ID=", file)
                view.targetPath = fileName
                // From API 33 on, no storage permission is checked. Below that, both read and
                // write must be granted. Otherwise both are requested
                // and downloadFile is not called here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    view.downloadFile()
                } else {
                    val read = ContextCompat.checkSelfPermission((view.b.root as RelativeLayout).context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (read == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission((view.b.root as RelativeLayout).context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        view.downloadFile()
                    } else {
                        view.permissionsLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                    }
                }
            }
        }
    }

    /**
     * Errors from kinds 0 to 3 all use the "_FORM_PARENT" tag; only the fallback kind reports
     * "_PRINT" to the list screen.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTableExpedientEdit.showError("_FORM_PARENT", e)
            }
            1 -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTableExpedientEdit.showError("_FORM_PARENT", e)
            }
            2 -> {
                DateFormatter.logError("e", "TAG", e)
                (owner.callPartsTableExpedientPending as DownloadListener).onError("_FORM_PARENT", e)
            }
            3 -> {
                DateFormatter.logError("e", "TAG", e)
                (owner.callPartsTableExpedientPending as DownloadListener).onError("_FORM_PARENT", e)
            }
            else -> {
                DateFormatter.logError("e", "TAG", e)
                owner.callPartsTable.onError("_PRINT", e)
            }
        }
    }

    override fun onComplete() {
    }
}
