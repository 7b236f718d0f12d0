/*
 * Shows one conversation, either a group chat (when user.tip is empty) or a private chat, backed
 * by Firebase Realtime Database plus REST calls. onCreate reads the contact stored under
 * "_directory", builds the adapter over the shared messages list, requests a configuration flag,
 * sets up the header, emoji popup and keyboard tracking, and ends by calling loadChat, which
 * attaches chatListener to the conversation node. Group chats also hold one value listener on the
 * members node; loadMembers reattaches it on every resume, and onDestroy removes it along with the
 * chat listener. sendMessage writes to the same node that loadChat watches, sendNotification posts
 * a push request, and downloadChatFile asks for storage permissions on older Android versions.
 */
package pe.telbevio.modules.chat

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import app.adapters.ManualAssistanceActionListener
import app.calendar.MultiModeAdapter
import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import app.api.NotificationApi2
import urls.UrlBuilder
import callbacks.KeyboardToggleCallback
import app.chat.listeners.ActionClickListener
import app.chat.listeners.ChatClickListener
import app.chat.listeners.ChatResultHandler
import app.chat.listeners.ChatTaskListener
import app.chat.listeners.MultiTextWatcher
import app.chat.listeners.NotificationSubscriber
import app.ui4.CommonUtils
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.chat.ChatScreenBinding
import dispatch.CallbackDispatcher
import app.dispatch3.MessageHandler
import app.citation.ResponseHandler
import app.helper.AppHelper
import app.chat.ChatLifecycleCallbacks
import chat.ChatListener
import app.network.callbacks.ResponseMapper
import app.roster.Student2
import app.attendance.SwitchObserver
import com.vanniktech.emoji.EmojiPopup
import pe.telbevio.R
import pe.telbevio.modules.http.header.ChatHeader4
import pe.telbevio.modules.http.header.ConfigHeader
import pe.telbevio.tools.constructors.chat.Chat
import pe.telbevio.tools.files.DownloadLauncher
import pickers.CalendarPickerDialog
import app.dispatch6.TaggedDispatcher
import listeners.BarcodeSink
import app.util4.AppUtils
import androidx.core.content.ContextCompat
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.UUID
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Screen for a single conversation; the contact and the session decide which database node is read
 * and written.
 */
class ChatDetails : BaseActivity() {
    internal lateinit var binding: ChatScreenBinding

    /**
     * Shows the messages list below; loadChat clears both so the list and the adapter stay in
     * step.
     */
    lateinit var adapter: MultiModeAdapter
    lateinit var messages: ArrayList<Any>
    lateinit var user: Student2
    lateinit var session: UserPreferences
    lateinit var database: DatabaseReference
    lateinit var progressDialog: ProgressDialog

    /**
     * Set nowhere in this class.
     */
    var pending: Boolean = false

    /**
     * Members listener currently attached, or null; kept so a later loadMembers or onDestroy can
     * detach that exact instance.
     */
    private var membersListener: CallbackDispatcher? = null

    lateinit var chatReference: DatabaseReference
    lateinit var chatListener: BarcodeSink
    /**
     * The random UUID suffix gives each screen instance its own temporary name.
     */
    lateinit var tempFileName: String

    /**
     * Launchers are field initializers so they register during construction, before the activity
     * starts, which registerForActivityResult requires; each handler receives a different code.
     */
    val permissionsLauncher = this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ChatResultHandler(this, 3))
    @JvmField val attachmentLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 4))
    @JvmField val documentLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 0))
    @JvmField val mediaLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 1))

    /**
     * Runs only for group chats, from onCreate and again from every onResume.
     */
    fun loadMembers() {
        if (user.tip.isEmpty()) {
            val membersReference = database.child("groups").child(user.cod).child("users")
            // Detaching the previous listener first keeps at most one members listener attached,
            // however many times onResume runs.
            membersListener?.let { membersReference.removeEventListener(it) }
            val listener = CallbackDispatcher(
                this,
                16
            )
            membersListener = listener
            membersReference.addValueEventListener(listener)
        }
    }

    /**
     * Builds the request from stored preferences and the given values, then posts it without
     * blocking the UI.
     */
    fun sendNotification(
        messageText: String, roomId: String, page: String,
        folderId: String, peopleToId: String, peopleFromId: String, message: String
    ) {
        Log.d("notify", "notification")
        val prefs =
            this.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val requestApi = ApiClient.getInstance(this, 300L)
            .retrofit.create(
                NotificationApi2::class.java
            )
        val builder = StringBuilder()
        // Fallback base used when the preference is missing or too short.
        var trimmedBaseUri = "https://google.com/"
        if (prefs != null) {
            val baseUri: String =
                if (prefs.getString("urlSchool", "https://google.com/") != null)
                    CommonUtils.getTrimmedPref(prefs, "urlSchool", "https://google.com/")
                else "https://google.com/"
            // An empty or one-character value keeps the fallback; otherwise a value such as "host"
            // becomes "host/".
            if (baseUri.length > 1) {
                // The base URL always ends with a slash
                trimmedBaseUri =
                    if (!CommonUtils.endsWithIgnoreCase(baseUri, 1, "/")) "$baseUri/" else baseUri
            }
        }
        val builtUrl =
            UrlBuilder.appendPath(builder, trimmedBaseUri, "/GenericoMobile/EnviarNotificaciones")

        // The people id and token default to empty strings when no preferences are available.
        val body = ChatHeader4(
            if (prefs == null) "" else prefs.getString("idPeople", ""),
            if (prefs == null) "" else prefs.getString("token", ""),
            messageText, roomId, page, folderId, peopleToId, peopleFromId, message
        )

        // The request runs on the IO scheduler and its result is delivered on the main thread.
        requestApi.postNotification(builtUrl, body)
            .concatMap(ResponseMapper(27)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotificationSubscriber())
    }

    /**
     * The order of steps matters: chatListener must exist before loadChat runs at the end, and the
     * soft-input check can abort creation by throwing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated first because every later step reads views from it.
        binding = ChatScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarView)
        Objects.requireNonNull(this.supportActionBar)!!.setDisplayHomeAsUpEnabled(true)

        tempFileName = "__TEMP_FILE_" + UUID.randomUUID().toString()
        progressDialog = AppHelper.createProgressDialog(this@ChatDetails)

        AppHelper.loadSchoolIcon((binding.badgeView), this)

        // The contact must be stored under "_directory" before this screen starts; the cast throws
        // if nothing of that type is stored.
        user = TaggedDispatcher.take("_directory") as Student2

        session = UserPreferences(this)
        messages = ArrayList()
        // An empty tip selects group mode; any other value selects private mode.
        adapter = MultiModeAdapter(
            messages,
            session.user, if (user.tip.isEmpty()) "_GROUP" else "_PRIVATE",
            ChatResultHandler<Any?>(this, 2)
        )

        database = FirebaseDatabase.getInstance()
            .getReference(session.databaseName)

        // The dialog is shown here and left for the loading callbacks to close.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }

        val fileUrlFormat = StringBuilder()
        val urlFormat = UrlBuilder.build(
            session,
            fileUrlFormat, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"
        )

        // Asks the backend for the "_APP_PERFIL_PUEDE_ADJUNTAR_ARCHIVOS" setting for this user and
        // school year; the result goes to a main-thread observer.
        ApiClient.getFileService(this).fetchCourseStatus(urlFormat, ConfigHeader(
                session.peopleId,
                session.token,
                session.schoolYear,
                "_APP",
                "_APP_PERFIL_PUEDE_ADJUNTAR_ARCHIVOS"
            )
        ).concatMap(
            ResponseHandler(10) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SwitchObserver(
                    this,
                    13
                )
            )

        (binding.subtitleView).text = user.nom
        // Matches a trimmed tip that contains "_PROFESOR", so the title is hidden even with
        // surrounding spaces, unlike the exact match used for the image below.
        if (user.tip.trim().contains("_PROFESOR")) {
            (binding.titleView).visibility = View.GONE
        } else {
            // A group chat shows the title and starts watching its members.
            if (user.tip.isEmpty()) {
                (binding.titleView).visibility = View.VISIBLE
                loadMembers()
            } else if (user.tip == "_FAMILIA") {
                (binding.titleView).visibility = View.VISIBLE
                (binding.titleView).text = "FAMILIA"
            } else {
                (binding.titleView).visibility = View.VISIBLE
                (binding.titleView).text = user.rol.uppercase(Locale.getDefault())
            }
        }
        // Private chats show the contact's photo; group chats show the header card instead.
        if (!user.tip.isEmpty()) {
            (binding.headerCard).visibility = View.GONE
            (binding.listContainer).visibility = View.VISIBLE

            // Chooses the photo variant: "_PROFESOR" gives "II", "_ALUMNO" gives "I", "_FAMILIA"
            // gives "IV", and any other non-empty tip keeps "III".
            var imageType = "III";
            when (user.tip) {
                "_PROFESOR" -> imageType = "II"
                "_ALUMNO" -> imageType = "I"
                "_FAMILIA" -> imageType = "IV"
            }

            val imageUrl = AppHelper.buildImageUrl(this, user.cod, user.sex, imageType);

            // Cached photo data is reused, and the user-card icon stands in while it loads or if
            // the load fails.
            com.bumptech.glide.Glide.with(this).load(imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).centerCrop().dontAnimate()
                .placeholder(R.drawable.ic_card_user)
                .error(R.drawable.ic_card_user).into((binding.loadingView))

        } else {
            (binding.headerCard).visibility = View.VISIBLE
            (binding.listContainer).visibility = View.GONE
        }

        (binding.searchField).addTextChangedListener(MultiTextWatcher(this, 0))

        // Loading placeholders stay visible until the initial read in loadChat replaces them.
        UrlBuilder.startShimmer(binding.recyclerList)
        (binding.recyclerList).adapter = adapter

        val res = resources
        val resetDrawable = res.getDrawable(R.drawable.ic_reset_16, null)
        val pencilDrawable = resources.getDrawable(R.drawable.ic_pencil_16, null)
        val eraseDrawable = resources.getDrawable(R.drawable.ic_erase_16, null)

        val avatarColor = AppUtils.resolveViewColor(binding.contentRoot, R.attr.iconTint)

        // mutate gives each drawable its own state, so tinting it does not change other uses of
        // the same resource.
        if (pencilDrawable != null) pencilDrawable.mutate()
            .setColorFilter(PorterDuffColorFilter(avatarColor, PorterDuff.Mode.SRC_IN))
        if (eraseDrawable != null) eraseDrawable.mutate()
            .setColorFilter(PorterDuffColorFilter(avatarColor, PorterDuff.Mode.SRC_IN))
        if (resetDrawable != null) resetDrawable.mutate()
            .setColorFilter(PorterDuffColorFilter(avatarColor, PorterDuff.Mode.SRC_IN))

        // The emoji keyboard draws the library's emoji set, which must be installed before it opens.
        com.vanniktech.emoji.EmojiManager.install(com.vanniktech.emoji.google.GoogleEmojiProvider())
        // The popup is anchored to emptyStateView and types into searchField.
        val refreshListener =
            EmojiPopup(binding.emptyStateView, binding.searchField)

        (binding.scrollContent).setImageDrawable(
            if (refreshListener.isShowing) eraseDrawable else pencilDrawable
        )
        (binding.refreshView).setImageDrawable(resetDrawable)

        (binding.searchField).setOnClickListener(
            ManualAssistanceActionListener(
                this,
                pencilDrawable,
                refreshListener,
                3
            )
        )

        // The pencil drawable is passed so the keyboard callback can work with the same icon that
        // the click listeners switch.
        val keyboardCallback =
            KeyboardToggleCallback(
                13,
                this,
                pencilDrawable
            )

        val window = this.window

        // Keyboard tracking needs a window that is resized when the keyboard opens
        val originalParam =
            window.attributes.softInputMode and 0x30

        // Creation fails here if the window is set to adjust-nothing, since keyboard tracking
        // depends on the window being resized.
        if (originalParam == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            throw IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized")
        }

        val contentFrame = findViewById<View>(android.R.id.content) as ViewGroup
        val contentRoot = contentFrame.rootView

        val keyboardListener =
            ChatListener(
                this@ChatDetails,
                keyboardCallback
            )

        // The listener is attached to the root of the whole content hierarchy, so it runs on every
        // layout pass of the window.
        contentRoot.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        val activityMsgHandler =
            MessageHandler(
                details = this@ChatDetails,
                listener = keyboardListener
            )

        // The lifecycle callbacks are registered on the application, not on this activity, and
        // receive the same keyboard listener through the message handler.
        application.registerActivityLifecycleCallbacks(
            ChatLifecycleCallbacks(
                activityMsgHandler,
                this@ChatDetails
            )
        )


        (binding.scrollContent).setOnClickListener(
            ActionClickListener(
                this,
                refreshListener,
                eraseDrawable,
                pencilDrawable,
                0
            )
        )
        (binding.refreshView).setOnClickListener(ChatClickListener(this, 0))
        (binding.actionButtonView).setOnClickListener(ChatClickListener(this, 1))
        // Must be assigned before loadChat runs, since loadChat attaches it and reading it
        // uninitialized would throw.
        chatListener =
            BarcodeSink(
                this@ChatDetails,
                18
            )
        (binding.footerCard).setOnClickListener(ChatClickListener(this, 2))

        // The contact code and the session user code are the same pair sendMessage uses, so both
        // reach the same private node.
        loadChat(user.cod, session.user)
    }

    /**
     * On Android 13 and later the download starts with no storage check; below that, both read and
     * write permissions must already be granted.
     */
    fun downloadChatFile(chat: Chat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DownloadLauncher(this).downloadFileUrlDirect(
                chat.url, chat.msg,
                binding.contentRoot
            )
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            DownloadLauncher(this).downloadFileUrlDirect(
                chat.url, chat.msg,
                binding.contentRoot
            )
        } else {
            // Keep the chat so the download can resume once permissions are granted
            TaggedDispatcher.store(chat, "_chat_info")
            val permissions = arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // The request result arrives in the handler registered for permissionsLauncher.
            permissionsLauncher.launch(permissions)
        }
    }

    /**
     * Old items are cleared first so a reload does not mix two conversations.
     */
    fun loadChat(firstCod: String, secondCod: String) {
        messages.clear()
        adapter.clearItems()

        // Private chats use the order-independent key; for group chats this value is replaced just
        // below.
        chatReference = database.child(
            chatKey(
                firstCod,
                secondCod
            )
        )
        if (user.tip.isEmpty()) {
            chatReference = database.child("groups").child(user.cod).child("chat")
        }
        // Adding the listener before the one-off read means messages that arrive during the read
        // are not missed.
        chatReference.addChildEventListener(chatListener)
        // Once the conversation is read, its messages (if any) take the place of the loading rows.
        chatReference.get().addOnCompleteListener(ChatTaskListener(5, this, null))
    }

    /**
     * Builds the message from the session's identity and writes it to the node that loadChat is
     * watching.
     */
    fun sendMessage(text: String, status: String, avatarUrl: String, type: String) {
        val chatItem = Chat(
            session.description,
            session.user,
            session.role,
            text,
            status,
            avatarUrl,
            type,
            false
        )
        // A private message goes under chatKey(user.cod, session.user); the completion listener
        // receives the status value.
        if (!user.tip.isEmpty()) {
            val referenceChat = database.child(
                chatKey(
                    user.cod,
                    session.user
                )
            ).child(text)
            referenceChat.setValue(chatItem)
                .addOnCompleteListener(ChatTaskListener(0, this, status))
        } else {
            // Group messages go to groups/<code>/chat, and the completion handler receives the
            // database instance and the status.
            val databaseInstance = FirebaseDatabase.getInstance()
            databaseInstance.getReference(session.databaseName).child("groups").child(user.cod)
                .child("chat").child(text).setValue(chatItem).addOnCompleteListener(
                    CalendarPickerDialog(
                        this,
                        databaseInstance,
                        status
                    )
                )
        }
    }

    /**
     * Adds the main menu before the default handling runs.
     */
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    /**
     * Reuses the back handling so the up button plays the same slide transition.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }


    /**
     * Reattaches the group members listener each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        loadMembers()
    }

    override fun onDestroy() {
        // The guards cover a creation that failed before these fields were set, for example
        // through the soft-input exception.
        if (this::chatReference.isInitialized && this::chatListener.isInitialized) {
            chatReference.removeEventListener(chatListener)
        }
        membersListener?.let {
            // Rebuilds the same members path used by loadMembers to detach the stored listener.
            database.child("groups").child(user.cod).child("users").removeEventListener(it)
        }
        membersListener = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        val REQUEST_NONE: Int = 0

        // Builds the same conversation key regardless of which side's code comes first
        @JvmStatic
        fun chatKey(cod_1: String?, cod_2: String?): String {
            val safeCod1 = AppHelper.sanitizeKey(cod_1)
            val safeCod2 = AppHelper.sanitizeKey(cod_2)
            // Both codes are compared trimmed and ignoring case, and the one that sorts later is
            // placed first; for "A1" and "B2", both argument orders give "B2A1". The concatenation
            // uses the sanitized but untrimmed values.
            return if (safeCod2.trim { it <= ' ' }.compareTo(
                    safeCod1.trim { it <= ' ' },
                    ignoreCase = true
                ) > 0) safeCod2 + safeCod1 else safeCod1 + safeCod2
        }
    }
}
