/*
 * Serves many unrelated lists through one RecyclerView adapter. Each constructor fixes a mode in
 * viewType and stores the list and its collaborators in three untyped fields, items, host and
 * extra, whose meaning depends on that mode. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder each branch on the mode and cast those fields back to what the matching
 * constructor stored. Several modes show a single placeholder row when their list is empty by
 * reporting a count of 1 and row type 0. Some fields are filled late in onAttachedToRecyclerView,
 * and clicks go to listener objects built from this adapter, a numeric code and the bound item.
 */
package app.adapters2

import actions.ActionClickListener
import app.ui.compat.HostActivity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.RecordAdapter
import app.behavior.ui.BehaviorViewHolder
import bindings.ChildDeclarationBinding
import app.ui3.TwoLineCardBinding
import app.calendar.ReportHolder
import listeners.ItemListener
import app.assistance.ChildFamilyRecords
import callbacks.ResultCallback
import classes.MyClassViewHolder
import cleaningbindings.CleaningBinding
import app.ui.click.ItemClickListener
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.todkars.shimmer.ShimmerRecyclerView
import app.ui4.CommonUtils
import app.alrelia.ConferenceClickListener
import app.alrelia.ConferenceViewHolder
import courses.CourseViewHolder
import format.DateFormatter
import de.hdodenhof.circleimageview.CircleImageView
import app.school.forms.EnrollmentRecord
import downloads.ActionListener
import files.FileEditorCall
import adapters.EmptyHolder
import academic.CategoryExpedientFormat
import app.psychology.ui.CategoryListCallback
import app.psychology.ui.FilesPsEditLauncher
import app.psychology.ui.ActionRunnable
import files.ExpedientBinding
import files.FileClickListener
import app.response.ItemViewHolder
import app.grades.CompetenceNote
import androidx.core.graphics.drawable.DrawableCompat
import app.chat.listeners.GroupMemberResultCallback
import handlers.CategoryClickListener
import handlers.ExpedientEmptyHolder
import handlers.ExpedientViewHolder
import adapters3.ClickDispatcher
import app.forms.AttachmentItemHolder
import holders.DeclarationClickListener
import app.forms.MedicalItemHolder
import app.forms.NoteItemHolder
import app.forms.TestItemHolder
import itembindings.ForwardingListener
import app.cas.students.AttachmentItemBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import layouts.MyClassBinding
import emoji2.SearchEmojiResult
import matchviews.MatchViewHolder
import navigation.OpenClickListener
import app.calendar3.ReportCardFragment
import app.calendar3.SectionHolder
import pe.telbevio.modules.http.header.FileEntry
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity
import pe.telbevio.tools.WebViewDef
import pe.telbevio.tools.constructors.School
import pe.telbevio.tools.constructors.behavior.Behavior
import pe.telbevio.tools.constructors.chat.UserGroup
import pe.telbevio.tools.constructors.classOnline.VideoConference
import pe.telbevio.tools.constructors.cleaning.ValidateCleaning
import pe.telbevio.tools.constructors.courses.Course
import pe.telbevio.tools.constructors.courses.MyClass
import pe.telbevio.tools.constructors.courses.MyClassPublication
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.constructors.note0620.NoteBookDownload
import pe.telbevio.tools.constructors.owl.Section
import pe.telbevio.tools.constructors.publications.questions.QuestionRes
import app.core3.UserPreferences
import publication.PublicationViewHolder
import app.questions.ui.QuestionViewHolder
import recycler.BaseViewHolder
import recycler.FileUploadAdapter
import app.login.ui.CardViewHolder
import search.MatchStyle
import sections.SectionCardHolder
import app.callback3.DispatchingCallback
import com.google.android.material.color.MaterialColors
import app.util4.AppUtils
import app.cleaning.CleaningValidationCallback
import views.ViewFinder
import app.camera.LibraryReserveBinding
import pe.telbevio.R

class ContentAdapter : FileUploadAdapter {

    // Adapter mode: selects the list held in items, the collaborators in extra/host and the layouts used.
    @JvmField
    val viewType: Int
    /**
     * Holds the rows. It is an ArrayList in most modes and a List in publication mode. In search
     * mode it holds a MatchStyle instead of rows. The section, download, question, grid-course,
     * behavior and conference constructors start it as an empty ArrayList that callers fill later;
     * download mode fills it through addDownload.
     */
    @JvmField
    var items: Any? = null
    /**
     * Second collaborator, typed by mode. It can be a Context, UserPreferences, a listener or an
     * activity. In search mode it holds the result list, so counts and ids in that mode read host,
     * not items.
     */
    @JvmField
    var host: Any? = null
    /**
     * Third collaborator, typed by mode. It can be the "_TYPE_MODAL" marker, a role string, an
     * activity, a fragment or a listener. Bind code casts it without checking, so it must match
     * what the mode's constructor stores.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves items, host and extra null. It is the only constructor shown that can select the file
     * mode (4), so the caller must then set items to an ArrayList of FileEntry, extra to the type
     * string and host to a FileEditorCall. Until items is set, getItemCount fails on its cast in
     * every mode that reads items.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    /**
     * Text mode over a list of CompetenceNote. The "_TYPE_MODAL" marker in extra makes bind paint
     * both texts white. host stays null here and is filled with the RecyclerView's context on
     * attach, and bind needs it for resources.
     */
    constructor(items: ArrayList<*>?) {
        viewType = _TYPE_TEXT
        this.items = items
        extra = "_TYPE_MODAL"
    }

    /**
     * Contact mode over UserGroup rows. The preferences in host supply the viewer's role, which
     * decides whether each row's label card can show.
     */
    constructor(callback: GroupMemberResultCallback?, items: ArrayList<*>?, preferences: UserPreferences?) {
        viewType = _TYPE_CONTACT
        extra = callback
        this.items = items
        host = preferences
    }

    /**
     * Section mode. It starts with an empty list that the caller fills, and it inflates rows with
     * the activity kept in host.
     */
    constructor(activity: FragmentActivity?, name: String?) {
        viewType = _TYPE_SECTION
        host = activity
        items = ArrayList<Any?>()
        extra = name
    }

    /**
     * Publication mode. items is typed as List here, so the count and bind casts use List. A
     * caller whose argument is statically an ArrayList resolves to the MyClass constructor
     * instead, because that overload is more specific.
     */
    constructor(items: List<*>?, listener: ResultCallback?) {
        viewType = _TYPE_PUBLICATION
        this.items = items
        extra = listener
    }

    /**
     * Download mode. requireActivity throws if the fragment is not attached, and the cast throws
     * unless the activity implements ActionListener. The fragment stays in extra and supplies the
     * inflater context in onCreateViewHolder.
     */
    constructor(fragment: ReportCardFragment) {
        viewType = _TYPE_DOWNLOAD
        extra = fragment
        items = ArrayList<Any?>()
        host = fragment.requireActivity() as ActionListener
    }

    /**
     * Multi mode over ValidateCleaning rows. The callback goes into host and the viewer's role
     * into extra. A role equal to "_FAMILIA" hides the action and observation views in bind.
     */
    constructor(callback: CleaningValidationCallback?, items: ArrayList<*>?, role: String?) {
        viewType = _TYPE_MULTI
        this.items = items
        host = callback
        extra = role
    }

    /**
     * Question mode. The activity in extra inflates the rows and resolves theme colours, and the
     * listener is kept in host.
     */
    constructor(activity: FragmentActivity?, listener: DispatchingCallback?) {
        viewType = _TYPE_QUESTION
        extra = activity
        items = ArrayList<Any?>()
        host = listener
    }

    /**
     * Grid-course mode. UserPreferences is built once from the activity here, and bindCourse later
     * reads the user role from it.
     */
    constructor(activity: HostActivity?) {
        viewType = _TYPE_GRIDCOURSE
        extra = activity
        items = ArrayList<Any?>()
        host = UserPreferences(activity)
    }

    /**
     * Behavior mode. The activity in host inflates rows and supplies colours, and bindBehavior
     * casts host back to BehaviorDetailsActivity.
     */
    constructor(activity: BehaviorDetailsActivity?, text: String?) {
        viewType = _TYPE_BEHAVIOR
        host = activity
        items = ArrayList<Any?>()
        extra = text
    }

    /**
     * Conference mode. The activity goes into extra, used for inflation and colour lookup, and the
     * click listener into host.
     */
    constructor(activity: FragmentActivity?, listener: ConferenceClickListener?) {
        viewType = _TYPE_CONFERENCE
        extra = activity
        items = ArrayList<Any?>()
        host = listener
    }

    /**
     * Notification mode over ChildFamilyRecords. The two ItemListener objects are kept in extra
     * and host, in that order.
     */
    constructor(dispatcher: ItemListener?, dispatcher2: ItemListener?, items: ArrayList<*>?) {
        viewType = _TYPE_NOTIFICATION
        this.items = items
        extra = dispatcher
        host = dispatcher2
    }

    /**
     * MyClass mode over MyClass rows. The ResultCallback in host is handed on to every nested
     * subcategory adapter. extra is null until onAttachedToRecyclerView stores the
     * FragmentActivity, which bind needs for drawables and colours.
     */
    constructor(items: ArrayList<*>?, listener: ResultCallback?) {
        viewType = _TYPE_MyClass
        this.items = items
        host = listener
    }

    /**
     * Expedient-list mode. The launcher in extra is forwarded to each nested RecordAdapter, and
     * the callback in host receives edit and delete clicks.
     */
    constructor(filesLauncher: FilesPsEditLauncher?, callback: CategoryListCallback?, list: ArrayList<*>) {
        viewType = _TYPE_LIST_EXPEDIENT
        extra = filesLauncher
        host = callback
        this.items = list
    }

    /**
     * Search mode. The MatchStyle lives in items, and host starts as an empty result list, so
     * getItemCount is 0 until host is replaced.
     */
    constructor(style: MatchStyle?, listener: ActionRunnable?) {
        viewType = _TYPE_SEARCH
        items = style
        extra = listener
        host = emptyList<Any>()
        notifyDataSetChanged()
    }

    /**
     * Mode constants compared against viewType. Row types are a separate scheme used inside modes:
     * 0 is the placeholder row and 1 is a data row.
     */
    companion object {
        private const val _TYPE_TEXT = 0
        private const val _TYPE_MULTI = 1
        private const val _TYPE_NOTIFICATION = 2
        private const val _TYPE_CONTACT = 3
        private const val _TYPE_FILE = 4
        private const val _TYPE_MyClass = 5
        private const val _TYPE_PUBLICATION = 6
        private const val _TYPE_LIST_EXPEDIENT = 7
        private const val _TYPE_SEARCH = 8
        private const val _TYPE_DOWNLOAD = 9
        private const val _TYPE_CONFERENCE = 10
        private const val _TYPE_GRIDCOURSE = 11
        private const val _TYPE_BEHAVIOR = 12
        private const val _TYPE_SECTION = 13
        private const val _TYPE_QUESTION = 14

        /**
         * Returns a tinted wrapper of the drawable. mutate() gives the drawable its own state, so
         * the tint does not spread to other drawables loaded from the same resource. SRC_IN keeps
         * the drawable's alpha shape and replaces its colour with the given one.
         */
        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int): Drawable {
            var drawable = drawable
            drawable = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(drawable, color)
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
            return drawable
        }
    }

    /**
     * Binds one Course into a CourseViewHolder. The title gets a quoted prefix when isEsTal is
     * set. For example, isEsTal true, idSec "0", curTal "A" and cur "Math" give "\"A\" Math" and
     * show the period card. With idSec "5" and sec "B" the title is "\"B\" Math" and the card
     * stays hidden.
     */
    private fun bindCourse(holder: BaseViewHolder, position: Int) {
        val h = holder as CourseViewHolder
        val course = (items as ArrayList<*>)[position] as Course
        var cur = course.cur
        // Reset on every bind, because holders are recycled and a card made visible for an earlier
        // row would otherwise stay visible.
        h.cardPrevious.visibility = View.GONE
        if (course.isEsTal && course.idSec == "0") {
            cur = "\"" + course.curTal + "\" " + course.cur
            h.cardPrevious.visibility = View.VISIBLE
        } else if (course.isEsTal && course.idSec != "0") {
            cur = "\"" + course.sec + "\" " + course.cur
        }
        // The period text is always written, but it is visible only in the first branch above.
        h.cardPrevious.text = "Periodo: " + course.perTal
        h.firstText.text = cur
        val noLei = course.noLei
        h.thirdText.text = noLei.toString()
        // The next card shows only when noLei is non-zero and the viewer's role is not "_FAMILIA".
        // For example, noLei 3 for any other role shows it, and noLei 0 hides it for everyone.
        h.cardNext.visibility = if (noLei != 0 && (host as UserPreferences).userRole() != "_FAMILIA") View.VISIBLE else View.GONE
        val idCurAsi = course.idCurAsi
        val activity = extra as HostActivity
        val stImage = AppUtils.courseImageUrl(activity, idCurAsi)
        (Glide.with(activity).load(stImage).error(2131231259) as RequestBuilder<*>).into(h.avatar)
        h.secondText.text = course.pro
        // Code 16 identifies this click to ClickDispatcher, which receives the adapter and the
        // course.
        h.fourthText.setOnClickListener(ClickDispatcher(16, this, course))
    }

    /**
     * Binds either the placeholder row, when the list is empty, or one Behavior row. Which holder
     * arrives is decided by getItemViewType.
     */
    private fun bindBehavior(holder: BaseViewHolder, position: Int) {
        if (holder is EmptyHolder) {
            holder.textView.text = "No hay amonestaciones registrados en el periodo."
        } else if (holder is BehaviorViewHolder) {
            val behavior = (items as ArrayList<*>)[position] as Behavior
            holder.nameText.text = behavior.amo
            holder.descriptionText.text = behavior.obs
            holder.pointsText.text = behavior.pun.toString()
            val typeText = holder.typeText
            typeText.text = behavior.nomAtr
            // Built on every bind with the Spanish (Peru) locale. The literal newline puts the day
            // and month on one line and the 12-hour time with its marker on the next.
            val format: DateFormat = SimpleDateFormat("dd 'de' MMM \nhh:mm a", Locale("es", "PE"))
            val d = AppUtils.parseDate(behavior.fecCr)
            // When parseDate gives null, dateText is not written on this bind.
            if (d != null) {
                holder.dateText.text = format.format(d)
            }
            val activity = host as BehaviorDetailsActivity
            // Picks the colour by exact, accent-sensitive text match on nomAtr. Any other text,
            // including a different case, falls to the else colour.
            val color = when (behavior.nomAtr) {
                "Amonestación", "Detención" -> activity.resources.getColor(android.R.color.holo_red_dark)
                "Reconocimiento", "Felicitación" -> activity.resources.getColor(android.R.color.holo_blue_dark)
                "Memorando" -> activity.resources.getColor(2131099788)
                "Advertencia", "Tardanza" -> activity.resources.getColor(2131099777)
                else -> activity.resources.getColor(2131099732)
            }
            typeText.setTextColor(color)
            holder.cardView.setOnClickListener(ClickDispatcher(18, this, behavior))
        }
    }

    /**
     * Binds a QuestionRes row or the empty placeholder. The subtitle joins start and end dates
     * with "   -  ". A missing date becomes an empty side, so a null start gives "   -  " followed
     * by the end date.
     */
    private fun bindQuestion(holder: BaseViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            val res = (items as ArrayList<*>)[position] as QuestionRes
            holder.titleView.text = res.gesCon
            val fFin = AppUtils.parseDate(res.fecFinExa)
            val fIni = AppUtils.parseDate(res.fecIniExa)
            val format: DateFormat = SimpleDateFormat("dd 'de' MMM  hh:mm a", Locale("es", "PE"))
            var subTitle = if (fIni != null) format.format(fIni) else ""
            subTitle += "   -  "
            subTitle += if (fFin != null) format.format(fFin) else ""
            holder.subtitleView.text = subTitle
            val context = extra as FragmentActivity
            val color = MaterialColors.getColor(context, R.attr.cardSurfaceColor, Color.BLACK)
            val w = holder.cardView
            // Rows with isEmpExa get the theme's card surface colour, and all others get a
            // transparent card.
            if (res.isEmpExa) w.setCardBackgroundColor(color) else w.setCardBackgroundColor(context.resources
                    .getColor(android.R.color.transparent))
            // Code 27 marks a question click for ClickDispatcher.
            w.setOnClickListener(ClickDispatcher(27, this, res))
        } else if (holder is EmptyHolder) {
            val emptyText = holder.textView
            emptyText.text = "No tienes encuestas."
            emptyText.textSize = 12f
        }
    }

    /** Redraws the whole list after its items changed. */
    fun refresh() = notifyDataSetChanged()

    /**
     * Placeholder modes report at least one row. For example, an empty text-mode list gives 1 and
     * a three-item list gives 3. Publication mode has no placeholder, so an empty list shows
     * nothing. Search counts host, and every other mode counts items directly.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            _TYPE_TEXT, _TYPE_MULTI, _TYPE_NOTIFICATION, _TYPE_LIST_EXPEDIENT -> {
                val list = items as ArrayList<*>
                // The empty list yields one row, which getItemViewType marks as type 0 so the
                // placeholder holder is created.
                if (list.isEmpty()) 1 else list.size
            }
            _TYPE_PUBLICATION -> (items as List<*>).size
            // Search rows live in host, not items.
            _TYPE_SEARCH -> (host as List<*>).size
            _TYPE_CONFERENCE, _TYPE_BEHAVIOR -> {
                val list = items as ArrayList<*>
                if (list.size > 0) list.size else 1
            }
            _TYPE_QUESTION -> {
                val list = items as ArrayList<*>
                if (list.size == 0) 1 else list.size
            }
            else -> (items as ArrayList<*>).size
        }
    }

    /**
     * In search mode the id is the hash of the matched emoji, so two results with equal emoji get
     * equal ids. Other modes defer to the superclass.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            _TYPE_SEARCH -> ((host as List<*>)[position] as SearchEmojiResult).emoji.hashCode().toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Returns 0 for the placeholder and 1 for data rows in placeholder modes. For conference and
     * behavior, the count exceeds the list size only when the list is empty (1 against 0), which
     * yields 0. File mode is always 1. onCreateViewHolder ignores the row type for the modes that
     * fall to the superclass here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            _TYPE_TEXT, _TYPE_MULTI, _TYPE_NOTIFICATION, _TYPE_LIST_EXPEDIENT -> if (!(items as ArrayList<*>).isEmpty()) 1 else 0
            _TYPE_FILE -> 1
            _TYPE_CONFERENCE, _TYPE_BEHAVIOR -> if (getItemCount() > (items as ArrayList<*>).size) 0 else 1
            // Same test as above, written with != instead of >. For example, an empty list gives
            // count 1 against size 0, so the row is type 0.
            _TYPE_QUESTION -> if (getItemCount() != (items as ArrayList<*>).size) 0 else 1
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Fills the fields that some constructors leave empty. RecyclerView calls this when the
     * adapter is set, before any holder is created or bound. The MyClass cast requires the
     * RecyclerView's context to be a FragmentActivity itself.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            _TYPE_TEXT -> host = recyclerView.context
            _TYPE_MyClass -> extra = recyclerView.context as FragmentActivity
            _TYPE_PUBLICATION -> host = recyclerView.context
        }
    }

    /**
     * Dispatches first on the adapter mode and then on the holder class. The holder class
     * separates placeholder rows from data rows within a mode.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            // Text mode: the placeholder gets a fixed message, and data rows show the competence
            // name and its note text.
            _TYPE_TEXT -> if (holder is CasItemHolderA) {
                holder.item.messageText.text = "Sin datos disponibles"
            } else if (holder is CasItemHolderB) {
                // host is the Context stored on attach, and the card background is made
                // transparent.
                holder.item.cardView.setBackgroundColor((host as Context).resources.getColor(android.R.color.transparent))
                val item = holder.item
                val grades = items as ArrayList<*>
                item.titleText.text = (grades[position] as CompetenceNote).competence
                item.valueText.text = (grades[position] as CompetenceNote).notText
                // Only an adapter built with the grades-only constructor carries the marker. Its
                // rows switch both texts to white.
                if ((extra as String).equals("_TYPE_MODAL", ignoreCase = true)) {
                    val color = (host as Context).resources.getColor(android.R.color.white)
                    item.titleText.setTextColor(color)
                    item.valueText.setTextColor(color)
                }
            }
            // Multi mode: the placeholder takes a string resource, and data rows show one
            // ValidateCleaning entry.
            _TYPE_MULTI -> if (holder is NoteItemHolder) {
                holder.binding.messageText.setText(2131951751)
            } else if (holder is MedicalItemHolder) {
                val cleaning = (items as ArrayList<*>)[position] as ValidateCleaning
                val usrRol = extra as String
                // A "_FAMILIA" viewer loses the observation text and the actions row. Any other
                // role keeps the actions row visible.
                if (usrRol == "_FAMILIA") (holder.binding.observationText as TextView).visibility = View.GONE
                (holder.binding.actionsLayout as LinearLayout).visibility = if (usrRol == "_FAMILIA") View.GONE else View.VISIBLE
                val binding = holder.binding
                (binding.observationText as TextView).text = Html.fromHtml(cleaning.obs)
                (binding.areaText as TextView).text = cleaning.area
                (binding.personText as TextView).text = cleaning.per
                (binding.verifierText as TextView).text = cleaning.perVer
                (binding.verifierLayout as LinearLayout).visibility = if (cleaning.perVer.trim().isEmpty()) View.GONE else View.VISIBLE
                // Only the time of fecLim is shown, formatted with the US locale. An unparseable
                // value leaves the text empty.
                val simpleDateFormat: DateFormat = SimpleDateFormat("hh:mm a", Locale.US)
                val time = AppUtils.parseDate(cleaning.fecLim)
                (binding.limitTimeText as TextView).text = if (time != null) simpleDateFormat.format(time) else ""
                val isVerified = cleaning.isVer
                val verifiedIcon = binding.verifiedIcon as ImageView
                val validateCard = binding.validateCard as CardView
                // A verified entry shows the check icon and hides the validate button. An
                // unverified entry does the reverse.
                if (isVerified) {
                    verifiedIcon.visibility = View.VISIBLE
                    validateCard.visibility = View.GONE
                } else {
                    verifiedIcon.visibility = View.GONE
                    validateCard.visibility = View.VISIBLE
                }
                // Code 12 routes the validate click, with the cleaning entry, through
                // ActionClickListener.
                validateCard.setOnClickListener(ActionClickListener(12, this, cleaning))
            }
            // Notification mode: the placeholder takes a string resource, and data rows show one
            // child with up to two declaration records. Each record drives a button card or a done
            // card. Together they decide the status badge and whether the family card replaces
            // both buttons.
            _TYPE_NOTIFICATION -> if (holder is TestItemHolder) {
                holder.binding.messageText.setText(2131951751)
            } else if (holder is AttachmentItemHolder) {
                val viewN = (items as ArrayList<*>)[position] as ChildFamilyRecords
                val student = viewN.family
                // Logs the child's idAluCicLec under the "TAG" tag on every bind.
                Log.d("TAG", student.idAluCicLec)
                (holder.binding.nameText as TextView).text = AppUtils.capitalize(student.name)
                val endName = student.apApt + " " + student.apMat
                // The full name passed to every declaration click is the first name, a space, then
                // both surnames.
                val stName = student.name + " " + endName
                val binding = holder.binding
                (binding.lastNameText as TextView).text = AppUtils.capitalize(endName)
                // Both done cards start hidden on every bind. The record branches below show them
                // again only for completed records.
                val subTitle = binding.secondDoneCard as CardView
                subTitle.visibility = View.GONE
                val subTitle2 = binding.firstDoneCard as CardView
                subTitle2.visibility = View.GONE
                val viewFD = binding.containerCard as CardView
                val colorEnabled = viewFD.context.resources.getColor(2131099784)

                // First active "_DECLARACION" button of the child, if any
                var medFDInf: EnrollmentRecord? = null
                // Each element of records is cast to EnrollmentRecord. Matching trims tip and
                // ignores case, and isBotAct must also be true.
                for (button in viewN.records) {
                    val candidate = button as EnrollmentRecord
                    if (candidate.tip.trim().equals("_DECLARACION", ignoreCase = true) && candidate.isBotAct) {
                        medFDInf = candidate
                        break
                    }
                }
                val medFD = binding.firstDeclarationText as TextView
                val viewSD = binding.firstButtonCard as CardView
                var isFamily: Boolean
                val isMedFDEnable: Boolean
                val firstDone: Boolean
                // With a first record present, its isFamPueIns seeds isFamily and its isPerIng
                // decides whether it counts as permitted for the status badge.
                if (medFDInf != null) {
                    isFamily = medFDInf.isFamPueIns
                    viewSD.visibility = View.VISIBLE
                    binding.firstButtonText.text = medFDInf.nomBot
                    medFD.text = medFDInf.nomBot
                    isMedFDEnable = medFDInf.isPerIng
                    subTitle2.visibility = View.GONE
                    // A completed record swaps its button for the done card and counts as done.
                    // Otherwise the button stays, either enabled at full opacity or disabled at
                    // 0.4 alpha, depending on isDis.
                    if (medFDInf.isCompleted) {
                        viewSD.visibility = View.GONE
                        subTitle2.visibility = View.VISIBLE
                        firstDone = true
                    } else {
                        if (medFDInf.isDis) {
                            viewSD.setCardBackgroundColor(colorEnabled)
                            viewSD.isEnabled = true
                            viewSD.alpha = 1f
                        } else {
                            viewSD.setCardBackgroundColor(colorEnabled)
                            viewSD.isEnabled = false
                            viewSD.alpha = 0.4f
                        }
                        firstDone = false
                    }
                    // Tags 0 and 1 tell DeclarationClickListener whether the button or the done
                    // card of the first record was tapped. The second record uses 2 and 3.
                    viewSD.setOnClickListener(DeclarationClickListener(this, medFDInf, stName, student, 0))
                    subTitle2.setOnClickListener(DeclarationClickListener(this, medFDInf, stName, student, 1))
                } else {
                    viewSD.visibility = View.GONE
                    isFamily = false
                    isMedFDEnable = true
                    firstDone = true
                }

                // The second record comes from findFichaRecord on the child's record set and may
                // be null.
                val medSDInf = viewN.findFichaRecord()
                val medSD = binding.secondDeclarationText as TextView
                val viewTD = binding.secondButtonCard as CardView
                val isMedSDEnable: Boolean
                val secondDone: Boolean
                if (medSDInf != null) {
                    // isFamily is only ever raised here, never cleared, so either record alone can
                    // bring up the family card.
                    if (medSDInf.isFamPueIns) isFamily = true
                    viewTD.visibility = View.VISIBLE
                    (binding.secondButtonText as TextView).text = medSDInf.nomBot
                    medSD.text = medSDInf.nomBot
                    isMedSDEnable = medSDInf.isPerIng
                    subTitle.visibility = View.GONE
                    // Same completion rule as the first record, but a disabled button is dimmed to
                    // 0.3 alpha instead of 0.4.
                    if (medSDInf.isCompleted) {
                        subTitle.visibility = View.VISIBLE
                        viewTD.visibility = View.GONE
                        secondDone = true
                    } else {
                        if (medSDInf.isDis) {
                            viewTD.setCardBackgroundColor(colorEnabled)
                            viewTD.isEnabled = true
                            viewTD.alpha = 1f
                        } else {
                            viewTD.setCardBackgroundColor(colorEnabled)
                            viewTD.isEnabled = false
                            viewTD.alpha = 0.3f
                        }
                        secondDone = false
                    }
                    viewTD.setOnClickListener(DeclarationClickListener(this, medSDInf, stName, student, 2))
                    subTitle.setOnClickListener(DeclarationClickListener(this, medSDInf, stName, student, 3))
                } else {
                    secondDone = true
                    viewTD.visibility = View.GONE
                    isMedSDEnable = true
                }
                val viewPD = binding.familyCard as CardView
                // The family card replaces both declaration buttons even if they were made visible
                // above. The done cards keep whatever visibility the record branches gave them.
                if (isFamily) {
                    viewPD.visibility = View.VISIBLE
                    viewTD.visibility = View.GONE
                    viewSD.visibility = View.GONE
                    // Code 13 passes the student to ActionClickListener when the family card is
                    // tapped.
                    viewPD.setOnClickListener(ActionClickListener(13, this, student))
                } else {
                    viewPD.visibility = View.GONE
                }
                (binding.extraCard as CardView).visibility = View.GONE
                val noConfirm = binding.noteText as TextView
                val vacTitle = binding.vaccineTitleText
                val textComp = binding.lastNameText as TextView
                val tvTitle = binding.nameText as TextView
                val viewConfirm = binding.statusLayout as LinearLayout
                val colorTV = binding.statusText
                // Both declarations done and both permitted gives "Confirmado". Both done with
                // either not permitted gives "No permitido" in the colour read just below.
                // Anything not done gives "Sin confirmación". For example, a completed first
                // record with isPerIng true and no second record gives "Confirmado".
                if (secondDone && firstDone) {
                    var color = viewFD.resources.getColor(2131099788)
                    val text: String
                    if (isMedSDEnable && isMedFDEnable) {
                        color = viewFD.resources.getColor(2131099763)
                        text = "Confirmado"
                    } else {
                        text = "No permitido"
                    }
                    // mutate() is needed so the colour filter changes only this row's background,
                    // not other views sharing the same drawable state.
                    viewConfirm.background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    colorTV.text = text
                    tvTitle.setTextColor(Color.WHITE)
                    textComp.setTextColor(Color.WHITE)
                    colorTV.setTextColor(Color.WHITE)
                    medFD.setTextColor(Color.WHITE)
                    vacTitle.setTextColor(Color.WHITE)
                    medSD.setTextColor(Color.WHITE)
                    noConfirm.setTextColor(Color.WHITE)
                } else {
                    colorTV.text = "Sin confirmación"
                    // Unconfirmed rows take their badge and text colours from theme attributes
                    // resolved on the card view.
                    val colorSurface = MaterialColors.getColor(viewFD, R.attr.cardSurfaceColor)
                    viewConfirm.background.mutate().setColorFilter(colorSurface, PorterDuff.Mode.SRC_IN)
                    val colorSurface3 = MaterialColors.getColor(viewFD, R.attr.mainTextPrimary)
                    tvTitle.setTextColor(colorSurface3)
                    // An alpha of 120 out of 255, about 47 percent, makes the surname line fainter
                    // than the name.
                    textComp.setTextColor(ColorUtils.setAlphaComponent(colorSurface3, 120))
                    colorTV.setTextColor(viewFD.context.resources.getColor(2131099782))
                    medFD.setTextColor(colorSurface3)
                    vacTitle.setTextColor(colorSurface3)
                    medSD.setTextColor(colorSurface3)
                    noConfirm.setTextColor(colorSurface3)
                }
            }
            // Contact mode: shows one group member's name and code, tints the icon with the
            // secondary text colour, and decides whether the label card is shown.
            _TYPE_CONTACT -> if (holder is ReportHolder) {
                val groups = items as ArrayList<*>
                val user = groups[position] as UserGroup
                (holder.binding.titleView as TextView).text = user.name
                val binding = holder.binding
                (binding.secondaryView as TextView).text = user.code
                val colorText = MaterialColors.getColor(binding.cardView as CardView, R.attr.mainTextSecondary, Color.BLACK)
                (binding.contentView as ImageView).setColorFilter(PorterDuffColorFilter(colorText, PorterDuff.Mode.SRC_IN))
                val d = binding.labelView as CardView
                val rol = user.rol
                // A "_FAMILIA" viewer never sees the label. Otherwise a member with an empty role,
                // or a role of family or student, shows it. A member with any other role shows it
                // only when at least two members in the whole list have such roles. For example, a
                // list with roles X, "_ALUMNO" and Y counts 2, so X shows the label.
                val visibility = if (!(host as UserPreferences).userRole().equals("_FAMILIA", ignoreCase = true)) {
                    if (!rol.isEmpty() && !rol.equals("_FAMILIA", ignoreCase = true) && !rol.equals("_ALUMNO", ignoreCase = true)) {
                        var size = 0
                        // The whole list is scanned again on every bind of a row that reaches this
                        // branch.
                        for (userE in groups) {
                            val rolE = (userE as UserGroup).rol
                            if (!rolE.isEmpty() && !rolE.equals("_FAMILIA", ignoreCase = true)
                                    && !rolE.equals("_ALUMNO", ignoreCase = true)
                            ) {
                                size++
                            }
                        }
                        if (size <= 1) View.GONE else View.VISIBLE
                    } else View.VISIBLE
                } else View.GONE
                d.visibility = visibility
                // Code 26 passes the member to ActionClickListener.
                d.setOnClickListener(ActionClickListener(26, this, user))
            }
            // File mode: shows a FileEntry's extension and name and picks which of two action
            // cards and the pending label to show.
            _TYPE_FILE -> if (holder is ItemViewHolder) {
                val item = (items as ArrayList<*>)[position] as FileEntry
                val type = extra as String?
                val editor = host as FileEditorCall?
                val tokens = item.fileName().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val binding = holder.binding
                if (tokens.size > 1) {
                    (binding.labelView as TextView).text = tokens[tokens.size - 1]
                } else {
                    (binding.labelView as TextView).text = "?"
                }
                (binding.contentView as TextView).text = item.fileName()
                // State is recomputed from the type string unless the entry is "_PENDENT". A
                // pending entry keeps that state, and the state is read again after the update.
                if (item.state() != "_PENDENT") {
                    item.updateState(type)
                }
                val isOBL = item.state() == "_PENDENT"
                val viewOBL = binding.titleView as TextView
                val secondCard = binding.secondaryView as CardView
                val firstCard = binding.cardView as CardView
                // "_PENDENT" shows the first card and the pending label. "_DEFAULT_EDIT" shows
                // both cards. Any other state shows only the second card.
                if (isOBL) {
                    firstCard.visibility = View.VISIBLE
                    secondCard.visibility = View.GONE
                    viewOBL.visibility = View.VISIBLE
                } else if (item.state() == "_DEFAULT_EDIT") {
                    firstCard.visibility = View.VISIBLE
                    secondCard.visibility = View.VISIBLE
                    viewOBL.visibility = View.GONE
                } else {
                    firstCard.visibility = View.GONE
                    secondCard.visibility = View.VISIBLE
                    viewOBL.visibility = View.GONE
                }
                // Indices 0 and 1 tell FileClickListener which card was tapped. Both forward to
                // the editor, which may be null.
                firstCard.setOnClickListener(FileClickListener(editor, item, 0))
                secondCard.setOnClickListener(FileClickListener(editor, item, 1))
            }
            // MyClass mode: each row is a category header with an optional nested subcategory
            // list, a date range, icons and an HTML description, shown or hidden by the
            // isCollapsed and isClass flags.
            _TYPE_MyClass -> if (holder is MyClassViewHolder) {
                val classes = items as ArrayList<*>
                val c = classes[position] as MyClass
                // A null title becomes an empty string before being uppercased in the default
                // locale.
                val title: String = c.title ?: ""
                (holder.binding.titleText as TextView).text = title.uppercase(Locale.getDefault())
                val values = holder.binding
                (values.subcategoryList as ShimmerRecyclerView).layoutManager = LinearLayoutManager(holder.itemView.context)
                val subCategories = ArrayList<MyClass>()
                if (c.subCategory != null) {
                    for (sub in c.subCategory) {
                        // Builds a breadcrumb for each child from this row's parents, not from the
                        // child's own value, so rebinding does not stack prefixes. With parents
                        // "A" and title "Unit", each child gets "A >  <span>UNIT</span>". Only
                        // children with isVisAlu set are kept.
                        val prefix = if (c.parents != null) c.parents + (if (c.parents.isEmpty()) "" else " > ") else ""
                        sub.parents = prefix + " <span>" + title.uppercase(Locale.getDefault()) + "</span>"
                        if (sub.isVisAlu) subCategories.add(sub)
                    }
                }
                val recyclerView = values.subcategoryList as ShimmerRecyclerView
                // subCategories is an ArrayList, so this resolves to the MyClass constructor and
                // the nested list renders with this same branch. A new nested adapter is built on
                // every bind, and its extra is filled when the nested RecyclerView attaches it.
                recyclerView.adapter = ContentAdapter(subCategories, host as ResultCallback?)
                val newInitDate = AppUtils.parseDate(c.dateStart)
                val newEndDate = AppUtils.parseDate(c.dateEnd)
                // Either date may be missing, which gives "Del <start>", " hasta <end>" or both
                // together. The text is hidden when nothing was appended.
                val nDate = StringBuilder()
                if (newInitDate != null) {
                    nDate.append("Del ")
                    nDate.append(AppUtils.formatDate("dd 'de' MMM", newInitDate, Locale("es", "PE")))
                }
                if (newEndDate != null) {
                    nDate.append(" hasta ")
                    nDate.append(AppUtils.formatDate("dd 'de' MMM", newEndDate, Locale("es", "PE")))
                }
                val tError = values.dateText as TextView
                if (nDate.toString().trim().isEmpty()) {
                    tError.visibility = View.GONE
                } else {
                    tError.visibility = View.VISIBLE
                    tError.text = nDate.toString()
                }
                // An alpha of 153 out of 255 tints the three icons at about 60 percent of the
                // primary text colour.
                val colorTV = ColorUtils.setAlphaComponent(MaterialColors.getColor(holder.itemView, R.attr.mainTextPrimary), 153)
                val context = extra as FragmentActivity
                val iconNews: Drawable? = context.resources.getDrawable(2131231196, null)
                val iconFiles: Drawable? = context.resources.getDrawable(2131231195, null)
                val iconVideos: Drawable? = context.resources.getDrawable(2131231197, null)
                if (iconNews != null) (values.newsIcon as ImageView).setImageDrawable(tintDrawable(iconNews, colorTV))
                if (iconFiles != null) (values.filesIcon as ImageView).setImageDrawable(tintDrawable(iconFiles, colorTV))
                val imgView = values.videosIcon as ImageView
                if (iconVideos != null) imgView.setImageDrawable(tintDrawable(iconVideos, colorTV))
                // The videos icon is hidden on the last row only. With three rows, positions 0 and
                // 1 show it and position 2 does not.
                imgView.visibility = if (position < classes.size - 1) View.VISIBLE else View.GONE
                val lContent = values.contentLayout as RelativeLayout
                // When isCollapsed is true, a class shows its content layout and a non-class shows
                // its subcategory list. When it is false, both are hidden.
                if (c.isCollapsed) {
                    if (c.isClass) {
                        recyclerView.visibility = View.GONE
                        lContent.visibility = View.VISIBLE
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        lContent.visibility = View.GONE
                    }
                } else {
                    recyclerView.visibility = View.GONE
                    lContent.visibility = View.GONE
                }
                val card = values.headerCard as CardView
                // Code 6 with the row position goes to ItemClickListener. The header is clickable
                // only when the row has subcategories or is a class.
                card.setOnClickListener(ItemClickListener(this, position, 6))
                card.isClickable = c.subCategory.size > 0 || c.isClass
                val colorCard: Int
                val color: Int
                // Classes use a resource colour with white text. Other rows pick a fixed colour by
                // level, with white text for level 1 and black for levels 2 to 4. Any other level
                // reuses the level 1 colours.
                if (c.isClass) {
                    colorCard = context.resources.getColor(2131099784)
                    color = context.resources.getColor(android.R.color.white)
                } else {
                    when (c.level) {
                        1 -> {
                            colorCard = Color.parseColor("#001f5b")
                            color = context.resources.getColor(android.R.color.white)
                            Log.d("AdapterMyClass", "onBindViewHolder: Level 1")
                        }
                        2 -> {
                            colorCard = Color.parseColor("#5574aa")
                            color = context.resources.getColor(android.R.color.black)
                            Log.d("AdapterMyClass", "onBindViewHolder: Level 2")
                        }
                        3 -> {
                            colorCard = Color.parseColor("#aab6fe")
                            color = context.resources.getColor(android.R.color.black)
                            Log.d("AdapterMyClass", "onBindViewHolder: Level 3")
                        }
                        4 -> {
                            colorCard = Color.parseColor("#d1d9ff")
                            color = context.resources.getColor(android.R.color.black)
                            Log.d("AdapterMyClass", "onBindViewHolder: Level 4")
                        }
                        else -> {
                            colorCard = Color.parseColor("#001f5b")
                            color = context.resources.getColor(android.R.color.white)
                            Log.d("AdapterMyClass", "onBindViewHolder: Level 1 default")
                        }
                    }
                }
                // An alpha of 204 out of 255, about 80 percent of the title colour, is used for
                // the date text and the leading icon.
                val subtitleColor = ColorUtils.setAlphaComponent(color, 204)
                card.setCardBackgroundColor(colorCard)
                val textTitleClass = values.titleText as TextView
                textTitleClass.setTextColor(color)
                tError.setTextColor(subtitleColor)
                Log.d("category", c.title + " " + c.subCategory.size)
                // A non-class row without subcategories gets one icon, and every other row gets
                // the other. The icon is tinted with the subtitle colour and placed at the start
                // of the title.
                val drawable: Drawable? = if (c.subCategory.size <= 0 && !c.isClass) {
                    context.resources.getDrawable(2131231227, null)
                } else {
                    context.resources.getDrawable(2131230952, null)
                }
                if (drawable != null) {
                    textTitleClass.setCompoundDrawablesWithIntrinsicBounds(tintDrawable(drawable, subtitleColor), null, null, null)
                }
                val tags = values.descriptionWeb as WebViewDef
                // JavaScript is enabled for the description, while file and content URI access are
                // turned off.
                with(tags.settings) {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    tags.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                    allowFileAccess = false
                    defaultTextEncodingName = "utf-8"
                    mediaPlaybackRequiresUserGesture = true
                    pluginState = WebSettings.PluginState.ON
                    builtInZoomControls = true
                    allowContentAccess = false
                    databaseEnabled = true
                }
                // Wraps the description in a page whose CSS sets the text colour from the theme's
                // primary text attribute, fits images and tables to the width, and sizes iframes
                // to full width and half the viewport width in height. The description is inserted
                // as given, without escaping, and there is no base URL.
                tags.loadDataWithBaseURL(null,
                        "<html><head><style>*{color:" + AppUtils.colorHex(context, R.attr.mainTextPrimary) + "; font-family: sans-serif}" +
                                "img{display: inline;height: auto !important;max-width: 100% !important;}" +
                                "table{display: inline;height: auto !important;max-width: 100% !important;}" +
                                "td,th {width: initial !important;}" +
                                ".video-container {position: relative; padding-bottom: 0% !important; padding-top: 0px !important; height: auto; overflow: hidden;}" +
                                ".video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}" +
                                "</style></head><body> <div class=\"video-container\">" +
                                c.description + "</div>" +
                                "</body></html>", "text/html", "UTF-8", null)
                // A transparent background lets the card colour show through the WebView.
                tags.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
                (values.openCard as CardView).setOnClickListener(OpenClickListener(16, this, c))
            }
            // Publication mode: shows the title in uppercase, the publication date in Spanish
            // (Peru), a tag image coloured by tipGes and the attachment marker.
            _TYPE_PUBLICATION -> if (holder is PublicationViewHolder) {
                val publication = (items as List<*>)[position] as MyClassPublication
                val tit: String = publication.tit ?: ""
                (holder.binding.titleText as TextView).text = tit.trim().uppercase(Locale.getDefault())
                val datePub = DateFormatter.format("es", "PE", AppUtils.parseDate(publication.datePub), "dd 'de' MMMM 'del' yyyy")
                val binding = holder.binding
                (binding.dateText as TextView).text = datePub
                val tipGes: String = publication.tipGes ?: ""
                val context = host as Context
                val color = ManagementAcademic.getColor(context, tipGes)
                // The tag bitmap draws ManagementAcademic's tag text in black over the tipGes
                // colour at alpha 60 out of 255.
                val tagBackground = ColorUtils.setAlphaComponent(color, 60)
                val bitmap = AppUtils.textBitmap(context, ManagementAcademic.getTag(tipGes), Color.BLACK, tagBackground)
                (binding.tagImage as CircleImageView).setImageBitmap(bitmap)
                val titleView = binding.titleText as TextView
                val tagCard = binding.tagCard as CardView
                // When isVis is false the tag card is filled with the full colour and padded by 6
                // and the title is bold. Otherwise the card is transparent, unpadded and regular
                // weight.
                if (!publication.isVis) {
                    tagCard.setCardBackgroundColor(color)
                    tagCard.setContentPadding(6, 6, 6, 6)
                    titleView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    tagCard.setCardBackgroundColor(context.resources.getColor(android.R.color.transparent))
                    tagCard.setContentPadding(0, 0, 0, 0)
                    titleView.typeface = Typeface.DEFAULT
                }
                (binding.attachmentIcon as ImageView).visibility = if (publication.isHasAdj) View.VISIBLE else View.GONE
                (binding.root as CardView).setOnClickListener(OpenClickListener(18, this, publication))
            }
            // Expedient-list mode: the placeholder takes a string resource, and data rows show one
            // category header with its colour, a nested record list and edit and delete actions.
            _TYPE_LIST_EXPEDIENT -> if (holder is ExpedientEmptyHolder) {
                holder.binding.messageText.setText(2131951751)
            } else if (holder is ExpedientViewHolder) {
                val item = (items as ArrayList<*>)[position] as CategoryExpedientFormat
                val listener = extra as FilesPsEditLauncher?
                val categoryListener = host as CategoryListCallback?
                val binding = holder.binding
                (binding.categoryText as TextView).text = item.category?.cat ?: ""
                val p = binding.rootCard as CardView
                // The resource colour is the default. A non-empty col is parsed instead, and any
                // parse exception falls back to the default.
                var defColor = p.resources.getColor(2131100540)
                val col = item.category?.col ?: ""
                if (col.isNotEmpty()) {
                    try {
                        defColor = ExpedientViewHolder.parseColor(item.category?.col ?: "")
                    } catch (e: Exception) {
                        defColor = p.resources.getColor(2131100540)
                    }
                }
                (binding.headerLayout as LinearLayout).setBackgroundColor(defColor)
                (binding.colorCard as CardView).setCardBackgroundColor(defColor)
                val layoutManager = LinearLayoutManager(p.context)
                val recyclerView = binding.fileList as ShimmerRecyclerView
                recyclerView.layoutManager = layoutManager
                // Record clicks in the nested list reach the launcher through ForwardingListener
                // with code 28. RecordAdapter receives the category's expedient list and the
                // number 5.
                val pL = ForwardingListener(listener, 28)
                // A new nested adapter and layout manager are created on every bind of the row.
                recyclerView.adapter = RecordAdapter(pL, item.expedient, 5)
                (binding.editCard as CardView).setOnClickListener(CategoryClickListener(categoryListener, item, 0))
                (binding.deleteCard as CardView).setOnClickListener(CategoryClickListener(categoryListener, item, 1))
            }
            // Search mode: the title shows the emoji, and the subtitle shows the shortcode with
            // the matched part in the highlight colour.
            _TYPE_SEARCH -> {
                val h = holder as MatchViewHolder
                val context = h.titleView().context
                val match = (host as List<*>)[position] as SearchEmojiResult
                val title = h.titleView()
                val style = items as MatchStyle
                title.setTextColor(style.titleColor)
                h.titleView().text = match.emoji.unicode
                val params = h.titleView().layoutParams as LinearLayout.LayoutParams
                params.marginStart = context.resources.getDimensionPixelSize(2131165360)
                // subtitle is a Lazy, and reading value creates or returns its TextView.
                val subtitle = (h.subtitle as Lazy<*>).value as TextView
                val content = match.shortcode
                val span = SpannableString(content)
                span.setSpan(ForegroundColorSpan(style.textColor), 0, content.length, 0)
                // range is an inclusive IntRange, so its end is moved one past last for the
                // exclusive span end. For "smile" with range 0..2, "smi" is highlighted. The
                // highlight span is added after the whole-text colour span.
                span.setSpan(ForegroundColorSpan(style.highlightColor), match.range.first, match.range.last + 1, 0)
                subtitle.text = span
                // Code 9 with the match goes to ClickDispatcher.
                h.itemView.setOnClickListener(ClickDispatcher(9, this, match))
            }
            // Download mode: shows a NoteBookDownload name and picks the container background from
            // the ordinal of its type.
            _TYPE_DOWNLOAD -> if (holder is SectionHolder) {
                val view: View = holder.itemView
                val sections = items as ArrayList<*>
                try {
                    holder.titleText.text = (sections[position] as NoteBookDownload).name
                    val res = view.resources
                    res.getDrawable(2131230857, null)
                    // Ordinals 0 through 7 each map to their own background drawable.
                    val drawable: Drawable? = when ((sections[position] as NoteBookDownload).type.ordinal) {
                        0 -> view.resources.getDrawable(2131230868, null)
                        1 -> view.resources.getDrawable(2131230870, null)
                        2 -> view.resources.getDrawable(2131230871, null)
                        3 -> view.resources.getDrawable(2131230869, null)
                        4 -> view.resources.getDrawable(2131230872, null)
                        5 -> view.resources.getDrawable(2131230874, null)
                        6 -> view.resources.getDrawable(2131230873, null)
                        7 -> view.resources.getDrawable(2131230867, null)
                        else -> throw IncompatibleClassChangeError()
                    }
                    holder.container.background = drawable
                    holder.cardView.setOnClickListener(ItemClickListener(this, position, 7))
                } catch (e: Exception) {
                    holder.titleText.text = ""
                }
            }
            // Conference mode: the placeholder gets a fixed message at 12sp, and data rows show
            // one VideoConference.
            _TYPE_CONFERENCE -> if (holder is EmptyHolder) {
                val emptyText = holder.textView
                emptyText.textSize = 12f
                emptyText.text = "No tienes clases en linea para hoy."
            } else if (holder is ConferenceViewHolder) {
                val item = (items as ArrayList<*>)[position] as VideoConference
                val msg = AppUtils.capitalize(item.tit)
                val titleV = holder.messageView
                titleV.text = msg
                val subTitleV = holder.subtitleView
                subTitleV.text = item.cur.uppercase(Locale.getDefault())
                val date = AppUtils.parseDate(item.fecPub)
                val dateV = holder.titleView
                dateV.textSize = 14f
                // Only the 12-hour time of fecPub is shown, in the Spanish (Peru) locale.
                dateV.text = AppUtils.formatDate("hh:mm a", date, Locale("es", "PE"))
                val isActive = item.iniClaVir
                val card = holder.cardView
                val contextC = extra as FragmentActivity
                // When iniClaVir is set, the card uses the theme's active card colour and white
                // text. Otherwise the card is transparent and the text uses the secondary text
                // colour.
                if (isActive) {
                    card.setCardBackgroundColor(MaterialColors.getColor(contextC, R.attr.activeCardColor, Color.BLACK))
                    subTitleV.setTextColor(Color.WHITE)
                    titleV.setTextColor(Color.WHITE)
                    dateV.setTextColor(Color.WHITE)
                } else {
                    val colorOnSurface = MaterialColors.getColor(contextC, R.attr.mainTextSecondary, Color.BLACK)
                    card.setCardBackgroundColor(contextC.resources.getColor(android.R.color.transparent))
                    subTitleV.setTextColor(colorOnSurface)
                    titleV.setTextColor(colorOnSurface)
                    dateV.setTextColor(colorOnSurface)
                }
                card.setOnClickListener(ClickDispatcher(15, this, item))
            }
            // Grid-course, behavior and question rows are bound by their helper methods.
            _TYPE_GRIDCOURSE -> bindCourse(holder, position)
            _TYPE_BEHAVIOR -> bindBehavior(holder, position)
            _TYPE_SECTION -> {
                // Section rows show nameSec, and taps go to ItemClickListener with code 15 and the
                // position.
                val h = holder as SectionCardHolder
                h.title.text = ((items as ArrayList<*>)[position] as Section).nameSec
                h.card.setOnClickListener(ItemClickListener(this, position, 15))
            }
            _TYPE_QUESTION -> bindQuestion(holder, position)
            else -> {
                // Any mode without its own branch binds School rows into CardViewHolder, with taps
                // going to ItemClickListener with code 19.
                val viewHolderA = holder as CardViewHolder
                viewHolderA.title.text = ((items as ArrayList<*>)[position] as School).name
                viewHolderA.card.setOnClickListener(ItemClickListener(this, position, 19))
            }
        }
    }

    /**
     * The parameter viewType is the row type from getItemViewType, while this.viewType is the
     * adapter mode. Both are read below, and the two must not be confused. Each mode inflates its
     * own layout and builds its holder, with placeholder modes choosing by row type.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        return when (this.viewType) {
            _TYPE_TEXT -> {
                // Row type 1 inflates the two-line card into its parent and wraps it in
                // CasItemHolderB with the binding attached.
                if (viewType == 1) {
                    val item = TwoLineCardBinding.inflateWithParent(LayoutInflater.from(group.context), group)
                    val viewHolderTypeB = CasItemHolderB(item.cardView)
                    viewHolderTypeB.item = item
                    return viewHolderTypeB
                }
                // Placeholder modes accept only row types 0 and 1, and any other value throws.
                if (viewType != 0) {
                    throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                }
                val item = CommonUtils.inflateEmptyCard(group, group)
                val viewHolderTypeA = CasItemHolderA(item.root)
                viewHolderTypeA.item = item
                viewHolderTypeA
            }
            _TYPE_MULTI -> {
                if (viewType == 1) {
                    // missingId always holds the id of the view being looked up. The first null
                    // lookup leaves the run block early, and the exception below reports that id's
                    // resource name. Some lookups only check that a view exists and do not keep
                    // it.
                    val view = LayoutInflater.from(group.context).inflate(2131558722, group, false)
                    var missingId = 2131361878
                    run {
                        val perVerText = ViewFinder.findChild(view, 2131361878) as TextView? ?: return@run
                        missingId = 2131361879
                        val perVerLayout = ViewFinder.findChild(view, 2131361879) as LinearLayout? ?: return@run
                        missingId = 2131361880
                        ViewFinder.findChild(view, 2131361880) as TextView? ?: return@run
                        missingId = 2131362108
                        val validateCard = ViewFinder.findChild(view, 2131362108) as CardView? ?: return@run
                        missingId = 2131362254
                        val verifiedIcon = ViewFinder.findChild(view, 2131362254) as ImageView? ?: return@run
                        missingId = 2131362419
                        val limitText = ViewFinder.findChild(view, 2131362419) as TextView? ?: return@run
                        missingId = 2131362498
                        val observationText = ViewFinder.findChild(view, 2131362498) as TextView? ?: return@run
                        missingId = 2131362610
                        val actionsLayout = ViewFinder.findChild(view, 2131362610) as LinearLayout? ?: return@run
                        missingId = 2131362710
                        val personText = ViewFinder.findChild(view, 2131362710) as TextView? ?: return@run
                        missingId = 2131362711
                        ViewFinder.findChild(view, 2131362711) as LinearLayout? ?: return@run
                        missingId = 2131362712
                        ViewFinder.findChild(view, 2131362712) as TextView? ?: return@run
                        missingId = 2131364113
                        val areaText = ViewFinder.findChild(view, 2131364113) as TextView? ?: return@run
                        val root = view as CardView
                        val binding = CleaningBinding(root, perVerText, perVerLayout, validateCard, verifiedIcon,
                                limitText, observationText, actionsLayout, personText, areaText)
                        val viewHolder = MedicalItemHolder(root)
                        viewHolder.binding = binding
                        // Returns from onCreateViewHolder itself, so the throw below runs only
                        // when a lookup failed.
                        return viewHolder
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (viewType != 0) {
                    throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                }
                val item = CommonUtils.inflateEmptyCard(group, group)
                val emptyHolder = NoteItemHolder(item.root)
                emptyHolder.binding = item
                emptyHolder
            }
            _TYPE_NOTIFICATION -> {
                if (viewType == 1) {
                    // Same lookup pattern as the multi mode, over the declaration layout. The
                    // views found make up the binding that the notification bind branch reads.
                    val view = LayoutInflater.from(group.context).inflate(2131558652, group, false)
                    var missingId = 2131361944
                    run {
                        val statusLayout = ViewFinder.findChild(view, 2131361944) as LinearLayout? ?: return@run
                        missingId = 2131362055
                        val firstCard = ViewFinder.findChild(view, 2131362055) as CardView? ?: return@run
                        missingId = 2131362056
                        ViewFinder.findChild(view, 2131362056) as TextView? ?: return@run
                        missingId = 2131362323
                        val firstText = ViewFinder.findChild(view, 2131362323) as TextView? ?: return@run
                        missingId = 2131362468
                        val secondCard = ViewFinder.findChild(view, 2131362468) as CardView? ?: return@run
                        missingId = 2131362469
                        val thirdCard = ViewFinder.findChild(view, 2131362469) as CardView? ?: return@run
                        missingId = 2131362470
                        val secondText = ViewFinder.findChild(view, 2131362470) as TextView? ?: return@run
                        missingId = 2131362471
                        val thirdText = ViewFinder.findChild(view, 2131362471) as TextView? ?: return@run
                        missingId = 2131362472
                        val fourthText = ViewFinder.findChild(view, 2131362472) as TextView? ?: return@run
                        missingId = 2131362553
                        ViewFinder.findChild(view, 2131362553) as ImageView? ?: return@run
                        missingId = 2131362554
                        ViewFinder.findChild(view, 2131362554) as ImageView? ?: return@run
                        missingId = 2131362555
                        ViewFinder.findChild(view, 2131362555) as ImageView? ?: return@run
                        missingId = 2131362638
                        ViewFinder.findChild(view, 2131362638) as TextView? ?: return@run
                        missingId = 2131362639
                        val fifthText = ViewFinder.findChild(view, 2131362639) as TextView? ?: return@run
                        missingId = 2131362640
                        val fourthCard = ViewFinder.findChild(view, 2131362640) as CardView? ?: return@run
                        missingId = 2131362641
                        ViewFinder.findChild(view, 2131362641) as CardView? ?: return@run
                        missingId = 2131362642
                        ViewFinder.findChild(view, 2131362642) as TextView? ?: return@run
                        missingId = 2131362643
                        val sixthText = ViewFinder.findChild(view, 2131362643) as TextView? ?: return@run
                        missingId = 2131362645
                        val fifthCard = ViewFinder.findChild(view, 2131362645) as CardView? ?: return@run
                        missingId = 2131362646
                        val seventhText = ViewFinder.findChild(view, 2131362646) as TextView? ?: return@run
                        missingId = 2131363016
                        val eighthText = ViewFinder.findChild(view, 2131363016) as TextView? ?: return@run
                        missingId = 2131363250
                        val ninthText = ViewFinder.findChild(view, 2131363250) as TextView? ?: return@run
                        missingId = 2131363996
                        val sixthCard = ViewFinder.findChild(view, 2131363996) as CardView? ?: return@run
                        missingId = 2131363997
                        ViewFinder.findChild(view, 2131363997) as TextView? ?: return@run
                        val root = view as CardView
                        val binding = ChildDeclarationBinding(root, statusLayout, firstCard, firstText, secondCard,
                                thirdCard, secondText, thirdText, fourthText, fifthText, fourthCard, sixthText,
                                fifthCard, seventhText, eighthText, ninthText, sixthCard)
                        val viewHolder = AttachmentItemHolder(root)
                        viewHolder.binding = binding
                        return viewHolder
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                if (viewType != 0) {
                    throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                }
                val item = CommonUtils.inflateEmptyCard(group, group)
                val emptyHolder = TestItemHolder(item.root)
                emptyHolder.binding = item
                emptyHolder
            }
            // Contact mode ignores the row type and always builds a ReportHolder from the contact
            // layout with the same lookup pattern.
            _TYPE_CONTACT -> {
                val view = LayoutInflater.from(group.context).inflate(2131558600, group, false)
                var missingId = 2131362293
                run {
                    val codeText = ViewFinder.findChild(view, 2131362293) as TextView? ?: return@run
                    missingId = 2131362478
                    val actionCard = ViewFinder.findChild(view, 2131362478) as CardView? ?: return@run
                    missingId = 2131362885
                    ViewFinder.findChild(view, 2131362885) as CircleImageView? ?: return@run
                    missingId = 2131362896
                    val icon = ViewFinder.findChild(view, 2131362896) as ImageView? ?: return@run
                    missingId = 2131363250
                    val nameText = ViewFinder.findChild(view, 2131363250) as TextView? ?: return@run
                    val root = view as CardView
                    // The trailing 12 is passed to AttachmentItemBinding together with the four
                    // views found.
                    val binding = AttachmentItemBinding(root, codeText, actionCard, icon, nameText, 12)
                    val viewHolder = ReportHolder(root)
                    viewHolder.binding = binding
                    return viewHolder
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // File mode accepts only row type 1, which getItemViewType always returns for this
            // mode.
            _TYPE_FILE -> {
                if (viewType != 1) {
                    throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                }
                val view = LayoutInflater.from(group.context).inflate(2131558656, group, false)
                var missingId = 2131362044
                run {
                    val firstCard = ViewFinder.findChild(view, 2131362044) as CardView? ?: return@run
                    missingId = 2131362045
                    val secondCard = ViewFinder.findChild(view, 2131362045) as CardView? ?: return@run
                    missingId = 2131362627
                    val extensionText = ViewFinder.findChild(view, 2131362627) as TextView? ?: return@run
                    missingId = 2131362803
                    ViewFinder.findChild(view, 2131362803) as ImageView? ?: return@run
                    missingId = 2131362806
                    ViewFinder.findChild(view, 2131362806) as ImageView? ?: return@run
                    missingId = 2131362839
                    ViewFinder.findChild(view, 2131362839) as RelativeLayout? ?: return@run
                    missingId = 2131363250
                    val nameText = ViewFinder.findChild(view, 2131363250) as TextView? ?: return@run
                    missingId = 2131363973
                    val pendingText = ViewFinder.findChild(view, 2131363973) as TextView? ?: return@run
                    val root = view as CardView
                    // The trailing 15 is passed to AttachmentItemBinding together with the five
                    // views found.
                    val binding = AttachmentItemBinding(root, firstCard, secondCard, extensionText, nameText, pendingText, 15)
                    val viewHolder = ItemViewHolder(root)
                    viewHolder.binding = binding
                    return viewHolder
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // MyClass rows have a LinearLayout root that holds the header, content, WebView and
            // nested list found here.
            _TYPE_MyClass -> {
                val view = LayoutInflater.from(group.context).inflate(2131558681, group, false)
                var missingId = 2131362337
                run {
                    val contentLayout = ViewFinder.findChild(view, 2131362337) as RelativeLayout? ?: return@run
                    missingId = 2131362419
                    val dateText = ViewFinder.findChild(view, 2131362419) as TextView? ?: return@run
                    missingId = 2131362485
                    val descriptionWeb = ViewFinder.findChild(view, 2131362485) as WebViewDef? ?: return@run
                    missingId = 2131363039
                    val videosIcon = ViewFinder.findChild(view, 2131363039) as ImageView? ?: return@run
                    missingId = 2131363045
                    val filesIcon = ViewFinder.findChild(view, 2131363045) as ImageView? ?: return@run
                    missingId = 2131363050
                    val newsIcon = ViewFinder.findChild(view, 2131363050) as ImageView? ?: return@run
                    missingId = 2131363481
                    val headerCard = ViewFinder.findChild(view, 2131363481) as CardView? ?: return@run
                    missingId = 2131363879
                    val openCard = ViewFinder.findChild(view, 2131363879) as CardView? ?: return@run
                    missingId = 2131363980
                    val subcategoryList = ViewFinder.findChild(view, 2131363980) as ShimmerRecyclerView? ?: return@run
                    missingId = 2131364113
                    val titleText = ViewFinder.findChild(view, 2131364113) as TextView? ?: return@run
                    val root = view as LinearLayout
                    val binding = MyClassBinding(root, contentLayout, dateText, descriptionWeb, videosIcon,
                            filesIcon, newsIcon, headerCard, openCard, subcategoryList, titleText)
                    val viewHolder = MyClassViewHolder(root)
                    viewHolder.binding = binding
                    return viewHolder
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            _TYPE_PUBLICATION -> {
                val view = LayoutInflater.from(group.context).inflate(2131558612, group, false)
                // The root is cast to CardView before the lookups, so a different root type fails
                // here before any missing view is reported.
                val root = view as CardView
                var missingId = 2131362419
                run {
                    val dateText = ViewFinder.findChild(view, 2131362419) as TextView? ?: return@run
                    missingId = 2131362647
                    val attachmentIcon = ViewFinder.findChild(view, 2131362647) as ImageView? ?: return@run
                    missingId = 2131363678
                    val tagImage = ViewFinder.findChild(view, 2131363678) as CircleImageView? ?: return@run
                    missingId = 2131363679
                    val tagCard = ViewFinder.findChild(view, 2131363679) as CardView? ?: return@run
                    missingId = 2131363684
                    val titleText = ViewFinder.findChild(view, 2131363684) as TextView? ?: return@run
                    val binding = LibraryReserveBinding(root, dateText, attachmentIcon, tagImage, tagCard, titleText)
                    val viewHolder = PublicationViewHolder(root)
                    viewHolder.binding = binding
                    return viewHolder
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Row type 0 gets the empty card and type 1 the category card. Any other row type
            // throws.
            _TYPE_LIST_EXPEDIENT -> {
                if (viewType != 0) {
                    if (viewType != 1) {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                    val view = LayoutInflater.from(group.context).inflate(2131558599, group, false)
                    var missingId = 2131361957
                    run {
                        val headerLayout = ViewFinder.findChild(view, 2131361957) as LinearLayout? ?: return@run
                        missingId = 2131362044
                        val editCard = ViewFinder.findChild(view, 2131362044) as CardView? ?: return@run
                        missingId = 2131362046
                        val deleteCard = ViewFinder.findChild(view, 2131362046) as CardView? ?: return@run
                        missingId = 2131362227
                        val categoryText = ViewFinder.findChild(view, 2131362227) as TextView? ?: return@run
                        val root = view as CardView
                        missingId = 2131363057
                        val fileList = ViewFinder.findChild(view, 2131363057) as ShimmerRecyclerView? ?: return@run
                        // root is passed twice, as the card itself and as the rootCard that the
                        // bind branch reads its colour from.
                        val binding = ExpedientBinding(root, headerLayout, editCard, deleteCard, categoryText, root, fileList)
                        val viewHolder = ExpedientViewHolder(root)
                        viewHolder.binding = binding
                        return viewHolder
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val item = CommonUtils.inflateEmptyCard(group, group)
                val emptyHolder = ExpedientEmptyHolder(item.root)
                emptyHolder.binding = item
                emptyHolder
            }
            // MatchViewHolder builds its own views from the parent group.
            _TYPE_SEARCH -> MatchViewHolder(group)
            _TYPE_DOWNLOAD -> {
                // Rows inflate with the fragment's context, which requires the fragment to still
                // be attached.
                val view = LayoutInflater.from((extra as ReportCardFragment).requireContext()).inflate(2131558684, group, false)
                SectionHolder(view)
            }
            // Conference, behavior and question modes share the placeholder layout for row type 0
            // and inflate their own layout for type 1.
            _TYPE_CONFERENCE -> {
                val context = extra as FragmentActivity
                if (viewType == 0) {
                    val view = LayoutInflater.from(context).inflate(2131558643, group, false)
                    EmptyHolder(view)
                } else {
                    if (viewType != 1) {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                    val view = LayoutInflater.from(context).inflate(2131558723, group, false)
                    ConferenceViewHolder(view)
                }
            }
            _TYPE_GRIDCOURSE -> {
                val view = LayoutInflater.from(extra as HostActivity).inflate(2131558629, group, false)
                CourseViewHolder(view)
            }
            _TYPE_BEHAVIOR -> {
                val activity = host as BehaviorDetailsActivity
                if (viewType == 0) {
                    val view = LayoutInflater.from(activity).inflate(2131558643, group, false)
                    EmptyHolder(view)
                } else {
                    if (viewType != 1) {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                    val view = LayoutInflater.from(activity).inflate(2131558590, group, false)
                    BehaviorViewHolder(view)
                }
            }
            _TYPE_SECTION -> {
                // The section card's title and card are found by id and assigned without null
                // checks.
                val view = LayoutInflater.from(host as FragmentActivity).inflate(2131558660, group, false)
                val sectionHolder = SectionCardHolder(view)
                sectionHolder.title = view.findViewById(2131362982)
                sectionHolder.card = view.findViewById(2131362192)
                sectionHolder
            }
            _TYPE_QUESTION -> {
                val context = extra as FragmentActivity
                if (viewType == 0) {
                    val view = LayoutInflater.from(context).inflate(2131558643, group, false)
                    EmptyHolder(view)
                } else {
                    if (viewType != 1) {
                        throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                    }
                    val view = LayoutInflater.from(context).inflate(2131558697, group, false)
                    QuestionViewHolder(view)
                }
            }
            else -> {
                // The fallback mode inflates with host, so host must be a Context for it.
                val view = LayoutInflater.from(host as Context).inflate(2131558755, group, false)
                val schoolHolder = CardViewHolder(view)
                schoolHolder.title = view.findViewById(2131362417)
                schoolHolder.card = view.findViewById(2131362173)
                schoolHolder
            }
        }
    }

    /**
     * Appends the download, re-sorts the list by its natural order and notifies one insertion at
     * the new item's sorted index. The index is found by identity, so an equal but distinct
     * element cannot be mistaken for it. For example, adding B to [A, C] sorts to [A, B, C] and
     * notifies position 1.
     */
    @Suppress("UNCHECKED_CAST")
    fun addDownload(download: NoteBookDownload?) {
        val downloads = items as ArrayList<NoteBookDownload?>
        downloads.add(download)
        Collections.sort(downloads as MutableList<NoteBookDownload>)
        notifyItemInserted(downloads.indexOfFirst { it === download })
    }
}
