/*
 * A single callback type serves all of QrScannerController's launchers, and each instance branches
 * on the request code it was created with. Most branches end by rebinding the camera use cases,
 * which the controller unbinds before opening another screen, so preview and analysis resume on
 * return. Code 0 runs camera setup only after permissions are granted. Code 4 can chain into a
 * further screen instead of resuming.
 */
package app.adapter3

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultCallback
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo

/**
 * Maneja el resultado de permisos y de las vistas lanzadas por el escáner según [requestCode].
 */
class TriageResultHandler2(
    private val controller: QrScannerController,
    private val requestCode: Int
) : ActivityResultCallback<Any?>, ResultCallback {
    /**
     * Code 0 receives the permission map. A single denied entry logs and returns without setting
     * up the camera, so every entry must be granted. An empty map counts as granted.
     */
    override fun onActivityResult(o1: Any?) {
        when (requestCode) {
            0 -> {
                val permissions = o1 as Map<*, *>
                for (granted in permissions.values) {
                    if (!(granted as Boolean)) {
                        Log.d("permissions", "Te falta permisos")
                        return
                    }
                }
                controller.setupCamera()
            }

            // Codes 2 and 3 behave the same: they show a success snackbar on RESULT_OK and rebind
            // the camera in either case.
            2 -> {
                val result = o1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    controller.activity.showWhiteSnackbar(
                        controller.binding.store,
                        "Enviado correctamente."
                    )
                    controller.rebindUseCases()
                } else {
                    controller.rebindUseCases()
                }
            }

            3 -> {
                val result = o1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    controller.activity.showWhiteSnackbar(
                        controller.binding.store,
                        "Enviado correctamente."
                    )
                    controller.rebindUseCases()
                } else {
                    controller.rebindUseCases()
                }
            }

            4 -> {
                val result = o1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing TYPE extra counts as _TRIAGE. A type matching neither value
                    // launches nothing and does not rebind.
                    val type = result.data?.getStringExtra("TYPE") ?: "_TRIAGE"
                    if (type == "_TRIAGE") {
                        // Forwards the scanned values held by the controller. This screen's result
                        // returns through the code 2 handler.
                        val intent = Intent(
                            controller.binding.store.context,
                            TriageLoadQrInfo::class.java
                        )
                        with(intent) {
                            putExtra("code", controller.code)
                            putExtra("name", controller.name)
                            putExtra("grade", controller.grade)
                            putExtra("id", controller.id)
                        }
                        controller.triageLauncher.launch(intent)
                    } else if (type == "_ATTENTION") {
                        controller.openAttentionInfo()
                    }
                } else controller.rebindUseCases()
            }

            else -> {
                controller.rebindUseCases()
            }
        }
    }

    /**
     * Every request code rebinds the camera use cases, so the branches differ only in their label.
     */
    override fun onSuccess(o: Any?) {
        when (requestCode) {
            1 -> {
                controller.rebindUseCases()
            }

            6 -> {
                controller.rebindUseCases()
            }

            else -> {
                controller.rebindUseCases()
            }
        }
    }
}
