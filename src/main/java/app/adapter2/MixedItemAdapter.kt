/*
 * Binds one of several row layouts in a RecyclerView, chosen by the adapter-wide `viewType` given
 * at construction, onto the untyped `items` list. Each mode pairs a branch in
 * `onCreateViewHolder`, which inflates a layout and wires a binding into a holder, with a branch
 * in `onBindViewHolder`, which casts `items[position]` to that mode's model and fills the views.
 * `getItemCount` and `getItemViewType` decide whether a mode shows an empty placeholder row, a
 * leading header row or only data rows. In modes with a header, data rows read `items[position -
 * 1]`. `formatSchedule` and `findRequired` in the companion are shared helpers for the
 * workshop-schedule mode and for view lookup.
 */
package app.adapter2

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.assistance.ChildFamilyHolder
import app.calendar.EmptyStateHolder
import app.calendar.NotificationHolder
import app.cards.EmptyCardInflater
import app.ui4.ChatDirectoryBinding
import app.cas.holders.ItemHolderC
import format.DateFormatter
import app.dispatch5.ActionRouter
import app.dispatch5.MessageItemHolder
import app.dto.SanctionFilter
import app.enrollment.DebitItemHolder
import app.enrollment.HeaderHolder
import calendar.CalendarBinding
import app.forms.ChartItemHolder
import app.forms.HistoryItemHolder
import app.forms.ProfileItemHolder
import app.forms.ReportItemHolder
import app.forms.VaccineItemHolder
import app.helper.AppHelper
import app.library.forms.ItemViewHolder
import adapters3.AssistanceActivityBinding
import app.api.dto.ScheduleEntry
import app.school.forms.Treatment
import app.ui3.AvatarCardBinding
import app.ui3.ListScreenBinding
import app.ui3.StatsCardBinding
import app.util4.AppUtils
import holders.OwlHolder
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pe.telbevio.modules.http.request.workshop.WorkshopGroup
import pe.telbevio.modules.http.request.workshop.WorkshopHour
import pe.telbevio.tools.constructors.chat.Child
import pe.telbevio.tools.constructors.debit.Debit
import pe.telbevio.tools.constructors.medicine.COVIDTest
import pe.telbevio.tools.constructors.medicine.Thermostat

/**
 * `viewType` picks the mode for the whole adapter and is never changed, so every row in one
 * adapter instance uses the same family of layouts. `items` must hold only the model class that
 * mode casts to; a mismatch fails with a ClassCastException when a row is bound.
 */
class MixedItemAdapter(
    val viewType: Int,
    val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Without an explicit mode the adapter uses mode 7, which expects `ScheduleEntry` items.
     */
    constructor(items: ArrayList<Any>) : this(7, items)

    /**
     * Three cases decide the count: rows map one to one onto items, one extra placeholder row
     * stands in for an empty list, or one extra header row comes before the items.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            // Modes 2, 4 and 5 show a single placeholder row when the list is empty, so an empty
            // list still yields one row rather than none.
            2 -> {
                if (items.isEmpty()) {
                    1
                } else {
                    items.size
                }
            }

            3 -> items.size

            4 -> {
                if (items.isEmpty()) {
                    1
                } else {
                    items.size
                }
            }

            5 -> {
                if (items.isEmpty()) {
                    1
                } else {
                    items.size
                }
            }

            // Mode 6 shows a header row before the items, so 3 debits give 4 rows; an empty list
            // gives the single placeholder row instead.
            6 -> {
                if (items.isEmpty()) {
                    1
                } else {
                    items.size + 1
                }
            }

            // Mode 7 and the fallthrough below differ: mode 7 has no header, while any value above
            // 7 gets one extra leading row for its header.
            7 -> items.size
            else -> items.size + 1
        }
    }

    /**
     * Row types only matter where `onCreateViewHolder` branches on `type`. Modes 0, 3 and 7 fall
     * through to the default, which returns 0, and their create branches ignore it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                // In modes 2, 4 and 5, type 0 marks the empty placeholder and type 1 a data row.
                // Every row shares one type because the placeholder only exists when there are no
                // items.
                if (!items.isEmpty()) {

                    1

                } else {

                    0

                }
            }

            4 -> {
                if (!items.isEmpty()) {

                    1

                } else {

                    0

                }
            }

            5 -> {
                if (!items.isEmpty()) {

                    1

                } else {

                    0

                }
            }

            // Mode 6 numbers its types differently from the modes above. Type 1 is the empty
            // placeholder, type 0 is the header at position 0, and type 2 is any debit row. With 3
            // debits, the positions 0 to 3 map to types 0, 2, 2, 2.
            6 -> {
                if (!items.isEmpty()) {

                    if (position == 0) {

                        0

                    } else {

                        2

                    }

                } else {

                    1

                }
            }

            // Mode 1 has no placeholder, so every row is type 1, which its create branch requires.
            1 -> {

                1

            }

            // The fallthrough create branch accepts only type 1. Mode 8 is the only value above 7
            // that gets it here; any other value falls to the default type and makes that branch
            // throw.
            8 -> {

                1

            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Every branch checks the holder's class before casting the item. A holder that belongs to the
     * other row type of the same mode, such as the empty placeholder, either gets no data or its
     * own fixed content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                if (holder !is MediaItemHolder) {
                } else {
                    val gru = items[position] as WorkshopGroup
                    // The label is "cur (perDes)", with "gru - " in front when `gru` is not blank.
                    // For example, gru "A", cur "Math" and perDes "I" give "A - Math (I)".
                    var desGru = gru.cur + " (" + gru.perDes + ")"
                    if (gru.gru.trim { it <= ' ' }.isNotEmpty()) {
                        desGru = gru.gru + " - " + gru.cur + " (" + gru.perDes + ")"
                    }
                    holder.binding.scrollContent.setText(desGru)
                    // Each weekday flag sets text on one view and toggles visibility on a
                    // different view. Both branches set visibility because a recycled holder
                    // otherwise keeps the state from its previous group.
                    if (gru.isLun) {
                        var lun = "Lunes "
                        // `getHour` is indexed 1 for Monday through 6 for Saturday, and Sunday
                        // uses index 0 (see below). A missing hour gives an empty schedule suffix,
                        // so only the day name shows.
                        val dom = formatSchedule(gru.getHour(1))
                        lun = lun + dom
                        holder.binding.loadingView.setText(lun)
                        holder.binding.refreshView.visibility = View.VISIBLE
                    } else {
                        holder.binding.refreshView.visibility = View.GONE
                    }
                    if (gru.isMar) {
                        var mar = "Martes "
                        val dom = formatSchedule(gru.getHour(2))
                        mar = mar + dom
                        holder.binding.headerCard.setText(mar)
                        holder.binding.contentRoot.visibility = View.VISIBLE
                    } else {
                        holder.binding.contentRoot.visibility = View.GONE
                    }
                    if (gru.isMie) {
                        var mie = "Miércoles "
                        val dom = formatSchedule(gru.getHour(3))
                        mie = mie + dom
                        holder.binding.footerCard.setText(mie)
                        holder.binding.listContainer.visibility = View.VISIBLE
                    } else {
                        holder.binding.listContainer.visibility = View.GONE
                    }
                    if (gru.isJue) {
                        var jue = "Jueves "
                        val dom = formatSchedule(gru.getHour(4))
                        jue = jue + dom
                        holder.binding.subtitleText.setText(jue)
                        holder.binding.badgeView.visibility = View.VISIBLE
                    } else {
                        holder.binding.badgeView.visibility = View.GONE
                    }
                    if (gru.isVie) {
                        var vie = "Viernes "
                        val dom = formatSchedule(gru.getHour(5))
                        vie = vie + dom
                        holder.binding.toolbarView.setText(vie)
                        holder.binding.actionButtonView.visibility = View.VISIBLE
                    } else {
                        holder.binding.actionButtonView.visibility = View.GONE
                    }
                    if (gru.isSab) {
                        var sab = "Sábado "
                        val dom = formatSchedule(gru.getHour(6))
                        sab = sab + dom
                        holder.binding.recyclerList.setText(sab)
                        holder.binding.searchField.visibility = View.VISIBLE
                    } else {
                        holder.binding.searchField.visibility = View.GONE
                    }
                    if (gru.isDom) {
                        var dom = "Domingo "
                        val domTmp = formatSchedule(gru.getHour(0))
                        dom = dom + domTmp
                        holder.binding.titleText.setText(dom)
                        holder.binding.emptyStateView.visibility = View.VISIBLE
                    } else {
                        holder.binding.emptyStateView.visibility = View.GONE
                    }
                }
            }

            1 -> {
                if (holder !is ItemHolderC) {
                } else {
                    // Mode 1 rows show the medicine name and its quantity as text.
                    val item = items[position] as Treatment
                    holder.item.medicText.setText(item.medic)
                    holder.item.cantText.setText(item.cant.toString())
                    // A quantity of exactly -1000.0 replaces the numeric text with the literal
                    // label "Cantidad". The number is written first and then overwritten in that
                    // case.
                    if (item.cant == -1000.0) {
                        holder.item.cantText.setText("Cantidad")

                    }
                }
            }


            2 -> {
                when (holder) {
                    is VaccineItemHolder -> {
                        holder.binding.textView.setText("Sin datos disponibles")
                    }

                    is ReportItemHolder -> {
                        // The temperature is shown with a " °C" suffix, so 36.5 displays as "36.5
                        // °C".
                        val item = items[position] as Thermostat
                        val thermometer = "${item.thermometer} °C"
                        holder.binding.temperatureText.setText(thermometer)
                        // The pattern wraps the day in literal `<b>` tags, which `Html.fromHtml`
                        // below renders in bold. The month name comes from the es-PE locale and is
                        // capitalized, giving a short Spanish month followed by the bold day.
                        val formatoOriginal = SimpleDateFormat(
                            "MMM '<b>'dd'</b>'", Locale(
                                "es", "PE"
                            )
                        )
                        // The time uses Locale.US, so the marker is AM or PM, for example "09:15
                        // AM".
                        val formatoOriginal2 = SimpleDateFormat(
                            "hh:mm a", Locale.US
                        )
                        // A date that cannot be parsed clears both the date and the time text.
                        // This keeps a recycled row from showing the previous reading's timestamp.
                        val fecha = AppHelper.parseFlexibleDate(item.fecAsi)

                        if (fecha != null) {
                            holder.binding.dateText.setText(
                                Html.fromHtml(
                                    AppHelper.capitalizeFirst(
                                        formatoOriginal.format(
                                            fecha
                                        )
                                    )
                                )
                            )
                            holder.binding.timeText.setText(formatoOriginal2.format(fecha))

                        } else {
                            holder.binding.dateText.setText("")
                            holder.binding.timeText.setText("")
                        }

                        // The child block is shown only when the last name is not blank. In that
                        // case the name is title-cased and the date text takes the item's colour.
                        if (item.lastNameChild.trim { it <= ' ' }.isNotEmpty()) {
                            holder.binding.childLayout.visibility = View.VISIBLE
                            holder.binding.nameText.setText(AppHelper.toTitleCase(item.nameChild))
                            holder.binding.lastNameText.setText(
                                AppHelper.toTitleCase(
                                    item.lastNameChild.trim { it <= ' ' })
                            )
                            holder.binding.dateText.setTextColor(item.color)
                        } else {
                            holder.binding.childLayout.visibility = View.GONE
                        }
                        // The name colour is applied in both cases, including when the child block
                        // is hidden.
                        holder.binding.nameText.setTextColor(item.color)
                    }
                }
            }

            3 -> {
                if (holder !is ChartItemHolder) {

                } else {
                    // The family's colour is used for the name, the amount and the icon tint.
                    val item = items[position] as ChildFamilyHolder
                    val family = item.family
                    holder.binding.nameText.setText(family.name)
                    holder.binding.amountText.setText(item.amount.toString())
                    holder.binding.nameText.setTextColor(family.color)
                    holder.binding.amountText.setTextColor(family.color)
                    // `mutate()` gives this view its own drawable state before the colour filter
                    // is applied. Otherwise the tint could spread to other views that share the
                    // same drawable resource.
                    holder.binding.iconImage.drawable.mutate()
                        .setColorFilter(family.color, PorterDuff.Mode.SRC_IN)

                }
            }

            4 -> {
                when (holder) {
                    is HistoryItemHolder -> {
                        holder.binding.textView.setText("Sin datos disponibles")
                    }

                    is ProfileItemHolder -> {
                        val item = items[position] as COVIDTest
                        // `dateTime` is treated as a millisecond timestamp. The year, abbreviated
                        // month and day are each formatted separately in es-PE for the three text
                        // views.
                        val fecAsi = Date(item.dateTime)
                        val year =
                            DateFormatter.formatWithPattern("es", "PE", fecAsi, "yyyy")
                        val month = DateFormatter.formatWithPattern("es", "PE", fecAsi, "MMM")
                        val day = DateFormatter.formatWithPattern("es", "PE", fecAsi, "dd")
                        holder.binding.yearText.setText(year)
                        holder.binding.monthText.setText(
                            AppHelper.capitalizeFirst(
                                month.trim { it <= ' ' })
                        )
                        holder.binding.dayText.setText(day)
                        // The dose number becomes an ordinal-style label, so a dose value of 2
                        // reads "2° dosis".
                        val dosis = "${item.dosis}° dosis"
                        holder.binding.dosisText.setText(dosis)
                        holder.binding.typeText.setText(item.type)
                    }
                }
            }

            5 -> {
                if (holder !is NotificationHolder) {

                } else {
                    // The binding's `target` is cast to TextView to show the child's `alu` text.
                    // The empty placeholder holder skips this branch.
                    val item = items[position] as Child
                    (holder.binding.target as TextView).setText(item.alu)

                }
            }

            6 -> {
                when (holder) {
                    is HeaderHolder -> {
                        // The empty placeholder row takes its text from a string resource id
                        // rather than a literal.
                        holder.binding.textView.setText(2131951751)
                    }

                    is DebitItemHolder -> {
                        // The header and debit rows share one holder class, so the row type is
                        // read again here to tell the header at position 0 apart from data rows.
                        if (getItemViewType(position) == 0) {
                            holder.binding.firstText.setText("CONCEPTO")
                            holder.binding.secondText.setText("F. VENC")
                            holder.binding.thirdText.setText("SALDO")
                            // The header sets bold type, the primary text colour and the primary
                            // card colour. The data-row branch resets all of these, because a
                            // recycled holder may have last shown the header.
                            holder.binding.firstText.typeface = Typeface.DEFAULT_BOLD
                            holder.binding.secondText.typeface = Typeface.DEFAULT_BOLD
                            holder.binding.thirdText.typeface = Typeface.DEFAULT_BOLD
                            val headerColor = AppUtils.resolveColor(
                                holder.binding.cardView.context,
                                pe.telbevio.R.attr.mainTextPrimary,
                                Color.BLACK
                            )
                            holder.binding.firstText.setTextColor(headerColor)
                            holder.binding.secondText.setTextColor(headerColor)
                            holder.binding.thirdText.setTextColor(headerColor)
                            holder.binding.cardView.setCardBackgroundColor(
                                AppUtils.resolveColorByName(
                                    holder.binding.cardView.context, null, pe.telbevio.R.attr.colorPrimary
                                )
                            )
                        } else {
                            // The header occupies position 0, so data rows are shifted by one:
                            // position 1 shows the first debit.
                            val item = items[position - 1] as Debit
                            holder.binding.firstText.setText(item.con)
                            // The amount uses two decimals with grouping separators from the
                            // default locale. For example, 1234.5 shows as "1,234.50" under an
                            // English default.
                            holder.binding.thirdText.setText(
                                String.format(
                                    "%,.2f",
                                    *arrayOf<Any?>(item.imp)
                                )
                            )
                            val fecVen = item.fecVen
                            if (fecVen != null) {
                                try {
                                    // Any failure here, including a null parse result reaching
                                    // `fecha!!`, is caught and clears the due-date text instead of
                                    // breaking the bind.
                                    val fecha = AppHelper.parseFlexibleDate(fecVen)
                                    val formato =
                                        SimpleDateFormat("dd/MM/yyyy", Locale("es"))
                                    // The due date is reformatted as "dd/MM/yyyy".
                                    holder.binding.secondText.setText(formato.format(fecha!!.time))
                                } catch (e: Exception) {
                                    holder.binding.secondText.setText("")
                                }
                            } else {
                                holder.binding.secondText.setText("")
                            }
                            val rowColor = AppUtils.resolveColor(
                                holder.binding.cardView.context,
                                pe.telbevio.R.attr.mainTextSecondary,
                                Color.BLACK
                            )
                            holder.binding.firstText.setTextColor(rowColor)
                            holder.binding.secondText.setTextColor(rowColor)
                            holder.binding.thirdText.setTextColor(rowColor)
                            holder.binding.firstText.typeface = Typeface.DEFAULT
                            holder.binding.secondText.typeface = Typeface.DEFAULT
                            holder.binding.thirdText.typeface = Typeface.DEFAULT
                        }
                    }
                }
            }

            7 -> {
                if (holder !is MessageItemHolder) {

                } else {
                    // Schedule rows show `pla` as the name. The second line joins the entry time
                    // in "hh:mm a" (US locale) with the capitalized message, for example "09:15
                    // AM. Reunión".
                    val item = items[position] as ScheduleEntry
                    holder.binding.nameText.setText(item.pla)
                    var rol = AppHelper.formatDate(
                        "hh:mm a", AppHelper.parseFlexibleDate(
                            item.fec
                        ), Locale.US
                    )
                    rol += ". "
                    rol += AppHelper.capitalizeFirst(item.msj)
                    holder.binding.roleText.setText(rol)
                    // The avatar drawable is mutated before it is tinted red. This keeps the tint
                    // local to this view, and the mutated drawable is then set back on the image.
                    val drawable: Drawable = holder.binding.avatarImage.drawable.mutate()
                    val color = ContextCompat.getColor(
                        holder.binding.cardView.context,
                        android.R.color.holo_red_dark
                    )
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    holder.binding.avatarImage.setImageDrawable(drawable)

                }
            }

            else -> {
                if (holder !is ItemViewHolder) {

                } else {
                    // In the fallthrough mode, position 0 is a header with fixed column titles and
                    // white text on a colour resource. Later rows use a different colour resource
                    // and the theme's primary text colour, so recycled holders switch cleanly
                    // between the two.
                    if (position == 0) {
                        val color = holder.binding.cardView.context.getColor(2131099712)
                        val colorTxt = holder.binding.cardView.context.getColor(android.R.color.white)
                        holder.binding.cardView.setCardBackgroundColor(color)
                        // Columns are filled right to left by name: `thirdText` holds the title,
                        // `secondText` the start date and `firstText` the end date. Data rows
                        // follow the same order.
                        holder.binding.thirdText.setText("Título")
                        holder.binding.secondText.setText("F. Ini. San.")
                        holder.binding.firstText.setText("F. Fin. San.")
                        holder.binding.thirdText.setTextColor(colorTxt)
                        holder.binding.secondText.setTextColor(colorTxt)
                        holder.binding.firstText.setTextColor(colorTxt)
                    } else {
                        // Data rows read `items[position - 1]` because of the header row. Null
                        // title or dates become empty strings, so a recycled row does not keep its
                        // old text.
                        val item = items[position - 1] as SanctionFilter
                        val color = holder.binding.cardView.context.getColor(2131100664)
                        val q = AppUtils.resolveViewColor(
                            holder.binding.cardView,
                            pe.telbevio.R.attr.mainTextPrimary
                        )
                        holder.binding.cardView.setCardBackgroundColor(color)
                        val tit = item.tit ?: ""
                        holder.binding.thirdText.setText(tit)
                        val fecIni = item.fecIni ?: ""
                        holder.binding.secondText.setText(fecIni)
                        val fecEnd = item.fecEnd ?: ""
                        holder.binding.firstText.setText(fecEnd)
                        holder.binding.thirdText.setTextColor(q)
                        holder.binding.secondText.setTextColor(q)
                        holder.binding.firstText.setTextColor(q)
                    }
                }
            }
        }
    }

    /**
     * Creation branches first on the adapter's mode and then on the row `type` from
     * `getItemViewType`. Type values a mode does not expect throw a RuntimeException naming the
     * type. Each layout root is cast to CardView or LinearLayout, so a layout with a different
     * root fails here.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, type: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                if (type != 1) {
                    throw RuntimeException("El tipo $type no es de tipo funcional aqui")
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(2131558664, parent, false)
                    // Each id is checked through `findRequired`, so a layout missing any of these
                    // views fails at creation rather than when a row is bound.
                    val cantText: TextView = findRequired(view, 2131362149)
                    val medicText: TextView = findRequired(view, 2131363158)
                    val root = view as CardView
                    val binding = AssistanceActivityBinding(root, cantText, medicText, 22)
                    val holder = ItemHolderC(root)
                    holder.item = binding
                    viewHolder = holder
                }
            }

            2 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558622, parent, false)
                    val dateText: TextView = findRequired(view, 2131362419)
                    val timeText: TextView = findRequired(view, 2131362779)
                    // Some lookups discard their result. The view is still required to exist even
                    // though the binding does not keep it.
                    findRequired<TextView>(view, 2131362788)
                    val lastNameText: TextView = findRequired(view, 2131363015)
                    val nameText: TextView = findRequired(view, 2131363250)
                    val childLayout: LinearLayout = findRequired(view, 2131363284)
                    val temperatureText: TextView = findRequired(view, 2131364080)
                    findRequired<TextView>(view, 2131364081)
                    val root = view as CardView
                    val binding = ChatDirectoryBinding(
                        root, dateText, timeText, lastNameText, nameText, childLayout, temperatureText
                    )
                    val holder = ReportItemHolder(root)
                    holder.binding = binding
                    viewHolder = holder
                } else if (type != 0) {
                    throw RuntimeException("El tipo $type no es de tipo funcional aqui")
                } else {
                    // Modes 2, 4 and 5 share the same empty-card layout for their placeholder row
                    // and differ only in the holder class wrapping it.
                    val itemBinding = EmptyCardInflater.inflate(parent, parent)
                    val holder = VaccineItemHolder(itemBinding.root)
                    holder.binding = itemBinding
                    viewHolder = holder
                }
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558668, parent, false)
                val amountText: TextView = findRequired(view, 2131362400)
                val iconImage: ImageView = findRequired(view, 2131362804)
                val nameText: TextView = findRequired(view, 2131363250)
                val root = view as LinearLayout
                val binding = CalendarBinding(root, amountText, iconImage, nameText, 21)
                val holder = ChartItemHolder(root)
                holder.binding = binding
                viewHolder = holder
            }

            4 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558721, parent, false)
                    val dayText: TextView = findRequired(view, 2131362419)
                    findRequired<TextView>(view, 2131362546)
                    val dosisText: TextView = findRequired(view, 2131362547)
                    findRequired<TextView>(view, 2131362980)
                    val typeText: TextView = findRequired(view, 2131362981)
                    val monthText: TextView = findRequired(view, 2131363190)
                    val yearText: TextView = findRequired(view, 2131364290)
                    val root = view as CardView
                    val binding = OwlHolder(
                        root, dayText, dosisText, typeText, monthText, yearText, 15
                    )
                    val holder = ProfileItemHolder(root)
                    holder.binding = binding
                    viewHolder = holder
                } else if (type != 0) {
                    throw RuntimeException("El tipo $type no es de tipo funcional aqui")
                } else {
                    val itemBinding = EmptyCardInflater.inflate(parent, parent)
                    val holder = HistoryItemHolder(itemBinding.root)
                    holder.binding = itemBinding
                    viewHolder = holder
                }
            }

            5 -> {
                if (type == 1) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558603, parent, false)
                    findRequired<CircleImageView>(view, 2131362885)
                    val nameText: TextView = findRequired(view, 2131363250)
                    val root = view as CardView
                    val binding = ActionRouter(root, nameText, 13)
                    val holder = NotificationHolder(root)
                    holder.binding = binding
                    viewHolder = holder
                } else if (type != 0) {
                    throw RuntimeException("El tipo $type no es de tipo funcional aqui")
                } else {
                    val itemBinding = EmptyCardInflater.inflate(parent, parent)
                    val holder = EmptyStateHolder(itemBinding.root)
                    holder.binding = itemBinding
                    viewHolder = holder
                }
            }

            6 -> {
                // Types 0 and 2 share one layout because the header and debit rows differ only in
                // the text, colours and typeface set at bind time.
                if (type == 0 || type == 2) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558689, parent, false)
                    val firstText: TextView = findRequired(view, 2131362319)
                    val secondText: TextView = findRequired(view, 2131362634)
                    val thirdText: TextView = findRequired(view, 2131364152)
                    val root = view as CardView
                    val binding = StatsCardBinding(root, firstText, secondText, thirdText)
                    val holder = DebitItemHolder(root)
                    holder.binding = binding
                    viewHolder = holder
                } else if (type == 1) {
                    // Type 1 is mode 6's empty placeholder; the bind step for `HeaderHolder` fills
                    // its text.
                    val itemBinding = EmptyCardInflater.inflate(parent, parent)
                    val holder = HeaderHolder(itemBinding.root)
                    holder.binding = itemBinding
                    viewHolder = holder
                } else {
                    throw RuntimeException("El tipo $type no es de tipo funcional aqui")
                }
            }

            // Mode 0 ignores `type` because every workshop-group row uses this one layout.
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558730, parent, false)
                val root = view as CardView
                // The arguments are positional, so their order must match the ListScreenBinding
                // constructor. Each view is checked for presence as it is looked up.
                val binding = ListScreenBinding(
                    root,
                    findRequired(view, 2131362408),
                    findRequired(view, 2131362411),
                    findRequired(view, 2131362965),
                    findRequired(view, 2131362966),
                    findRequired(view, 2131362978),
                    findRequired(view, 2131362979),
                    findRequired(view, 2131363114),
                    findRequired(view, 2131363115),
                    findRequired(view, 2131363178),
                    findRequired(view, 2131363179),
                    findRequired(view, 2131363289),
                    findRequired(view, 2131363806),
                    findRequired(view, 2131363807),
                    findRequired(view, 2131364231),
                    findRequired(view, 2131364232)
                )
                val holder = MediaItemHolder(root)
                holder.binding = binding
                viewHolder = holder
            }

            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558666, parent, false)
                val nameText: TextView = findRequired(view, 2131362293)
                val avatarImage: CircleImageView = findRequired(view, 2131362885)
                val roleText: TextView = findRequired(view, 2131363166)
                val root = view as CardView
                val binding = AvatarCardBinding(root, nameText, avatarImage, roleText)
                // Unlike the other modes, this holder receives its binding through its constructor
                // instead of by assignment after creation.
                viewHolder = MessageItemHolder(binding)
            }

            else -> {
                // The fallthrough mode builds both the header row and its data rows from this one
                // layout.
                if (type != 1) {
                    throw RuntimeException("El tipo $type no es de tipo funcional aqui")
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(2131558592, parent, false)
                    val firstText: TextView = findRequired(view, 2131362635)
                    val secondText: TextView = findRequired(view, 2131362637)
                    val thirdText: TextView = findRequired(view, 2131364109)
                    val root = view as CardView
                    val itemBinding = StatsCardBinding(root, firstText, secondText, thirdText)
                    val holder = ItemViewHolder(root)
                    holder.binding = itemBinding
                    viewHolder = holder
                }
            }
        }

        return viewHolder
    }

    companion object {
        // Builds "(start - end)" in "hh:mm a" from the workshop hour's start and end times.
        @JvmStatic
        fun formatSchedule(datos: WorkshopHour?): String {
            // An empty result is returned when `datos` is null or when neither time parses. The
            // weekday label then shows with nothing after it.
            val salida = StringBuilder()
            if (datos != null) {
                val date = AppHelper.parseDate(datos.stHoraInicio, "HH:mm:ss", Locale.US)
                val date2 = AppHelper.parseDate(datos.stHoraFin, "HH:mm:ss", Locale.US)
                // The parentheses are added if at least one time parsed. A start of 14:00:00 and
                // an end of 15:30:00 give "(02:00 - 03:30)", each time followed by the es-PE AM/PM
                // marker.
                if (date != null || date2 != null) {
                    salida.append("(")
                }
                if (date != null) {
                    salida.append(AppHelper.formatDate("hh:mm a", date, Locale("es", "PE")))
                }
                // The " - " separator is tied to the end time rather than the start. If only the
                // end parses, the text begins "( - "; if only the start parses, the text has no
                // separator.
                if (date2 != null) {
                    salida.append(" - ")
                    salida.append(AppHelper.formatDate("hh:mm a", date2, Locale("es", "PE")))
                }
                if (date != null || date2 != null) {
                    salida.append(")")
                }

            }
            return salida.toString()
        }

        // Looks up a child view of an inflated item layout; a missing one fails with its resource name.
        private fun <T : View> findRequired(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
    }
}
