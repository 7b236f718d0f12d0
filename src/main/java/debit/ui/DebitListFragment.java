/*
 * Fragment screen that lists a student's debits for a chosen year, filters them by status,
 * downloads a debit's document and starts an online payment. onCreateView must run first: it
 * resolves every required view or throws, then builds the binding, session, HTTP client, adapter
 * and year spinner, and sets FLAG_NOT_TOUCHABLE on the window. loadDebits queues a Volley request
 * whose answer goes to a BarcodeHandler. onActivityResult rebuilds the adapter's list from debits
 * using the filter strings returned under request 937. The static studentId and the year string
 * decide which debits pass that filter, and selectedIndex picks the debit that downloadDebitFile
 * fetches.
 */
package debit.ui;

import app.adapter3.ItemListAdapter;
import app.adapter3.ToolbarMenuProvider;
import app.callbacks3.CallbackDispatcher;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.dispatch2.TaskDispatcher;
import app.enrollment.BarcodeHandler;
import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import app.psychology.ui.ActionRunnable;
import app.sort.SystemData;
import app.ui3.DashboardBinding;

import client.EnrollmentObserver;

import urls.UrlBuilder;
import format.DateFormatter;
import callbacks.MultiCallback;
import views.ViewFinder;
import debit.DebitInfo;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.http.header.PayOnlineUrlHeader;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import pe.telbevio.tools.constructors.debit.Debit;
import pe.telbevio.tools.files.DownloadLauncher;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Several static helpers below take the fragment as an explicit argument and read its public
 * fields directly, so these fields act as its working state.
 */
public class DebitListFragment extends BaseDialogFragment {
    public EnrollmentObserver httpClient;
    public DebitAdapter adapter;
    /**
     * Adapter position of the debit that downloadDebitFile fetches; it stays 0 until changed.
     */
    public int selectedIndex = 0;
    public DashboardBinding binding;
    public UserPreferences session;
    public SystemData userInfo;
    public ProgressDialog progressDialog;
    public ConfigResponse requestConfig = null;
    public TextView titleView;
    /**
     * Value of the "userSelectDef" argument read in onCreateView, or null when no arguments came;
     * getCod returns it.
     */
    public String savedSelection = null;
    public String selectedDefault = "";
    /**
     * Source list scanned by the status filter in onActivityResult; it starts empty on each
     * onCreateView.
     */
    public ArrayList debits;
    /**
     * Created empty in onCreateView; within this class it is only read for the size logged while
     * filtering.
     */
    public ArrayList allDebits;
    /**
     * Child cards that highlightCard recolors; its position argument indexes this list.
     */
    public ArrayList cardViews;
    /**
     * Copied into the adapter's filter field each time a status filter is applied.
     */
    public String filterLabel;
    /**
     * Active status filter strings. onCreateView starts them as pay, debt and debtExpired, and a
     * filter result replaces the whole list.
     */
    public ArrayList filters;
    /**
     * Printed after "Deuda de: " in buildDebitMessage.
     */
    public String debtorName;
    /**
     * Selected year as four-digit text. It is compared with each debit's trimmed year while
     * filtering and printed in buildDebitMessage.
     */
    public String year;
    public final String defaultText = "";
    /**
     * Static, so one value is shared by every instance. It chooses the student both in the debts
     * request and in the status filter, and it stays null until some code assigns it.
     */
    public static String studentId;

    // The children-list callback (DelegateHolder) names these members as follows.
    public final String getCod() {
        return savedSelection;
    }

    public final String getPeriodo() {
        return year;
    }

    /**
     * The title view comes from the host activity's layout, not this fragment's root, and is null
     * before onCreateView.
     */
    public final TextView getHeaderText() {
        return titleView;
    }

    /** The first name of the child whose debts are shown (the header reads "year - name"): filterLabel. */
    public final String getNombre() {
        return filterLabel;
    }

    public final void setNombre(String nombre) {
        filterLabel = nombre;
    }

    public final String getFullName() {
        return debtorName;
    }

    public final void setFullName(String fullName) {
        debtorName = fullName;
    }


    /**
     * Starts a debts download. The shimmer and the touch block are applied only if the shimmer is
     * not already showing, so a second call during loading does not re-apply them; then the
     * request is queued. Needs binding and session from onCreateView.
     */
    public final void loadDebits() {
        if (!((ShimmerRecyclerView) binding.tileCardSix).shimmerShowing) {
            ((ShimmerRecyclerView) binding.tileCardSix).showShimmer();
            // block touches while the list is loading
            if (getActivity() != null)
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // The request is built from the session's school URL, school year, person id and token
        // plus the static studentId. Its answer goes to BarcodeHandler with code 22.
        com.android.volley.toolbox.JsonObjectRequest requester = ApiRequests.requestDebts(new BarcodeHandler(this, 22),
                session.getSchoolUrl(), session.getSchoolYear(), session.getPeopleId(),
                studentId, session.getToken()
        );

        // The request is queued through the CallbackHandler obtained for this activity rather than
        // run here, so this method returns before any answer arrives.
        CallbackHandler.getInstance(getActivity()).addRequest(requester);
    }

    /**
     * Downloads the document of the debit at selectedIndex. From API 33 (TIRAMISU) on, no storage
     * permission is checked. Below that, both external storage permissions must be held; otherwise
     * they are requested under code 934, and onRequestPermissionsResult calls back here once both
     * are granted.
     */
    public final void downloadDebitFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Debit debit = adapter.getDebit(selectedIndex);

            // An empty document id means there is no file to fetch, so a short toast is shown
            // instead of a download.
            if (!debit.getIdDocVenEle().isEmpty()) {
                // The id passes through AppHelper.buildDocumentUrl and is handed, with the root
                // RelativeLayout, to a new DownloadLauncher.
                String documentPath = AppHelper.buildDocumentUrl(getActivity(), debit.getIdDocVenEle());
                DownloadLauncher downloadManager = new DownloadLauncher(getActivity());
                downloadManager.downloadDebit(documentPath, (RelativeLayout) binding.dashboardRoot);
            } else {
                Toast.makeText(getContext(), "No disponible.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Below API 33 both READ and WRITE must already be granted; if either is missing, the
            // flow goes to the permission request below.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Debit debit = adapter.getDebit(selectedIndex);

                if (!debit.getIdDocVenEle().isEmpty()) {
                    String documentPath = AppHelper.buildDocumentUrl(getActivity(), debit.getIdDocVenEle());
                    DownloadLauncher downloadManager = new DownloadLauncher(getActivity());
                    downloadManager.downloadDebit(documentPath, (RelativeLayout) binding.dashboardRoot);
                } else {
                    Toast.makeText(getContext(), "No disponible.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Asks for both permissions at once; the answer comes back under code 934.
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 934);
            }
        }
    }

    /**
     * Shows or hides the horizontal tile strip's two side cards from its scroll offset.
     * tileCardTwo is hidden once the visible width plus scrollX reaches the right edge of the
     * dashboardIcon layout: width 400 and scrollX 600 against an edge at 1000 hide it, while
     * scrollX 599 keeps it.
     */
    public final void updateScrollArrows(int scrollX) {
        if (((HorizontalScrollView) binding.tileCardFour).getMeasuredWidth() + scrollX
                >= ((LinearLayout) binding.dashboardIcon).getRight()) {
            ((CardView) binding.tileCardTwo).setVisibility(View.GONE);
        } else {
            ((CardView) binding.tileCardTwo).setVisibility(View.VISIBLE);
        }

        // tileCardOne appears only after more than 5 pixels of scroll, so tiny offsets near the
        // start still count as the start.
        if (scrollX > 5) {
            binding.tileCardOne.setVisibility(View.VISIBLE);
        } else {
            binding.tileCardOne.setVisibility(View.GONE);
        }
    }

    /**
     * A negative position resets every card in cardViews to transparent. Any other position paints
     * only that card with the theme's childCardSelectedColor, or black when the attribute is
     * missing, and leaves the rest as they were.
     */
    public static void highlightCard(DebitListFragment fragment, int position) {
        if (position < 0) {
            for (int index = 0; index < fragment.cardViews.size(); index++) {
                ((CardView) fragment.cardViews.get(index))
                        .setCardBackgroundColor(fragment.getResources().getColor(
                                android.R.color.transparent));
            }
        } else {
            // A position past the end of cardViews, such as 0 when no cards exist, throws here and
            // becomes a long toast instead of a crash.
            try {
                ((CardView) fragment.cardViews.get(position)).setCardBackgroundColor(
                        com.google.android.material.color.MaterialColors.getColor(fragment.getActivity(), pe.telbevio.R.attr.childCardSelectedColor, Color.BLACK));
            } catch (Exception exception) {
                Toast.makeText(fragment.getActivity(), "No tiene hijos matriculados", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts an online payment for one debit. It sorts fragment.debits through DebitInfo, shows
     * the progress dialog if it is not showing, then posts a PayOnlineUrlHeader to paymentUrl
     * through httpClient, with CallbackDispatcher code 24 taking the answer. It reads httpClient,
     * progressDialog, session and userInfo from the fragment.
     */
    public static void sendPayment(DebitListFragment fragment, Debit debit, String paymentUrl) {
        new DebitInfo(fragment.debits).sort();

        // Checked first so that repeated payment taps do not call show on a dialog already on
        // screen.
        if (!fragment.progressDialog.isShowing())
            fragment.progressDialog.show();

        // getImp and getSal are turned into text with "" +, giving Java's default string form. The
        // device field joins userInfo model and osVersion with a pipe, so model X and version 13
        // give "X|13".
        PayOnlineUrlHeader request = new PayOnlineUrlHeader(
                debit.getIdAlu(),
                debit.getIdOC(),
                debit.getIdVen(),
                fragment.session.getSchool(),
                debit.getIdMon(),
                fragment.session.getSchoolYear(),
                "" + debit.getImp(),
                "" + debit.getSal(),
                fragment.session.getUser(),
                fragment.userInfo.model + "|" + fragment.userInfo.osVersion,
                fragment.session.getPeopleId(),
                fragment.session.getToken());
        fragment.httpClient.sendRequest(request, paymentUrl, new CallbackDispatcher(fragment, 24));
    }

    /**
     * Builds a multi-line text for one debit: school name, debtor, year, concept, the getMon and
     * getImp values, and a due line whose wording depends on how far the due date lies from now.
     */
    public static String buildDebitMessage(DebitListFragment fragment, Debit debit) {
        String dueDate = "";
        // parseFlexibleDate may return null; dueDate then stays empty and the Vence line carries
        // no date.
        Date parsed = AppHelper.parseFlexibleDate(debit.getFecVen());

        if (parsed != null) {
            long epoch = parsed.getTime();
            Date selectedDate = new Date(epoch);
            Date today = new Date();
            long ms = today.getTime();
            Locale locale = new Locale("es");

            // Whole hours from the due date to now, truncated toward zero by long division; a
            // positive value means the date has passed. A due time 30 minutes ahead gives -1800000
            // / 3600000 = 0, so it still reads Hoy.
            long hoursSince = (ms - epoch) / 3600000L;
            android.util.Log.d("DateFormat", "" + hoursSince);

            // Past by 24 hours or more: 24 to 47 hours give daysSince 1 and read Ayer. From 48
            // hours on, the text is month and year if the due year is before the current one, else
            // weekday, day and month, both in the Spanish locale.
            if (hoursSince > 23) {
                long daysSince = (ms - epoch) / 86400000L;

                if (daysSince < 2) {
                    dueDate = "Ayer";
                } else {
                    if (today.getYear() > selectedDate.getYear())
                        dueDate = UrlBuilder.formatDate("MMMM 'del' yyyy", selectedDate, locale);
                    else {
                        dueDate = UrlBuilder.formatDate("EEEE, dd 'de' MMMM", selectedDate, locale);
                    }
                }
            } else if (hoursSince >= 0) {
                // Covers 0 to 23 hours past, plus less than an hour ahead, because truncation maps
                // those to 0.
                dueDate = "Hoy";
            } else {
                // Due an hour or more ahead, e.g. 2 hours ahead gives hoursSince -2, is shown as
                // weekday, day and month.
                dueDate = UrlBuilder.formatDate("EEEE, dd 'de' MMMM", selectedDate, locale);
            }
        }

        StringBuilder message = new StringBuilder();
        String schoolName = "";

        // The school name is read from the "pref_user" preferences under key "school"; with no
        // activity or no stored value it stays empty.
        if (fragment.activity != null) {
            SharedPreferences prefs = fragment.activity.getSharedPreferences("pref_user",
                    Context.MODE_PRIVATE);
            if (prefs != null)
                schoolName = prefs.getString("school", "");
        }

        // Each of these lines comes from UrlBuilder.appendLine with a prefix builder, a value and
        // "\n". The school line's prefix is the empty message builder, so it carries no label.
        String schoolLine = UrlBuilder.appendLine(message, schoolName, "\n");
        String debtorLine = UrlBuilder.appendLine(new StringBuilder("Deuda de: "), fragment.debtorName, "\n");
        String yearLine = UrlBuilder.appendLine(new StringBuilder("Corresponde al año: "), fragment.year, "\n");
        String conceptLine = "Por Concepto de: " + debit.getCon() + "\n";
        // The concept and amount lines are plain concatenation, with getMon and getImp separated
        // by one space.
        String amountLine = "La Cantidad de: " + debit.getMon() + " " + debit.getImp() + "\n";

        // Lines are joined in fixed order, and the due line comes last through
        // DateFormatter.joinParts with the "Vence: " prefix.
        return schoolLine + debtorLine + yearLine + conceptLine + amountLine
                + DateFormatter.joinParts("Vence: ", dueDate, "\n");
    }

    /**
     * Only request 934 is handled. Permission state is re-read with checkSelfPermission rather
     * than taken from grantResults, so the download is retried only when both storage permissions
     * are now held; otherwise a toast asks the user to accept them.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 934) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadDebitFile();
            } else {
                Toast.makeText(getContext(), "Acepta los permisos para guardar archivos", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for request 937 applies filters; any other result leaves the
        // list untouched.
        if (requestCode == 937 && resultCode == Activity.RESULT_OK) {
            // A null intent gives an empty filter list, which lets no debit through and leaves the
            // list empty.
            filters = (data != null) ? data.getStringArrayListExtra("filter") : new ArrayList();
            // The adapter is emptied and refreshed before filtering, so the shown list clears even
            // when nothing matches.
            adapter.debits.clear();
            adapter.notifyDataSetChanged();
            ArrayList filtered = new ArrayList();

            Log.d("filter size", "" + filters.size());
            Log.d("data debit size", "" + allDebits.size());

            // Every debit is checked against every filter string, so a debit is added once per
            // matching filter, and a string repeated in filters adds it again.
            for (Object debtEntry : debits) {
                Debit debit = (Debit) debtEntry;

                for (Object checkedFilter : filters) {
                    String filter = (String) checkedFilter;
                    Log.d("filter", filter);

                    // Only debits of the static studentId whose year, as trimmed text, equals the
                    // selected year string can pass.
                    if (debit.getIdAlu().equals(studentId) &&
                            String.valueOf(debit.getAnio()).trim().equals(year)) {
                        String status = debit.getEst().toLowerCase();

                        // Filter strings map to statuses compared ignoring case: debt to
                        // pendiente, pay to cancelado, debtExpired to vencido; any other string
                        // matches nothing. Filters [pay] with a Cancelado debit of the right
                        // student and year keep that debit.
                        switch (filter) {
                            case "debt":
                                if (status.equalsIgnoreCase("pendiente")) {
                                    filtered.add(debit);
                                } break;
                            case "pay":
                                if (status.equalsIgnoreCase("cancelado")) {
                                    filtered.add(debit);
                                } break;
                            case "debtExpired":
                                if (status.equalsIgnoreCase("vencido")) {
                                    filtered.add(debit);
                                }
                                break;
                        }
                    }
                }
            }

            // Sorted by Debit's own ordering, which needs the elements to be Comparable, before
            // the adapter gets them.
            Collections.sort(filtered);
            DebitAdapter adapter1 = adapter;
            // The adapter's filter is set to filterLabel before the items are added and the list
            // is redrawn.
            adapter1.filter = filterLabel;
            adapter1.debits.addAll(filtered);
            adapter1.notifyDataSetChanged();
        }
    }

    /**
     * Resolves each required view by id, one after another. On success it wires the whole screen
     * and returns the root RelativeLayout; the first id not found ends the chain and falls through
     * to the exception at the end.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558866, container, false);
        // id of the first required view not found, reported below
        int missingId = 2131362065;
        CardView firstCard = (CardView) ViewFinder.findChildViewById(root, 2131362065);
        if (firstCard != null) {
            missingId = 2131362097;
            CardView secondCard = (CardView) ViewFinder.findChildViewById(root, 2131362097);
            if (secondCard != null) {
                missingId = 2131362467;
                ShimmerRecyclerView debitList = (ShimmerRecyclerView) ViewFinder.findChildViewById(root, 2131362467);
                if (debitList != null) {
                    missingId = 2131362790;
                    // Checked only for presence; this view and two later ones found the same way
                    // are not kept in the binding.
                    if (ViewFinder.findChildViewById(root, 2131362790) != null) {
                        missingId = 2131362949;
                        TextView firstText = (TextView) ViewFinder.findChildViewById(root, 2131362949);
                        if (firstText != null) {
                            missingId = 2131362950;
                            TextView secondText = (TextView) ViewFinder.findChildViewById(root, 2131362950);
                            if (secondText != null) {
                                missingId = 2131362951;
                                TextView thirdText = (TextView) ViewFinder.findChildViewById(root, 2131362951);
                                if (thirdText != null) {
                                    missingId = 2131363040;
                                    if (ViewFinder.findChildViewById(root, 2131363040) != null) {
                                        missingId = 2131363732;
                                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder
                                                .findChildViewById(root, 2131363732);
                                        if (refreshLayout != null) {
                                            missingId = 2131363940;
                                            LinearLayout tilesLayout = (LinearLayout) ViewFinder
                                                    .findChildViewById(root, 2131363940);
                                            if (tilesLayout != null) {
                                                missingId = 2131363941;
                                                if (ViewFinder.findChildViewById(root, 2131363941) != null) {
                                                    missingId = 2131363942;
                                                    HorizontalScrollView tilesScroll = (HorizontalScrollView) ViewFinder
                                                            .findChildViewById(root, 2131363942);
                                                    if (tilesScroll != null) {
                                                        missingId = 2131364292;
                                                        AppCompatSpinner yearSpinner = (AppCompatSpinner) ViewFinder
                                                                .findChildViewById(root, 2131364292);
                                                        if (yearSpinner != null) {
                                                            // The binding gets the root plus the ten views found
                                                            // above, and later code reaches fields such as
                                                            // tileCardSix and tileCardFive through it with
                                                            // casts.
                                                            this.binding = new DashboardBinding((RelativeLayout) root,
                                                                    firstCard, secondCard, debitList, firstText,
                                                                    secondText, thirdText, refreshLayout, tilesLayout,
                                                                    tilesScroll, yearSpinner);
                                                            // Looked up in the host activity's layout, not in
                                                            // root; requireActivity throws if the fragment is
                                                            // not attached.
                                                            titleView = (TextView) requireActivity().findViewById(2131364113);
                                                            SiaNetActivity.backPressCount = 6;
                                                            httpClient = new EnrollmentObserver(activity, true);
                                                            // The dialog is created here and later shown by
                                                            // sendPayment.
                                                            progressDialog = AppHelper.createProgressDialog(getActivity());
                                                            Bundle arguments = getArguments();

                                                            // savedSelection is set on every view creation, to
                                                            // null when there are no arguments, so getCod never
                                                            // returns a value left from an earlier view.
                                                            if (arguments != null) {
                                                                savedSelection = arguments.getString("userSelectDef");
                                                            } else {
                                                                savedSelection = null;
                                                            }

                                                            // FragmentTask code 0 runs on a new background
                                                            // thread, started before session is assigned on the
                                                            // next line.
                                                            new Thread(new FragmentTask(this, 0)).start();
                                                            session = new UserPreferences(activity);
                                                            // Requests config FAM003 for
                                                            // session.getSchoolIdEnc(); the answer goes to
                                                            // TaskDispatcher code 18.
                                                            ViewFinder.fetchFamilyConfig(
                                                                    requireContext(),
                                                                    session.getSchoolIdEnc(),
                                                                    "FAM003",
                                                                    new TaskDispatcher(this, 18)
                                                            );

                                                            // Tied to the view lifecycle owner, so the toolbar
                                                            // menu provider is removed when this fragment's view
                                                            // is destroyed.
                                                            requireActivity().addMenuProvider(new ToolbarMenuProvider(this, 1), getViewLifecycleOwner());

                                                            // Three theme colors, each black when its attribute
                                                            // is absent, tint the title, subtitle and filter
                                                            // icons.
                                                            int titleColor = com.google.android.material.color.MaterialColors.getColor((RelativeLayout) binding.dashboardRoot,
                                                                    pe.telbevio.R.attr.debitTitleColor, Color.BLACK);
                                                            int iconColor = com.google.android.material.color.MaterialColors.getColor((RelativeLayout) binding.dashboardRoot,
                                                                    pe.telbevio.R.attr.debitIconColor, Color.BLACK);
                                                            int subtitleColor = com.google.android.material.color.MaterialColors.getColor((RelativeLayout) binding.dashboardRoot,
                                                                    pe.telbevio.R.attr.debitTextColor, Color.BLACK);

                                                            Resources resources = getResources();
                                                            Drawable payIcon = resources.getDrawable(2131231131, null);
                                                            Drawable loadIcon = getResources().getDrawable(2131231133, null);
                                                            Drawable filterIcon = getResources().getDrawable(2131231130, null);

                                                            TextView view = binding.dashboardTitle;
                                                            // Wrapped so that DrawableCompat can tint it; SRC_IN
                                                            // keeps the icon's shape and replaces its colors
                                                            // with the tint.
                                                            Drawable start = androidx.core.graphics.drawable.DrawableCompat.wrap(payIcon);
                                                            androidx.core.graphics.drawable.DrawableCompat.setTint(start, titleColor);
                                                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                                                            androidx.core.graphics.drawable.DrawableCompat.setTintMode(start, mode);
                                                            view.setCompoundDrawablesWithIntrinsicBounds(start, null,
                                                                    null, null);

                                                            TextView subtitleView = binding.dashboardSubtitle;
                                                            Drawable loadStart = androidx.core.graphics.drawable.DrawableCompat.wrap(loadIcon);
                                                            androidx.core.graphics.drawable.DrawableCompat.setTint(loadStart, iconColor);
                                                            androidx.core.graphics.drawable.DrawableCompat.setTintMode(loadStart, mode);
                                                            subtitleView.setCompoundDrawablesWithIntrinsicBounds(loadStart,
                                                                    null, null, null);

                                                            // The filter text is tinted with the debitTextColor
                                                            // value held in subtitleColor, while the subtitle
                                                            // uses iconColor.
                                                            TextView filterView = (TextView) binding.tileCardThree;
                                                            Drawable filterStart = androidx.core.graphics.drawable.DrawableCompat.wrap(filterIcon);
                                                            androidx.core.graphics.drawable.DrawableCompat.setTint(filterStart, subtitleColor);
                                                            androidx.core.graphics.drawable.DrawableCompat.setTintMode(filterStart, mode);
                                                            filterView.setCompoundDrawablesWithIntrinsicBounds(filterStart,
                                                                    null, null, null);

                                                            LinearLayoutManager layoutManager =
                                                                    new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                                                            // The adapter, vertical layout manager and dividers
                                                            // are set on the shimmer list before any data is
                                                            // loaded.
                                                            adapter = new DebitAdapter(this, new MultiCallback(this, 24));
                                                            ((ShimmerRecyclerView) binding.tileCardSix).setLayoutManager(layoutManager);
                                                            ((ShimmerRecyclerView) binding.tileCardSix).setAdapter(adapter);

                                                            DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
                                                            ((ShimmerRecyclerView) binding.tileCardSix).addItemDecoration(decoration);
                                                            // Touches are blocked from view creation onward,
                                                            // before any request is made; onDestroy clears the
                                                            // flag if nothing else has.
                                                            getActivity().getWindow().setFlags(
                                                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                                            );
                                                            // Working lists start empty on each view creation,
                                                            // and filters start with all three status strings.
                                                            debits = new ArrayList<>();
                                                            allDebits = new ArrayList<>();
                                                            cardViews = new ArrayList<>();
                                                            filters = new ArrayList(Arrays.asList("pay", "debt", "debtExpired"));

                                                            // For current year Y the spinner lists Y+1, then Y
                                                            // down to Y-4, six items in all, and year is set to
                                                            // Y as text.
                                                            ArrayList items = new ArrayList();
                                                            Date now = new Date();
                                                            DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
                                                            int currentYear = Integer.parseInt(yearFormat.format(now));
                                                            year = yearFormat.format(now);
                                                            items.add(String.valueOf(currentYear + 1));

                                                            for (int i = 0; i < 5; i++) {
                                                                items.add(String.valueOf(currentYear - i));
                                                            }
                                                            ItemListAdapter listAdapter = new ItemListAdapter();
                                                            listAdapter.items = items;
                                                            ((AppCompatSpinner) binding.tileCardFive).setAdapter(listAdapter);

                                                            // year is formatted again with the Spanish locale
                                                            // and the same "yyyy" pattern, giving the same
                                                            // digits. Selection 1 picks Y, so the spinner starts
                                                            // on the same year as the year field.
                                                            year = new SimpleDateFormat("yyyy", new Locale("es")).format(new Date());
                                                            ((AppCompatSpinner) binding.tileCardFive).setSelection(1);

                                                            ((HorizontalScrollView) binding.tileCardFour)
                                                                    .setOnScrollChangeListener(new ScrollChangeListener(this, 0));

                                                            ((CardView) binding.tileCardTwo).setOnClickListener(
                                                                    new ScrollButtonListener(this, 0)
                                                            );

                                                            // tileCardOne gets ScrollButtonListener code 1 and
                                                            // tileCardTwo code 0. After that, FragmentTask code
                                                            // 1 is posted to the refresh layout so it runs on
                                                            // the UI thread once the view is attached, and
                                                            // pull-to-refresh runs ActionRunnable code 2.
                                                            binding.tileCardOne.setOnClickListener(
                                                                    new ScrollButtonListener(this, 1)
                                                            );

                                                            ((SwipeRefreshLayout) binding.tileCardSeven).post(new FragmentTask(this, 1));
                                                            ((SwipeRefreshLayout) binding.tileCardSeven)
                                                                    .setOnRefreshListener(new ActionRunnable(this, 2));
                                                            // Reached only when every lookup succeeded.
                                                            return (RelativeLayout) binding.dashboardRoot;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. missingId still holds the id being searched, so
        // the message names that view's resource entry.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A screen left before its debts came gives the window its touch back, as their answer does.
        if (getActivity() != null) getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
