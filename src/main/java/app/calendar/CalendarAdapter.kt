/*
 * Feeds a RecyclerView in one of two modes chosen by the constructor and kept in amdin. Mode 0
 * lists Student2 contacts: a flat list for most roles, or for "_FAMILIA" two sections (dataList,
 * then the list held in callback), each led by a header row and given an empty-message row when
 * its list is empty. Mode 1 lists PermissionsItem records as colored cards that can open a detail
 * through the ActionDispatcher held in callback. getItemCount and getItemViewType encode the row
 * layout, onCreateViewHolder maps view types to holders, and onBindViewHolder recomputes the same
 * offsets to pick each row's item.
 */
package app.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ClickHandler
import app.assistance.ui.JustificationRules
import app.assistance2.PermissionsItem
import app.assistance2.*
import app.callback2.ActionDispatcher
import app.cas.students.CallbackDispatcher
import app.helper.AppHelper
import app.roster.Student2
import app.util3.AppHelpers
import app.assistance.justify.AssistanceViewHolder
import app.assistance.justify.ChildViewHolder
import app.shared.OwlHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.hdodenhof.circleimageview.CircleImageView
import app.citation.TextViewBinder
import app.ui3.ToolbarCardBinding
import java.io.Serializable
import java.util.regex.Pattern
import listeners.ItemClickListener
import pe.telbevio.tools.constructors.assistance.TypeAssistance
import app.ui3.ExtraModel

public class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * In mode 0, true makes counting and typing use filteredData; in mode 1 it is one condition for
   * opening "_PERMISO" records. Constructor 1 sets it true, constructor 2 false.
   */
  public var isCalendarView: Boolean

  /**
   * Main rows: Student2 contacts in mode 0, where it is also the first section of the family
   * layout, and PermissionsItem records in mode 1.
   */
  public val dataList: ArrayList<*>

  /**
   * Holds a list in mode 0 (the filtered contacts) but a String in mode 1 (the role compared with
   * "_CALENDARIO"), so each mode casts it to its own type.
   */
  public var filteredData: Serializable?

  public val userRole: String

  // Selects what the adapter shows: 0 = contacts, 1 = assistance records
  public val amdin: Int

  /**
   * A CallbackDispatcher in mode 0; in mode 1 it starts null and is read as JustificationRules, so
   * the justification path stays closed until one is assigned.
   */
  public var clickListener: Any? = null

  /**
   * The second contact list in mode 0 (the second section of the family layout), the
   * ActionDispatcher in mode 1; every reader casts it according to amdin.
   */
  public val callback: Any?

  public constructor(
    codeGrade: String,
    dataList: ArrayList<*>,
    clickListener: ActionDispatcher
  ) : super() {
      // Mode 1: the dispatcher goes into callback, and filteredData gets the "_CALENDARIO" marker
      // that binding compares against.
      this.amdin = 1
      this.userRole = codeGrade
      this.dataList = dataList
      this.callback = clickListener
      this.filteredData = "_CALENDARIO"
      this.isCalendarView = true
  }

  public constructor(
    context: Context,
    cli: CallbackDispatcher,
    dataList: ArrayList<*>,
    scheduleData: ArrayList<*>,
    filteredData: ArrayList<*>
  ) : super() {
      // Mode 0: scheduleData becomes the second section, and the role falls back to an empty
      // string when none is stored, which counts as non-family.
      this.amdin = 0
      this.isCalendarView = false
      this.dataList = dataList
      this.callback = scheduleData
      this.filteredData = filteredData
      this.clickListener = cli
      this.userRole = AppHelpers.getRol(context) ?: ""
  }

  public override fun getItemCount(): Int  {
      when (amdin) {
          0 -> {
              var count = 1
              if (!isCalendarView) {
                  val isFamily = userRole.equals("_FAMILIA", ignoreCase = true)
                  if (!isFamily) {
                      if (dataList.isNotEmpty()) {
                          count = dataList.size
                      }
                  } else {
                      // Teachers, then administrative staff, each with its own header
                      val scheduleList = callback as ArrayList<*>
                      val callbackCount = if (scheduleList.isEmpty()) 1 else scheduleList.size
                      if (dataList.isNotEmpty()) {
                          count = dataList.size
                      }
                      // Two header rows are added and each empty section still takes one row: 3
                      // teachers and 2 staff give 2 + 3 + 2 = 7 rows; both lists empty give 1 + 1
                      // + 2 = 4.
                      count = callbackCount + count + 2
                  }
              } else {
                  // Calendar view counts only filteredData, with one row when it is empty.
                  val filtered = filteredData as ArrayList<*>
                  if (filtered.isNotEmpty()) {
                      count = filtered.size
                  }
              }
              return count
          }
          else -> {
              // Mode 1: one empty-message row, or one row per record.
              return if (dataList.isEmpty()) 1 else dataList.size
          }
      }
  }

  // View types: 0 empty message, 1 section header, 2/3 contact, 4 filtered contact
  public override fun getItemViewType(position: Int): Int  {
      // The checks below must match the offsets used in onBindViewHolder, or rows would read the
      // wrong list or index.
      when (amdin) {
          0 -> {
              var viewType = 0
              // Non-family lists have no headers: every row is a contact of type 2, or the single
              // row is the empty message.
              if (!isCalendarView && !userRole.equals("_FAMILIA", ignoreCase = true)) return if (dataList.isEmpty()) 0 else 2
              if (!isCalendarView) {
                  if (position != 0) {
                      // Empty first section: position 1 is its empty-message row and position 2
                      // the second header.
                      if (dataList.isEmpty() && position == 1) {
                          return viewType
                      }
                      val scheduleList = callback as ArrayList<*>
                      // Empty second section after n contacts: its empty-message row sits at n +
                      // 2.
                      if (scheduleList.isEmpty() && dataList.isNotEmpty() && position == dataList.size + 2) {
                          return viewType
                      }
                      // With n = dataList.size > 0, positions 0 and n + 1 are headers, 1..n are
                      // type 2 and later rows type 3; e.g. n = 3 puts headers at 0 and 4, teachers
                      // at 1..3 and staff from 5.
                      if ((dataList.isEmpty() || position != dataList.size + 1) && (dataList.isNotEmpty() || position != 2)) {
                          // Both sections empty: rows are header, empty, header, empty, so
                          // position 3 is the second empty row.
                          if (scheduleList.isEmpty() && dataList.isEmpty() && position == 3) {
                              return viewType
                          }
                          return if (dataList.isNotEmpty() && position < dataList.size + 1) 2 else 3
                      }
                  }
                  // Reached for position 0 and for the second header rejected by the condition
                  // above.
                  viewType = 1
              } else if ((filteredData as ArrayList<*>).isNotEmpty()) {
                  // Calendar view: type 4 for filtered rows, 0 when filteredData is empty.
                  viewType = 4
              }
              return viewType
          }
          else -> {
              // Mode 1 uses 1 for records and 0 for the single empty row.
              return if (dataList.isNotEmpty()) 1 else 0
          }
      }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {
      when (amdin) {
          0 -> {
              when (viewType) {
                  // Contact rows of types 2, 3 and 4 share one card layout; binding decides which
                  // list each reads from.
                  2, 3, 4 -> {
                      val inflater = LayoutInflater.from(parent.context)
                      val binding = OwlHolder.inflate(inflater, parent)
                      val placeholderLayout = binding.cardView as CardView
                      val holder = PlaceholderHolder(placeholderLayout)
                      holder.binding = binding
                      return holder
                  }
                  1 -> {
                      // Header row; its title child must exist, otherwise inflation fails naming
                      // the missing resource.
                      val view = LayoutInflater.from(parent.context).inflate(2131558715, parent, false)
                      val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364113)
                      if (titleView == null) {
                          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364113))
                      }
                      val layout = view as LinearLayout
                      val binding = TextViewBinder(layout, titleView)
                      val holder = ScheduleHolder(layout)
                      holder.binding = binding
                      return holder
                  }
                  0 -> {
                      val binding = ToolbarCardBinding.inflate(LayoutInflater.from(parent.context))
                      val holder = ProfileHolder(binding.rootCard)
                      holder.binding = binding
                      return holder
                  }
                  else -> {
                      // Any view type outside 0 to 4 is rejected with an exception.
                      throw RuntimeException("El tipo " + viewType + " no es de tipo funcional aqui")
                  }
              }
          }
          else -> {
              if (viewType != 0) {
                  if (viewType != 1) {
                      throw RuntimeException("El tipo " + viewType + " no es de tipo funcional aqui")
                  }
                  val view = LayoutInflater.from(parent.context).inflate(2131558582, parent, false)
                  // missingId follows the child being looked up, so the exception names the first
                  // missing one.
                  var missingId = 2131362386
                  val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362386)
                  if (firstText != null) {
                      missingId = 2131363757
                      val icon = ViewBindings.findChildViewById<ImageView>(view, 2131363757)
                      if (icon != null) {
                          missingId = 2131364004
                          val secondText = ViewBindings.findChildViewById<TextView>(view, 2131364004)
                          if (secondText != null) {
                              missingId = 2131364194
                              val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131364194)
                              if (thirdText != null) {
                                  val cardView = view as CardView
                                  val binding = ExtraModel(cardView, firstText, icon, secondText, thirdText)
                                  val holder = AssistanceViewHolder(cardView)
                                  holder.binding = binding
                                  return holder
                              }
                          }
                      }
                  }
                  throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
              }
              // Mode 1 empty-message row for view type 0.
              val binding = ToolbarCardBinding.inflate(LayoutInflater.from(parent.context))
              val holder = ChildViewHolder(binding.rootCard)
              holder.binding = binding
              return holder
          }
      }
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (amdin) {
          0 -> {
              if (holder is ProfileHolder) {
                  holder.binding.toolbarLabel.setText(2131951751)
              } else if (holder is ScheduleHolder) {
                  // Headers are titled only for the family role: position 0 is the first section,
                  // any other header position the second.
                  if (userRole.equals("_FAMILIA", ignoreCase = true)) {
                      if (position == 0) {
                          holder.binding.titleView.setText("PROFESORES")
                      } else {
                          holder.binding.titleView.setText("PERSONAL ADMINISTRATIVO")
                      }
                  }
              } else if (holder is PlaceholderHolder) {
                  // A non-empty filteredData list takes precedence over the sectioned lists when
                  // picking the row's contact.
                  val filtered = filteredData as ArrayList<*>
                  val student: Student2
                  if (filtered.isEmpty()) {
                      if (userRole.equals("_FAMILIA", ignoreCase = true)) {
                          if (dataList.isNotEmpty() && position < dataList.size + 1) {
                              // Minus 1 skips the header at position 0.
                              student = dataList[position - 1] as Student2
                          } else {
                              // Skips the first section (at least one row) and both headers: with
                              // 3 contacts, position 5 maps to index 5 - (3 + 2) = 0.
                              val index = position - ((if (dataList.isEmpty()) 1 else dataList.size) + 2)
                              student = (callback as ArrayList<*>)[index] as Student2
                          }
                      } else {
                          student = dataList[position] as Student2
                      }
                  } else {
                      student = filtered[position] as Student2
                  }

                  val binding = holder.binding
                  (binding.students as TextView).visibility = View.GONE
                  val name = student.nom
                  // For the family role the subtitle follows tip: a tip containing "_PROFESOR"
                  // also shows its student list and cur, "_ADMINISTRATIVO" shows rol, other tips
                  // leave the subtitle untouched; non-family rows show cod.
                  if (userRole.equals("_FAMILIA", ignoreCase = true) && student.tip.contains("_PROFESOR")) {
                      // alu is split on ';', each piece trimmed and prefixed, so " A; B " becomes
                      // "- A\n- B" after the final trim.
                      val nomCua: Array<String> = Pattern.compile(";").split(student.alu.trim())
                      val alumnos: StringBuilder = StringBuilder()

                      for (nombre: String in nomCua) {
                          alumnos.append("- ")
                          alumnos.append(nombre.trim())
                          alumnos.append("\n")
                      }

                      (binding.students as TextView).setText(alumnos.toString().trim())
                      (binding.students as TextView).visibility = View.VISIBLE
                      (binding.subtitle as TextView).setText(student.cur)
                  } else if (userRole.equals("_FAMILIA", ignoreCase = true) && student.tip.equals("_ADMINISTRATIVO", ignoreCase = true)) {
                      (binding.subtitle as TextView).setText(student.rol)
                  } else if (!userRole.equals("_FAMILIA", ignoreCase = true)) {
                      (binding.subtitle as TextView).setText(student.cod)
                  }

                  (binding.nameView as TextView).setText(name)
                  val avatar = binding.avatar as CircleImageView
                  val cardView: View = binding.cardView as CardView
                  // An empty tip shows a fixed placeholder drawable instead of loading a photo.
                  if (!student.tip.isEmpty()) {
                      val tip: String = student.tip
                      val type: Int

                      // Exact matches only; any other tip maps to -1 and then to category "III".
                      when (tip) {
                          "_PROFESOR" -> type = 0
                          "_ALUMNO" -> type = 1
                          "_FAMILIA" -> type = 2
                          else -> type = -1
                      }

                      // Photo category expected by the image URL
                      val comFoto_2: String
                      when (type) {
                          0 -> comFoto_2 = "II"
                          1 -> comFoto_2 = "I"
                          2 -> comFoto_2 = "IV"
                          else -> comFoto_2 = "III"
                      }

                      // The URL is built from cod, sex and the category; Glide keeps the fetched
                      // data in its disk cache and shows the error drawable if loading fails.
                      val imageUrl: String? = AppHelper.buildImageUrl(cardView.context, student.cod, student.sex, comFoto_2)
                      Glide.with(cardView.context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop().dontAnimate().error(2131231259).into(avatar)
                  } else {
                      avatar.setImageDrawable(cardView.resources.getDrawable(2131231167, null))
                  }

                  // The click handler receives this adapter and the bound contact.
                  cardView.setOnClickListener(ClickHandler(24, this, student))
              }
          }
          else -> {
              // Mode 1 binding, where ChildViewHolder is the empty-message row.
              if (holder is ChildViewHolder) {
                  holder.binding.toolbarLabel.setText("Sin datos para mostrar.")
              } else if (holder is AssistanceViewHolder) {
                  // The casts below need the types constructor 1 stores: a String in filteredData,
                  // an ActionDispatcher in callback, and optional JustificationRules in
                  // clickListener.
                  val data = dataList[position] as PermissionsItem
                  val role = filteredData as String
                  val isCalendar = isCalendarView
                  val session = clickListener as JustificationRules?
                  val dispatcher = callback as ActionDispatcher
                  val binding = holder.binding

                  val cur = data.cur
                  // tv0 is visible only for a non-null, non-empty cur; setText still runs with ""
                  // so recycled text is cleared.
                  if (cur != null && cur.length != 0) {
                      binding.tv0.visibility = View.VISIBLE
                  } else {
                      binding.tv0.visibility = View.GONE
                  }
                  binding.tv0.setText(data.cur ?: "")

                  val horIngCal = data.horIngCal
                  val horario: String
                  // The entry time is wrapped in parentheses when present: "Tardanza" with "08:15"
                  // gives "Tardanza (08:15)"; without it texto ends with a trailing space.
                  if (horIngCal != null && horIngCal.length != 0) {
                      horario = "(" + (data.horIngCal ?: "") + ")"
                  } else {
                      horario = ""
                  }

                  var texto = (data.tipAsiDes ?: "") + " " + horario
                  val titulo = data.desMot ?: ""
                  binding.tv1.setText(titulo)

                  val cardTheme_U: CardView = binding.cardView
                  // The family check here reads the "rol" preference directly, not the userRole
                  // field.
                  val preferences = cardTheme_U.context.getSharedPreferences("pref_user", 0)
                  val isEncuAsi: Boolean = preferences?.getString("rol", "") == "_FAMILIA"
                  val imageView2 = binding.imageView2
                  // Cleared first so a recycled card never keeps an earlier record's listener;
                  // only openable records get one back below.
                  cardTheme_U.setOnClickListener(null)
                  if (isEncuAsi) {
                      // Justifiable records, or permissions shown from the calendar, open the detail
                      val canOpen = (TypeAssistance.isVisibleJustify(data.tipAsi ?: "") && session != null
                              && session.canJustify(data.tipAsi ?: "", userRole))
                              || (data.tipAsi == "_PERMISO" && role == "_CALENDARIO" && isCalendar)
                      // canOpen holds when tipAsi is justifiable and the rules allow it for
                      // userRole, or for a "_PERMISO" record when role is "_CALENDARIO" and
                      // calendar view is on; null rules leave only the second path.
                      if (canOpen) {
                          imageView2.visibility = View.VISIBLE
                          cardTheme_U.setOnClickListener(ItemClickListener(1, dispatcher, data))
                          // estApro is trimmed and null becomes empty; a permission appends it
                          // only when non-empty, e.g. "Permiso (APROBADO)".
                          val estado = data.estApro?.trim() ?: ""
                          if (estado.length > 0 && data.tipAsi == "_PERMISO") {
                              texto = texto + " (" + estado + ")"
                          }
                          // An unjustified absence or tardiness with esRegPad true appends the
                          // state without the emptiness check used for permissions.
                          if (((data.tipAsi ?: "") == "_AUSENCIA_INJUSTIFICADA" || data.tipAsi == "_TARDANZA_INJUSTIFICADA")
                                  && data.esRegPad == true) {
                              texto = texto + " (" + estado + ")"
                          }
                      } else {
                          imageView2.visibility = View.GONE
                      }

                      val tipAsi = data.tipAsi ?: ""
                      // Records that are already justified never show the indicator, even when
                      // canOpen made it visible.
                      if (tipAsi == "_AUSENCIA_JUSTIFICADA" || tipAsi == "_TARDANZA_JUSTIFICADA") {
                          imageView2.visibility = View.GONE
                      }
                  } else {
                      imageView2.visibility = View.GONE
                  }

                  binding.tv2.setText(texto)
                  // tv1 (desMot) shows for permissions and justified records; an unrecognized or
                  // null tipAsi hides tv0, tv1 and the indicator, overriding the choices above.
                  when (data.tipAsi) {
                      "_PERMISO" -> binding.tv1.visibility = View.VISIBLE
                      "_AUSENCIA_INJUSTIFICADA" -> binding.tv1.visibility = View.GONE
                      "_TARDANZA_JUSTIFICADA" -> binding.tv1.visibility = View.VISIBLE
                      "_ASISTENCIA" -> binding.tv1.visibility = View.GONE
                      "_AUSENCIA_JUSTIFICADA" -> binding.tv1.visibility = View.VISIBLE
                      "_TARDANZA_INJUSTIFICADA" -> binding.tv1.visibility = View.GONE
                      else -> {
                          binding.tv0.visibility = View.GONE
                          binding.tv1.visibility = View.GONE
                          imageView2.visibility = View.GONE
                      }
                  }

                  // Missing or malformed color strings in back and tex fall back to resource
                  // colors, since any exception from parsing is caught.
                  val colorPrimaryInt: Int = try {
                      Color.parseColor(data.back)
                  } catch (ignore: Exception) {
                      cardTheme_U.resources.getColor(2131099747, null)
                  }

                  val colorAccentInt: Int = try {
                      Color.parseColor(data.tex)
                  } catch (ignore: Exception) {
                      cardTheme_U.resources.getColor(2131099805, null)
                  }

                  // mutate gives this view its own drawable state, so the tint does not spread to
                  // other views sharing the same drawable.
                  val wrappedDrawable = imageView2.drawable.mutate()
                  wrappedDrawable.setColorFilter(colorAccentInt, PorterDuff.Mode.SRC_IN)
                  imageView2.setImageDrawable(wrappedDrawable)
                  // The card takes the primary color; the icon and all three texts take the accent
                  // color.
                  cardTheme_U.setCardBackgroundColor(colorPrimaryInt)
                  binding.tv2.setTextColor(colorAccentInt)
                  binding.tv0.setTextColor(colorAccentInt)
                  binding.tv1.setTextColor(colorAccentInt)
              }
          }
      }
  }

  // The day-detail screen's callback sets the calendar mode's values under these names.
  /** The attendance type shown ("_CALENDARIO", "_CURSOS"...), kept in filteredData. */
  public var filterData: Serializable?
      get() = filteredData
      set(value) { filteredData = value }
  /** Whether permissions may be opened from the calendar (isCalendarView). */
  public var showingCalendar: Boolean
      get() = isCalendarView
      set(value) { isCalendarView = value }
  /** The justification rules (clickListener). */
  public var listener: Any?
      get() = clickListener
      set(value) { clickListener = value }
}
