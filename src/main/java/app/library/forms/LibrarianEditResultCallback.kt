/*
 * Receives activity results for LibrarianEdit and, according to d, does one of three things:
 * appends recognized speech to the primarySpinner text, reloads the person's loans, or adds a
 * scanned book to the dataNew list.
 */
package app.library.forms

import android.app.Activity
import android.speech.RecognizerIntent
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import results.IntentResult
import app.dto.TitleCode
import pe.telbevio.modules.library.librarian.LibrarianEdit

class LibrarianEditResultCallback(val e: LibrarianEdit, val d: Int) : ActivityResultCallback<IntentResult> {
    override fun onActivityResult(result: IntentResult) {
        when(d){
            0->{
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val results =
                        data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Only the first, most likely alternative is used; null data, a null results
                    // list or an empty list makes this throw.
                    val spokenText: String? = results!![0]


                    val text:EditText = e.binding.primarySpinner as EditText
                    // Appends after a space, e.g. existing "libro" plus spoken "rojo" gives "libro
                    // rojo"; empty text gives a leading space.
                    val yourFormattedString: String =
                        "${(e.binding.primarySpinner as EditText).text} $spokenText"
                    text.setText(yourFormattedString, TextView.BufferType.EDITABLE)
                }
            }
            1->{
                val idPer = e.idPer
                // Runs whatever the result code is, so a cancelled activity still reloads.
                e.loadLoans(idPer)
            }
            else->{
                if (result.resultCode == Activity.RESULT_OK) {
                    var idBook = ""
                    var description = ""
                    result.data?.apply {
                        idBook = getStringExtra("code") ?: ""
                        description = getStringExtra("name") ?: ""
                    }

                    // Deduplicates by code: a book already in dataNew is ignored, and missing
                    // extras count as an empty code.
                    val rest = e.dataNew.find { (it as TitleCode).code == idBook }

                    if(rest == null){
                        e.dataNew.add(TitleCode(description, idBook))
                        e.adapterNew.refresh()
                    }

                }
            }
        }

    }
}
