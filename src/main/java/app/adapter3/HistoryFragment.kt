/*
 * Runs a screen with three modes: a QR scanner, a paged triage list and a paged attention list.
 * Three cards switch between them, and their click listeners carry the numbers 0, 1 and 2.
 * onCreateView finds every required child view and fails at once, naming the missing resource, if
 * one is absent. It then wraps the views in AdminStudentBinding, builds the scanner controller,
 * both list loaders and the settings router, and starts the settings load behind a progress
 * dialog. switchMode sets the mode field, the toolbar title, which section is visible, how bright
 * each card is and whether the filter menu item shows. ToolbarMenuProvider reads mode and fills
 * filterMenuItem, so the two classes share state through these fields.
 */
package app.adapter3

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import app.core3.BaseActivity
import app.core3.BaseDialogFragment
import app.dispatch5.ActionRouter
import app.helper.AppHelper
import app.response.AdminStudentBinding
import app.ui3.ListBinding
import app.ui3.LoginCoordinator
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat

class HistoryFragment : BaseDialogFragment() {
	/**
	 * Assigned in onCreateView before anything else reads it; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: AdminStudentBinding
	/** The screen's views (binding), under the name the menu callback uses. */
	val b: AdminStudentBinding get() = binding
	/**
	 * Scanner controller over qrBinding. switchMode turns its torch off when entering modes 1 and
	 * 2, and in mode 0 touches it only when camera permission is granted.
	 */
	lateinit var tLoadQr: QrScannerController
	/**
	 * Loader for the triage section. Each entry into mode 1 reloads it from page "1". It is built
	 * with an extra 0 byte argument that the attention loader does not get.
	 */
	lateinit var tListQR: AttentionListLoader
	/**
	 * Loader for the attention section; each entry into mode 2 reloads it from page "1".
	 */
	lateinit var tListAttention: AttentionListLoader
	/**
	 * Null until ToolbarMenuProvider.onPrepareMenu stores the filter item. switchMode uses safe
	 * calls, so a mode change before the menu is prepared just skips the toggle, and onPrepareMenu
	 * later sets the visibility again from mode.
	 */
	var filterMenuItem: MenuItem? = null
	// 0.ScannerMode(QR) | 1.TriageList | 2.AttentionList
	var mode = 0
	/**
	 * Created in onCreateView and loaded with a SettingsResultHandler right after the progress
	 * dialog is shown.
	 */
	lateinit var settingsController: ActionRouter
	/**
	 * Shown at the end of onCreateView before the settings load starts; no code in this class
	 * dismisses it.
	 */
	lateinit var progrees: ProgressDialog
	var loaded = false
	/**
	 * Every branch runs the same steps in order: title, mode, filter item, section visibility,
	 * card alpha (1.0 for the selected card, 0.7 for the other two), then scanner or list work.
	 * Example: switchMode(2) shows only the attention header, dims qrCard and triageCard to 0.7
	 * and loads attention page "1". An argument outside 0..2 matches no branch and changes
	 * nothing.
	 */
	fun switchMode(newMode: Int) {
			when (newMode) {
				// QR (Default)
				0 -> {
						(activity as? SiaNetActivity)?.let { _this_ ->
								val headerTitle = _this_.findViewById<TextView>(R.id.toolbar_title)
								headerTitle?.text = "Lector de QR"
							}
						mode = 0
						// Mostrar icono de filtro solo en modo lista (No en QR).
						filterMenuItem?.isVisible = false
						// Jerarquía de vistas
						binding.apply {
								triageBinding.headerLayout.visibility = View.GONE
								// In QR mode only the scanner section shows; both list headers are
								// hidden.
								qrBinding.store.visibility = View.VISIBLE
								attentionBinding.headerLayout.visibility = View.GONE
								qrCard.alpha = 1.0f
								attentionCard.alpha = 0.7f
								triageCard.alpha = 0.7f
							}
						// Verificar permiso de cámara antes de reactivar el scanner.
						val ctx = binding.qrBinding.store.context
						// Without camera permission neither the torch call nor the rebind runs, so
						// the scanner is not rebound on return to mode 0.
						if (ContextCompat.checkSelfPermission(
										ctx, Manifest.permission.CAMERA) ==
								PackageManager.PERMISSION_GRANTED) {
								tLoadQr.disableTorch()
								tLoadQr.rebindUseCases()
							}
					}
				// TriageList
				1 -> {
						(activity as? SiaNetActivity)?.let { _this_ ->
								val headerTitle = _this_.findViewById<TextView>(R.id.toolbar_title)
								headerTitle?.text = "Listado de triajes"
							}
						mode = 1
						// Mostrar icono de filtro solo en modo lista (No en QR).
						filterMenuItem?.isVisible = true
						// Jerarquía de vistas
						binding.apply {
								triageBinding.headerLayout.visibility = View.VISIBLE
								qrBinding.store.visibility = View.GONE
								attentionBinding.headerLayout.visibility = View.GONE
								qrCard.alpha = 0.7f
								attentionCard.alpha = 0.7f
								triageCard.alpha = 1.0f
							}
						// The torch is switched off before leaving the scanner, then the triage
						// list is asked for its first page.
						tLoadQr.disableTorch()
						tListQR.loadPage("1")
					}
				// AttentionList
				2 -> {
						(activity as? SiaNetActivity)?.let { _this_ ->
								val headerTitle = _this_.findViewById<TextView>(R.id.toolbar_title)
								headerTitle?.text = "Listado de atenciones"
							}
						mode = 2
						// Mostrar icono de filtro solo en modo lista (No en QR).
						filterMenuItem?.isVisible = true
						// Jerarquía de vistas
						binding.apply {
								triageBinding.headerLayout.visibility = View.GONE
								qrBinding.store.visibility = View.GONE
								attentionBinding.headerLayout.visibility = View.VISIBLE
								qrCard.alpha = 0.7f
								attentionCard.alpha = 1.0f
								triageCard.alpha = 0.7f
							}
						tLoadQr.disableTorch()
						tListAttention.loadPage("1")
					}
			}
		}
	/**
	 * Each required view is looked up, and a missing one raises a NullPointerException naming its
	 * resource entry, so a layout that doesn't match stops at inflation.
	 */
	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?,
	): View {
			val view = inflater.inflate(
					R.layout.admin_student, container, false)
			// The attention section is a LinearLayout holding the list and its swipe-refresh view.
			// If the container is missing, the error names the container; if a child is missing,
			// it names that child.
			val attentionBinding = view.findViewById<LinearLayout?>(
					R.id.attentionBinding)?.let {
						val attentionList = it.findViewById<ShimmerRecyclerView?>(
								R.id.attention_list)
						if (attentionList == null) {
								val missingId = it.resources.getResourceName(
										R.id.attention_list)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						val swipeAttention = it.findViewById<SwipyRefreshLayout?>(
								R.id.swipe_attention)
						if (swipeAttention == null) {
								val missingId = it.resources.getResourceName(
										R.id.swipe_attention)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						ListBinding(it, attentionList, swipeAttention)
					}
					?: run {
								val missingId = view.resources.getResourceName(
										R.id.attentionBinding)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
			val triageBinding = view.findViewById<LinearLayout?>(R.id.triageBinding)?.let {
						val triageList = it.findViewById<ShimmerRecyclerView?>(R.id.trg_list)
						if (triageList == null) {
								val missingId = it.resources.getResourceName(R.id.trg_list)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						val swipeTriage = it.findViewById<SwipyRefreshLayout?>(R.id.swipe_trg)
						if (swipeTriage == null) {
								val missingId = it.resources.getResourceName(R.id.swipe_trg)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						ListBinding(it, triageList, swipeTriage)
					}
					?: run {
								val missingId = view.resources.getResourceName(
										R.id.triageBinding)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
			// The QR section needs its checkbox, its info card and the camera PreviewView before
			// LoginCoordinator is built.
			val qrBinding = view.findViewById<RelativeLayout?>(R.id.qrBinding)?.let {
						val qrCheckBox = it.findViewById<AppCompatCheckBox?>(R.id.qr_checkbox)
						if (qrCheckBox == null) {
								val missingId = it.resources.getResourceName(R.id.qr_checkbox)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						val qrInfoCard = it.findViewById<CardView?>(R.id.qr_info_card)
						if (qrInfoCard == null) {
								val missingId = it.resources.getResourceName(R.id.qr_info_card)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						val qrScannerView = it.findViewById<PreviewView?>(R.id.qr_scanner_view)
						if (qrScannerView == null) {
								val missingId = it.resources.getResourceName(R.id.qr_scanner_view)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
						LoginCoordinator(it, qrCheckBox, qrInfoCard, qrScannerView, 0)
					}
					?: run {
								val missingId = view.resources.getResourceName(R.id.qrBinding)
								throw NullPointerException(
										"Missing required view with ID: ".plus(missingId))
							}
			val attentionCard = view.findViewById<CardView?>(R.id.attentionCard)
					?: run {
							val missingId = view.resources.getResourceName(R.id.attentionCard)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val triageCard = view.findViewById<CardView?>(R.id.triageCard)
					?: run {
							val missingId = view.resources.getResourceName(R.id.triageCard)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val qrCard = view.findViewById<CardView?>(R.id.qrCard)
					?: run {
							val missingId = view.resources.getResourceName(R.id.qrCard)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			// qrLayout, loader, the close button and the three tooltip icons are only checked for
			// presence here. They are not stored in the binding, and setupToolTips finds them
			// again by ID.
			val qrLayout = view.findViewById<LinearLayout?>(R.id.qrLayout)
					?: run {
							val missingId = view.resources.getResourceName(R.id.qrLayout)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val loader = view.findViewById<FrameLayout?>(R.id.loader)
					?: run {
							val missingId = view.resources.getResourceName(R.id.loader)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val closeButton = view.findViewById<ImageView?>(R.id.close_button)
					?: run {
							val missingId = view.resources.getResourceName(R.id.close_button)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val qrToolTip = view.findViewById<ImageView?>(R.id.qrToolTip)
					?: run {
							val missingId = view.resources.getResourceName(R.id.qrToolTip)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val triageToolTip = view.findViewById<ImageView?>(R.id.triageToolTip)
					?: run {
							val missingId = view.resources.getResourceName(R.id.triageToolTip)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			val attentionToolTip = view.findViewById<ImageView?>(R.id.attentionToolTip)
					?: run {
							val missingId = view.resources.getResourceName(R.id.attentionToolTip)
							throw NullPointerException(
									"Missing required view with ID: ".plus(missingId))
						}
			// The cast needs the layout root to be a RelativeLayout, otherwise it throws
			// ClassCastException. binding has to be assigned here because setupToolTips and every
			// controller built below read it.
			binding = AdminStudentBinding(view as RelativeLayout, attentionBinding, triageBinding,
					qrBinding, attentionCard, triageCard, qrCard)
			(activity as? SiaNetActivity)?.let { _this_ ->
					val headerTitle = _this_.findViewById<TextView>(R.id.toolbar_title)
					// This title stays until switchMode first runs.
					headerTitle?.text = "Historia clínica"
				}
			setupToolTips()
			// Needs the fragment to be attached to a BaseActivity; the cast throws if it is not.
			progrees = AppHelper.createProgressDialog(activity as BaseActivity)
			tLoadQr = QrScannerController(binding.qrBinding, this)
			tListQR = AttentionListLoader(binding.triageBinding, activity as BaseActivity, this, 0.toByte())
			tListAttention = AttentionListLoader(binding.attentionBinding,
					activity as BaseActivity, this)
			settingsController = ActionRouter()
			// The numbers 0, 1 and 2 given to the card listeners match the branches of switchMode.
			binding.qrCard.setOnClickListener(
					OptionClickListener(this, 0))
			binding.triageCard.setOnClickListener(
					OptionClickListener(this, 1))
			binding.attentionCard.setOnClickListener(
					OptionClickListener(this, 2))
			// The isShowing check keeps show from being called on a dialog that is already on
			// screen.
			if (!progrees.isShowing) progrees.show()
			settingsController.load(binding.rootLayout.context,
					SettingsResultHandler(this, 0))
			return binding.rootLayout
		}
	/**
	 * Each mode card has a help icon whose tooltip names the view it opens; the close button hides
	 * the help row.
	 */
	fun setupToolTips() {
			val root = binding.rootLayout
			TooltipCompat.setTooltipText(root.findViewById(R.id.qrToolTip), "Lector de QR: registrar triaje o atención")
			TooltipCompat.setTooltipText(root.findViewById(R.id.triageToolTip), "Listado de triajes")
			TooltipCompat.setTooltipText(root.findViewById(R.id.attentionToolTip), "Listado de atenciones")
			root.findViewById<View>(R.id.close_button).setOnClickListener {
					// Hiding qrLayout is one-way; nothing here shows it again.
					root.findViewById<View>(R.id.qrLayout).visibility = View.GONE
				}
		}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
			// The provider is added once the view lifecycle reaches RESUMED, taken away when it
			// drops below that, and removed for good when the view is destroyed. Menu callbacks
			// therefore run only while this view is resumed. Kind 0 selects the history branches
			// of ToolbarMenuProvider.
			requireActivity().addMenuProvider(ToolbarMenuProvider(this, 0),
					viewLifecycleOwner, Lifecycle.State.RESUMED)
		}
}
