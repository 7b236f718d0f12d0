/*
 * Builds a behaviour screen for one student, pages through periods and lists conduct records for
 * the selected period. onCreateView inflates the layout and fails fast if a required child view is
 * missing. It wraps the views in an OwlHolder, attaches an AssistanceAdapter to the shimmer list,
 * wires the two navigation cards and queues a periods request whose callback is a
 * PeriodClickListener of kind 2. loadBehaviors then posts a listing request for a period code, and
 * updatePeriodView brings the cards, label and perCode in line with currentIndex. Both rely on
 * bind, pd and idAlu, which only onCreateView sets, so neither may run before it.
 */
package app.behavior

import android.os.Bundle
import requests.PeriodsRequest
import pe.telbevio.R
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.assistance.ui.AssistanceAdapter
import app.ui3.MainScreenBinding
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.handlers.CallbackHandler
import app.holder.OwlHolder
import app.network.callbacks.BehaviorsResponseHandler
import app.decoration.ItemSpacingDecoration
import urls.UrlBuilder
import app.util4.AppUtils
import com.todkars.shimmer.ShimmerRecyclerView
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.tools.constructors.Period

class BehaviorFragment : Fragment() {

    /**
     * Typed slots for the inflated views: first is used as the list, second and third as the
     * forward and back cards, and fourth as the period label.
     */
    lateinit var bind: OwlHolder
    lateinit var pd: UserPreferences
    /**
     * Periods in display order; currentIndex points into this list, and perCode holds that entry's
     * code after updatePeriodView runs.
     */
    lateinit var periods: ArrayList<Period>
    var adapter: AssistanceAdapter? = null
    @JvmField var perCode: String? = null
    @JvmField var currentIndex: Int = 0
    lateinit var idAlu: String

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val twice = inflater.inflate(R.layout.__res_0x7f0b028a, group, false)

        // Each lookup below throws with the resource name when its view is absent, so a layout
        // lacking any of these children fails here rather than at a later cast.
        val layout = views.ViewFinder.findChildViewById(twice, R.id.five) as LinearLayout?
        if (layout == null) {
            val resName = twice.resources.getResourceName(R.id.five)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val content = views.ViewFinder.findChildViewById(twice, 2131363017) as LinearLayout?
        if (content == null) {
            val resName = twice.resources.getResourceName(2131363017)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val shimmer = views.ViewFinder.findChildViewById(twice, R.id.search) as ShimmerRecyclerView?
        if (shimmer == null) {
            val resName = twice.resources.getResourceName(R.id.search)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val card = views.ViewFinder.findChildViewById(twice, R.id.g) as CardView?
        if (card == null) {
            val resName = twice.resources.getResourceName(R.id.g)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val members = views.ViewFinder.findChildViewById(twice, R.id.chat) as CardView?
        if (members == null) {
            val resName = twice.resources.getResourceName(R.id.chat)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val dist = views.ViewFinder.findChildViewById(twice, R.id.three) as TextView?
        if (dist == null) {
            val resName = twice.resources.getResourceName(R.id.three)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        // The root is cast to NestedScrollView, so the layout's top-level element must be one.
        val nested = twice as NestedScrollView
        bind = OwlHolder(
            nested,
            shimmer,
            card,
            members,
            dist,
            16
        )
        pd = UserPreferences(nested.context)
        periods = ArrayList()
        adapter = AssistanceAdapter(requireActivity() as BaseActivity)
        (bind.first as ShimmerRecyclerView).setAdapter(adapter)
        (bind.first as ShimmerRecyclerView).setLayoutManager(LinearLayoutManager(requireContext()))
        (bind.first as ShimmerRecyclerView).addItemDecoration(ItemSpacingDecoration(requireContext()))

        // Without arguments, the student id is empty and status is "1". Status "1" casts the host
        // to ChildDetailActivity, so the cast throws in any other host.
        idAlu = arguments?.getString("id_alu") ?: ""
        val status = arguments?.getString("status") ?: "1"
        if (status.equals("1")) {
            val childDetail = requireActivity() as ChildDetailActivity
            AppUtils.setCardColorsForIndex(childDetail.binding.header as MainScreenBinding, 8)
        }

        // Kind 0 goes on the card that updatePeriodView hides at the first period, and kind 1 on
        // the card hidden at the last period.
        val prevListener = PeriodClickListener(this, 0)

        (bind.third as CardView).setOnClickListener(prevListener)
        (bind.second as CardView).setOnClickListener(PeriodClickListener(this, 1))
        val recycler = bind.first as ShimmerRecyclerView
        if (!recycler.isShimmerShowing) {
            recycler.showShimmer()
        }
        val handler = PeriodClickListener(this, 2)

        val json = PeriodsRequest.request(
            handler,
            pd.getSchoolYear(),
            pd.getSchoolUrl(),
            pd.getPeopleId(),
            pd.getToken()
        )
        app.core3.CallbackHandler.getInstance(requireContext()).addRequest(json)
        return bind.root

    }

    /**
     * Queues a POST of the student, school year, period, viewer id and token to the conduct
     * listing endpoint. One BehaviorsResponseHandler type, built on a CallbackHandler of kind 2,
     * handles both success and error.
     */
    fun loadBehaviors(idPer: String?) {
        (bind.first as ShimmerRecyclerView).showShimmer()
        val handler = CallbackHandler(this, 2)

        val getBehavior: String =
            UrlBuilder.concat(
                pd.getSchoolUrl(),
                "/Comportamiento/RegistroConductaMobile/ListarComportamiento"
            )

        val jsonParams = JSONObject()
        try {
            jsonParams.put("IdRegCon", "0")
            jsonParams.put("IdAlu", idAlu)
            jsonParams.put("IdCicLec", pd.getSchoolYear())
            // A null idPer drops the IdPer key instead of sending null, because JSONObject.put
            // removes the mapping for a null value.
            jsonParams.put("IdPer", idPer)
            jsonParams.put("IdPerLog", pd.getPeopleId())
            jsonParams.put("TK", pd.getToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("getBehavior", getBehavior)

        val jsonObjReq = com.android.volley.toolbox.JsonObjectRequest(
            getBehavior, jsonParams, BehaviorsResponseHandler(handler),
            BehaviorsResponseHandler(handler)
        )

        // 30 s timeout, 3 retries and backoff multiplier 0, so each attempt keeps the 30 s
        // timeout: up to four tries of about 30 s each.
        jsonObjReq.setRetryPolicy(
            com.android.volley.DefaultRetryPolicy(
                30000,
                3, 0f
            )
        )
        app.core3.CallbackHandler.getInstance(requireContext()).addRequest(jsonObjReq)
    }

    /**
     * Shows the forward card only when a later period exists and the back card only when an
     * earlier one exists, then shows the current period's text and stores its code. Example: with
     * 3 periods and currentIndex 2, 3 >= 3 hides forward, and 1 < 0 is false, so back stays
     * visible. A NullPointerException in these steps hides both cards.
     */
    fun updatePeriodView() {
        try {
            if (currentIndex + 1 >= periods.size) {
                (bind.second as CardView).setVisibility(View.INVISIBLE)
            } else {
                (bind.second as CardView).setVisibility(View.VISIBLE)
            }
            if (currentIndex - 1 < 0) {
                (bind.third as CardView).setVisibility(View.INVISIBLE)
            } else {
                (bind.third as CardView).setVisibility(View.VISIBLE)
            }
            (bind.fourth as TextView).setText(periods[currentIndex].getPerText())
            perCode = periods[currentIndex].getPer()
        } catch (exception: NullPointerException) {
            (bind.second as CardView).setVisibility(View.INVISIBLE)
            (bind.third as CardView).setVisibility(View.INVISIBLE)
        }
    }

}
