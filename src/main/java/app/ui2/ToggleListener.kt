/*
 * One checked-change listener serves four behaviours, chosen by kind, and casts owner and payload
 * to the types that branch needs. Kind 0 records a checkbox state in the utils table, 1 toggles
 * LeavingSchoolManager layouts, and 2 saves a preference and warns. Any other kind updates a
 * LoanItem and notifies a NotificationAdapter.
 */
package app.ui2

import android.content.ContentValues
import android.content.SharedPreferences
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import app.adapters.MultiViewAdapter
import app.api.dto.AttributeRecord
import app.util.AppUtil
import app.database.AppDatabaseHelper
import app.dispatch5.NotificationAdapter
import app.dto.LoanItem
import app.settings.NotificationSettingsFragment

import java.util.Locale

import kotlin.jvm.internal.Ref

import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager

/**
 * If a kind gets an owner or payload of another type, it throws ClassCastException when the button
 * changes.
 */
class ToggleListener(val kind: Int, val owner: Any, val payload: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val selectionArgs = arrayOfNulls<String>(2)
                val ad = (owner as MultiViewAdapter) // adapter
                val re = (ad.db as AppDatabaseHelper) // repo

                val dbse = re.writableDatabase
                val dbsee = re.readableDatabase
                val code = ad.extra as String
                // The util ID is built from the code and the payload, trimmed and lowercased with
                // the default locale; the update and the insert rebuild the same value.
                val idu = AppUtil.buildUtilId((payload as String).trim().lowercase(Locale.getDefault()), code)

                selectionArgs[0] = code
                selectionArgs[1] = idu
                val item = dbsee.query("utils", null, "code LIKE ? AND id_util LIKE ?", selectionArgs, null, null, null)

                // An empty cursor makes moveToFirst return false, so the first toggle of an item
                // inserts a row and later toggles update it.
                if (item != null && item.moveToFirst()) { // Si el item existe
                    val update = ContentValues()
                    update.put("completed", if (isChecked) 1 else 0) // 1 = true
                    dbse.update("utils", update, "code = ? AND id_util LIKE ?", arrayOf(code, AppUtil.buildUtilId(payload.trim().lowercase(Locale.getDefault()), code)))
                } else { // Si no, crearla
                    val values = ContentValues()
                    values.put("code", code)
                    values.put("id_util", AppUtil.buildUtilId(payload.trim().lowercase(Locale.getDefault()), code))
                    values.put("completed", if (isChecked) 1 else 0)
                    dbse.insert("utils", null, values)
                }
                // The cursor is closed on both paths; its rows are never read, only whether it has
                // one.
                item?.close()
            }
            1 -> {
                val manager = owner as LeavingSchoolManager
                manager.binding.hintView.visibility = View.GONE
                // The other-reason field shows only when the chosen attribute is named Otro and
                // reasonSwitch is on; for example, Otro with the switch off hides it.
                manager.binding.otherReasonLayout.visibility = if (((payload as Ref.ObjectRef<*>).element as AttributeRecord?)?.nomAtr == "Otro") (if (manager.binding.reasonSwitch.isChecked) View.VISIBLE else View.GONE) else View.GONE
                manager.binding.checkedContentLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            2 -> {
                val f = owner as NotificationSettingsFragment
                val ec = (payload as SharedPreferences).edit()

                ec.putBoolean("hardware_accelerator", isChecked)
                ec.apply()

                // The warning appears only when the option is enabled; disabling it saves without
                // a message.
                if (isChecked) {
                    Toast.makeText(f.requireContext(), "Acelerador de hardware activado. Puede que tu dispositivo no funcione correctamente", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                (owner as LoanItem).boLecturaSala = isChecked
                (payload as NotificationAdapter).onResponse(owner as LoanItem, "_UPDATE")
            }
        }
    }
}
