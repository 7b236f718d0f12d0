/*
 * Runs one of two actions on the category edit screen, chosen by mode. Mode 0 stores AppHelper's
 * device info in systemData for the save request. Any other mode returns RESULT_OK with the
 * activity's own intent and then finishes.
 */
package app.psychology.ui

import android.app.Activity
import app.helper.AppHelper
import pe.telbevio.modules.expedients.psychology.adm.EditCategory

internal class EditCategoryRunnable(private val category: EditCategory, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {

            0 -> {
                val context = category.binding.root.context
                val appHelper = AppHelper(context)
                category.systemData = appHelper.getDeviceInfo()
            }

            else -> {
                category.setResult(Activity.RESULT_OK, category.intent)
                category.finish()
            }

        }
    }
}
