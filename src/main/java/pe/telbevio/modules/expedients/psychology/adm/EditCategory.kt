/*
 * Shows an edit screen for one category: it binds the inflated views into a CommentBinding, fills
 * the title, name and color fields from the launching intent, and wires three cards to
 * EditCategoryClickListener with modes 0, 1 and 2. The activity passes itself to its listeners,
 * runnable and text watcher, which reach its state through the public fields and the systemData,
 * mProgress and controller accessors.
 */
package pe.telbevio.modules.expedients.psychology.adm

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import bindings.CommentBinding
import app.psychology.ui.EditCategoryClickListener
import app.psychology.ui.EditCategoryRunnable
import app.ui.compat.HostActivity
import app.sort.SystemData
import app.helper.AppHelper
import app.chat.listeners.MultiTextWatcher
import lists.ListBinder
import views.ViewLookup

class EditCategory : HostActivity() {
    /**
     * Never assigned in onCreate, so it must be set through systemData before any read, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var helper: SystemData
    lateinit var binding: CommentBinding
    lateinit var dataHelper: ListBinder
    lateinit var progressDialog: ProgressDialog

    /**
     * Holds the "idCat" extra, or an empty string when it is absent.
     */
    @JvmField
    var categoryId = ""
    @JvmField
    var color = ""

    // EditCategoryClickListener's names for the members above.
    var systemData: SystemData
        get() = helper
        set(value) { helper = value }
    val mProgress: ProgressDialog get() = progressDialog
    val controller: ListBinder get() = dataHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558471, null, false)

        // Look up every required child view; the last id tried is reported if one is missing
        var missingId = 0
        // missingId changes before each lookup, so when one returns null the exception names the
        // id that was not found.
        binding = run {
            missingId = 2131361942
            val container = ViewLookup.findChild(view, missingId) as LinearLayout? ?: return@run null
            missingId = 2131362023
            val firstCard = ViewLookup.findChild(view, missingId) as CardView? ?: return@run null
            missingId = 2131361985
            val secondCard = ViewLookup.findChild(view, missingId) as CardView? ?: return@run null
            missingId = 2131362099
            val thirdCard = ViewLookup.findChild(view, missingId) as CardView? ?: return@run null
            missingId = 2131362302
            val colorInput = ViewLookup.findChild(view, missingId) as EditText? ?: return@run null
            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // the missing-view message.
            val root = view as RelativeLayout
            missingId = 2131363250
            val nameInput = ViewLookup.findChild(view, missingId) as EditText? ?: return@run null
            missingId = 2131363271
            val titleText = ViewLookup.findChild(view, missingId) as TextView? ?: return@run null
            CommentBinding(root, container, firstCard, secondCard, thirdCard, colorInput, nameInput, titleText, 7)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)

        progressDialog = AppHelper.createProgressDialog(this)
        dataHelper = ListBinder(binding.root.context)

        // This thread starts before the extras below are read, so when it starts, categoryId and
        // color still hold their empty defaults.
        val runnable = EditCategoryRunnable(this, 0)
        Thread(runnable).start()

        categoryId = intent.getStringExtra("idCat").orEmpty()
        val catNames = intent.getStringExtra("idName") ?: ""
        color = intent.getStringExtra("col") ?: ""

        val multiTextWatcher = MultiTextWatcher(this, 4)
        // The watcher is attached before colorInput.setText below, so it also sees the initial
        // color from the intent.
        binding.colorInput.addTextChangedListener(multiTextWatcher)

        val clickListener = EditCategoryClickListener(this, 0)
        binding.secondCard.setOnClickListener(clickListener)

        // Both the title and the name field come from "idName"; when it is absent the title reads
        // just "Editar: ".
        binding.titleText.text = "Editar: $catNames"
        binding.nameInput.setText(catNames)
        binding.colorInput.setText(color)

        binding.thirdCard.setOnClickListener(EditCategoryClickListener(this, 1))
        binding.firstCard.setOnClickListener(EditCategoryClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Eight digits after an optional "#" are read as RRGGBBAA; for example "#FF000080" gives
         * red 255, green 0, blue 0, alpha 128, a half-transparent red. Any other length goes to
         * Color.parseColor unchanged, so it needs the "#" or a known color name, or it throws
         * IllegalArgumentException; non-hex digits in the eight-digit path throw
         * NumberFormatException.
         */
        @JvmStatic
        fun parseHexColor(hexColor: String): Int {
            // Eliminar el prefijo "#" si está presente
            val processedHexColor = if (hexColor.startsWith("#")) {
                hexColor.substring(1)
            } else {
                hexColor
            }

            // Si el color tiene 8 dígitos, interpretamos los 2 últimos como alfa
            return if (processedHexColor.length == 8) {
                val red = processedHexColor.substring(0, 2).toInt(16)
                val green = processedHexColor.substring(2, 4).toInt(16)
                val blue = processedHexColor.substring(4, 6).toInt(16)
                val alpha = processedHexColor.substring(6, 8).toInt(16)
                Color.argb(alpha, red, green, blue)
            } else {
                // Si no tiene 8 dígitos, usamos el método estándar
                Color.parseColor(hexColor)
            }
        }
    }
}
