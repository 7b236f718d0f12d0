/*
 * Spinner listener that copies the selected adapter item into PermissionAddActivity, which holds
 * all the selection state. For the type spinner, it then sets four form sections to visible,
 * invisible or gone according to the selected item's tipPerAsi value.
 */
package app.assistance.justify

import android.view.View
import android.widget.AdapterView
import app.assistance2.AssistanceTypePermissionItem
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance

// caseIndex 0 handles the motive spinner, any other value the permission type spinner
class PermissionTypeSpinnerListener(private val activity: PermissionAddActivity, private val caseIndex: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(caseIndex){
            0->{
                // A failed cast or an out-of-range position is caught and ignored, so
                // motiveAssistance keeps its earlier value.
                try { activity.motiveAssistance = activity.motiveAdapter.items[position] as TypeMotiveAssistance} catch ( e: Exception) {}
            }
            else->{
                try {
                    // The nullable cast lets a null item through. The elvis below turns a null
                    // item or a null tipPerAsi into an empty string, which matches no branch, so
                    // every visibility stays as it was.
                    activity.mainHelper = activity.typeAdapter.items[position] as AssistanceTypePermissionItem?
                    when(activity.mainHelper?.tipPerAsi ?: ""){
                        "_DIA"->{
                            activity.binding.groupLayout.visibility = View.VISIBLE
                            // INVISIBLE keeps the view's space in the layout while GONE removes
                            // it, so the three branches differ in spacing as well as in what is
                            // shown.
                            activity.binding.inputFieldNine.visibility = View.INVISIBLE
                            activity.binding.formRoot.visibility = View.GONE
                            activity.binding.toggleRow.visibility = View.GONE
                        }
                        "_DIAS"->{
                            activity.binding.groupLayout.visibility = View.VISIBLE
                            activity.binding.inputFieldNine.visibility = View.INVISIBLE
                            activity.binding.formRoot.visibility = View.VISIBLE
                            activity.binding.toggleRow.visibility = View.INVISIBLE
                        }
                        "_HORA"->{
                            activity.binding.groupLayout.visibility = View.VISIBLE
                            activity.binding.inputFieldNine.visibility = View.VISIBLE
                            activity.binding.formRoot.visibility = View.INVISIBLE
                            activity.binding.toggleRow.visibility = View.VISIBLE
                        }
                    }
                } catch ( e: Exception ) {}
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { }
}
