package app.supplies

import android.content.Context
import android.widget.EditText
import app.data.model.UtilsAdmItem
import app.visitor.listeners.MultiTypeAdapter
import pe.telbevio.modules.http.header.AdminSaveHeader

// The supplies screen's parts under the names its listeners (SubmitClickListener, ResultCallback)
// read, and the supply fields of the list rows (only supplies from the server carry amounts; the
// list's trailing rows read as empty).

internal val SuppliesFragment.adapterUtils: MultiTypeAdapter get() = adapter
internal val SuppliesFragment.sd get() = cycleSelector!!
internal val SuppliesFragment.dataStudent get() = student

internal fun SuppliesFragment.showStudentInfo() = displayStudent()

internal val Any.canEntNew: Double get() = (this as? UtilsAdmItem)?.canEntNew ?: 0.0
internal val Any.canEnt: Double get() = (this as? UtilsAdmItem)?.canEnt ?: 0.0
internal val Any.can: Double get() = (this as? UtilsAdmItem)?.can ?: 0.0
internal val Any.idLisUtiDet: String get() = (this as? UtilsAdmItem)?.idLisUtiDet ?: ""
internal var Any.error: String?
    get() = (this as? UtilsAdmItem)?.error
    set(value) {
        (this as? UtilsAdmItem)?.error = value
    }
internal var Any.obsEntNew: String
    get() = (this as? UtilsAdmItem)?.obsEntNew ?: ""
    set(value) {
        (this as? UtilsAdmItem)?.obsEntNew = value
    }

internal fun AdminSaveHeader.joinObjList() = objListToString()

/**
 * Checks the amount typed for [item]: what was delivered before plus [input] may not be more than
 * the amount asked for; otherwise the field shows an error. Empty or unreadable text counts as 0.
 */
internal fun MultiTypeAdapter.validateCanEntInput(item: UtilsAdmItem, input: String, context: Context, field: EditText) {
    val amount = input.trim().toDoubleOrNull() ?: 0.0
    field.error = if (item.canEnt + amount > item.can) "Supera la cantidad pendiente" else null
}
