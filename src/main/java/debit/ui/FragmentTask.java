/*
 * Runs one of two jobs for a DebitListFragment, chosen by the task code given at construction.
 * Code 0 reads device information into the fragment's userInfo. Any other code shows the list's
 * loading shimmer and posts a configuration query built from the session values. The success and
 * error responses of that query both go through ConfigListCallback to the same TaskCallback,
 * created with code 13.
 */
package debit.ui;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.callbacks.ConfigListCallback;
import app.core3.CallbackHandler;
import app.helper.AppHelper;
import urls.UrlBuilder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

public final class FragmentTask implements Runnable {

    public final int task;

    public final DebitListFragment fragment;

    public FragmentTask(DebitListFragment debitListFragment, int task) {
        this.task = task;
        this.fragment = debitListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.task) {
            case 0:
                DebitListFragment debitListFragment = this.fragment;
                // The fragment's binding must already exist, since the context comes from its root
                // layout.
                Context context = ((RelativeLayout) debitListFragment.binding.dashboardRoot).getContext();
                debitListFragment.userInfo = new AppHelper(context).getDeviceInfo();
                break;
            default:
                DebitListFragment debitListFragment2 = this.fragment;
                ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) debitListFragment2.binding.tileCardSix;
                if (!recyclerView.shimmerShowing) {
                    recyclerView.showShimmer();
                }
                TaskCallback taskCallback = new TaskCallback(debitListFragment2, 13);
                String baseUrl = debitListFragment2.session.getBaseUrl();
                String cycleId = debitListFragment2.session.getCycleId();
                String personId = debitListFragment2.session.getPersonId();
                String token = debitListFragment2.session.getToken();
                String url = UrlBuilder.concat(baseUrl, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneralMovil");
                JSONObject params = new JSONObject();
                // A failed put is only logged, and the request is still sent with whatever keys
                // were added before it.
                try {
                    params.put("IdCicLec", cycleId);
                    params.put("Gra", null);
                    params.put("CodGra", "");
                    params.put("CodAlu", "");
                    params.put("Grup", "");
                    params.put("Mot", "_USA_PASARELLA_PAGOS");
                    params.put("TipConf", "");
                    params.put("IdPerLog", personId);
                    params.put("TK", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("configurations", url);
                ConfigListCallback listener = new ConfigListCallback(taskCallback);
                ConfigListCallback errorListener = new ConfigListCallback(taskCallback);
                // A non-null JSON body makes Volley send this request as a POST.
                Request request = new JsonObjectRequest(url, params, listener, errorListener);
                // This sets a 30-second timeout with up to 3 retries. The backoff multiplier of 0
                // means every retry waits the same 30 seconds.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
                // The request joins the queue obtained for the fragment's activity, and its
                // response arrives later on the two listeners above.
                CallbackHandler.getInstance(debitListFragment2.requireActivity()).addToRequestQueue(request);
                break;
        }
    }
}
