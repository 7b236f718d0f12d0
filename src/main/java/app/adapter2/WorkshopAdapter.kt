/*
 * Builds the rows of one RecyclerView in one of three layouts, chosen once by the constructor
 * used: enrolment rows, teacher rows, or student rows with a transport panel. The kind value
 * decides every later step, as item count, view type, holder creation and binding all branch on it
 * first. items holds the rows as Any and each kind casts them back to StudentInfo, Teacher or
 * StudentRecord. Holders are built by looking up child views by id and throwing when one is
 * missing. Binding then fills text, loads photos with Glide, and sets visibility and click
 * listeners from the row data and readOnly.
 */
package app.adapter2

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.divider.MaterialDivider
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.R
import app.binding.WorkshopChildCallback
import app.bindings.ActivityManualBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.calendar3.CardItemHolder
import app.callback2.ActionDispatcher
import app.dispatch5.EmptyHolder
import app.dispatch5.StudentClickListener
import app.dispatch5.StudentHolder
import app.api.dto.StudentRecord
import app.helper.AppHelper
import app.ui3.DashboardBinding2
import app.ui3.WorkshopItemBinding
import app.ui4.CommonUtils
import pe.telbevio.modules.http.request.workshop.StudentInfo
import pe.telbevio.tools.constructors.People.Teacher

class WorkshopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: workshop enrolment, 1: teachers, 2: students with transport control
    val kind: Int
    /**
     * The rows, cast on bind by kind: StudentInfo for 0, Teacher for 1, StudentRecord for 2. Kinds
     * 0 and 2 keep the caller's own list, so later changes to it show once the adapter is
     * notified. Kind 1 starts with its own empty list, which callers fill through this field.
     */
    @JvmField val items: ArrayList<Any>
    /**
     * When true, teacher rows are disabled, and kind 2 student rows hide their action card and
     * divider. In kind 0 it matters only together with a confirmed enrolment step. Only the
     * Activity constructor sets it from an argument; the others leave it false until a caller
     * changes it.
     */
    var readOnly: Boolean = false
    /**
     * Holds whatever the chosen constructor received: an Activity for kind 1, a
     * WorkshopChildCallback for kind 0, or an ActionDispatcher for kind 2. Kind 1 casts it back to
     * Activity for inflation and for Glide.
     */
    @JvmField val host: Any

    /**
     * Teacher list: it starts empty, so nothing shows until items are added and the adapter is
     * notified.
     */
    constructor(host: Activity, readOnly: Boolean) {
        kind = 1
        this.host = host
        items = ArrayList()
        this.readOnly = readOnly
    }

    /**
     * Kind 2 list: an empty list still yields one row, which carries a not-configured message.
     */
    constructor(data: ArrayList<Any>, host: ActionDispatcher) {
        kind = 2
        this.items = data
        this.host = host
    }

    constructor(items: ArrayList<Any>, host: WorkshopChildCallback) {
        kind = 0
        this.items = items
        this.host = host
        // readOnly is forced to false here, so enrolment rows show the finished-state card only
        // after a caller sets it.
        readOnly = false
    }

    /** Redraws every row (the list was changed in place). */
    fun refresh() = notifyDataSetChanged()

    /**
     * Kinds 0 and 1 show exactly the list. Kind 2 keeps one row when the list is empty, so the
     * message row (view type 0) can appear. For example, 0 items give 1 row and 3 items give 3
     * rows.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> items.size
            1 -> items.size
            else -> if (items.isEmpty()) 1 else items.size
        }
    }

    /**
     * Each branch inflates a row and resolves its child views in a fixed order. missingId is set
     * to the next id before every lookup, so a lookup that finds nothing leaves the run block
     * early. The thrown message then names exactly that id. A row whose views are all found
     * returns from inside the block and never reaches the throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558732, parent, false)
                var missingId = 2131362079
                run views@{
                    val actionText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@views
                    missingId = 2131362293
                    val codeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@views
                    missingId = 2131362721
                    val gradeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@views
                    missingId = 2131362879
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@views
                    missingId = 2131362881
                    val photoImage = ViewBindings.findChildViewById<CircleImageView>(view, missingId) ?: return@views
                    missingId = 2131363166
                    val statusText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@views
                    missingId = 2131363250
                    val nameText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@views
                    missingId = 2131363730
                    val card = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@views
                    // The inflated root itself must be a CardView; both the binding and the holder
                    // are built around it.
                    val rootCard = view as CardView
                    val binding = WorkshopItemBinding(rootCard, actionText, codeText, gradeText, photoImage, statusText, nameText, card)
                    // The holder gets its binding only after construction. onBindViewHolder and
                    // the show helpers read it, so it must be set before the holder is returned.
                    val holder = SummaryItemHolder(rootCard)
                    holder.binding = binding
                    return holder
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Uses the host as the inflation context, so this branch relies on the Activity
                // constructor having been used.
                val root = LayoutInflater.from(host as Activity).inflate(R.layout.student_item, parent, false)
                return CardItemHolder(root)
            }
            else -> {
                // View type 0 comes from getItemViewType only when the list is empty.
                if (viewType == 0) {
                    val item = CommonUtils.inflateCard(parent, parent)
                    return EmptyHolder(item)
                }
                if (viewType == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558676, parent, false)
                    var missingId = 2131362087
                    run outer@{
                        val actionCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@outer
                        missingId = 2131362293
                        val codeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@outer
                        missingId = 2131362532
                        val divider = ViewBindings.findChildViewById<MaterialDivider>(view, missingId) ?: return@outer
                        missingId = 2131362721
                        val gradeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@outer
                        missingId = 2131362770
                        val controlView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@outer
                        // The transport panel is a nested layout with its own id counter. A
                        // missing child inside it is reported through the panel's resources with
                        // missingChildId.
                        var missingChildId = 2131362602
                        run child@{
                            val text1 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362603
                            val image1 = ViewBindings.findChildViewById<ImageView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362604
                            val text2 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362605
                            ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362606
                            val text3 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362607
                            val image2 = ViewBindings.findChildViewById<ImageView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362608
                            val text4 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362609
                            ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362744
                            val text5 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362745
                            val image3 = ViewBindings.findChildViewById<ImageView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362746
                            val text6 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131362747
                            ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363508
                            val layout1 = ViewBindings.findChildViewById<LinearLayout>(controlView, missingChildId) ?: return@child
                            // The panel root must be a LinearLayout, otherwise this cast fails.
                            val controlRoot = controlView as LinearLayout
                            missingChildId = 2131363537
                            val layout2 = ViewBindings.findChildViewById<LinearLayout>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363579
                            val layout3 = ViewBindings.findChildViewById<LinearLayout>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363581
                            val layout4 = ViewBindings.findChildViewById<LinearLayout>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363886
                            val text7 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363887
                            val image4 = ViewBindings.findChildViewById<ImageView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363888
                            val text8 = ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            missingChildId = 2131363889
                            ViewBindings.findChildViewById<TextView>(controlView, missingChildId) ?: return@child
                            val controlBinding = DashboardBinding2(
                                text1, image1, text2, text3, image2, text4, text5, image3, text6,
                                layout1, controlRoot, layout2, layout3, layout4, text7, image4, text8
                            )
                            // These lookups sit inside the inner block but leave the outer one. A
                            // missing id here is therefore reported through missingId and the
                            // row's own resources, not through missingChildId.
                            missingId = 2131362837
                            val iconImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@outer
                            missingId = 2131362910
                            val photoImage = ViewBindings.findChildViewById<CircleImageView>(view, missingId) ?: return@outer
                            missingId = 2131363123
                            val registrationCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@outer
                            missingId = 2131363250
                            val nameText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@outer
                            val binding = ActivityManualBinding(
                                view as CardView, actionCard, codeText, divider, gradeText,
                                controlBinding, iconImage, photoImage, registrationCard, nameText
                            )
                            return StudentHolder(binding)
                        }
                        throw NullPointerException("Missing required view with ID: " + controlView.resources.getResourceName(missingChildId))
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // Kind 2 knows only view types 0 and 1; any other value is rejected with an
                // exception.
                throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
            }
        }
    }

    /**
     * Binds the item at position, cast to the type of the current kind. A holder or item of
     * another type fails the cast. The exception is kind 0, where a holder that is not a
     * SummaryItemHolder is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                if (holder is SummaryItemHolder) {
                    val studentHolder = holder
                    val studentInfo = items[position] as StudentInfo
                    // The full name joins apePat, apeMat and nom in that order, with single spaces
                    // between them.
                    val fullName = studentInfo.apePat + " " + studentInfo.apeMat + " " + studentInfo.nom
                    val binding = studentHolder.binding
                    binding.nameText.text = fullName
                    binding.gradeText.text = studentInfo.gra
                    binding.codeText.text = studentInfo.cod
                    val context = binding.root.context
                    // The photo falls back to the male student drawable when loading fails. With
                    // DATA disk caching, Glide caches the downloaded source rather than the
                    // cropped result.
                    Glide.with(context)
                        .load(studentInfo.urlFot)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .dontAnimate()
                        .error(R.drawable.ic_student_male)
                        .into(binding.photoImage)
                    // Either bound may be null. The branches below treat a null start or a null
                    // end as an open side of the window.
                    val parsedDate = AppHelper.parseFlexibleDate(studentInfo.dateStart)
                    val parsedDate2 = AppHelper.parseFlexibleDate(studentInfo.dateEnd)
                    val equals = studentInfo.pas.equals("_PASO_CONFIRMACION", ignoreCase = true) 
                    val binding2 = studentHolder.binding
                    // A confirmed step shows the finished-state card only in readOnly mode.
                    // Otherwise the row goes through the debt and date checks like any other.
                    if (equals && readOnly) {
                        binding2.statusText.visibility = View.GONE
                        binding2.card.visibility = View.VISIBLE
                        binding2.card.setCardBackgroundColor(binding2.root.resources.getColor(R.color.color232))
                        binding2.actionText.text = "Matrícula concluida (Ver detalles)"
                        // This card's listener gets mode 0, while the enrol card set in
                        // showEnrollOpen gets mode 1.
                        binding2.card.setOnClickListener(ThrottledClickListener(this, studentInfo, 0) )
                    } else {
                        // Debts win over any date window: the message is shown, the card is
                        // hidden, and binding stops here.
                        if (studentInfo.hasDebts()) {
                            binding2.statusText.text = "Tiene una deuda pendiente."
                            binding2.statusText.visibility = View.VISIBLE
                            binding2.card.visibility = View.GONE
                            return
                        }
                        // Today is written as a date-only dd/MM/yyyy string and parsed back, so
                        // its time value holds no hours and compares with the bounds by day. The
                        // !! requires parseFlexibleDate to accept that form.
                        val length = AppHelper.formatDate("dd/MM/yyyy", Date(), Locale.US)
                        val parsedDate3 = AppHelper.parseFlexibleDate(length)!!
                        val time = parsedDate3.time
                        // With neither bound set, the row reports that no enrolment dates are
                        // configured and offers no card.
                        if (parsedDate2 == null && parsedDate == null) {
                            binding2.statusText.text = "No está configurada las fechas en las que se puede Matricular."
                            binding2.statusText.visibility = View.VISIBLE
                            binding2.card.visibility = View.GONE
                            return
                        }
                        // Only an end date is set: enrolment is open while today is on or before
                        // it.
                        if (parsedDate == null) {
                            if (time <= parsedDate2!!.time) {
                                showEnrollOpen(studentHolder, position)
                                return
                            } else {
                                showNoDatesMessage(studentHolder, studentInfo.gra)
                                return
                            }
                        }
                        // Only a start date is set: enrolment is open from that day onward.
                        if (parsedDate2 == null) {
                            if (time >= parsedDate.time) {
                                showEnrollOpen(studentHolder, position)
                                return
                            } else {
                                showNoDatesMessage(studentHolder, studentInfo.gra)
                                return
                            }
                        }
                        // Both bounds are inclusive. With start 01/03 and end 15/03, a today of
                        // 15/03 equals the end and stays open. A today of 16/03 is past the end
                        // and shows the no-dates message.
                        if (time > parsedDate2.time || time < parsedDate.time) {
                            showNoDatesMessage(studentHolder, studentInfo.gra)
                            return
                        } else {
                            showEnrollOpen(studentHolder, position)
                            return
                        }
                    }
                }
            }
            1 -> {
                // Both the holder and the item are hard casts, to CardItemHolder and Teacher.
                val cardHolder = holder as CardItemHolder
                val titleTextView = cardHolder.titleText
                val teacher = items[position] as Teacher
                try {
                    // Tutors get a suffix: TUTORA when stSex matches _FEMENINO ignoring case, and
                    // TUTOR otherwise. Non-tutors get none. Any exception while building the title
                    // leaves it empty instead of failing the bind.
                    titleTextView.text = teacher.stDescription + if (teacher.isTutor) if (teacher.stSex.equals("_FEMENINO", ignoreCase = true)) " (TUTORA)" else " (TUTOR)" else ""
                } catch (e: Exception) {
                    titleTextView.text = ""
                    e.printStackTrace()
                }
                try {
                    // Drops the last two characters of stAreas, so "A, B, " shows as "A, B". A
                    // string shorter than two characters throws, and the text is left empty.
                    cardHolder.detailText.text = teacher.stAreas.substring(0, teacher.stAreas.length - 2)
                } catch (e2: Exception) {
                    cardHolder.detailText.text = ""
                    e2.printStackTrace()
                }
                val context: Context = host as Activity
                // The photo URL is built from the teacher's code and stSex with the "II" argument.
                // Student rows in kind 2 pass "I" instead.
                val imageUrl = AppHelper.buildImageUrl(context, teacher.stCode, teacher.stSex, "II")
                // Glide is tied to the application context here, so the request follows the
                // application's lifecycle rather than the Activity's.
                Glide.with(context.applicationContext)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.ic_student_male)
                    .into(cardHolder.iconImage)
                val arrowImageView = cardHolder.statusIcon
                val cardView = cardHolder.cardView
                // Editable lists show the arrow and make the card clickable, passing this row's
                // position and holder to the listener. In readOnly mode the card is disabled, so
                // it takes no taps, and the arrow is hidden.
                if (!readOnly) {
                    arrowImageView.visibility = View.VISIBLE
                    cardView.isEnabled = true
                    cardView.setOnClickListener(RowClickListener(this, position, cardHolder, 3))
                } else {
                    arrowImageView.visibility = View.GONE
                    cardView.isEnabled = false
                }
            }
            else -> {
                // The empty-list row only shows the registrationNotConfigured string.
                if (holder is EmptyHolder) {
                    holder.binding.textView.setText(R.string.registrationNotConfigured)
                } else if (holder is StudentHolder) {
                    val student = items[position] as StudentRecord
                    val binding3 = holder.binding
                    (binding3.nameText as TextView).text = AppHelper.toTitleCase(student.alu)
                    (binding3.codeText as TextView).text = student.codAlu
                    (binding3.gradeText as TextView).text = student.gra
                    // The row root must be a CardView. Its context serves for the photo URL, for
                    // Glide and for the tint colour.
                    val rootCard: View = binding3.root as CardView
                    val imageUrl = AppHelper.buildImageUrl(rootCard.context, student.codAlu, student.sex, "I")
                    Glide.with(rootCard.context)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_student_male)
                        .error(R.drawable.ic_student_male)
                        .into(binding3.photoImage as CircleImageView)
                    val iconImage = binding3.iconImage as ImageView
                    // mutate gives this ImageView its own drawable state, so the primary-colour
                    // filter does not tint other views that loaded the same drawable.
                    val mutate = iconImage.drawable.mutate()
                    mutate.setColorFilter(ContextCompat.getColor(
                        rootCard.context,
                        R.color.primary
                    ), PorterDuff.Mode.SRC_IN)
                    iconImage.setImageDrawable(mutate)
                    val actionCard: View = binding3.actionCard as CardView
                    // The action card passes the student with mode 0. Like the divider below it,
                    // the card is hidden when readOnly is set.
                    actionCard.setOnClickListener(StudentClickListener(this, student, 0) )
                    actionCard.visibility = if (readOnly) View.GONE else View.VISIBLE
                    (binding3.divider as MaterialDivider).visibility = if (readOnly) View.GONE else View.VISIBLE
                    val dashboard = binding3.controlBinding as DashboardBinding2
                    (dashboard.sectionView as LinearLayout).visibility = if (student.control != null) View.VISIBLE else View.GONE
                    val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.US)
                    val registrationButton: View = binding3.registrationCard as CardView
                    // The button is hidden first on every bind, because holders are reused and a
                    // previous student may have made it visible.
                    registrationButton.visibility = View.GONE
                    if (student.control != null) {
                        // For _MOVILIDAD students, the button shows during either of two open
                        // legs: isArri set but isLlegCol not yet set, or isRecCol set but
                        // isLlegCas not yet set. For example, isArri true with isLlegCol false
                        // shows it. Once isLlegCol is true, that leg no longer does.
                        if ((student.mod == "_MOVILIDAD" && student.control.isArri && !student.control.isLlegCol) || (student.mod == "_MOVILIDAD" && student.control.isRecCol && !student.control.isLlegCas)) {
                            registrationButton.setOnClickListener(StudentClickListener(this, student, 1) )
                            registrationButton.visibility = View.VISIBLE
                        }
                        (dashboard.arrivalLayout as LinearLayout).visibility = if (student.control.isArri) View.VISIBLE else View.GONE
                        dashboard.arrivalObsText.text = student.control.obsArrib
                        (dashboard.arrivalObsIcon as ImageView).visibility = if (student.control.obsArrib.trim().isEmpty()) View.GONE else View.VISIBLE
                        val parsedDate4 = AppHelper.parseFlexibleDate(student.control.hourArrib)
                        if (parsedDate4 != null) {
                            // With Locale.US, a parsed 14:05 prints as 02:05 PM.
                            dashboard.arrivalHourText.text = simpleDateFormat.format(parsedDate4)
                        } else {
                            dashboard.arrivalHourText.text = ""
                        }
                        (dashboard.schoolArrivalLayout as LinearLayout).visibility = if (student.control.isLlegCol) View.VISIBLE else View.GONE
                        (dashboard.schoolArrivalObsText as TextView).text = student.control.obsLlegCol
                        (dashboard.schoolArrivalObsIcon as ImageView).visibility = if (student.control.obsLlegCol.trim().isEmpty()) View.GONE else View.VISIBLE
                        val parsedDate5 = AppHelper.parseFlexibleDate(student.control.hourLlegCol)
                        if (parsedDate5 != null) {
                            dashboard.schoolArrivalHourText.text = simpleDateFormat.format(parsedDate5)
                        } else {
                            dashboard.schoolArrivalHourText.text = ""
                        }
                        (dashboard.schoolPickupLayout as LinearLayout).visibility = if (student.control.isRecCol) View.VISIBLE else View.GONE
                        (dashboard.schoolPickupObsText as TextView).text = student.control.obsRecCol
                        (dashboard.schoolPickupObsIcon as ImageView).visibility = if (student.control.obsRecCol.trim().isEmpty()) View.GONE else View.VISIBLE
                        val parsedDate6 = AppHelper.parseFlexibleDate(student.control.hourRecCol)
                        if (parsedDate6 != null) {
                            (dashboard.schoolPickupHourText as TextView).text = simpleDateFormat.format(parsedDate6)
                        } else {
                            (dashboard.schoolPickupHourText as TextView).text = ""
                        }
                        (dashboard.homeArrivalLayout as LinearLayout).visibility = if (student.control.isLlegCas) View.VISIBLE else View.GONE
                        (dashboard.homeArrivalObsText as TextView).text = student.control.obsLlegCas
                        (dashboard.homeArrivalObsIcon as ImageView).visibility = if (student.control.obsLlegCas.trim().isEmpty()) View.GONE else View.VISIBLE
                        val parsedDate7 = AppHelper.parseFlexibleDate(student.control.hourLlegCas)
                        if (parsedDate7 != null) {
                            (dashboard.homeArrivalHourText as TextView).text = simpleDateFormat.format(parsedDate7)
                        } else {
                            (dashboard.homeArrivalHourText as TextView).text = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Only kind 2 uses view types: 0 for the empty-list row and 1 for student rows. The other
     * kinds fall back to the default, which onCreateViewHolder ignores for them.
     */
    override fun getItemViewType(position: Int): Int {
        return if (kind != 2) super.getItemViewType(position) else if (items.isEmpty()) 0 else 1
    }

    /**
     * Looks the item up again by position and turns the row into the enrol card in the primary
     * colour. Its listener gets mode 1, unlike the 0 used for the finished-enrolment card.
     */
    fun showEnrollOpen(holder: SummaryItemHolder, position: Int) {
        val studentInfo = items[position] as StudentInfo
        with (holder.binding) {
            statusText.visibility = View.GONE
            card.visibility = View.VISIBLE
                card.setCardBackgroundColor(root.resources.getColor(R.color.colorPrimary))
            actionText.text = "Matrícula de Talleres"
            card.setOnClickListener(ThrottledClickListener(this@WorkshopAdapter, studentInfo, 1))
        }
    }

    companion object {
        @JvmStatic
        fun showNoDatesMessage(holder: SummaryItemHolder, grade: String) {
            // JvmStatic lets Java callers reach it without an adapter instance. The grade is
            // quoted inside the message, and the card is hidden so the row offers no action.
            val statusText = "No existen fechas para el proceso de matrícula en el grado \"" + grade + "\""
            holder.binding.statusText.text = statusText
            holder.binding.statusText.visibility = View.VISIBLE
            holder.binding.card.visibility = View.GONE
        }
    }
}

// The teacher row's views (CardItemHolder) under the names this adapter reads.
private val CardItemHolder.titleText get() = textTitle
private val CardItemHolder.detailText get() = textDate
private val CardItemHolder.iconImage get() = textIcon
private val CardItemHolder.statusIcon get() = imageStick
