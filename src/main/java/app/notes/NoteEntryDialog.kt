/*
 * Bottom sheet for entering one student's grade in one of two modes, chosen by the sheet config's
 * tipNot. In _CUALITATIVO mode onCreate builds a row of selectable cards from the configured
 * options, and selectOption stores the tapped card's value and label in grade and resultText. In
 * _CUANTITATIVO mode submit parses the typed text instead. onCreate must run first, because it
 * builds binding, sets minGrade and maxGrade and wires the buttons to NoteDialogClickListener. Its
 * submit actions call submit, which checks the grade against the bounds or the -1 and -99 markers,
 * hands it to the listener and then closes the sheet.
 */
package app.notes

import pe.telbevio.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.chat.listeners.MultiTextWatcher
import app.grades.GradeSheet
import app.grades.SelectOption
import app.grades.StudentGrade
import app.helper.AppHelper
import sorting.ListSorter
import app.ui3.DashboardBinding
import app.ui3.InfoCardBinding
import app.util4.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.bottomsheet.BottomSheetDialog

class NoteEntryDialog(
    context: Context,
    theme: Int,
    val listener: SelectionCallbacks,
    val noteConfig: GradeSheet,
    val student: StudentGrade
) : BottomSheetDialog(context, theme) {

    /**
     * Set only in onCreate from the inflated views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardBinding
    /**
     * Inclusive bounds checked by submit; onCreate fills them from notMinEquDir and notMaxEquDir
     * in _CUALITATIVO mode and from notMin and notMax otherwise.
     */
    var minGrade = 0.0
    var maxGrade = 0.0
    /**
     * -1.0 marks a blank entry and -99.0 the ** entry; both pass submit's range check whatever the
     * bounds are.
     */
    var grade = 0.0
    /**
     * Text sent to the listener with the grade: the typed text or the chosen option's label, with
     * NA sent as an empty string.
     */
    var resultText = ""

    // Método para seleccionar opción
    fun selectOption(view: CardView?, option: SelectOption) {
        // Every option card is first reset to the theme's backgroundAttr color, with black as the
        // fallback, so an earlier highlight is cleared before the tapped card is marked.
        val color = AppUtils.resolveColor(
            (binding.dashboardRoot as LinearLayout).context,
            R.attr.backgroundAttr,
            Color.BLACK
        )
        // Each child is cast to CardView, which holds because onCreate clears this row and adds
        // only option cards to it.
        val parent = binding.tileCardSix as LinearLayout

        for (j in 0 until parent.childCount) {
            val child = parent.getChildAt(j)
            (child as CardView).setCardBackgroundColor(color)
        }

        // A transparent background marks the chosen card against the reset ones.
        view?.setCardBackgroundColor(context.resources.getColor(android.R.color.transparent))
        // The tag holds the option's valor string, so a card tagged "-99" yields grade -99.0 and
        // one tagged "14" yields 14.0.
        grade = view?.tag.toString().trim().toDouble() //tag -> auxiliar
        resultText = option.texto //texto -> título
    }

    // Método para enviar selección
    fun submit(action: String) {
        // Parsing happens only in _CUANTITATIVO mode; in _CUALITATIVO mode grade and resultText
        // already come from selectOption.
        try {
            if (noteConfig.tipNot == "_CUANTITATIVO") {
                 //Formato numérico de notas
                resultText = (binding.tileCardFive as TextInputEditText).text.toString().trim()
                // Maps the trimmed input: "14.5" gives 14.5, "**" gives -99.0, a blank field gives
                // -1.0, and text such as "abc" throws NumberFormatException.
                grade = (binding.tileCardFive as TextInputEditText).text.toString().trim().let {
                    when (it) {
                        "**" -> -99.0
                        "" -> -1.0
                        else -> it.toDouble()
                    }
                }
            }

        } catch (e: NumberFormatException) {
             //Error al ingresar nota, formato incorrecto
            Toast.makeText(context, "La nota ingresada no es válida", Toast.LENGTH_SHORT).show()
            // The dialog stays open so the entry can be corrected, and nothing reaches the
            // listener.
            return
        }

        // In _CUALITATIVO mode an empty resultText means no card was tapped yet, since only
        // selectOption sets it in that mode.
        if (noteConfig.tipNot == "_CUALITATIVO" && resultText.isEmpty()) {
            Toast.makeText(context, "Seleccione una opción", Toast.LENGTH_SHORT).show()
            return
        }

         //Notas permitidas
        if (grade in minGrade..maxGrade || grade == -1.0 || grade == -99.0) {

            // Values pass when they are inside the inclusive bounds or equal a marker; with bounds
            // 0 and 20, 20.0 and -99.0 pass while 20.5 goes to the toast below. NA is then sent as
            // empty text.
            if (resultText == "NA") resultText = ""
           if (noteConfig.tipNot == "_CUANTITATIVO") {
                // The action string is _OK or _ALL, as passed by the click listener, and the
                // student is identified by idAluCicLec.
                listener.onNoteEntered(grade, resultText, student.idAluCicLec, action)
                dismiss()
            } else {
                listener.onNoteEntered(grade, resultText, student.idAluCicLec, action)
                dismiss()
            }
        } else {
            Toast.makeText(context, "La nota ingresada no es válida", Toast.LENGTH_SHORT).show()
        }
    }

    // Configuración inicial del diálogo
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent; its root is later cast to LinearLayout for the
        // binding.
        val view = layoutInflater.inflate(R.layout.dashboard_27, null, false)
        // Id de la última vista buscada, para el mensaje de error
        var missingId = R.id.tile_card_one
         //Tarjetas
        val cardView1 = view.findViewById<CardView?>(R.id.tile_card_one)
        if (cardView1 != null) {
            // Before each lookup, missingId moves to the ID about to be searched, so if a
            // findViewById returns null it still names that view for the exception at the end.
            missingId = R.id.tile_card_two
            val cardView2 = view.findViewById<CardView?>(R.id.tile_card_two)
            if (cardView2 != null) {
                missingId = R.id.tile_card_three
                val cardView3 = view.findViewById<CardView?>(R.id.tile_card_three)
                if (cardView3 != null) {
                    missingId = R.id.tile_card_four
                    val cardView4 = view.findViewById<CardView?>(R.id.tile_card_four)
                    if (cardView4 != null) {
                        missingId = R.id.tile_card_five
                        val cardView5 = view.findViewById<CardView?>(R.id.tile_card_five)
                        if (cardView5 != null) {
                             //Textos
                            missingId = R.id.dashboard_title
                            val textView = view.findViewById<TextView?>(R.id.dashboard_title)
                            if (textView != null) {
                                 //Dato ingresado
                                missingId = R.id.tema_capacidad_
                                val textInputEditText =
                                    view.findViewById<TextInputEditText?>(R.id.tema_capacidad_)
                                if (textInputEditText != null) {
                                    missingId = R.id.dashboard_content
                                    val linearLayout1 = view.findViewById<LinearLayout?>(R.id.dashboard_content)
                                    if (linearLayout1 != null) {
                                         //Calificativo si no es numérico
                                        missingId = R.id.tile_card_six
                                        val linearLayout2 = view.findViewById<LinearLayout?>(R.id.tile_card_six)
                                        if (linearLayout2 != null) {
                                            missingId = R.id.tile_card_seven
                                            val linearLayout3 =
                                                view.findViewById<LinearLayout?>(R.id.tile_card_seven)
                                            if (linearLayout3 != null) {
                                                missingId = R.id.dashboard_subtitle
                                                val textView2 =
                                                    view.findViewById<TextView?>(R.id.dashboard_subtitle)
                                                if (textView2 != null) {
                                                    // Built only after every lookup succeeded; any
                                                    // missing view skips straight past the nested checks
                                                    // to the throw.
                                                    binding = DashboardBinding(
                                                        view as LinearLayout,
                                                        cardView1,
                                                        cardView2,
                                                        cardView3,
                                                        cardView4,
                                                        cardView5,
                                                        textView,
                                                        textInputEditText,
                                                        linearLayout2,
                                                        linearLayout3,
                                                        textView2
                                                    )
                                                    setContentView(
                                                        binding.dashboardRoot as LinearLayout,
                                                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                                    )
                                                    // Action codes follow NoteDialogClickListener: 0
                                                    // dismisses, 1 submits with _OK, 2 submits with
                                                    // _ALL, 3 clears the input and 4 fills it with **.
                                                    binding.tileCardTwo.setOnClickListener(NoteDialogClickListener(this, 0))
                                                    binding.dashboardIcon.setOnClickListener(NoteDialogClickListener(this, 1))
                                                    binding.tileCardOne.setOnClickListener(NoteDialogClickListener(this, 2))
                                                    binding.tileCardThree.setOnClickListener(NoteDialogClickListener(this, 3))
                                                    binding.tileCardFour.setOnClickListener(NoteDialogClickListener(this, 4))

                                                    // The subtitle names the student from des, trimmed
                                                    // and title cased by AppHelper.
                                                    binding.dashboardSubtitle.text = "Ingrese la nota para " + AppHelper.toTitleCase(student.des.trim())
                                                    // Any tipNot other than _CUALITATIVO takes the
                                                    // typed-input branch, but submit parses the text
                                                    // only for _CUANTITATIVO.
                                                    if (noteConfig.tipNot == "_CUALITATIVO") {
                                                         //Calificativo si no es numérico
                                                        binding.tileCardSix.visibility = View.VISIBLE
                                                        binding.tileCardSeven.visibility = View.GONE

                                                        // Bounds here come from notMinEquDir and
                                                        // notMaxEquDir, not from notMin and notMax, and they
                                                        // decide which options become cards.
                                                        minGrade = noteConfig.notMinEquDir.toDouble()
                                                        maxGrade = noteConfig.notMaxEquDir.toDouble()
                                                        (binding.tileCardSix as LinearLayout).removeAllViews()

                                                        // The -1 and -99 options are added to the configured
                                                        // lisNotCon options, so the blank and ** markers can
                                                        // also be chosen as cards.
                                                        val options = mutableListOf<SelectOption>()
                                                        options.add(SelectOption("NA", "-1"))
                                                        options.add(SelectOption("**", "-99"))
                                                        options.addAll(noteConfig.lisNotCon)

                                                        // Cards are added in the list's order after
                                                        // ListSorter.sort, so that order decides their place
                                                        // in the row.
                                                        ListSorter.sort(options)
                                                        for (option in options) {
                                                            binding.dashboardTitle.text = "Nota mínima aprobatoria " + noteConfig.notMinAprTex

                                                            // Only options whose valor lies within the bounds or
                                                            // equals a marker get a card; with bounds 0 and 20,
                                                            // "25" is skipped and "-99" is kept. Each valor must
                                                            // parse as a Float.
                                                            if (option.valor.toFloat()
                                                                    .toDouble() in minGrade..maxGrade
                                                                || (option.valor.toFloat() == -1.0f || option.valor.toFloat() == -99.0f)
                                                            ) {
                                                                val card = InfoCardBinding.inflate(layoutInflater)
                                                                // Width 0 with weight 1 makes all cards share the
                                                                // row equally.
                                                                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                                                                layoutParams.weight = 1.0f
                                                                layoutParams.setMargins(2,2,2,2)

                                                                card.titleText.text = option.texto //Título

                                                                card.cardView.setTag(option.valor) //Auxiliar de valor usado para selección en lógica
                                                                val cardView = card.cardView
                                                                // Each listener captures its own card and option, so
                                                                // a tap reports that card's values.
                                                                val option1 = option
                                                                //Se llama cada vez que se seleccione una opción
                                                                cardView.setOnClickListener{ selectOption(card.cardView, option1) }
                                                                (binding.tileCardSix as LinearLayout).addView(card.cardView, layoutParams)
                                                            }
                                                        }
                                                    } else {
                                                        binding.tileCardSix.visibility = View.GONE
                                                        binding.tileCardSeven.visibility = View.VISIBLE
                                                        // Typed grades are bounded by notMin and notMax,
                                                        // which the title also shows together with notMinApr
                                                        // and the canDec decimal count.
                                                        minGrade = noteConfig.notMin.toDouble()
                                                        maxGrade = noteConfig.notMax.toDouble()

                                                        binding.dashboardTitle.text = ("Nota mínima aprobatoria " + noteConfig.notMinApr
                                                                + "\nEsta limitado al formato: " + noteConfig.canDec + " decimales "
                                                                + "\nNota mínima: " + minGrade + ", Nota máxima: " + maxGrade)

                                                         //Escuchar validaciones
                                                        (binding.tileCardFive as TextInputEditText).addTextChangedListener(MultiTextWatcher(this, 1))
                                                    }
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view that was not found; getResourceName turns it into
        // package:type/name form for the message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
