package app.children

import android.util.Log
import callbacks.ResultCallback
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity

/**
 * The permission form's (PermissionAddActivity, [owner]) follow-up lists, asked for once its permission types
 * arrived (TaggedCallback kind 28): kind 3 the attendance types (/AsistenciaAvanzada/Listar_TipoAsistencia),
 * kind 4 the attendance motives. Each list is kept on the form; a failure closes its loading dialog.
 */
class ScreenCallback(val owner: Any, val kind: Int) : ResultCallback {

    override fun onSuccess(result: Any?) {
        val form = owner as PermissionAddActivity
        val list = result as List<*>? ?: emptyList<Any>()
        when (kind) {
            3 -> {
                form.assistanceTypes.clear()
                form.assistanceTypes.addAll(list)
            }
            else -> {
                form.assistanceMotives.clear()
                form.assistanceMotives.addAll(list)
            }
        }
    }

    override fun onError(message: String?) {
        val form = owner as PermissionAddActivity
        if (form.loading.isShowing) {
            form.loading.dismiss()
        }
        Log.e("PermissionAdd", "kind $kind: $message")
    }
}
