/*
 * Shows a family's children and lets them answer the school's ratification for one selected child:
 * yes or no, plus a grade, a class type and the student's photo. onCreateView wires the views and
 * the controller, then shows the progress dialog and shimmer until the first result. Results come
 * back through the CourseHolder overrides. applyAdmissionData stores the settings and builds the
 * class-type buttons, then hands the children to onChildrenLoaded, which picks the child that
 * showChild draws. The state shared between these steps is held in fields that submitRatification
 * and the photo and download paths read later: selectedChild, config, selectedGrade,
 * selectedClassType, systemData, and fileUrl with fileName.
 */
package app.enrollment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.shape.CornerFamily
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import android.content.Intent
import app.core3.UserPreferences
import app.ui3.ScreenBinding
import app.adapter2.MixedItemAdapter
import adapters.SpacingDecoration
import errors.AppException
import app.adapter3.ItemListAdapter
import app.core.TaggedHolder
import androidx.activity.result.ActivityResultCallback
import app.library.MultiViewAdapter
import app.calendar2.EmojiCallbackHolder
import com.google.android.material.imageview.ShapeableImageView
import views.ViewFinder
import pe.telbevio.modules.http.header.PersonHeader
import pe.telbevio.modules.http.header.RatingHeader
import pe.telbevio.tools.constructors.debit.Debit
import pe.telbevio.tools.files.DownloadLauncher
import app.response2.StudentRecord
import app.network.callbacks.ApiRequests
import app.dispatch.SpinnerSelectListener
import app.sort.SystemData
import app.cleaning.ToggleListener
import app.util4.AppUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import config.ConfigHolder
import pe.telbevio.modules.http.request.config.ConfigResponse

class RatificationFragment : BaseDialogFragment(), CourseHolder {

    /**
     * These three are set only in onCreateView, so any callback or click handler that runs before
     * it would throw; onDestroyView also relies on controller and mProgress being set.
     */
    lateinit var binding: ScreenBinding
    lateinit var controller: RatificationController
    lateinit var mProgress: ProgressDialogHolder.Dialog

    /** The class type (the text of the option) the family last checked. */
    var selectedClassType = ""

    /** The school's ratification settings, once loaded. */
    var config: ConfigResponse? = null

    /** The settings, or none (every option at its default) while they are not loaded. */
    private fun settings(): ConfigResponse = config ?: ConfigResponse().also { it.results = ArrayList() }

    /** The family's children and the one whose ratification is shown. */
    val children = ArrayList<StudentRecord>()
    /**
     * Survives a reload when a child with the same idAluCicLec is in the new list. It is null only
     * while the list is empty, and submitRatification and the photo actions stop early when it is
     * null.
     */
    var selectedChild: StudentRecord? = null

    /** The selected child, under the name the photo upload reads. */
    val enrollment: StudentRecord?
        get() = selectedChild

    /** Next year's grade options of the selected child (its next grade, then its current one). */
    val gradeItems = ArrayList<RankedItem>()
    lateinit var adapterGrade: ItemListAdapter
    /**
     * The first entry of gradeItems after each showChild, or null when the child has no grades;
     * the save then falls back to codGraSig and then to an empty string.
     */
    var selectedGrade: RankedItem? = null

    /** The device, named in the save as Maq; filled by ViewUpdateTask kind 0. */
    var systemData: SystemData? = null

    /** The report waiting for its download (set when the report's address arrives). */
    var fileUrl = ""
    /**
     * Both fields are cleared by downloadFile once the report is handed to the downloader.
     */
    var fileName = ""

    /** The folder a picked photo is copied to before it is read (FilePathResolver). */
    val emptyText = "ratification"

    lateinit var childrenAdapter: MultiViewAdapter

    /** Debts and authorization screens; the data is read again when they close. */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StudentPhotoCallback(this, 3) as ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    /** Storage permissions before a download or a photo pick below API 33. */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        StudentPhotoCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )

    /** The photo picker. */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        StudentPhotoCallback(this, 2) as ActivityResultCallback<android.net.Uri?>
    )

    /**
     * Order matters: the binding comes first because every later step reads it, and the controller
     * and the progress dialog must exist before controller.start asks for data. The dialog is
     * shown before that call so that the first result callback can dismiss it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScreenBinding.inflateRatification(inflater, container)
        controller = RatificationController(this)
        mProgress = ProgressDialogHolder.Dialog(requireActivity())
        Thread(ViewUpdateTask(this, 0)).start()
        val context = requireContext()
        binding.shimmerList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        childrenAdapter = MultiViewAdapter(children, this, 27)
        binding.shimmerList.adapter = childrenAdapter
        adapterGrade = ItemListAdapter(6, gradeItems)
        binding.sortSpinner.adapter = adapterGrade
        binding.sortSpinner.onItemSelectedListener = SpinnerSelectListener(this, 8)
        binding.topCard.setOnClickListener(ActionClickListener(this, 0))
        binding.bottomCard.setOnClickListener(ActionClickListener(this, 1))
        binding.rowFive.setOnClickListener(ActionClickListener(this, 2))
        binding.rowOne.setOnClickListener(ActionClickListener(this, 3))
        binding.rowTwo.setOnClickListener(ActionClickListener(this, 4))
        (binding.overlayView as ShapeableImageView).shapeAppearanceModel =
            (binding.overlayView as ShapeableImageView).shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 24f).build()
        // Pull-to-refresh uses the same callback kind as the debts and authorization screens (3),
        // so a manual refresh and coming back from those screens take the same path.
        binding.swipeRefresh.setOnRefreshListener(StudentPhotoCallback(this, 3))
        binding.shimmerList.showShimmer()
        if (!mProgress.isShowing) mProgress.show()
        controller.start(context)
        return binding.searchContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the controller's pending work with the view, before the binding's views go away.
        controller.disposables.clear()
        if (mProgress.isShowing) mProgress.dismiss()
    }

    /** The settings and the children: the screen's texts and class types, then the children. */
    override fun applyAdmissionData(admission: RatificationAdmission) {
        // config is assigned first so that settings() reads the loaded values; a null config gives
        // a settings object with an empty results list.
        config = admission.config
        val settings = settings()
        binding.titleText.text = settings.titleInfoRatification()
        binding.priceText.text = settings.btnSiRatification()
        binding.counterText.text = settings.btnNoRatification()
        binding.durationText.text = settings.titleTypeClassRatification()
        // Empty dates are dropped before joining. With "01/03" and "" the text is "01/03", with
        // both dates it is "01/03 - 31/03", and with neither it is empty.
        binding.dateText.text = listOf(settings.getDateStartRatification(), settings.getDateEndRatification())
            .filter { it.isNotEmpty() }.joinToString(" - ")
        val group = binding.gridContainer as RadioGroup
        // The buttons are rebuilt on every load; without removeAllViews each refresh would add a
        // second set. Each button's text is what showChild compares to child.tipCla.
        group.removeAllViews()
        for (type in settings.typeClassRatification()) {
            val button = RadioButton(group.context)
            button.text = type
            button.setOnCheckedChangeListener(ToggleListener(this, 3))
            group.addView(button)
        }
        // The class-type title is hidden when the settings list no types, because then no buttons
        // exist.
        binding.durationText.visibility = if (group.childCount == 0) View.GONE else View.VISIBLE
        onChildrenLoaded(admission.children)
    }

    override fun onChildrenLoaded(children: ArrayList<StudentRecord>) {
        if (mProgress.isShowing) mProgress.dismiss()
        binding.swipeRefresh.isRefreshing = false
        if (binding.shimmerList.isShimmerShowing) binding.shimmerList.hideShimmer()
        // The previous id is read before the list is cleared. Example: if child 42 was shown and
        // the new list has 42 at index 2, that entry is shown; if 42 is gone, index 0 is shown.
        val previous = selectedChild?.idAluCicLec
        this.children.clear()
        this.children.addAll(children)
        // An empty list shows loadingLayout and hides the whole ratification group, so nothing can
        // be submitted for a stale child.
        if (children.isEmpty()) {
            selectedChild = null
            childrenAdapter.notifyDataSetChanged()
            binding.loadingLayout.visibility = View.VISIBLE
            binding.groupContainer.visibility = View.GONE
            return
        }
        binding.loadingLayout.visibility = View.GONE
        showChild(children.firstOrNull { it.idAluCicLec == previous } ?: children[0])
    }

    /** A child of the strip was tapped. */
    override fun onSuccess(result: Any?) {
        // The cast throws a ClassCastException for any result that is not a StudentRecord.
        showChild(result as StudentRecord)
    }

    /** Shows [child]'s ratification: state, texts, notices, grade and class type, answers. */
    fun showChild(child: StudentRecord) {
        selectedChild = child
        // Uses identity, so exactly the instance passed in is marked; a record with the same id
        // but from an older list would not be.
        for (item in children) item.select = item === child
        childrenAdapter.notifyDataSetChanged()
        val settings = settings()
        val context = binding.searchContainer.context
        binding.groupContainer.visibility = View.VISIBLE
        val template = TaggedHolder(ConfigHolder(config), UserPreferences(context), child, 0)
        // The placeholder is added after the status title, and trim removes the joining space when
        // the title is empty, e.g. "" becomes " X", which becomes "X".
        binding.subtitleText.text = template.fillTemplate(settings.statusTitleRatification() + " {ESTADO_RATIFICACION}").trim()
        showHtml(binding.sectionContainer as WebView, template.fillTemplate(settings.detailsInfoRatification()))
        showHtml(binding.webPrimary as WebView, template.fillTemplate(settings.detailsImportantRatification()))
        // The student's photo, as the school serves it for the app (read fresh: it may have just changed).
        val prefs = UserPreferences(context)
        // A null cod or sex goes into the query as an empty value rather than the text "null".
        Glide.with(this)
            .load(prefs.schoolUrl2 + "/ImagenesMobile.ashx?C=" + (child.cod ?: "") + "&CL=" + prefs.schoolYear +
                "&T=I&S=" + (child.sex ?: "") + "&MB=true")
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.overlayView as ShapeableImageView)
        // The photo can be changed only where the school lets families edit it.
        if (settings.familyPuedeEditarFotoRatification()) binding.imageCard.visibility = View.VISIBLE
        else binding.searchContainer.post(ViewUpdateTask(this, 1))
        // This row follows showDeudaPendienteRatification, while submitRatification's block on
        // debts follows validateDeudaPendienteRatification, so the notice and the block can
        // differ.
        val owesDebts = child.deuPen == true && settings.showDeudaPendienteRatification()
        binding.rowThree.visibility = if (owesDebts) View.VISIBLE else View.GONE
        binding.labelOne.text = settings.messageDeudaPendienteRatification()
        // The listeners are set again on each showChild, so they always carry the child now shown
        // (kind 0 for debts, 1 for authorization).
        binding.rowThree.setOnClickListener(NavigationClickListener(this, child, 0))
        // A null valAuth counts as not authorized, the same test submitRatification uses.
        val needsAuthorization = child.valAuth != true && settings.validateAuthorizationRatification()
        binding.rowFour.visibility = if (needsAuthorization) View.VISIBLE else View.GONE
        binding.labelTwo.text = settings.messageAuthorizationRatification()
        binding.rowFour.setOnClickListener(NavigationClickListener(this, child, 1))
        gradeItems.clear()
        // The next grade goes first, so it is the default. Example: with graSig "3ro" and gra
        // "2do", index 0 is "3ro"; with only gra set, the current grade is the single choice; with
        // neither, the spinner is hidden.
        if (!child.graSig.isNullOrEmpty()) gradeItems.add(RankedItem(1, child.graSig, child.codGraSig, child.nivSig))
        if (!child.gra.isNullOrEmpty()) gradeItems.add(RankedItem(2, child.gra, child.codGra, child.niv))
        adapterGrade.notifyDataSetChanged()
        selectedGrade = gradeItems.firstOrNull()
        if (gradeItems.isNotEmpty()) binding.sortSpinner.setSelection(0)
        binding.spinnerContainer.visibility = if (gradeItems.isEmpty()) View.GONE else View.VISIBLE
        // The previous child's choice is cleared first. Checking the matching button then fires
        // its ToggleListener; clearCheck fires the listeners of the buttons it unchecks.
        selectedClassType = ""
        val group = binding.gridContainer as RadioGroup
        group.clearCheck()
        for (view in group.children) {
            if (view is RadioButton && view.text.toString() == child.tipCla) view.isChecked = true
        }
        // A child already answered keeps its answer where the school allows a single answer.
        val answered = child.rat == true || (child.fecMod != null && child.fecMod != "0001-01-01T00:00:00")
        binding.footerLayout.visibility = if (answered && settings.noRepeatRatification()) View.GONE else View.VISIBLE
    }

    private fun showHtml(webView: WebView, html: String) {
        // Blank HTML hides the view. Newlines become </br> because HTML ignores plain line breaks;
        // the null base URL gives relative links no base.
        webView.visibility = if (html.isBlank()) View.GONE else View.VISIBLE
        webView.settings.defaultTextEncodingName = "utf-8"
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.loadDataWithBaseURL(null, html.replace("\n", "</br>"), "text/html", "UTF-8", null)
    }

    /** Sends the selected child's answer; a yes needs the school's conditions to be met first. */
    fun submitRatification(ratified: Boolean) {
        val child = selectedChild
        val settings = settings()
        val root = binding.searchContainer
        if (child == null) {
            showWhiteSnackbar(root, "Seleccione un alumno.")
            return
        }
        // The debt, authorization and class-type checks apply only to a yes; a no goes straight to
        // the save. The first check that fails shows its message and stops the save.
        if (ratified && child.deuPen == true && settings.validateDeudaPendienteRatification()) {
            showWhiteSnackbar(root, settings.messageDeudaPendienteRatification())
            return
        }
        if (ratified && child.valAuth != true && settings.validateAuthorizationRatification()) {
            showWhiteSnackbar(root, settings.messageAuthorizationRatification())
            return
        }
        // A class type is required only when the settings produced at least one button.
        if (ratified && (binding.gridContainer as RadioGroup).childCount > 0 && selectedClassType.isEmpty()) {
            showWhiteSnackbar(root, "Seleccione " + settings.titleTypeClassRatification().ifEmpty { "el tipo de clase" } + ".")
            return
        }
        if (!mProgress.isShowing) mProgress.show()
        // The device description is empty if the background task has not filled systemData yet.
        // The progress dialog shown here is dismissed by a later callback.
        controller.save(
            root.context, child, ratified, selectedGrade?.value ?: child.codGraSig ?: "", selectedClassType,
            systemData?.description ?: ""
        )
    }

    /** Changes ([change]) or deletes the selected child's photo. */
    fun handlePhotoAction(change: Boolean) {
        val child = selectedChild ?: return
        // Deletion first asks for confirmation; the answer goes to StudentPhotoCallback kind 1.
        if (!change) {
            showConfirmation(StudentPhotoCallback(this, 1), "Mensaje",
                "¿Desea eliminar la imagen del alumno ${child.ape ?: ""} ${child.nom ?: ""}?")
            return
        }
        // permissionLauncher serves both the photo pick and the report download, and fileUrl holds
        // the pending report, so it is cleared here before the photo path asks for permission.
        fileUrl = ""
        // From API 33 the storage permission is not checked, and the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickImage()
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    /** Opens the image picker; touch stays off until it answers (StudentPhotoCallback kind 2). */
    fun pickImage() {
        // Touch stays off across the whole window while the picker is open; uploadPhoto turns it
        // back on.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        imagePickerLauncher.launch("image/*")
    }

    /** Uploads a confirmed photo for the selected child (DispatchingCallback kind 8). */
    fun uploadPhoto(fileName: String, image: ByteArray) {
        val child = selectedChild ?: return
        // The progress dialog stays up until onDataUpdated or onLoadError dismisses it.
        if (!mProgress.isShowing) mProgress.show()
        controller.uploadPhoto(binding.searchContainer.context, child, fileName, image)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun downloadFile() {
        // Both fields are reset once the download starts, so the same report is no longer pending.
        DownloadLauncher(requireActivity()).downloadFileUrlDirect(fileUrl, fileName, binding.searchContainer)
        fileUrl = ""
        fileName = ""
    }

    override fun onFileUrlReady(url: String) {
        if (mProgress.isShowing) mProgress.dismiss()
        fileUrl = url
        // Example: an empty or missing nameFilePrintRatification gives "ratificacion.pdf", and
        // "Ficha" gives "Ficha.pdf".
        fileName = (config?.nameFilePrintRatification() ?: "").ifEmpty { "ratificacion" } + ".pdf"
        // The download starts at once on API 33 and above or when writing is already allowed;
        // otherwise it waits for the permission answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadFile()
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    override fun onDataUpdated() {
        if (mProgress.isShowing) mProgress.dismiss()
        showWhiteSnackbar(binding.searchContainer, "Se actualizó la imagen del alumno.")
        // After a photo change everything is read again through controller.start, the same call as
        // the first load, and onChildrenLoaded keeps the selected child by its id.
        controller.start(binding.searchContainer.context)
    }

    /** After a save: the children are read again and the reminder is checked. */
    override fun loadChildren() {
        showWhiteSnackbar(binding.searchContainer, "Se guardó correctamente.")
        // Only the children are read again, not the settings; the selected child is kept by id.
        controller.loadChildren(binding.searchContainer.context)
        controller.validate(binding.searchContainer.context)
    }

    /** Kept for the home screen's ratification reminder ("show_popup_rati"). */
    override fun setShowPopUp(visible: Boolean) {
        // Saved asynchronously with apply() in the "pref_user" file.
        binding.searchContainer.context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
            .edit().putBoolean("show_popup_rati", visible).apply()
    }

    override fun onLoadError(tag: String, error: Throwable) {
        // Clears every loading indicator the screen may be showing, so a failed load or save never
        // leaves the dialog, refresh spinner or shimmer up. An error without a message shows
        // nothing.
        if (mProgress.isShowing) mProgress.dismiss()
        binding.swipeRefresh.isRefreshing = false
        if (binding.shimmerList.isShimmerShowing) binding.shimmerList.hideShimmer()
        val message = error.message.orEmpty()
        if (message.isNotEmpty()) showErrorSnackbar(binding.searchContainer, message)
    }
}
