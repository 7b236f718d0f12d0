/*
 * Turns a list of attention records into cards for a RecyclerView, in one of two forms chosen by
 * sectionId. Section 0 inflates one card layout into a TriageHolder and fills it from
 * AttendanceRecord items. Any other section inflates a second layout into a TriageItemHolder and
 * fills it from ReferencedGradeRecord items. Both forms share a HeaderCardBinding of seven child
 * views, a single view type, photo loading through Glide, and a ClickHandler that passes the
 * tapped record to the controller. Items are read by position, so the list must hold only the
 * record class that matches the section.
 */
package app.adapter3

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.academic.AttendanceRecord
import app.academic.ReferencedGradeRecord
import app.adapters.ClickHandler
import format.DateFormatter
import app.helper.AppHelper
import listeners.FileChangeListener
import app.ui3.HeaderCardBinding
import views.ViewFinder
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Locale

class AttentionListAdapter(items: ArrayList<Any>, controller: FileChangeListener, sectionId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is kept by reference and not copied, so changes made to it elsewhere appear after
     * the adapter is notified.
     */
    val items: ArrayList<Any> = items
    val controller: FileChangeListener = controller
    /**
     * Read on every create, count and bind call to choose between the two card forms.
     */
    val sectionId = sectionId

    /**
     * Every position reports the same type, so the checks in onCreateViewHolder only reject a type
     * this method never returns.
     */
    override fun getItemViewType(i: Int): Int = FUNCTION_NUMBER

    /**
     * The holder class built here is what onBindViewHolder checks before it fills a card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (sectionId) {
            0 -> {
                if (viewType != FUNCTION_NUMBER) throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                // The view is inflated with the parent for its layout params but not attached to
                // it; the RecyclerView attaches it later.
                val view = LayoutInflater.from(parent.context).inflate(2131558671, parent, false)
                // Id de la última vista buscada, para el mensaje de error
                var missingId = 2131362133
                // Each lookup runs only after the previous view was found, and missingId is
                // updated just before each lookup. The exception below therefore names the first
                // absent id: if titleText and subtitleText are found but dateText is not, it
                // reports 2131362721.
                val titleText = ViewFinder.findChildViewById(view, 2131362133) as TextView?
                if (titleText != null) {
                    missingId = 2131362419
                    val subtitleText = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                    if (subtitleText != null) {
                        missingId = 2131362721
                        val dateText = ViewFinder.findChildViewById(view, 2131362721) as TextView?
                        if (dateText != null) {
                            missingId = 2131362733
                            val timeText = ViewFinder.findChildViewById(view, 2131362733) as TextView?
                            if (timeText != null) {
                                missingId = 2131362885
                                val iconView = ViewFinder.findChildViewById(view, 2131362885) as ImageView?
                                if (iconView != null) {
                                    missingId = 2131363206
                                    val priceText = ViewFinder.findChildViewById(view, 2131363206) as TextView?
                                    if (priceText != null) {
                                        missingId = 2131363250
                                        val countText = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                        if (countText != null) {
                                            // The layout's root must be a CardView, or this cast
                                            // throws ClassCastException.
                                            val cardView = view as CardView
                                            val binding = HeaderCardBinding(cardView, titleText, subtitleText, dateText, timeText, iconView, priceText, countText)
                                            // The binding is set as soon as the holder is created,
                                            // so it is ready before the first bind.
                                            return TriageHolder(cardView).apply { this.binding = binding }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                if (viewType != FUNCTION_NUMBER) throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                // This is a second card layout with the same lookup chain, but some ids are bound
                // to different fields.
                val view = LayoutInflater.from(parent.context).inflate(2131558673, parent, false)
                // Id de la última vista buscada, para el mensaje de error
                var missingId = 2131362133
                val titleText = ViewFinder.findChildViewById(view, 2131362133) as TextView?
                if (titleText != null) {
                    missingId = 2131362419
                    val subtitleText = ViewFinder.findChildViewById(view, 2131362419) as TextView?
                    if (subtitleText != null) {
                        missingId = 2131362721
                        val dateText = ViewFinder.findChildViewById(view, 2131362721) as TextView?
                        if (dateText != null) {
                            missingId = 2131362733
                            val timeText = ViewFinder.findChildViewById(view, 2131362733) as TextView?
                            if (timeText != null) {
                                missingId = 2131362885
                                val iconView = ViewFinder.findChildViewById(view, 2131362885) as ImageView?
                                if (iconView != null) {
                                    missingId = 2131363250
                                    // Here priceText is taken from the id that section 0 binds to
                                    // countText, and countText comes from a separate id.
                                    val priceText = ViewFinder.findChildViewById(view, 2131363250) as TextView?
                                    if (priceText != null) {
                                        missingId = 2131363724
                                        val countText = ViewFinder.findChildViewById(view, 2131363724) as TextView?
                                        if (countText != null) {
                                            val cardView = view as CardView
                                            val binding = HeaderCardBinding(cardView, titleText, subtitleText, dateText, timeText, iconView, priceText, countText)
                                            // Binds a TriageItemHolder, the class that the
                                            // non-zero branch of onBindViewHolder expects.
                                            return TriageItemHolder(cardView).apply { this.binding = binding }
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

    /**
     * Both sections count every item in the list.
     */
    override fun getItemCount(): Int = when (sectionId) {
        0 -> items.size
        else -> items.size
    }

    /**
     * Fills a card from items[position]. A holder of the other class is left unbound, and an item
     * of the wrong record class throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (sectionId) {

            0 -> {
                if (holder is TriageHolder) {
                    val listItem = items[position] as AttendanceRecord

                    // In this section the student name with the code in parentheses goes into
                    // countText.
                    val nombreApellido = "${listItem.alu} (${listItem.cod})"
                    holder.binding.countText.setText(nombreApellido)

                    val atendidoPor = "Atendido por ${listItem.atePor}"
                    holder.binding.titleText.setText(atendidoPor)
                    val grad = listItem.gra ?: ""
                    val sec = listItem.sec ?: ""
                    // Shows the grade, with the section in quotes only when it is not blank. For
                    // example, gra 3 and sec B give 3 'B', while a blank sec gives just 3. Null
                    // values count as empty.
                    val gradStr = if (sec.trim().isNotEmpty()) "$grad \'$sec\'" else grad
                    holder.binding.dateText.setText(gradStr)
                    val gravedad = "Gravedad:..."
                    // This section shows a fixed severity label instead of a record field.
                    holder.binding.timeText.setText(gravedad)
                    holder.binding.priceText.setText(listItem.mot)
                    val dateTxt = listItem.fec ?: ""
                    val date = AppHelper.parseFlexibleDate(dateTxt)
                    // A missing or unparseable fec leaves the subtitle empty.
                    val createdDate = if (date != null) {
                        // The pattern uses 12-hour hh, so the AM/PM marker is formatted separately
                        // in the US locale and appended after a space.
                        val fecstr = DateFormatter.formatLocalized("es", "PE", date, "dd \'de\' MMM \'del\' yyyy \'a las\' hh:mm")
                        val horastr = AppHelper.formatDate("a", date, Locale.US)
                        "$fecstr $horastr"
                    } else ""
                    holder.binding.subtitleText.setText(createdDate)
                    // The photo URL is built from the student code with the same fixed suffix
                    // arguments in both sections.
                    val url = AppHelper.buildImageUrl(holder.binding.cardView.context, listItem.cod, "_MASCULINO", "I")
                    // Glide caches the image on disk, skips the fade animation, and shows drawable
                    // 2131231259 when the load fails.
                    Glide.with(holder.binding.cardView.context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .error(2131231259)
                        .into(holder.binding.iconView)

                    // Tapping the card hands the record to the controller with action code 18;
                    // section 1 uses 21.
                    holder.binding.cardView.setOnClickListener(ClickHandler(
                        18,
                        controller,
                        listItem
                    ))
                }
            }

            else -> {
                if (holder is TriageItemHolder) {
                    val listItem = items[position] as ReferencedGradeRecord

                    // apellido y nombre + (código)
                    val nombreApellido = "${listItem.alu} (${listItem.cod})"
                    // In this section the name goes to priceText, which this layout binds to the
                    // id that section 0 uses for countText.
                    holder.binding.priceText.setText(nombreApellido)

                    val atendidoPor = "Atendido por ${listItem.atePor}"
                    holder.binding.titleText.setText(atendidoPor)
                    val tipGra = "Gravedad ${listItem.tipGra}"
                    // Unlike section 0, the severity here comes from the record's tipGra.
                    holder.binding.timeText.setText(tipGra)
                    val dateTxt = listItem.fec ?: ""
                    val date = AppHelper.parseFlexibleDate(dateTxt)
                    val createdDate = if (date != null) {
                        val fecstr = DateFormatter.formatLocalized("es", "PE", date, "dd \'de\' MMM \'del\' yyyy \'a las\' hh:mm")
                        val horastr = AppHelper.formatDate("a", date, Locale.US)
                        "$fecstr $horastr"
                    } else ""
                    holder.binding.subtitleText.setText(createdDate)

                    val grad = listItem.gra ?: ""
                    val sec = listItem.sec ?: ""
                    val vistoSup = if (sec.trim().isNotEmpty()) "$grad \'$sec\'" else grad
                    holder.binding.dateText.setText(vistoSup)
                    // The equality holds only for a non-null true ref; both null and false show
                    // Sin derivar.
                    holder.binding.countText.setText( if (listItem.ref == java.lang.Boolean.TRUE) "Derivado" else "Sin derivar" )
                    // Referred records use color resource 2131099763, and all others are red.
                    holder.binding.countText.setTextColor( if (listItem.ref == java.lang.Boolean.TRUE) holder.binding.cardView.context.getColor(2131099763) else Color.RED )
                    val url = AppHelper.buildImageUrl(holder.binding.cardView.context, listItem.cod, "_MASCULINO", "I")
                    Glide.with(holder.binding.cardView.context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .error(2131231259)
                        .into(holder.binding.iconView)

                    holder.binding.cardView.setOnClickListener(ClickHandler(
                        21,
                        controller,
                        listItem
                    ))
                }
            }
        }
    }

    companion object {
        /**
         * The only view type, returned by getItemViewType and required in onCreateViewHolder.
         */
        private const val FUNCTION_NUMBER = 1
    }
}
