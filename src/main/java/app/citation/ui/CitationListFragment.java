/*
 * Shows a family user's approved and pending citations, with a spinner for choosing a child and
 * cards for opening new-citation and history screens. onCreateView looks up every required view,
 * builds the binding, and creates the session, adapters, listeners and progress dialog. It must
 * run before onViewCreated, which uses the progress dialog and session. onViewCreated zips the
 * children list with the upcoming-citations request, delivers the combined result to a
 * SwitchObserver on the main thread, and keeps that observer so onDestroyView can dispose it. The
 * public getters expose the lists and adapters to the spinner listener and observers.
 */
package app.citation.ui;

import app.adapter2.RecordAdapter;
import app.attendance.SwitchObserver;
import app.binding.FragmentCitationBinding;
import app.citation.ResponseHandler;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.UserPreferences;
import app.dispatch.SpinnerItemAdapter;
import app.dispatch.SpinnerSelectListener;
import app.dispatch3.ListDataSource;
import app.endpoint.EndpointBuilder;
import app.helper.AppHelper;
import app.network.callbacks.ResponseMapper2;
import app.api.CertificateApi;
import observers.BaseObserver;
import schedulers.SchedulerProvider;
import app.schedulers.Schedulers;
import urls.UrlBuilder;
import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.citation.fam.CitationDetailsActivity;
import pe.telbevio.modules.http.header.CitationHeader;
import pe.telbevio.tools.constructors.citation.CitationItem;

public class CitationListFragment extends BaseDialogFragment {
    //views
    public FragmentCitationBinding views;

    /**
     * Created in onCreateView over approvedCitations and pendingCitations; taps on their rows
     * reach openCitationDetails through CitationApprovalCallback with modes 0 and 1.
     */
    public RecordAdapter approvedAdapter, pendingAdapter;
    public ArrayList<CitationItem> approvedCitations;
    public ArrayList<CitationItem> pendingCitations;
    /**
     * Created in onCreateView and shown in onViewCreated, so it is null if onViewCreated ever runs
     * without onCreateView.
     */
    public ProgressDialog progress;

    /** The progress dialog under the name the children-list observer uses. */
    public ProgressDialog getProgressDialog() {
        return progress;
    }
    public UserPreferences session;
    public SpinnerItemAdapter spinnerAdapter;
    /**
     * Raw list behind the student spinner; it is handed to SpinnerItemAdapter when that adapter is
     * created and is exposed through getListChild.
     */
    public ArrayList childItems;

    // The child spinner's listener (SpinnerSelectListener) names these members as follows.
    public final ArrayList getListChild() {
        return childItems;
    }

    public final ArrayList<CitationItem> getListCitAprobada() {
        return approvedCitations;
    }

    public final ArrayList<CitationItem> getListCitPendiente() {
        return pendingCitations;
    }

    public final RecordAdapter getAdapterCitApro() {
        return approvedAdapter;
    }

    public final RecordAdapter getAdapterCitPend() {
        return pendingAdapter;
    }


    /**
     * Subscription for the combined children-and-citations load; it is null until onViewCreated
     * subscribes and is disposed in onDestroyView.
     */
    public SwitchObserver loadObserver = null;

    /**
     * Opens the details of the given citation.
     */
    public final void openCitationDetails(CitationItem citationItem, String type) {
        // Only the citation id and the type tag travel in the intent; the tag is "_NEXT" for
        // approved rows and "_NO_APPROVED" for pending ones.
        Intent intent = new Intent(getContext(), CitationDetailsActivity.class);
        intent.putExtra("_ID_CITATION", citationItem.getIdCit());
        intent.putExtra("_TYPE", type);
        startActivity(intent);
        // The transition is applied right after startActivity so that it affects this launch.
        activity.overridePendingTransition(R.anim.anim_fade_current, R.anim.anim_slide_in_left_push);
    }

    /**
     * Binds all the views and sets up the adapters.
     */
    @Override
    public final View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle outState) {
        // Inflates without attaching to vg; the root must be a RelativeLayout because it is cast
        // below.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_citation_v2, vg, false);
        // i always holds the id currently being looked up, and each lookup runs only if the
        // previous one succeeded. If a view is missing, the exception below therefore names that
        // exact view; for example, a missing rv_approved_citations is reported by that resource
        // name.
        int i = R.id.cv_citation_historial;
        CardView cvHistoryCitations = (CardView) ViewFinder.findById(rootView, i);
        if (cvHistoryCitations != null) {
            i = R.id.rv_pending_citations;
            ShimmerRecyclerView recyclerPendingCitations = (ShimmerRecyclerView) ViewFinder.findById(rootView, i);
            if (recyclerPendingCitations != null) {
                i = R.id.rv_approved_citations;
                ShimmerRecyclerView recyclerApprovedCitations = (ShimmerRecyclerView) ViewFinder.findById(rootView, i);
                if (recyclerApprovedCitations != null) {
                    i = R.id.im_citation_icons;
                    ImageView imCitationIcons = (ImageView) ViewFinder.findById(rootView, i);
                    if (imCitationIcons != null) {
                        i = R.id.sp_citation_students;
                        AppCompatSpinner spCitationStudents = (AppCompatSpinner) ViewFinder.findById(rootView, i);
                        if (spCitationStudents != null) {
                            i = R.id.cv_new_citation_navigation;
                            CardView cvNewCitation = (CardView) ViewFinder.findById(rootView, i);
                            if (cvNewCitation != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                views = new FragmentCitationBinding(relativeLayout, cvHistoryCitations, recyclerPendingCitations, recyclerApprovedCitations, imCitationIcons, spCitationStudents, cvNewCitation);
                                // The root starts hidden, and nothing in this method makes it
                                // visible again.
                                relativeLayout.setVisibility(View.GONE);
                                session = new UserPreferences(activity);
                                ((TextView) requireActivity().findViewById(R.id.tv_title)).setText(getString(R.string.citaciones));
                                SiaNetActivity.backPressCount = 7;
                                approvedCitations = new ArrayList();
                                pendingCitations = new ArrayList();
                                // Approved rows use callback mode 0 and pending rows use mode 1,
                                // which decides the type tag sent to openCitationDetails.
                                approvedAdapter = new RecordAdapter(approvedCitations, new CitationApprovalCallback(this, 0), 3);
                                pendingAdapter = new RecordAdapter(pendingCitations, new CitationApprovalCallback(this, 1), 3);
                                // Mode 0 opens the new-citation request screen; the history card
                                // below uses mode 1, which opens the citation history.
                                views.cvNewCitation.setOnClickListener(new CitationNavigationClickListener(this, 0));
                                UrlBuilder.prepareList(views.rvApproved);
                                UrlBuilder.prepareList(views.rvPending);
                                views.rvApproved.setAdapter(approvedAdapter);
                                views.rvPending.setAdapter(pendingAdapter);
                                childItems = new ArrayList<>();
                                spinnerAdapter = new SpinnerItemAdapter(6, childItems);
                                views.spStudents.setAdapter(spinnerAdapter);
                                views.spStudents.setOnItemSelectedListener(new SpinnerSelectListener(this, 6));
                                progress = AppHelper.createProgressDialog(activity);
                                Drawable icon = views.ivIcons.getDrawable();
                                // mutate() gives this drawable its own state, so the blue filter
                                // does not tint other users of the same drawable resource.
                                icon.mutate().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
                                views.cvHistory.setOnClickListener(new CitationNavigationClickListener(this, 1));

                                return views.root;

                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message uses the resource name of
        // the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Releases the views and disposes the pending request.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped after the super call. The check below skips dispose when nothing
        // was subscribed or when the observer already reports itself disposed.
        views = null;
        BaseObserver observable = loadObserver;
        if (observable != null && !observable.isDisposed()) {
            loadObserver.dispose();
        }
    }

    /**
     * Launches the requests.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Avoids calling show on a dialog that is already visible.
        if (!progress.isShowing()) {
            progress.show();
        }
        // Children of the logged-in user; this request is combined with the citations request
        // below and completes only together with it.
        Observable observable = ListDataSource.loadChildren(activity, session.getUserId());
        BaseActivity currentActivity = activity;
        final String memberId = session.getUserId();
        final BaseActivity context = currentActivity;
        // A fresh UserPreferences shadows the field; it builds the request path and supplies the
        // user id, token and school year for the headers.
        final UserPreferences session = new UserPreferences(currentActivity);
        final String path = EndpointBuilder.buildUrl(session, new StringBuilder(), "/CitasFamilia/ListarProximasCitas");
        //create the retrofit wrapper and create the call to fetch the data.
        final CertificateApi citationService = new ApiClient(context, 300L).retrofit.create(CertificateApi.class);
        // memberId was read from the field session, so both id arguments carry the same user id.
        final CitationHeader headers = new CitationHeader(session.getUserId(), session.getToken(), session.getSchoolYear(), memberId);
        Observable observableCitations = citationService.fetchCertificate(path, headers).flatMap(new ResponseMapper2(7));
        // zip waits for one item from each source before combining them with ResponseHandler(19).
        // An error in either source errors the zipped stream, and if either source completes
        // without emitting, nothing is emitted.
        final Observable zipper = Observable.zip(observable, observableCitations, new ResponseHandler(19));
        // The request work and its unsubscription run on the computation scheduler, while results
        // reach the observer on the main thread so it can touch views.
        final Observable observable2 = zipper.subscribeOn(Schedulers.computation).unsubscribeOn(Schedulers.computation)
                .observeOn(SchedulerProvider.mainThread());

        final SwitchObserver loadObserver = new SwitchObserver(this, 15);
        //noinspection unchecked
        observable2.subscribe(loadObserver);
        // The observer is stored only after subscribe, which is what lets onDestroyView dispose
        // it.
        this.loadObserver = loadObserver;
    }
}
