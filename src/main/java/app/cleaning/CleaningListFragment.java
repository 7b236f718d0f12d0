/*
 * Dialog fragment that shows the cleaning records for one day, fetched from the school's server.
 * The constructor captures the current time. onCreateView binds the views, sets the header text
 * from the user's role and builds the adapter over the shared items list. onResume then calls
 * loadCleaningList, which posts a JSON request whose responses reach CleaningCallback in
 * MODE_SUPERVISED. That callback writes into binding, items and adapter, so these must exist
 * before any load runs; the order onCreateView before onResume provides this.
 */
package app.cleaning;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters2.ContentAdapter;
import app.cas.students.AttachmentItemBinding;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.helper.AppHelper;
import app.network.callbacks.CleaningResponseHandler;
import app.ui.click.ClickHandler;
import app.util3.AppHelpers;

import urls.UrlBuilder;
import pe.telbevio.R;

public class CleaningListFragment extends BaseDialogFragment {

    /**
     * Passed to CleaningCallback from loadCleaningList so that the success result is handled as a
     * list.
     */
    protected final static int MODE_SUPERVISED = 0;

    /**
     * Filled once in the constructor; of these values, only timestamp is read by this class.
     */
    public int month, day, year;
    /**
     * Epoch milliseconds at construction, used for both the header text and the request's Fec
     * date, so both always describe the same day.
     */
    public long timestamp;

    public AttachmentItemBinding binding;
    /**
     * Backing list shared with the adapter; CleaningCallback replaces its contents in place.
     */
    public ArrayList items;
    public SimpleDateFormat dateFormat;

    public ContentAdapter adapter;
    public String role;

    public CleaningListFragment() {

        Calendar cal = Calendar.getInstance();
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        year = cal.get(Calendar.YEAR);
        timestamp = cal.getTime().getTime();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned from this method and attached by the
        // fragment machinery.
        View view = getLayoutInflater().inflate(R.layout.fragment_cleaning_list, container, false);
        // id of the view being looked up, reported if it is missing
        int id = 2131362036;

        // Each required child is looked up in turn, and id is reassigned before each lookup, so
        // the exception below names the first view that was not found.
        CardView cardView = (CardView) views.ViewFinder.findChildViewById(view, 2131362036);
        if (cardView != null) {
            id = 2131362284;
            ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) views.ViewFinder.findChildViewById(view, 2131362284);
            if (recyclerView != null) {
                id = 2131362419;
                TextView dateText = (TextView) views.ViewFinder.findChildViewById(view, 2131362419);
                if (dateText != null) {
                    id = 2131362885;
                    ImageView iconView = (ImageView) views.ViewFinder.findChildViewById(view, 2131362885);
                    if (iconView != null) {
                        binding = new AttachmentItemBinding((LinearLayout) view, cardView, recyclerView, dateText,
                                iconView, 18);

                        TextView tvTitle = requireActivity().findViewById(R.id.tvTitle);
                        TextView tvSubtitle = requireActivity().findViewById(R.id.tvSubtitle);
                        String text = "Supervisión";

                        // role is dereferenced here and again in loadCleaningList, so getRol must
                        // not return null.
                        role = AppHelpers.getRol(activity);

                        // Only the role "_FAMILIA" changes the subtitle; every other role keeps
                        // the default text.
                        if (role.equals("_FAMILIA")) {
                            text = "Desinfección";
                        }
                        tvTitle.setText("COVID-19");
                        tvSubtitle.setText(text);

                        items = new ArrayList();

                        // The Spanish (Peru) locale makes the weekday and month names come out in
                        // Spanish, for example weekday, two-digit day, "de", month name,
                        // four-digit year.
                        dateFormat = new SimpleDateFormat("EEEE dd 'de' MMMM yyyy",
                                new Locale("es", "PE"));

                        // The header shows the formatted timestamp with its first character
                        // capitalized.
                        binding.textView.setText(AppHelper.capitalizeFirst(dateFormat.format(timestamp)));
                        binding.cardView.setOnClickListener(new ClickHandler(this, 6));
                        int accentColor = requireContext().getColor(R.color.madison1);
                        // mutate() gives this drawable its own state, so the colour filter does
                        // not spread to other views that share the same drawable resource.
                        binding.imageView.getDrawable().mutate().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);

                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        // The adapter receives a CleaningValidationCallback, the shared items list
                        // and the role.
                        adapter = new ContentAdapter(new CleaningValidationCallback(this, 0), items, role);
                        binding.recyclerView.setAdapter(adapter);

                        return (LinearLayout) binding.rootView;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id assigned last is
        // reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment always fetches the list again.
        loadCleaningList();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        // Clears FLAG_NOT_TOUCHABLE on the activity window, so the window accepts touches once the
        // view exists.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final void loadCleaningList() {
        // The shimmer stays until CleaningCallback hides it on success, error or unauthorized.
        binding.recyclerView.showShimmer();

        // This local format shadows the dateFormat field; Locale.US keeps the request date as
        // plain digits, separate from the Spanish display format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        CleaningCallback callback = new CleaningCallback(this, MODE_SUPERVISED);

        String idCicLec = AppHelpers.getIdSchoolYear(activity);
        String dateString = dateFormat.format(timestamp);
        String urlSchool = AppHelpers.getUrlSchool(activity);
        // SolVer is true only for the "_FAMILIA" role, the same test that picks the subtitle.
        boolean supervised = role.equals("_FAMILIA");

        String userId = AppHelpers.getIdPeople(activity);
        String sessionToken = AppHelpers.getToken(activity);

        String url = UrlBuilder.join(urlSchool, "/LimpiezayDesinfeccion/Listar");

        JSONObject params = new JSONObject();

        // If a put throws, the trace is printed and the request is still sent with the keys added
        // before the failure.
        try {
            params.put("IdCicLec", idCicLec);
            params.put("Fec", dateString);
            params.put("SolVer", supervised);
            params.put("IdPerLog", userId);
            params.put("TK", sessionToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("cleaningListSuper", url);

        // One handler class serves as both the success and the error listener, and each instance
        // wraps the same callback.
        com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(url, params,
                new CleaningResponseHandler(callback),
                new CleaningResponseHandler(callback)
        );

        // 30 s timeout, 3 retries and a backoff multiplier of 0, so every attempt keeps the 30 s
        // timeout; at worst that is 4 attempts, about 120 s in total.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30 * 1000, 3, 0f));
        CallbackHandler.getInstance(requireContext()).addRequest(request);
    }

}
