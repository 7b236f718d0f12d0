/*
 * Builds the profile screen for one child, hosted in ChildDetailActivity. onCreateView inflates
 * and binds the layout, decodes the child sent as JSON in the launching intent, fills the labels,
 * sets up the list adapters and click listeners, and starts the publications request through
 * loadManagementAcademic. onViewCreated then reads a preference to decide whether the messaging
 * card is usable, loads two avatars with Glide, and queues more Volley requests on the shared
 * CallbackHandler queue. The URLs, ids and token are read into fields in onCreateView, so the
 * later requests depend on that method having run first. Four of the requests first call
 * networkHelper.addPending(1), whose counter observable feeds a filtered SwitchObserver.
 */
package app.calendar3;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import pe.telbevio.tools.constructors.Owl;
import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

import app.ui3.HomeScreenBinding;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.callbacks.MultiCallback;
import app.callbacks3.CallbackDispatcher;
import app.listeners.IndexedClickListener;
import com.android.volley.Request;
import app.network.callbacks.ApiRequests;
import app.publications2.PublicationAdapter;
import observables.CounterObservable;
import state.LoadState;
import app.time.TimeSource;
import urls.UrlBuilder;
import views.ViewLookup;
import app.visitor.listeners.MultiTypeAdapter;
import app.adapters.MultiViewAdapter;
import app.util4.AppUtils;
import app.helper.AppHelper;
import app.util3.AppHelpers;
import app.contracts.SpeechRecognitionContract;
import app.dispatch2.TaskDispatcher;
import app.util.ActionHandler;
import app.attendance.SwitchObserver;
import app.timeout.FilteredObservable;
import responsehandlers.CourseListHandler;
import responsehandlers.DirectoryListHandler;
import pe.telbevio.R;

public class ChildProfileFragment extends BaseDialogFragment {
    /**
     * Filled once in onCreateView. The school values come from AppHelpers and the child values
     * from the intent. studentId falls back to "-1", and studentCycleId and childCode fall back to
     * "" when the child lacks them.
     */
    public String serverUrl, baseUrl, familyId, cycleId, token, buoText, studentId, studentCycleId, childCode;
    /**
     * Created and shown in onCreateView before any data has loaded.
     */
    public ProgressDialog progressDialog;
    public HomeScreenBinding binding;
    public ChildFamily child;
    public PublicationAdapter gradesAdapter;
    public MultiViewAdapter teacherAdapter;
    /**
     * Tracks pending loads: each request that is counted calls addPending(1) before it is queued.
     * Its observable is subscribed to at the end of onCreateView.
     */
    public LoadState networkHelper;
    public MultiTypeAdapter agendaAdapter, noticeAdapter, eventsAdapter;
    /**
     * Registered during onCreateView, which runs before the fragment reaches STARTED, as
     * registerForActivityResult requires.
     */
    public androidx.activity.result.ActivityResultLauncher launcher;

    // Looks up a child view of the inflated layout and fails with the resource name when it is missing.
    private static View requireView(View root, int id) {
        // Wraps the lookup so that a layout missing any listed id fails right away, with a
        // readable message instead of a bare null.
        View found = ViewLookup.findChildViewById(root, id);
        if (found == null) {
            // Resolves the numeric id to its resource name so the exception says which view is
            // missing.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = getLayoutInflater().inflate(2131558838, container, false);
        CardView topCard = (CardView) requireView(root, 2131361871);
        ShimmerRecyclerView shimmerList = (ShimmerRecyclerView) requireView(root, 2131361933);
        TextView headerText = (TextView) requireView(root, 2131361934);
        LinearLayout emptyLayout = (LinearLayout) requireView(root, 2131361935);
        // The result is discarded here, yet the view must still exist: requireView throws if it is
        // absent, even though it is not passed to the binding.
        requireView(root, 2131362121);
        TextView subtitleText = (TextView) requireView(root, 2131362122);
        requireView(root, 2131362187);
        CardView avatarCard = (CardView) requireView(root, 2131362196);
        CircleImageView avatarImage = (CircleImageView) requireView(root, 2131362260);
        TextView nameText = (TextView) requireView(root, 2131362261);
        TextView emailText = (TextView) requireView(root, 2131362263);
        requireView(root, 2131362264);
        CardView statsCard = (CardView) requireView(root, 2131362266);
        TextView statsText = (TextView) requireView(root, 2131362295);
        requireView(root, 2131362335);
        requireView(root, 2131362358);
        requireView(root, 2131362365);
        RecyclerView recentList = (RecyclerView) requireView(root, 2131362387);
        requireView(root, 2131362389);
        CardView bannerCard = (CardView) requireView(root, 2131362390);
        TextView bannerTitle = (TextView) requireView(root, 2131362391);
        requireView(root, 2131362392);
        TextView bannerSubtitle = (TextView) requireView(root, 2131362426);
        RecyclerView featuredList = (RecyclerView) requireView(root, 2131362523);
        LinearLayout featuredLayout = (LinearLayout) requireView(root, 2131362525);
        TextView errorText = (TextView) requireView(root, 2131362535);
        TextView retryText = (TextView) requireView(root, 2131362722);
        ImageView errorImage = (ImageView) requireView(root, 2131362868);
        CircleImageView userAvatar = (CircleImageView) requireView(root, 2131362870);
        ImageView badgeImage = (ImageView) requireView(root, 2131362911);
        CardView actionCardOne = (CardView) requireView(root, 2131363200);
        CardView actionCardTwo = (CardView) requireView(root, 2131363202);
        RelativeLayout toolbarLayout = (RelativeLayout) requireView(root, 2131363482);
        CardView footerCard = (CardView) requireView(root, 2131363495);
        requireView(root, 2131363567);
        LinearLayout footerLayout = (LinearLayout) requireView(root, 2131363496);
        requireView(root, 2131363667);
        ShimmerRecyclerView shimmerGrid = (ShimmerRecyclerView) requireView(root, 2131363668);
        requireView(root, 2131363669);
        TextView gridTitle = (TextView) requireView(root, 2131363685);
        RecyclerView gridList = (RecyclerView) requireView(root, 2131363687);
        CardView gridCard = (CardView) requireView(root, 2131363690);
        TextView gridSubtitle = (TextView) requireView(root, 2131363843);
        LinearLayout bottomLayout = (LinearLayout) requireView(root, 2131363844);
        TextView bottomText = (TextView) requireView(root, 2131363864);
        CardView bottomCard = (CardView) requireView(root, 2131363868);
        TextView chipOne = (TextView) requireView(root, 2131364141);
        TextView chipTwo = (TextView) requireView(root, 2131364173);
        TextView chipThree = (TextView) requireView(root, 2131364174);
        TextView chipFour = (TextView) requireView(root, 2131364220);
        LinearLayout contentLayout = (LinearLayout) requireView(root, 2131364227);
        requireView(root, 2131364228);
        requireView(root, 2131364229);
        requireView(root, 2131364230);
        // The root must be a NestedScrollView or this cast throws. The binding keeps it as
        // scrollView, which is what this method returns.
        binding = new HomeScreenBinding((NestedScrollView) root, topCard, shimmerList, headerText, emptyLayout,
                subtitleText, avatarCard, avatarImage, nameText, emailText, statsCard, statsText, recentList,
                bannerCard, bannerTitle, bannerSubtitle, featuredList, featuredLayout, errorText, retryText,
                errorImage, userAvatar, badgeImage, actionCardOne, actionCardTwo, toolbarLayout, footerCard,
                footerLayout, shimmerGrid, gridTitle, gridList, gridCard, gridSubtitle, bottomLayout, bottomText,
                bottomCard, chipOne, chipTwo, chipThree, chipFour, contentLayout);

        // The value from requireActivity() is cast to ChildDetailActivity, so hosting this fragment in any
        // other activity throws ClassCastException.
        AppUtils.setCardColorsForIndex(((ChildDetailActivity) requireActivity()).bindingHolder.binding, 0);

        // Must exist before loadManagementAcademic and the subscription at the end of this method,
        // since both use it.
        networkHelper = new LoadState((byte) 0, 14);
        progressDialog = AppHelper.createProgressDialog(requireActivity());
        progressDialog.show();

        // activity is the host activity field used throughout this class; its intent carries the
        // child JSON and the optional buo extras.
        Intent intent = activity.getIntent();
        String childJson;
        Gson gson = new Gson();

        // The extra is read twice; a missing extra becomes "" so the decode below is skipped.
        if (intent.getStringExtra("child") != null) {
            childJson = intent.getStringExtra("child");
            Objects.requireNonNull(childJson);
        } else {
            childJson = "";
        }

        // With no JSON, child stays a default ChildFamily, so its getters may return null; the
        // fallbacks below cover the ids, sex and code.
        child = new ChildFamily();
        if (!childJson.isEmpty()) {
            child = gson.fromJson(childJson, ChildFamily.class);
        }

        studentId = child.getIdAlu() != null ? child.getIdAlu() : "-1";
        studentCycleId = child.getIdAluCicLec() != null ? child.getIdAluCicLec() : "";
        // Removes every underscore, e.g. "_FEMENINO" becomes "FEMENINO", before it is title-cased
        // for bottomText.
        String childSex = child.getSex() != null ? child.getSex().replace("_", "") : "";
        childCode = child.getCode() != null ? child.getCode() : "";

        buoText = intent.getStringExtra("buoText") != null ? intent.getStringExtra("buoText") : "";

        String buoType = "";

        if (intent.getStringExtra("buoType") != null) {
            buoType = intent.getStringExtra("buoType");
        }

        String buoUrl = "";
        if (intent.getStringExtra("buoUrl") != null) {
            buoUrl = intent.getStringExtra("buoUrl");
        }

        baseUrl = AppHelpers.getUrlSchool(requireActivity());
        serverUrl = AppHelpers.getUrlSchool2(requireActivity());
        familyId = AppHelpers.getIdPeople(requireActivity());
        cycleId = AppHelpers.getIdSchoolYear(requireActivity());
        token = AppHelpers.getToken(requireActivity());

        // PsychFileCallback receives the result of the launch made with
        // SpeechRecognitionContract(0).
        launcher = registerForActivityResult(
                new SpeechRecognitionContract(0), new PsychFileCallback(this)
        );

        // Each clickable card gets an ActionClickListener bound to this fragment with its own
        // index: 0 banner, 1 grid, 2 actionCardOne, 3 bottomCard, 4 topCard.
        binding.bannerCard.setOnClickListener(new ActionClickListener(this, 0));
        binding.gridCard.setOnClickListener(new ActionClickListener(this, 1));

        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(activity);
        binding.featuredList.setLayoutManager(layoutManager1);
        agendaAdapter = new MultiTypeAdapter(this);
        binding.featuredList.setAdapter(agendaAdapter);

        // The events adapter starts with an empty list and the callback index 18.
        ArrayList sampleItems = new ArrayList();
        eventsAdapter = new MultiTypeAdapter(sampleItems, new PsychFileCallback(this), 18);
        UrlBuilder.prepare(binding.shimmerGrid);
        binding.shimmerGrid.setAdapter(eventsAdapter);

        // The shimmer placeholder runs on shimmerList and the empty state stays hidden until data
        // arrives.
        binding.emptyLayout.setVisibility(View.GONE);
        binding.shimmerList.showShimmer();

        // Joins the two surname getters and the name with single spaces, e.g. "A", "B", "C" gives
        // "A B C". The teacher adapter receives this string.
        String fullName = child.getApApt() + " " + child.getApMat() + " " + child.getName();

        teacherAdapter = new MultiViewAdapter(requireActivity(), studentId, studentCycleId, fullName);
        UrlBuilder.prepare(binding.shimmerList);
        binding.shimmerList.setAdapter(teacherAdapter);
        binding.actionCardOne.setOnClickListener(new ActionClickListener(this, 2));

        binding.contentLayout.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(activity);
        binding.recentList.setLayoutManager(layoutManager2);
        noticeAdapter = new MultiTypeAdapter(requireActivity());
        binding.recentList.setAdapter(noticeAdapter);

        // With no buoType the footer is hidden and the banner text is ignored. Otherwise the
        // footer is shown, and toolbarLayout is visible only if buoText has non-whitespace
        // characters.
        if (buoType.isEmpty()) {
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            if (buoText.trim().isEmpty()) {
                binding.toolbarLayout.setVisibility(View.GONE);
            } else {
                binding.toolbarLayout.setVisibility(View.VISIBLE);
            }
            // Html.fromHtml renders any markup in the text, so tags in buoText become styling.
            binding.subtitleText.setText(Html.fromHtml(buoText));

            // Only the three listed types change the text color. Any other non-empty type, e.g.
            // "_OTHER", keeps the current color but still shows the footer and tries the image.
            switch (buoType) {
                case "_REGULAR":
                    binding.subtitleText.setTextColor(getResources().getColor(2131100611));
                    break;
                case "_MAL":
                    binding.subtitleText.setTextColor(getResources().getColor(2131100609));
                    break;
                case "_BIEN":
                    binding.subtitleText.setTextColor(getResources().getColor(2131100610));
                    break;
            }
            binding.footerLayout.setVisibility(View.VISIBLE);

            // The returned path is appended to the second school URL, and the image loads only
            // when a path exists; a failed load shows the error drawable.
            String url = Owl.getImgUrl(buoType);

            if (url != null) {
                ((RequestBuilder) Glide.with(activity)
                        .load(AppHelpers.getUrlSchool2(requireActivity()) + url)
                        .error(2131231259))
                        .into(binding.errorImage);
            }
        }

        // The tutor card is shown only for a non-null, non-empty tutor code. onViewCreated later
        // decides whether it is enabled.
        if (child.getCodTut() != null && !child.getCodTut().isEmpty()) {
            binding.avatarCard.setVisibility(View.VISIBLE);
        } else {
            binding.avatarCard.setVisibility(View.GONE);
        }

        // The grade adapter gets the child's grade. A ChildReportBase observer watches its data
        // changes.
        gradesAdapter = new PublicationAdapter(4, 1, this, child.getGrade());
        RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(activity);
        binding.gridList.setLayoutManager(layoutManager3);
        binding.gridList.setAdapter(gradesAdapter);
        binding.gridList.getAdapter().registerAdapterDataObserver(new ChildReportBase());
        // Keeps the nested list from taking focus inside the scroll view.
        binding.gridList.setFocusable(false);

        // Runs here, after the fields above are set, because the request reads them.
        loadManagementAcademic();

        binding.emailText.setText(AppHelper.toTitleCase(child.getName()));
        binding.nameText.setText(child.getApApt() + " " + child.getApMat());
        binding.retryText.setText(child.getGrade());
        binding.gridSubtitle.setText(child.getSection());
        binding.chipFour.setText(child.getCode());
        binding.errorText.setText(child.getDni());
        binding.bottomText.setText(AppHelper.toTitleCase(childSex));

        binding.bottomLayout.setVisibility(View.GONE);
        binding.chipThree.setText(AppHelper.toTitleCase(child.getTut()));
        binding.statsText.setText(child.getCodTut());

        // Only the exact value "_FEMENINO" selects the first string; null or any other tutor sex
        // selects the second.
        if (child.getSexTut() != null && child.getSexTut().equals("_FEMENINO")) {
            binding.chipTwo.setText(2131952272);
        } else {
            binding.chipTwo.setText(2131952271);
        }

        binding.statsCard.setClickable(false);

        // Dates are tried in two formats: first "2015-03-09T00:00:00", then "03/09/2015 12:00:00
        // AM". If both fail, birthAle stays null and the subtitle is emptied.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        DateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        Date birthAle = null;

        // "0001-01-01T00:00:00" is treated as no date, just like an empty string.
        if (!child.getFecNac().isEmpty() && !child.getFecNac().equals("0001-01-01T00:00:00")) {
            try {
                birthAle = dateFormat.parse(child.getFecNac());
            } catch (Exception e) {
                try {
                    birthAle = dateFormat2.parse(child.getFecNac());
                } catch (Exception pe) {
                    pe.printStackTrace();
                }
            }
        }

        if (birthAle != null) {
            long timeInMillis = birthAle.getTime();
            // Only past dates are shown, as dd/MM/yyyy in a Spanish locale, e.g. 2015-03-09 gives
            // "09/03/2015". A date in the future shows empty text.
            if (timeInMillis < TimeSource.currentTimeMillis()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("es"));
                String formattedDate = sdf.format(timeInMillis);
                binding.bannerSubtitle.setText(formattedDate);
            } else {
                binding.bannerSubtitle.setText("");
            }
        } else {
            binding.bannerSubtitle.setText("");
        }

        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // views that share the same background resource.
        Drawable bg = binding.toolbarLayout.getBackground().mutate();
        bg.setColorFilter(AppUtils.resolveViewColor(binding.scrollView, R.attr.cardSurfaceColor), PorterDuff.Mode.SRC_IN);
        binding.toolbarLayout.setBackground(bg);
        binding.bottomCard.setOnClickListener(new ActionClickListener(this, 3));
        binding.topCard.setOnClickListener(new ActionClickListener(this, 4));

        // The cast assumes networkHelper exposes a CounterObservable. Only counts of zero or more
        // reach SwitchObserver with index 28.
        CounterObservable counterObservable = (CounterObservable) networkHelper.observable;
        io.reactivex.rxjava3.functions.Predicate<Object> filter = count -> (Integer) count >= 0;
        new FilteredObservable(counterObservable, filter).subscribe(new SwitchObserver(this, 28));

        return binding.scrollView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The messaging lock is read from the wrapped SharedPreferences. A null preferences object
        // counts as unlocked.
        UserPreferences userPreferences = new UserPreferences(activity);
        int color_card = AppUtils.resolveViewColor(binding.scrollView, R.attr.mainTextPrimary);
        binding.badgeImage.getDrawable().setColorFilter(color_card, PorterDuff.Mode.SRC_IN);

        SharedPreferences sharedPreferences = userPreferences.preferences;
        // When the lock flag is false or absent, the badge shows and the tutor card becomes
        // clickable; when it is true, both are hidden or disabled.
        if (sharedPreferences == null || !sharedPreferences.getBoolean("_IS_LOCK_MESSAGE_TEACHER", false)) {
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.avatarCard.setEnabled(true);
            binding.avatarCard.setOnClickListener(new IndexedClickListener(13, this, userPreferences));
        } else {
            binding.badgeImage.setVisibility(View.GONE);
            binding.avatarCard.setEnabled(false);
        }

        // This request uses the child's own id getters, not the fallback fields, so a missing id
        // is passed as null. Its callback index is 0.
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequestSectionMessages = ApiRequests.requestSectionVisibility(new ConfigVisibilityCallback(this, 0),
                AppHelpers.getUrlSchool(requireContext()),
                child.getIdAlu(), child.getIdAluCicLec(), AppHelpers.getIdSchoolYear(requireContext()),
                AppHelpers.getIdPeople(requireContext()), AppHelpers.getToken(requireContext())
        );

        CallbackHandler.getInstance(requireContext()).addRequest(jsonObjectRequestSectionMessages);

        // A general-configuration lookup for one named key, sent with the ids from
        // UserPreferences. Its callback index is 1, so its response is told apart from the section
        // request. Neither of these two requests is counted in networkHelper.
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequestAppMessengerName = ApiRequests.requestGeneralConfigurations(
                new ConfigVisibilityCallback(this, 1), null, "", "",
                baseUrl, "_COVID19_OCULTAR_DESCARGA_CODIGO_QR", "", userPreferences.getSchoolYear(), userPreferences.getPeopleId(), userPreferences.getToken()
        );

        CallbackHandler.getInstance(activity).addRequest(jsonObjectRequestAppMessengerName);

        // The tutor's image uses the "II" variant and the child's image uses "I"; both share the
        // disk cache strategy and the error drawable.
        String searchUrl = AppHelper.buildImageUrl(requireActivity(), child.getCodTut(), child.getSexTut(), "II");
        com.bumptech.glide.load.engine.DiskCacheStrategy glideOption = cache.CacheStrategyHolder.DEFAULT;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .load(searchUrl)
                .diskCacheStrategy(glideOption))
                .centerCrop())
                .error(2131231259))
                .into(binding.userAvatar);

        String searchUrl2 = AppHelper.buildImageUrl(requireActivity(), child.getCode(), child.getSex(), "I");
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .load(searchUrl2)
                .diskCacheStrategy(glideOption))
                .centerCrop())
                .error(2131231259))
                .into(binding.avatarImage);

        // The same formatter is given to the ActionHandler and used for the month range, so both
        // sides use the same pattern.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        networkHelper.addPending(1);

        int courseId = 1;
        // The true and false calls give the two month boundaries, and each is formatted with the
        // pattern above before sending.
        long firstDayOfMonth = AppHelper.getMonthBoundaryMillis(true);
        long lastDayOfMonth = AppHelper.getMonthBoundaryMillis(false);
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = ApiRequests.requestAuthorizations(
                new ActionHandler(6, this, dateFormat),
                courseId, dateFormat.format(firstDayOfMonth), dateFormat.format(lastDayOfMonth), this.serverUrl, this.studentId, this.baseUrl, this.familyId, this.cycleId, this.token
        );

        CallbackHandler.getInstance(requireContext()).addRequest(jsonObjectRequest);

        networkHelper.addPending(1);
        // One TaskDispatcher with index 21 receives both the success and error paths of the
        // conduct request below.
        TaskDispatcher taskDispatcher = new TaskDispatcher(this, 21);


        // Local copies of the fields used to build the conduct request body.
        String baseUrl = this.baseUrl;
        String serverUrl = this.serverUrl;
        String studentId = this.studentId;
        String cycleId = this.cycleId;
        String familyId = this.familyId;
        String token = this.token;

        // The URL is built by plain concatenation, so baseUrl must not end with a slash that would
        // double it.
        String url = baseUrl + "/Comportamiento/ConductaDiariaMobile/ListarConductaDiariaxFamiliaDetalle";
        Date date = new Date();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JSONObject parent = new JSONObject();

        // put with literal keys and String values cannot raise JSONException, so the catch only
        // logs.
        try {
            parent.put("IdCicLec", cycleId);
            parent.put("IdAlu", studentId);
            // "Fec" is the current moment, formatted as yyyy-MM-dd HH:mm:ss.
            parent.put("Fec", sdf.format(date));
            parent.put("TipGes", "_AGENDA");
            parent.put("Url", serverUrl);
            parent.put("IdPerLog", familyId);
            parent.put("TK", token);
        } catch (JSONException e) {
            Log.e("etDirectoryChild", e.toString());
            e.printStackTrace();
        }

        // Two DirectoryListHandler instances wrap the same dispatcher, one as the response
        // listener and one as the error listener.
        Request request = new com.android.volley.toolbox.JsonObjectRequest(url, parent, new DirectoryListHandler(taskDispatcher), new DirectoryListHandler(taskDispatcher));
        // A 30 000 ms timeout, up to 3 retries and a 0 backoff multiplier keep every attempt at 30
        // s. That allows about 4 × 30 = 120 s before the error path runs.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));

        CallbackHandler.getInstance(requireContext()).addRequest(request);

        networkHelper.addPending(1);

        // Index 27 is also what loadManagementAcademic gives its CallbackDispatcher.
        MultiCallback responseListener = new MultiCallback(this, 27);
        String baseUrlAP = this.baseUrl;
        String cycleIdAP = this.cycleId;
        String familyIdAP = this.familyId;
        String tokenAP = this.token;

        String urlAP = UrlBuilder.concat(baseUrlAP, "/Academico/CursoHorarioFamiliaMobile/Listar");
        Date currentDate = new Date();
        // Adds one day: 1000 × 60 × 60 × 24 = 86 400 000 ms, which fits in an int. So the course
        // schedule is requested for tomorrow at the current time.
        currentDate.setTime(currentDate.getTime() + (1000 * 60 * 60 * 24));

        SimpleDateFormat sdfAP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String formattedDateAP = sdfAP.format(currentDate);

        parent = new JSONObject();
        try {
            parent.put("IdCicLec", cycleIdAP);
            parent.put("IdFam", familyIdAP);
            parent.put("Fec", formattedDateAP);
            parent.put("IdPerLog", familyIdAP);
            parent.put("TK", tokenAP);
        } catch (JSONException e) {
            Log.e("getCoursesChild", e.toString());
            e.printStackTrace();
        }

        // Both listeners wrap the same MultiCallback, and the request uses the same 30 s, 3-retry
        // policy as the conduct request.
        request = new com.android.volley.toolbox.JsonObjectRequest(urlAP, parent, new CourseListHandler(responseListener), new CourseListHandler(responseListener));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
        CallbackHandler.getInstance(requireActivity()).addRequest(request);
    }


    /**
     * Counts one pending load and queues a publications request for the student across all
     * ManagementAcademic types. It passes 1 and two null time values, and replies go to
     * CallbackDispatcher index 27. Each call adds another pending count, and it must run after
     * onCreateView has set the fields.
     */
    public final void loadManagementAcademic() {
        networkHelper.addPending(1);

        String serverUrl = this.serverUrl;
        String studentId = this.studentId;
        String familyId = this.familyId;
        String baseUrl = this.baseUrl;
        String cycleId = this.cycleId;
        String token = this.token;

        int maxResultCount = 1;
        String creationTime = null;
        String modifiedTime = null;

        com.android.volley.toolbox.JsonObjectRequest request = ApiRequests.requestPublicationsPage(
                new CallbackDispatcher(this, 27),
                maxResultCount,
                creationTime,
                modifiedTime,
                serverUrl,
                studentId,
                ManagementAcademic.getAllManagementAcademicType(),
                true,
                baseUrl,
                familyId,
                cycleId,
                token,
                ""
        );

        CallbackHandler.getInstance(requireContext()).addRequest(request);
    }
}
