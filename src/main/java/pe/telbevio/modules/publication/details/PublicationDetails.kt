/*
 * Shows the full detail of one academic publication and lets the user open its attachments and
 * links, download related PDFs and, for tasks, work with answers and the task calendar. onCreate
 * finds every view by id into ActivityBinding and LayoutBinding, wires the presenter
 * (AttendanceFragment) with its interactor, reads the launching intent's extras into fields and
 * starts a PublicationDetailsTask thread; onResume starts another unless refreshOnResume was
 * cleared. showPublication takes a loaded PublicationsDetails and fills the screen, marks it read
 * locally and, when not yet seen, on the server. The progress dialog and the swipe-refresh spinner
 * are shared by the loading, error and restart paths, and each of those closes both. Back
 * navigation hands list positions and the seen flag back to the caller.
 */
package pe.telbevio.modules.publication.details

import app.adapter3.ItemListAdapter
import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core3.BaseActivity
import app.core3.CallbackHandler
import base.ServerConfig
import bindings.ActivityBinding
import callbacks.UploadCallback
import clicks.FileClickListener
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.todkars.shimmer.ShimmerRecyclerView
import app.interactor.PublicationInteractor
import databinding.LayoutBinding
import databinding.TagBinding
import db.LocalDatabase
import db.PublicationDao
import de.hdodenhof.circleimageview.CircleImageView
import app.response.PublicationDetailsCallback
import app.response.PublicationDetailsClickListener
import app.response.JavascriptBridge
import app.response.PublicationDetailsTask
import detail.DetailWebChromeClient
import detail.PresenterObserver
import app.response.AssistanceCardClickListener
import app.response.AttendanceFragment
import app.response.DetailView
import app.response.RatificationController
import app.response.ServiceContainer
import app.response.ResponseMapper
import app.ui4.CommonUtils
import forms.AnswerFormBinding
import helpers.TimeHelper
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import callbacks.MultiCallback
import lists.ResultListAdapter
import mappers.GeneralListMapper
import state.LoadState
import observers.GeneralListObserver
import org.json.JSONArray
import pe.telbevio.R
import pe.telbevio.modules.http.header.GeneralListHeader
import pe.telbevio.modules.http.header.MarkReadHeader
import pe.telbevio.modules.http.request.extra.ExtraRequest
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.modules.root.App
import pe.telbevio.tools.WebViewDef
import pe.telbevio.tools.constructors.classOnline.VideoConference
import pe.telbevio.tools.constructors.managementAcademic.File
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationsDetails
import pe.telbevio.tools.files.DownloadLauncher
import prefs.SessionPrefs
import session.UserSession
import support.SupportData
import app.publications2.RespondAdapter
import app.publications2.PublicationsPage
import uploads.UploadUtils
import urls.UrlBuilder
import utils.Utils
import app.ui.workshop.DispatchingWebViewClient
import widgets.CalendarBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.color.MaterialColors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.helper.AppHelper
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Implements DetailView so the presenter can call restart. Most methods use binding,
 * contentBinding, presenter, progressDialog, networkHelper and sessionStore with !!, so they must
 * run only after onCreate has assigned these.
 */
class PublicationDetails : BaseActivity(), DetailView {

  /*REQUEST CALENDAR*/
  val REQUEST_CALENDAR = 11
  /**
   * Captured once, when the activity instance is created. The cal* fields copy its parts at that
   * moment and do not follow the clock afterwards. calMonth is zero-based, as Calendar.MONTH is,
   * so March is 2.
   */
  @JvmField val calendar: Calendar = Calendar.getInstance()
  @JvmField var calMonth: Int = calendar.get(Calendar.MONTH)
  @JvmField var calDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
  @JvmField var calYear: Int = calendar.get(Calendar.YEAR)
  @JvmField var calHour: Int = calendar.get(Calendar.HOUR_OF_DAY)
  @JvmField var calMinute: Int = calendar.get(Calendar.MINUTE)

  /*REQUEST FILE*/
  val REQUEST_FILE = 236

  var filePath = ""
  /**
   * Set by prepareDownload and cleared by downloadFileDirect right after it is handed to
   * DownloadLauncher, so each direct download needs a new prepareDownload call first.
   */
  @JvmField var fileUrl = ""
  /**
   * prepareDownload overwrites this only for the _CONSTANCIA and _ANSWER_AUTH types; for any other
   * type the previous name, or this default, stays.
   */
  var fileName = "fileAuth.pdf"
  /**
   * When true, onResume starts a reload thread. When false, onResume skips that one reload and
   * sets the flag back to true, so clearing it suppresses exactly the next resume.
   */
  @JvmField var refreshOnResume = true

  var listAdapter: ItemListAdapter? = null
  var supportData: SupportData? = null
  var extraRequest: ExtraRequest? = null
  /**
   * Taken from the "idGesAca" extra, or "0" when the extra is absent. It is passed to
   * loadPublication and the download and answer calls, and returned to the caller in
   * onBackPressed.
   */
  @JvmField var idGesAca: String? = null
  /**
   * Starts as the "typeGesAca" extra (or ""). showPublication later replaces it with the loaded
   * publication's tipGes, so after the first load it follows the server's type rather than the
   * intent's.
   */
  @JvmField var typeGesAca: String? = null
  /**
   * The "typeGesAcaTXT" extra, or "". showPublication computes it from
   * ManagementAcademic.getTypeName only while it is empty, so a label given by the caller wins.
   */
  var typeName: String? = null
  var childName: String = ""
  @JvmField var course: String? = null
  /**
   * Passed to loadPublication. It also decides whether showPublication lists the recipients
   * ("Para: ...").
   */
  @JvmField var isTeacher = false
  /**
   * While false, showPublication clears the notification and sends a mark-as-read request.
   * showPublication does not change it, and its value is returned in onBackPressed.
   */
  var seen = false
  /**
   * The "isVisibleRespondTask" extra. It is one of the conditions for the "Ir a clases" button and
   * is handed to PublicationsPage for tasks.
   */
  var isVisibleRespondTask = false

  /**
   * Assigned in onCreate with the US locale, so ISO timestamps such as 2024-03-05T14:30:00 parse
   * the same whatever the device language is.
   */
  @JvmField var isoInputFormat1: SimpleDateFormat? = null

  @JvmField var searchText = ""

  /**
   * Created and shown in onCreate before any data arrives. restart, showError, onLoadError and
   * prepareDownload dismiss it; loadData shows it again.
   */
  @JvmField var progressDialog: ProgressDialog? = null
  @JvmField var publication: PublicationsDetails? = null
  /**
   * The "idChild" extra, or the logged-in user's id when that extra is missing or empty. For
   * _AUTORIZACIONES publications it is the reader id in the mark-as-read request.
   */
  @JvmField var childId: String? = null
  @JvmField var studentCycleId: String? = null
  /**
   * Backs attachmentAdapter (the same list instance is assigned as its data). loadData clears it
   * before each new request.
   */
  @JvmField var items: ArrayList<Any?>? = null
  @JvmField var attachments: ArrayList<Any>? = null
  /**
   * Only its idPeople is read here: it is the reader id for mark-as-read on every type except
   * _AUTORIZACIONES, so it must be set before showPublication runs.
   */
  @JvmField var fileHelper: UserSession? = null
  /**
   * Parsed from the "video" extra's JSON. It stays null when the extra is absent or unparsable,
   * and a null value keeps the "Ir a clases" button hidden.
   */
  @JvmField var videoConference: VideoConference? = null

  @JvmField var binding: ActivityBinding? = null
  @JvmField var contentBinding: LayoutBinding? = null
  var answerAdapter: RespondAdapter? = null
  @JvmField var attachmentAdapter: ResultListAdapter? = null

  /**
   * Assigned in onCreate with the fullscreen, main and overlay views and the web view. Reading it
   * before onCreate throws UninitializedPropertyAccessException.
   */
  lateinit var layoutHolder: DetailWebChromeClient
  var sessionStore: PublicationDao? = null
  /**
   * A fresh random name for each activity instance, so two instances never share the same
   * temporary name.
   */
  @JvmField var tempFileName: String? = null
  @JvmField var presenter: AttendanceFragment? = null
  @JvmField var networkHelper: ServerConfig? = null
  @JvmField var selectedItems: ArrayList<String>? = null
  /** The device that sends an authorization answer (maker and model go with it). */
  @JvmField var childRequest: app.sort.SystemData? = null
  /** The relative chosen in the answer form's spinner to answer an authorization. */
  @JvmField var mediaHelper: pe.telbevio.modules.http.request.extra.ResponsibleItem? = null
  /** Id of the relative who already answered, selected in the spinner once the relatives load. */
  @JvmField var pendingPath: String = ""
  var selectedFile: File? = null

  /**
   * registerForActivityResult has to be called before the activity is started, which is why both
   * launchers are field initializers. The permission result goes to PublicationDetailsCallback.
   */
  @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PublicationDetailsCallback(this, 2)::onActivityResult)

  /**
   * Receives the result of the chooser that openFilePicker launches.
   */
  val folderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PublicationDetailsCallback(this, 3)::onActivityResult)

  companion object {
    // These companion values are static, so all instances share them. Each onCreate overwrites
    // them from the intent, and onBackPressed sends them back, so a second open screen changes
    // what the first one returns.
    @JvmField var positionList: Int = 0
    @JvmField var listPos = 0
    @JvmField var itemIndex = 0

    @JvmStatic
    fun sendRequest(details: PublicationDetails, id: String, childIds: JSONArray, fileUri: Uri?) {
      val request = UploadUtils.createUploadRequest(
          UploadCallback(25, details, fileUri, false),
          SessionPrefs.getSchoolUrl(details.applicationContext),
          id,
          "0",
          SessionPrefs.getUser(details.applicationContext),
          AppHelper(details).getDeviceInfo().deviceName,
          childIds,
          SessionPrefs.getCycleId(details.applicationContext),
          true,
          SessionPrefs.getUserId(details.applicationContext),
          SessionPrefs.getSessionToken(details.applicationContext))
      CallbackHandler.getInstance(details.applicationContext).addRequest(request)
    }

    @JvmStatic
    fun meetingProviderName(pro: String?): String {
      val original = pro ?: ""
      val p = original.trim { it <= ' ' }
      if (p.isEmpty()) return ""
      if (p.equals("_SIANET_MEET", ignoreCase = true)) return "SIANET MEET"
      if (p.equals("_HANGOUTS_MEET", ignoreCase = true)) return "GOOGLE MEET"
      if (p.equals("_MEET_TEAMS", ignoreCase = true)) return "MICROSOFT TEAMS"
      if (p.equals("_ZOOM", ignoreCase = true)) return "ZOOM"
      return original.substring(1)
    }
  }

  /**
   * The DetailView callback that ends a load or upload: it dismisses the dialog, stops the refresh
   * spinner and calls UploadUtils.enableTouch. progressDialog must already exist, so it may only
   * run after onCreate.
   */
  override fun restart() {
    progressDialog!!.dismiss()
    val s_ = contentBinding!!.swipeRefresh as SwipeRefreshLayout
    if (s_.isRefreshing) {
      s_.isRefreshing = false
    }
    UploadUtils.enableTouch(this)
  }

  /**
   * Blocks touches on the window with FLAG_NOT_TOUCHABLE before launching the chooser. Nothing in
   * this method clears the flag, so it stays until the result path lifts it.
   */
  fun openFilePicker() {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.setType("*/*")
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.action = Intent.ACTION_GET_CONTENT
    // Assignment replaces the flags; it does not add to them, so only the read grant is set on
    // both intents.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    window.setFlags(
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    val chooserIntent = Intent.createChooser(intent, "Open folder")
    chooserIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    folderLauncher.launch(chooserIntent)
  }

  /**
   * A REQUEST_FILE result starts downloadFile only when it is RESULT_OK; otherwise the user is
   * told that permission is needed. A calendar result only logs its extras' keys.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_FILE) {
      if (resultCode == RESULT_OK) {
        downloadFile()
      } else {
        showSnackbar(binding!!.root as RelativeLayout, "Tienes que dar permisos si quieres descargar tu archivo")
      }
    } else if (requestCode == REQUEST_CALENDAR && resultCode == RESULT_OK && data != null && data.extras != null) {
      for (key in data.extras!!.keySet()) {
        Log.d("calendar_view", "$key is a key in the bundle")
      }
    }
  }

  /**
   * A nonzero code from CommonUtils.driveCodeFromName on obs (null treated as "") marks a file
   * held as a link, which opens with openLink; any other file is downloaded through
   * DownloadLauncher into the coordinator layout. selectedFile must be set beforehand.
   */
  fun downloadFile() {
    if (CommonUtils.driveCodeFromName(selectedFile!!.obs ?: "") != 0) {
      openLink(selectedFile!!.car)
    } else
        DownloadLauncher(this).downloadFilePublication(
            idGesAca, typeGesAca, selectedFile!!.nomArc, selectedFile!!.car,
            binding!!.coordinator as CoordinatorLayout)
  }

  /**
   * Uses the fileUrl and fileName that prepareDownload set, then empties fileUrl.
   */
  fun downloadFileDirect() {
    DownloadLauncher(this)
        .downloadFileUrlDirect(fileUrl, fileName, binding!!.root as RelativeLayout)
    fileUrl = ""
  }

  /**
   * Hides the whole content container, then closes the dialog and the spinner. The snackbar shows
   * a fixed text, and errorMessage is not displayed.
   */
  fun onLoadError(errorMessage: String) {
    ((binding!!.content as LayoutBinding).rootLayout as SwipeRefreshLayout).visibility = View.GONE
    progressDialog!!.dismiss()
    val s_1 = contentBinding!!.swipeRefresh as SwipeRefreshLayout

    if (s_1.isRefreshing) {
      s_1.isRefreshing = false
    }
    showError("Error en cargar los datos.")
  }

  /**
   * Can be called whether or not the dialog is showing or a refresh is running. A null message
   * shows an empty snackbar.
   */
  fun showError(errorMessage: String?) {
    val s_1 = contentBinding!!.swipeRefresh as SwipeRefreshLayout

    if (s_1.isRefreshing) {
      s_1.isRefreshing = false
    }
    if (progressDialog!!.isShowing) {
      progressDialog!!.dismiss()
    }
    Snackbar.make(
            binding!!.root as RelativeLayout,
            errorMessage ?: "",
            Snackbar.LENGTH_LONG)
        .show()
  }

  /**
   * Unlike the other paths, this one checks progressDialog for null, so it can run before onCreate
   * has created the dialog.
   */
  fun dismissDialog() {
    if ((progressDialog != null) && progressDialog!!.isShowing()) {
      progressDialog!!.dismiss()
    }
  }

  /**
   * Order matters here: the list is cleared and the adapter reset before asking the presenter, so
   * the new results do not add to the old ones. The dialog is shown only if it is not already up.
   */
  fun loadData() {
    if (!progressDialog!!.isShowing()) {
      progressDialog!!.show()
    }

    items!!.clear()
    attachmentAdapter!!.reset()
    presenter!!.loadPublication(typeGesAca, idGesAca, childId, isTeacher)
  }

    /**
     * Fills the screen from one loaded publication. It stores it in publication, rebuilds the
     * tags, loads the author's avatar, shows dates, recipients, author, HTML body, type-specific
     * badges, attachments and links, and binds the buttons. It also marks the item seen locally,
     * replaces typeGesAca with tipGes and, when seen is false, sends a server mark-as-read
     * request. iv must contain an R.id.badge view. Tasks also get the calendar and answers
     * section.
     */
    fun showPublication(holder: DetailWebChromeClient, iv: View, publicationsDetails: PublicationsDetails) {
        this.publication = publicationsDetails
        ((binding!!.content as LayoutBinding).tagsLayout as FlexboxLayout).removeAllViews()
      var tag: TagBinding

        for (tagStr in publicationsDetails.eti) {
      tag = TagBinding.inflate(layoutInflater)
            tag.tagText.text = tagStr
            ((binding!!.content as LayoutBinding).tagsLayout as FlexboxLayout).addView(tag.root)
        }
        if (publicationsDetails.nomAdm != null) {
            publicationsDetails.nomAdm
        }
        val codAdm = publicationsDetails.codAdm
        val sexAdm = publicationsDetails.sexAdm
        val tipPer = publicationsDetails.tipPerAdm
        // Person type code used to build the avatar URL
        var idTipPer = "I"
        if (tipPer != null) {
            when (tipPer) {
                "_PROFESOR" -> idTipPer = "II"
                "_ADMINISTRATIVO" -> idTipPer = "III"
                "_FAMILIA" -> idTipPer = "IV"
                "_PADRE" -> idTipPer = "V"
                "_MADRE" -> idTipPer = "VI"
                "_RESPONSABLE_DE_PAGO" -> idTipPer = "VII"
                "_APODERADO" -> idTipPer = "VIII"
                "_CURSOASIGNACION" -> idTipPer = "IX"
                "_BANNER" -> idTipPer = "X"
            }
        }
        val img = Utils.getAvatarUrl(this, codAdm, sexAdm, idTipPer)
        Log.d("img", img)
        Glide.with(applicationContext)
            .load(img)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.avatar)
            .into((contentBinding!!.avatar as CircleImageView))
        // Uses Spanish (Peru) names, so a date prints as "martes, 05 de marzo". It is reused by
        // every type branch below.
        val dateFormat: Format = SimpleDateFormat("EEEE, dd 'de' MMMM", Locale("es", "PE"))
        // Any failure while parsing or formatting hides publishedText only. timeAgoText keeps
        // whatever it showed before.
        try {
            val dt = Utils.parseDate(publicationsDetails.fecPub)
            if (dt != null) {
                val time = dt.time
                contentBinding!!.timeAgoText.text =
                    Utils.timeAgo(time)
                contentBinding!!.publishedText.text =
                    "Publicado el " + dateFormat.format(time)
                contentBinding!!.publishedText.visibility = View.VISIBLE
            } else {
                contentBinding!!.publishedText.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            contentBinding!!.publishedText.visibility = View.GONE
        }
        // Recipients are listed only for teachers. Two people give "Para: A B C(1), D E F(2)"
        // after the trailing ", " is removed. An empty list hides the text.
        val peoples = StringBuilder()
        if (isTeacher) {
            contentBinding!!.recipientsText.visibility = View.VISIBLE
            if (publicationsDetails.peopleTo.size > 0) {
                peoples.append("Para: ")
            } else {
                contentBinding!!.recipientsText.visibility = View.GONE
            }
            for (p in publicationsDetails.peopleTo) {
                peoples.append(Utils.capitalize(p.name))
                    .append(" ")
                    .append(Utils.capitalize(p.apePat))
                    .append(" ")
                    .append(Utils.capitalize(p.apeMat))
                    .append("(")
                    .append(p.code)
                    .append("), ")
            }
            // Strips the final ", " that the loop leaves after the last person.
            if (publicationsDetails.peopleTo.size > 0) {
                peoples.replace(peoples.length - 2, peoples.length, "")
            }
        } else {
            contentBinding!!.recipientsText.visibility = View.GONE
        }
        contentBinding!!.recipientsText.text = peoples.toString()
        contentBinding!!.studentRefText.text = publicationsDetails.aluRef

        // Hidden when the student reference is blank or whitespace.
        contentBinding!!.studentRefText.visibility =
            if (contentBinding!!.studentRefText.text
                    .toString()
                    .trim { it <= ' ' }
                    .isEmpty()
            ) View.GONE
            else View.VISIBLE
        val apePatAdm = publicationsDetails.apePatAdm
        val apeMatAdm = publicationsDetails.apeMatAdm
        val nomAdm = publicationsDetails.nomAdm
        val codAdm1 = publicationsDetails.codAdm
        // Missing parts become empty strings. The line shows when any of the three name parts is
        // non-blank; a code alone does not make it show.
        val strAdmi = "Por ${apePatAdm ?: ""} ${apeMatAdm ?: ""} ${nomAdm ?: ""} (${codAdm1 ?: ""})"
        if (!(apePatAdm.isNullOrBlank() && apeMatAdm.isNullOrBlank() && nomAdm.isNullOrBlank())) {
            (contentBinding!!.authorText as TextView).text = strAdmi
            (contentBinding!!.authorText as TextView).visibility = View.VISIBLE
        } else {
            (contentBinding!!.authorText as TextView).visibility = View.GONE
        }
        // Only a non-blank body is rendered. It is wrapped in HTML whose CSS limits images, tables
        // and iframes to the view's width and sets the text color from the theme. The server's
        // base URL is the base, so relative links in the body resolve against it.
        if (!publicationsDetails.des.trim { it <= ' ' }.isEmpty()) {
            (contentBinding!!.webView as WebViewDef).getSettings().setJavaScriptEnabled(true)
            (contentBinding!!.webView as WebViewDef).getSettings().setLoadsImagesAutomatically(true)
            (contentBinding!!.webView as WebViewDef).getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
            (contentBinding!!.webView as WebViewDef).getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            (contentBinding!!.webView as WebViewDef).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            (contentBinding!!.webView as WebViewDef).isHorizontalScrollBarEnabled = true
            (contentBinding!!.webView as WebViewDef).getSettings().setAllowFileAccess(true)
            (contentBinding!!.webView as WebViewDef).getSettings().setDefaultTextEncodingName("utf-8")
            (contentBinding!!.webView as WebViewDef).loadDataWithBaseURL(
                networkHelper!!.getBaseUrl(),
                "<html><head><style>img{display: inline;height: auto !important;max-width: 100% !important;}table{height: auto !important;max-width: 100% !important;display: inline-block; overflow: auto;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; color:" + Utils.getColorHex(
                    this,
                    R.attr.colorOnBackground
                ) + "; padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}</style></head><body> <div class=\"video-container\">" + publicationsDetails.des + "</div></body></html>",
                "text/html",
                "UTF-8",
                null
            )
            (contentBinding!!.webView as WebViewDef)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent))

            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // holder is the chrome client built in onCreate. Giving it a callback and attaching it
            // here is what lets the body's video go fullscreen.
            holder.callback = PublicationDetailsCallback(this, 0)
            (contentBinding!!.webView as WebViewDef).setWebChromeClient(holder)

            (contentBinding!!.descriptionLayout as RelativeLayout).visibility = View.VISIBLE
        } else {
            (contentBinding!!.descriptionLayout as RelativeLayout).visibility = View.GONE
        }
        // typeName is at least "" from onCreate, so this fills it from tipGes only when the caller
        // gave no label.
        if (typeName!!.isEmpty()) {
            typeName = ManagementAcademic.getTypeName(
                publicationsDetails.tipGes
            )
        }
        contentBinding!!.typeText.text = typeName
        val tvBadge = iv.findViewById<TextView>(R.id.badge)
        val des = fileHelper!!.idPeople
        // Authorization publications are marked read on behalf of the child; every other type is
        // marked for the logged-in person from fileHelper.
        val readerId: String? =
        if (publicationsDetails.tipGes != null && publicationsDetails.tipGes.equals(
                "_AUTORIZACIONES",
                ignoreCase = true
            )
        ) childId else des

        val detailPresenter = presenter!!
        val wasSeen = seen
        val readIdGesAca = publicationsDetails.idGesAca
        // Runs only when the item was not seen. It clears the matching notification and posts to
        // NoticiaMarcarLeido with the session's ids and token, on the io scheduler with results on
        // the main thread. The observer is kept in the presenter's subscription field.
        if (!wasSeen) {
            Utils.clearNotification(detailPresenter.context as Context, readIdGesAca)
            val repository =
                (detailPresenter.interactor as PublicationInteractor).controller as ServiceContainer
            val urlBuilder = StringBuilder()
            val app = repository.app
            val url = UrlBuilder.build(app, urlBuilder, "/Gestion/GestionAcademicaMobile/NoticiaMarcarLeido")
            val header = MarkReadHeader(
                SessionPrefs.getUserId(app),
                SessionPrefs.getSchoolId(app),
                readIdGesAca,
                readerId,
                SessionPrefs.getSessionToken(app),
                repository.userId
            )
            val observable = repository.apiClient.markAsRead(url, header)
                .flatMap(ResponseMapper(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = PresenterObserver(detailPresenter, 1)
            observable.subscribe(observer)
            detailPresenter.subscription = observer
        }
        // Marks the item seen in the local database on every call, whatever the seen flag says. It
        // uses typeGesAca before the next line replaces it.
        sessionStore!!.markSeen(publicationsDetails.idGesAca, typeGesAca)
        // From here on typeGesAca holds the server's type, with "" when tipGes is null. This value
        // drives the when below.
        typeGesAca = if (publicationsDetails.tipGes != null) publicationsDetails.tipGes else ""
        // Only the types listed below change the badge and the start-date text. Any other type
        // leaves them as the layout set them.
        when (typeGesAca) {
            "_ENCUESTA" -> {
                tvBadge.visibility = View.VISIBLE
                tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet,
                    0,
                    0,
                    0
                )
                // The end date gets a "Hasta el ..." badge and the start date a "Desde el ..."
                // line. hh is a 12-hour clock, so 15:30 prints as 03:30 followed by the locale's
                // AM/PM marker.
                val date =
                    Utils.parseDate(publicationsDetails.fecFin)
                val dateConverted =
                    dateFormat.format(date.time) + " a las " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(date.time)
                tvBadge.text = "Hasta el $dateConverted"

                contentBinding!!.startDateText.visibility = View.VISIBLE
                val dateStart = Utils.parseDate(publicationsDetails.fecIni)
                contentBinding!!.startDateText.text =
                    "Desde el " + dateFormat.format(dateStart.time) + " a las " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(dateStart.time)
                contentBinding!!.startDateText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet_gray,
                    0,
                    0,
                    0
                )
            }

            "_TAREA" -> {
                // A task shows "Presentar el ..." for its end and "Iniciado el ..." for its start.
                tvBadge.visibility = View.VISIBLE
                tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet,
                    0,
                    0,
                    0
                )
                val date =
                    Utils.parseDate(publicationsDetails.fecFin)
                // A task without a readable end date shows no due badge.
                if (date != null) {
                    val dateConverted =
                        dateFormat.format(date.time) + " a las " +
                                SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(date.time)
                    tvBadge.text = "Presentar el $dateConverted"
                } else tvBadge.visibility = View.GONE

                contentBinding!!.startDateText.visibility = View.VISIBLE
                val dateStart = Utils.parseDate(publicationsDetails.fecIni)
                contentBinding!!.startDateText.text =
                    "Iniciado el " + dateFormat.format(dateStart.time) + " a las " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(dateStart.time)
                contentBinding!!.startDateText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet_gray,
                    0,
                    0,
                    0
                )
            }

            "_EXAMEN" -> {
                // An exam badge puts the time right after the date, with no "a las" between them.
                tvBadge.visibility = View.VISIBLE
                tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet,
                    0,
                    0,
                    0
                )
                val date =
                    Utils.parseDate(publicationsDetails.fecFin)
                tvBadge.text =
                    "Hasta el " + dateFormat.format(date.time) + " " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(date.time)

                contentBinding!!.startDateText.visibility = View.VISIBLE
                val dateStart = Utils.parseDate(publicationsDetails.fecIni)
                contentBinding!!.startDateText.text =
                    "Iniciando el " + dateFormat.format(dateStart.time) + " " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(dateStart.time)
                contentBinding!!.startDateText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet_gray,
                    0,
                    0,
                    0
                )
            }

            "_MATERIALES" -> {
                // Materials get only the end badge. The start-date text is left as it was.
                tvBadge.visibility = View.VISIBLE
                tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bullet,
                    0,
                    0,
                    0
                )
                val date =
                    Utils.parseDate(publicationsDetails.fecFin)
                tvBadge.text =
                    "Presentar el " + dateFormat.format(date.time) + " a las " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(date.time)
            }

            "_CLASE_VIRTUAL" -> {
                // A virtual class replaces the body with generated HTML: provider, optional ID and
                // password, start time, duration and, for a student in a live class, a button.
                val dateStart =
                    Utils.parseDate(publicationsDetails.fecIni).time
                val dateOut =
                    dateFormat.format(dateStart) + " a las " +
                            SimpleDateFormat("hh:mm a", Locale("es", "PE")).format(dateStart)
                val providerRaw = if (publicationsDetails.pro != null) publicationsDetails.pro else ""
                // _SIANET_MEET counts as known but has no logo below, so its name shows as encoded
                // text while its ID and password stay hidden.
                val providerKnown =
                    providerRaw.equals("_SIANET_MEET", ignoreCase = true) || providerRaw.equals(
                        "_HANGOUTS_MEET",
                        ignoreCase = true
                    ) ||
                            providerRaw.equals("_MEET_TEAMS", ignoreCase = true) || providerRaw.equals(
                        "_ZOOM",
                        ignoreCase = true
                    )

                val imgProvider = when {
                    providerRaw.equals("_HANGOUTS_MEET", ignoreCase = true) -> "<img class=\"imk\" src=\"./google_meet.png\" alt = \"" + meetingProviderName(publicationsDetails.pro) + "\"/>"
                    providerRaw.equals("_MEET_TEAMS", ignoreCase = true) -> "<img class=\"imk\" src=\"./microsoft_teams.png\" alt = \"" + meetingProviderName(publicationsDetails.pro) + "\"/>"
                    providerRaw.equals("_ZOOM", ignoreCase = true) -> "<img class=\"imk\" src=\"./zoom.png\" alt = \"" + meetingProviderName(publicationsDetails.pro) + "\"/>"
                    else -> ""
                }

                // Meeting ID and password are only listed for providers without a known logo
                val idReunion = if (!providerKnown) {
                    "ID: " + TextUtils.htmlEncode(publicationsDetails.idRe.toString()) + "<br>" +
                            "CONTRASEÑA: " + TextUtils.htmlEncode(publicationsDetails.pass.toString()) + "<br>"
                } else {
                    ""
                }

                // The green "en curso" label appears only for a known provider when the class has
                // started and is not closed.
                val enCursoTag = if (providerKnown && publicationsDetails.isIniClaVir && !publicationsDetails.isClose) {
                    "&nbsp;<span style=\"background-color:green; color:white !important; padding:1px 4px 1px 4px; border-radius: 8px 8px 8px 8px;\">en curso</span>"
                } else {
                    ""
                }

                // The button appears only when every condition holds: a _CLASE_VIRTUAL
                // publication, isVisibleRespondTask, the stored role _ALUMNO, a parsed
                // videoConference, and a class that has started and is not closed.
                val isStudentLiveClass =
                    (publicationsDetails.tipGes != null && publicationsDetails.tipGes.equals(
                        "_CLASE_VIRTUAL",
                        ignoreCase = true
                    ) && isVisibleRespondTask &&
                            SessionPrefs.getRole(applicationContext).equals(
                                "_ALUMNO",
                                ignoreCase = true
                            ) && videoConference != null &&
                            publicationsDetails.isIniClaVir && !publicationsDetails.isClose)

                val content = StringBuilder()
                content.append("<style type=\"text/css\"> .imk {width:100px; height: 18px;}</style>")
                content.append("<div>")
                content.append("<p style=\"font-size:12px; color:").append(Utils.getColorHex(this, R.attr.colorOnBackground))
                    .append("; line-height: 2em;\">")
                // Without a logo the provider name is HTML-encoded. ID, password and duration are
                // also encoded, so text from the server cannot add markup.
                content.append("PROVEEDOR: ").append(if (imgProvider.isEmpty()) TextUtils.htmlEncode(meetingProviderName(publicationsDetails.pro)) else imgProvider).append(enCursoTag).append("<br>")
                content.append(idReunion)
                content.append("HORA DE INICIO: ").append(dateOut).append("<br>")
                content.append("DURACIÓN: ").append(TextUtils.htmlEncode(publicationsDetails.dur.toString())).append(" minutos<br><br>")
                content.append("</p><br>")
                val btnGo =
                    if (isStudentLiveClass) "<button id=\"assistance\" style=\"background-color:green; color:white; border: none; padding: 12px; text-align: center; text-decoration: none; border-radius: 8%; \" onClick=\"getLink()\"> Ir a clases </button>"
                    else ""
                content.append(btnGo).append("</div><br>")
                // Overwrites des on the object itself, so showing this same object again renders
                // the generated HTML as if it were the body.
                publicationsDetails.des = content.toString()

                (contentBinding!!.webView as WebViewDef).loadDataWithBaseURL(
                    "file:android_asset/",
                    publicationsDetails.des,
                    "text/html",
                    "UTF-8",
                    null
                )
                (contentBinding!!.webView as WebViewDef)
                    .setBackgroundColor(getResources().getColor(android.R.color.transparent))
                (contentBinding!!.webView as WebViewDef).getSettings()
                    .setJavaScriptEnabled(true)
                (contentBinding!!.webView as WebViewDef).addJavascriptInterface(JavascriptBridge(this, this), "Android")
                (contentBinding!!.webView as WebViewDef).setWebViewClient(DispatchingWebViewClient(this, 4))
                (contentBinding!!.descriptionLayout as RelativeLayout).visibility = View.VISIBLE
            }
        }
        // The type card's color comes from tipGes, so it is set for every type, including those
        // the when skipped.
        contentBinding!!.typeCard.setCardBackgroundColor(
            ManagementAcademic.getColor(this, publicationsDetails.tipGes)
        )
        // A null or blank title hides the title view.
        if ((publicationsDetails.tit == null) || publicationsDetails.tit.trim { it <= ' ' }.isEmpty()) {
            (contentBinding!!.titleText as TextView).visibility = View.GONE
        } else {
            (contentBinding!!.titleText as TextView).text = publicationsDetails.tit
            (contentBinding!!.titleText as TextView).visibility = View.VISIBLE
        }
        val curso = publicationsDetails.cur
        // A null course throws inside isEmpty and is caught, which hides the view. The text is
        // still assigned afterwards.
        try {
            if (curso.isEmpty()) {
                contentBinding!!.courseText.visibility = View.GONE
            } else {
                contentBinding!!.courseText.visibility = View.VISIBLE
            }
        } catch (ex: NullPointerException) {
            contentBinding!!.courseText.visibility = View.GONE
        }

        contentBinding!!.courseText.text = curso
        (contentBinding!!.extraText as TextView).visibility = View.GONE
        // One row per attachment is inflated into a container that is emptied first. A null or
        // empty list hides both the label and the container.
        val objListGesAcaArc: List<File>? = publicationsDetails.objListGesAcaArc
        contentBinding!!.container.removeAllViews()
        if (objListGesAcaArc != null) {
            if (objListGesAcaArc.size > 0) {
                for (objFile in objListGesAcaArc) {
                    val fileLayParam: ViewGroup.MarginLayoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    val flFileRow = View.inflate(this, R.layout.each_file_row, null)
                    val tvFileName = flFileRow.findViewById<TextView>(R.id.tvFileName)
                    val tvFileExt = flFileRow.findViewById<TextView>(R.id.tvFileExt)
                    val tvTelnet = flFileRow.findViewById<ImageView>(R.id.tvTelnet)
                    tvTelnet.visibility =View.GONE
                    tvFileName.setPadding(0, 0, tvTelnet.width + 8, 0)

                    // The extension is the text after the last dot: "informe.final.pdf" shows
                    // "pdf". "notas" shows "?", and "archivo." also shows "?", because the
                    // trailing empty piece is dropped.
                    val tempArr = objFile.nomArc.split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (tempArr.size > 1) {tvFileExt.text = tempArr[tempArr.size - 1]
                    } else {tvFileExt.text = "?"}

                    // Files under 1048576 bytes show kilobytes with up to two decimals, so 1536
                    // bytes gives "1.5Kb". Larger files show megabytes, so 2621440 gives "2.5Mb".
                    // The decimal separator follows the default locale. Only files under the limit
                    // show the drive name in place of their size when obs has a drive code.
                    val formatterDetails: NumberFormat = DecimalFormat("####.##")
                    var descArc = ""
                    if (objFile.tamArc < 1048576L) {
                        descArc =
                            objFile.nomArc + " (" + formatterDetails.format(
                                objFile.tamArc / 1024.0
                            ) + "Kb)"
                        var ext: Int
                        ext = CommonUtils.driveCodeFromName(objFile.obs ?: "")
                        if (ext != 0) {
                            descArc =
                                objFile.nomArc + " (" + CommonUtils
                                    .driveName(ext).uppercase(Locale.getDefault()) + ")"
                        }
                    } else {
                        descArc =
                            objFile.nomArc + " (" + formatterDetails.format(
                                objFile.tamArc / 1048576.0
                            ) + "Mb)"
                    }
                    tvFileName.text = descArc
                    fileLayParam.setMargins(0, 8, 0, 0)
                    flFileRow.setLayoutParams(fileLayParam)
                    // Clicking a row hands that file to FileClickListener.
                    flFileRow.setOnClickListener(FileClickListener(15, this, objFile))
                    contentBinding!!.container.addView(flFileRow)
                    // Set on every pass of the loop; the result is the same as setting it once
                    // when there is at least one file.
                    contentBinding!!.filesLabel.visibility = View.VISIBLE
                    contentBinding!!.container.visibility = View.VISIBLE
                }
            } else {
                contentBinding!!.filesLabel.visibility = View.GONE
                contentBinding!!.container.visibility = View.GONE
            }
        } else {
            contentBinding!!.filesLabel.visibility = View.GONE
            contentBinding!!.container.visibility = View.GONE
        }

        // Links are joined one per line with a trailing newline. A null list, or one that yields
        // no text, hides the view.
        val urls = StringBuilder()
        if (publicationsDetails.objListGesAcaLink != null) {
            for (link in publicationsDetails.objListGesAcaLink) {
                urls.append(link.link).append("\n")
            }
            if (!urls.toString().isEmpty()) {
                contentBinding!!.linksText.text = urls.toString()
                contentBinding!!.linksText.visibility = View.VISIBLE
            } else {
                contentBinding!!.linksText.visibility = View.GONE
            }
        } else {
            contentBinding!!.linksText.visibility = View.GONE
        }
// Bound for every publication type.
contentBinding!!.commentsButton.setOnClickListener(AssistanceCardClickListener(this, publicationsDetails, 0))
contentBinding!!.actionButton.setOnClickListener(PublicationDetailsClickListener(this, 0))
// Only tasks use the calendar and answers section. Every other type just stops the shimmer.
if (publicationsDetails.tipGes.equals("_TAREA", ignoreCase = true)) {
    val shimmersContentYourCourse = contentBinding!!.calendarBinding as CalendarBinding
    // Receives the calendar views, the shared answerAdapter and the progress dialog. It is asked
    // to load only when the end date parses.
    val studentGradeDetailAdapter = PublicationsPage(
            this,
            isVisibleRespondTask,
            shimmersContentYourCourse.root as ConstraintLayout,
            shimmersContentYourCourse.emptyLayout as LinearLayout,
            shimmersContentYourCourse.emptyText as TextView,
            shimmersContentYourCourse.openCalendarText as TextView,
            shimmersContentYourCourse.showCalendarCard as CardView,
            contentBinding!!.calendarLayout as ConstraintLayout,
            answerAdapter, progressDialog,
            shimmersContentYourCourse.shimmerList as ShimmerRecyclerView
    )
    contentBinding!!.respondButton.setOnClickListener(AssistanceCardClickListener(this, publicationsDetails, 1))
    // When the end date does not parse, nothing loads, the shimmer stops and the calendar and
    // reschedule buttons keep their layout state.
    val fecFinS = Utils.parseDate(publicationsDetails.fecFin)
    if (fecFinS != null) {
        val currentTime = TimeHelper.now()
        // Both values are epoch milliseconds. The add-to-calendar button shows only for a calendar
        // task that is open and whose end is still ahead, such as an end of 1000 with now at 900.
        if (publicationsDetails.isEsTarCal && fecFinS.time > currentTime && !publicationsDetails.isClose) {
            contentBinding!!.addCalendarButton.visibility = View.VISIBLE
            val textColor =
                MaterialColors.getColor(
                        binding!!.root as RelativeLayout,
                        R.attr.colorOnBackground
                )
            (contentBinding!!.addCalendarText)
                .setTextColor(textColor)
            (contentBinding!!.addCalendarText)
                .setCompoundDrawablesWithIntrinsicBounds(
                    tintedDrawable(
                        applicationContext, R.drawable.ic_baseline_add_24,
                        textColor
                    ), null, null, null
                )
            contentBinding!!.addCalendarButton.setOnClickListener(PublicationDetailsClickListener(this, 1))
        } else {
            contentBinding!!.addCalendarButton.visibility = View.GONE
        }
        // For an open calendar task, this requests the _TAREA_REPROGRAMAR_FECHA_ENTREGA setting
        // and binds the reschedule button. Its visibility is not changed in this branch; it is
        // only hidden otherwise.
        if (publicationsDetails.isEsTarCal && !publicationsDetails.isClose) {
            val taskPresenter = presenter!!
            val configRepository =
                (taskPresenter.interactor as PublicationInteractor).controller as ServiceContainer
            val configUrlBuilder = StringBuilder()
            val configApp = configRepository.app
            val configUrl = UrlBuilder.build(
                configApp, configUrlBuilder, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral")
            val generalListHeader = GeneralListHeader(
                SessionPrefs.getUserId(configApp),
                SessionPrefs.getSessionToken(configApp),
                SessionPrefs.getCycleId(configApp),
                "",
                "_TAREA_REPROGRAMAR_FECHA_ENTREGA"
            )
            // Unlike the mark-as-read call, this subscription is not stored in the presenter.
            configRepository.apiClient.listGeneral(configUrl, generalListHeader)
                .flatMap(GeneralListMapper(29))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GeneralListObserver(taskPresenter, 4))
            contentBinding!!.rescheduleButton.setOnClickListener(PublicationDetailsClickListener(this, 2))
        } else {
            contentBinding!!.rescheduleButton.visibility = View.GONE
        }
        // Loads the task's answers for the span from start to end, in milliseconds, for this child
        // and publication.
        studentGradeDetailAdapter.load(
            Utils.parseDate(publicationsDetails.fecIni).time, fecFinS.time, childId, idGesAca,
            publicationsDetails.isEsTarCal)
    } else {
        (shimmersContentYourCourse.shimmerList as ShimmerRecyclerView).hideShimmer()
    }
} else {
    ((contentBinding!!.calendarBinding as CalendarBinding).shimmerList as ShimmerRecyclerView).hideShimmer()
}
    }

    /**
     * Builds the download URL for _CONSTANCIA (PDF export) or _ANSWER_AUTH (archive handler), with
     * url used as the file key. On Android 13 and later it downloads at once. Earlier versions
     * need both storage permissions, and otherwise ask for them through permissionLauncher, whose
     * callback decides what follows.
     */
    fun prepareDownload(url: String, type: String, fileName: String) {
        if (progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
        if (type == "_CONSTANCIA") {
            fileUrl = networkHelper!!.getBaseUrl() + "/Herramienta/FichaMatricula/ExportarPDF?archivo=" + url
            this.fileName = fileName
        } else if (type == "_ANSWER_AUTH") {
            fileUrl = networkHelper!!.getBaseUrl() + "/Archivos.ashx?T=IX&ID=" + url
            this.fileName = fileName
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFileDirect()
        } else if ((ContextCompat.checkSelfPermission(
                (binding!!.root as RelativeLayout).context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(
                (binding!!.root as RelativeLayout).context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            downloadFileDirect()
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Disposes the presenter each time the screen stops; onResume starts a new load thread
     * afterwards. onDestroy disposes it again.
     */
    public override fun onStop() {
        super.onStop()
        presenter!!.dispose()
    }

    /**
     * Reuses the launching intent as the result and adds the list positions, seen, idGesAca and
     * seenPos (always true). The result code is RESULT_CANCELED even though extras are attached,
     * so the caller must read them whatever the code is.
     */
    override fun onBackPressed() {
        val intent = intent
        intent.putExtra("positionList", positionList)
        intent.putExtra("seen", seen)
        intent.putExtra("pos", listPos)
        intent.putExtra("idGesAca", idGesAca)
        intent.putExtra("seenPos", true)
        intent.putExtra("index", itemIndex)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * The screen is already finishing, so false is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    /**
     * Builds the bindings by hand. It then wires the presenter and repository, sets up the
     * toolbar, database access, adapters and progress dialog, and reads the intent. Last it
     * prepares the web chrome client, the status icons and the answers list. A load thread starts
     * in the middle of this sequence.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout and the view ids below are resource ids written as numbers.
        val view = layoutInflater.inflate(2131558429, null, false)

        // Finds a required child view, failing with the missing resource name
        fun requireView(parent: View, id: Int): View {
            val found: View? = ViewBindings.findChildViewById(parent, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id))
        }

        requireView(view, 2131361908) as AppBarLayout
        val contentView = requireView(view, 2131362342)
        val firstCard = requireView(contentView, 2131361871) as CardView
        val firstText = requireView(contentView, 2131361914) as TextView
        val firstRelative = requireView(contentView, 2131361962) as RelativeLayout
        val contentConstraint = requireView(contentView, 2131362120) as ConstraintLayout
        val secondText = requireView(contentView, 2131362169) as TextView
        requireView(contentView, 2131362275) as TextView
        val formView = requireView(contentView, 2131362347)
        val formFirstCard = requireView(formView, 2131362006) as CardView
        val formSecondCard = requireView(formView, 2131362090) as CardView
        val formThirdCard = requireView(formView, 2131362000) as CardView
        val formFirstText = requireView(formView, 2131362163) as TextView
        val formSecondText = requireView(formView, 2131362231) as TextView
        val formThirdText = requireView(formView, 2131362232) as TextView
        val formFourthText = requireView(formView, 2131362233) as TextView
        val formList = requireView(formView, 2131362655) as RecyclerView
        requireView(formView, 2131362810) as ImageView
        requireView(formView, 2131363125) as TextView
        requireView(formView, 2131363266) as TextView
        val formFifthText = requireView(formView, 2131363267) as TextView
        requireView(formView, 2131363570) as LinearLayout
        val formSpinner = requireView(formView, 2131363606) as AppCompatSpinner
        val formRadioGroup = requireView(formView, 2131363746) as RadioGroup
        val formLayout = formView as LinearLayout
        // Groups the answer form's cards, texts, list, spinner and radio group into one binding.
        val answerForm = AnswerFormBinding(
            formLayout, formFirstCard, formSecondCard, formThirdCard, formFirstText,
            formSecondText, formThirdText, formFourthText, formList, formFifthText,
            formSpinner, formRadioGroup)
        requireView(contentView, 2131362345) as NestedScrollView
        val thirdText = requireView(contentView, 2131362419) as TextView
        requireView(contentView, 2131362421) as TextView
        val fourthText = requireView(contentView, 2131362428) as TextView
        val fifthText = requireView(contentView, 2131362430) as TextView
        val filesLayout = requireView(contentView, 2131362655) as LinearLayout
        requireView(contentView, 2131362715) as CardView
        requireView(contentView, 2131362749) as ImageView
        val avatarImage = requireView(contentView, 2131362871) as CircleImageView
        val sixthText = requireView(contentView, 2131363055) as TextView
        val secondRelative = requireView(contentView, 2131363324) as RelativeLayout
        val secondCard = requireView(contentView, 2131363357) as CardView
        val seventhText = requireView(contentView, 2131363360) as TextView
        val eighthText = requireView(contentView, 2131363624) as TextView
        val ninthText = requireView(contentView, 2131363672) as TextView
        val tenthText = requireView(contentView, 2131363682) as TextView
        val thirdCard = requireView(contentView, 2131363683) as CardView
        val fourthCard = requireView(contentView, 2131363696) as CardView
        val fifthCard = requireView(contentView, 2131363712) as CardView
        val eleventhText = requireView(contentView, 2131363717) as TextView
        // The content root is itself the SwipeRefreshLayout, so it fills both the root and the
        // swipe slot of LayoutBinding.
        val swipeLayout = contentView as SwipeRefreshLayout
        val calendarView = requireView(contentView, 2131363804)
        val calendarCard = requireView(calendarView, 2131361999) as CardView
        val calendarText = requireView(calendarView, 2131362368) as TextView
        val calendarList = requireView(calendarView, 2131363065) as ShimmerRecyclerView
        val calendarRoot = calendarView as ConstraintLayout
        val calendarEmptyLayout = requireView(calendarView, 2131363749) as LinearLayout
        val calendarEmptyText = requireView(calendarView, 2131363750) as TextView
        val calendarBinding = CalendarBinding(
            calendarCard, calendarText, calendarList, calendarRoot, calendarEmptyLayout, calendarEmptyText)
        val sixthCard = requireView(contentView, 2131363868) as CardView
        val twelfthText = requireView(contentView, 2131363870) as TextView
        val tagsLayout = requireView(contentView, 2131364045) as FlexboxLayout
        val thirteenthText = requireView(contentView, 2131364119) as TextView
        val fourteenthText = requireView(contentView, 2131364225) as TextView
        val thirdRelative = requireView(contentView, 2131364242) as RelativeLayout
        val overlayView = requireView(contentView, 2131364243)
        val descriptionWebView = requireView(contentView, 2131364258) as WebViewDef
        val fifteenthText = requireView(contentView, 2131364291) as TextView
        val layoutBinding = LayoutBinding(
            swipeLayout, firstCard, firstText, firstRelative, contentConstraint, secondText,
            answerForm, thirdText, fourthText, fifthText, filesLayout, avatarImage, sixthText,
            secondRelative, secondCard, seventhText, eighthText, ninthText, tenthText, thirdCard,
            fourthCard, fifthCard, eleventhText, swipeLayout, calendarBinding, sixthCard,
            twelfthText, tagsLayout, thirteenthText, fourteenthText, thirdRelative, overlayView,
            descriptionWebView, fifteenthText)
        val backgroundImage = requireView(view, 2131363097) as ImageView
        val coordinator = requireView(view, 2131363894) as CoordinatorLayout
        val headerView = requireView(view, 2131363940)
        // The header is bound through LayoutBinding.bind, unlike the content, which is assembled
        // by hand above.
        val header = LayoutBinding.bind(headerView)
        val subtitleText = requireView(view, 2131363982) as TextView
        val titleText = requireView(view, 2131364113) as TextView
        val toolbar = requireView(view, 2131364144) as Toolbar
        val rootLayout = view as RelativeLayout
        binding = ActivityBinding(
            rootLayout, layoutBinding, backgroundImage, coordinator, header, subtitleText,
            titleText, toolbar, 3)

        // A short alias used throughout the class for the content binding.
        contentBinding = binding!!.content as LayoutBinding
        setContentView(binding!!.root as RelativeLayout)
        // The repository comes from the application's component and is wrapped in an interactor,
        // which the presenter then holds. showPublication reaches the services back through
        // presenter.interactor.controller.
        val appComponent = (application as App).appComponent
        val repository = appComponent.publicationRepository.get() as RatificationController
        val appModule = appComponent.appModule
        val repositoryHolder = PublicationInteractor(repository, 4)
        val app = appModule.app
        presenter = AttendanceFragment(repositoryHolder, app)
        setSupportActionBar(binding!!.toolbar as Toolbar)
        val actionBar: ActionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        this.sessionStore = LocalDatabase(applicationContext).publicationDao()

        this.tempFileName = "__TEMP_FILE_" + UUID.randomUUID().toString()

        networkHelper = ServerConfig(this)
        // Starts the first load off the main thread. onResume starts further loads with a
        // different task code.
        val initLoad = Thread(PublicationDetailsTask(this, 0))
        initLoad.start()
        selectedItems = ArrayList()
        attachments = ArrayList()

        // listAdapter and attachmentAdapter share attachments and items with the fields, so
        // clearing items in loadData empties what the adapter shows.
        this.listAdapter = ItemListAdapter(8, attachments!!)
        items = ArrayList()
        val itemClickHandler = MultiCallback(this, 8)
        val resultListAdapter = ResultListAdapter(4)
        resultListAdapter.data = items!!
        resultListAdapter.listener = itemClickHandler
        resultListAdapter.type = "_DEFAULT"
        attachmentAdapter = resultListAdapter

        // Shown at once so the screen is covered until the first load or error dismisses it.
        progressDialog = Utils.createProgressDialog(this)
        progressDialog!!.show()
        Utils.setupBackground(binding!!.backgroundImage as ImageView, this)
        isoInputFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        val intent = intent
        // Defaults when extras are absent: course "", idGesAca "0", typeName "", typeGesAca "",
        // studentCycleId "", and childId the user's own id.
        course = if ((intent.getStringExtra("course") != null)) intent.getStringExtra("course") else ""
        idGesAca = if ((intent.getStringExtra("idGesAca") != null)) intent.getStringExtra("idGesAca") else "0"
        typeName = if ((intent.getStringExtra("typeGesAcaTXT") != null)) intent.getStringExtra(
            "typeGesAcaTXT"
        ) else ""
        isTeacher = intent.getBooleanExtra("isTeacher", false)
        isVisibleRespondTask = intent.getBooleanExtra("isVisibleRespondTask", false)
        typeGesAca = if ((intent.getStringExtra("typeGesAca") != null)) intent.getStringExtra(
            "typeGesAca"
        ) else ""
        if ((intent.getStringExtra("idChild") == null) ||
            intent.getStringExtra("idChild")!!.isEmpty()
        ) childId = SessionPrefs.getUserId(this)
        else childId = intent.getStringExtra("idChild")
        if ((intent.getStringExtra("idAluCicLec") == null) ||
            intent.getStringExtra("idAluCicLec")!!.isEmpty()
        ) studentCycleId = ""
        else studentCycleId = intent.getStringExtra("idAluCicLec")!!

        childName =
            if ((intent.getStringExtra("nameChild") == null) ||
                intent.getStringExtra("nameChild")!!.isEmpty()
            ) ""
            else intent.getStringExtra("nameChild")!!
        (binding!!.titleText as TextView).text = intent.getStringExtra("title")
        // The subtitle shows the child's name only when one was given.
        if (childName.isEmpty()) {
            (binding!!.subtitleText as TextView).visibility = View.GONE
        } else {
            (binding!!.subtitleText as TextView).visibility = View.VISIBLE
            (binding!!.subtitleText as TextView).text = childName
        }

        intent.getIntExtra("type", 0)
        // Overwrites the shared companion values for this instance. onBackPressed returns them.
        positionList = intent.getIntExtra("position", 0)
        seen = intent.getBooleanExtra("seen", false)

        listPos = intent.getIntExtra("pos", 0)
        itemIndex = intent.getIntExtra("index", 0)

        // A missing or malformed "video" extra leaves videoConference null; the parse exception is
        // dropped.
        val video = intent.getStringExtra("video")
        videoConference = null
        val gson = Gson()
        if (video != null) {
            try {
                videoConference = gson.fromJson(video, VideoConference::class.java)
            } catch (e: Exception) {
            }
        }

        (binding!!.header as LayoutBinding).container.visibility = View.GONE
        // Replaces a static field on NewMessageActivity, so this affects that screen's shared
        // state and not only this one.
        NewMessageActivity.replyState = LoadState(
                0.toByte(),
                14
        )

        // The chrome client gets the layouts it switches between for fullscreen video, and starts
        // in the non-fullscreen state.
        val holderBinding = contentBinding!!
        val webChromeClient = DetailWebChromeClient()
        webChromeClient.fullscreenLayout = holderBinding.fullscreenLayout as RelativeLayout
        webChromeClient.mainLayout = holderBinding.mainLayout as RelativeLayout
        webChromeClient.overlayView = holderBinding.overlayView
        webChromeClient.webView = holderBinding.webView as WebViewDef
        webChromeClient.isFullscreen = false
        layoutHolder = webChromeClient

        (contentBinding!!.approvedText as TextView)
            .setCompoundDrawablesWithIntrinsicBounds(
              tintedDrawable(
                    applicationContext, R.drawable.ic_baseline_done_24,
                    resources.getColor(R.color.green)
                ), null, null, null
            )
        (contentBinding!!.rejectedText as TextView)
            .setCompoundDrawablesWithIntrinsicBounds(
                tintedDrawable(
                    applicationContext, R.drawable.ic_baseline_cancel_24,
                    resources.getColor(R.color.red)
                ), null, null, null
            )

      // The answers list gets a vertical layout and the shared answerAdapter, and shows a shimmer
      // until showPublication loads tasks or stops it.
      val lMan = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        ((contentBinding!!.calendarBinding as CalendarBinding).shimmerList as ShimmerRecyclerView).setLayoutManager(lMan)
            answerAdapter = RespondAdapter(this)
            ((contentBinding!!.calendarBinding as CalendarBinding).shimmerList as ShimmerRecyclerView).setAdapter(answerAdapter)
            ((contentBinding!!.calendarBinding as CalendarBinding).shimmerList as ShimmerRecyclerView).showShimmer()
            (contentBinding!!.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(PublicationDetailsCallback(this, 1))
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.submission_menu, menu)
        // The submission menu is inflated before the superclass decides whether to show the panel.
        return super.onCreatePanelMenu(featureId, menu)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, while the presenter still exists.
        presenter!!.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A resume after the flag was cleared skips this one reload and re-arms the flag.
        if (refreshOnResume) {
            val initLoad = Thread(PublicationDetailsTask(this, 2))
            initLoad.start()
        } else {
            refreshOnResume = true
        }
    }

    /** A drawable resource tinted with color, for the compound icons of the screen's texts. */
    fun tintedDrawable(context: Context, resId: Int, color: Int): Drawable {
        // mutate gives this drawable its own state, so the tint does not change other places that
        // use the same resource. The !! throws if the resource cannot be loaded.
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId)!!.mutate())
        DrawableCompat.setTint(drawable, color)
        return drawable
    }
}
