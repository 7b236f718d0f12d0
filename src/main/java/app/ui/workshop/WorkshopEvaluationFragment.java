/*
 * Dialog fragment that shows one student's workshop header and an evaluation list, then asks the
 * server for that student's workshop status. onCreateView binds the views, fills name, grade and
 * photo from workshop, builds the list adapter and hands its items to successCallback. When a
 * presenter is set, it also fires the status request, and an EnrollmentObserver delivers the
 * results to that presenter. workshop, session and successCallback must be assigned before the
 * view is created; presenter may stay null, and then no request is made.
 */
package app.ui.workshop;

import app.auth.CallbackDispatcher;

import urls.UrlBuilder;

import app.binding.SuccessListener;
import app.binding.EnrollmentObserver;
import app.binding.WorkshopPresenter;
import app.binding.WorkshopDependencies;
import app.binding.ConfigReader;

import app.auth.ObservableMapper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import app.library.MultiViewAdapter;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.util3.AppHelpers;
import views.ViewFinder;
import cache.CacheStrategyHolder;
import schedulers.SchedulerProvider;

import pe.telbevio.R;
import pe.telbevio.modules.http.header.WorkshopDataHeader;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.root.App;

public class WorkshopEvaluationFragment extends BaseDialogFragment {

    /**
     * Optional; when null the view shows only the header and an empty list.
     */
    public WorkshopPresenter presenter;
    /**
     * Student record used for the header and for the ids in the request; required.
     */
    public StudentInfo workshop;
    public ArrayList items;
    public MultiViewAdapter adapter;
    /**
     * Supplies the active period and its version for the request header.
     */
    public ConfigReader session;
    /**
     * Receives adapter.items as soon as the adapter exists.
     */
    public SuccessListener successCallback;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = getLayoutInflater().inflate(R.layout.workshop_evaluation_list, viewGroup, false);
        // i holds the id being looked up, so the exception at the end names the first view that
        // was missing.
        int i = R.id.assigned_grade_tv;
        TextView textView = (TextView) ViewFinder.findView(view, R.id.assigned_grade_tv);
        if (textView != null) {
            i = R.id.assigned_workshop_tv;
            TextView textView2 = (TextView) ViewFinder.findView(view, R.id.assigned_workshop_tv);
            if (textView2 != null) {
                i = R.id.student_photo_iv;
                CircleImageView circleImageView = (CircleImageView) ViewFinder.findView(view, R.id.student_photo_iv);
                if (circleImageView != null) {
                    i = R.id.workshop_evaluation_shimmer;
                    ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) ViewFinder.findView(view, R.id.workshop_evaluation_shimmer);
                    if (shimmerRecyclerView != null) {
                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                        // The three name parts are joined with single spaces and trimmed: parts
                        // "", "B", "C" give "B C". An empty middle part would still leave a double
                        // space inside.
                        textView2.setText((workshop.getApePat() + " " + workshop.getApeMat() + " " + workshop.getNom()).trim());
                        textView.setText(workshop.getGra());
                        // Glide loads the photo without animation, center-cropped, and shows
                        // photo_placeholder if loading fails.
                        Glide.with(activity).load(workshop.getUrlFot()).diskCacheStrategy(CacheStrategyHolder.DEFAULT).dontAnimate().centerCrop().error(R.drawable.photo_placeholder).into(circleImageView);
                        items = new ArrayList();
                        session.getMaxSelectedWorkshops();
                        // The adapter gets this fragment with code 7 as its callback, plus the
                        // shared items list.
                        adapter = new MultiViewAdapter(items, new CallbackDispatcher(this, 7), 5);
                        successCallback.onSuccess(adapter.items);
                        shimmerRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                        shimmerRecyclerView.setAdapter(adapter);
                        if (presenter != null) {
                            // Lifts any touch block on the host window and empties the list, so
                            // loading starts from a blank list.
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            items.clear();
                            adapter.refresh();
                            WorkshopPresenter workshopPresenter = presenter;
                            String idPeople = AppHelpers.getIdPeople(requireContext());
                            String idAluCicLec = workshop.getIdAluCicLec();
                            String idAlu = workshop.getIdAlu();
                            int activePeriod = session.getActivePeriod();
                            String activePeriodVersion = session.getActivePeriodVersion();
                            StringBuilder sb = new StringBuilder();
                            WorkshopDependencies dependencies = (WorkshopDependencies) ((CallbackHandler) workshopPresenter.dependencies).target;
                            App app = dependencies.app;
                            // The endpoint URL ends with
                            // /MatriculaTaller/MatriculaTaller/EvaluarPaso and is built from the
                            // app held by the presenter's dependencies.
                            String url = UrlBuilder.build(app, sb, "/MatriculaTaller/MatriculaTaller/EvaluarPaso");
                            String idPeople2 = AppHelpers.getIdPeople(app);
                            String token = AppHelpers.getToken(app);
                            String idSchoolYear = AppHelpers.getIdSchoolYear(app);
                            // The header carries the logged-in user's id, token and school year,
                            // the viewer id, the active period and its version, and the student's
                            // IdAluCicLec and IdAlu.
                            WorkshopDataHeader workshopDataHeader = new WorkshopDataHeader(idPeople2, token, idSchoolYear, idPeople, activePeriod, idAluCicLec, idAlu, 3, activePeriodVersion);
                            Observable request = dependencies.workshopClient.fetchWorkshopStatus(url, workshopDataHeader).flatMap(new ObservableMapper(23));
                            // The request runs on the io scheduler and its results arrive on
                            // SchedulerProvider's scheduler.
                            Observable observable = request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.provide());
                            EnrollmentObserver observer = new EnrollmentObserver(workshopPresenter, 7);
                            observable.subscribe(observer);
                            // The observer is kept in the presenter's sixthDisposable.
                            workshopPresenter.sixthDisposable = observer;
                            // A second load for the same student starts through the presenter
                            // right after subscribing.
                            presenter.loadSpecialFormat(3, workshop.getIdAluCicLec());
                        }
                        return nestedScrollView;
                    }
                }
            }
        }
        // Reached only when a view lookup returned null; the message gives the resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
