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
import androidx.fragment.app.J_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.shape.CornerFamily
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import core.RequestQueueSingleton
import app.core3.UserPreferences
import app.ui3.ScreenBinding
import app.adapter2.MixedItemAdapter
import adapters.SpacingDecoration
import errors.AppException
import app.adapter3.ItemListAdapter
import app.core.TaggedHolder
import listeners.ControllerListener
import app.library.MultiViewAdapter
import app.calendar2.EmojiCallbackHolder
import messages.ApiRequestsWrapper
import modules.ModuleChecker
import pe.telbevio.modules.http.header.PersonHeader
import pe.telbevio.modules.http.header.RatingHeader
import pe.telbevio.tools.constructors.debit.Debit
import pe.telbevio.tools.files.DownloadLauncher
import app.response2.StudentRecord
import app.network.callbacks.ApiRequests
import selection.SelectionListener
import app.sort.SystemData
import app.cleaning.ToggleListener
import app.util4.AppUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Extends BaseDialogFragment and implements CourseHolder. None of its three fields has a value at
 * construction, so each must be assigned before its first read.
 */
class RatificationFragment : BaseDialogFragment(), CourseHolder {

    /**
     * A lateinit property that is read before assignment throws
     * UninitializedPropertyAccessException instead of yielding null.
     */
    lateinit var binding: ScreenBinding
    lateinit var controller: RatificationController
    /**
     * Where this may still be unset, ::mProgress.isInitialized can be checked before it is used.
     */
    lateinit var mProgress: ProgressDialogHolder.Dialog
}
