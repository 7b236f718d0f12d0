/*
 * Handles both steps of a file download for FilesAcademicDetailsActivity. onSuccess receives the
 * file, sets the activity's url and fileName, dismisses its progress dialog, then either downloads
 * or requests storage permissions. onActivityResult receives the permission outcome and starts the
 * download only if every permission was granted.
 */
package app.ui.files

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultCallback
import app.util3.AppHelpers
import pe.telbevio.modules.expedients.academic.filesAcaFam.FilesAcademicDetailsActivity
import pe.telbevio.tools.constructors.File
import callbacks.ResultCallback

class FileDownloadCallback(
    val activity: FilesAcademicDetailsActivity
) : ActivityResultCallback<Map<String, Boolean>>, ResultCallback {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // The return inside the inline forEach leaves onActivityResult itself, so one denied
        // permission shows the snackbar and skips the download. An empty result map goes straight
        // to the download.
        result.forEach { (_, granted) ->
            if (!granted) {
                activity.showSnackbar(
                    activity.binding.rootView as RelativeLayout,
                    "Tiene que dar permiso para poder guardar sus descargas."
                )
                return
            }
        }
        // Todos los permisos fueron concedidos: se inicia la descarga
        activity.downloadFile()
    }

    override fun onSuccess(result: Any) {
        // Con el archivo recibido se arman la URL y el nombre, y luego se inicia la descarga
        val file = result as File
        val archivoDocumento = file.path
        val archivoNombreDoc = file.name.trim { it <= ' ' }
        activity.url = AppHelpers.getUrlSchool2(activity.applicationContext) + "/Archivos.ashx?T=IX&ID=" + archivoDocumento
        // A name that is blank after trimming falls back to default.pdf; otherwise the untrimmed
        // name is kept.
        activity.fileName = if (!archivoNombreDoc.isEmpty()) {
            file.name
        } else {
            "default.pdf"
        }

        // 1) Cerrar ProgressDialog, si está mostrándose
        if (activity.progress.isShowing) {
            activity.progress.dismiss()
        }

        // 2) Verificar permisos de escritura/lectura antes de descargar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.downloadFile()
        } else {
            val writePerm = androidx.core.content.ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val readPerm = androidx.core.content.ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (writePerm == PackageManager.PERMISSION_GRANTED
                && readPerm == PackageManager.PERMISSION_GRANTED
            ) {
                activity.downloadFile()
            } else {
                val permisos = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // Both permissions are requested together through the activity's launcher.
                activity.resultLauncher.launch(permisos)
            }
        }
    }

}
