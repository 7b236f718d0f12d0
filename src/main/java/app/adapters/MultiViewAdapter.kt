/*
 * Binds four unrelated list screens through one RecyclerView adapter, picking the behaviour by an
 * integer kind that the chosen constructor fixes: 0 a radio list of attendance types or motives, 1
 * a student's utility list with delivery counts and check boxes, 2 a publications catalog, 3
 * editable loan-return forms with a one-row empty placeholder. The five untyped fields context,
 * items, adapterType, db and extra hold different objects per kind. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder each cast those fields back according to kind, so a
 * field holding the wrong type fails with a ClassCastException once the list lays out.
 * onCreateViewHolder inflates each layout and requires its child views before wrapping them in a
 * binding. onBindViewHolder fills those views and attaches listeners that carry the adapter, the
 * row object or the host, so user actions flow back out.
 */
package app.adapters

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionClickListener
import app.ui3.ToolbarCardBinding
import app.ui3.FourFieldCardBinding
import app.ui3.LoanFormBinding
import app.ui2.ChildViewHolder
import app.ui2.ChildCheckViewHolder
import app.ui2.ToggleListener
import app.cas.students.AttachmentItemBinding
import app.base.TypeMotive
import app.callback3.DispatchingCallback
import app.colors.ColorHelper
import app.contracts.SpeechRecognitionContract
import app.database.AppDatabaseHelper
import app.dispatch5.NotificationAdapter
import app.dto.LoanItem
import app.helper.AppHelper
import app.library.forms.CatalogViewHolder
import app.library.forms.DatePickerClickListener
import app.library.forms.FormTextWatcher
import app.library.forms.LoanViewHolder
import app.library.forms.SwitchCheckListener
import app.listeners.PublicationClickListener
import app.publications2.PublicationViewHolder
import app.ui4.CommonUtils
import app.util.AppUtil
import app.util3.AppHelpers
import app.util4.AppUtils
import views.ViewFinder
import pe.telbevio.R
import java.text.SimpleDateFormat
import java.util.Locale
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity
import pe.telbevio.tools.constructors.assistance.TypeAssistance
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.constructors.children.UtilsChild
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationsType

/**
 * kind is a val set once by the constructor, so one instance serves a single list type for its
 * whole life; to show another kind of list, build a new adapter.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Selects which of the list layouts this adapter serves
    val kind: Int
    /**
     * Per kind: 0 the motives list (typeMotives), 1 the UtilsChildActivity whose resources supply
     * the check-box drawables, 2 the FragmentActivity used for inflation, role and colors, 3 the
     * NotificationAdapter that receives the loan edits.
     */
    var context: Any? = null
    /**
     * Rows per kind: 0 TypeAssistance, 1 UtilsChild, 2 PublicationsType, 3 LoanItem. Kinds 1 and 2
     * start with an empty list that the caller fills and then notifies; getItemCount dereferences
     * it with !!, so it must not be null once the list lays out.
     */
    @JvmField var items: ArrayList<Any>? = null
    /** The rows, for the Java callers that read them through a getter (the field is also public). */
    fun getItems(): ArrayList<Any>? = items
    /**
     * Per kind: 0 "_TYPE" to list types, any other value to list motives; 1 "basic" or "complete"
     * (case ignored), which picks the card layout; 2 the caller's string; 3 the LibrarianDetails
     * that hosts the date pickers.
     */
    var adapterType: Any? = null
    /**
     * Per kind: 0 the student's current TypeMotive, whose idMotive marks the checked radio; 1 the
     * AppDatabaseHelper queried for completed flags; 2 a string from the caller.
     */
    var db: Any? = null
    // Util id for the checklist query, or the result launcher for the librarian list
    var extra: Any? = null

    /** Kind 3: the observations field that the running dictation writes into. */
    var source: Any? = null

    /* Kind 0 (the manual register's type/motive picker, TypeActivity) names its fields so: */
    /** The attendance types (items). */
    var types: ArrayList<Any>?
        get() = items
        set(value) { items = value }
    /** The attendance motives (context). */
    var typeMotives: Any?
        get() = context
        set(value) { context = value }
    /** "_TYPE" or "_MOTIVE" (adapterType). */
    var type: Any?
        get() = adapterType
        set(value) { adapterType = value }
    /** The student's current type and motive (db). */
    var typeMotive: Any?
        get() = db
        set(value) { db = value }
    /** Where a picked row goes (extra). */
    var onSelected: Any?
        get() = extra
        set(value) { extra = value }

    /**
     * Kind 0 sets nothing else. Before the list first lays out, the caller must assign types,
     * typeMotives, type and typeMotive, because getItemCount and bind dereference or cast them
     * without checks.
     */
    constructor() : super() {
        kind = 0
    }
    /**
     * Kind 1 is fixed to the "complete" check-card layout. The student id kept in extra becomes
     * the first argument of the completed-flag query in bind.
     */
    constructor(context: UtilsChildActivity, db: AppDatabaseHelper, idAlumno: String) : super() {
        kind = 1
        this.context = context
        this.items = ArrayList()
        this.adapterType = "complete"
        this.db = db
        this.extra = idAlumno
    }

    /**
     * Kind 2: the rows arrive later in items, and the activity serves as the inflation, role and
     * color context.
     */
    constructor(context: FragmentActivity, adapterType: String, db: String, idAlumno: String) : super() {
        kind = 2
        this.context = context
        this.items = ArrayList()
        this.adapterType = adapterType
        this.db = db
        this.extra = idAlumno
    }


    /**
     * Kind 3 takes the loan list directly and keeps the LibrarianDetails in adapterType for the
     * date pickers.
     */
    constructor(items: ArrayList<Any>, context: NotificationAdapter, librarianDetails: LibrarianDetails) : super() {
        this.kind = 3
        this.items = items
        this.context = context
        this.adapterType = librarianDetails
        // The speech launcher is registered here, once per adapter, so each new adapter registers
        // another launcher. Its results go to a DispatchingCallback built with this adapter and
        // the number 19.
        this.extra = librarianDetails.registerForActivityResult(
            SpeechRecognitionContract(0),
           DispatchingCallback(this, 19) as androidx.activity.result.ActivityResultCallback<results.IntentResult>
        )
    }

    /**
     * Kind 0 counts the list the picker shows: with type "_TYPE" and 3 types the count is 3,
     * otherwise it is the size of the motives list in context, e.g. 5. The else branch serves kind
     * 3 and answers 1 for an empty list, so the placeholder row appears.
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> {
                return if (adapterType == "_TYPE") {
                    items!!.size
                } else (context as ArrayList<*>).size
            }
            1 -> {
                return items!!.size
            }
            2 -> {
                return items!!.size
            }
            else -> {
                val items = this.items!!
                return if (items.isEmpty()) 1 else items.size
            }
        }
    }

    /**
     * View types must agree with onCreateViewHolder: kind 0 always answers 1, the only type its
     * branch accepts. Kind 3 answers 0 for the single placeholder row when items is empty and 1
     * for every loan row. Kinds 1 and 2 use the base value, which RecyclerView.Adapter defines as
     * 0; their holders are chosen by kind and adapterType, not by this number.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> {
                1
            }
            3 -> {
                val items = this.items!!
                if (items.isEmpty()) 0 else 1
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // Only ShowItemHolder rows are filled; the kind 0 branch of onCreateViewHolder
                // creates nothing else.
                if (holder is ShowItemHolder) {
                    // True reads TypeAssistance rows from items; false reads TypeMotiveAssistance
                    // rows from the motives list in context.
                    val assistance = adapterType == "_TYPE"
                    val typeMotive = db as TypeMotive?
                    val binding = holder.binding
                    if (assistance) {
                        val typeAssistance =
                            items!![position] as TypeAssistance
                        (binding.rbItem as RadioButton).text = typeAssistance.des
                        val rbItem = binding.rbItem as RadioButton
                        // A row whose idAsiTip equals the student's idMotive comes up checked and
                        // every other row unchecked, which also clears a recycled radio. Setting
                        // isChecked in code fires no click, so the ClickHandler set next reacts
                        // only to taps.
                        rbItem.isChecked = typeMotive!!.idMotive == typeAssistance.idAsiTip
                        // ClickHandler gets code 1 for a type row (2 on the motive branch), this
                        // adapter and the row object.
                        rbItem.setOnClickListener(ClickHandler(1, this, typeAssistance))
                    } else {
                        val typeMotiveAssistance =
                            (context as ArrayList<*>)[position] as TypeMotiveAssistance
                        (binding.rbItem as RadioButton).text = typeMotiveAssistance.des
                        val rbItem = binding.rbItem as RadioButton
                        // Motive rows compare idAsiMot with the same idMotive field that type rows
                        // use.
                        rbItem.isChecked = typeMotive!!.idMotive == typeMotiveAssistance.idAsiMot
                        rbItem.setOnClickListener(
                            ClickHandler(
                                2,
                                this,
                                typeMotiveAssistance
                            )
                        )
                    }
                }
            }

            1 -> {
                val _context: UtilsChildActivity = context as UtilsChildActivity
                val _items = items
                // Both holder classes read UtilsChild rows; which one arrives depends on the
                // adapterType in force when the holder was created.
                if (holder is ChildViewHolder) {
                    val child = _items!![position] as UtilsChild
                    holder.binding.fourthText.text = child.con
                    val viewHolder2Binding = holder.binding
                    viewHolder2Binding.secondText.text = child.obs
                    // Shows delivered over requested as typed, e.g. canEnt "2" and canSol "3" give
                    // "2/3".
                    viewHolder2Binding.firstText
                        .text = child.canEnt + "/" + child.canSol
                    // The status is upper-cased with the device's default locale.
                    viewHolder2Binding.thirdText.text = child.est.uppercase(Locale.getDefault())
                    val card = viewHolder2Binding.rbContent
                    // The surface color is resolved from the card's theme attribute on every bind.
                    card.setCardBackgroundColor(
                        AppUtils.resolveViewColor(
                            card,
                            R.attr.cardSurfaceColor
                        )
                    )
                } else if (holder is ChildCheckViewHolder) {
                    val child = _items!![position] as UtilsChild
                    (holder.binding.conText as TextView).text = child.con
                    val viewHolder2Binding = holder.binding
                    val obsText = viewHolder2Binding.obsText as TextView
                    val checkBox = viewHolder2Binding.checkBox as CheckBox
                    obsText.text = child.obs
                    (viewHolder2Binding.countText as TextView)
                        .text = child.canEnt + "/" + child.canSol
                    (viewHolder2Binding.statusText as TextView).text = child.est.uppercase(Locale.getDefault())
                    // Blank observations hide the line; the trim drops every char up to ' ', so
                    // spaces and control characters alone count as blank. Any other text shows the
                    // line again, which matters for recycled holders.
                    if (child.obs.trim { it <= ' ' }.isEmpty()) {
                        obsText.visibility = View.GONE
                    } else {
                        obsText.visibility = View.VISIBLE
                    }
                    // True when delivered is at least requested, both parsed as doubles: "3" and
                    // "3" give true, "2" and "3" false. Empty or non-numeric text throws
                    // NumberFormatException, which is logged and counts as not delivered, so the
                    // row stays a toggleable box.
                    val allDeliver = try {
                        java.lang.Double.parseDouble(child.canEnt.trim { it <= ' ' }) >= java.lang.Double.parseDouble(
                            child.canSol.trim { it <= ' ' })
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        false
                    }
                    // Resources come from the activity held in context and supply the two
                    // check-box drawables.
                    val resources = _context.resources
                    // A reused holder still carries the previous row's listener: it comes off
                    // before the box is set, so setting it stores no flag for that row.
                    checkBox.setOnCheckedChangeListener(null)
                    // A fully delivered row is shown checked and disabled and gets no listener, so
                    // it cannot be toggled.
                    if (allDeliver) {
                        checkBox.buttonDrawable =
                            resources.getDrawable(2131231090, null)
                        checkBox.isChecked = true
                        checkBox.isEnabled = false
                    } else {
                        // Open rows get the other drawable and start enabled and unchecked, so a
                        // recycled box never keeps a previous row's tick; the stored flag may
                        // still check it below.
                        checkBox.buttonDrawable =
                            resources.getDrawable(2131230917, null)
                        checkBox.isEnabled = true
                        checkBox.isChecked = false
                        // The key joins concept and observation with no separator, e.g. "Glue" and
                        // " stick " give "Glue stick ". The query uses it trimmed and lower-cased
                        // ("glue stick"), while the ToggleListener receives it untouched.
                        val key = child.con + child.obs
                        val args = arrayOfNulls<String>(2)
                        // db must be the AppDatabaseHelper passed to the kind 1 constructor.
                        val helper: SQLiteOpenHelper = db as AppDatabaseHelper
                        helper.writableDatabase
                        val database = helper.readableDatabase
                        // args[0] is the student id from extra and args[1] is the key built by
                        // AppUtil.buildQueryKey from the lower-cased key and that id. They fill
                        // the two ? placeholders in that order.
                        args[0] = extra as String?
                        args[1] = AppUtil.buildQueryKey(
                            key.trim { it <= ' ' }.lowercase(Locale.getDefault()),
                            args[0]
                        )
                        // Selects every column of the utils rows whose code matches the student id
                        // and whose id_util matches the built key. With no % or _ in the
                        // arguments, SQLite's LIKE compares whole values, ignoring case for ASCII
                        // letters.
                        val cursor = database
                            .query(
                                "utils",
                                null,
                                "code LIKE ? AND id_util LIKE ?", args,
                                null,
                                null,
                                null
                            )
                        // Only the first matching row is read: completed 1 checks the box and any
                        // other value leaves it unchecked. When no row matches, the unchecked
                        // state set above stays.
                        if (cursor.moveToFirst()) {
                            val completed = cursor
                                .getInt(cursor.getColumnIndex("completed"))
                            checkBox.isChecked = completed == 1
                        }
                        // The cursor is closed before the listener goes on; the database object
                        // stays with the helper.
                        cursor.close()
                        // Attached after the stored state is applied, so only user taps reach the
                        // ToggleListener, which gets code 0, this adapter and the untrimmed key.
                        checkBox.setOnCheckedChangeListener(
                            ToggleListener(
                                0, this,
                                key
                            )
                        )
                    }
                }
            }

            2 -> {
                // The kind 2 branch of onCreateViewHolder builds only PublicationViewHolder, so
                // this cast holds.
                val catalogViewHolder = holder as PublicationViewHolder
                val _items = items
                val item = (_items!![position] as PublicationsType).publication
                // The listener captures this bind's position, the publication and the holder.
                catalogViewHolder.cardBadge.setOnClickListener(
                    PublicationClickListener(this, position, item, catalogViewHolder)
                )
                // tipGes drives the card color, the avatar tag and the title line through
                // ManagementAcademic.
                val type = item.tipGes
                val context = this.context as FragmentActivity
                val show = AppHelpers.getRol(context).equals(
                    "_FAMILIA",
                    ignoreCase = true
                )
                catalogViewHolder.subtitleText.visibility =
                    if (!show) View.GONE else View.VISIBLE
                val color = ManagementAcademic.getColor(context, type)
                catalogViewHolder.subtitleText.visibility =
                    View.GONE
                // An empty course hides the date line; otherwise the course text, title-cased,
                // fills it.
                if (item.cur.isEmpty()) {
                    catalogViewHolder.dateText.visibility = View.GONE
                } else {
                    catalogViewHolder.dateText.visibility = View.VISIBLE
                    catalogViewHolder.dateText.text = AppHelper.toTitleCase(item.cur)
                }
                catalogViewHolder.detailText.visibility =
                    View.GONE
                // The publication title goes into statusText, which the read state below makes
                // bold or normal.
                catalogViewHolder.statusText.text = item.tit
                val allDelivered = item.isLei
                // Rows with isLei false get the colored border, bold title and full opacity. The
                // else branch restores the card's surface colour, padding 0, the normal typeface
                // and 0.7 alpha, because a recycled holder keeps whatever the previous row set.
                if (!allDelivered) {
                    catalogViewHolder.cardContainer
                        .setCardBackgroundColor(color)
                    catalogViewHolder.cardContainer.setContentPadding(
                        6, 6,
                        6, 6
                    )
                    catalogViewHolder.statusText.typeface = Typeface.DEFAULT_BOLD
                    catalogViewHolder.cardBadge.alpha = 1f
                } else {
                    catalogViewHolder.cardContainer.setCardBackgroundColor(
                        AppUtils.resolveViewColor(catalogViewHolder.cardContainer, R.attr.cardSurfaceColor)
                    )
                    catalogViewHolder.cardContainer.setContentPadding(0, 0, 0, 0)
                    catalogViewHolder.statusText.typeface = Typeface.DEFAULT
                    catalogViewHolder.cardBadge.alpha = 0.7f
                }
                // These three texts are set back to the normal typeface on every bind, so no
                // styling carries over from a recycled row.
                catalogViewHolder.subtitleText.typeface = Typeface.DEFAULT
                catalogViewHolder.dateText.typeface = Typeface.DEFAULT
                catalogViewHolder.countDetailText.typeface = Typeface.DEFAULT
                catalogViewHolder.cardAvatar.setCardBackgroundColor(color)
                // avatarColor is the type color passed through ColorHelper.withAlpha with 60.
                // createInitialsBitmap then gets the type's tag, white and that color.
                val avatarColor = ColorHelper.withAlpha(color, 60)
                val initialsBitmap = AppHelper.createInitialsBitmap(
                    context, ManagementAcademic.getTag(type),
                    context.resources.getColor(android.R.color.white),
                    avatarColor
                )
                // The title line shows the type's name, not the publication's title.
                val className = ManagementAcademic.getTypeName(type)
                catalogViewHolder.titleText.text = className
                try {
                    // fecPub goes through AppHelper.parseFlexibleDate and is shown as a two-digit
                    // day plus the abbreviated month in Spanish (Peru); a date on the 5th, for
                    // example, starts with "05". A successful parse also hides the detail icon. A
                    // parse exception is logged, and the rest of the bind still runs.
                    val date = AppHelper
                        .parseFlexibleDate(
                            (_items[position] as PublicationsType)
                                .publication.fecPub
                        )
                    if (date != null) {
                        val sdf = SimpleDateFormat(
                            "dd MMM",
                            Locale("es", "PE")
                        )
                        val dayFormatted = sdf.format(date)
                        catalogViewHolder.countDetailText.text = dayFormatted
                        catalogViewHolder.detailIcon.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                catalogViewHolder.avatarImage.setImageBitmap(initialsBitmap)
                // Shows the attachments mark only when canArc is above zero: 2 shows it, 0 hides
                // it.
                val expiredPubs = item.canArc
                catalogViewHolder.statusIcon.visibility =
                    if (expiredPubs > 0) View.VISIBLE else View.GONE
            }

            else -> {
                // Kind 3's empty list yields one placeholder row of this holder type, which
                // carries only a fixed message.
                if (holder is CatalogViewHolder) {
                    holder.binding.firstText.text = "Sin datos para mostrar."
                } else if (holder is LoanViewHolder) {
                    // Loan rows are LoanItem objects. adp receives the edits through the watchers
                    // and listeners, and activity hosts the date pickers.
                    val lib = items!![position] as LoanItem
                    val librarianViewHolder = holder
                    val adp = context as NotificationAdapter
                    val activity = adapterType as LibrarianDetails
                    val b = librarianViewHolder.binding
                    val stTitulo = lib.stTitulo
                    // A null title or observation shows as empty text.
                    b.titleText.text = stTitulo ?: ""
                    val observationsText = lib.stObservacionesDevolucion ?: ""
                    val observations = b.observations as EditText
                    // A reused holder still carries the previous loan's watchers and switch
                    // listeners: each comes off before its field is filled, so filling it reaches no
                    // loan, and this loan's goes on after.
                    (observations.tag as? FormTextWatcher)?.let { observations.removeTextChangedListener(it) }
                    observations.setText(observationsText)
                    // FormTextWatcher codes 0, 1 and 2 tie the observations, late-fee and
                    // damage-fee fields to this loan and adp.
                    val notesWatcher = FormTextWatcher(lib, adp, 0)
                    // The watcher is kept in the view's tag so that the next bind of this holder
                    // can find and remove it.
                    observations.tag = notesWatcher
                    observations.addTextChangedListener(
                        notesWatcher
                    )
                    // A null boLecturaSala reads as off; ToggleListener code 3 gets this loan and
                    // adp.
                    val roomSwitch = b.roomSwitch as SwitchCompat
                    roomSwitch.setOnCheckedChangeListener(null)
                    roomSwitch.isChecked = lib.boLecturaSala ?: false
                    roomSwitch.setOnCheckedChangeListener(
                        ToggleListener(3, lib, adp)
                    )
                    // The sanction section is shown only when boSancionado is true, and null
                    // counts as false. SwitchCheckListener gets code 0, adp, the loan and the
                    // holder.
                    val sanctionSwitch = b.sanctionSwitch as SwitchCompat
                    sanctionSwitch.setOnCheckedChangeListener(null)
                    sanctionSwitch.isChecked = lib.boSancionado ?: false
                    (b.sanctionLayout as LinearLayout).visibility =
                        if (lib.boSancionado == true) View.VISIBLE else View.GONE
                    sanctionSwitch.setOnCheckedChangeListener(
                        SwitchCheckListener(0, adp, lib, librarianViewHolder)
                    )
                    // Late charge follows the sanction pattern with code 1 for both its switch
                    // listener and its amount watcher.
                    val lateChargeSwitch = b.lateChargeSwitch as SwitchCompat
                    lateChargeSwitch.setOnCheckedChangeListener(null)
                    lateChargeSwitch.isChecked = lib.boCobroxRetraso ?: false
                    (b.lateChargeLayout as LinearLayout).visibility =
                        if (lib.boCobroxRetraso == true) View.VISIBLE else View.GONE
                    val lateChargeAmount = b.lateChargeAmount as EditText
                    (lateChargeAmount.tag as? FormTextWatcher)?.let { lateChargeAmount.removeTextChangedListener(it) }
                    // A null late fee shows as "0.0"; a value prints through Double.toString, e.g.
                    // 12.5 as "12.5".
                    lateChargeAmount
                        .setText((lib.deCobroxRetrasoImporte ?: 0.0).toString())
                    val lateFeeWatcher = FormTextWatcher(lib, adp, 1)
                    lateChargeAmount.tag = lateFeeWatcher
                    lateChargeAmount.addTextChangedListener(
                        lateFeeWatcher
                    )
                    lateChargeSwitch.setOnCheckedChangeListener(
                        SwitchCheckListener(1, adp, lib, librarianViewHolder)
                    )
                    // Damage mirrors the late-charge block, with code 2 for both its listener and
                    // its watcher and the same "0.0" default.
                    val damageSwitch = b.damageSwitch as SwitchCompat
                    damageSwitch.setOnCheckedChangeListener(null)
                    damageSwitch.isChecked = lib.boCobroPorDanho ?: false
                    (b.damageLayout as LinearLayout).visibility =
                        if (lib.boCobroPorDanho == true) View.VISIBLE else View.GONE
                    val damageAmount = b.damageAmount as EditText
                    (damageAmount.tag as? FormTextWatcher)?.let { damageAmount.removeTextChangedListener(it) }
                    damageAmount
                        .setText((lib.deCobroPorDanhoImporte ?: 0.0).toString())
                    val damageFeeWatcher = FormTextWatcher(lib, adp, 2)
                    damageAmount.tag = damageFeeWatcher
                    damageAmount.addTextChangedListener(
                        damageFeeWatcher
                    )
                    damageSwitch.setOnCheckedChangeListener(
                        SwitchCheckListener(2, adp, lib, librarianViewHolder)
                    )
                    // Each date value is reset to "- - -" on every bind. DatePickerClickListener
                    // codes 0, 1 and 2 tell the three pickers apart, and each gets the host, the
                    // loan, adp and the holder.
                    b.firstValue.text = "- - -"
                    b.firstLabel
                        .setOnClickListener(
                            DatePickerClickListener(
                                activity,
                                lib,
                                adp,
                                librarianViewHolder,
                                0
                            )
                        )
                    b.secondValue.text = "- - -"
                    (b.secondCard as CardView)
                        .setOnClickListener(
                            DatePickerClickListener(
                                activity,
                                lib,
                                adp,
                                librarianViewHolder,
                                1
                            )
                        )
                    // After the third picker, the fourth and fifth cards get ActionClickListener
                    // codes 5 and 4: code 5 carries adp and the loan, code 4 this adapter and the
                    // holder.
                    b.thirdValue.text = "- - -"
                    (b.thirdCard as CardView)
                        .setOnClickListener(
                            DatePickerClickListener(
                                activity,
                                lib,
                                adp,
                                librarianViewHolder,
                                2
                            )
                        )
                    (b.fourthCard as CardView).setOnClickListener(ActionClickListener(5, adp, lib))
                    (b.fifthCard as CardView)
                        .setOnClickListener(ActionClickListener(4, this, librarianViewHolder))
                }
            }
        }
    }

    /**
     * Inflates the layout for kind and viewType and looks up each required child. A missing view
     * throws NullPointerException naming its resource, so a layout that drops or renames a view
     * fails on the first row created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // getItemViewType returns 1 for every kind 0 row, so any other value means the two
                // methods disagree.
                if (viewType != 1) {
                    throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                }
                val holder = LayoutInflater.from(parent.context).inflate(
                    2131558717, parent, false
                    )
                // The layout root must be a CardView; it becomes both the binding root and the
                // holder's item view.
                val cardView = holder as CardView
                val rbItem = ViewFinder.findView(holder, R.id.rbItem) as RadioButton?
                if (rbItem == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                                holder.resources.getResourceName(R.id.rbItem)
                    )
                }
                val b = RadioItemBinding(cardView, rbItem)
                val show_item = ShowItemHolder(cardView)
                show_item.binding = b
                return show_item
            }

            1 -> {
                // The layout is chosen by adapterType, ignoring case, not by viewType. Any value
                // other than "basic" or "complete" ends in the RuntimeException at the end of this
                // branch.
                val type = adapterType as String
                if (type.equals("basic", ignoreCase = true)) {
                    val holder = LayoutInflater.from(parent.context).inflate(
                        2131558604, parent, false
                        )
                    val firstText = ViewFinder.findView(holder, R.id.firstText) as TextView?
                    if (firstText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.firstText)
                        )
                    }
                    val secondText = ViewFinder.findView(holder, R.id.secondText) as TextView?
                    if (secondText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.secondText)
                        )
                    }
                    // startContent is only required to exist; the binding keeps the card and the
                    // four texts.
                    val startContent =
                        ViewFinder.findView(holder, R.id.startContent) as LinearLayout?
                    if (startContent == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.startContent)
                        )
                    }
                    val rbContent = holder as CardView
                    val thirdText = ViewFinder.findView(holder, R.id.thirdText) as TextView?
                    if (thirdText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.thirdText)
                        )
                    }
                    val fourthText = ViewFinder.findView(holder, R.id.fourthText) as TextView?
                    if (fourthText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.fourthText)
                        )
                    }
                    val b = FourFieldCardBinding(
                        rbContent,
                        firstText, secondText, thirdText, fourthText
                    )
                    val childViewHolder = ChildViewHolder(rbContent)
                    childViewHolder.binding = b
                    return childViewHolder
                } else if (type.equals("complete", ignoreCase = true)) {
                    val holder = LayoutInflater.from(parent.context).inflate(
                        2131558605, parent, false
                        )
                    // In this layout the check box has the id rbItem.
                    val checkBox = ViewFinder.findView(holder, R.id.rbItem) as CheckBox?
                    if (checkBox == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.rbItem)
                        )
                    }
                    val firstText = ViewFinder.findView(holder, R.id.firstText) as TextView?
                    if (firstText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.firstText)
                        )
                    }
                    // The avatar containers and startContent are checked for presence only and go
                    // into no binding.
                    val startContentFrameAvatar =
                        ViewFinder.findView(holder, R.id.startContentFrameAvatar) as LinearLayout?
                    if (startContentFrameAvatar == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.startContentFrameAvatar)
                        )
                    }
                    val secondText = ViewFinder.findView(holder, R.id.secondText) as TextView?
                    if (secondText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.secondText)
                        )
                    }
                    val startContent =
                        ViewFinder.findView(holder, R.id.startContent) as LinearLayout?
                    if (startContent == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.startContent)
                        )
                    }
                    val startContentAvatar =
                        ViewFinder.findView(holder, R.id.startContentAvatar) as LinearLayout?
                    if (startContentAvatar == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.startContentAvatar)
                        )
                    }
                    val rbContent = holder as CardView
                    val thirdText = ViewFinder.findView(holder, R.id.thirdText) as TextView?
                    if (thirdText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.thirdText)
                        )
                    }
                    val fourthText = ViewFinder.findView(holder, R.id.fourthText) as TextView?
                    if (fourthText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.fourthText)
                        )
                    }
                    // The binding receives the card, the check box and the four texts, plus the
                    // number 13.
                    val binding = AttachmentItemBinding(
                        rbContent, checkBox, firstText,
                        secondText, thirdText, fourthText, 13
                    )
                    val childCheckViewHolder = ChildCheckViewHolder(rbContent)
                    childCheckViewHolder.binding = binding
                    return childCheckViewHolder
                }
                throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
            }

            2 -> {
                // Inflates from the stored FragmentActivity rather than parent.context, so that
                // activity's theme applies. No child lookups happen here; PublicationViewHolder is
                // built from the inflated view.
                val view = LayoutInflater.from(context as FragmentActivity)
                    .inflate(2131558696, parent, false)
                return PublicationViewHolder(view)
            }
            else -> {
                // viewType 0 (the empty list) gets the placeholder card at the end of this branch,
                // 1 gets the loan form, and any other value throws.
                if (viewType != 0) {
                    if (viewType != 1) {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                    val holder = LayoutInflater.from(parent.context).inflate(
                        2131558669, parent, false
                        )
                    val cardSwitch1 = ViewFinder.findView(holder, R.id.cardSwitch1) as CardView?
                    if (cardSwitch1 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.cardSwitch1)
                        )
                    }
                    val cardSwitch2 = ViewFinder.findView(holder, R.id.cardSwitch2) as CardView?
                    if (cardSwitch2 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.cardSwitch2)
                        )
                    }
                    val cardSwitch3 = ViewFinder.findView(holder, R.id.cardSwitch3) as CardView?
                    if (cardSwitch3 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.cardSwitch3)
                        )
                    }
                    val cardSwitch4 = ViewFinder.findView(holder, R.id.cardSwitch4) as CardView?
                    if (cardSwitch4 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.cardSwitch4)
                        )
                    }
                    val fifthCard = ViewFinder.findView(holder, R.id.fifthCard) as CardView?
                    if (fifthCard == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.fifthCard)
                        )
                    }
                    val observations = ViewFinder.findView(holder, R.id.observations) as EditText?
                    if (observations == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.observations)
                        )
                    }
                    val firstLabel = ViewFinder.findView(holder, R.id.firstLabel) as TextView?
                    if (firstLabel == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.firstLabel)
                        )
                    }
                    val secondValue = ViewFinder.findView(holder, R.id.secondValue) as TextView?
                    if (secondValue == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.secondValue)
                        )
                    }
                    val thirdValue = ViewFinder.findView(holder, R.id.thirdValue) as TextView?
                    if (thirdValue == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.thirdValue)
                        )
                    }
                    val lateChargeAmount = ViewFinder.findView(holder, R.id.lateChargeAmount) as EditText?
                    if (lateChargeAmount == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.lateChargeAmount)
                        )
                    }
                    // Four LinearLayouts referenced by raw ids must exist but are kept in no
                    // variable.
                    if (ViewFinder.findView(holder, 2131363515) as LinearLayout? == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(2131363515)
                        )
                    }
                    if (ViewFinder.findView(holder, 2131363516) as LinearLayout? == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(2131363516)
                        )
                    }
                    if (ViewFinder.findView(holder, 2131363579) as LinearLayout? == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(2131363579)
                        )
                    }
                    if (ViewFinder.findView(holder, 2131363580) as LinearLayout? == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(2131363580)
                        )
                    }
                    // amount is required alongside lateChargeAmount, and both go into the binding.
                    val amount = ViewFinder.findView(holder, R.id.amount) as EditText?
                    if (amount == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.amount)
                        )
                    }
                    val roomSwitch = ViewFinder.findView(holder, R.id.roomSwitch) as SwitchCompat?
                    if (roomSwitch == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.roomSwitch)
                        )
                    }
                    val sanctionSwitch = ViewFinder.findView(holder, R.id.sanctionSwitch) as SwitchCompat?
                    if (sanctionSwitch == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.sanctionSwitch)
                        )
                    }
                    val lateChargeSwitch = ViewFinder.findView(holder, R.id.lateChargeSwitch) as SwitchCompat?
                    if (lateChargeSwitch == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.lateChargeSwitch)
                        )
                    }
                    val damageSwitch = ViewFinder.findView(holder, R.id.damageSwitch) as SwitchCompat?
                    if (damageSwitch == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.damageSwitch)
                        )
                    }
                    val sanctionSection = ViewFinder.findView(holder, R.id.sanctionSection) as LinearLayout?
                    if (sanctionSection == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.sanctionSection)
                        )
                    }
                    val lateChargeSection = ViewFinder.findView(holder, R.id.lateChargeSection) as LinearLayout?
                    if (lateChargeSection == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.lateChargeSection)
                        )
                    }
                    val damageSection = ViewFinder.findView(holder, R.id.damageSection) as LinearLayout?
                    if (damageSection == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.damageSection)
                        )
                    }
                    val titleText = ViewFinder.findView(holder, R.id.titleText) as TextView?
                    if (titleText == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    holder.resources.getResourceName(R.id.titleText)
                        )
                    }
                    val rootCard = holder as CardView
                    // LoanFormBinding takes the views in this order, so a new view must be added
                    // at the matching constructor position.
                    val binding2 = LoanFormBinding(
                        rootCard, cardSwitch1,
                        cardSwitch2, cardSwitch3, cardSwitch4, fifthCard, observations,
                        firstLabel, secondValue, thirdValue, lateChargeAmount, amount,
                        roomSwitch, sanctionSwitch, lateChargeSwitch, damageSwitch,
                        sanctionSection, lateChargeSection, damageSection, titleText
                    )
                    val loanViewHolder = LoanViewHolder(rootCard)
                    loanViewHolder.binding = binding2
                    return loanViewHolder
                }
                // The placeholder's binding comes from CommonUtils.inflateCard with parent passed
                // twice; its rbContent card becomes the holder's item view.
                val binding: ToolbarCardBinding = CommonUtils.inflateCard(parent, parent)
                val cardView = binding.rbContent
                val catalogViewHolder = CatalogViewHolder(cardView)
                catalogViewHolder.binding = binding
                return catalogViewHolder
            }
        }
    }
}

// The publication row's views (PublicationViewHolder) under the names this adapter reads: the date
// goes in the count badge beside its icon (the bottom detail is hidden), the attachments mark is
// the bottom icon, as in PublicationAdapter.
private val PublicationViewHolder.countDetailText get() = countText
/**
 * These extension getters hold no state: each access reads the holder's property again.
 */
private val PublicationViewHolder.detailIcon get() = attachIcon
private val PublicationViewHolder.statusIcon get() = iconImage
