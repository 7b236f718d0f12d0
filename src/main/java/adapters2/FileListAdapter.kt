/*
 * Lists files in one of three modes picked by the string mode: local files chosen for upload
 * ("_NUEVO"), a record's existing ExpedientFile entries ("_EDIT"), or, for any other value, flow
 * files offered for download. Each mode owns a list and a listener, and getItemCount and
 * onBindViewHolder read the pair for the current mode, so changing mode or swapping a list needs a
 * notify. All rows share one card layout held in a ProgressViewHolder. Binding fills in the name
 * and extension, picks the thumbnail or the generic icon, and wires a click that carries a
 * per-mode action code.
 */
package adapters2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.cas.students.AttachmentItemBinding
import app.handlers.CallbackHandler
import app.model2.ExpedientFile
import app.model2.FlowFile
import app.model2.LocalFile
import listeners.FileChangeListener
import listeners.ItemClickListener
import views.ViewFinder
import recycler.FileUploadAdapter
import recycler.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

class FileListAdapter : FileUploadAdapter(){

    /**
     * Any value other than the two literals selects the download list; the default is the new-file
     * mode.
     */
    var mode : String = "_NUEVO"
    var explicitItems : ArrayList<FlowFile>? = null
    var explicitListener : CallbackHandler? = null
    var newItems : ArrayList<LocalFile>? = null
    var newListener : FileChangeListener? = null
    var editItems : ArrayList<ExpedientFile>? = null
    var editListener : FileChangeListener? = null

    // The names the parts-desk screens give the lists and listeners above: an expediente's
    // uploaded files (the "_EDIT" list) and the files of its flow (the download list).
    var files: ArrayList<ExpedientFile>? by this::editItems
    var listener: FileChangeListener? by this::editListener
    /**
     * The aliases read and write the same backing field, so files and uploadItems are one list and
     * listener and onUploadAction one listener; setting any of them replaces what the others
     * return.
     */
    var uploadItems: ArrayList<ExpedientFile>? by this::editItems
    var onUploadAction: FileChangeListener? by this::editListener
    /**
     * The download aliases only take effect when mode is neither "_NUEVO" nor "_EDIT", since only
     * then do the count and binding read explicitItems.
     */
    var downloadItems: ArrayList<FlowFile>? by this::explicitItems
    var onDownloadAction: CallbackHandler? by this::explicitListener

    /**
     * Size of the current mode's list; a null list gives 0 rows, so binding never indexes it.
     */
    override fun getItemCount(): Int = when {
            mode == "_NUEVO" -> newItems?.size ?: 0
            mode == "_EDIT" -> editItems?.size ?: 0
            else -> explicitItems?.size ?: 0
    }

    /**
     * Every row uses type 2, one of the two types onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int = 2

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)  {
        // Only ProgressViewHolder rows are bound; any other holder is left unchanged.
        when(holder) {
            is ProgressViewHolder -> {
                when {
                    mode == "_NUEVO" -> {
                        // A new local file; clicking its card reports action code 0 to
                        // newListener.
                        val file = newItems?.get(position)
                        val fileHolder = holder as ProgressViewHolder
                        val listener = newListener

                        val texts = file?.nomArc
                        val name = texts.let {
                            it
                        } ?: ""
                        // The extension is the text after the last dot. "report.final.pdf" splits
                        // into report, final and pdf and shows "pdf". "report" has one part and
                        // shows "?". "report." drops its trailing empty part and also shows "?",
                        // and a null name becomes empty and shows "?".
                        val parts = name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (parts.size > 1) {
                            fileHolder.progressBinding.extensionText.text = parts[parts.size - 1]
                        }else{
                            fileHolder.progressBinding.extensionText.text = "?"
                        }
                        fileHolder.progressBinding.nameText.text = file?.nomArc.let {
                            it
                        } ?: ""

                        val checkIcon = file?.data.let {
                            it
                        }
                        // A file with data shows the thumbnail, and one without shows the generic
                        // icon. Both views are set on every bind, so a recycled row never shows
                        // both.
                        if (checkIcon == null){
                            fileHolder.progressBinding.thumbnail.visibility = View.GONE
                            fileHolder.progressBinding.fileIcon.visibility = View.VISIBLE
                        } else {
                            fileHolder.progressBinding.thumbnail.visibility = View.VISIBLE
                            fileHolder.progressBinding.fileIcon.visibility = View.GONE
                        }
                        fileHolder.progressBinding.card.setOnClickListener(ItemClickListenerArgument(file,listener,0))
                    }
                    mode == "_EDIT" -> {
                        // Same steps as the new-file branch, over ExpedientFile items, but a click
                        // reports action code 8 to editListener.
                        val file = editItems?.get(position)
                        val fileHolder = holder as ProgressViewHolder
                        val listener = editListener

                        val texts = file?.nomArc
                        val name = texts.let {
                            it
                        } ?: ""
                        val parts = name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (parts.size > 1) {
                            fileHolder.progressBinding.extensionText.text = parts[parts.size - 1]
                        }else{
                            fileHolder.progressBinding.extensionText.text = "?"
                        }
                        fileHolder.progressBinding.nameText.text = file?.nomArc.let {
                            it
                        } ?: ""

                        val checkIcon = file?.data.let {
                            it
                        }
                        if (checkIcon == null){
                            fileHolder.progressBinding.thumbnail.visibility = View.GONE
                            fileHolder.progressBinding.fileIcon.visibility = View.VISIBLE
                        } else {
                            fileHolder.progressBinding.thumbnail.visibility = View.VISIBLE
                            fileHolder.progressBinding.fileIcon.visibility = View.GONE
                        }
                        fileHolder.progressBinding.card.setOnClickListener(ItemClickListenerArgument(file,listener,8))
                    }
                    else -> {
                        // Download rows always hide the thumbnail, and a click reports action code
                        // 9 to explicitListener.
                        var runnable = explicitItems?.get(position)
                        val fileHolder = holder
                        val listener = explicitListener
                        val texts = runnable?.nomArc
                        val name = texts.let {
                            it
                        } ?: ""
                        val parts = name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (parts.size > 1) {
                            fileHolder.progressBinding.extensionText.text = parts[parts.size - 1]
                        }else{
                            fileHolder.progressBinding.extensionText.text = "?"
                        }
                        fileHolder.progressBinding.nameText.text = runnable?.nomArc.let {
                            it
                        } ?: ""
                        fileHolder.progressBinding.thumbnail.visibility = View.GONE
                        fileHolder.progressBinding.fileIcon.visibility = View.VISIBLE
                        fileHolder.progressBinding.card.setOnClickListener(ItemClickListenerArgument(runnable,listener,9))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 and 2 build the same file card; any other type throws.
        return when(viewType) {
            1, 2 -> {
                val view = android.view.LayoutInflater.from(parent.context).inflate(2131558575, parent, false)
                val card = view as CardView
                // Each required child is looked up in turn; the first missing one is reported
                var missingId = 2131362291
                val thumbnail = ViewFinder.findChildViewById(view, 2131362291) as CircleImageView?
                if (thumbnail != null) {
                    missingId = 2131362556
                    val fileIcon = ViewFinder.findChildViewById(view, 2131362556) as ImageView?
                    if (fileIcon != null) {
                        missingId = 2131362627
                        val extensionText = ViewFinder.findChildViewById(view, 2131362627) as TextView?
                        if (extensionText != null) {
                            missingId = 2131362839
                            // These two layouts must be present but are not kept in the binding.
                            if ((ViewFinder.findChildViewById(view, 2131362839) as RelativeLayout?) != null) {
                                missingId = 2131362840
                                if ((ViewFinder.findChildViewById(view, 2131362840) as LinearLayout?) != null) {
                                    missingId = 2131363254
                                    val nameText = ViewFinder.findChildViewById(view, 2131363254) as TextView?
                                    if (nameText != null) {
                                        missingId = 2131363599
                                        if ((ViewFinder.findChildViewById(view, 2131363599) as LinearLayout?) != null) {
                                            // The root card is passed in two positions of the
                                            // binding.
                                            val binding = AttachmentItemBinding(card, card, thumbnail, fileIcon, extensionText, nameText, 10)
                                            val fileHolder = ProgressViewHolder(card)
                                            fileHolder.progressBinding = binding
                                            return fileHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the ID of the first child not found, and the message names it.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw RuntimeException("El tipo $viewType no es de tipo funcional aqui")
        }
    }
}
