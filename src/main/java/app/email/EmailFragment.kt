package app.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/** Sign-in by e-mail link: while the link is being sent, the progress view is shown. */
class EmailFragment : Fragment() {
    lateinit var progressView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        progressView = ProgressBar(inflater.context)
        progressView.visibility = View.GONE
        root.addView(progressView)
        return root
    }
}
