/*
 * Builds an activity screen by inflating a layout, checking that each required child view exists
 * and wrapping six of them in a LibraryReserveBinding before making the root the content view.
 * Once the views are bound, onCreate stores the "code" intent extra in recoverCode, creates the
 * progress dialog, starts a RecoverPasswordTask on a new thread and attaches
 * RecoverPasswordClickListener instances to two images and a card. The dialog is created before
 * the task and listeners are set up, so progress does not throw from then on.
 */
package pe.telbevio.modules.recoverPasswordNextLogin

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout

import app.camera.LibraryReserveBinding
import app.core3.BaseActivity
import app.helper.AppHelper
import app.recover.RecoverPasswordClickListener
import app.recover.RecoverPasswordTask
import app.sort.SystemData
import reactive.disposable.DisposableContainer
import views.ViewFinder

class RecoverPasswordNextLogInActivity : BaseActivity() {

    /**
     * Holds the "code" extra from the starting intent, or "" when the intent carries none.
     */
    var recoverCode = ""
    var isRequesting = false
    lateinit var binding: LibraryReserveBinding
    var isProcessing = false
    /**
     * Null until onCreate assigns it; the progress getter throws NullPointerException through !!
     * while it is still null.
     */
    var progressDialog: ProgressDialog? = null
    /** The progress dialog once onCreate has made it. */
    val progress: ProgressDialog get() = progressDialog!!
    var helper: SystemData? = null
    val stateHolder = DisposableContainer(0)

    companion object {
        // Passed as the flags argument of hideSoftInputFromWindow; 0 asks for no extra hide
        // behaviour.
        const val defaultFlag = 0

        @JvmStatic
        fun hideKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, defaultFlag)
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the view is only attached by
        // setContentView below.
        val view = layoutInflater.inflate(2131558538, null, false)

        // Each required child is looked up in turn; the id left here names the first missing one
        var missingId = 2131361908
        run bind@{
            // Some children are only checked for presence and never kept; removing one from the
            // layout still makes onCreate throw.
            if ((ViewFinder.findChildViewById(view, missingId) as AppBarLayout?) == null) return@bind
            missingId = 2131361961
            if ((ViewFinder.findChildViewById(view, missingId) as NestedScrollView?) == null) return@bind
            missingId = 2131362000
            val cardView = (ViewFinder.findChildViewById(view, missingId) as CardView?) ?: return@bind
            missingId = 2131362629
            val firstImageView = (ViewFinder.findChildViewById(view, missingId) as ImageView?) ?: return@bind
            missingId = 2131362630
            val secondImageView = (ViewFinder.findChildViewById(view, missingId) as ImageView?) ?: return@bind
            missingId = 2131362817
            if ((ViewFinder.findChildViewById(view, missingId) as ImageView?) == null) return@bind
            missingId = 2131362818
            if ((ViewFinder.findChildViewById(view, missingId) as ImageView?) == null) return@bind
            missingId = 2131362857
            if ((ViewFinder.findChildViewById(view, missingId) as TextView?) == null) return@bind
            missingId = 2131363040
            if ((ViewFinder.findChildViewById(view, missingId) as LinearLayout?) == null) return@bind
            missingId = 2131363097
            if ((ViewFinder.findChildViewById(view, missingId) as ImageView?) == null) return@bind
            missingId = 2131364144
            if ((ViewFinder.findChildViewById(view, missingId) as Toolbar?) == null) return@bind
            missingId = 2131364223
            val firstEditText = (ViewFinder.findChildViewById(view, missingId) as EditText?) ?: return@bind
            missingId = 2131364224
            val secondEditText = (ViewFinder.findChildViewById(view, missingId) as EditText?) ?: return@bind

            // The layout root must be a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as RelativeLayout
            binding = LibraryReserveBinding(
                root,
                cardView,
                firstImageView,
                secondImageView,
                firstEditText,
                secondEditText
            )
            setContentView(root)

            //Get the recover code from the intent
            val intent = intent
            recoverCode = intent.getStringExtra("code").orEmpty()
            //Assign progress
            progressDialog = AppHelper.createProgressDialog(this)


            // The task runs on a plain new thread rather than the main thread, so it starts while
            // onCreate is still returning.
            Thread(RecoverPasswordTask(this, 0)).start()

            // The same listener type is attached to three views, told apart only by the integer 0,
            // 1 or 2 passed with the activity.
            binding.firstImageView.setOnClickListener(
                RecoverPasswordClickListener(
                    this, 0
                )
            )
            binding.secondImageView.setOnClickListener(
                RecoverPasswordClickListener(
                    this, 1
                )
            )
            binding.cardView.setOnClickListener(
                RecoverPasswordClickListener(
                    this, 2
                )
            )
            // Leaving here skips the throw below, which is reached only when a lookup returns
            // null.
            return
        }
        // getResourceName gives the full "package:type/entry" name, so the message names the
        // missing view rather than its number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



}
