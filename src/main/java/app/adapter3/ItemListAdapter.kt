/*
 * Turns a list of mixed model objects into the rows of an Android spinner or list. One integer,
 * viewType, decides for every entry how it is cast, labelled and styled. A caller either passes
 * the list and the type to a constructor, or uses the empty constructor and assigns items before
 * the adapter is first asked for anything. BaseAdapter then calls getCount, getItem, getView for
 * the closed row and getDropDownView for each open row, and all of them index the same items list
 * by position. Types 8 to 10 send both kinds of row through createItemView, and type 15 sends both
 * through createTextView.
 */
package app.adapter3

import academic.CategoryItem
import academic.TipItem
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.assistance2.AssistanceTypePermissionItem
import app.academic.ComboOption
import databinding.ItemNuevoStudentBinding
import databinding.ItemNuevoTitleBinding
import app.api.dto.AttributeRecord
import app.api.dto.PersonRecord
import app.api.dto.ProcedureForm
import app.enrollment.RankedItem
import app.events.EventChild
import app.events.EventsParent
import font.FontLoader
import format.DateFormatter
import app.helper.AppHelper
import java.util.ArrayList
import app.messages.model.ChildMa
import app.model2.Attribute2
import app.model2.Procedure
import app.model2.StudentCourse
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.modules.http.request.extra.ResponsibleItem
import pe.telbevio.tools.constructors.School
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.owl.Section
import androidx.core.content.ContextCompat
import app.camera.StringBuilderFactory
import app.ui4.CommonUtils
import app.util4.AppUtils
import android.graphics.Color
import pe.telbevio.R
import views.ViewFinder
import app.visiting.TypeReceptionItem

/**
 * Holds no view cache or holder. Every getView, getDropDownView and helper call inflates or
 * constructs a new view and ignores the recycled view argument, so changing a branch never has to
 * account for reused state.
 */
class ItemListAdapter : BaseAdapter {

    @JvmField
    val viewType: Int

    /**
     * Must be assigned before getCount or any row method runs when the empty constructor is used.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Any>

    // The list is assigned later by the caller.
    constructor() : super() {
        // With no list given, the adapter takes the String branch. getItem casts each entry to
        // String, and getView sets it as the text of a right-aligned row.
        viewType = 14
    }

    /**
     * The incoming list is only cast, never copied, so the adapter and the caller share one
     * instance. Adding or removing entries on the caller's side changes what getCount and every
     * row see, after the adapter is notified.
     */
    constructor(items: ArrayList<*>, viewType: Int, flag: Boolean) : super() {
        this.viewType = viewType
        // The cast is unchecked because generics are erased at runtime. A list holding the wrong
        // classes is only caught later, when a row branch casts an entry.
        this.items = items as ArrayList<Any>
    }

    /**
     * Same as the three-argument constructor with the arguments in the other order. It also shares
     * the caller's list rather than copying it.
     */
    constructor(viewType: Int, items: ArrayList<*>) : super() {
        this.viewType = viewType
        this.items = items as ArrayList<Any>
    }

    /** The entries again, under the name the spinners' selection listener reads. */
    val data: ArrayList<Any> get() = items

    /**
     * Throws ClassCastException if the entry is not a DocumentIdType. viewType 3 relies on it for
     * both getItem and the closed row.
     */
    fun getItemAt(position: Int): DocumentIdType {
        return items[position] as DocumentIdType
    }

    /** "_VIEW" builds the drop-down row from a layout; any other tag builds a plain TextView. */
    fun createItemView(parent: ViewGroup, position: Int, tag: String): View {
        // getView passes "_DROP" and getDropDownView passes "_VIEW". So for types 8 to 10 the
        // closed spinner row is the plain TextView, and the open list uses the inflated layout.
        return when (viewType) {
            8 -> {
                if (tag == "_VIEW") {
                    // The layout is inflated with attachToRoot false, so the caller decides where
                    // the returned row is attached.
                    val itemView = LayoutInflater.from(parent.context).inflate(2131558702, parent, false)
                    // ViewFinder returns a nullable view. A layout without the title id fails fast
                    // here with the resource name in the message, rather than later as a bare null
                    // access.
                    val txtTitle = ViewFinder.findChildViewById(itemView, 2131364187) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(2131364187)
                        )
                    // The root of this layout must itself be a CardView; any other root makes this
                    // cast throw ClassCastException.
                    val cardView = itemView as CardView
                    // Accepts either plain Strings or ResponsibleItem entries, so one list can mix
                    // a placeholder string with real items. Any other class, or a ResponsibleItem
                    // with a null desc, shows an empty title.
                    txtTitle.text = when (val item = items[position]) {
                        is String -> item
                        is ResponsibleItem -> item.desc.orEmpty()
                        else -> ""
                    }
                    cardView
                } else TextView(parent.context).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    textSize = 14f
                    // Falls back to Color.BLACK when AppUtils.resolveColor cannot supply the theme
                    // colour.
                    setTextColor(AppUtils.resolveColor(parent.context, R.attr.mainTextPrimary, Color.BLACK))
                    text = when (val item = items[position]) {
                        is String -> item
                        is ResponsibleItem -> item.desc.orEmpty()
                        else -> ""
                    }
                    // The right padding of 80 is wider than the 40 used by types 9 and 10.
                    setPadding(0, 8, 80, 8)
                }
            }
            // Type 9 reads DocumentIdType.des instead of ResponsibleItem.desc. Otherwise its
            // layout and styling match type 10 apart from the text source.
            9 -> {
                if (tag == "_VIEW") {
                    // The title colour is set after inflation, so the themed colour replaces
                    // whatever colour the layout declares.
                    ItemNuevoTitleBinding.inflate(LayoutInflater.from(parent.context), parent).apply {
                        txtTitle.setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                        txtTitle.text = when (val item = items[position]) {
                            is String -> item
                            is DocumentIdType -> item.des.orEmpty()
                            else -> ""
                        }
                    }.root
                } else TextView(parent.context).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    textSize = 14f
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = when (val item = items[position]) {
                        is String -> item
                        is DocumentIdType -> item.des.orEmpty()
                        else -> ""
                    }
                    setPadding(0, 8, 40, 8)
                }
            }
            else -> {
                // Reached for viewType 10 and for any other value that reaches this helper.
                // Entries are read as TypeReceptionItem names.
                if (tag == "_VIEW") {
                    ItemNuevoTitleBinding.inflate(LayoutInflater.from(parent.context), parent).apply {
                        txtTitle.setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                        // A TypeReceptionItem with a null nomAtr shows an empty title. So does an
                        // entry of any class other than String or TypeReceptionItem.
                        txtTitle.text = when (val item = items[position]) {
                            is String -> item
                            is TypeReceptionItem -> item.nomAtr.orEmpty()
                            else -> ""
                        }
                    }.root
                } else TextView(parent.context).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    textSize = 14f
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = when (val item = items[position]) {
                        is String -> item
                        is TypeReceptionItem -> item.nomAtr.orEmpty()
                        else -> ""
                    }
                    setPadding(0, 8, 40, 8)
                }
            }
        }
    }

    /**
     * Serves viewType 15 for both the closed and the open row. It therefore accepts five different
     * entry classes in one list.
     */
    fun createTextView(parent: ViewGroup, position: Int): TextView {
        val context = parent.context
        return TextView(context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14f
            // Uses the shared FontLoader font and a fixed colour resource instead of the theme
            // attribute used by most other branches.
            typeface = FontLoader.load(context, 2131296261)
            setTextColor(ContextCompat.getColor(context, 2131100546))
            // For a ProcedureForm, the name is built as paternal surname, a space, maternal
            // surname, a comma and space, then the given name. StringBuilderFactory.build receives
            // that builder together with " (", item.pla and ")".
            text = when (val item = items[position]) {
                is String -> item
                is ProcedureForm -> StringBuilderFactory.build(
                    StringBuilder().append(item.resApePat).append(" ").append(item.resApeMat)
                        .append(", ").append(item.resNom),
                    " (",
                    item.pla,
                    ")"
                )
                is PersonRecord -> item.perRec
                is AttributeRecord -> item.nomAtr
                is DocumentIdType -> item.des
                else -> ""
            }
            // The left padding of 4 is smaller than the 16 used by the themed branches.
            setPadding(4, 8, 16, 8)
        }
    }

    /**
     * The listed types and the fallback both return the list size, so the count never depends on
     * viewType. An empty list gives 0, and then no row method is called.
     */
    override fun getCount(): Int {
        return when (viewType) {
            0, 1, 2, 3, 4, 5, 6,
            7, 8, 9, 10, 11,
            12, 13, 14, 15,
            16, 17, 18, 19 -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }

    /**
     * Each cast checks the entry's class as soon as a listener asks for it. A mismatch throws
     * ClassCastException here rather than returning the wrong object.
     */
    override fun getItem(position: Int): Any {
        return when (viewType) {
            0 -> {
                items[position] as ComboOption
            }
            1 -> {
                items[position]
            }
            2 -> {
                items[position] as StudentCourse
            }
            3 -> {
                // Delegates to getItemAt, so type 3 shares its DocumentIdType cast with the closed
                // row.
                getItemAt(position)
            }
            4 -> {
                items[position] as Attribute2
            }
            5 -> {
                items[position] as Procedure
            }
            6 -> {
                items[position] as RankedItem
            }
            7 -> {
                items[position] as Section
            }
            8, 9, 10, 11 -> {
                // Types 8 to 11 hold mixed classes, such as a String placeholder beside model
                // objects, so the entry is returned uncast.
                items[position]
            }
            12 -> {
                items[position] as CategoryItem
            }
            13 -> {
                items[position] as TipItem
            }
            14 -> {
                // Type 14 is also the empty constructor's default, so that list must hold only
                // Strings.
                items[position] as String
            }
            15 -> {
                items[position]
            }
            16 -> {
                items[position] as School
            }
            17 -> {
                items[position] as DocumentIdType
            }
            18 -> {
                items[position] as TypeMotiveAssistance
            }
            else -> {
                items[position]
            }
        }
    }

    /**
     * The id is the position itself, for example position 3 gives 3L. An id therefore follows the
     * slot, not the entry, when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The closed row of the spinner. Each branch builds a fresh view for the entry at position and
     * leaves view unused.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        return when (viewType) {
            0 -> {
                TextView(parent.context).apply {
                    textSize = 14f
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // Unlike most branches, this sets no line limit or ellipsis, so a long
                    // ComboOption text can wrap.
                    text = (items[position] as ComboOption).txt
                    setPadding(4, 8, 4, 8)
                }
            }

            1 -> {
                TextView(parent.context).apply {
                    textSize = 12f
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // The safe cast makes any entry that is not a ChildMa, or a ChildMa with a
                    // null des, show as an empty row instead of throwing.
                    text = (items[position] as? ChildMa)?.des ?: ""
                    setPadding(4, 8, 4, 8)
                }
            }
            2 -> {
                TextView(parent.context).apply {
                    // Most later branches call CommonUtils.styleTextView first and then override
                    // the colour, line limit and padding. The later setters win over whatever
                    // styleTextView applied.
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as StudentCourse).aluGraSec.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            3 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = getItemAt(position).des.orEmpty()
                    setPadding(16, 8, 16, 8)
                }
            }
            4 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as Attribute2).abrAtr.orEmpty()
                    setPadding(16, 8, 16, 8)
                }
            }
            5 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as Procedure).tra.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            6 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as RankedItem).label
                    setPadding(32, 8, 32, 8)
                }
            }
            7 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    val section = items[position] as Section
                    // A null or empty nameSec shows only the grade. Otherwise the grade, an
                    // opening space and quote, the section and a closing quote go to
                    // DateFormatter.joinParts. A null grade with an empty section shows an empty
                    // row.
                    text = section.nameGrade.orEmpty().let { gradName ->
                        if (section.nameSec.isNullOrEmpty()) {
                            gradName
                        } else {
                            DateFormatter.joinParts(
                                section.nameGrade.orEmpty(),
                                " \"",
                                section.nameSec.orEmpty(),
                                "\""
                            )
                        }
                    }
                    setPadding(16, 8, 16, 8)
                }
            }
            8 -> {
                // Types 8, 9 and 10 get their closed row from the plain TextView path of
                // createItemView.
                return createItemView(parent, position, "_DROP")
            }
            9 -> {
                return createItemView(parent, position, "_DROP")
            }
            10 -> {
                return createItemView(parent, position, "_DROP")
            }
            11 -> {
                TextView(parent.context).apply {
                    // Both parts start as empty strings, so an entry that is neither EventsParent
                    // nor EventChild renders as " ()".
                    val parts = Array<String?>(2) { "" }
                    when (val item = items[position]) {
                        is EventsParent -> {
                            parts[0] = item.nom
                            parts[1] = item.vinInts
                        }
                        is EventChild -> {
                            parts[0] = item.nom
                            parts[1] = item.cod
                        }
                    }
                    textSize = 14f
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // The fields are nullable, and string templates print a null field as the text
                    // null. An EventsParent named "Fair" with a null vinInts shows "Fair (null)".
                    text = "${parts[0]} (${parts[1]})"
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setPadding(4, 8, 72, 8)
                }
            }
            12 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as CategoryItem).cat.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            13 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as TipItem).tip.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            14 -> {
                val txColor = AppUtils.resolveColor(parent.context, R.attr.mainTextPrimary, Color.BLACK)
                TextView(parent.context).apply {
                    textSize = 16f
                    typeface = FontLoader.load(parent.context, 2131296263)
                    setTextColor(txColor)
                    // The entry must be a CharSequence, matching the String cast in getItem for
                    // this type.
                    text = items[position] as CharSequence
                    // Gravity END right-aligns the text, and the 100 right padding keeps it clear
                    // of space on the right.
                    gravity = Gravity.END
                    setPadding(0, 16, 100, 16)
                }
            }
            15 -> {
                // Type 15 uses the same helper for both rows, so the closed and open rows look
                // identical.
                return createTextView(parent, position)
            }
            16 -> {
                TextView(parent.context).apply {
                    textSize = 14f
                    typeface = FontLoader.load(parent.context, 2131296281)
                    setTextColor(ContextCompat.getColor(parent.context, 2131100546))
                    // Types 16 and 17 pass the raw name or des to AppHelper.capitalizeFirst
                    // without orEmpty. A null field reaches that helper unchanged.
                    text = AppHelper.capitalizeFirst((items[position] as School).name)
                    setPadding(4, 8, 4, 8)
                }
            }
            17 -> {
                TextView(parent.context).apply {
                    textSize = 14f
                    typeface = FontLoader.load(parent.context, 2131296281)
                    setTextColor(ContextCompat.getColor(parent.context, 2131100546))
                    text = AppHelper.capitalizeFirst((items[position] as DocumentIdType).des)
                    setPadding(4, 8, 4, 8)
                }
            }
            18 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as TypeMotiveAssistance).des.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            19 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 60, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // Any entry that is not a ChildFamily, or one with a null name, shows as an
                    // empty row.
                    text = (items[position] as? ChildFamily)?.name ?: ""
                    setPadding(16, 8, 32, 8)
                }
            }
            else -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // Reached by viewType 20 and every value above 19 in the closed row. Each
                    // entry may be either permission item class, and any other class shows empty.
                    text = when (val item = items[position]) {
                        is AssistanceTypePermissionItem -> item.des
                        is TypeMotiveAssistance -> item.des
                        else -> ""
                    }
                    setPadding(16, 8, 32, 8)
                }
            }
        }
    }

    /**
     * The open-list row. Several branches differ from getView: a wider first argument to
     * styleTextView, two lines instead of one, or an inflated two-field layout.
     */
    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        // viewType 14 and any value above 20 have no case here. They fall to
        // BaseAdapter.getDropDownView, which builds the row through getView, so for example type
        // 21 ends in getView's fallback branch.
        return when (viewType) {
            0 -> {
                TextView(parent.context).apply {
                    textSize = 14f
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as ComboOption).txt
                    setPadding(4, 8, 4, 8)
                }
            }
            1 -> {
                // Inflated with no parent. The returned root is handed back for the spinner to
                // place.
                val binding = ItemNuevoStudentBinding.inflate(LayoutInflater.from(parent.context))
                val des = when (val item = items[position]) {
                    is ChildMa -> item.des
                    else -> ""
                }
                binding.txtDescripcion.text = des
                binding.txtCods.text = ""
                // Only the description is shown. The code field is cleared and set to GONE so it
                // takes no space.
                binding.txtCods.visibility = View.GONE
                binding.root
            }
            2 -> {
                TextView(parent.context).apply {
                    // Passing 100 instead of the closed row's 80, and allowing two lines, gives
                    // the open list more room for the same aluGraSec text.
                    CommonUtils.styleTextView(this, 100, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 2
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as StudentCourse).aluGraSec.orEmpty()
                    setPadding(16, 8, 16, 8)
                }
            }
            3 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // Casts directly instead of calling getItemAt, but applies the same
                    // DocumentIdType rule.
                    text = (items[position] as DocumentIdType).des.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            4 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as Attribute2).abrAtr.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            5 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as Procedure).tra.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            6 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as RankedItem).label
                    setPadding(32, 8, 32, 8)
                }
            }
            7 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // Same grade and section rule as the closed row. A missing or empty nameSec
                    // leaves only the grade.
                    text = (items[position] as Section).let { section ->
                        val nameGrade = section.nameGrade.orEmpty()
                        if (section.nameSec.isNullOrEmpty()) {
                            nameGrade
                        } else {
                            DateFormatter.joinParts(
                                section.nameGrade.orEmpty(),
                                " \"",
                                section.nameSec.orEmpty(),
                                "\""
                            )
                        }
                    }
                    setPadding(16, 8, 32, 8)
                }
            }
            8 -> {
                // Types 8 to 10 use the inflated layout path of createItemView for each open row.
                return createItemView(parent, position, "_VIEW")
            }
            9 -> {
                return createItemView(parent, position, "_VIEW")
            }
            10 -> {
                return createItemView(parent, position, "_VIEW")
            }
            11 -> {
                // Unlike the closed row, which joins both values on one line, this shows the name
                // and the code in two separate centred fields.
                val binding = ItemNuevoStudentBinding.inflate(LayoutInflater.from(parent.context))
                val parts = Array<String?>(2) { "" }
                when (val item = items[position]) {
                    is EventsParent -> {
                        parts[0] = item.nom
                        parts[1] = item.vinInts
                    }
                    is EventChild -> {
                        // Only EventChild names pass through AppHelper.formatName here.
                        // EventsParent names and the closed row use nom unchanged.
                        parts[0] = AppHelper.formatName(item.nom)
                        parts[1] = item.cod
                    }
                }
                binding.txtDescripcion.text = parts[0]
                binding.txtDescripcion.textAlignment = View.TEXT_ALIGNMENT_CENTER
                binding.txtCods.text = parts[1]
                binding.txtCods.textAlignment = View.TEXT_ALIGNMENT_CENTER
                binding.root
            }
            12 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as CategoryItem).cat.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            13 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as TipItem).tip.orEmpty()
                    setPadding(16, 8, 32, 8)
                }
            }
            // Same helper as the closed row, so a change to createTextView affects both views of
            // type 15.
            15 -> {
                return createTextView(parent, position)
            }
            16 -> {
                TextView(parent.context).apply {
                    textSize = 14f
                    typeface = FontLoader.load(parent.context, 2131296281)
                    setTextColor(ContextCompat.getColor(parent.context, 2131100546))
                    text = AppHelper.capitalizeFirst((items[position] as School).name)
                    setPadding(4, 8, 4, 8)
                }
            }
            17 -> {
                TextView(parent.context).apply {
                    textSize = 14f
                    typeface = FontLoader.load(parent.context, 2131296281)
                    setTextColor(ContextCompat.getColor(parent.context, 2131100546))
                    text = AppHelper.capitalizeFirst((items[position] as DocumentIdType).des)
                    setPadding(4, 8, 4, 8)
                }
            }
            18 -> {
                TextView(parent.context).apply {
                    // Uses the same wider styling and two-line limit as type 2's open row, applied
                    // to TypeMotiveAssistance descriptions.
                    CommonUtils.styleTextView(this, 100, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 2
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as TypeMotiveAssistance).des.orEmpty()
                    setPadding(16, 8, 16, 8)
                }
            }
            19 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 80, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 2
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    text = (items[position] as? ChildFamily)?.name ?: ""
                    setPadding(16, 8, 16, 8)
                }
            }
            // Only the open list has a case for 20. Its closed row comes from getView's fallback,
            // which allows one line where this allows two.
            20 -> {
                TextView(parent.context).apply {
                    CommonUtils.styleTextView(this, 100, 16, 14f)
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 2
                    setTextColor(AppUtils.resolveViewColor(parent, pe.telbevio.R.attr.mainTextPrimary))
                    // Accepts both permission item classes in one list. A null des is passed to
                    // the TextView unchanged, and any other class shows empty.
                    text = when (val item = items[position]) {
                        is AssistanceTypePermissionItem -> item.des
                        is TypeMotiveAssistance -> item.des
                        else -> ""
                    }
                    setPadding(16, 8, 16, 8)
                }
            }
            else -> super.getDropDownView(position, view, parent)
        }
    }
}
