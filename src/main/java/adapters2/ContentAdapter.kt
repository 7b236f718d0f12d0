/*
 * Drives a RecyclerView in one of four fixed variants chosen by which constructor is used:
 * numbered procedure steps, students each with a nested comment list, attachment links, or a row
 * of event icons ending in an add icon. The variant sits in the immutable viewType field, and
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all branch on it first,
 * so the four must agree for each variant. The host is stored untyped and cast back to the type
 * that variant's constructor received. currentStep is reused with a different meaning in each
 * variant. Holders are built by inflating a layout and checking each required child, then bound
 * from items by position.
 */
package adapters2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import actions.AdapterClickListener
import adapters.AttachmentHolder
import appointments.DefaultClickListener
import app.attendance2.CommentsAdapter
import app.attendance2.HeaderViewHolder
import app.attendance2.NestedListViewHolder
import androidx.core.content.ContextCompat
import app.calendar2.DelegateHolder
import app.dispatch3.DispatchingHandler
import app.calendar4.IconViewHolder
import inflaters.ToolbarCardInflater
import lists.CalendarBinding
import app.model2.TramiteStep
import app.response.AdminStudentBinding
import comment.StudentTutItem

import com.todkars.shimmer.ShimmerRecyclerView

import views.ViewFinder
import recycler.FileUploadAdapter
import recycler.BaseViewHolder

import pe.telbevio.R
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.tools.constructors.Event
import pe.telbevio.tools.constructors.managementAcademic.Link

class ContentAdapter : FileUploadAdapter {

    /**
     * Rows by position, typed per variant: TramiteStep for steps, StudentTutItem for students,
     * Link for links and, before the last slot, Event for icons. The no-argument constructor
     * leaves it unset, and reading a lateinit property before assignment throws.
     */
    lateinit var items: ArrayList<Any?>
    /**
     * Owner cast back when binding or inflating: DispatchingHandler for steps, CommentStudentEdit
     * for students, CourseNewActivity for links, Activity for icons. A host of the wrong type
     * makes that cast throw ClassCastException.
     */
    @JvmField var host: Any? = null
    // Selects the variant: 0 steps, 1 students with comments, 2 links, any other value event icons
    val viewType: Int
    /**
     * Means the step number treated as current (steps), a value handed to each CommentsAdapter
     * (students), the switch for hiding or showing the link icon (links), or the number of icon
     * slots (icons). The student and link constructors leave it at 0.
     */
    @JvmField var currentStep: Int  = 0

    /** Variant 3 (event icons, AppHelper.renderEventsDrawable): at most this many icons, the constructor's count. */
    @JvmField var maxItems: Int = 0

    /** Variant 3: an icon was appended at the position. */
    fun onItemAdded(position: Int) = notifyItemInserted(position)

    /**
     * The caller's list becomes items by reference, so later changes to it show after a notify.
     */
    constructor(fragment: CommentStudentEdit?,cas : ArrayList<Any?>) : super(){
        this.viewType = 1
        host = fragment
        items = cas
    }

    /**
     * currentStep decides which step's frame is hidden when binding.
     */
    constructor(items : ArrayList<Any?>,tipoPerfil: String ,currentStep :Int, fragment: DispatchingHandler ) : super() {
        this.viewType = 0
        this.items = items
        this.currentStep = currentStep
        host = fragment
    }

    /**
     * items and host stay unset here and must be assigned before the list is laid out, host as a
     * CourseNewActivity.
     */
    constructor() : super() {
        viewType = 2
    }

    /**
     * items starts empty, and s goes to both currentStep, which binding reads, and maxItems.
     */
    constructor(activity : Activity?, s : Int) : super() {
        viewType = 3
        this.items = ArrayList()
        this.host = activity
        this.currentStep = s
        this.maxItems = s
    }
    /**
     * Fixed at six slots: positions 0 to 4 draw event icons and position 5 onward the add icon.
     */
    constructor(fragment : FragmentActivity?) : super() {
        viewType = 3
        this.items = ArrayList()
        this.host = fragment
        this.currentStep = 6
        this.maxItems = 6
    }

    /**
     * The student variant reports one row when empty so a header can stand in for the list; the
     * other variants report items.size directly.
     */
    override fun getItemCount(): Int = when (viewType){
        0 -> items.size
        1 -> when {
            items.isEmpty() -> 1
            else -> items.size
        }
        2 -> items.size
        else -> items.size
    }

    /**
     * Steps always use type 2, the only type onCreateViewHolder accepts for them. Students use 1
     * for student rows and 0 for the single header shown only while items is empty, so the header
     * never mixes with student rows. Links and icons take the base class's type, and their holders
     * are created whatever type comes back.
     */
    override fun getItemViewType(position: Int): Int = when (viewType){
        0 -> 2
        1 -> when {
            items.isNotEmpty() -> 1
            else -> 0
        }
        else ->  super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // A holder of any other type is left unbound.
                if (holder is   CountViewHolder) {
                    val countHolder = holder
                    val dispatchingHandler = host as DispatchingHandler
                    val step = items[position] as TramiteStep
                    countHolder.countBinding.stepNumberText.setText(step.steepNum.toString())
                    countHolder.countBinding.infoStateText.setText(step.infoState)
                    countHolder.countBinding.pasText.setText(step.pas ?: "")

                    // Card colour follows the exact state text est; any unlisted state, null
                    // included, gets colorBorder. Several states share a colour, e.g. "Concluido"
                    // gets colorDanger like "Desaprobado".
                    val color: Int = when (step.est) {
                        "Desaprobado" -> countHolder.countBinding.root.context.getColor(R.color.colorDanger)
                        "Completado - Entregado" -> countHolder.countBinding.root.context.getColor(R.color.colorPrimary)
                        "Pendiente para Regularizar" -> countHolder.countBinding.root.context.getColor(R.color.colorDanger)
                        "Completado" -> countHolder.countBinding.root.context.getColor(R.color.colorPrimary)
                        "Concluido" -> countHolder.countBinding.root.context.getColor(R.color.colorDanger)
                        "En Curso" -> countHolder.countBinding.root.context.getColor(R.color.colorClear)
                        else -> countHolder.countBinding.root.context.getColor(R.color.colorBorder)
                    }
                    countHolder.countBinding.stepCard.setCardBackgroundColor(color)

                    // The step equal to currentStep gets an INVISIBLE frame, which keeps its space
                    // in the row, and every other step shows it. For example, with currentStep 3
                    // only the row whose steepNum is 3 hides the frame. Both branches set
                    // visibility, so a recycled row never keeps the old state.
                    if (step.steepNum == currentStep) countHolder.countBinding.stepFrame.visibility = View.INVISIBLE else countHolder.countBinding.stepFrame.visibility = View.VISIBLE
                    // The files card shows only for a non-null, non-empty filesFlow and then
                    // reports action code 0 on click; otherwise it is GONE and takes no space.
                    if (step.filesFlow != null && step.filesFlow!!.isNotEmpty()) {
                        countHolder.countBinding.filesCard.visibility  = View.VISIBLE
                        countHolder.countBinding.filesCard.setOnClickListener(StatusClickListener(dispatchingHandler,step,0))
                    } else countHolder.countBinding.filesCard.visibility = View.GONE

                    // The card click depends on infoState: equal to fecCreExp gives
                    // StatusClickListener code 1, the text "Pendiente para Regularizar" gives code
                    // 2, and anything else a DefaultClickListener(1). The first test wins.
                    if(step.infoState == step.fecCreExp) countHolder.countBinding.stepCard.setOnClickListener(StatusClickListener(dispatchingHandler,step,1)) else{
                        if(step.infoState == "Pendiente para Regularizar") countHolder.countBinding.stepCard.setOnClickListener(StatusClickListener(dispatchingHandler,step,2)) else countHolder.countBinding.stepCard.setOnClickListener(DefaultClickListener(1))
                    }

                }
            }
            1 -> {
                when (holder) {
                    is NestedListViewHolder -> {
                        val listHolder = holder
                        val step = currentStep
                        // Each bind builds a new DelegateHolder, CommentsAdapter and
                        // LinearLayoutManager for the nested list, so nothing carries over from a
                        // recycled row.
                        val delegate = DelegateHolder(this,4)
                        val activity = host as CommentStudentEdit
                        run {
                            // The row's student; a null stAlumno shows as an empty name.
                            val runnable = items [position] as StudentTutItem
                            listHolder.binding!!.nameText.text = runnable.stAlumno?:""
                            val commentsAdapter = CommentsAdapter(runnable,step,activity,delegate)
                            listHolder.binding!!.commentList.adapter = commentsAdapter
                            listHolder.binding!!.commentList.layoutManager = LinearLayoutManager(listHolder.binding!!.card.context)

                        }
                    }
                    is HeaderViewHolder -> {
                        val headerHolder = holder
                        // The header only sets a fixed title string.
                        headerHolder.binding!!.title.setText(R.string.news_calendar)
                    }
                }
            }
            2 -> {
                // Both casts assume the AttachmentHolder built in onCreateViewHolder and Link
                // elements in items.
                val attachmentHolder = holder as AttachmentHolder
                val runnable = items[position] as Link
                attachmentHolder.nameView.text = runnable.link
                val icon = attachmentHolder.iconView
                // Only 0 and 1 change the icon; any other currentStep leaves whatever visibility
                // the recycled holder already had.
                when (currentStep){
                    0 -> icon.visibility = View.GONE
                    1 -> icon.visibility = View.VISIBLE
                }
                // A click reports the bound position with action code 10 back through this
                // adapter.
                icon.setOnClickListener(AdapterClickListener(this,position, 10))
            }
            else -> {
                val iconHolder = holder as IconViewHolder
                // Slots before currentStep - 1 show events, and from there on the add icon is
                // drawn. With currentStep 6, positions 0 to 4 read Event items and position 5
                // shows the add icon.
                val lastIndex = currentStep - 1
                val activity = host as Activity
                if (position >= lastIndex) {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other uses of the same resource.
                    val icon = ContextCompat.getDrawable(activity, R.drawable.circle_fill_plus)
                    if (icon != null) {
                        icon.mutate().setColorFilter(-0x10000, PorterDuff.Mode.SRC_IN)
                        val w = icon.getIntrinsicWidth()
                        val h = icon.getIntrinsicHeight()
                        // Rendered into a fresh bitmap of the drawable's intrinsic size, with
                        // bounds covering the whole canvas, and shown as that bitmap.
                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                        icon.draw(canvas)
                        iconHolder.icon.setImageBitmap(bitmap)
                    }
                } else {
                    val ic = ContextCompat.getDrawable(activity, R.drawable.calendar_clear)
                    if (ic != null) {
                        // The calendar drawable is tinted with the event's own colour, so the
                        // element at this position must be an Event.
                        ic.mutate().setColorFilter((items[position] as Event).color, PorterDuff.Mode.SRC_IN)
                        val w = ic.getIntrinsicWidth()
                        val h = ic.getIntrinsicHeight()
                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        // A gray, one-pixel rounded outline is drawn first and the icon over it,
                        // so the outline shows only where the icon leaves pixels transparent.
                        val paint = Paint()
                        paint.color = Color.GRAY
                        paint.strokeWidth = 1f
                        paint.isDither = true
                        paint.style = Paint.Style.STROKE
                        paint.strokeJoin = Paint.Join.ROUND
                        paint.strokeCap = Paint.Cap.ROUND
                        paint.pathEffect = CornerPathEffect(50f)
                        paint.isAntiAlias = true
                        val rectf = RectF(0f, 0f, ic.getIntrinsicWidth().toFloat(), ic.getIntrinsicHeight().toFloat())
                        canvas.drawRect(rectf, paint)
                        ic.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                        ic.draw(canvas)
                        iconHolder.icon.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        // Branches on the adapter's variant. The viewType parameter shadows the field and only
        // picks the row kind within a variant.
        return when(this.viewType){
            0 -> {
                when (viewType) {
                    2 -> {
                        // Step row: its children are found one by one and wrapped in an
                        // AdminStudentBinding held by a CountViewHolder.
                        val view = LayoutInflater.from(parent.context).inflate(2131558687, parent, false)
                        // Each required child is looked up in turn; the first missing one is reported
                        var missingId = 2131362045
                        val filesCard = ViewFinder.findChildViewById(view, 2131362045) as CardView?
                        if (filesCard != null) {
                            missingId = 2131362498
                            val pasText = ViewFinder.findChildViewById(view, 2131362498) as TextView?
                            if (pasText != null) {
                                missingId = 2131363033
                                val stepFrame = ViewFinder.findChildViewById(view, 2131363033) as FrameLayout?
                                if (stepFrame != null) {
                                    missingId = 2131363587
                                    val stepCard = ViewFinder.findChildViewById(view, 2131363587) as CardView?
                                    if (stepCard != null) {
                                        missingId = 2131363644
                                        val stepNumberText = ViewFinder.findChildViewById(view, 2131363644) as TextView?
                                        if (stepNumberText != null) {
                                            missingId = 2131363992
                                            val infoStateText = ViewFinder.findChildViewById(view, 2131363992) as TextView?
                                            if (infoStateText != null) {
                                                // The layout root must be a LinearLayout, or this
                                                // cast throws.
                                                val root = view as LinearLayout
                                                val binding = AdminStudentBinding(root, filesCard, pasText, stepFrame, stepCard, stepNumberText, infoStateText)
                                                val countHolder = CountViewHolder(root)
                                                countHolder.countBinding = binding
                                                return countHolder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null; missingId still holds that
                        // child's ID, so the message names the first absent view.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

                    }
                    else -> throw RuntimeException("El tipo " + viewType + " no es de tipo funcional aqui")
                }

            }
            1 -> {
                return  when (viewType) {
                    //Items
                    1 -> {
                        // Student row: a CardView root holding a ShimmerRecyclerView for comments
                        // and a name text, wrapped in a CalendarBinding.
                        val view = LayoutInflater.from(parent.context).inflate(2131558615, parent, false)
                        var missingId = 2131362312
                        val commentList = ViewFinder.findChildViewById(view, 2131362312) as ShimmerRecyclerView?
                        if (commentList != null) {
                            missingId = 2131363251
                            val nameText = ViewFinder.findChildViewById(view, 2131363251) as TextView?
                            if (nameText != null) {
                                val card = view as CardView
                                val binding = CalendarBinding(card, commentList, nameText, 20)
                                val listHolder = NestedListViewHolder(card)
                                listHolder.binding = binding
                                return listHolder
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    //Header
                    0 -> {
                        // Header row from ToolbarCardInflater; the holder wraps the binding's
                        // cardView.
                        val binding = ToolbarCardInflater.inflate(parent, parent)
                        val headerHolder = HeaderViewHolder(binding.cardView)
                        headerHolder.binding = binding
                        return headerHolder
                    }
                    else -> throw RuntimeException("El tipo " + viewType + " no es de tipo funcional aqui")
                }
            }
            2 -> {
                // Links inflate through the host cast to CourseNewActivity, whatever type is
                // requested.
                val itemView = LayoutInflater.from(host as CourseNewActivity).inflate(R.layout.list_item_attachment_annie, parent, false)
                val holder = AttachmentHolder(itemView)
                return holder
            }
            else -> {
                // Icon rows inflate the category item, and the holder keeps its icon view for
                // binding.
                val view = LayoutInflater.from(host as Activity).inflate(R.layout.course_category_item, parent, false)
                val iconHolder = IconViewHolder(view)
                iconHolder.icon = view.findViewById(R.id.course_category_icon)
                return iconHolder
            }
        }
    }

}
