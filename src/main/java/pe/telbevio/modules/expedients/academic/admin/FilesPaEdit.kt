/*
 * Shows the academic expedient edit screen: it inflates its layout, checks that every required
 * child view exists, and only then builds the binding and shows the content. A missing view stops
 * `onCreate` with a `NullPointerException` that carries the view's resource name. Once the binding
 * exists, its toolbar becomes the action bar with an up arrow, and that arrow is routed to the
 * back dispatcher.
 */
package pe.telbevio.modules.expedients.academic.admin

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.core3.BaseActivity
import app.dispatch5.NotificationAdapter
import jp.wasabeef.richeditor.RichEditor
import views.ViewFinder

class FilesPaEdit : BaseActivity() {
    /**
     * Assigned only inside the lookup block after all checks pass, so reading it before `onCreate`
     * finishes throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: NotificationAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so the root is only placed on screen later by
        // `setContentView`.
        val view = layoutInflater.inflate(2131558478, null, false)
        // Todas las vistas del layout son obligatorias; se informa la primera que falte.
        val missingId: Int? = run {
            if ((ViewFinder.findChildViewById(view, 2131361905) as TextView?) == null) return@run 2131361905
            if ((ViewFinder.findChildViewById(view, 2131361908) as AppBarLayout?) == null) return@run 2131361908
            if ((ViewFinder.findChildViewById(view, 2131362036) as CardView?) == null) return@run 2131362036
            if ((ViewFinder.findChildViewById(view, 2131362044) as CardView?) == null) return@run 2131362044
            if ((ViewFinder.findChildViewById(view, 2131362099) as CardView?) == null) return@run 2131362099
            if ((ViewFinder.findChildViewById(view, 2131362414) as TextView?) == null) return@run 2131362414
            if ((ViewFinder.findChildViewById(view, 2131362415) as TextView?) == null) return@run 2131362415
            if ((ViewFinder.findChildViewById(view, 2131362416) as LinearLayout?) == null) return@run 2131362416
            if ((ViewFinder.findChildViewById(view, 2131362465) as CardView?) == null) return@run 2131362465
            if ((ViewFinder.findChildViewById(view, 2131362494) as TextView?) == null) return@run 2131362494
            if ((ViewFinder.findChildViewById(view, 2131362582) as RichEditor?) == null) return@run 2131362582
            if ((ViewFinder.findChildViewById(view, 2131362619) as SwitchCompat?) == null) return@run 2131362619
            if ((ViewFinder.findChildViewById(view, 2131362648) as RecyclerView?) == null) return@run 2131362648
            if ((ViewFinder.findChildViewById(view, 2131362649) as CardView?) == null) return@run 2131362649
            if ((ViewFinder.findChildViewById(view, 2131362650) as RecyclerView?) == null) return@run 2131362650
            if ((ViewFinder.findChildViewById(view, 2131362857) as TextView?) == null) return@run 2131362857
            if ((ViewFinder.findChildViewById(view, 2131363998) as TextView?) == null) return@run 2131363998
            if ((ViewFinder.findChildViewById(view, 2131364111) as EditText?) == null) return@run 2131364111
            if ((ViewFinder.findChildViewById(view, 2131364112) as LinearLayout?) == null) return@run 2131364112
            // The toolbar is the only view kept here because it is the only one passed to the
            // binding; the other lookups only confirm that the view exists.
            val toolbar = (ViewFinder.findChildViewById(view, 2131364144) as Toolbar?) ?: return@run 2131364144
            if ((ViewFinder.findChildViewById(view, 2131364252) as LinearLayout?) == null) return@run 2131364252
            // Reached only after all 21 lookups succeed; the `null` that follows marks success for
            // the check below.
            binding = NotificationAdapter(view as LinearLayout, toolbar, 13)
            null
        }
        // Throwing here stops `onCreate` before `setContentView`, so a layout with a missing view
        // is never shown.
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as LinearLayout)
        // Safe to read the binding here because the throw above guarantees it was assigned.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The up arrow goes through the back dispatcher, so any back callbacks registered on it apply
     * to up navigation as well.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
