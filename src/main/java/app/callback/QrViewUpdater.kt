/*
 * Observer that writes each value pushed to it into the QR loader activity's views, with mode
 * deciding its meaning: 0 treats it as a registration count, 1 as text shown with a fade-in that
 * also reveals two hidden panels, and any other mode as text for a single view.
 */
package app.callback

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import observers.BaseObserver
import pe.telbevio.modules.events.EventsAdmLoadQR

class QrViewUpdater(val qrActivity: EventsAdmLoadQR, val mode: Int) : BaseObserver() {
    private fun hideEmptyState() {
    }

    private fun showLoading() {
    }

    private fun hideLoading() {
    }

    override fun onNext(value: Any) {
        when (mode) {
            0 -> {
                // A value that is not a Number throws ClassCastException here; 1 gives 1 Registro,
                // while any other count, such as 0, gives 0 Registros.
                val countNum = (value as Number).toInt()
                var message = "$countNum Registros"

                if (countNum == 1) {
                    message = "1 Registro"
                }

                (qrActivity.binding.configDisposable as TextView).text = message
            }
            1 -> {
                val text = value as String

                (qrActivity.binding.fourthDisposable as TextView).text = text
                (qrActivity.binding.fifthDisposable as LinearLayout).startAnimation(qrActivity.fadeIn)
                (qrActivity.binding.specialFormatDisposable as LinearLayout).visibility = View.VISIBLE
                (qrActivity.binding.firstDisposable as CardView).visibility = View.VISIBLE
            }
            else -> {
                val text = value as String

                (qrActivity.binding.dependencies as TextView).text = text
            }
        }
    }

    override fun onComplete() {
    }

    /**
     * Errors are ignored, leaving the views as they were.
     */
    override fun onError(throwable: Throwable) {
    }
}
