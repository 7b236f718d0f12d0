/*
 * Feeds one RecyclerView in one of three modes, fixed by the constructor used: mailbox messages,
 * student procedures (Tramite) with nested step lists, or classroom publications. All modes share
 * the messages list, the context, typePara, callback and the hasPending flag, and each mode casts
 * them back to the types it stored. getItemCount and getItemViewType choose between one
 * placeholder row and real rows. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it from messages[position]. addMessage inserts, sorts and redraws,
 * refresh redraws after other changes to messages, and clearMessages empties the list back to the
 * placeholder.
 */
package adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.response.AdminStudentBinding
import app.ui3.ToolbarCardBinding
import app.ui.click.ItemClickListener
import app.core3.BaseActivity
import course.PublicationViewHolder
import app.dispatch3.CallbackDispatcher
import app.dispatch3.DispatchingHandler
import app.handlers.CallbackHandler
import app.ui.compat.HostActivity
import app.chat.listeners.ActionClickListener
import app.model2.Tramite
import app.util3.AppHelpers
import app.util4.AppUtils
import pe.telbevio.R
import adapters2.ItemViewHolder
import adapters2.SecondaryViewHolder
import app.helper.AppHelper
import views.ViewFinder

import com.todkars.shimmer.ShimmerRecyclerView

import java.util.Collections

import pe.telbevio.tools.WebViewDef
import pe.telbevio.tools.constructors.Message
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationsType

class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds Message items in mode 0, Tramite in mode 1 and PublicationsType in mode 2.
     * onBindViewHolder casts each element by mode, so an element of another type throws
     * ClassCastException when it is bound.
     */
    @JvmField val messages = ArrayList<Any>()
    /**
     * Holds a MessagesFragment, BaseActivity or HostActivity depending on the constructor. It is
     * stored as Any and cast back inside each mode's branch.
     */
    @JvmField val context: Any

    // 0: messages, 1: tramites, 2: publications
    val type: Int
    /**
     * Its meaning differs by mode. In mode 0, addMessage sets it when any message has process 1,
     * and single mode then hides the badge of the other messages. In mode 1 it is only read, to
     * show the first card of a Tramite whose steps changed. In mode 2, getItemCount sets it true
     * for an empty list, and getItemViewType reads it to return the placeholder type.
     */
    var hasPending = false
    /**
     * In modes 0 and 2 this is a String, which mode 0 compares with "B", "S" and "G". In mode 1 it
     * is the CallbackDispatcher that both card click listeners receive.
     */
    val typePara: Any
    /**
     * In modes 0 and 2 this String is only stored. In mode 1 it is the CallbackHandler that each
     * nested step adapter wraps.
     */
    val callback: Any

    /**
     * Mode 0. The type string later picks the single style ("B") or the S/G style when rows are
     * bound.
     */
    constructor(context: MessagesFragment, type: String, submissions: String) {
        this.type = 0
        this.context = context
        this.typePara = type
        this.callback = submissions
    }

    /**
     * Mode 1. hasPending starts false here, which keeps every first card hidden until the flag
     * becomes true.
     */
    constructor(context: BaseActivity, classroom: CallbackDispatcher, user: CallbackHandler) {
        this.type = 1
        this.context = context
        this.typePara = classroom
        this.callback = user
    }

    /**
     * Mode 2. hasPending starts true, so the first row counts as the placeholder until
     * getItemCount recounts.
     */
    constructor(context: HostActivity, type: String, submissions: String) {
        this.type = 2
        this.context = context
        this.typePara = type
        this.callback = submissions
        hasPending = true
    }

    /**
     * Picks the layout and holder from the mode and viewType. The viewType values come from
     * getItemViewType, and a value the mode does not handle throws RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (type) {
            0 -> {
                val ct = context as MessagesFragment
                when (viewType) {
                    1 -> {
                        val view = LayoutInflater.from(ct.requireContext()).inflate(2131558678, parent, false)
                        // Each child view of the message row is looked up once here, so binding
                        // only reads holder fields.
                        val messageHolder = MessageHolder(view)
                        holder = messageHolder
                        messageHolder.rootCard = view.findViewById(2131363679)
                        messageHolder.photoView = view.findViewById(2131362869)
                        messageHolder.subjectView = view.findViewById(2131363255)
                        messageHolder.bodyView = view.findViewById(2131364005)
                        messageHolder.flagIcon = view.findViewById(2131362652)
                        messageHolder.dateView = view.findViewById(2131362419)
                        messageHolder.bodyCard = view.findViewById(2131361981)
                        messageHolder.badgeView = view.findViewById(2131362254)
                        messageHolder.badgeCard = view.findViewById(2131363859)
                        messageHolder.footerLayout = view.findViewById(2131362892)
                        messageHolder.statusIcon = view.findViewById(2131362891)
                        messageHolder.avatarView = view.findViewById(2131362886)
                        messageHolder.senderView = view.findViewById(2131362916)
                    }
                    // viewType 0 is the placeholder for an empty mailbox.
                    0 -> holder =
                        TextHolder(LayoutInflater.from(ct.requireContext()).inflate(2131558643, parent, false))
                    else -> throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
                }
            }
            1 -> when (viewType) {
                1 -> {
                    // Used when the procedure list is empty; its label text is set during binding.
                    val binding = ToolbarCardBinding.inflate(LayoutInflater.from(parent.context))
                    val secondaryHolder = SecondaryViewHolder(binding.rootCard)
                    holder = secondaryHolder
                    secondaryHolder.binding = binding
                }
                2 -> {
                    val view = LayoutInflater.from(parent.context).inflate(2131558830, parent, false)
                    // Id reported when a required child view is missing
                    var missingId = 2131362044
                    // The six required children are looked up in order, and missingId moves
                    // forward just before each lookup, so it names the first view that is absent.
                    // For example, if both cards exist but the title view is missing, the
                    // exception reports the third id.
                    val firstCard = ViewFinder.findChild(view, 2131362044) as CardView?
                    if (firstCard != null) {
                        missingId = 2131362090
                        val secondCard = ViewFinder.findChild(view, 2131362090) as CardView?
                        if (secondCard != null) {
                            missingId = 2131362157
                            val titleView = ViewFinder.findChild(view, 2131362157) as TextView?
                            if (titleView != null) {
                                missingId = 2131362916
                                val webView = ViewFinder.findChild(view, 2131362916) as WebViewDef?
                                if (webView != null) {
                                    missingId = 2131363057
                                    val stepsList = ViewFinder.findChild(view, 2131363057) as ShimmerRecyclerView?
                                    if (stepsList != null) {
                                        missingId = 2131363547
                                        val obsCard = ViewFinder.findChild(view, 2131363547) as CardView?
                                        if (obsCard != null) {
                                            // Reached only when all six views were found. The root
                                            // must be a LinearLayout, or this cast throws.
                                            val root = view as LinearLayout
                                            val binding = AdminStudentBinding(root, firstCard, secondCard, titleView,
                                                webView, stepsList, obsCard)
                                            val itemHolder = ItemViewHolder(root)
                                            itemHolder.itemBinding = binding
                                            return itemHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any null in the lookup chain falls through to this point.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                else -> throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
            }
            else -> {
                // In mode 2, viewType 0 is the empty-period placeholder and any other value is a
                // publication card.
                val ct = context as HostActivity
                if (viewType == 0) {
                    holder =
                        EmptyHolder(LayoutInflater.from(ct).inflate(2131558643, parent, false))
                } else {
                    val view = LayoutInflater.from(ct).inflate(2131558628, parent, false)
                    val publicationHolder = PublicationViewHolder(view)
                    holder = publicationHolder
                    publicationHolder.cardView = view.findViewById(2131361946)
                    publicationHolder.dateLabel = view.findViewById(2131364194)
                    publicationHolder.titleView = view.findViewById(2131362498)
                    publicationHolder.iconView = view.findViewById(2131362647)
                    publicationHolder.dateValue = view.findViewById(2131362419)
                    publicationHolder.dateIcon = view.findViewById(2131362688)
                    publicationHolder.actionCard = view.findViewById(2131362173)
                    publicationHolder.audienceView = view.findViewById(2131362370)
                }
            }
        }
        return holder
    }

    /**
     * Fills a row by mode. Each branch checks the holder class first, so a placeholder holder only
     * gets its fixed text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> if (holder is MessageHolder) {
                // "B" selects the single style, and any other value uses the S/G branch below. The
                // cast throws if typePara is not a String.
                val singleMode = typePara as String == "B"
                val mt = context as MessagesFragment
                when {
                    singleMode -> {
                        holder.bodyCard.setClickable(false)
                        holder.badgeView.visibility = View.GONE
                        holder.badgeCard.visibility = View.VISIBLE
                        val single = messages[position] as Message
                        holder.senderView.visibility = View.GONE
                        when {
                            // process decides the card layout. 1 shows the footer, 2 shows the
                            // avatar with a notice that the attachments are gone, and any other
                            // value shows the status icon.
                            single.process == 1 -> {
                                holder.statusIcon.visibility = View.GONE
                                holder.avatarView.visibility = View.GONE
                                holder.footerLayout.visibility = View.VISIBLE
                                // Being sent: the card has nothing to do (0 retries, 2 deletes).
                                holder.badgeCard.visibility = View.GONE
                            }
                            single.process == 2 -> {
                                holder.statusIcon.visibility = View.GONE
                                holder.avatarView.visibility = View.VISIBLE
                                holder.footerLayout.visibility = View.GONE
                                holder.senderView.visibility = View.VISIBLE
                                holder.senderView.text =
                                    "Los archivos adjuntos ya no están disponibles."
                            }
                            else -> {
                                holder.statusIcon.visibility = View.VISIBLE
                                holder.footerLayout.visibility = View.GONE
                                holder.avatarView.visibility = View.GONE
                                // While some message still has process 1 (see addMessage), the
                                // badge of these messages is hidden and made unclickable.
                                if (hasPending) {
                                    holder.badgeCard.visibility = View.GONE
                                    holder.badgeCard.setClickable(false)
                                } else {
                                    holder.badgeCard.visibility = View.VISIBLE
                                    holder.badgeCard.setClickable(true)
                                }
                            }
                        }

                        val first = single.detPara
                        // avatarKey turns each pair of spaces into one and drops commas, so "A  B,
                        // C" becomes "A B C". The same key produces both the initials bitmap and
                        // the card colour.
                        val avatarKey = first.replace(" {2}".toRegex(), " ").replace(",", "")
                        val bitmap = AppHelper.createInitialBitmap(mt.requireContext(), avatarKey)
                        holder.photoView.setImageBitmap(bitmap)
                        val color = AppHelper.getInitialColor(mt.requireContext(), avatarKey)
                        holder.rootCard.setCardBackgroundColor(color)
                        // The subject only collapses double spaces and keeps commas, so "A  B, C"
                        // is shown as "A B, C".
                        val subject = first.replace("  ", " ")
                        holder.subjectView.text = subject
                        // Each field is read in its own try block, so a failing field is skipped
                        // and the rest of the row still binds.
                        try {
                            holder.bodyView.text = (messages[position] as Message).asu
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        holder.rootCard.setContentPadding(2, 2, 2, 2)
                        try {
                            if ((messages[position] as Message).isTieAdj) {
                                holder.flagIcon.visibility = View.VISIBLE
                            } else {
                                holder.flagIcon.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // A null parse result leaves dateView unchanged. Otherwise the parsed
                            // time in epoch milliseconds is shown as relative text.
                            val date0 = AppHelper.parseFlexibleDate((messages[position] as Message).fecEnv)
                            if (date0 != null) {
                                val time = AppHelper.formatRelativeTime(date0.time)
                                holder.dateView.text = time
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // process 0 wires the badge to a retry (action 0) labelled "Reintentar",
                        // and process 2 wires it to a delete (action 1) labelled "Eliminar".
                        if ((messages[position] as Message).process == 0) {
                            holder.badgeCard.setOnClickListener(MessageActionListener(this, position, 0))
                            holder.badgeCard.findViewById<TextView>(R.id.message_badge_text).text = "Reintentar"
                        } else if ((messages[position] as Message).process == 2) {
                            holder.badgeCard.setOnClickListener(MessageActionListener(this, position, 1))
                            holder.badgeCard.findViewById<TextView>(R.id.message_badge_text).text = "Eliminar"
                        }
                    }
                    else -> {
                        // In the S/G style the badge card is always hidden.
                        val rootCard = holder.badgeCard
                        val icon = holder.badgeView
                        val textBody = holder.bodyView
                        rootCard.visibility = View.GONE

                        val multiple = messages[position] as Message
                        // A failure keeps whatever was read so far and skips the subject text
                        var name = ""
                        var detdDet = ""
                        try {
                            // "S" reads detPara and corPara and hides the icon, while "G" reads
                            // detDe and corDe. For any other string, name stays empty, which gives
                            // an empty subject.
                            when (typePara as String) {
                                "S" -> {
                                    detdDet = multiple.corPara
                                    icon.visibility = View.GONE
                                    name = multiple.detPara
                                }
                                "G" -> {
                                    name = multiple.detDe
                                    detdDet = multiple.corDe
                                }
                            }
                            holder.subjectView.text = name.replace("  ", " ")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Built from name even when the reads above failed, in which case the
                        // avatar uses an empty key.
                        val avatarKey = name.replace(" {2}".toRegex(), " ").replace(",", "")
                        val avatarIn = AppHelper.createInitialBitmap(mt.requireContext(), avatarKey)
                        holder.photoView.setImageBitmap(avatarIn)
                        val avatarColor = AppHelper.getInitialColor(mt.requireContext(), avatarKey)
                        holder.rootCard.setCardBackgroundColor(avatarColor)

                        try {
                            holder.bodyView.text = (messages[position] as Message).asu
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val unRead = (messages[position] as Message).isNoLei
                            // Every style property is first reset to the read look, because a
                            // recycled holder may still carry the bold text, colour or padding of
                            // an unread row.
                            holder.rootCard.setContentPadding(0, 0, 0, 0)
                            textBody.setTextColor(AppUtils.resolveColor(mt.requireContext(), R.attr.mainTextSecondary, Color.BLACK))
                            textBody.setTypeface(Typeface.DEFAULT)
                            holder.dateView.setTypeface(Typeface.DEFAULT)
                            holder.subjectView.setTypeface(Typeface.DEFAULT)
                            icon.visibility = View.GONE

                            // Unread rows are emphasised only in "G", and read rows show the icon
                            // only in "S".
                            if (unRead) {
                                if (typePara as String == "G") {
                                    holder.rootCard.setContentPadding(8, 8, 8, 8)
                                    textBody.setTextColor(AppUtils.resolveColor(mt.requireContext(), R.attr.mainTextPrimary, Color.BLACK))
                                    textBody.setTypeface(Typeface.DEFAULT_BOLD)
                                }
                            } else {
                                if (typePara as String == "S") {
                                    icon.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            if ((messages[position] as Message).isTieAdj) {
                                holder.flagIcon.visibility = View.VISIBLE
                            } else {
                                holder.flagIcon.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val date0 = AppHelper.parseFlexibleDate((messages[position] as Message).fecEnv)
                            if (date0 != null) {
                                val time = AppHelper.formatRelativeTime(date0.time)
                                holder.dateView.text = time
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // "S" takes urlFotDe, even though its name came from detPara. Every other
                        // value takes urlFotPara.
                        val url = if (typePara as String == "S") {
                            multiple.urlFotDe
                        } else {
                            multiple.urlFotPara
                        }
                        // A tap on the body goes to ActionClickListener with the message, the URL,
                        // detdDet from the branch above and action 1.
                        val listener = ActionClickListener(this, multiple, url, detdDet, 1)
                        holder.bodyCard.setOnClickListener(listener)
                    }
                }
            } else if (holder is TextHolder) {
                // Placeholder row for an empty mailbox.
                holder.titleView.text = "No hay mensajes."
            }
            1 -> if (holder is SecondaryViewHolder) {
                // For an empty procedure list, only a fixed string resource is shown.
                holder.binding.toolbarLabel.setText(2131951751)
            } else if (holder is ItemViewHolder) {
                val tramite = messages[position] as Tramite
                val isTramite = hasPending
                val sActivity = context as BaseActivity
                val call = typePara as CallbackDispatcher
                val callSteps = callback as CallbackHandler

                // Null fields become empty strings. For example, numExp null, nomEst "X" and tra
                // "Y" give "() X - Y".
                val title = "(" + (tramite.numExp ?: "") + ") " +
                        (tramite.nomEst ?: "") + " - " + (tramite.tra ?: "")

                val binding = holder.itemBinding
                binding.titleView.setText(title)

                val firstCard = binding.firstCard

                // The first card appears only when hasPending is true and the Tramite's steps
                // changed.
                if (isTramite && !tramite.isStepsNoChanged()) {
                    firstCard.visibility = View.VISIBLE
                } else {
                    firstCard.visibility = View.GONE
                }

                // Both cards report their clicks, together with the Tramite, to the same
                // CallbackDispatcher: action 0 for the first card and 1 for the second.
                firstCard.setOnClickListener(adapters2.ActionClickListener(call, tramite, 0))

                val secondClickListener = adapters2.ActionClickListener(call, tramite, 1)
                binding.secondCard.setOnClickListener(secondClickListener)

                // A null step list becomes an empty list, so the nested adapter always receives a
                // list.
                val steps = tramite.steps ?: ArrayList()
                val tipEnt = tramite.tipEnt
                val lastStep = tramite.lastStep

                // A new nested adapter is built on every bind, so the step list follows whichever
                // Tramite this recycled row now shows. Step events reach callSteps through the
                // DispatchingHandler that wraps it with the Tramite.
                val stepsAdapter = adapters2.ContentAdapter(
                    steps as ArrayList<Any?>,
                    tipEnt ?: "",
                    lastStep,
                    DispatchingHandler(20, callSteps, tramite)
                )

                val recyclerView = binding.stepsList
                recyclerView.setAdapter(stepsAdapter)

                // A new layout manager is also set on every bind.
                recyclerView.setLayoutManager(LinearLayoutManager(binding.root.context))

                // Card colour and the colour resource used for the HTML text depend on the status
                val bgColor: Int
                val textColorRes: Int
                // A reject takes priority over a pending registration, which takes priority over
                // the default case. Each case sets the card colour, the text colour resource and
                // the HTML body. A Tramite with both a reject and a pending registration shows obs
                // in the reject colours.
                val obs = when {
                    tramite.containsReject() -> {
                        bgColor = binding.root.context.getColor(2131100545)
                        textColorRes = 2131099788
                        tramite.obs
                    }
                    tramite.containsPendingReg() -> {
                        bgColor = binding.root.context.getColor(2131100544)
                        textColorRes = 2131100547
                        tramite.msgPendingReg
                    }
                    else -> {
                        bgColor = binding.root.context.getColor(2131100542)
                        textColorRes = 2131100547
                        tramite.getCom()
                    }
                }

                // Turns the colour resource into an ARGB hex string that the CSS below uses.
                val textColor = AppHelper.toArgbHex(sActivity, textColorRes)

                // The status text is inserted as raw HTML inside .video-container. The styles
                // limit image and table width to the viewport. The container and its paragraphs
                // use textColor, and other elements fall back to black through the * rule.
                val html = "\n" +
                        "                <html>\n" +
                        "                <head>\n" +
                        "                <meta charset=\"utf-8\"> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "                <style> \n" +
                        "                    img{display: inline; height: auto !important; max-width: 100% !important;}\n" +
                        "                    *{color:black;}\n" +
                        "                    table{height: auto !important; max-width: 100% !important;  display:inline-block; overflow:auto; }\n" +
                        "                    td, th {width: initial !important;}\n" +
                        "                    .video-container{position: relative; padding-bottom:0px !important; padding-top: 0px !important;\n" +
                        "                     height: auto; padding-left:0px !important; padding-right:0px !important;  overflow-x: scroll;\n" +
                        "                     overflow-y: hidden; color: " + textColor + ";}\n" +
                        "                     .video-container p { color:" + textColor + "; }\n" +
                        "                    .video-container iframe {position: relative; top:0; left:0; right:0; width: 100% !important; } \n" +
                        "                </style>\n" +
                        "                </head>\n" +
                        "                <body>\n" +
                        "                   <div class=\"video-container\">\n" +
                        "                     " + obs + "\n" +
                        "                  </div>\n" +
                        "                </body>\n" +
                        "                </html>\n" +
                        "            "

                val webView = binding.webView

                // The settings are applied before the content loads.
                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setLoadsImagesAutomatically(true)
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                webView.setHorizontalScrollBarEnabled(true)
                webView.getSettings().setAllowFileAccess(true)
                webView.getSettings().setDefaultTextEncodingName("utf-8")
                // The HTML is loaded with a null base URL and UTF-8 encoding.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                // The transparent background lets the obsCard colour show behind the text.
                webView.setBackgroundColor(binding.root.context.getColor(android.R.color.transparent))

                val obsCard = binding.obsCard
                // The card is shown only when the status text is not empty, and its colour is set
                // in both cases.
                if (obs.length != 0) obsCard.visibility =
                    View.VISIBLE
                else obsCard.visibility = View.GONE
                obsCard.setCardBackgroundColor(bgColor)
            }
            else -> if (holder is PublicationViewHolder) {
                val publicationsType = messages[position] as PublicationsType
                // The card colour depends on the publication's tipGes.
                val color = ManagementAcademic.getColor(context as HostActivity, publicationsType.publication.tipGes)
                holder.cardView.setCardBackgroundColor(color)
                val type: String
                val ct = context as HostActivity

                // Builds the audience label. canAlu 1 gives "Para 1 alumno" and 3 gives "Para 3
                // alumnos". With canAlu 0 or less, isTal picks the taller text and otherwise the
                // sección text.
                type = if (publicationsType.publication.canAlu > 0) {
                    if (publicationsType.publication.canAlu == 1) {
                        "Para " + publicationsType.publication.canAlu + " alumno"
                    } else {
                        "Para " + publicationsType.publication.canAlu + " alumnos"
                    }
                } else if (publicationsType.isTal) {
                    "Para todo el taller"
                } else {
                    "Para toda la sección"
                }

                // The audience line is shown only for the "_PROFESOR" role.
                val profesor: Boolean = AppHelpers.getRol(ct) == "_PROFESOR"
                if (profesor) {
                    holder.audienceView.text = type
                    holder.audienceView.visibility = View.VISIBLE
                } else {
                    holder.audienceView.visibility = View.GONE
                }
                holder.titleView.text = publicationsType.publication.tit

                // Unread publications get a bold title in the primary colour, and read ones a
                // normal title in the secondary colour. Both cases set the style, so a recycled
                // row does not keep the previous one.
                if (!publicationsType.publication.isLei) {
                    holder.titleView.setTypeface(holder.titleView.typeface, Typeface.BOLD)
                    holder.titleView.setTextColor(AppUtils.resolveColor(ct, R.attr.mainTextPrimary, Color.BLACK))
                } else {
                    holder.titleView.setTypeface(holder.titleView.typeface, Typeface.NORMAL)
                    holder.titleView.setTextColor(AppUtils.resolveColor(ct, R.attr.mainTextSecondary, Color.BLACK))
                }

                // The icon is shown only when canArc is positive.
                if (publicationsType.publication.canArc > 0) {
                    holder.iconView.visibility = View.VISIBLE
                } else {
                    holder.iconView.visibility = View.GONE
                }

                // mutate gives this drawable its own state, so the tint does not spread to other
                // views that share the same drawable.
                val drawable2 = holder.iconView.drawable.mutate()
                drawable2.setColorFilter(AppUtils.resolveViewColor(holder.actionCard, R.attr.mainTextPrimary), PorterDuff.Mode.SRC_IN)
                holder.iconView.setImageDrawable(drawable2)
                val labelValue = ManagementAcademic.getTypeName(publicationsType.publication.tipGes)
                val typeDate = publicationsType.typeDate

                // typeDate picks the label, date and icon. 1 uses fecIni, 2 uses fecFin, and any
                // other value uses fecPub with no icon. If parsing returns null, the !! throws,
                // the catch swallows it, and the row keeps its earlier date text and icon.
                if (typeDate == 1) {
                    holder.dateLabel.text = "Inicio de $labelValue"
                    try {
                        holder.dateValue.text = AppHelper.formatRelativeTime(
                            AppHelper.parseFlexibleDate(publicationsType.publication.fecIni)!!.time
                        )
                        holder.dateIcon.setImageDrawable(ResourcesCompat.getDrawable(ct.resources, 2131231160, null))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (publicationsType.typeDate == 2) {
                    holder.dateLabel.text = "Presentación de $labelValue"
                    try {
                        holder.dateValue.text = AppHelper.formatRelativeTime(
                            AppHelper.parseFlexibleDate(publicationsType.publication.fecFin)!!.time
                        )
                        holder.dateIcon.setImageDrawable(ResourcesCompat.getDrawable(ct.resources, 2131231161, null))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.dateLabel.text = labelValue
                    try {
                        holder.dateValue.text = AppHelper.formatRelativeTime(
                            AppHelper.parseFlexibleDate(publicationsType.publication.fecPub)!!.time
                        )
                        holder.dateIcon.setImageDrawable(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A tap reports this position with action 9 to ItemClickListener.
                holder.actionCard.setOnClickListener(ItemClickListener(this, position, 9))
            } else {
                (holder as EmptyHolder).textView.setPadding(16, 16, 16, 16)
                // Placeholder row for a period without publications. Any holder that is not a
                // PublicationViewHolder is cast to EmptyHolder above.
                holder.textView.text = "Aún sin publicaciones para este periodo."
            }
        }
    }

    /** Redraws the whole list after its items changed. */
    fun refresh() = notifyDataSetChanged()

    /**
     * Mode 2 also updates hasPending here: true while the list is empty and false otherwise.
     * getItemViewType then reads that value.
     */
    override fun getItemCount(): Int {
        // An empty list still shows one placeholder row
        return when (type) {
            0 -> {
                if (messages.isEmpty()) 1 else messages.size
            }
            1 -> {
                if (messages.isEmpty()) 1 else messages.size
            }
            else -> {
                if (messages.size == 0) {
                    hasPending = true
                    1
                } else {
                    hasPending = false
                    messages.size
                }
            }
        }
    }

    /**
     * Modes 0 and 1 decide from emptiness alone, so all rows share one type. Mode 0 returns 1 for
     * messages and 0 for the placeholder. Mode 1 returns 1 for the placeholder and 2 for
     * procedures.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            0 -> {
                if (messages.isNotEmpty()) 1 else 0
            }
            1 -> {
                if (messages.isEmpty()) 1 else 2
            }
            else -> {
                // Mode 2 uses hasPending as last set by getItemCount or the constructor. Position
                // 0 becomes the placeholder only while the flag is true.
                if (position == 0 && hasPending) 0 else 1
            }
        }
    }

    /**
     * Empties the list and redraws. The next count returns the single placeholder row, and in mode
     * 2 it also sets hasPending to true.
     */
    fun clearMessages() {
        messages.clear()
        notifyDataSetChanged()
    }

    /** The mailbox tabs' name for clearMessages. */
    fun clear() = clearMessages()

    /**
     * Intended for mode 0 lists. The any check casts every element to Message, so a list holding
     * other item types throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun addMessage(message: Message) {
        messages.add(message)
        // Pending while any message is still being processed
        hasPending = messages.any { (it as Message).process == 1 }
        // The whole list is re-sorted with Message's own compareTo on every add, so the new
        // message takes its sorted place. Rows can shift position, and the full redraw rebinds all
        // of them with their new positions.
        Collections.sort(messages as ArrayList<Message>)
        notifyDataSetChanged()
    }
}
