package app.dispatch5

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.IOException
import java.util.Collections
import app.api.dto.PersonRecord
import app.api.dto.PickupPerson
import app.assistance.justify.JustifyRequestCallback
import app.assistance.justify.RequestObserver
import app.attendance.ui.AssistanceFragment
import app.attendance2.AttendanceRepository
import app.attendance3.PeriodAttendanceFragment
import app.calendar4.CalendarFragment
import app.callbacks.Callback2
import app.callbacks.Dismissable
import app.callbacks.ErrorCallback
import app.callbacks.ListCallback
import app.callbacks.ResultCallback2
import app.dto.LoanRecord
import listeners.FileChangeListener
import app.lists.ListObserver
import app.menu.MenuLoadCallback
import app.model2.LocalFile
import app.progress.ProgressListenerApi
import app.publications2.PublicationsFragment
import app.network.callbacks.ApiRequests
import app.requests.RequestErrorHandler
import app.selection.DateSelectionListener
import app.settings.NotificationSettingsFragment
import app.settings.SettingRow
import app.ui.assistance.CourseAttendanceFragment
import urls.UrlBuilder
import app.views.ScrollListener
import pe.telbevio.login.LoginKinderName
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.http.request.config.SchoolHeader
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.modules.library.librarian.LibrarianEdit
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.profile.mobility.login.RegisterMobility
import pe.telbevio.profile.teacher.course.CourseDetailActivity
import pe.telbevio.tools.constructors.School
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.settings.Notification

// Shared callback: `kind` selects which owner `target` is and how each call is handled.
class TaggedCallback private constructor(
    val kind: Int,
    var target: Any?
) : DateSelectionListener, FileChangeListener, ErrorCallback, ResultCallback2,
    p.s0_2, C1.t, Dismissable, Callback2,
    ProgressListenerApi {

    /**
     * Same as the primary constructor with the arguments swapped.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)
    /**
     * Only root is kept, as target.
     */
    constructor(target: ViewGroup, root: ViewGroup, kind: Int) : this(kind, root)
    /**
     * Kind is fixed at 4 and imageLoader becomes target, which getCachedValue and createCacheKey
     * cast to e3.t.
     */
    constructor(imageLoader: e3.t, requestService: app.callback2.J1_2) : this(4, imageLoader)

    constructor(kind: Int) : this(kind, initialTarget(kind))

    /**
     * Kind 23 reads manifest meta-data; any other kind sets up the app-id preferences and clears
     * them once if they came from a backup restore.
     */
    constructor(context: Context, kind: Int) : this(kind, null) {
        when (kind) {
            23 -> {
                val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                // Falls back to an empty bundle so getSessionsEnabled's Bundle cast works when the
                // manifest has no meta-data.
                target = metaData ?: Bundle.EMPTY
            }
            else -> {
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                target = sharedPreferences
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                // The no-backup directory is left out of Android backups, so a missing marker file
                // beside non-empty preferences means they were restored.
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                if (!file.exists()) {
                    try {
                        // Only the call that actually creates the file clears the preferences; a
                        // later run finds it and skips this.
                        if (file.createNewFile()) {
                            val empty: Boolean = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                synchronized(this) {
                                    // commit() writes synchronously, so the clear is done before
                                    // the constructor returns.
                                    sharedPreferences.edit().clear().commit()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
        }
    }

    private fun reportError(e: Throwable) { }
    private fun reportMessage(s: String) { }
    private fun reportList(list: ArrayList<*>) { }
    private fun reportEmpty() { }

    override fun onError(e: Throwable) {
        when (kind) {
            1 -> {
                val b = target as LeavingSchoolManager
                if (b.progress.isShowing) b.progress.dismiss()
                b.showMessage(b.binding.root, "${e.message}")
            }
            else -> { }
        }
    }

    /**
     * Each kind casts target to its own owner; any kind not listed is handled as the
     * LoginKinderName owner.
     */
    override fun onError(message: String) {
        when (kind) {
            2 -> {
                val b = target as RegisterMobility
                if (b.progressDialog.isShowing) b.progressDialog.dismiss()
                b.showMessage(b.binding.root, message)
            }
            5 -> {
                Log.e("Publications", message)
                (target as PeriodAttendanceFragment).progressDialog.dismiss()
            }
            9 -> {
                Log.e("Publications", message)
                val b = target as CourseAttendanceFragment
                val activity = b.courseActivity as CourseDetailActivity?
                activity?.progressDialog?.dismiss()
                b.showWhiteSnackbar(b.binding.root as CoordinatorLayout, message)
            }
            10 -> {
                (target as CalendarFragment).loader.o(-1)
            }
            15 -> { }
            18 -> {
                (target as NotificationSettingsFragment).progressDialog.dismiss()
                Log.e("NotificationList", message)
            }
            else -> {
                (target as LoginKinderName).progressDialog.dismiss()
            }
        }
    }

    override fun onResult(result: Any?, o: Any?) {
        when (kind) {
            1 -> {
                val list = result as List<*>
                val b = target as LeavingSchoolManager
                if (list.isNotEmpty()) {
                    val person = list[0] as PickupPerson
                    b.pickupPerson = PersonRecord(person.idPerRec, person.codAlu, person.parPerRec, person.perRec, person.apePatPerRec, person.apeMatPerRec, person.nomPerRec, person.idTipDocPerRec, person.numDocPerRec, person.telPerRec)
                    // The flag is off while the five fields are filled, so whatever checks it
                    // skips these setText calls.
                    b.textWatcherEnabled = false
                    b.binding.etDocumentNumber.setText((list[0] as PickupPerson).numDocPerRec)
                    b.binding.etName.setText((list[0] as PickupPerson).nomPerRec)
                    b.binding.etMotherSurname.setText((list[0] as PickupPerson).apeMatPerRec)
                    b.binding.etFatherSurname.setText((list[0] as PickupPerson).apePatPerRec)
                    b.binding.etPhone.setText((list[0] as PickupPerson).telPerRec)
                    val length = b.binding.etDocumentNumber.length()
                    // Puts the cursor at the end of the filled document number.
                    b.binding.etDocumentNumber.setSelection(length, length)
                    b.textWatcherEnabled = true
                }
                // Runs for an empty list too, so progress always closes.
                if (b.progress.isShowing) b.progress.dismiss()
            }
            12 -> {
                val header = result as SchoolHeader
                o as String?
                (target as AssistanceFragment).statusText.setText(header.tit)
            }
            28 -> {
                val arcDTO = result as LocalFile
                val command = o as String
                val b = target as AssistanceFamAdvancedJustify

                // A new file is only dropped from the local list; an existing one goes through the
                // repository request.
                if (command == "_DELETE" && arcDTO.isNew) {
                    b.fileList.remove(arcDTO)
                    b.adapterFileUpload.d()

                    // When the last file goes, the list is hidden and the scroll content shown.
                    if (b.fileList.isEmpty()) {
                        b.b.scrollContent.setVisibility(View.VISIBLE)
                        b.b.recyclerList.setVisibility(View.GONE)
                    }
                } else if (command == "_DELETE" && !arcDTO.isNew) {
                    // Null ids are sent as empty strings.
                    val idTraReq: String = arcDTO.idTraReq ?: ""
                    val nomArc: String = arcDTO.nomArc ?: ""

                    if (!b.loading.isShowing) b.loading.show()

                    val pd = b.pd
                    val context = b.b.contentRoot.context
                    AttendanceRepository(context, pd).uploadPermitFile(JustifyRequestCallback(b, 0), idTraReq, nomArc)
                } else {
                    val allUrl = b.pd.getSchoolUrl2()
                    val fileUrl = UrlBuilder.join(allUrl, "/", arcDTO.rut ?: "file")
                    val fileName = arcDTO.nomArc ?: "file"

                    // Stored on the owner first so downloadFile can read them, including after the
                    // permission request.
                    b.fileUrl = fileUrl
                    b.fileName = fileName

                    // On API 33 and above the storage permissions are not checked; below it both
                    // must be granted, else both are requested and downloadFile is not called
                    // here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.downloadFile()
                    } else {
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if (ContextCompat.checkSelfPermission(b.b.contentRoot.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 &&
                            ContextCompat.checkSelfPermission(b.b.contentRoot.context, Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                            b.downloadFile()
                        } else {
                            val permissions = arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            b.documentLauncher.a(permissions)
                        }
                    }
                }
            }
            else -> {
                val loan = result as LoanRecord
                o as String
                val b = target as LibrarianEdit
                val context = b.b.containerView.context
                val intent = Intent(context, LibrarianDetails::class.java)
                intent.putExtra("idPre", loan.idPre)
                intent.putExtra("idPreDet", loan.idPreDet)
                // A null idGru is sent as "0", always as a String extra.
                intent.putExtra("idGru", (loan.idGru ?: 0).toString())
                b.secondResultLauncher.a(intent)
            }
        }
    }

    override fun refreshView() {
        when (kind) {
            5 -> ApiRequests.showError((target as PeriodAttendanceFragment).D())
            10 -> ApiRequests.showError((target as CalendarFragment).D())
            else -> { }
        }
    }

    /**
     * Any kind not listed expects a Boolean and a RequestObserver target.
     */
    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                (target as RequestErrorHandler).onError(result as Throwable)
            }
            16 -> {
                (target as MenuLoadCallback).onError(result as Throwable)
            }
            24 -> {
                (target as ListObserver).onSuccess(result as ArrayList<*>)
            }
            25 -> {
                (target as ListCallback).onSuccess(result as ArrayList<*>)
            }
            else -> {
                (target as RequestObserver).onSuccess(result as Boolean)
            }
        }
    }

    override fun setItems(items: ArrayList<*>) {
        when (kind) {
            5 -> {
                val adapter = (target as PeriodAttendanceFragment).adapter
                (adapter.items as ArrayList<Any?>).addAll(items)
                adapter.d()
            }
            9 -> {
                // Sorts the caller's list in place by the items' natural order before they are
                // added.
                Collections.sort(items as MutableList<AssistanceStudentTeacher>)
                val b = target as CourseAttendanceFragment
                val adapter = b.adapter
                // items and allItems are cleared together and each teacher goes into both, so they
                // stay the same length.
                adapter.items.clear()
                (adapter.allItems as ArrayList<AssistanceStudentTeacher>).clear()
                adapter.d()
                for (teacher in items) {
                    val current = b.adapter
                    current.items.add(teacher)
                    (current.allItems as ArrayList<AssistanceStudentTeacher>).add(teacher)
                    current.f(current.a() - 1)
                }
                val activity = b.courseActivity as CourseDetailActivity?
                activity?.showLoading(false)
            }
            else -> {
                val b = target as CalendarFragment
                for (child in items) {
                    b.addChildCard(child as ChildFamily)
                }
                b.loader.o(-1)
            }
        }
    }

    /**
     * Returns the memory-cached value for key, or null when the request skips the cache, nothing
     * usable is stored, or the stored image does not fit size, scale and precision.
     */
    fun getCachedValue(request: q3.g_2, key: l3.a_2, size: r3.h_2, scale: r3.g_2): l3.b_2? {
        if (!request.j.a) {
            return null
        }
        val memoryCache = (target as e3.t).a.c.value as l3.c_2?
        var cached: l3.b_2?
        if (memoryCache != null) {
            // Lookup, fallback scan and eviction all hold memoryCache.c; the inner synchronized on
            // the same monitor re-enters without blocking.
            synchronized(memoryCache.c) {
                cached = memoryCache.a.u(key)
                if (cached == null) {
                    val weakCache = memoryCache.b
                    val entries = (weakCache.c as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    cached = null
                    if (entries != null) {
                        val count = entries.size
                        for (i in 0 until count) {
                            val entry = entries[i] as l3.e_2
                            // Entries whose get() returns null are skipped, and the first live one
                            // is used.
                            val image = entry.a.get() as e3.k?
                            val candidate = if (image != null) l3.b_2(image, entry.b) else null
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        weakCache.e()
                    }
                }
                val found = cached
                // An entry failing a() is removed from both stores, but the found value is still
                // checked and may be returned below.
                if (found != null && !found.a.a()) {
                    synchronized(memoryCache.c) {
                        memoryCache.a.m(key)
                        (memoryCache.b.c as LinkedHashMap<Any?, Any?>).remove(key)
                    }
                }
            }
        } else {
            cached = null
        }
        val result = cached
        if (result != null) {
            val image = result.a
            // Images that are not e3.a_2 skip the config check.
            val bitmapImage = if (image is e3.a_2) image else null
            val valid: Boolean
            if (bitmapImage == null) {
                valid = true
            } else {
                val config = bitmapImage.a.config
                // A bitmap with no config is checked as ARGB_8888.
                valid = app.callback2.J1_2.k(request, config ?: Bitmap.Config.ARGB_8888)
            }
            if (valid) {
                // Keys made by createCacheKey with a size entry match only when that size string
                // is equal, so no ratio check is done for them.
                val sizeKey = key.b["coil#size"] as String?
                if (sizeKey != null) {
                    if (sizeKey != size.toString()) {
                        return null
                    }
                } else {
                    val sampled = result.b["coil#is_sampled"] as? Boolean
                    val isSampled = sampled ?: false
                    // && binds tighter than ||, so a sampled image is always size-checked, and an
                    // unsampled one only when size is not r3.h_2.c and precision is not INEXACT.
                    val precision = request.r
                    // A differently sized cached image is only reused when it fits the requested size and precision.
                    if (isSampled || size != r3.h_2.c && precision != r3.d_2.INEXACT) {
                        val width = image.d()
                        val height = image.c()
                        val imageSize = if (image is e3.a_2) {
                            e3.n_2.d(request, q3.h_2.b) as r3.h_2
                        } else {
                            r3.h_2.c
                        }
                        val requestWidth = size.a
                        // A side that is not r3.a_2 counts as unbounded, and the target is the
                        // smaller of the request limit and the image size limit.
                        val widthLimit = if (requestWidth is r3.a_2) requestWidth.a else Int.MAX_VALUE
                        val imageWidth = imageSize.a
                        val dstWidth = Math.min(widthLimit, if (imageWidth is r3.a_2) imageWidth.a else Int.MAX_VALUE)
                        val requestHeight = size.b
                        val heightLimit = if (requestHeight is r3.a_2) requestHeight.a else Int.MAX_VALUE
                        val imageHeight = imageSize.b
                        val dstHeight = Math.min(heightLimit, if (imageHeight is r3.a_2) imageHeight.a else Int.MAX_VALUE)
                        // Example: a 200x100 image for a 100x100 target gives width ratio 0.5 and
                        // height ratio 1.0; ordinal 0 keeps the larger ratio (1.0, difference 0),
                        // ordinal 1 keeps the smaller (0.5, difference 100).
                        var multiplier = dstWidth.toDouble() / width
                        val heightMultiplier = dstHeight.toDouble() / height
                        val difference: Int
                        // When either target side is unbounded (Int.MAX_VALUE), FIT is used
                        // whatever scale was passed.
                        when ((if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else r3.g_2.FIT).ordinal) {
                            0 -> {
                                if (multiplier > heightMultiplier) {
                                    difference = Math.abs(dstWidth - width)
                                } else {
                                    difference = Math.abs(dstHeight - height)
                                    multiplier = heightMultiplier
                                }
                            }
                            1 -> {
                                if (multiplier < heightMultiplier) {
                                    difference = Math.abs(dstWidth - width)
                                } else {
                                    difference = Math.abs(dstHeight - height)
                                    multiplier = heightMultiplier
                                }
                            }
                            else -> throw Ba.a_2(3)
                        }
                        // A gap of at most one pixel is always accepted; otherwise precision
                        // ordinal 0 requires a multiplier of exactly 1.0 and ordinal 1 accepts
                        // only downscaling (multiplier at most 1.0).
                        if (difference > 1) {
                            when (precision.ordinal) {
                                0 -> if (multiplier != 1.0) return null
                                1 -> if (!(multiplier <= 1.0)) return null
                                else -> throw Ba.a_2(3)
                            }
                        }
                    }
                }
                return result
            }
        }
        return null
    }

    /**
     * Hover handling: cancels everything pending, then schedules the item action 200 ms later,
     * passing the next shown entry or null when the menu is last.
     */
    override fun d(menu: o.j_2, item: o.m_2) {
        val popup = target as o.f_2
        // A null token removes every pending callback and message on the handler, not just this
        // menu's.
        popup.f.removeCallbacksAndMessages(null)
        val showing = popup.Y
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as o.e_2).b) {
                break
            }
            index++
        }
        // A menu not in the showing list schedules nothing, though the pending callbacks were
        // already removed.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < showing.size) showing[index] as o.e_2 else null
        val runnable = M7.k(this, next, item, menu, 10)
        // Run the hover action 200 ms from now.
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posting with menu as the token lets n() cancel just this menu's action.
        popup.f.postAtTime(runnable, menu, uptime)
    }

    /**
     * Returns null when the key is absent, so "not set" stays distinct from false; target must be
     * the kind-23 Bundle.
     */
    fun getSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        return if (metaData.containsKey("firebase_sessions_enabled")) metaData.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * Swaps the previous listener for a new one built from these insets, so N0 holds at most one;
     * the insets are returned unchanged.
     */
    override fun f(view: View, insets: C1.s0_2): C1.s0_2 {
        val b = target as r6.e_2
        val previous = b.d0
        if (previous != null) {
            b.f.N0.remove(previous)
        }
        val insetsListener = r6.d_2(b.Z, insets)
        b.d0 = insetsListener
        insetsListener.e(b.window)
        val bottomSheetBehavior = b.f
        val current = b.d0
        val callbacks = bottomSheetBehavior.N0
        if (!callbacks.contains(current)) callbacks.add(current)
        return insets
    }

    /**
     * Keyers are tried in list order; the first whose type check accepts data and which yields a
     * non-null key wins, and with no key the result is null.
     */
    fun createCacheKey(request: q3.g_2, data: Any, options: q3.n_2, eventListener: e3.g_2): l3.a_2? {
        val extras = request.d
        val keyers = (target as e3.t).d.c
        val count = keyers.size
        var i = 0
        var cacheKey: String?
        while (true) {
            if (i >= count) {
                cacheKey = null
                break
            }
            val entry = keyers[i] as M9.i_2<*, *>
            val keyer = entry.a as j3.a_2
            if ((entry.b as kotlin.jvm.internal.d_2).d(data)) {
                cacheKey = when (keyer.a) {
                    0 -> {
                        val uri = data as e3.u_2
                        if (uri.c == "android.resource") {
                            val uriString = uri.toString()
                            val configuration = options.a.resources.configuration
                            uriString + ":" + (configuration.uiMode and 0x30)
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val uri = data as e3.u_2
                        val scheme = uri.c
                        // Reads as (scheme set and not "file") or uri.e null; either gives no key
                        // from this keyer.
                        if (scheme != null && scheme != "file" || uri.e == null) {
                            null
                        } else if (uri.c == "file" && N9.l_2.S(e3.n_2.g(uri)) == "android_asset"
                            || !(e3.n_2.e(options, q3.h_2.c) as Boolean)) {
                            null
                        } else {
                            val path = e3.n_2.f(uri)
                            if (path != null) {
                                val filePath = f4.B_2.c(path, false)
                                val lastModified = options.f.metadata(filePath).f
                                "$uri-$lastModified"
                            } else {
                                null
                            }
                        }
                    }
                    else -> (data as e3.u_2).a
                }
                if (cacheKey != null) {
                    break
                }
            }
            i++
        }
        if (cacheKey == null) {
            return null
        }
        // The size goes into the key extras so getCachedValue can require an exact size match.
        if (!(e3.n_2.d(request, q3.h_2.a) as List<*>).isEmpty()) {
            val map = N9.z_2.S(extras) as MutableMap<String, String>
            map["coil#size"] = options.b.toString()
            return l3.a_2(cacheKey, map)
        }
        return l3.a_2(cacheKey, extras)
    }

    override fun onListLoaded(list: ArrayList<*>) {
        when (kind) {
            2 -> {
                val b = target as RegisterMobility
                b.schools.clear()
                // The placeholder school sits at position 0, so real schools start at 1.
                b.schools.add(School("Seleccionar", "", "", "", "", false, false))
                b.schools.addAll(list as Collection<School>)
                b.schoolAdapter.notifyDataSetChanged()
                if (b.progressDialog.isShowing) b.progressDialog.dismiss()
            }
            else -> { }
        }
    }

    /**
     * Student role never shows Telegram or WhatsApp; email shows only when isShowWE is set.
     */
    fun onNotificationLoaded(notification: Notification) {
        val b = target as NotificationSettingsFragment
        if (b.userRole.equals("_ALUMNO", ignoreCase = true)) {
            b.telegramContainer.visibility = View.GONE
            b.telegramVisible = false
        } else {
            if (notification.isShowTel) {
                b.telegramContainer.visibility = View.VISIBLE
            } else {
                b.telegramContainer.visibility = View.GONE
            }
            b.telegramVisible = notification.isShowTel
        }
        if (notification.isShowWE) {
            if (b.userRole.equals("_ALUMNO", ignoreCase = true)) {
                b.whatsAppContainer.visibility = View.GONE
                b.whatsAppVisible = false
            } else {
                b.whatsAppContainer.visibility = View.VISIBLE
                b.whatsAppVisible = true
            }
            b.emailContainer.visibility = View.VISIBLE
            b.emailVisible = true
        } else {
            b.emailContainer.visibility = View.GONE
            b.whatsAppContainer.visibility = View.GONE
            b.emailVisible = false
            b.whatsAppVisible = false
        }
        b.notificationData = notification.data
        var activeEmail: Boolean
        // For the family role email counts as active when either parent entry has it.
        if (b.userRole.equals("_FAMILIA", ignoreCase = true)) {
            activeEmail = notification.data.isActiveEmail("_PADRE")
            if (!activeEmail) {
                activeEmail = notification.data.isActiveEmail("_MADRE")
            }
        } else {
            activeEmail = notification.data.isActiveEmail(b.userRole)
        }
        b.emailCheck.isChecked = false
        b.whatsAppCheck.isChecked = false
        b.telegramCheck.isChecked = false
        // The active channel goes first, the others follow.
        if (activeEmail) {
            b.emailCheck.isChecked = true
            val rows = ArrayList<SettingRow>()
            // Each channel keeps its number in every order: email 1, WhatsApp 2, Telegram 3.
            rows.add(SettingRow(b.emailOption, b.emailContainer, b.emailCheck, false, 1))
            rows.add(SettingRow(b.telegramOption, b.telegramContainer, b.telegramCheck, true, 3))
            rows.add(SettingRow(b.whatsAppOption, b.whatsAppContainer, b.whatsAppCheck, true, 2))
            b.setChannelRows(rows)
        } else if (notification.data.isActiveWhatsApp(b.userRole)) {
            b.whatsAppCheck.isChecked = true
            val rows = ArrayList<SettingRow>()
            rows.add(SettingRow(b.whatsAppOption, b.whatsAppContainer, b.whatsAppCheck, false, 2))
            rows.add(SettingRow(b.emailOption, b.emailContainer, b.emailCheck, true, 1))
            rows.add(SettingRow(b.telegramOption, b.telegramContainer, b.telegramCheck, true, 3))
            b.setChannelRows(rows)
        } else if (notification.data.isActiveTelegram(b.userRole)) {
            b.telegramCheck.isChecked = true
            val rows = ArrayList<SettingRow>()
            rows.add(SettingRow(b.telegramOption, b.telegramContainer, b.telegramCheck, false, 3))
            rows.add(SettingRow(b.emailOption, b.emailContainer, b.emailCheck, true, 1))
            rows.add(SettingRow(b.whatsAppOption, b.whatsAppContainer, b.whatsAppCheck, true, 2))
            b.setChannelRows(rows)
        }
        // All flags are reset first, so any type missing from tipNot ends up off.
        b.triageEnabled = false
        b.academicRecordEnabled = false
        b.academicActivityEnabled = false
        b.dailyConductEnabled = false
        b.psychologyEnabled = false
        b.nursingEnabled = false
        b.authorizationsEnabled = false
        b.materialsEnabled = false
        b.homeworkEnabled = false
        b.linkEnabled = false
        b.newsEnabled = false
        b.alreLiaEnabled = false
        b.fileEnabled = false
        b.examEnabled = false
        b.agendaEnabled = false
        b.surveyEnabled = false
        b.messageEnabled = false
        b.attendanceEnabled = false
        b.courseAttendanceEnabled = false
        b.warningsEnabled = false
        // tipNot is "|"-separated; "_TAREA|_AGENDA" turns on homework and agenda, and unknown or
        // repeated names change nothing more.
        for (type in notification.tipNot.split("|")) {
            when (type) {
                "_ARCHIVO", "_ARCHIVO_WEB" -> b.fileEnabled = true
                "_CURSO_ASISTENCIA" -> b.courseAttendanceEnabled = true
                "_ENCUESTA" -> b.surveyEnabled = true
                "_TAREA" -> b.homeworkEnabled = true
                "_ASISTENCIA" -> b.attendanceEnabled = true
                "_CONDUCTADIARIA" -> b.dailyConductEnabled = true
                "_MENSAJE" -> b.messageEnabled = true
                "_ENLACE_WEB", "_ENLACE" -> b.linkEnabled = true
                "_AMONESTACIONES" -> b.warningsEnabled = true
                "_AGENDA" -> b.agendaEnabled = true
                "_EXAMEN" -> b.examEnabled = true
                "_EXPEDIENTE_ACAD\u00c9MICO" -> b.academicRecordEnabled = true
                "_InformacionPsicologica" -> b.psychologyEnabled = true
                "_TRIAJE" -> b.triageEnabled = true
                "_NOTICIA" -> b.newsEnabled = true
                "_ACTIVIDAD_ACADEMICA" -> b.academicActivityEnabled = true
                "_MATERIALES" -> b.materialsEnabled = true
                "_AUTORIZACIONES" -> b.authorizationsEnabled = true
                "_CLASE_VIRTUAL" -> b.alreLiaEnabled = true
                "_ENFERMERIA" -> b.nursingEnabled = true
                else -> { }
            }
        }
        b.warningsSwitch.isChecked = b.warningsEnabled
        b.surveySwitch.isChecked = b.surveyEnabled
        b.attendanceSwitch.isChecked = b.attendanceEnabled
        b.courseAttendanceSwitch.isChecked = b.courseAttendanceEnabled
        b.examSwitch.isChecked = b.examEnabled
        b.alreLiaSwitch.isChecked = b.alreLiaEnabled
        b.agendaSwitch.isChecked = b.agendaEnabled
        b.linkSwitch.isChecked = b.linkEnabled
        b.messageSwitch.isChecked = b.messageEnabled
        b.newsSwitch.isChecked = b.newsEnabled
        b.fileSwitch.isChecked = b.fileEnabled
        b.homeworkSwitch.isChecked = b.homeworkEnabled
        b.materialsSwitch.isChecked = b.materialsEnabled
        b.authorizationsSwitch.isChecked = b.authorizationsEnabled
        b.nursingSwitch.isChecked = b.nursingEnabled
        b.psychologySwitch.isChecked = b.psychologyEnabled
        b.dailyConductSwitch.isChecked = b.dailyConductEnabled
        b.academicActivitySwitch.isChecked = b.academicActivityEnabled
        b.academicRecordSwitch.isChecked = b.academicRecordEnabled
        b.triageSwitch.isChecked = b.triageEnabled
        b.progressDialog.dismiss()
    }

    /**
     * Cancels the delayed action that d() posted for this menu.
     */
    override fun n(menu: o.j_2, item: o.m_2) {
        (target as o.f_2).f.removeCallbacksAndMessages(menu)
    }

    fun animateAppearance(holder: z2.h0_2, preInfo: C1.s_2?, postInfo: C1.s_2) {
        val recyclerView = target as RecyclerView
        holder.p(false)
        val animator = recyclerView.G0 as z2.j_2
        val started: Boolean
        // A known, changed start position is animated as a move; otherwise the item starts at
        // alpha 0 and is queued in animator.i.
        if (preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)) {
            started = animator.g(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b)
        } else {
            animator.l(holder)
            holder.a.alpha = 0.0f
            animator.i.add(holder)
            started = true
        }
        if (started) {
            recyclerView.Y()
        }
    }

    /**
     * A null postInfo means the view's current position is the end point.
     */
    fun animateDisappearance(holder: z2.h0_2, preInfo: C1.s_2, postInfo: C1.s_2?) {
        val recyclerView = target as RecyclerView
        recyclerView.c.l(holder)
        recyclerView.h(holder)
        holder.p(false)
        val animator = recyclerView.G0 as z2.j_2
        val oldLeft = preInfo.a
        val oldTop = preInfo.b
        val itemView = holder.a
        val newLeft = if (postInfo == null) itemView.left else postInfo.a
        val newTop = if (postInfo == null) itemView.top else postInfo.b
        val started: Boolean
        // With no move, or when holder.j() is true, the holder is queued in animator.h instead.
        if (!holder.j() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is moved to its end bounds, keeping its size, before the move is animated
            // from the old spot.
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            started = animator.g(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.l(holder)
            animator.h.add(holder)
            started = true
        }
        if (started) {
            recyclerView.Y()
        }
    }

    /**
     * The visible argument is not read; refreshing always stops and loading is re-enabled.
     */
    override fun setRefreshing(visible: Boolean) {
        val b = target as ScrollListener
        (b.owner as PublicationsFragment).refreshLayout.setRefreshing(false)
        (b.owner as PublicationsFragment).isLoadingEnabled = true
    }
}

/**
 * Only kinds 17 and 21 get a target here; every other kind starts with null.
 */
private fun initialTarget(kind: Int): Any? = when (kind) {
    17 -> Any()
    21 -> y0.a_2()
    else -> null
}
