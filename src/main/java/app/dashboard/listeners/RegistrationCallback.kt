/*
 * Reports a registration outcome on the dashboard. Both error paths stop the tileCardSix shimmer
 * if it is showing, then show an error snackbar starting "Error de registro: " on dashboardRoot.
 * Success rebinds the header, hides the shimmer and shows "Registro exitoso".
 */
package app.dashboard.listeners

import android.widget.RelativeLayout
import app.core3.BaseActivity
import callbacks.ResultCallback
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.profile.mobility.dashboard.DashboardMobility

class RegistrationCallback(private val activity: DashboardMobility) : ResultCallback {
    override fun onError(throwable: Throwable?) {
        val list = activity.binding.tileCardSix as ShimmerRecyclerView
        if (list.isShimmerShowing){
            list.hideShimmer()
        }

        // A null throwable or a missing message gives "Error de registro: null" through string
        // concatenation.
        val snackbar = "Error de registro: " + throwable?.message
        activity.showErrorSnackbar(activity.binding.dashboardRoot as RelativeLayout, snackbar)
    }

    override fun onError(errorMessage: String) {
        val list = activity.binding.tileCardSix as ShimmerRecyclerView
        if (list.isShimmerShowing){
            list.hideShimmer()
        }

        val snackbar = "Error de registro: " + errorMessage
        activity.showErrorSnackbar(activity.binding.dashboardRoot as RelativeLayout, snackbar)
    }

    /**
     * The result value is ignored, and only the fact of success is used.
     */
    override fun onSuccess(result: Any) {
        activity.bindHeader()

        (activity.binding.tileCardSix as ShimmerRecyclerView).hideShimmer()

        BaseActivity.showSnackbar(activity.binding.dashboardRoot as RelativeLayout, "Registro exitoso")
    }
}
