/*
 * Shows a loading screen whose look depends on the "type" extra. With no extra, or with
 * "_DEFAULT", a card is shown; with any other value the card is hidden and an animated GIF is
 * loaded into the image view with Glide. After the views are set, a background thread is started
 * with a task built from this activity, and a click handler is attached to the clickable card.
 * Layout lookups follow the same check-then-throw pattern used by the other screens.
 */
package pe.telbevio.tools

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import pe.telbevio.R
import app.ui.compat.HostActivity
import app.dispatch5.ViewClickHandler
import layouts.LoadingBinding
import app.dispatch4.TaskRunnable
import views.ViewFinder

class Loading : HostActivity() {
    companion object {
        @JvmField
        val code: Int = 0
    }

    lateinit var binding: LoadingBinding

    /**
     * Starts as true and is exposed as a plain public field; nothing in this file reads or writes
     * it.
     */
    @JvmField
    var active: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558505, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = 2131362151
        val clickCard = ViewFinder.findView(view, 2131362151) as CardView?
        if (clickCard != null) {
            id = 2131362902
            val image = ViewFinder.findView(view, 2131362902) as ImageView?
            if (image != null) {
                id = 2131363552
                val card = ViewFinder.findView(view, 2131363552) as CardView?
                if (card != null) {
                    val layout = view as FrameLayout
                    binding = LoadingBinding(layout, clickCard, image, card)
                    setContentView(layout)

                    // A missing extra falls back to "_DEFAULT". For example, launching without
                    // "type" shows the card, while "gif" or any other string shows the GIF.
                    when(intent.getStringExtra("type")?:"_DEFAULT"){
                        "_DEFAULT"->{
                            (binding.card as CardView).visibility= View.VISIBLE
                            (binding.image as ImageView).visibility= View.GONE
                        }else->{
                            (binding.card as CardView).visibility= View.GONE
                            (binding.image as ImageView).visibility= View.VISIBLE
                            Glide.with((binding.root as FrameLayout).context)
                                .asGif()
                                .centerInside()
                                .load(R.drawable.load)
                                .into(binding.image as ImageView)
                        }
                    }

                    // The task runs on a new plain thread rather than the UI thread, and it is
                    // started before the click listener is attached.
                    Thread(TaskRunnable(this, 20)).start()

                    (binding.clickCard as CardView).setOnClickListener(ViewClickHandler(this, 13))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
