/*
 * Reacts to spinner selections on the expediente edit screen and on the pending regulation screen,
 * choosing the behavior by the kind given at construction. Kinds 0 and 1 store the chosen student
 * cycle or procedure attribute on the edit screen and then switch between the kinship and parent
 * layouts. In that switch a parent-type procedure loads kinship data, and any other combination
 * resets the default code and clears the fields. Kind 2 applies the chosen identity document
 * type's length and input type to the document number field. Kind 3 and every other value store
 * the selection on the pending regulation screen.
 */
package adapters2

import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import app.adapter3.ItemListAdapter
import app.core3.BaseActivity
import app.model2.Attribute2
import app.model2.StudentCourse
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation

/**
 * Kinds 0 to 2 expect the activity to be a PartsTableExpedientEdit, kind 3 and above a
 * PartsTablePendingRegulation, and every kind expects an ItemListAdapter.
 */
class ExpedientSelectionListener(private val activity: BaseActivity, private val targetAdapter: BaseAdapter, private val kind: Int) : AdapterView.OnItemSelectedListener{

    /**
     * Fixes kind at 2 for the edit screen's document type spinner and takes its arguments in the
     * opposite order from the primary constructor.
     */
    constructor(targetAdapter: ItemListAdapter, activity: PartsTableExpedientEdit) : this(activity, targetAdapter, 2)

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val container = (activity as PartsTableExpedientEdit)
                try {
                    val adapter = (targetAdapter as ItemListAdapter)
                    // Any exception, such as an item that is not a StudentCourse, ends the branch
                    // in the catch with no layout change.
                    container.studentCycle = (adapter.items[position] as StudentCourse)
                    // A cycle with a non-empty idAluCicLec counts as a chosen child; a null or
                    // empty one shows the kinship layout and clears the form.
                    if (container.studentCycle?.idAluCicLec != null && container.studentCycle?.idAluCicLec != "") {
                        // nomAtrInt decides the layout: _PADRE or _MADRE shows the parent layout
                        // and loads kinship, while any other value, including a null procedure,
                        // shows the kinship layout, resets defaultCode and clears the fields.
                        if(container.studentProcedure?.nomAtrInt!="_PADRE" && container.studentProcedure?.nomAtrInt!="_MADRE") {
                            container.b.kinshipLayout.visibility = View.VISIBLE
                            container.b.parentLayout.visibility = View.GONE
                            container.defaultCode = "fL0VAJ1Zb4M000"
                            container.clearFields()
                        }else{
                            container.b.kinshipLayout.visibility = View.GONE
                            container.b.parentLayout.visibility = View.VISIBLE
                            container.loadKinship()
                        }
                    } else{
                        Log.d("info","no select")
                        container.b.kinshipLayout.visibility = View.VISIBLE
                        container.b.parentLayout.visibility = View.GONE
                        container.defaultCode = "fL0VAJ1Zb4M000"
                        container.clearFields()
                    }
                } catch (err: Exception) {}
            }

            1 -> {
                val container = (activity as PartsTableExpedientEdit)
                try {
                    val adapter = (targetAdapter as ItemListAdapter)
                    // Runs the same layout decision as kind 0 after storing the procedure instead
                    // of the cycle, so changing either spinner re-evaluates the pair.
                    container.studentProcedure = (adapter.items[position] as Attribute2)
                    if (container.studentCycle?.idAluCicLec != null && container.studentCycle?.idAluCicLec != "") {
                        if(container.studentProcedure?.nomAtrInt!="_PADRE" && container.studentProcedure?.nomAtrInt!="_MADRE") {
                            container.b.kinshipLayout.visibility = View.VISIBLE
                            container.b.parentLayout.visibility = View.GONE
                            container.defaultCode = "fL0VAJ1Zb4M000"
                            container.clearFields()
                        }else{
                            container.b.kinshipLayout.visibility = View.GONE
                            container.b.parentLayout.visibility = View.VISIBLE
                            container.loadKinship()
                        }
                    } else{
                        Log.d("info","no select")
                        container.b.kinshipLayout.visibility = View.VISIBLE
                        container.b.parentLayout.visibility = View.GONE
                        container.defaultCode = "fL0VAJ1Zb4M000"
                        container.clearFields()
                    }
                } catch (err: Exception) {}
            }

            2 -> {
                val adapter = (targetAdapter as ItemListAdapter)
                val container = (activity as PartsTableExpedientEdit)
                try {
                    val person = adapter.getItemAt(position)

                    // The document type id is kept as pendingTitle, which the submit click later
                    // passes to saveExpediente.
                    container.pendingTitle = adapter.getItemAt(position).idTipDocIde
                    // Clearing first drops text entered under the previous document type's length
                    // and format.
                    container.b.documentNumber.setText("")
                    // numDig caps the length, so 8 allows at most eight characters, and the new
                    // array replaces any earlier filters.
                    container.b.documentNumber.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(person.numDig)))
                    // isNum selects a numeric keyboard; otherwise the field takes plain text
                    // without suggestions.
                    container.b.documentNumber.setInputType(if (person.isNum) InputType.TYPE_CLASS_NUMBER else (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS))
                } catch (err: Exception) {}
            }

            3 -> try {
                val container = (activity as PartsTablePendingRegulation)
                val adapter = (targetAdapter as ItemListAdapter)
                // Stores the chosen attribute as partTypes on the pending regulation screen.
                container.partTypes = (adapter.items[position] as Attribute2)
            } catch (err: Exception) {}

            else -> try {
                val container = (activity as PartsTablePendingRegulation)
                val adapter = (targetAdapter as ItemListAdapter)
                // Stores the chosen document type id as savedTitle.
                container.savedTitle = adapter.getItemAt(position).idTipDocIde
            } catch (err: Exception) {}
        }
    }

    /**
     * Every branch is empty, so losing the selection leaves the previously stored values in place.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
        }
    }
}
