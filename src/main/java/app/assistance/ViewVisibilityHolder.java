/*
 * Dialog fragment showing a searchable list fetched from the ListarPersonal endpoint. onCreateView
 * binds the list and search view, styles the search field from theme colors, installs close, open
 * and query listeners, sets up an adapter over shownItems and, with the shimmer showing, posts a
 * JSON request whose reply and error both go through TeacherListCallback to a TaskCallback.
 * allItems holds the full set and shownItems the visible one; TeacherSuccessListener copies the
 * first into the second on close.
 */
package app.assistance;

import app.network.callbacks.TeacherListCallback;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import app.core3.BaseDialogFragment;
import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.cleaning.TaskCallback;
import app.library.MultiViewAdapter;
import app.ui.click.ClickHandler;
import app.ui.lists.RecyclerViewHelper;
import urls.UrlBuilder;
import app.widgets.CalendarBinding;
import app.search.BarcodeSink;

import pe.telbevio.R;

public class ViewVisibilityHolder extends BaseDialogFragment {
    public CalendarBinding binding;
    /**
     * Full item set; TeacherSuccessListener.onClose copies it into shownItems to undo a filter.
     */
    public LinkedList allItems;
    /**
     * Items the adapter displays; mutated in place because the adapter keeps this instance.
     */
    public LinkedList shownItems;
    public MultiViewAdapter adapter;
    /**
     * Kept as fields so the close listener can make the toolbar titles visible again.
     */
    public TextView titleView;
    public TextView subtitleView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*Inflate the layout for this fragment*/
        View v = getLayoutInflater().inflate(R.layout.assistance_activity2, container, false);
        ShimmerRecyclerView rcv = (ShimmerRecyclerView) views.ViewFinder.findChildViewById(v, R.id.rv_tests);
        // A missing list or search view fails at once with its resource name.
        if (rcv == null) {
            String missingId = v.getResources().getResourceName(R.id.rv_tests);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        SearchView sv = (SearchView) views.ViewFinder.findChildViewById(v, R.id.search);
        if (sv == null) {
            String missingId2 = v.getResources().getResourceName(R.id.search);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        this.binding = new CalendarBinding((LinearLayout)v, rcv, sv, 27);
        titleView = requireActivity().findViewById(R.id.tvtoolbarTitle);
        titleView.setText("COVID-19");
        subtitleView = requireActivity().findViewById(R.id.tvtoolbarSubTitle);
        subtitleView.setText("Pruebas");
        EditText text = (EditText) ((SearchView) binding.secondary).findViewById(R.id.search_src_text);
        text.setHint("Buscar ...");
        text.setTextSize(14);
        // Theme attributes are resolved against the root view, falling back to gray for hint text
        // and black for typed text when the attribute is unset.
        int hintColor = com.google.android.material.color.MaterialColors.getColor((LinearLayout) binding.root, R.attr.mainTextSecondary, android.graphics.Color.GRAY);
        text.setHintTextColor(hintColor);
        int textColor = com.google.android.material.color.MaterialColors.getColor((LinearLayout) binding.root, R.attr.mainTextPrimary, android.graphics.Color.BLACK);
        text.setTextColor(textColor);
        ImageView mag = (ImageView) ((SearchView) binding.secondary).findViewById(R.id.search_mag_icon);
        // mutate gives this view its own drawable state, so tinting does not change other users of
        // the same shared drawable.
        mag.getDrawable().mutate().setColorFilter(hintColor, PorterDuff.Mode.SRC_IN);
        ImageView close = (ImageView) ((SearchView) binding.secondary).findViewById(androidx.appcompat.R.id.search_close_btn);
        close.getDrawable().mutate().setColorFilter(hintColor, PorterDuff.Mode.SRC_IN);
        ((SearchView) binding.secondary).findViewById(R.id.search_plate).setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, android.R.color.transparent));

        ((SearchView) binding.secondary).setOnCloseListener(new TeacherSuccessListener((this)));

        ((SearchView) binding.secondary).setOnSearchClickListener(new ClickHandler(this, 8));

        ((SearchView) binding.secondary).setOnQueryTextListener(new BarcodeSink(this, 13));
        this.allItems = new LinkedList<>();
        this.shownItems = new LinkedList<>();
        // This second TeacherSuccessListener serves as the item callback, opening the detail
        // screen on a result.
        TeacherSuccessListener callback = new TeacherSuccessListener((this));
        this.adapter = new MultiViewAdapter(this.shownItems, callback, 8);
        RecyclerViewHelper.setUp((ShimmerRecyclerView) this.binding.primary);
        ((ShimmerRecyclerView) this.binding.primary).setAdapter(this.adapter);
        ShimmerRecyclerView list = (ShimmerRecyclerView) this.binding.primary;
        // Shimmer shows until the reply arrives; starting it only when hidden avoids restarting
        // it.
        if (!list.isShimmerShowing()) {
            list.showShimmer();
        }
        TaskCallback onSuccess =
                new TaskCallback(this, 4);
        BaseActivity baseActivity = activity;
        UserPreferences preferences = new UserPreferences(baseActivity);
        String url = UrlBuilder.build(preferences, new StringBuilder(), "/GenericoMobile/ListarPersonal");
        JSONObject body = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with the
        // fields added so far.
        try {
            body.put("IdCicLec", preferences.getCycleId());
            body.put("IdPerLog", preferences.getPersonId());
            body.put("TK", preferences.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("listPersonal", url);
        // Success and error listeners are separate TeacherListCallback instances built around the
        // same TaskCallback.
        com.android.volley.Request req = new com.android.volley.toolbox.JsonObjectRequest(url, body, new TeacherListCallback(onSuccess), new TeacherListCallback(onSuccess));
        // 30000 ms initial timeout with up to 3 retries; Volley grows the timeout by timeout times
        // the multiplier, so 1.0 doubles it: 30000, 60000, 120000, 240000 ms.
        req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 1.0F));
        CallbackHandler.getInstance(requireActivity()).addRequest(req);
        return ((LinearLayout) this.binding.root);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears the not-touchable window flag so the view accepts touches.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
