/*
 * Shows many different lists with one RecyclerView adapter. The adapter-wide mode in viewType is
 * fixed by the constructor, and every override switches on it. getItemCount and getItemViewType
 * decide how many rows there are and whether a row is the empty-state placeholder, a header or a
 * data row. onCreateViewHolder inflates the matching layout for that mode and row type.
 * onBindViewHolder casts items and callback to the types that mode expects and fills the row,
 * handing clicks to listener objects that carry the row's data.
 */
package app.library

import actions.MaterialCallback
import actions.WorkshopCallback
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import assistance.StudentEmptyHolder
import assistance.StudentSwitchHolder
import attention.AttentionEmptyHolder
import app.adapter3.AttentionHolder
import attention.IncidentHolder
import calendar.EventClickListener
import calendar.EventEmptyHolder
import calendar.EventItemHolder
import calendar.StudentSelectCallback
import callbacks.RequirementCallback
import chat.ChatHistoryHolder
import chatviews.ItemChatHistoryBinding
import clicks.DataClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import commentcalls.CommentCallback
import comment.CommentItem
import comments.CommentEmptyHolder
import comments.CommentItemHolder
import app.messages.model.ContactMa
import contacts.ContactEmptyHolder
import contacts.ContactHolder
import databinding.ItemAttentionBinding
import databinding.ItemDashboardCoursesBinding
import databinding.ItemEmptyBinding
import databinding.ItemLevelBinding
import databinding.ItemRoleBinding
import databinding.ItemStudentBinding
import databinding.ItemThermostatBinding
import databinding.ItemTwoTextBinding
import databinding.ItemVaccineBinding
import databinding.ItemWorkshopButtonBinding
import de.hdodenhof.circleimageview.CircleImageView
import enrollment.SelectableEmptyHolder
import enrollment.SelectableStudentHolder
import family.EditClickListener
import listeners.ItemClickListener
import app.adapters.TypeItemHolder
import familyui.FamilyActivity
import format.DateFormatter
import forms.ItemSymptomFormBinding
import forms.TextJoin
import app.grades.CompetenceNote
import app.grades.StudentGrade
import grades.CourseEmptyHolder
import grades.CourseItemHolder
import grades.GradeEmptyHolder
import grades.GradeItemHolder
import grades.NoteEmptyHolder
import grades.NoteItemViewHolder
import grades.PeriodEmptyHolder
import grades.PeriodItemHolder
import grades.RubricEmptyHolder
import grades.StudentNoteHolder
import graphics.ColorFilters
import app.helper.AppHelper
import incidentcalls.IncidentCallback
import app.dto.MaterialDetail
import app.school.forms.Attention
import medical.SymptomForm
import messages.FileItemHolder
import messages.SeenPersonHolder
import notecalls.GradeCallback
import notecalls.RubricCallback
import notes.ItemRubricBinding
import notificationdata.Notice
import notifications.NotificationHolder
import notifviews.ItemNotificationBinding
import pe.telbevio.modules.http.request.courses.CourseEntry
import pe.telbevio.modules.http.request.extra.GradeSection
import pe.telbevio.modules.http.request.extra.Student2
import pe.telbevio.modules.http.request.workshop.TermsAcceptance
import pe.telbevio.modules.http.request.workshop.WorkshopFormDetail
import pe.telbevio.modules.http.request.workshop.WorkshopGroup
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.tools.constructors.FileCloudMessage
import pe.telbevio.tools.constructors.PeopleMessageSeen
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.TeacherGeneric
import pe.telbevio.tools.constructors.chat.History
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.medicine.ChildFamilyVaccine
import pe.telbevio.tools.constructors.mycalendar.EventMyCalendarFb
import pe.telbevio.tools.constructors.teacher.CourseList
import periods.EnrollmentHolder
import projects.CompetenceEmptyHolder
import app.competences.CompetenceItemHolder
import app.forms.DocumentItemHolder
import records.FormEmptyHolder
import adapters.PlaceholderHolder
import app.forms.ResultItemHolder
import records.SymptomFormHolder
import records.TeacherEmptyHolder
import records.VaccineEmptyHolder
import relatives.FamilyMember
import relatives.FamilyViewHolder
import relatives.NotificationCallback
import reports.ReportCallback
import app.model2.Requirement
import requirements.RequirementHolder
import rolecalls.RoleCallback
import roles.RoleEmptyHolder
import roles.RoleItemHolder
import app.academic.TrimesterGradeRecord
import schoolrecords.PeriodEnrollment
import selection.PositionClickListener
import session.SessionData
import shared.QuadViewBinding
import shared.StudentCallback
import strings.StringJoin
import app.response2.StudentRecord
import students.StudentEnrollment
import switchviews.ItemStudentSwitchBinding
import termviews.ItemTermsBinding
import thermostat.ThermostatEmptyHolder
import thermostat.ThermostatHolder
import app.adapter.items.TimedRecord
import util.AppUtils
import views.ItemRequirementBinding
import views.ViewUtils
import web.TermsWebViewClient
import workshop.AdapterClickListener
import workshop.CheckedListener
import workshop.JsBridge
import workshop.TermsHolder
import workshop.WorkshopGroupHolder
import workshop.WorkshopItemHolder
import workshopviews.ItemWorkshopGroupBinding
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import views.ViewFinder
import java.text.DateFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.AbstractList
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Every override reads the fixed mode in viewType, so one instance serves exactly one kind of list
 * for its lifetime. The row type that RecyclerView passes to onCreateViewHolder is separate from
 * that mode. In most modes, row type 0 is the empty-state row and 1 is a data row. The exceptions
 * are modes 1 and 11, which use 2 for a data row, mode 23, which uses 1 for its header and 2 for
 * its rows, and mode 29, which always reports 1.
 */
class MultiViewAdapter : Adapter<ViewHolder> {
    /**
     * This is the adapter-wide mode that selects layouts, counts and binding; it is not
     * RecyclerView's per-row view type. Valid values are 0 to 30. Any value not listed in
     * onCreateViewHolder falls through to the notification layout, which only accepts row type 1,
     * and only mode 29 reports that type.
     */
    @JvmField
    val viewType: Int

    /**
     * This holds the rows. It is typed as AbstractList, but the overrides cast it to ArrayList in
     * every mode except 8, which casts it to LinkedList, so a list of the other kind throws
     * ClassCastException on the first count. A null value also fails there, so it must be set
     * before RecyclerView asks for the item count.
     */
    @JvmField
    var items: AbstractList<*>? = null

    /**
     * This holds the receiver of row actions. The code casts it per mode, for example to
     * RubricCallback, WorkshopCallback, FamilyActivity or NotificationCallback, and the cast fails
     * at bind or create time if the object passed in is of another type.
     */
    @JvmField
    var callback: Any? = null

    /**
     * Only the mode is set here and items stays null. The caller must assign items before the
     * adapter is attached, because getItemCount casts it right away.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    /**
     * The mode comes from the caller, so the same report callback can back any of the list kinds.
     * The list is used as given, without being copied.
     */
    constructor(callback: ReportCallback?, items: ArrayList<*>?, viewType: Int) : super() {
        this.viewType = viewType
        this.items = items
        this.callback = callback
    }

    /**
     * This is the general form that the typed constructors reduce to. Callback and list are stored
     * as given, and the caller must pass the callback type that the chosen mode casts to.
     */
    constructor(items: AbstractList<*>?, callback: Any?, viewType: Int) : super() {
        this.viewType = viewType
        this.items = items
        this.callback = callback
    }

    /**
     * A grade callback always selects mode 22, the per-student grade list bound by
     * bindStudentNotes.
     */
    constructor(callback: GradeCallback?, items: ArrayList<*>) : super() {
        this.viewType = 22
        this.items = items
        this.callback = callback
    }

    /**
     * A comment callback always selects mode 26, the comment list bound by bindComments.
     */
    constructor(items: ArrayList<*>, callback: CommentCallback?) : super() {
        this.viewType = 26
        this.items = items
        this.callback = callback
    }

    /** The children filter of the publications filter (rows of family.ChildEntry, each a check box). */
    constructor(callback: pe.telbevio.publications.FilterPublicationsActivity?) : super() {
        this.viewType = 30
        this.callback = callback
        // No method here adds rows to this list, so whoever holds it through getItems or the field
        // fills it and then calls refresh.
        this.items = ArrayList<Any?>()
    }

    /** The children filter of the appointments filter (rows of filter.ChildEntry, each a check box). */
    constructor(callback: pe.telbevio.modules.citation.tmp.FilterCitationActivity?) : super() {
        this.viewType = 30
        this.callback = callback
        this.items = ArrayList<Any?>()
    }

    /** A family's vaccine history (view type 10) with the launcher that opens a child's record. */
    constructor(callback: app.assistance.VaccineHistoryLauncher?, items: ArrayList<*>?, viewType: Int) : super() {
        this.viewType = viewType
        this.items = items
        this.callback = callback
    }

    /** The health sheets of a child (view type 9) with their loader. */
    constructor(callback: app.covid.declaration.ChildSheetsLoader?, items: ArrayList<*>?, viewType: Int) : super() {
        this.viewType = viewType
        this.items = items
        this.callback = callback
    }

    /** The rows shown (the filters read their check boxes' state from them). */
    fun getItems(): AbstractList<*>? = items

    /**
     * This selects mode 15, the list of people who saw a message. The activity is also the
     * inflation context in onCreateViewHolder, and the list starts empty.
     */
    constructor(callback: MessageDetailActivity?) : super() {
        this.viewType = 15
        this.callback = callback
        this.items = ArrayList<Any?>()
    }

    /**
     * A rubric callback selects mode 21, the editable rubric rows bound by bindRubricNotes.
     */
    constructor(callback: RubricCallback?, items: ArrayList<*>) : super() {
        this.viewType = 21
        this.callback = callback
        this.items = items
    }

    /**
     * The unused marker byte only keeps this signature apart from the (items, StudentCallback)
     * constructor below. Here the same arguments select mode 13, the enrollment list, instead of
     * mode 1.
     */
    constructor(items: ArrayList<*>, callback: StudentCallback?, marker: Byte) : super() {
        this.viewType = 13
        this.items = items
        this.callback = callback
    }

    /**
     * A workshop callback selects mode 3, the terms rows shown in a WebView, and the list starts
     * empty. Mode 5 also casts callback to WorkshopCallback in updateWorkshopSelection, but it
     * needs the general constructor to be chosen.
     */
    constructor(callback: WorkshopCallback?) : super() {
        this.viewType = 3
        this.items = ArrayList<Any?>()
        this.callback = callback
    }

    /**
     * A family activity selects mode 24. The activity is both the callback and the Context that
     * bindRelatives, updateFavoriteState and onCreateViewHolder cast it to.
     */
    constructor(callback: FamilyActivity?) : super() {
        this.viewType = 24
        this.callback = callback
        this.items = ArrayList<Any?>()
    }

    /**
     * A material callback selects mode 0, the material cards. Note that binding in that mode casts
     * callback to app.auth.MultiCallback.
     */
    constructor(items: ArrayList<*>, callback: MaterialCallback?) : super() {
        this.viewType = 0
        this.items = items
        this.callback = callback
    }

    /**
     * A student callback without a marker selects mode 1, the student rows bound with a photo and
     * the code in brackets.
     */
    constructor(items: ArrayList<*>, callback: StudentCallback?) : super() {
        this.viewType = 1
        this.items = items
        this.callback = callback
    }

    /**
     * This binds mode 16, one row per chat thread. It fills names, the listed students, the
     * category, the last message, the relative day, the seen tick and the unread badge.
     * Empty-state rows (PlaceholderHolder) are skipped, because only ChatHistoryHolder is handled.
     */
    private fun bindChatHistory(holder: ViewHolder, position: Int) {
        // The level starts at 1, so a tip of "_ALUMNO" keeps it, because its branch is empty.
        var levelIndex = 1
        if (holder is ChatHistoryHolder) {
            val history = (items as ArrayList<*>)[position] as History
            (holder.binding.tvAlumns as TextView).visibility = View.GONE
            val nom = history.admFam.nom
            val noStudents = history.admFam.alu.trim().isEmpty()
            val binding: ItemChatHistoryBinding = holder.binding
            if (!noStudents) {
                // The student field is split on semicolons, and trailing empty pieces are dropped.
                // For example, "Ana; Luis;" becomes ["Ana", " Luis"]. Each name is then trimmed
                // and written as a dash line, and the last newline is trimmed away.
                val names = history.admFam.alu.trim().split(";".toRegex()).dropLastWhile { it.isEmpty() }
                val builder = StringBuilder()
                for (name in names) {
                    builder.append("- ")
                    builder.append(name.trim())
                    builder.append("\n")
                }
                (binding.tvAlumns as TextView).text = builder.toString().trim()
                (binding.tvAlumns as TextView).visibility = View.VISIBLE
            }
            val tvFamName = binding.tvFamName as TextView
            val tvDate = binding.tvDate as TextView
            tvFamName.text = nom
            val tvCategory = binding.tvCategory as TextView
            tvCategory.text = history.admFam.cur
            // The category line takes no space when cur is empty, instead of leaving a blank line.
            tvCategory.visibility = if (history.admFam.cur.isEmpty()) View.GONE else View.VISIBLE
            (binding.tvRecent as TextView).text = history.msg
            val noTip = history.admFam.tip.isEmpty()
            val ivFamily = binding.ivFamily as CircleImageView
            val cvPhoto: View = binding.cvPhoto as CardView
            val cvMore: View = binding.cvMore as CardView
            val cvRoot: View = binding.cvRoot as CardView
            // A non-empty tip means the sender has a profile photo. The photo card shows and the
            // "more" card hides. An empty tip does the opposite, using a fixed drawable.
            if (!noTip) {
                cvMore.visibility = View.GONE
                cvPhoto.visibility = View.VISIBLE
                val tip = history.admFam.tip
                // This maps the sender tip to an index. For example, "_PROFESOR" gives 0,
                // "_FAMILIA" gives 2, and any unknown tip gives -1.
                when (tip) {
                    "_PROFESOR" -> levelIndex = 0
                    "_ALUMNO" -> {}
                    "_FAMILIA" -> levelIndex = 2
                    else -> levelIndex = -1
                }
                // The index picks the level code passed to buildImageUrl. For example, "_FAMILIA"
                // gives index 2, which gives "IV", and an unknown tip gives -1, which falls to
                // "III".
                val level = when (levelIndex) {
                    0 -> "II"
                    1 -> "I"
                    2 -> "IV"
                    else -> "III"
                }
                val url = AppHelper.buildImageUrl(cvRoot.context, history.admFam.cod, history.admFam.sex, level)
                // The photo is cached on disk as the original data (DATA). It is shown without a
                // fade, with the same drawable as placeholder and error image, so a failed load
                // still fills the circle.
                Glide.with(cvRoot.context)
                    .load(url).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().dontAnimate().placeholder(2131231257).error(2131231257).into(ivFamily)
            } else {
                cvMore.visibility = View.VISIBLE
                cvPhoto.visibility = View.GONE
                val resources = cvRoot.resources
                ivFamily.setImageDrawable(resources.getDrawable(2131231166, null))
            }
            // The time field must hold epoch milliseconds as digits. A value that parseLong
            // rejects leaves the date blank instead of crashing the bind.
            try {
                tvDate.text = AppHelper.formatRelativeDay(java.lang.Long.parseLong(history.time))
            } catch (e: NumberFormatException) {
                tvDate.text = ""
            }
            (binding.ivOkCheck as ImageView).visibility = if (history.isLastMessageSeen) View.VISIBLE else View.GONE
            val messagesNoSeen = history.messagesNoSeen
            val cvNotification: View = binding.cvNotification as CardView
            // The badge shows the unread count only when it is positive. Zero or a negative count
            // hides the badge.
            if (messagesNoSeen > 0) {
                cvNotification.visibility = View.VISIBLE
                (binding.tvNotification as TextView).text = history.messagesNoSeen.toString()
            } else {
                cvNotification.visibility = View.GONE
            }
            // Tapping the row hands the whole History object to ItemClickListener with code 25 and
            // this adapter as its target.
            cvRoot.setOnClickListener(ItemClickListener(25, this, history))
        }
    }

    /**
     * This binds mode 19. The single empty-state row shows a fixed message, and each data row
     * shows the grade on the first line and the section on the second. A tap passes the
     * GradeSection to DataClickListener with code 4.
     */
    private fun bindGrades(holder: ViewHolder, position: Int) {
        if (holder is GradeEmptyHolder) {
            holder.binding.tvMessage.text = "Sin datos disponibles"
        } else if (holder is GradeItemHolder) {
            val grade = (items as ArrayList<*>)[position] as GradeSection
            // The listener holds the row's own GradeSection, so a later change to items does not
            // change what an old row reports.
            holder.binding.cvItem.setOnClickListener(DataClickListener(4, this, grade))
            val binding: ItemTwoTextBinding = holder.binding
            binding.tvPrimary.text = grade.grade
            binding.tvSecondary.text = grade.section
        }
    }

    /**
     * This binds mode 20, the periods list. The title is the trimmed period text, and the active
     * period gets a suffix. For example, " I Bim " with isAct true shows as "I Bim (Activo)".
     */
    private fun bindPeriods(holder: ViewHolder, position: Int) {
        if (holder is PeriodEmptyHolder) {
            holder.binding.tvMessage.text = "Sin datos disponibles"
        } else if (holder is PeriodItemHolder) {
            val period = (items as ArrayList<*>)[position] as Period
            // A tap hands the Period to DataClickListener with code 5. Inactive periods stay
            // tappable too, because the flag only changes the title.
            holder.binding.cvRoot.setOnClickListener(DataClickListener(5, this, period))
            val title = StringBuilder().append(period.perText.trim()).append(if (period.isAct) " (Activo)" else "")
                .toString()
            holder.binding.tvMessage.text = title
        }
    }

    /**
     * This binds mode 21, one rubric row per student. The typed comment goes straight into
     * grade.noteCur.conDes, and editing is allowed only while grade.isEditing is true. This mode
     * needs callback to be a RubricCallback.
     */
    private fun bindRubricNotes(holder: ViewHolder, position: Int) {
        if (holder is RubricEmptyHolder) {
            holder.binding.tvMessage.text = "Este curso no tiene alumnos asignados."
        } else if (holder is NoteItemViewHolder) {
            val grade = (items as ArrayList<*>)[position] as StudentGrade
            val call = callback as RubricCallback
            // The holder keeps the bound StudentGrade, so EditClickListener, which receives the
            // holder, can reach the student of the row as it is now, even after reuse.
            holder.item = grade
            // The name is built by DateFormatter.join from des, the bracket pieces and cod, for
            // example "Name (code)".
            val name = DateFormatter.join(grade.des, " (", grade.cod, ")")
            val binding: ItemRubricBinding = holder.binding
            (binding.tvNameCourses as TextView).text = name
            // mutate gives this view its own copy of the drawable state, so the colour filter does
            // not tint every other view that loaded the same icon.
            val drawable = (binding.ivSpeech as ImageView).drawable
            if (drawable != null) {
                val mutated = drawable.mutate()
                if (mutated != null) {
                    mutated.colorFilter = ColorFilters.createBlendFilter(-1)
                }
            }
            val conDes = grade.noteCur.conDes
            val etRubric = binding.etRubric as EditText
            // A reused row still carries the previous student's watcher: it comes off before the field is filled, and
            // what is then typed is kept on this student, so it outlives the row (scrolled off, or off screen at the save).
            (etRubric.tag as? TextWatcher)?.let { etRubric.removeTextChangedListener(it) }
            etRubric.setText(conDes)
            etRubric.tag = etRubric.doAfterTextChanged { grade.noteCur.conDes = it.toString() }
            // An editing row gets the active card colour, an enabled field and an edit button
            // wired to EditClickListener. Action code 5 is passed along with the holder, the grade
            // and the callback.
            val editing = grade.isEditing
            val cvEdit = binding.cvEdit as CardView
            if (editing) {
                cvEdit.setCardBackgroundColor((binding.cvListRubric as CardView).context.resources.getColor(2131099763))
                etRubric.isEnabled = true
                cvEdit.isEnabled = true
                cvEdit.setOnClickListener(EditClickListener(holder, grade, call, 5))
            } else {
                // Disabled views do not deliver clicks, so the listener left from a previous bind
                // cannot fire on a row that is not being edited.
                etRubric.isEnabled = false
                cvEdit.isEnabled = false
                cvEdit.setCardBackgroundColor(-7829368)
            }
        }
    }

    /**
     * This binds mode 22, one grade per student. Qualitative grades (typeNote "_CUALITATIVO") show
     * notText, and all others show notVis. A missing noteCur or a null text shows as empty.
     */
    private fun bindStudentNotes(holder: ViewHolder, position: Int) {
        if (holder is NoteEmptyHolder) {
            holder.binding.tvMessage.text = "Este curso no tiene alumnos asignados."
        } else if (holder is StudentNoteHolder) {
            val grade = (items as ArrayList<*>)[position] as StudentGrade
            val name = DateFormatter.join(grade.des, " (", grade.cod, ")")
            val binding: ItemLevelBinding = holder.binding
            binding.tvTitle.text = name
            // The comparison is exact and case-sensitive, so any other typeNote value, including
            // null, takes the numeric notVis branch.
            val qualitative = grade.typeNote == "_CUALITATIVO"
            val noteText: String
            if (qualitative) {
                val noteCur = grade.noteCur
                noteText = if (noteCur != null) noteCur.notText ?: "" else ""
            } else {
                val noteCur = grade.noteCur
                noteText = if (noteCur != null) noteCur.notVis ?: "" else ""
            }
            // Here are examples of the display rule below. "15" shows as "15", "-99" shows as "**"
            // because it does not contain "-1", "**" stays "**", and "-1" or an empty text shows
            // nothing.
            val tvValue = binding.tvValue
            val length = noteText.length
            // "-1" means no grade yet, "-99" and "**" are shown as "**"
            tvValue.text = if (length != 0 && !noteText.contains("-1", false))
                (if (!noteText.contains("-99", false) && noteText != "**") noteText else "**") else ""
            // The icon is tinted with the theme's secondary text colour, resolved from the row
            // view, after mutate, so the tint stays on this row's drawable.
            val root = binding.cvRoot
            val color = AppUtils.resolveColor(root, pe.telbevio.R.attr.mainTextSecondary)
            val icon = binding.ivIcon
            val drawable = icon.drawable
            if (drawable != null) {
                val mutated = drawable.mutate()
                if (mutated != null) {
                    mutated.colorFilter = ColorFilters.createBlendFilter(color)
                }
            }
            // Only rows being edited show the edit icon and take clicks, which go to
            // DataClickListener with code 6 and this adapter. Other rows are disabled, and their
            // icon is made invisible so the layout does not shift.
            if (grade.isEditing) {
                icon.visibility = View.VISIBLE
                root.setOnClickListener(DataClickListener(6, this, grade))
                root.isEnabled = true
            } else {
                root.isEnabled = false
                icon.visibility = View.INVISIBLE
            }
            // Exonerated students (isExo) keep the value's space but do not show it.
            tvValue.visibility = if (grade.isExo) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * This binds mode 23. Row 0 is a header that shows the header texts and hides the order,
     * description and files. Every later row shows one requirement. getItemCount adds 1 for the
     * header, so three requirements make four rows.
     */
    private fun bindRequirements(holder: ViewHolder, position: Int) {
        if (holder is RequirementHolder) {
            // Position 0 is the header row, the rest are the requirements
            if (position == 0) {
                val binding: ItemRequirementBinding = holder.binding
                (binding.tvOrder as TextView).visibility = View.GONE
                (binding.tvRequirements as TextView).visibility = View.VISIBLE
                (binding.tvUrl as TextView).visibility = View.VISIBLE
                (binding.cvFiles as CardView).visibility = View.GONE
                (binding.tvHeader as TextView).visibility = View.VISIBLE
                (binding.tvDes as TextView).visibility = View.GONE
            } else {
                // The header takes position 0, so the data index is one less. For example, row 1
                // shows items[0] and row 3 shows items[2].
                val requirement = (items as ArrayList<*>)[position - 1] as Requirement
                val call = callback as RequirementCallback
                val binding: ItemRequirementBinding = holder.binding
                (binding.tvOrder as TextView).visibility = View.VISIBLE
                (binding.tvRequirements as TextView).visibility = View.GONE
                (binding.tvUrl as TextView).visibility = View.GONE
                (binding.tvHeader as TextView).visibility = View.GONE
                val tvDes = binding.tvDes as TextView
                tvDes.visibility = View.VISIBLE
                val files = requirement.files
                val cvFiles: View = binding.cvFiles as CardView
                // The files card shows only when the requirement has at least one file. A null or
                // empty list hides it.
                if (files != null && !files.isEmpty()) {
                    cvFiles.visibility = View.VISIBLE
                } else {
                    cvFiles.visibility = View.GONE
                }
                // The listener is set even on a hidden card, which cannot be tapped. Taps go to
                // DataClickListener with code 10, the RequirementCallback and the requirement
                // itself.
                cvFiles.setOnClickListener(DataClickListener(10, call, requirement))
                // A missing order number shows as 0, and a missing description shows as empty
                // text.
                val ord = requirement.ord
                (binding.tvOrder as TextView).text = (ord ?: 0).toString()
                val req = requirement.req
                tvDes.text = req ?: ""
            }
        }
    }

    /**
     * This binds mode 24, one card per family member, with the photo, the favourite state and the
     * name. The callback must be the FamilyActivity, which also serves as the Context.
     */
    private fun bindRelatives(holder: ViewHolder, position: Int) {
        val familyHolder = holder as FamilyViewHolder
        val list = items as ArrayList<*>
        // The assignment to ChildFamily compiles only because FamilyMember is a ChildFamily, so
        // the photo URL can be read from the same object.
        val family: ChildFamily = list[position] as FamilyMember
        val activity: Context = callback as FamilyActivity
        // The photo URL is the session base URL plus urlFot. It is not cached on disk, so a
        // changed photo is loaded again on each bind. Passing the application context ties the
        // request to the app rather than to the activity.
        Glide.with(activity.applicationContext)
            .load(SessionData.getBaseUrl(activity) + family.urlFot).diskCacheStrategy(DiskCacheStrategy.NONE).error(2131231259)
            .into(familyHolder.ivPhoto)
        // updateFavoriteState sets the icon, the card colour and the background for both states,
        // so a recycled card never keeps the previous member's look.
        updateFavoriteState((list[position] as FamilyMember).favorite, familyHolder)
        val name = (list[position] as FamilyMember).name
        familyHolder.tvFamName.text = name
        // The listener keeps the position and the holder. Action code 2 lets it act on this row
        // after a tap.
        val listener = AdapterClickListener(this, position, familyHolder, 2)
        familyHolder.cvFamily.setOnClickListener(listener)
        list.size
    }

    /**
     * This binds mode 25, one row per calendar event, showing the title and the start time. Two
     * cards in the row send the same event with codes 0 and 1 to EventClickListener.
     */
    private fun bindEvents(holder: ViewHolder, position: Int) {
        if (holder is EventEmptyHolder) {
            holder.binding.tvMessage.text = "No tiene eventos para el d\u00eda."
        } else if (holder is EventItemHolder) {
            val event = (items as ArrayList<*>)[position] as EventMyCalendarFb
            // dstart must be epoch milliseconds as digits, and null counts as 0. A non-numeric
            // value throws here, because the parse is not guarded. The time is formatted as a
            // 12-hour clock in the Spanish (Peru) locale.
            val dstart = event.dstart
            val time = SimpleDateFormat("hh:mm a", Locale("es", "PE"))
                .format(Date(java.lang.Long.parseLong(dstart ?: "0")))
            val binding: QuadViewBinding = holder.binding
            (binding.quaternary as TextView).text = event.title
            (binding.tertiary as TextView).text = time
            // The primary card reports action 0 and the secondary card reports action 1, with this
            // adapter and the event as arguments.
            val listener = EventClickListener(this, event, 0)
            (binding.primary as CardView).setOnClickListener(listener)
            (binding.secondary as CardView).setOnClickListener(EventClickListener(this, event, 1))
        }
    }

    /**
     * This binds mode 26. Each comment shows its type, author, body and modification date. The
     * single empty-state row takes a string resource.
     */
    private fun bindComments(holder: ViewHolder, position: Int) {
        if (holder is CommentEmptyHolder) {
            holder.binding.tvMessage.setText(2131951751)
        } else if (holder is CommentItemHolder) {
            val comment = (items as ArrayList<*>)[position] as CommentItem
            // The cast has no other use than to make a wrong callback type fail here with
            // ClassCastException.
            callback as CommentCallback
            val binding: QuadViewBinding = holder.binding
            val tvType = binding.quaternary as TextView
            val tipCom = comment.TipCom
            tvType.text = tipCom ?: ""
            // The author starts as Pro and becomes Tut when the comment type contains "TUTOR". The
            // check is case-sensitive, so "tutor" keeps Pro. A missing name becomes empty text.
            var author = comment.Pro
            if (author == null) {
                author = ""
            }
            val tipCom1 = comment.TipCom
            if ((tipCom1 ?: "").contains("TUTOR", false)) {
                author = comment.Tut
                if (author == null) {
                    author = ""
                }
            }
            (binding.tertiary as TextView).text = author
            val com = comment.Com
            val body = com ?: ""
            (binding.primary as TextView).text = body
            val fecMod = comment.FecMod
            val locale = Locale.US
            var date: Date? = null
            if (fecMod != null) {
                // FecMod must carry milliseconds in the pattern. A value without the ".SSS" part
                // fails to parse, and the date line stays empty.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale)
                try {
                    date = format.parse(fecMod)
                } catch (e: Exception) {
                    // An unparseable date leaves the date field empty
                }
            }
            val tvDate = binding.secondary as TextView
            if (date != null) {
                // The day and time use Spanish (Peru) month names on a 12-hour clock. The AM/PM
                // marker is formatted in the US locale and appended after a space.
                val meridiem = AppHelper.formatDate("a", date, locale)
                tvDate.text = DateFormatter.formatWithLocale("es", "PE", date, "dd 'de' MMMM yyyy hh:mm") + " " + meridiem
            } else {
                tvDate.text = ""
            }
        }
    }

    /**
     * This binds mode 27, students that can be picked. The surname goes in tvPrimary and the given
     * name in tvSecondary. The selected state is drawn from student.select, and taps go to the
     * StudentSelectCallback through DataClickListener with code 12.
     */
    private fun bindSelectableStudents(holder: ViewHolder, position: Int) {
        if (holder is SelectableEmptyHolder) {
            holder.binding.tvMessage.setText(2131951751)
        } else if (holder is SelectableStudentHolder) {
            val student = (items as ArrayList<*>)[position] as StudentRecord
            val call = callback as StudentSelectCallback
            val binding: ItemTwoTextBinding = holder.binding
            val tvName = binding.tvSecondary
            val nom = student.nom
            tvName.text = nom ?: ""
            val ape = student.ape
            val lastName = ape ?: ""
            val tvLastName = binding.tvPrimary
            tvLastName.text = lastName
            val listener = DataClickListener(12, call, student)
            val card = binding.cvItem
            card.setOnClickListener(listener)
            // All four colours are resolved on every bind, so either branch below can fully
            // repaint a recycled card.
            val deselectedColor = card.context.getColor(2131099705)
            val selectedColor = card.context.getColor(2131099712)
            val textColor = AppUtils.resolveColor(card, pe.telbevio.R.attr.mainTextPrimary)
            val white = card.context.getColor(android.R.color.white)
            val select = student.select
            val tvFirst = binding.tvSecondary
            // A selected card takes the selected background with white text, and any other card
            // takes the plain background with the theme's primary text colour. Both branches set
            // the background and both text colours, so no colour is left over from the row's
            // previous student.
            if (select) {
                card.setCardBackgroundColor(selectedColor)
                tvFirst.setTextColor(white)
                tvLastName.setTextColor(white)
            } else {
                card.setCardBackgroundColor(deselectedColor)
                tvFirst.setTextColor(textColor)
                tvLastName.setTextColor(textColor)
            }
        }
    }

    /**
     * This binds mode 28, one row per course, titled with cur, where null shows as empty text. A
     * tap passes the CourseList to the RoleCallback through DataClickListener with code 13.
     */
    private fun bindRoles(holder: ViewHolder, position: Int) {
        if (holder is RoleEmptyHolder) {
            holder.binding.tvMessage.setText(2131951751)
        } else if (holder is RoleItemHolder) {
            val course = (items as ArrayList<*>)[position] as CourseList
            val call = callback as RoleCallback
            val binding: ItemRoleBinding = holder.binding
            val cur = course.cur
            binding.tvTitle.text = cur ?: ""
            val listener = DataClickListener(13, call, course)
            binding.cvRoot.setOnClickListener(listener)
        }
    }

    /**
     * This returns the row count for the current mode. Modes with an empty-state row report 1 for
     * an empty list, so that row is the only row shown. Modes without one report the plain size,
     * so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            // Mode 0 shows one empty-state row when there is no material, and otherwise one row
            // per item.
            0 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            // Modes 1, 3, 4, 5, 13, 14, 15 and 24 have no empty-state row, so an empty list gives
            // zero rows.
            1 -> return (items as ArrayList<*>).size
            2 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            3 -> return (items as ArrayList<*>).size
            4 -> return (items as ArrayList<*>).size
            5 -> return (items as ArrayList<*>).size
            6 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            7 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            // Mode 8 is the only mode that keeps a LinkedList, so both casts name that type.
            8 -> return if ((items as LinkedList<*>).isEmpty()) 1 else (items as LinkedList<*>).size
            9 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            10 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            11 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            12 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            13 -> return (items as ArrayList<*>).size
            14 -> return (items as ArrayList<*>).size
            15 -> return (items as ArrayList<*>).size
            16 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            17 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            18 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            19 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            20 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            21 -> return if ((items as ArrayList<*>).isNotEmpty()) (items as ArrayList<*>).size else 1
            22 -> return if ((items as ArrayList<*>).isNotEmpty()) (items as ArrayList<*>).size else 1
            // The requirements list gets one extra row for the header at position 0. An empty list
            // still shows that header.
            23 -> return (items as ArrayList<*>).size + 1
            24 -> return (items as ArrayList<*>).size
            25 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            26 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            27 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
            28 -> return if ((items as ArrayList<*>).isEmpty()) 1 else (items as ArrayList<*>).size
        }
        // This covers mode 29, mode 30 and any unlisted mode: one row per item.
        return (items as ArrayList<*>).size
    }

    /**
     * Only mode 24 overrides item ids. It returns -1, which is RecyclerView's NO_ID, and every
     * other mode falls back to the default.
     */
    override fun getItemId(position: Int): Long {
        when (viewType) {
            24 -> return -1L
        }
        return super.getItemId(position)
    }

    /**
     * This returns the per-row type for the current mode. For most modes it returns 0 for the
     * empty-state row and 1 for data rows. onCreateViewHolder must accept exactly these values,
     * because any other value throws there.
     */
    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            // The type depends only on whether the list is empty, not on the position. An empty
            // list has a count of 1, so its single row gets type 0.
            0 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            // Mode 1 has no empty-state row, so every row is type 2, the only type its branch in
            // onCreateViewHolder accepts.
            1 -> return 2
            2 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            6 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            7 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            8 -> return if ((items as LinkedList<*>).isNotEmpty()) 1 else 0
            9 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            10 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            // Mode 11 uses its own numbering: 1 for the empty-state row and 2 for each student
            // switch.
            11 -> return if ((items as ArrayList<*>).isEmpty()) 1 else 2
            12 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            // Enrollment rows are always type 1, the only type accepted for mode 13.
            13 -> return 1
            16 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            17 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            18 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            19 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            20 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            21 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            22 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            // Requirements use type 1 for the header at position 0 and type 2 for data rows. Both
            // inflate the same layout.
            23 -> return if (position == 0) 1 else 2
            25 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            26 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            27 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            28 -> return if ((items as ArrayList<*>).isNotEmpty()) 1 else 0
            // Mode 29 is the only unlisted mode that reports type 1, so it is the only one whose
            // rows pass the notification branch of onCreateViewHolder.
            29 -> return 1
            else -> return super.getItemViewType(position)
        }
    }

    /**
     * This fills a row for the current mode. Each branch first checks the holder type, to tell the
     * empty-state row from a data row, and then casts the item and callback that mode expects.
     * Branches whose holder does not match leave the row untouched.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Modes 1, 13 and 17 cache loaded photos on disk as the original data (DATA).
        val strategy = DiskCacheStrategy.DATA
        // This starts empty on each bind. Some branches reuse it as a fallback or scratch value:
        // the terms body, the incident date, the competence note, the enrollment section, the file
        // name and the notification month.
        var text = ""
        when (viewType) {
            // Mode 30 is a plain CheckBox per child. The row object may be either of two
            // ChildEntry classes, and its selected flag follows the box.
            30 -> {
                val row = (items as ArrayList<*>)[position]
                val box = holder.itemView as CheckBox
                // The old listener comes off before isChecked is set. Otherwise the previous
                // child's lambda on a recycled box would receive this child's state.
                box.setOnCheckedChangeListener(null)
                if (row is filter.ChildEntry) {
                    box.text = row.name
                    box.isChecked = row.selected
                    box.setOnCheckedChangeListener { _, checked -> row.selected = checked }
                } else {
                    // Any row that is not a filter.ChildEntry must be a family.ChildEntry, or this
                    // cast throws.
                    val child = row as family.ChildEntry
                    box.text = child.name
                    box.isChecked = child.selected
                    box.setOnCheckedChangeListener { _, checked -> child.selected = checked }
                }
            }
            // Mode 0 draws material cards with the type, title, cover image and five action cards.
            // Which actions show depends on arcUrl, matDis, exiRes and the material type.
            0 -> {
                if (holder is ItemViewHolder) {
                    holder.binding.tvMessage.setText(2131951751)
                } else if (holder is CardViewHolder) {
                    val item = (items as ArrayList<*>)[position] as MaterialDetail
                    // Material rows cast the callback to app.auth.MultiCallback, whatever
                    // constructor built the adapter.
                    val call = callback as app.auth.MultiCallback
                    val binding: ItemDashboardCoursesBinding = holder.binding
                    val tvMtType = binding.tvMtType as TextView
                    val tipMat = item.tipMat
                    // The type label is upper-cased, and a missing type shows as empty.
                    tvMtType.text = tipMat?.uppercase() ?: ""
                    val tit = item.tit
                    binding.tvTitle.text = tit ?: ""
                    val root = binding.cvRoot
                    // The stored school URL comes from the "pref_user" preferences. The 0 is
                    // MODE_PRIVATE.
                    val preferences = root.context.getSharedPreferences("pref_user", 0)
                    var baseUrl = "https://google.com/"
                    if (preferences != null) {
                        // Both branches fall back to the same built-in default when the key is
                        // absent.
                        val schoolUrl = if (preferences.getString("urlSchool2", "https://google.com/") != null) {
                            ViewUtils.getStringOrDefault(preferences, "urlSchool2", "https://google.com/")
                        } else {
                            "https://google.com/"
                        }
                        // A stored value longer than one character becomes the base, with a slash
                        // appended when it does not already end in one. A value of one character
                        // or less leaves the default base in place.
                        if (schoolUrl.length > 1) {
                            baseUrl = if (!ViewUtils.lastCharsEqual(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
                        }
                    }
                    val fulPath = item.fulPath
                    // The file path is appended to the base as is, and a missing fulPath gives the
                    // base alone.
                    val fullUrl = StringJoin.concat(baseUrl, fulPath ?: "")
                    val locale = Locale.ROOT
                    val lowerUrl = fullUrl.lowercase(locale)
                    // The check is on the lower-cased full URL, so ".SVG" also counts. It tests
                    // the suffix "svg" without requiring a dot.
                    val isSvg = lowerUrl.endsWith("svg", false)
                    val imageView = binding.ivSetupResources as ImageView
                    if (isSvg) {
                        // An SVG cover needs an SVG decoder (Coil's, not served yet): Glide shows the error image
                        Glide.with(imageView.context).load(fullUrl).error(2131231259).into(imageView)
                        Log.d("loading", fullUrl)
                    } else {
                        // Other images first show a 200 by 200 fitted thumbnail that is never
                        // cached on disk. The full image then loads center-cropped, without
                        // animation, with automatic disk caching.
                        val thumbnail = Glide.with(root.context).load(fullUrl).fitCenter()
                            .override(200, 200).diskCacheStrategy(DiskCacheStrategy.NONE)
                        Glide.with(root.context)
                            .load(fullUrl).thumbnail(thumbnail).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().dontAnimate().into(imageView)
                    }
                    (binding.cvSetupResources as CardView).setOnClickListener(ActionClickListener(call, item, 0))
                    // Each action card reports a fixed index to ActionClickListener: 0 for the
                    // cover, 1 for the detail, 2 for download, 3 to open the document and 4 to
                    // open the documentation.
                    val cvDetail: View = binding.cvDetail as CardView
                    cvDetail.setOnClickListener(ActionClickListener(call, item, 1))
                    val cvDownload: View = binding.cvDownload as CardView
                    cvDownload.setOnClickListener(ActionClickListener(call, item, 2))
                    val cvOpenDoc: View = binding.cvOpenDoc as CardView
                    cvOpenDoc.setOnClickListener(ActionClickListener(call, item, 3))
                    val cvOpenDocumentation: View = binding.cvOpenDocumentation as CardView
                    cvOpenDocumentation.setOnClickListener(ActionClickListener(call, item, 4))
                    val arcUrl = item.arcUrl
                    val cvStatus = binding.cvStatus as CardView
                    // Case one is no file URL, copies available (matDis above 0) and no
                    // reservation (exiRes 0). For example, arcUrl "", matDis 2 and exiRes 0 show
                    // only the download card and end the bind.
                    if (arcUrl == null || arcUrl.length == 0) {
                        val matDis = item.matDis
                        if ((matDis ?: 0) > 0) {
                            val exiRes = item.exiRes
                            if ((exiRes ?: 0) == 0) {
                                cvStatus.visibility = View.GONE
                                cvDownload.visibility = View.VISIBLE
                                cvStatus.visibility = View.GONE
                                cvOpenDoc.visibility = View.GONE
                                cvOpenDocumentation.visibility = View.GONE
                                cvDetail.visibility = View.GONE
                                return
                            }
                        }
                    }
                    val arcUrl1 = item.arcUrl
                    // A material with a file URL shows only the open card, plus the documentation
                    // card for PDF, XLSX or DOCX. The extension is lower-cased first, so ".PDF"
                    // counts. A null extension never matches, so that card is hidden.
                    if (arcUrl1 != null && arcUrl1.length != 0) {
                        cvStatus.visibility = View.GONE
                        cvDownload.visibility = View.GONE
                        cvDetail.visibility = View.GONE
                        cvOpenDoc.visibility = View.VISIBLE
                        if (item.arcExt?.lowercase(locale) != ".pdf") {
                            if (item.arcExt?.lowercase(locale) != ".xlsx") {
                                if (item.arcExt?.lowercase(locale) != ".docx") {
                                    cvOpenDocumentation.visibility = View.GONE
                                    return
                                }
                            }
                        }
                        cvOpenDocumentation.visibility = View.VISIBLE
                    } else {
                        // Without a file URL and past case one, a positive exiRes marks the
                        // material as reserved. Only the status card shows, with its reserved
                        // colour and label.
                        val exiRes = item.exiRes ?: 0
                        val tvStatus = binding.tvStatus
                        if (exiRes > 0) {
                            cvOpenDoc.visibility = View.GONE
                            cvDownload.visibility = View.GONE
                            cvOpenDocumentation.visibility = View.GONE
                            cvDetail.visibility = View.GONE
                            cvStatus.visibility = View.VISIBLE
                            cvStatus.setCardBackgroundColor(root.context.getColor(2131099811))
                            tvStatus.text = "Reservado"
                        } else {
                            val matDis = item.matDis
                            // If nothing is reserved and there are no copies (a null matDis counts
                            // as 0), any type other than "link" shows only the not-available
                            // status.
                            if ((matDis ?: 0) == 0) {
                                val type = (item.tipMat ?: "").lowercase(locale)
                                if (type != "link") {
                                    cvOpenDoc.visibility = View.GONE
                                    cvDownload.visibility = View.GONE
                                    cvOpenDocumentation.visibility = View.GONE
                                    cvDetail.visibility = View.GONE
                                    cvStatus.visibility = View.VISIBLE
                                    cvStatus.setCardBackgroundColor(root.context.getColor(2131099788))
                                    tvStatus.text = "No disponible"
                                    return
                                }
                            }
                            val type = (item.tipMat ?: "").lowercase(locale)
                            // A "link" material, in any letter case, shows only the detail card,
                            // whether copies are counted or not.
                            if (type == "link") {
                                cvStatus.visibility = View.GONE
                                cvOpenDoc.visibility = View.GONE
                                cvDownload.visibility = View.GONE
                                cvOpenDocumentation.visibility = View.GONE
                                cvDetail.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                return
            }
            // Mode 1 binds one student per row: the name with the code in brackets, the grade and
            // section, and the photo. Only a TypeItemHolder is bound.
            1 -> {
                if (holder is TypeItemHolder) {
                    val item = (items as ArrayList<*>)[position] as app.assistance2.AssistanceManualFilterStudent
                    val call = callback as StudentCallback
                    val binding: ItemStudentBinding = holder.binding
                    binding.tvName.text = item.alu + " (" + item.codAlu + ")"
                    // An empty section shows the grade alone. Otherwise DateFormatter.join builds
                    // the grade followed by the section in single quotes.
                    val period = if (item.sec.length == 0) item.gra else DateFormatter.join(item.gra, " '", item.sec, "'")
                    binding.tvSubtitle.text = period
                    val root = binding.cvRoot
                    // The photo URL is built from the student code with fixed sex and level
                    // arguments. The same image serves as placeholder and error image.
                    val url = AppHelper.buildImageUrl(root.context, item.codAlu, "_MASCULINO", "I")
                    Glide.with(root.context)
                        .load(url).diskCacheStrategy(strategy).centerCrop().dontAnimate().placeholder(2131231259).error(2131231259).into(binding.ivPhoto)
                    // A tap sends the row's student to the StudentCallback through
                    // ItemClickListener with code 0.
                    root.setOnClickListener(ItemClickListener(0, call, item))
                }
                return
            }
            // Mode 2 binds temperature records. These show the person and code, the user type, the
            // time stamp, a detail text and, depending on a setting, the reading.
            2 -> {
                if (holder is ThermostatEmptyHolder) {
                    holder.binding.tvMessage.text = "Sin datos disponibles"
                } else if (holder is ThermostatHolder) {
                    val item = (items as ArrayList<*>)[position] as TimedRecord
                    val context = holder.binding.cvRoot.context
                    // Whether the temperature shows is read per user from "pref_config_sys", under
                    // "thermostat_" followed by the user code. An unset key hides it.
                    val showTemperature = context.getSharedPreferences("pref_config_sys", 0)
                        .getBoolean("thermostat_" + SessionData.getUserCode(context), false)
                    val binding: ItemThermostatBinding = holder.binding
                    binding.tvTemperature.visibility = if (showTemperature) View.VISIBLE else View.GONE
                    // The reading is shown as the value, a space and the degree sign with C, for
                    // example "36.5 °C".
                    val temperature = "${item.value} \u00b0C"
                    val tvTemperature = binding.tvTemperature
                    tvTemperature.text = temperature
                    // The title-cased name is followed directly by the code in brackets, with no
                    // space before the opening bracket.
                    val person = StringJoin.appendAndBuild(
                        StringBuilder().append(AppHelper.toTitleCase(item.name)).append("("), item.code, ")"
                    )
                    binding.tvPerson.text = person
                    val locale = Locale("es", "PE")
                    val format: Format = SimpleDateFormat("dd/MM/yyyy hh:mm a", locale)
                    val tvDate = binding.tvDate
                    tvDate.text = format.format(item.timestamp)
                    binding.tvMessage.text = item.detail
                    val userType = item.label
                    // A label equal to "ALUMNO" in any case shows the student label. Any other
                    // label is shown upper-cased as given.
                    val isStudent = userType.uppercase(Locale.getDefault()).equals("ALUMNO", ignoreCase = true)
                    val tvUserType = binding.tvUserType
                    if (isStudent) {
                        tvUserType.text = "ESTUDIANTE"
                    } else {
                        tvUserType.text = userType.uppercase(Locale.getDefault())
                    }
                    // The compound icons of three text views and the face image all take the
                    // theme's secondary text colour with SRC_IN, so only their shape keeps its
                    // look.
                    val color = AppUtils.resolveColor(binding.cvRoot, pe.telbevio.R.attr.mainTextSecondary)
                    tintCompoundDrawables(tvUserType, color)
                    tintCompoundDrawables(tvDate, color)
                    tintCompoundDrawables(tvTemperature, color)
                    val ivFace = binding.ivFace
                    val drawable = ivFace.drawable
                    val mode = PorterDuff.Mode.SRC_IN
                    drawable.colorFilter = PorterDuffColorFilter(color, mode)
                    ivFace.setImageDrawable(drawable)
                    binding.cvItem.setOnClickListener(ItemClickListener(3, this, item))
                }
                return
            }
            // Mode 3 renders each terms entry in a WebView, with its title and an accept box whose
            // changes go to CheckedListener as kind 0 for this position.
            3 -> {
                if (holder is TermsHolder) {
                    val webView = holder.binding.wvTerms as WebView
                    val itemView = holder.itemView
                    // The WebView background is made transparent, so the card colour behind it
                    // shows through.
                    webView.setBackgroundColor(itemView.context.resources.getColor(android.R.color.transparent))
                    val binding: ItemTermsBinding = holder.binding
                    (binding.wvTerms as WebView).settings.javaScriptEnabled = true
                    val web = binding.wvTerms as WebView
                    val context = itemView.context
                    // A fresh JsBridge carrying this row's context is exposed to the page's
                    // scripts under the name "Android". This only works because JavaScript is
                    // enabled just above.
                    val bridge = JsBridge()
                    bridge.context = context
                    web.addJavascriptInterface(bridge, "Android")
                    web.settings.loadsImagesAutomatically = true
                    web.settings.javaScriptCanOpenWindowsAutomatically = true
                    // A single-column layout with overlay scroll bars keeps wide terms inside the
                    // card width.
                    web.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    web.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    web.settings.allowFileAccess = true
                    web.settings.defaultTextEncodingName = "utf-8"
                    // TermsWebViewClient gets the holder and the number 2, so it can act on this
                    // row while pages load.
                    web.webViewClient = TermsWebViewClient(holder, 2)
                    val item = (items as ArrayList<*>)[position] as TermsAcceptance
                    (binding.tvTitleTerms as TextView).text = item.title
                    (binding.cbAccept as CheckBox).setOnCheckedChangeListener(CheckedListener(this, position, 0))
                    // The page is built by hand: a style block, then the description inside a
                    // video-container div. A null description leaves the body empty.
                    val html = StringBuilder("<html><head><style>*{color:")
                    val themedContext = holder.itemView.context
                    val value = TypedValue()
                    // The text colour is the theme's primary text colour. It is resolved to a
                    // resource and converted by AppHelper.toArgbHex into the CSS colour written
                    // into the style block.
                    themedContext.theme.resolveAttribute(pe.telbevio.R.attr.mainTextPrimary, value, true)
                    // The style caps images and tables at the card width, and iframes in the
                    // container at full width and half the viewport width. The body is then loaded
                    // as UTF-8 HTML.
                    web.loadDataWithBaseURL(
                        "file:android_asset/",
                        StringJoin.appendAndBuild(
                            html.append(AppHelper.toArgbHex(themedContext, value.resourceId))
                                .append("}img{display: inline;height: auto !important;max-width: 100% !important;}table{height: auto !important;max-width: 100% !important;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}</style></head><body> <div class=\"video-container\">"),
                            if (item.description != null) item.description else text, "</div></body></html>"
                        ),
                        "text/html", "UTF-8", null
                    )
                }
                return
            }
            // Mode 4 shows one button per workshop form, labelled with its title. A tap sends the
            // form to ItemClickListener with code 4 and this adapter.
            4 -> {
                if (holder is WorkshopItemHolder) {
                    val item = (items as ArrayList<*>)[position] as WorkshopFormDetail
                    holder.binding.tvTextButton.text = item.title
                    holder.binding.cdButton.setOnClickListener(ItemClickListener(4, this, item))
                }
                return
            }
            // Mode 5 binds workshop groups. Each shows its title, days, vacancies, cost and a
            // selection marker, and the marker is drawn through updateWorkshopSelection.
            5 -> {
                if (holder is WorkshopGroupHolder) {
                    val list = items as ArrayList<*>
                    val group = list[position] as WorkshopGroup
                    val title = group.cur + " (" + group.perDes + ")"
                    // A blank group name (gru) is left out. Otherwise the title reads "gru - cur
                    // (perDes)".
                    val fullTitle = if (!group.gru.trim().isEmpty())
                        group.gru + " - " + group.cur + " (" + group.perDes + ")" else title
                    (holder.binding.tvGroupTitle as TextView).text = fullTitle
                    val binding: ItemWorkshopGroupBinding = holder.binding
                    (binding.tvWorkshopDays as TextView).text = group.days
                    // This shows taken seats over total seats. For example, vac 30 with vacDis 12
                    // shows "18 / 30".
                    val vacancy = "${group.vac - group.vacDis} / ${group.vac}"
                    (binding.tvWorkshopVacant as TextView).text = vacancy
                    (binding.tvWorkshopCost as TextView).text = group.cos
                    (list[position] as WorkshopGroup).setSelected(group.isSel)
                    val ivSelect = binding.ivSelect as ImageView
                    val selected = group.isSel
                    // Passing initial as true draws the saved state without the no-vacancy
                    // message. That method also calls the callback's onSuccess(null), so each bind
                    // of a group row reports to it.
                    updateWorkshopSelection(binding.cvSelect as CardView, ivSelect, position, selected, true)
                    // Only groups that are not selected get a tap listener. A selected group
                    // clears it, so the card cannot be toggled off by tapping.
                    if (!group.isSel) {
                        val listener = AdapterClickListener(this, holder, position)
                        (binding.cvWorkshopGroup as CardView).setOnClickListener(listener)
                    } else {
                        (binding.cvWorkshopGroup as CardView).setOnClickListener(null)
                    }
                }
                return
            }
            // Mode 6 binds attention records: the reason, who attended, the date and a tap that
            // sends the record to ItemClickListener with code 9.
            6 -> {
                if (holder is AttentionEmptyHolder) {
                    holder.binding.tvMessage.setText(2131951751)
                } else if (holder is AttentionHolder) {
                    val item = (items as ArrayList<*>)[position] as Attention
                    holder.binding.tvDetail.text = item.mot
                    val attendedBy = "Atendido por " + item.atePor
                    val binding: ItemAttentionBinding = holder.binding
                    binding.tvAttendedBy.text = attendedBy
                    // A date that AppHelper.parseFlexibleDate cannot read returns null, and then
                    // the extra line is not written in this bind.
                    val date = AppHelper.parseFlexibleDate(item.fec)
                    if (date != null) {
                        // The long date uses Spanish (Peru) day and month names on a 12-hour
                        // clock, with the first letter capitalised. The US AM/PM marker is then
                        // appended.
                        val formatted = DateFormatter.formatWithLocale("es", "PE", date, "EEEE, dd 'de' MMMM 'a' hh:mm")
                        val meridiem = AppHelper.formatDate("a", date, Locale.US)
                        val dateText = AppHelper.capitalizeFirst(formatted) + " " + meridiem
                        binding.tvExtra.text = dateText
                    }
                    val listener = ItemClickListener(9, this, item)
                    binding.cvItem.setOnClickListener(listener)
                }
                return
            }
            // Mode 7 binds incident rows from TrimesterGradeRecord objects. The layout shows who
            // attended, the severity and the date, and taps go to the IncidentCallback through
            // ItemClickListener with code 10.
            7 -> {
                if (holder is AttentionEmptyHolder) {
                    holder.binding.tvMessage.setText(2131951751)
                } else if (holder is IncidentHolder) {
                    val item = (items as ArrayList<*>)[position] as TrimesterGradeRecord
                    val call = callback as IncidentCallback
                    val attendedBy = TextJoin.joinText("Atendido por ", item.atePor)
                    val fec = item.fec
                    val date = AppHelper.parseFlexibleDate(fec ?: "")
                    // A readable date is written as the capitalised Spanish (Peru) long date plus
                    // the US AM/PM marker. An unreadable or missing date leaves the line empty.
                    val dateText = if (date != null)
                        StringJoin.concat3(
                            AppHelper.capitalizeFirst(
                                AppHelper.formatDate("EEEE, dd 'de' MMMM 'a' hh:mm", date, Locale("es", "PE"))
                            ),
                            " ", AppHelper.formatDate("a", date, Locale.US)
                        ) else text
                    // The severity label goes in tvExtra and the date in tvDetail, the reverse of
                    // mode 6, which shares the same binding class.
                    val severity = TextJoin.joinText("Gravedad ", item.tipGra)
                    val binding: ItemAttentionBinding = holder.binding
                    binding.tvAttendedBy.text = attendedBy
                    binding.tvExtra.text = severity
                    binding.tvDetail.text = dateText
                    val listener = ItemClickListener(10, call, item)
                    binding.cvItem.setOnClickListener(listener)
                }
                return
            }
            // Mode 8 binds TeacherGeneric rows from a LinkedList: the code, the title-cased
            // description and a tinted icon. A tap sends the row to ItemClickListener with code
            // 11.
            8 -> {
                if (holder is TeacherEmptyHolder) {
                    holder.binding.tvMessage.setText(2131951751)
                } else if (holder is DocumentItemHolder) {
                    val generic = (items as LinkedList<*>)[position] as TeacherGeneric
                    holder.binding.tvValue.text = generic.code
                    val binding: ItemLevelBinding = holder.binding
                    binding.tvTitle.text = AppHelper.toTitleCase(generic.des)
                    val root = binding.cvRoot
                    val color = AppUtils.resolveColor(root, pe.telbevio.R.attr.mainTextSecondary)
                    // The icon is mutated before tinting, so only this row's copy takes the
                    // secondary text colour.
                    binding.ivIcon.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    root.setOnClickListener(ItemClickListener(11, this, generic))
                }
                return
            }
            // Mode 9 binds health forms with the child's name, a month and day badge and a
            // form-type label. The card colour marks forms that are not approved.
            9 -> {
                if (holder is FormEmptyHolder) {
                    holder.binding.tvMessage.setText(2131951751)
                } else if (holder is SymptomFormHolder) {
                    val form = (items as ArrayList<*>)[position] as app.school.forms.Announcement
                    val defaultColor = AppUtils.resolveColor(holder.binding.cvForm as CardView, pe.telbevio.R.attr.cardSurfaceColor)
                    val approved = form.isApr
                    val binding: ItemSymptomFormBinding = holder.binding
                    // An unapproved form gets a fixed resource colour, and an approved one gets
                    // the theme's card surface colour.
                    val cardColor = if (!approved)
                        (binding.cvForm as CardView).context.resources.getColor(2131099799) else defaultColor
                    (binding.cvForm as CardView).setCardBackgroundColor(cardColor)
                    (binding.tvName as TextView).text = form.childName
                    (binding.tvLastName as TextView).text = form.getChildLastName
                    // The badge shows the abbreviated month and the two-digit day in the Spanish
                    // (Peru) locale. A tip of "_FICHA", in any case, labels the form as a symptom
                    // sheet, and every other tip as a sworn declaration.
                    val date = AppHelper.parseFlexibleDate(form.date)
                    (binding.tvMonth as TextView).text = AppHelper.formatDate("MMM", date, Locale("es", "PE"))
                    (binding.tvDay as TextView).text = AppHelper.formatDate("dd", date, Locale("es", "PE"))
                    (binding.tvFormType as TextView).text =
                        if (form.tip.equals("_FICHA", ignoreCase = true)) "Ficha sintomatol\u00f3gica"
                        else "Declaracion jurada"
                    val listener = ItemClickListener(14, this, form)
                    (binding.cvForm as CardView).setOnClickListener(listener)
                }
                return
            }
            // Mode 10 binds one card per child with the last recorded vaccine, or with the vaccine
            // row hidden when there is none. A tap sends the record to ItemClickListener with code
            // 15.
            10 -> {
                if (holder is VaccineEmptyHolder) {
                    holder.binding.tvMessage.text = "Sin datos disponibles"
                } else if (holder is ResultItemHolder) {
                    val vaccine = (items as ArrayList<*>)[position] as ChildFamilyVaccine
                    holder.binding.tvFirstName.text = AppHelper.toTitleCase(vaccine.childFamily.name.trim())
                    // The two surnames are joined with a space, trimmed and title-cased. When one
                    // of them is empty, the trim removes the leftover space.
                    val surname = vaccine.childFamily.apApt + " " + vaccine.childFamily.apMat
                    val binding: ItemVaccineBinding = holder.binding
                    binding.tvChildName.text = AppHelper.toTitleCase(surname.trim())
                    val root = binding.cvPlate
                    val color = AppUtils.resolveColor(root, pe.telbevio.R.attr.mainTextSecondary)
                    binding.ivMedicalAppointments.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    val testVac = vaccine.testVac
                    val vaccineRow = binding.llVaccine
                    val tvType = binding.tvType
                    val tvDose = binding.tvDose
                    val tvVaccineDate = binding.tvVaccineDate
                    // A recorded vaccine shows its date from dateTime milliseconds, its dose
                    // number followed by the degree sign and the dose word, and its type.
                    if (testVac != null) {
                        val dateTime = testVac.dateTime
                        tvVaccineDate.text = AppHelper.formatDate("dd 'de' MMMM yyyy", Date(dateTime), Locale("es", "PE"))
                        tvDose.text = "${testVac.dosis}\u00b0 dosis"
                        tvType.text = testVac.type
                        vaccineRow.visibility = View.VISIBLE
                    } else {
                        // Without a vaccine, the three texts are cleared as well as hidden, so a
                        // recycled card shows nothing from the child it showed before.
                        tvVaccineDate.text = ""
                        tvDose.text = ""
                        tvType.text = ""
                        vaccineRow.visibility = View.GONE
                    }
                    root.setOnClickListener(ItemClickListener(15, this, vaccine))
                }
                return
            }
            // Mode 11 binds a switch per student. An empty list shows one empty-state row with a
            // fixed message.
            11 -> {
                if (holder is StudentSwitchHolder) {
                    val student = (items as ArrayList<*>)[position] as Student2
                    // The listener is cleared before isChecked is set from student.isStatus.
                    // Otherwise the previous row's listener would report a change the user never
                    // made. CheckedListener is then attached as kind 1 for this position.
                    val label = student.alu + " (" + student.codAlu + ")"
                    (holder.binding.tvStudentName as TextView).text = label
                    (holder.binding.swSelectStudent as SwitchCompat).setOnCheckedChangeListener(null)
                    (holder.binding.swSelectStudent as SwitchCompat).isChecked = student.isStatus
                    (holder.binding.swSelectStudent as SwitchCompat)
                        .setOnCheckedChangeListener(CheckedListener(this, position, 1))
                } else if (holder is StudentEmptyHolder) {
                    holder.binding.tvMessage.text = "Sin alumnos."
                }
                return
            }
            // Mode 12 binds project competences with the competence name and, when present, the
            // note in a highlighted box. A tap goes to PositionClickListener as kind 4 for this
            // position.
            12 -> {
                if (holder is CompetenceEmptyHolder) {
                    holder.binding.tvMessage.text = "Este proyecto no tiene competencias asignadas."
                } else if (holder is CompetenceItemHolder) {
                    val tvCompetence = holder.binding.tvPrimary
                    val list = items as ArrayList<*>
                    tvCompetence.text = (list[position] as CompetenceNote).competence
                    // A null note leaves text as the empty string set at the top of the bind.
                    if ((list[position] as CompetenceNote).notText != null) {
                        text = (list[position] as CompetenceNote).notText
                    }
                    val binding: ItemTwoTextBinding = holder.binding
                    binding.tvSecondary.text = text
                    // An empty note removes the box background, so blank notes show no frame. A
                    // present note gets a drawable loaded through the context that
                    // onCreateViewHolder stored on the holder.
                    val empty = text.isEmpty()
                    val noteView: View = binding.tvSecondary
                    if (empty) {
                        noteView.background = null
                    } else {
                        val resources = holder.context.resources
                        noteView.background = resources.getDrawable(2131230859, null)
                    }
                    val listener = PositionClickListener(this, position, 4)
                    binding.cvItem.setOnClickListener(listener)
                }
                return
            }
            // Mode 13 binds enrollments per period. It shows the period with its code, the grade
            // and section, and a photo, and taps go to the StudentCallback through
            // ItemClickListener with code 20.
            13 -> {
                if (holder is EnrollmentHolder) {
                    val enrollment = (items as ArrayList<*>)[position] as PeriodEnrollment
                    val call = callback as StudentCallback
                    val title = DateFormatter.join(enrollment.per, " (", enrollment.cod, ")")
                    // A null grade becomes empty text. A null section leaves text empty, so the
                    // subtitle is the grade alone.
                    var gra = enrollment.gra
                    if (gra == null) {
                        gra = ""
                    }
                    val sec = enrollment.sec
                    if (sec != null) {
                        text = sec
                    }
                    // A section is wrapped in single quotes after the grade, for example "grade
                    // 'B'". Without one, the grade stands alone.
                    val subtitle = if (ViewUtils.textLength(text) > 0) DateFormatter.join(gra, " '", text, "'") else gra
                    val binding: QuadViewBinding = holder.binding
                    (binding.tertiary as TextView).text = title
                    (binding.secondary as TextView).text = subtitle
                    val root: View = binding.primary as CardView
                    // The photo URL uses the enrollment code with the same fixed sex and level
                    // arguments as mode 1. There is only an error image, with no placeholder.
                    val url = AppHelper.buildImageUrl(root.context, enrollment.cod, "_MASCULINO", "I")
                    Glide.with(root.context)
                        .load(url).diskCacheStrategy(strategy).centerCrop().dontAnimate().error(2131231259).into(binding.quaternary as ImageView)
                    root.setOnClickListener(ItemClickListener(20, call, enrollment))
                }
                return
            }
            // Mode 14 binds message attachments. Each shows the file name with its owner type and
            // the extension, and a tap sends the message to ItemClickListener with code 23.
            14 -> {
                if (holder is FileItemHolder) {
                    val message = (items as ArrayList<*>)[position] as FileCloudMessage
                    // A null owner is parsed as the empty string.
                    val ownerType = ViewUtils.parseOwnerType(if (message.owner != null) message.owner else "")
                    // An owner type of 0 leaves the row unbound, with no text and no listener.
                    if (ownerType != 0) {
                        if (message.nameFile != null) {
                            text = message.nameFile
                        }
                        // The label is the file name followed by the owner type name, upper-cased,
                        // in brackets.
                        val label = DateFormatter.startBuilder(text, " (")
                            .append(ViewUtils.ownerTypeName(ownerType).uppercase(Locale.getDefault())).append(")").toString()
                        holder.binding.tvSecondary.text = label
                        // The extension is the last dot-separated part. For example, "a.b.pdf"
                        // gives "pdf". "readme" has one part, and "file." has its empty tail
                        // dropped, so both show "?".
                        val parts = text.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val length = parts.size
                        val binding: ItemTwoTextBinding = holder.binding
                        if (length > 1) {
                            binding.tvPrimary.text = parts[parts.size - 1]
                        } else {
                            binding.tvPrimary.text = "?"
                        }
                        binding.cvItem.setOnClickListener(ItemClickListener(23, this, message))
                    }
                }
                return
            }
            // Mode 15 lists who received a message. Each row shows the name and the read-state
            // text, and the seen icon shows only for people who read it.
            15 -> {
                val seenHolder = holder as SeenPersonHolder
                val list = items as ArrayList<*>
                val par = (list[position] as PeopleMessageSeen).par
                seenHolder.tvName.text = par
                val noLei = (list[position] as PeopleMessageSeen).isNoLei
                val ivSeen = seenHolder.ivSeen
                val tvReadState = seenHolder.tvReadState
                // Both branches show the read-state text from menLei and differ only in the icon.
                // isNoLei true hides it.
                if (!noLei) {
                    ivSeen.visibility = View.VISIBLE
                    tvReadState.visibility = View.VISIBLE
                    tvReadState.text = (list[position] as PeopleMessageSeen).menLei
                } else {
                    ivSeen.visibility = View.GONE
                    tvReadState.visibility = View.VISIBLE
                    tvReadState.text = (list[position] as PeopleMessageSeen).menLei
                }
                return
            }
            // Modes 16 and 19 to 28 hand the row to their private bind helpers above, and each
            // returns right after.
            16 -> {
                bindChatHistory(holder, position)
                return
            }
            // Mode 17 binds contacts with the name, the person type and the photo. A tap sends the
            // contact to ItemClickListener with code 28.
            17 -> {
                if (holder is ContactEmptyHolder) {
                    holder.binding.tvMessage.text = "Sin datos."
                } else if (holder is ContactHolder) {
                    val contact = (items as ArrayList<*>)[position] as ContactMa
                    val binding: ItemStudentBinding = holder.binding
                    binding.tvName.text = contact.des
                    // Underscores in the person type become spaces and the result is trimmed. For
                    // example, "_A_B" shows as "A B".
                    binding.tvSubtitle.text = contact.tipPer.replace("_", " ").trim().toString()
                    val listener = ItemClickListener(28, this, contact)
                    val root = binding.cvRoot
                    root.setOnClickListener(listener)
                    // The photo URL takes the raw person type as its level argument, not the
                    // cleaned label.
                    val url = AppHelper.buildImageUrl(root.context, contact.usu, "_MASCULINO", contact.tipPer)
                    // ALLOW_HARDWARE_CONFIG lets Glide decode into hardware bitmaps when it can.
                    val request = Glide.with(root.context).load(url)
                    request.set(Downsampler.ALLOW_HARDWARE_CONFIG, true).diskCacheStrategy(strategy).centerCrop().dontAnimate().error(2131231259).into(binding.ivPhoto)
                }
                return
            }
            // Mode 18 binds courses. The course details go on the first line, and the title-cased
            // description with the code in brackets on the second. A tap sends the course to
            // DataClickListener with code 3.
            18 -> {
                if (holder is CourseEmptyHolder) {
                    holder.binding.tvMessage.text = "Sin datos disponibles"
                } else if (holder is CourseItemHolder) {
                    val course = (items as ArrayList<*>)[position] as CourseEntry
                    holder.binding.cvItem.setOnClickListener(DataClickListener(3, this, course))
                    val binding: ItemTwoTextBinding = holder.binding
                    binding.tvPrimary.text = course.courseDetails
                    val title = AppHelper.toTitleCase(course.des.trim()) + " (" + course.cod + ")"
                    binding.tvSecondary.text = title
                }
                return
            }
            19 -> {
                bindGrades(holder, position)
                return
            }
            20 -> {
                bindPeriods(holder, position)
                return
            }
            21 -> {
                bindRubricNotes(holder, position)
                return
            }
            22 -> {
                bindStudentNotes(holder, position)
                return
            }
            23 -> {
                bindRequirements(holder, position)
                return
            }
            24 -> {
                bindRelatives(holder, position)
                return
            }
            25 -> {
                bindEvents(holder, position)
                return
            }
            26 -> {
                bindComments(holder, position)
                return
            }
            27 -> {
                bindSelectableStudents(holder, position)
                return
            }
            28 -> {
                bindRoles(holder, position)
                return
            }
            else -> {
                // Mode 29, and any unlisted mode, binds notices. Each shows a month and day badge,
                // the time, the year when it is not the current one, the subject, the sender and
                // the category. Read notices look dimmed.
                if (holder is NotificationHolder) {
                    val notice = (items as ArrayList<*>)[position] as app.visiting.ReceptionItem
                    val call = callback as NotificationCallback
                    val binding: ItemNotificationBinding = holder.binding
                    (binding.cvNotification as CardView).setOnClickListener(DataClickListener(17, call, notice))
                    // An unreadable date clears the day, the time and the year. The month keeps
                    // the empty starting value of text.
                    val date = AppHelper.parseFlexibleDate(notice.fec)
                    val day: String
                    val time: String
                    var year: String
                    if (date != null) {
                        text = DateFormatter.formatWithLocale("es", "PE", date, "MMM")
                        day = DateFormatter.formatWithLocale("es", "PE", date, "dd")
                        time = AppHelper.formatDate("hh:mm:ss a", date, Locale.US)
                        // Both years are formatted the same way, so the comparison is plain text.
                        // A notice from the current year hides the year line.
                        val currentYear = DateFormatter.formatWithLocale("es", "PE", Date(), "yyyy")
                        year = DateFormatter.formatWithLocale("es", "PE", date, "yyyy")
                        // The year is shown only when it is not the current one
                        if (currentYear == year) {
                            year = ""
                        }
                    } else {
                        year = ""
                        day = ""
                        time = ""
                    }
                    (binding.tvMonth as TextView).text = text
                    (binding.tvDay as TextView).text = day
                    (binding.tvTime as TextView).text = time
                    // A non-empty year shows the year line. Otherwise the line takes no space.
                    val length = year.length
                    val tvYear = binding.tvYear as TextView
                    if (length > 0) {
                        tvYear.text = year
                        tvYear.visibility = View.VISIBLE
                    } else {
                        tvYear.visibility = View.GONE
                    }
                    val asu = notice.asu
                    val tvSubject = binding.tvSubject as TextView
                    tvSubject.text = asu
                    val emp = notice.emp
                    val tvCompany = binding.tvCompany as TextView
                    tvCompany.text = emp
                    (binding.tvCategory as TextView).text = notice.tip
                    // Only lei equal to true counts as read, so a null flag is treated as unread.
                    // Read notices get 70 percent opacity and normal text, and unread ones get
                    // full opacity and bold subject and sender.
                    val read = notice.lei == true
                    val content: View = binding.llContent as LinearLayout
                    if (read) {
                        content.alpha = 0.7f
                        tvSubject.setTypeface(null, Typeface.NORMAL)
                        tvCompany.setTypeface(null, Typeface.NORMAL)
                    } else {
                        content.alpha = 1.0f
                        tvSubject.setTypeface(null, Typeface.BOLD)
                        tvCompany.setTypeface(null, Typeface.BOLD)
                    }
                }
                return
            }
        }
    }

    /**
     * This inflates the holder for the current mode and row type. Each branch looks up the
     * layout's required children one by one, and missingId follows the lookup in progress. When a
     * lookup fails, the thrown NullPointerException names that id's resource. A row type the mode
     * does not expect throws RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        when (viewType) {
            // Mode 30 needs no layout: each row is a bare CheckBox built in code, wrapped in an
            // anonymous holder.
            30 -> return object : ViewHolder(CheckBox(parent.context)) {}
            // Mode 0 accepts type 0 for the empty-state row and type 1 for a material card. Any
            // other type throws.
            0 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    // The lookups run in nesting order. For example, if the fifth card is missing,
                    // missingId already holds its id when the chain stops, so the message names
                    // exactly that view.
                    val view = LayoutInflater.from(parent.context).inflate(2131558670, parent, false)
                    var missingId = 2131362045
                    val view1 = ViewFinder.findChildViewById(view, 2131362045) as CardView?
                    if (view1 != null) {
                        missingId = 2131362064
                        val view2 = ViewFinder.findChildViewById(view, 2131362064) as CardView?
                        if (view2 != null) {
                            missingId = 2131362066
                            val view3 = ViewFinder.findChildViewById(view, 2131362066) as CardView?
                            if (view3 != null) {
                                missingId = 2131362096
                                val view4 = ViewFinder.findChildViewById(view, 2131362096) as CardView?
                                if (view4 != null) {
                                    missingId = 2131362107
                                    val view5 = ViewFinder.findChildViewById(view, 2131362107) as CardView?
                                    if (view5 != null) {
                                        missingId = 2131363097
                                        val view6 = ViewFinder.findChildViewById(view, 2131363097) as ImageView?
                                        if (view6 != null) {
                                            missingId = 2131363584
                                            val view7 = ViewFinder.findChildViewById(view, 2131363584) as CardView?
                                            if (view7 != null) {
                                                missingId = 2131363939
                                                val view8 = ViewFinder.findChildViewById(view, 2131363939) as TextView?
                                                if (view8 != null) {
                                                    missingId = 2131364124
                                                    val view9 = ViewFinder.findChildViewById(view, 2131364124) as TextView?
                                                    if (view9 != null) {
                                                        missingId = 2131364194
                                                        val view10 = ViewFinder.findChildViewById(view, 2131364194) as TextView?
                                                        if (view10 != null) {
                                                            missingId = 2131364208
                                                            // This last layout child is only checked for
                                                            // presence. The binding is built without it.
                                                            if ((ViewFinder.findChildViewById(view, 2131364208) as LinearLayout?) != null) {
                                                                val root = view as CardView
                                                                val binding = ItemDashboardCoursesBinding(
                                                                    root, view1, view2, view3, view4, view5,
                                                                    view6, view7, view8, view9, view10
                                                                )
                                                                val itemHolder = CardViewHolder(root)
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
                    }
                    // This is reached only when one of the nested lookups returned null.
                    // getResourceName turns the stored id into its readable resource name for the
                    // message.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // Empty-state rows in most modes come from the shared ViewUtils.inflateEmptyState
                // layout. Its root card backs a mode-specific holder, which onBindViewHolder uses
                // to fill the message.
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = ItemViewHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 1 accepts only type 2, matching getItemViewType, and builds a student card with
            // its name, photo and subtitle.
            1 -> {
                if (type != 2) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val view = LayoutInflater.from(parent.context).inflate(2131558587, parent, false)
                var missingId = 2131362721
                val view1 = ViewFinder.findChildViewById(view, 2131362721) as TextView?
                if (view1 != null) {
                    missingId = 2131362885
                    val view2 = ViewFinder.findChildViewById(view, 2131362885) as CircleImageView?
                    if (view2 != null) {
                        missingId = 2131363250
                        val view3 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                        if (view3 != null) {
                            val root = view as CardView
                            val binding = ItemStudentBinding(root, view1, view2, view3)
                            val itemHolder = TypeItemHolder(root)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mode 2 uses type 1 for a thermostat card and type 0 for the empty-state row.
            2 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558586, parent, false)
                    var missingId = 2131362031
                    val view1 = ViewFinder.findChildViewById(view, 2131362031) as CardView?
                    if (view1 != null) {
                        val root = view as CardView
                        missingId = 2131362291
                        val view3 = ViewFinder.findChildViewById(view, 2131362291) as CircleImageView?
                        if (view3 != null) {
                            missingId = 2131362419
                            val view4 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                            if (view4 != null) {
                                missingId = 2131362721
                                val view5 = ViewFinder.findChildViewById(view, 2131362721) as TextView?
                                if (view5 != null) {
                                    missingId = 2131363250
                                    val view6 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                    if (view6 != null) {
                                        missingId = 2131363630
                                        val view7 = ViewFinder.findChildViewById(view, 2131363630) as TextView?
                                        if (view7 != null) {
                                            missingId = 2131364082
                                            val view8 = ViewFinder.findChildViewById(view, 2131364082) as TextView?
                                            if (view8 != null) {
                                                val binding = ItemThermostatBinding(
                                                    root, view1, view3, view4, view5, view6, view7, view8
                                                )
                                                val itemHolder = ThermostatHolder(root)
                                                itemHolder.binding = binding
                                                return itemHolder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = ThermostatEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 3 ignores the row type and always builds a terms row with its check box, title
            // and WebView.
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558729, parent, false)
                var missingId = 2131362254
                val box = ViewFinder.findChildViewById(view, 2131362254) as CheckBox?
                if (box != null) {
                    missingId = 2131364121
                    val view1 = ViewFinder.findChildViewById(view, 2131364121) as TextView?
                    if (view1 != null) {
                        missingId = 2131364258
                        val view2 = ViewFinder.findChildViewById(view, 2131364258) as WebView?
                        if (view2 != null) {
                            val layout = view as LinearLayout
                            // The binding receives a trailing number 22 alongside the views.
                            val binding = ItemTermsBinding(layout, box, view1, view2, 22)
                            val itemHolder = TermsHolder(layout)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mode 4 ignores the row type and needs a single text view inside a card.
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558731, parent, false)
                val view1 = ViewFinder.findChildViewById(view, 2131362157) as TextView?
                if (view1 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362157)
                    )
                }
                val root = view as CardView
                val binding = ItemWorkshopButtonBinding(root, view1)
                val itemHolder = WorkshopItemHolder(root)
                itemHolder.binding = binding
                return itemHolder
            }
            // Mode 5 ignores the row type. The root card is passed as the group card too, so the
            // tap listener in onBindViewHolder covers the whole row.
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558733, parent, false)
                var missingId = 2131362157
                val view1 = ViewFinder.findChildViewById(view, 2131362157) as TextView?
                if (view1 != null) {
                    missingId = 2131362254
                    val view2 = ViewFinder.findChildViewById(view, 2131362254) as ImageView?
                    if (view2 != null) {
                        missingId = 2131362464
                        val view3 = ViewFinder.findChildViewById(view, 2131362464) as TextView?
                        if (view3 != null) {
                            missingId = 2131362526
                            val view4 = ViewFinder.findChildViewById(view, 2131362526) as TextView?
                            if (view4 != null) {
                                missingId = 2131363189
                                val view5 = ViewFinder.findChildViewById(view, 2131363189) as TextView?
                                if (view5 != null) {
                                    val root = view as CardView
                                    val binding = ItemWorkshopGroupBinding(root, view1, view2, view3, view4, view5, root)
                                    val itemHolder = WorkshopGroupHolder(root)
                                    itemHolder.binding = binding
                                    return itemHolder
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mode 6 uses type 1 for an attention card and type 0 for the empty-state row.
            6 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558663, parent, false)
                    var missingId = 2131362133
                    val view1 = ViewFinder.findChildViewById(view, 2131362133) as TextView?
                    if (view1 != null) {
                        missingId = 2131362157
                        val view2 = ViewFinder.findChildViewById(view, 2131362157) as TextView?
                        if (view2 != null) {
                            missingId = 2131362419
                            val view3 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                            if (view3 != null) {
                                missingId = 2131363284
                                // This linear layout is required to be present but is not kept in
                                // the binding.
                                if ((ViewFinder.findChildViewById(view, 2131363284) as LinearLayout?) != null) {
                                    val root = view as CardView
                                    val binding = ItemAttentionBinding(root, view1, view2, view3)
                                    val itemHolder = AttentionHolder(root)
                                    itemHolder.binding = binding
                                    return itemHolder
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = AttentionEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 7 uses type 1 for an incident card and type 0 for the empty-state row. Both
            // share the attention binding class and empty holder.
            7 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    val view = LayoutInflater.from(parent.context).inflate(2131558675, parent, false)
                    var missingId = 2131362133
                    val view1 = ViewFinder.findChildViewById(view, 2131362133) as TextView?
                    if (view1 != null) {
                        missingId = 2131362419
                        val view2 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                        if (view2 != null) {
                            missingId = 2131362733
                            val view3 = ViewFinder.findChildViewById(view, 2131362733) as TextView?
                            if (view3 != null) {
                                val root = view as CardView
                                val binding = ItemAttentionBinding(root, view1, view2, view3)
                                val itemHolder = IncidentHolder(root)
                                itemHolder.binding = binding
                                return itemHolder
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = AttentionEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 8 uses type 1 for a document card and type 0 for its empty-state row.
            8 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558633, parent, false)
                    var missingId = 2131362293
                    val view1 = ViewFinder.findChildViewById(view, 2131362293) as TextView?
                    if (view1 != null) {
                        missingId = 2131362897
                        val view2 = ViewFinder.findChildViewById(view, 2131362897) as ImageView?
                        if (view2 != null) {
                            missingId = 2131363250
                            val view3 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                            if (view3 != null) {
                                val root = view as CardView
                                val binding = ItemLevelBinding(root, view1, view2, view3)
                                val itemHolder = DocumentItemHolder(root)
                                itemHolder.binding = binding
                                return itemHolder
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                // The empty-state row here is a PlaceholderHolder, which the mode 8 bind does not
                // handle, so its message is never set.
                val root = ViewUtils.inflateEmptyState(parent, parent).cvRoot
                return PlaceholderHolder(root)
            }
            // Mode 9 uses type 1 for a health-form card and type 0 for the empty-state row.
            9 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558688, parent, false)
                    var missingId = 2131362461
                    val view1 = ViewFinder.findChildViewById(view, 2131362461) as TextView?
                    if (view1 != null) {
                        missingId = 2131362826
                        // This image view is required to exist but is not kept in the binding.
                        if ((ViewFinder.findChildViewById(view, 2131362826) as ImageView?) != null) {
                            missingId = 2131363015
                            val view2 = ViewFinder.findChildViewById(view, 2131363015) as TextView?
                            if (view2 != null) {
                                missingId = 2131363190
                                val view3 = ViewFinder.findChildViewById(view, 2131363190) as TextView?
                                if (view3 != null) {
                                    missingId = 2131363250
                                    val view4 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                    if (view4 != null) {
                                        missingId = 2131364194
                                        val view5 = ViewFinder.findChildViewById(view, 2131364194) as TextView?
                                        if (view5 != null) {
                                            val root = view as CardView
                                            val binding = ItemSymptomFormBinding(root, view1, view2, view3, view4, view5)
                                            val itemHolder = SymptomFormHolder(root)
                                            itemHolder.binding = binding
                                            return itemHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = FormEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 10 uses type 1 for a vaccine card and type 0 for the empty-state row.
            10 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558636, parent, false)
                    var missingId = 2131362419
                    val view1 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                    if (view1 != null) {
                        missingId = 2131362548
                        val view2 = ViewFinder.findChildViewById(view, 2131362548) as TextView?
                        if (view2 != null) {
                            missingId = 2131362826
                            if ((ViewFinder.findChildViewById(view, 2131362826) as ImageView?) != null) {
                                missingId = 2131362833
                                val view3 = ViewFinder.findChildViewById(view, 2131362833) as ImageView?
                                if (view3 != null) {
                                    missingId = 2131362980
                                    val view4 = ViewFinder.findChildViewById(view, 2131362980) as TextView?
                                    if (view4 != null) {
                                        missingId = 2131363015
                                        val view5 = ViewFinder.findChildViewById(view, 2131363015) as TextView?
                                        if (view5 != null) {
                                            missingId = 2131363031
                                            val view6 = ViewFinder.findChildViewById(view, 2131363031) as TextView?
                                            if (view6 != null) {
                                                missingId = 2131363250
                                                val view7 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                                if (view7 != null) {
                                                    val root = view as CardView
                                                    val binding = ItemVaccineBinding(
                                                        root, view1, view2, view3, view4, view5, view6, view7
                                                    )
                                                    val itemHolder = ResultItemHolder(root)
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
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = VaccineEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 11 uses its own numbering: type 2 builds a student switch row and type 1 the
            // empty-state row.
            11 -> {
                if (type == 2) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558705, parent, false)
                    var missingId = 2131363250
                    val view1 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                    if (view1 != null) {
                        missingId = 2131363939
                        val compat = ViewFinder.findChildViewById(view, 2131363939) as SwitchCompat?
                        if (compat != null) {
                            val layout = view as LinearLayout
                            val binding = ItemStudentSwitchBinding(layout, view1, compat, 24)
                            val itemHolder = StudentSwitchHolder(layout)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 1) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = StudentEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            12 -> {
                if (type == 1) {
                    // Mode 12 builds its competence row through the generated inflate method
                    // instead of looking up views one by one.
                    val binding = ItemTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent)
                    val root = binding.cvItem
                    val itemHolder = CompetenceItemHolder(root)
                    itemHolder.binding = binding
                    // The row's context is saved on the holder, because the mode 12 bind loads the
                    // note background through it.
                    itemHolder.context = root.context
                    return itemHolder
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = CompetenceEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 13 accepts only type 1 and builds an enrollment card with two texts and an
            // image.
            13 -> {
                if (type != 1) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val view = LayoutInflater.from(parent.context).inflate(2131558700, parent, false)
                var missingId = 2131362721
                val view1 = ViewFinder.findChildViewById(view, 2131362721) as TextView?
                if (view1 != null) {
                    missingId = 2131363250
                    val view2 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                    if (view2 != null) {
                        missingId = 2131363623
                        val view3 = ViewFinder.findChildViewById(view, 2131363623) as ImageView?
                        if (view3 != null) {
                            val root = view as CardView
                            val binding = QuadViewBinding(root, view1, view2, view3)
                            val itemHolder = EnrollmentHolder(root)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mode 14 ignores the row type. Two relative layouts are required but not kept, and
            // the root card fills two binding slots.
            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558654, parent, false)
                val root = view as CardView
                var missingId = 2131362627
                val view2 = ViewFinder.findChildViewById(view, 2131362627) as TextView?
                if (view2 != null) {
                    missingId = 2131362839
                    if ((ViewFinder.findChildViewById(view, 2131362839) as RelativeLayout?) != null) {
                        missingId = 2131363254
                        val view3 = ViewFinder.findChildViewById(view, 2131363254) as TextView?
                        if (view3 != null) {
                            missingId = 2131363481
                            if ((ViewFinder.findChildViewById(view, 2131363481) as RelativeLayout?) != null) {
                                val binding = ItemTwoTextBinding(root, root, view2, view3)
                                val itemHolder = FileItemHolder(root)
                                itemHolder.binding = binding
                                return itemHolder
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mode 15 ignores the row type and inflates with the MessageDetailActivity as context.
            // Views are fetched with findViewById without presence checks, so a missing id leaves
            // a null field.
            15 -> {
                val view = LayoutInflater.from(callback as MessageDetailActivity).inflate(2131558718, parent, false)
                val seenHolder = SeenPersonHolder(view)
                seenHolder.tvReadState = view.findViewById<TextView>(2131362419)
                seenHolder.tvName = view.findViewById<TextView>(2131364222)
                seenHolder.ivSeen = view.findViewById<ImageView>(2131362254)
                return seenHolder
            }
            // Mode 16 uses type 1 for a chat-thread card and type 0 for an empty-state row wrapped
            // in a PlaceholderHolder.
            16 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558662, parent, false)
                    var missingId = 2131362254
                    val view1 = ViewFinder.findChildViewById(view, 2131362254) as ImageView?
                    if (view1 != null) {
                        missingId = 2131362270
                        val view2 = ViewFinder.findChildViewById(view, 2131362270) as TextView?
                        if (view2 != null) {
                            missingId = 2131362361
                            val view3 = ViewFinder.findChildViewById(view, 2131362361) as TextView?
                            if (view3 != null) {
                                missingId = 2131362375
                                val view4 = ViewFinder.findChildViewById(view, 2131362375) as CardView?
                                if (view4 != null) {
                                    missingId = 2131362386
                                    val view5 = ViewFinder.findChildViewById(view, 2131362386) as TextView?
                                    if (view5 != null) {
                                        missingId = 2131362885
                                        val view6 = ViewFinder.findChildViewById(view, 2131362885) as CircleImageView?
                                        if (view6 != null) {
                                            missingId = 2131362900
                                            val view7 = ViewFinder.findChildViewById(view, 2131362900) as CardView?
                                            if (view7 != null) {
                                                missingId = 2131362901
                                                // This second circle image is checked for presence
                                                // only and is left out of the binding.
                                                if ((ViewFinder.findChildViewById(view, 2131362901) as CircleImageView?) != null) {
                                                    missingId = 2131362909
                                                    val view8 = ViewFinder.findChildViewById(view, 2131362909) as CardView?
                                                    if (view8 != null) {
                                                        missingId = 2131363214
                                                        val view9 = ViewFinder.findChildViewById(view, 2131363214) as TextView?
                                                        if (view9 != null) {
                                                            missingId = 2131363250
                                                            val view10 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                                            if (view10 != null) {
                                                                missingId = 2131364100
                                                                val view11 = ViewFinder.findChildViewById(view, 2131364100) as TextView?
                                                                if (view11 != null) {
                                                                    val root = view as CardView
                                                                    val binding = ItemChatHistoryBinding(
                                                                        root, view1, view2, view3, view4, view5,
                                                                        view6, view7, view8, view9, view10, view11
                                                                    )
                                                                    val itemHolder = ChatHistoryHolder(root)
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
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val root = ViewUtils.inflateEmptyState(parent, parent).cvRoot
                return PlaceholderHolder(root)
            }
            // Mode 17 uses type 1 for a contact card and type 0 for the empty-state row.
            17 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    val view = LayoutInflater.from(parent.context).inflate(2131558620, parent, false)
                    var missingId = 2131362481
                    val view1 = ViewFinder.findChildViewById(view, 2131362481) as TextView?
                    if (view1 != null) {
                        missingId = 2131362885
                        val view2 = ViewFinder.findChildViewById(view, 2131362885) as CircleImageView?
                        if (view2 != null) {
                            missingId = 2131363250
                            val view3 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                            if (view3 != null) {
                                val root = view as CardView
                                val binding = ItemStudentBinding(root, view1, view2, view3)
                                val itemHolder = ContactHolder(root)
                                itemHolder.binding = binding
                                return itemHolder
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = ContactEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 18 uses type 1 for a course card and type 0 for the empty-state row.
            18 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558625, parent, false)
                    var missingId = 2131362386
                    val view1 = ViewFinder.findChildViewById(view, 2131362386) as TextView?
                    if (view1 != null) {
                        missingId = 2131363655
                        val view2 = ViewFinder.findChildViewById(view, 2131363655) as TextView?
                        if (view2 != null) {
                            val root = view as CardView
                            val binding = ItemTwoTextBinding(root, view1, view2)
                            val itemHolder = CourseItemHolder(root)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = CourseEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 19 uses type 1 for a grade card and type 0 for the empty-state row.
            19 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558659, parent, false)
                    var missingId = 2131362721
                    val view1 = ViewFinder.findChildViewById(view, 2131362721) as TextView?
                    if (view1 != null) {
                        missingId = 2131363842
                        val view2 = ViewFinder.findChildViewById(view, 2131363842) as TextView?
                        if (view2 != null) {
                            val root = view as CardView
                            val binding = ItemTwoTextBinding(root, view1, view2)
                            val itemHolder = GradeItemHolder(root)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = GradeEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 20 uses type 1 for a period card with one text view and type 0 for the
            // empty-state row.
            20 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558690, parent, false)
                    val view1 = ViewFinder.findChildViewById(view, 2131363627) as TextView?
                    if (view1 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(2131363627)
                        )
                    }
                    val root = view as CardView
                    val binding = ItemEmptyBinding(root, view1)
                    val itemHolder = PeriodItemHolder(root)
                    itemHolder.binding = binding
                    return itemHolder
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = PeriodEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 21 uses type 1 for a rubric row, whose holder takes the binding in its
            // constructor, and type 0 for the empty-state row.
            21 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558618, parent, false)
                    var missingId = 2131361977
                    val view1 = ViewFinder.findChildViewById(view, 2131361977) as CardView?
                    if (view1 != null) {
                        missingId = 2131362318
                        val editText = ViewFinder.findChildViewById(view, 2131362318) as EditText?
                        if (editText != null) {
                            missingId = 2131362800
                            val view2 = ViewFinder.findChildViewById(view, 2131362800) as ImageView?
                            if (view2 != null) {
                                missingId = 2131363978
                                val view3 = ViewFinder.findChildViewById(view, 2131363978) as TextView?
                                if (view3 != null) {
                                    val root = view as CardView
                                    val binding = ItemRubricBinding(root, view1, editText, view2, view3, 14)
                                    return NoteItemViewHolder(binding)
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                return RubricEmptyHolder(empty)
            }
            // Mode 22 uses type 1 for a student-grade row built on the level binding and type 0
            // for the empty-state row.
            22 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558699, parent, false)
                    var missingId = 2131362800
                    val view1 = ViewFinder.findChildViewById(view, 2131362800) as ImageView?
                    if (view1 != null) {
                        missingId = 2131363329
                        val view2 = ViewFinder.findChildViewById(view, 2131363329) as TextView?
                        if (view2 != null) {
                            missingId = 2131363978
                            val view3 = ViewFinder.findChildViewById(view, 2131363978) as TextView?
                            if (view3 != null) {
                                val root = view as CardView
                                val binding = ItemLevelBinding(root, view1, view2, view3)
                                return StudentNoteHolder(binding)
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (type != 0) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                return NoteEmptyHolder(empty)
            }
            23 -> {
                // Header and data rows share one layout. bindRequirements switches which parts are
                // visible, so both row types build the same holder.
                if (type != 1 && type != 2) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val view = LayoutInflater.from(parent.context).inflate(2131558698, parent, false)
                var missingId = 2131361913
                val view1 = ViewFinder.findChildViewById(view, 2131361913) as TextView?
                if (view1 != null) {
                    missingId = 2131362045
                    val view2 = ViewFinder.findChildViewById(view, 2131362045) as CardView?
                    if (view2 != null) {
                        missingId = 2131363248
                        val view3 = ViewFinder.findChildViewById(view, 2131363248) as TextView?
                        if (view3 != null) {
                            missingId = 2131363364
                            val view4 = ViewFinder.findChildViewById(view, 2131363364) as TextView?
                            if (view4 != null) {
                                missingId = 2131363736
                                val view5 = ViewFinder.findChildViewById(view, 2131363736) as TextView?
                                if (view5 != null) {
                                    missingId = 2131363738
                                    val view6 = ViewFinder.findChildViewById(view, 2131363738) as TextView?
                                    if (view6 != null) {
                                        val root = view as CardView
                                        val binding = ItemRequirementBinding(root, view1, view2, view3, view4, view5, view6)
                                        val itemHolder = RequirementHolder(root)
                                        itemHolder.binding = binding
                                        return itemHolder
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Mode 24 ignores the row type and inflates with the FamilyActivity. It fills the
            // holder's fields with findViewById, without presence checks.
            24 -> {
                val activity: Context = callback as FamilyActivity
                val view = LayoutInflater.from(activity).inflate(2131558602, parent, false)
                activity.getSharedPreferences("pref_filter_citation", 0)
                val familyHolder = FamilyViewHolder(view)
                familyHolder.cvFamily = view.findViewById<CardView>(2131362180)
                familyHolder.rlBackground = view.findViewById<RelativeLayout>(2131363481)
                familyHolder.ivFavorite = view.findViewById<CircleImageView>(2131362254)
                familyHolder.ivPhoto = view.findViewById<CircleImageView>(2131362869)
                familyHolder.tvFamName = view.findViewById<TextView>(2131363250)
                return familyHolder
            }
            // Mode 25 uses type 1 for an event card and type 0 for the empty-state row. A fourth
            // child is checked for presence but not kept.
            25 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    val view = LayoutInflater.from(parent.context).inflate(2131558680, parent, false)
                    var missingId = 2131362044
                    val view1 = ViewFinder.findChildViewById(view, 2131362044) as CardView?
                    if (view1 != null) {
                        missingId = 2131362419
                        val view2 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                        if (view2 != null) {
                            missingId = 2131362916
                            val view3 = ViewFinder.findChildViewById(view, 2131362916) as TextView?
                            if (view3 != null) {
                                missingId = 2131363284
                                if ((ViewFinder.findChildViewById(view, 2131363284) as LinearLayout?) != null) {
                                    val root = view as CardView
                                    val binding = QuadViewBinding(root, view1, view2, view3)
                                    val itemHolder = EventItemHolder(root)
                                    itemHolder.binding = binding
                                    return itemHolder
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = EventEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 26 uses type 1 for a comment card and type 0 for the empty-state row.
            26 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    val view = LayoutInflater.from(parent.context).inflate(2131558616, parent, false)
                    var missingId = 2131362311
                    val view1 = ViewFinder.findChildViewById(view, 2131362311) as TextView?
                    if (view1 != null) {
                        missingId = 2131362386
                        // This text view is required to exist but is not passed to the binding.
                        if ((ViewFinder.findChildViewById(view, 2131362386) as TextView?) != null) {
                            missingId = 2131362419
                            val view2 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                            if (view2 != null) {
                                missingId = 2131363250
                                val view3 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                if (view3 != null) {
                                    missingId = 2131364194
                                    val view4 = ViewFinder.findChildViewById(view, 2131364194) as TextView?
                                    if (view4 != null) {
                                        val root = view as CardView
                                        val binding = QuadViewBinding(root, view1, view2, view3, view4)
                                        val itemHolder = CommentItemHolder(root)
                                        itemHolder.binding = binding
                                        return itemHolder
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = CommentEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 27 uses type 1 for a selectable student card and type 0 for the empty-state
            // row.
            27 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    val view = LayoutInflater.from(parent.context).inflate(2131558606, parent, false)
                    var missingId = 2131363012
                    val view1 = ViewFinder.findChildViewById(view, 2131363012) as TextView?
                    if (view1 != null) {
                        missingId = 2131363250
                        val view2 = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                        if (view2 != null) {
                            val root = view as CardView
                            val binding = ItemTwoTextBinding(root, view1, view2)
                            val itemHolder = SelectableStudentHolder(root)
                            itemHolder.binding = binding
                            return itemHolder
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = SelectableEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            // Mode 28 uses type 1 for a course-role card with a single title and type 0 for the
            // empty-state row.
            28 -> {
                if (type != 0) {
                    if (type != 1) {
                        throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                    }
                    val view = LayoutInflater.from(parent.context).inflate(2131558613, parent, false)
                    val view1 = ViewFinder.findChildViewById(view, 2131363274) as TextView?
                    if (view1 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(2131363274)
                        )
                    }
                    val root = view as CardView
                    val binding = ItemRoleBinding(root, view1)
                    val itemHolder = RoleItemHolder(root)
                    itemHolder.binding = binding
                    return itemHolder
                }
                val empty = ViewUtils.inflateEmptyState(parent, parent)
                val root = empty.cvRoot
                val emptyHolder = RoleEmptyHolder(root)
                emptyHolder.binding = empty
                return emptyHolder
            }
            else -> {
                // The notification layout accepts only type 1, which getItemViewType reports only
                // for mode 29. Any other unlisted mode reports type 0 and throws here.
                if (type != 1) {
                    throw RuntimeException(TextJoin.withNumber("El tipo ", type, " no es de tipo funcional aqui"))
                }
                val view = LayoutInflater.from(parent.context).inflate(2131558623, parent, false)
                var missingId = 2131362419
                val view1 = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                if (view1 != null) {
                    missingId = 2131362779
                    val view2 = ViewFinder.findChildViewById(view, 2131362779) as TextView?
                    if (view2 != null) {
                        missingId = 2131363121
                        val view3 = ViewFinder.findChildViewById(view, 2131363121) as TextView?
                        if (view3 != null) {
                            missingId = 2131363190
                            val view4 = ViewFinder.findChildViewById(view, 2131363190) as TextView?
                            if (view4 != null) {
                                missingId = 2131363984
                                val layout = ViewFinder.findChildViewById(view, 2131363984) as LinearLayout?
                                if (layout != null) {
                                    missingId = 2131363992
                                    val view5 = ViewFinder.findChildViewById(view, 2131363992) as TextView?
                                    if (view5 != null) {
                                        missingId = 2131364194
                                        val view6 = ViewFinder.findChildViewById(view, 2131364194) as TextView?
                                        if (view6 != null) {
                                            missingId = 2131364290
                                            val view7 = ViewFinder.findChildViewById(view, 2131364290) as TextView?
                                            if (view7 != null) {
                                                val root = view as CardView
                                                val binding = ItemNotificationBinding(
                                                    root, view1, view2, view3, view4, layout, view5, view6, view7
                                                )
                                                val itemHolder = NotificationHolder(root)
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /** Shows the rows again after the list changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * This draws a family card as favourite or not: a different icon, card colour and background
     * for each state. The icons are the same two drawables that updateWorkshopSelection uses for
     * selected and not selected.
     */
    fun updateFavoriteState(favorite: Boolean, holder: FamilyViewHolder) {
        val activity = callback as FamilyActivity
        // A favourite gets a fixed card colour and the theme's background colour behind it. The
        // fallback is used when the attribute cannot be resolved.
        if (favorite) {
            val ivFavorite = holder.ivFavorite
            val resources = activity.resources
            ivFavorite.setImageDrawable(resources.getDrawable(2131231097, null))
            val color = activity.resources.getColor(2131099805)
            holder.cvFamily.setCardBackgroundColor(color)
            val background = AppUtils.resolveColorOrDefault(activity, pe.telbevio.R.attr.backgroundAttr, -16777216)
            holder.rlBackground.setBackgroundColor(background)
        } else {
            // A non-favourite card is made transparent, and its background takes the theme's
            // child-card colour, with the same fallback.
            val ivFavorite = holder.ivFavorite
            val resources = activity.resources
            ivFavorite.setImageDrawable(resources.getDrawable(2131231318, null))
            val color = activity.resources.getColor(android.R.color.transparent)
            holder.cvFamily.setCardBackgroundColor(color)
            val background = AppUtils.resolveColorOrDefault(activity, pe.telbevio.R.attr.childCardSelectedColor, -16777216)
            holder.rlBackground.setBackgroundColor(background)
        }
    }

    /**
     * This draws a workshop group as selected or not and writes the choice back into the list
     * item. Each change it applies calls the WorkshopCallback's onSuccess(null). initial tells a
     * redraw during binding apart from a user choice.
     */
    fun updateWorkshopSelection(card: CardView, icon: ImageView, position: Int, selected: Boolean, initial: Boolean) {
        val list = items as ArrayList<*>
        val call = callback as WorkshopCallback
        if (selected) {
            Log.d("AdapterWorkshopWorkshop", "onBindViewHolder:1 ")
            // When no seats are left (vacDis zero or below), a user choice only shows a toast. The
            // group is not selected and the callback is not called. During binding (initial true),
            // a saved selection is still drawn.
            if ((list[position] as WorkshopGroup).vacDis <= 0 && !initial) {
                Toast.makeText(card.context, "No hay vacante disponible.", Toast.LENGTH_LONG).show()
            } else {
                // A selected group gets the selected card colour, is marked selected, notifies the
                // callback and shows its icon tinted with a fixed colour.
                card.setCardBackgroundColor(ContextCompat.getColor(card.context, 2131100540))
                (list[position] as WorkshopGroup).setSelected(true)
                call.onSuccess(null)
                Log.d("AdapterWorkshopWorkshop", "onBindViewHolder: ")
                val resources = card.resources
                val drawable = resources.getDrawable(2131231097, null)
                if (drawable != null) {
                    drawable.setColorFilter(-16711936, PorterDuff.Mode.SRC_IN)
                }
                icon.setImageDrawable(drawable)
            }
        } else {
            // Deselecting always succeeds. It sets the plain card colour, clears the flag,
            // notifies the callback and tints the icon with the theme's secondary text colour.
            card.setCardBackgroundColor(ContextCompat.getColor(card.context, 2131099742))
            (list[position] as WorkshopGroup).setSelected(false)
            call.onSuccess(null)
            val color = AppUtils.resolveColor(card, pe.telbevio.R.attr.mainTextSecondary)
            val resources = card.resources
            val drawable = resources.getDrawable(2131231318, null)
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            icon.setImageDrawable(drawable)
        }
    }

    companion object {
        /**
         * This tints every compound drawable of a text view with SRC_IN. The relative array always
         * has four slots (start, top, end, bottom), and empty slots are null and skipped.
         */
        @JvmStatic
        fun tintCompoundDrawables(view: TextView, color: Int) {
            for (drawable in view.compoundDrawablesRelative) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
}
