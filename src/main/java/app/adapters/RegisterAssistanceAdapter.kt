/*
 * A RecyclerView adapter that serves four different list screens, picked once by the constructor
 * that runs and kept in viewType: mode 0 lists manual attendance rows, mode 1 lists up to four CAS
 * project lists under period headers, mode 2 lists student cards for a dashboard hour, and mode 3
 * (the no-argument constructor) lists teacher attendance rows with spinners. The untyped fields
 * items, host, auxiliary, types, typesMotive and typeRegistry hold different kinds of object in
 * each mode and are cast back where they are used, so the casts in every method must match the
 * constructor that built the adapter. The RecyclerView asks getItemCount, then getItemViewType for
 * each position; onCreateViewHolder turns the mode plus that row code into a holder, and
 * onBindViewHolder fills it and wires listeners that receive this adapter, the row or its
 * position. In every mode, an empty list gives exactly one placeholder row. Binding in modes 0 and
 * 3 also writes chosen ids back into the row objects.
 */
package app.adapters

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher
import pe.telbevio.tools.constructors.assistance.TypeAssistance
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance

import adapters.EmptyHolder
import app.adapters2.CasEmptyHolder
import app.adapters2.CasPeriodHolder
import app.adapters2.CasProjectHolder
import app.api.dto.AttendanceRecord
import app.assistance2.AssistanceRecord
import app.auth.CallbackDispatcher
import cache.CacheStrategyHolder
import app.core3.CallbackHandler
import app.dashboard.listeners.DashboardMobilityCallback
import app.dashboard.listeners.HourType
import app.dashboard.listeners.NoDataViewHolder
import app.dashboard.listeners.ProjectClickListener
import app.dashboard.listeners.ProjectLongClickListener
import app.dashboard.listeners.StudentViewHolder
import app.grades.ProjectNoteInfo
import app.helper.AppHelper
import app.messages.RequestStatus
import androidx.core.content.ContextCompat
import app.adapters.ManualAssistanceCallbacks
import app.adapters.ManualAssistanceActionListener
import com.bumptech.glide.Glide
import app.ui.assistance.AssistanceItemSelectedListener
import app.ui.assistance.AssistanceViewHolder
import app.ui.click.ItemClickListener
import app.ui.compat.HostActivity
import app.ui3.AssistanceItemBinding
import app.ui3.ItemLabelBinding
import app.ui3.TitleCardBinding
import app.ui4.CommonUtils
import app.ui5.ActivityManualBinding
import recycler.BaseViewHolder
import recycler.FileUploadAdapter
import views.ViewFinder

/**
 * The adapter mode is fixed at construction; nothing in this class changes viewType afterwards.
 */
class RegisterAssistanceAdapter : FileUploadAdapter {

    /**
     * Main row list: AssistanceRecord objects in mode 0, the first project list (header 11) in
     * mode 1, AttendanceRecord objects in mode 2 and AssistanceStudentTeacher objects in mode 3;
     * it is lateinit, so in mode 3 it must be assigned before the RecyclerView asks for a count.
     */
    lateinit var items: ArrayList<Any>
    /**
     * In mode 0 this is the RegisterAssistanceManual screen, in mode 1 the fourth project list
     * (header 14), in mode 2 a DashboardMobilityCallback, and in mode 3 it is cast to HostActivity
     * and used as the inflater and spinner-adapter context.
     */
    @JvmField var host: Any? = null
    /**
     * In mode 0 this is the ManualAssistanceCallbacks passed to justify clicks, in mode 1 the
     * Period list whose entries label headers 11 to 14, in mode 2 a DashboardMobilityCallback, and
     * in mode 3 the TypeMotiveAssistance list shown in the motive spinner.
     */
    @JvmField var auxiliary: Any? = null
    /**
     * In mode 0 this is the TypeAssistance list (created empty and filled from outside before
     * binding), and in mode 1 the second project list (header 12); mode 2 stores a callback here
     * and mode 3 does not read it.
     */
    @JvmField var types: Any? = null
    /**
     * In mode 0 this is the TypeMotiveAssistance list, in mode 1 the third project list (header
     * 13), and in mode 3 the TypeAssistance list for the attendance spinner; typeMotives reads and
     * writes the same field.
     */
    @JvmField var typesMotive: Any? = null
    /** The motives list (typesMotive), under the name the manual register uses. */
    var typeMotives: Any?
        get() = typesMotive
        set(value) { typesMotive = value }
    /**
     * Holds a CallbackHandler in mode 0 (click target for the type and motive cards), a
     * CallbackDispatcher in mode 1, and the HourType that picks the card rules in mode 2.
     */
    @JvmField var typeRegistry: Any? = null
    // Selects which of the list layouts served by this adapter is used
    val viewType: Int

    /**
     * Mode 3: every other field, items included, must be set by the caller before the adapter is
     * attached.
     */
    constructor() {
        viewType = 3
    }

    /**
     * Mode 0 constructor; the ProgressDialog argument is not kept.
     */
    constructor(
        h: RegisterAssistanceManual?,
        loading: ProgressDialog,
        items: ArrayList<Any>,
        auxiliary: ManualAssistanceCallbacks?,
        typeRegistry: CallbackHandler?
    ) {
        viewType = 0
        host = h
        this.items = items
        this.auxiliary = auxiliary
        this.typeRegistry = typeRegistry
        // Fresh empty lists so the casts in onBindViewHolder succeed; the caller has to fill them
        // before any row binds, because binding reads index 0 when no id matches.
        this.types = ArrayList<Any>()
        this.typesMotive = ArrayList<Any>()
    }

    /**
     * Mode 1 constructor: items, types, typesMotive and h are the four project lists in header
     * order 11 to 14, and auxiliary is the Period list used for their labels.
     */
    constructor(
        items: ArrayList<Any>,
        types: ArrayList<Any>,
        typesMotive: ArrayList<Any>,
        h: ArrayList<Any>,
        auxiliary: ArrayList<Any>,
        typeRegistry: CallbackDispatcher
    ) {
        viewType = 1
        this.items = items
        this.types = types
        this.typesMotive = typesMotive
        this.host = h
        this.auxiliary = auxiliary
        this.typeRegistry = typeRegistry

    }


    /**
     * Mode 2 constructor: only items and the HourType are read during binding; the four callbacks
     * are only stored.
     */
    constructor(
        items: ArrayList<Any>,
        typeRegistry: HourType,
        h: DashboardMobilityCallback?,
        types: DashboardMobilityCallback?,
        typesMotive: DashboardMobilityCallback?,
        auxiliary: DashboardMobilityCallback?
    ) {
        viewType = 2
        this.items = items
        this.host = h
        this.types = types
        this.typesMotive = typesMotive
        this.auxiliary = auxiliary
        this.typeRegistry = typeRegistry

    }

    /**
     * Returns how many rows the RecyclerView shows; never returns 0, so the placeholder row can
     * appear.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            // One extra position holds the "no data" card when there are no rows.
            0 ->
                return if (items.isEmpty()) 1 else items.size
            1 ->
            {
                // Each non-empty list adds one header plus its rows. Example: items 2, types 0,
                // typesMotive 3, host 0 gives (1 + 2) + (1 + 3) = 7.
                var size = 0
                val itemsArr = items as ArrayList<Any>
                val typesArr = types as ArrayList<Any>
                val typesMotiveArr = typesMotive as ArrayList<Any>
                val hostArr = host as ArrayList<Any>
                if (itemsArr.size > 0) {
                    size++
                    size += itemsArr.size
                }

                if (typesArr.size > 0) {
                    size++
                    size = size + typesArr.size
                }

                if (typesMotiveArr.size > 0) {
                    size++
                    size = size + typesMotiveArr.size
                }

                if (hostArr.size > 0) {
                    size++
                    size = size + hostArr.size
                }

                // With all four lists empty a single position holds the empty-state card, matching
                // row code 1 in getItemViewType.
                if (itemsArr.size == 0 && typesArr.size == 0 && typesMotiveArr.size == 0 && hostArr.size == 0) {
                    size = 1
                }

                return size
            }
            2 ->
                return if (items.isEmpty()) 1 else items.size
            else -> {
                // Mode 3 also reserves one position for the empty holder.
                val s = items.size
                return if (s <= 0) 1 else s
            }
        }
    }

    /**
     * Returns a row code, not the adapter mode; onCreateViewHolder reads both, and the codes have
     * a meaning only within one mode.
     */
    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            // Code 0 is the empty card and 1 a data row, matching the single placeholder in
            // getItemCount.
            0 -> return if (!items.isEmpty()) 1 else 0
            1 -> {
                // Each non-empty list gets a header row (11-14) followed by its project rows (21-24)
                val items = items as ArrayList<Any>
                val iSize: Int = items.size
                val typesArr = types as ArrayList<Any>
                val tSize: Int = typesArr.size
                val typesMotiveArr = typesMotive as ArrayList<Any>
                val mSize: Int = typesMotiveArr.size
                val hostArr = host as ArrayList<Any>
                val hSize: Int = hostArr.size
                // Layout example with items 2, types 3, typesMotive 0, host 1: position 0 is
                // header 11, 1 and 2 are rows 21, 3 is header 12, 4 to 6 are rows 22, 7 is header
                // 14 and 8 is row 24, nine positions as getItemCount counts.
                if (iSize + tSize + mSize + hSize != 0) {
                    // Position 0 is always the header of the first non-empty list in the order
                    // items, types, typesMotive, host.
                    if (position == 0) {
                        return when {
                            (!items.isEmpty()) ->
                                11
                            (items.isEmpty() && !typesArr.isEmpty()) ->
                                12
                            (items.isEmpty() && typesArr.isEmpty() && !typesMotiveArr.isEmpty()) ->
                                13
                            else -> 14
                        }
                    }
                    // Later headers sit right after the rows of the lists before them: one slot
                    // per earlier header plus the earlier list sizes, so with items 2 the next
                    // header is at 3.
                    if (!items.isEmpty() && !typesArr.isEmpty() && position == items.size + 1) {
                        return 12
                    }
                    if (!items.isEmpty() && typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position == items.size + 1) {
                        return 13
                    }
                    if (!items.isEmpty() && typesArr.isEmpty() && typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == items.size + 1) {
                        return 14
                    }
                    if (items.isEmpty() && !typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position == typesArr.size + 1) {
                        return 13
                    }
                    if (items.isEmpty() && !typesArr.isEmpty() && typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == typesArr.size + 1) {
                        return 14
                    }
                    if (items.isEmpty() && typesArr.isEmpty() && !typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == typesMotiveArr.size + 1) {
                        return 14
                    }
                    // Third header: two earlier headers plus both earlier lists, so items 2 and
                    // types 3 put header 13 at 7.
                    if (!items.isEmpty() && !typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position == 2 + items.size + typesArr.size) {
                        return 13
                    }
                    if (!items.isEmpty() && !typesArr.isEmpty() && typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == 2 + items.size + typesArr.size) {
                        return 14
                    }
                    if (!items.isEmpty() && typesArr.isEmpty() && !typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == 2 + items.size + typesMotiveArr.size) {
                        return 14
                    }
                    if (items.isEmpty() && !typesArr.isEmpty() && !typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == 2 + typesArr.size + typesMotiveArr.size) {
                        return 14
                    }
                    // With all four lists filled the last header comes after three headers and
                    // three lists.
                    if (!items.isEmpty() && !typesArr.isEmpty() && !typesMotiveArr.isEmpty() && !hostArr.isEmpty() && position == 3 + items.size + typesArr.size + typesMotiveArr.size) {
                        return 14
                    }
                    // Header checks have already returned, so any remaining position up to
                    // items.size is a row of the first list.
                    if (!items.isEmpty() && position <= items.size) {
                        return 21
                    }
                    // These bounds include the next header's slot; that slot has already been
                    // returned as a header above, so it never falls through to here.
                    if (!items.isEmpty() && !typesArr.isEmpty() && position <= 2 + items.size + typesArr.size) {
                        return 22
                    }
                    if (items.isEmpty() && !typesArr.isEmpty() && position <= typesArr.size ) {
                        return 22
                    }
                    // Rows of the third list map to 23; in the example layout above this case is
                    // skipped because typesMotive is empty.
                    if (!items.isEmpty() && !typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position < 3 + items.size + typesArr.size + typesMotiveArr.size) {
                        return 23
                    }
                    if (items.isEmpty() && !typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position <= 2 + typesArr.size + typesMotiveArr.size) {
                        return 23
                    }
                    if (!items.isEmpty() && typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position < 2 + items.size + typesMotiveArr.size) {
                        return 23
                    }
                    if (items.isEmpty() && typesArr.isEmpty() && !typesMotiveArr.isEmpty() && position <= typesMotiveArr.size) {
                        return 23
                    }
                    // What is left belongs to the fourth list, which getItem reads from host.
                    return 24
                } else {
                    // All four lists empty: the single empty-state row.
                    return 1
                }
            }
            // Same rule as mode 0.
            2 -> return if (!items.isEmpty()) 1 else 0
            else -> return if (getItemCount() > items.size) 12 else 11
        }
    }

    /**
     * The parameter viewType is the row code from getItemViewType, while this.viewType is the
     * adapter mode; the two are easy to mix up.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        // Any pair of mode and row code not handled below throws a RuntimeException naming the row
        // code.
        when (this.viewType) {
            0 -> {
                when (viewType) {
                    0 -> {
                        // Empty-state card for mode 0; onBindViewHolder sets its text.
                        val binding = CommonUtils.inflateCard(parent, parent)
                        val checkHolder = CheckItemHolder(binding.rootCard)
                        checkHolder.binding = binding
                        return checkHolder
                    }
                    1 -> {
                        // Looks up each required child by ID in a fixed order; missingId is
                        // updated before each lookup so that, when one returns null, the exception
                        // names the first view that was not found.
                        val view = LayoutInflater.from(parent.context).inflate(2131558588, parent, false)
                        var missingId = 2131362003
                        val cardContainer = ViewFinder.findChildView(view, 2131362003) as CardView?
                        if (cardContainer != null) {
                            missingId = 2131362197
                            val cardOne = ViewFinder.findChildView(view, 2131362197) as CardView?
                            if (cardOne != null) {
                                missingId = 2131362198
                                val cardTwo = ViewFinder.findChildView(view, 2131362198) as CardView?
                                if (cardTwo != null) {
                                    missingId = 2131362199
                                    val cardThree = ViewFinder.findChildView(view, 2131362199) as CardView?
                                    if (cardThree != null) {
                                        missingId = 2131362200
                                        val cardFour = ViewFinder.findChildView(view, 2131362200) as CardView?
                                        if (cardFour != null) {
                                            missingId = 2131362268
                                            val textName = ViewFinder.findChildView(view, 2131362268) as TextView?
                                            if (textName != null) {
                                                missingId = 2131363253
                                                val detailText = ViewFinder.findChildView(view, 2131363253) as TextView?
                                                if (detailText != null) {
                                                    missingId = 2131363622
                                                    val justifyText = ViewFinder.findChildView(view, 2131363622) as TextView?
                                                    if (justifyText != null) {
                                                        missingId = 2131364195
                                                        val typeText = ViewFinder.findChildView(view, 2131364195) as TextView?
                                                        if (typeText != null) {
                                                            missingId = 2131364196
                                                            val motiveText = ViewFinder.findChildView(view, 2131364196) as TextView?
                                                            if (motiveText != null) {
                                                                val root = view as CardView
                                                                val binding = AssistanceItemBinding(
                                                                    root, cardContainer, cardOne, cardTwo,
                                                                    cardThree, cardFour, textName, detailText,
                                                                    justifyText, typeText, motiveText
                                                                )
                                                                val itemHolder = ItemHolder(root)
                                                                itemHolder.binding = binding
                                                                return itemHolder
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
                        // Reached only when some lookup returned null; the message gives the
                        // resource name of that ID.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    else -> {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                }
            }
            1 -> {
                when (viewType) {
                    // Four header codes share one label layout; onBindViewHolder picks the label
                    // text from the code.
                    11, 12, 13, 14 -> {
                        val binding3 = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent)
                        val periodHolder = CasPeriodHolder(binding3.rootLayout)
                        periodHolder.binding = binding3
                        return periodHolder
                    }
                    // Project rows of all four lists share one title-card layout.
                    21, 22, 23, 24 -> {
                        val headerBinding = TitleCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                        val projectHolder = CasProjectHolder(headerBinding.cardView)
                        projectHolder.binding = headerBinding
                        return projectHolder
                    }
                    // Empty-state card for mode 1 when all four lists are empty.
                    1 -> {
                        val binding2 = CommonUtils.inflateCard(parent, parent)
                        val emptyHolder = CasEmptyHolder(binding2.rootCard)
                        emptyHolder.binding = binding2
                        return emptyHolder
                    }
                    else -> {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                }
            }
            2 -> {
                when (viewType) {
                    0 -> {
                        // Mode 2 empty card; its label is set from a string resource when bound.
                        return NoDataViewHolder(CommonUtils.inflateCard(parent, parent))
                    }
                    1 -> {
                        // Same lookup-in-order pattern as mode 0, feeding an ActivityManualBinding
                        // for the student card.
                        val view = LayoutInflater.from(parent.context).inflate(2131558706, parent, false)
                        var missingId = 2131361979
                        val firstCard = ViewFinder.findChildView(view, 2131361979) as CardView?
                        if (firstCard != null) {
                            missingId = 2131361980
                            val secondCard = ViewFinder.findChildView(view, 2131361980) as CardView?
                            if (secondCard != null) {
                                missingId = 2131362721
                                val gradeText = ViewFinder.findChildView(view, 2131362721) as TextView?
                                if (gradeText != null) {
                                    missingId = 2131362753
                                    val firstObservationIcon = ViewFinder.findChildView(view, 2131362753) as ImageView?
                                    if (firstObservationIcon != null) {
                                        missingId = 2131362754
                                        val secondObservationIcon = ViewFinder.findChildView(view, 2131362754) as ImageView?
                                        if (secondObservationIcon != null) {
                                            missingId = 2131362791
                                            val firstStatusIcon = ViewFinder.findChildView(view, 2131362791) as ImageView?
                                            if (firstStatusIcon != null) {
                                                missingId = 2131362792
                                                val secondStatusIcon = ViewFinder.findChildView(view, 2131362792) as ImageView?
                                                if (secondStatusIcon != null) {
                                                    missingId = 2131362885
                                                    val photo = ViewFinder.findChildView(view, 2131362885) as CircleImageView?
                                                    if (photo != null) {
                                                        missingId = 2131363250
                                                        val nameText = ViewFinder.findChildView(view, 2131363250) as TextView?
                                                        if (nameText != null) {
                                                            val root = view as CardView
                                                            val binding4 = ActivityManualBinding(
                                                                root, firstCard, secondCard, gradeText,
                                                                firstObservationIcon, secondObservationIcon,
                                                                firstStatusIcon, secondStatusIcon, photo, nameText
                                                            )
                                                            return StudentViewHolder(binding4)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    else -> {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                }
            }
            else -> {
                // Mode 3 inflates with the host activity as context, so host must be a
                // HostActivity by now.
                val h = host as HostActivity
                when (viewType) {
                    12 -> {
                        // Empty-list row, chosen when getItemViewType returns 12.
                        val view = LayoutInflater.from(h).inflate(2131558643, parent, false)
                        return EmptyHolder(view)
                    }
                    // Data row: the holder's fields are filled one by one with findViewById, so
                    // their IDs must exist in this layout.
                    11 -> {
                        val itemView = LayoutInflater.from(h).inflate(2131558631, parent, false)
                        val assistanceHolder = AssistanceViewHolder(itemView)

                        assistanceHolder.textName = itemView.findViewById(2131362268)
                        assistanceHolder.spinnerAttendance = itemView.findViewById(2131364195)
                        assistanceHolder.spinnerType = itemView.findViewById(2131364196)
                        assistanceHolder.cardMain = itemView.findViewById(2131362197)
                        assistanceHolder.cardStatusBackground = itemView.findViewById(2131362198)
                        assistanceHolder.cardFrame = itemView.findViewById(2131362199)
                        assistanceHolder.cardJustifySpinner = itemView.findViewById(2131362200)
                        assistanceHolder.cardJustifyContent = itemView.findViewById(2131362003)
                        assistanceHolder.textJustify = itemView.findViewById(2131363622)

                        return assistanceHolder
                    }
                    else -> {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                }
            }
        }
    }

    /**
     * Fills a holder for the current mode; branches test the holder's class, so a holder from
     * another mode is left untouched.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            2 -> {
                if (holder is NoDataViewHolder){
                    // Empty-state text is taken from a string resource.
                    holder.binding.toolbarLabel.setText(2131951751)
                }else if (holder is StudentViewHolder){
                    // Mode 2 rows must be AttendanceRecord objects; the position maps straight to
                    // the list index.
                    val savedStudent = items.get(position) as AttendanceRecord
                    val binding = holder.binding
                    binding.nameText.text = AppHelper.toTitleCase(savedStudent.alu)
                    binding.gradeText.text = savedStudent.gra
                    val context = binding.root.context
                    // The photo URL is built from the student code with fixed extra arguments;
                    // Glide shows the placeholder while loading and the error drawable if loading
                    // fails.
                    val rutaImage = AppHelper.buildImageUrl(context, savedStudent.codAlu, "_MASCULINO" , "I")
                    Glide.with(context).load(rutaImage)
                        .diskCacheStrategy(CacheStrategyHolder.cacheStrategy)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(2131231047)
                        .error(2131231259)
                        .into(binding.photo)

                    val resources = context.resources
                    // Drawables are loaded again on each bind and passed to the icons below.
                    val avatarB = resources.getDrawable(2131231067, null)
                    val avatar = resources.getDrawable(2131231068, null)
                    val avatarByD = resources.getDrawable(2131231171, null)
                    val avatarByDG = resources.getDrawable(2131231172, null)
                    val avatarByC = resources.getDrawable(2131231289, null)
                    val avatarByCG = resources.getDrawable(2131231290, null)
                    val avatarDEO = resources.getDrawable(2131231128, null)
                    // mutate() gives this drawable its own state, so the red tint does not spread
                    // to other uses of the same resource.
                    avatarDEO?.mutate()?.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
                    val ingRecicle = binding.firstObservationIcon
                    ingRecicle.setImageDrawable(avatarDEO)
                    val ingIng = binding.secondObservationIcon
                    ingIng.setImageDrawable(avatarDEO)
                    // Both observation icons start hidden and are only shown when a filled
                    // observation string is found below.
                    ingRecicle.setVisibility(View.GONE)
                    ingIng.setVisibility(View.GONE)
                    // The hour type picks which pair of flags and observations drives the two
                    // cards.
                    val hourType = typeRegistry as HourType
                    val cardRecicleBlue = binding.secondCard
                    val cardRecicleRed = binding.firstCard
                    val cardIcon = binding.firstStatusIcon
                    val cardIngRed = binding.secondStatusIcon
                    // Holders are recycled, so listeners from an earlier row are cleared before
                    // this row decides which cards get new ones.
                    cardRecicleRed.setOnClickListener(null)
                    cardRecicleRed.setOnLongClickListener(null)
                    cardRecicleBlue.setOnClickListener(null)
                    cardRecicleBlue.setOnLongClickListener(null)
                    // HOUR1 uses isRecCas for the first card and isIngCol for the second; the
                    // listeners get actions 0 and 1.
                    if (hourType == HourType.HOUR1) {
                        // The first card is clickable only while isRecCas is false; once it is
                        // true the card shows the other icon and may show an observation marker.
                        if (!savedStudent.isRecCas) {
                            cardIcon.setImageDrawable(avatarB)
                            cardRecicleRed.setOnClickListener(ProjectClickListener(this, savedStudent, 0))
                            cardRecicleRed.setOnLongClickListener(ProjectLongClickListener(this, savedStudent, 0))
                        } else {
                            val cadena = savedStudent.obsRecCas
                            if (cadena != null && cadena.length != 0) {
                                ingRecicle.setVisibility(View.VISIBLE)
                            }
                            cardIcon.setImageDrawable(avatar)
                        }

                        // The second card becomes clickable only after isRecCas is true and while
                        // isIngCol is still false, so the two steps can only be taken in that
                        // order.
                        if (savedStudent.isIngCol || savedStudent.isRecCas) {
                            if (!savedStudent.isIngCol && savedStudent.isRecCas) {
                                cardIngRed.setImageDrawable(avatarByC)

                                cardRecicleBlue.setOnClickListener(ProjectClickListener(this, savedStudent, 1))
                                cardRecicleBlue.setOnLongClickListener(ProjectLongClickListener(this, savedStudent, 1))
                            } else {
                                // isIngCol is true here: show the done icon, plus the observation
                                // marker when obsIngCol is non-empty.
                                val cadena = savedStudent.obsIngCol
                                if (cadena != null && cadena.length != 0) {
                                    ingIng.setVisibility(View.VISIBLE)
                                }
                                cardIngRed.setImageDrawable(avatarByCG)
                            }
                        } else {
                            // Neither flag is set: the second icon is tinted with a color resource
                            // and gets no listener, since the listeners were cleared above.
                            val mutate = avatarByC?.mutate()
                            mutate?.setColorFilter(ContextCompat.getColor(context, 2131100539), PorterDuff.Mode.SRC_IN)
                            cardIngRed.setImageDrawable(mutate)
                        }
                    } else if (hourType == HourType.HOUR2) {
                        // HOUR2 follows the HOUR1 rules with isRecCol and isIngCas, and uses
                        // actions 2 and 3.
                        if (!savedStudent.isRecCol) {
                            cardIcon.setImageDrawable(avatarB)
                            cardRecicleRed.setOnClickListener(ProjectClickListener(this, savedStudent, 2))
                            cardRecicleRed.setOnLongClickListener(ProjectLongClickListener(this, savedStudent, 2))
                        } else {
                            val cadena = savedStudent.obsRecCol
                            if (cadena != null && cadena.length != 0) {
                                ingRecicle.setVisibility(View.VISIBLE)
                            }
                            cardIcon.setImageDrawable(avatar)
                        }

                        // As in HOUR1, the second card opens only after isRecCol is true and while
                        // isIngCas is false.
                        if (savedStudent.isIngCas || savedStudent.isRecCol) {
                            if (!savedStudent.isIngCas && savedStudent.isRecCol) {
                                cardIngRed.setImageDrawable(avatarByD)

                                cardRecicleBlue.setOnClickListener(ProjectClickListener(this, savedStudent, 3))
                                cardRecicleBlue.setOnLongClickListener(ProjectLongClickListener(this, savedStudent, 3))
                            } else {
                                val cadena = savedStudent.obsIngCas
                                if (cadena != null && cadena.length != 0) {
                                    ingIng.setVisibility(View.VISIBLE)
                                }
                                cardIngRed.setImageDrawable(avatarByDG)
                            }
                        } else {
                            val mutate = avatarByD?.mutate()
                            mutate?.setColorFilter(ContextCompat.getColor(context, 2131100539), PorterDuff.Mode.SRC_IN)
                            cardIngRed.setImageDrawable(mutate)
                        }
                    } else {
                        // Any other hour tints both icons and leaves both cards without listeners.
                        val mutate = avatarByC?.mutate()
                        mutate?.setColorFilter(ContextCompat.getColor(context, 2131100539), PorterDuff.Mode.SRC_IN)
                        cardIngRed.setImageDrawable(mutate)

                        val mutate2 = avatarB?.mutate()
                        mutate2?.setColorFilter(ContextCompat.getColor(context, 2131100539), PorterDuff.Mode.SRC_IN)
                        cardIcon.setImageDrawable(mutate2)
                    }


                }
            }
            0 -> {
                (holder as? CheckItemHolder)?.let {
                    // Mode 0 empty-state row.
                    it.binding.toolbarLabel.text = "Sin datos."
                } ?: (holder as? ItemHolder)?.let {
                    // Mode 0 rows must be AssistanceRecord, types must hold TypeAssistance,
                    // typesMotive must hold TypeMotiveAssistance, host must be a
                    // RegisterAssistanceManual, and auxiliary must be a ManualAssistanceCallbacks.
                    val student = items.get(position) as AssistanceRecord
                    // The casts match the mode 0 constructor; a list holding another element type
                    // fails only when an element is read below.
                    val listyList = typesMotive as ArrayList<TypeMotiveAssistance>
                    val listaT = types as ArrayList<TypeAssistance>
                    val activity = host as RegisterAssistanceManual
                    val callback = auxiliary as ManualAssistanceCallbacks
                    val typeRegistry = typeRegistry as CallbackHandler

                    // Example: des "ANA" and cod "12" show as "ANA (12)".
                    val tempName = student.des + " (" + student.cod + ")"

                    val binding = it.binding
                    binding.nameText.text = tempName

                    val motiveCard = binding.motiveCard
                    // Motive card, justify card and justify text start hidden on each bind,
                    // because recycled rows may still show them.
                    motiveCard.setVisibility(View.GONE)
                    val justifyCard = binding.justifyCard
                    justifyCard.setVisibility(View.GONE)
                    val justifyText = binding.justifyText
                    justifyText.setVisibility(View.GONE)

                    // Action 0 tells the listener this is the justify card.
                    justifyCard.setOnClickListener(ManualAssistanceActionListener(activity, student, callback, 0))
                    Log.d("info df", student.des)

                    // t is the index of the type whose idAsiTip matches the row and stays 0 when
                    // none matches; after the color block the row's idAsiTip is overwritten with
                    // listaT[t].idAsiTip, so an unknown id becomes the first type's id.
                    var t = 0
                    for (j in listaT.indices) {
                        if (student.idAsiTip == listaT.get(j).idAsiTip) {
                            t = j
                            break
                        }
                    }
                    val view2 = binding.typeText
                    // The chosen type's tipAsi decides whether a motive can be picked; this
                    // visibility later decides what idAsiMot is stored.
                    if (TypeAssistance.isVisibleSpinner(listaT.get(t).tipAsi)) {
                        motiveCard.setVisibility(View.VISIBLE)
                    } else {
                        motiveCard.setVisibility(View.GONE)
                    }
                    Log.d("info", student.des)
                    val typeCard = binding.typeCard
                    val typeBackCard = binding.typeBackCard
                    val root = binding.root
                    // Saved rows color the type cards by the saved type, then show either the
                    // justify button or the justify text, depending on the saved type and its
                    // request status.
                    if (student.saved) {
                        typeBackCard.setCardBackgroundColor(TypeAssistance.getBackColor(student.idTipAsiSaved))
                        typeCard.setCardBackgroundColor(root.getResources().getColor(android.R.color.transparent))
                        view2.setTextColor(-0x1)
                        // An error status hides both justify views.
                        if (student.getStatus(student.idTipAsiSaved) != RequestStatus.error) {
                            // A justify button appears for any status other than pen_justificar;
                            // for pen_justificar the text appears only if isVisibleJustifyTXT
                            // allows it, and otherwise both stay hidden.
                            if (TypeAssistance.isVisibleJustifyDetails(student.idTipAsiSaved)) {
                                justifyText.setVisibility(View.GONE)
                                justifyCard.setVisibility(View.GONE)
                                if (student.getStatus(student.idTipAsiSaved) != RequestStatus.pen_justificar) {
                                    justifyText.setVisibility(View.GONE)
                                    justifyCard.setVisibility(View.VISIBLE)
                                } else if (TypeAssistance.isVisibleJustifyTXT(student.idTipAsiSaved)) {
                                    justifyText.setVisibility(View.VISIBLE)
                                    justifyCard.setVisibility(View.GONE)
                                }
                            } else {
                                justifyText.setVisibility(View.GONE)
                                justifyCard.setVisibility(View.GONE)
                            }
                        } else {
                            justifyText.setVisibility(View.GONE)
                            justifyCard.setVisibility(View.GONE)
                        }
                    } else {
                        // Unsaved rows get the neutral type-card colors.
                        typeCard.setCardBackgroundColor(-0x1)
                        typeBackCard.setCardBackgroundColor(Color.parseColor("#EAECED"))
                        view2.setTextColor(Color.parseColor("#37474F"))
                    }

                    (items.get(position) as AssistanceRecord).idAsiTip = listaT.get(t).idAsiTip
                // The type name is kept to one ellipsized line.
                view2.ellipsize =
                    TextUtils.TruncateAt.END
                view2.setHorizontallyScrolling(false)
                view2.maxLines = 1
                view2.text = listaT.get(t).des
                // k works like t: the matching motive index, or 0 when none matches; listyList
                // must not be empty.
                var k = 0
                for (j in listyList.indices) {
                    if (student.idAsiMot == listyList.get(j).idAsiMot) {
                        k = j
                        break
                    }
                }
                val view3 = binding.motiveText
                // With the motive card hidden the row's idAsiMot is reset to "0", so a motive only
                // survives while the chosen type shows the motive card.
                if (motiveCard.getVisibility() == View.VISIBLE) {
                    (items.get(position) as AssistanceRecord).idAsiMot = listyList.get(k).idAsiMot
                } else {

                    (items.get(position) as AssistanceRecord).idAsiMot = "0"

                }
                // The motive text always shows listyList[k], even when the card is hidden.
                view3.text = listyList.get(k).des

                val motiveInnerCard = binding.motiveInnerCard
                // Saved justified absences and justified lateness get their own motive colors;
                // every other case gets the neutral colors.
                if ((items.get(position) as AssistanceRecord).saved) {
                    if ((items.get(position) as AssistanceRecord).idTipAsiSaved == "_AUSENCIA_JUSTIFICADA") {
                        motiveCard.setCardBackgroundColor(Color.parseColor("#FFEBEE"))
                        motiveInnerCard.setCardBackgroundColor(root.getResources().getColor(android.R.color.transparent))
                        view3.setTextColor(Color.parseColor("#FF1744"))
                    } else if ((items.get(position) as AssistanceRecord).idTipAsiSaved == "_TARDANZA_JUSTIFICADA") {
                        motiveCard.setCardBackgroundColor(Color.parseColor("#FFF8E1"))
                        motiveInnerCard.setCardBackgroundColor(root.getResources().getColor(android.R.color.transparent))
                        view3.setTextColor(Color.parseColor("#FF8F00"))
                    } else {
                        motiveInnerCard.setCardBackgroundColor(-0x1)
                        motiveCard.setCardBackgroundColor(Color.parseColor("#EAECED"))
                        view3.setTextColor(Color.parseColor("#37474F"))
                    }

                } else {
                    motiveInnerCard.setCardBackgroundColor(-0x1)
                    motiveCard.setCardBackgroundColor(Color.parseColor("#EAECED"))
                    view3.setTextColor(Color.parseColor("#37474F"))
                }
                // This local typeRegistry is the field cast to CallbackHandler; it receives both
                // card clicks.
                val tipyCallback = typeRegistry

                // Action 0 marks a click on the type card and 1 a click on the motive card.
                typeCard.setOnClickListener(AssistanceCardListener(student, tipyCallback, 0))
                motiveInnerCard.setOnClickListener(AssistanceCardListener(student, tipyCallback, 1))

                // The justify label depends on whether the saved type is _PERMISO and on the
                // request status: pen_aprobar, denegado, or anything else counted as approved.
                if (student.idTipAsiSaved == "_PERMISO") {
                    justifyCard.setCardBackgroundColor(root.getResources().getColor(2131099763))
                    if (student.getStatus(
                            student.idTipAsiSaved
                        ) ==
                        RequestStatus.pen_aprobar
                    ) {
                        binding.justifyLabel.text = "Aprobar permiso"
                    } else if (student.getStatus(
                            student.idTipAsiSaved
                        ) ==
                        RequestStatus.denegado
                    ) {
                        binding.justifyLabel.text = "Permiso desaprobado"
                    } else {
                        binding.justifyLabel.text = "Permiso aprobado"
                    }
                } else {
                    // Non-permission types use the justification wording and a different color
                    // resource.
                    justifyCard.setCardBackgroundColor(root.getResources().getColor(2131099749))
                    if (student.getStatus(
                            student.idTipAsiSaved
                        ) ==
                        RequestStatus.pen_aprobar
                    ) {
                        binding.justifyLabel.text = "Ver justificación"
                    } else if (student.getStatus(
                            student.idTipAsiSaved
                        ) ==
                        RequestStatus.denegado
                    ) {
                        binding.justifyLabel.text = "Justificación desaprobada"
                    } else {
                        binding.justifyLabel.text = "Justificación aprobada"
                    }
                }

                }
            }
            1 -> {
                (holder as? CasEmptyHolder)?.let {
                    // Mode 1 empty-state row.
                    it.binding.toolbarLabel.text = "No tienes proyectos CAS asignados."
                } ?: (holder as? CasPeriodHolder)?.let {
                    // Header codes 11 to 14 read periods 0 to 3 from auxiliary, so the Period list
                    // needs an entry for every header that can appear; header 14 needs four.
                    val type = getItemViewType(position)
                    val periods = auxiliary as ArrayList<Period>
                    if (type == 11) {
                        it.binding.labelText.text = periods.get(0).perText
                    } else if (getItemViewType(position) == 12) {
                        it.binding.labelText.text = periods.get(1).perText
                    } else if (getItemViewType(position) == 13) {
                        it.binding.labelText.text = periods.get(2).perText
                    } else {
                        it.binding.labelText.text = periods.get(3).perText
                    }
                } ?: (holder as? CasProjectHolder)?.let {
                    // getItem turns this adapter position into the project of the right list.
                    it.binding.titleText.text = getItem(position).project
                    // The listener gets the adapter position and action 1.
                    it.binding.cardView.setOnClickListener(ItemClickListener(this, position, 1))
                }
            }
            else -> {
                if (holder is EmptyHolder) {
                    // Mode 3 placeholder row.
                    holder.textView.text = "No hay alumnos disponibles."
                } else if (holder is AssistanceViewHolder) {
                    val nameText = holder.textName
                    nameText.text = (items.get(position) as AssistanceStudentTeacher).alu
                    // The justify spinner, content card and text start hidden on each bind.
                    holder.cardJustifySpinner.setVisibility(View.GONE)
                    val view = holder.cardJustifyContent
                    view.setVisibility(View.GONE)
                    holder.textJustify.setVisibility(View.GONE)
                    // Action 13 marks a click on the justify content.
                    view.setOnClickListener(ItemClickListener(this, position, 13))
                    val teacher = items.get(position) as AssistanceStudentTeacher
                    // In mode 3 the motive list comes from auxiliary and the assistance types from
                    // typesMotive.
                    val motives = auxiliary as ArrayList<TypeMotiveAssistance>
                    // Spinner labels are the descriptions in title case, in list order, so a
                    // spinner index equals a list index.
                    val motiveNames = arrayOfNulls<String>(motives.size)
                    for (i2 in 0 until motives.size) {
                        motiveNames[i2] = AppHelper.toTitleCase(motives.get(i2).des)
                    }
                    val activity = host as HostActivity
                    // Each bind builds new adapters from the current lists, so changes to those
                    // lists show up on the next bind.
                    val adapter = ArrayAdapter(activity, 2131559037, motiveNames)
                    val motiveSpinner = holder.spinnerType
                    // A recycled row still holds the previous row's listeners: they are dropped
                    // before the new adapters and selections, which a spinner may report at once.
                    motiveSpinner.onItemSelectedListener = null
                    holder.spinnerAttendance.onItemSelectedListener = null
                    motiveSpinner.adapter = adapter
                    // Restores the row's stored motive; with no match the spinner keeps the
                    // selection it has after getting its new adapter.
                    for (i2 in 0 until motives.size) {
                        if ((items.get(position) as AssistanceStudentTeacher).idAsiMot
                                .equals(motives.get(i2).idAsiMot)) {
                            motiveSpinner.setSelection(i2)
                            break
                        }
                    }
                    val assistanceTypes = typesMotive as ArrayList<TypeAssistance>
                    val typeNames = arrayOfNulls<String>(assistanceTypes.size)
                    for (i2 in 0 until assistanceTypes.size) {
                        typeNames[i2] = AppHelper.toTitleCase(assistanceTypes.get(i2).des)
                    }
                    val adapter1 = ArrayAdapter(activity, 2131559037, typeNames)
                    val typeSpinner = holder.spinnerAttendance
                    typeSpinner.adapter = adapter1
                    for (i2 in 0 until assistanceTypes.size) {
                        // A null idAsiTip becomes an empty string before comparing, so a row with
                        // no type matches none of the types.
                        var idAsiTip = (items.get(position) as AssistanceStudentTeacher).idAsiTip
                        if (idAsiTip == null) {
                            idAsiTip = ""
                        }
                        if (idAsiTip.equals(assistanceTypes.get(i2).idAsiTip)) {
                            // A match marks the row saved and records that type's tipAsi as the
                            // saved type; this write happens each time the row binds.
                            typeSpinner.setSelection(i2)
                            (items.get(position) as AssistanceStudentTeacher).setSaved(true)
                            (items.get(position) as AssistanceStudentTeacher)
                                .setIdTipAsiSaved(assistanceTypes.get(i2).tipAsi)
                            break
                        }
                    }
                    // The selection listener is attached only after the stored selection is
                    // restored, and it gets the holder and position.
                    typeSpinner.setOnItemSelectedListener(AssistanceItemSelectedListener(this, holder, position))
                }
            }
        }
    }

    /**
     * Maps a mode 1 adapter position back to its ProjectNoteInfo by removing the header slots and
     * the sizes of earlier lists; called with a header position it still falls through to one of
     * the lists.
     */
    fun getItem(position: Int): ProjectNoteInfo {
        return when {
            // A first-list row sits one slot after its header, so position 1 is items[0].
            getItemViewType(position) == 21 -> items.get(position - 1) as ProjectNoteInfo
            // Second-list rows come after the first header, the first list and their own header:
            // with items 2, position 5 is types[5 - 4] = types[1].
            getItemViewType(position) == 22 -> {
                val types = types as ArrayList<ProjectNoteInfo>
                if (items.isNotEmpty()) types.get(position - (2 + items.size))
                else types.get(position - 1)   }
            // Third-list rows subtract one slot per earlier header plus the sizes of the earlier
            // non-empty lists; with items empty and types 2, position 4 is typesMotive[4 - 4] =
            // typesMotive[0].
            getItemViewType(position) == 23 -> {
                val types = types as ArrayList<ProjectNoteInfo>
                val typesMotive = typesMotive as ArrayList<ProjectNoteInfo>
                if (!items.isEmpty() && types.isEmpty()) {
                    typesMotive.get(position - (2 + items.size))
                } else if (!items.isEmpty() || types.isEmpty()) {
                    if (!items.isEmpty() && !types.isEmpty()) {
                        typesMotive.get(position - (3 + items.size + types.size))
                    } else {
                        typesMotive.get(position - 1) }
                } else {
                    typesMotive.get(position - (2 + types.size))
                } }
            else -> {
                // Fourth-list rows subtract every earlier header and non-empty list: with items 2,
                // types 3, typesMotive empty, position 8 is host[8 - 8] = host[0].
                val types = types as ArrayList<ProjectNoteInfo>
                val typesMotive = typesMotive as ArrayList<ProjectNoteInfo>
                val host = host as ArrayList<ProjectNoteInfo>
                if (!items.isEmpty() && types.isEmpty() && typesMotive.isEmpty()) { host.get(position - (2 + items.size)) }
                else if (items.isEmpty() && !types.isEmpty() && typesMotive.isEmpty()) { host.get(position - (2 + types.size)) }
                else if (items.isEmpty() && types.isEmpty() && !typesMotive.isEmpty()) { host.get(position - (2 + typesMotive.size)) }
                else if (!items.isEmpty() && !types.isEmpty() && typesMotive.isEmpty()) { host.get(position - (3 + items.size + types.size)) }
                else if (!items.isEmpty() && types.isEmpty() && !typesMotive.isEmpty()) { host.get(position - (3 + items.size + typesMotive.size)) }
                else if (items.isEmpty() && !types.isEmpty() && !typesMotive.isEmpty()) { host.get(position - (3 + types.size + typesMotive.size)) }
                else if (!items.isEmpty() && !types.isEmpty() && !typesMotive.isEmpty()) { host.get(position - (4 + items.size + types.size + typesMotive.size)) }
                else { host.get(position - 1) }}
        }
    }
}
