/*
 * Shows a course's digital notebook in a list that shimmers while loading. onCreateView builds the
 * presenter holder, binds the layout and decodes the course from the activity's "course" extra or
 * from saved state. Each onResume, except right after returning from the detail screen, clears the
 * list and requests the notebook for the course's ids, subscribing an observer that onStop
 * cancels. CourseOpenCallback, given to the adapter and the result launcher, opens the detail
 * screen and sets the return flag.
 */
package app.courses.notebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import app.adapters2.ContentAdapter;
import app.attendance.SwitchObserver;
import app.contracts.SpeechRecognitionContract;
import app.core.TaggedHolder;
import app.response.ResponseMapper;
import app.util3.AppHelpers;

import adapters3.AssistanceActivityBinding;

import holders.TaggedValue;

import observers.BaseObserver;

import schedulers.SchedulerProvider;

import urls.UrlBuilder;

import views.ViewFinder;

import pe.telbevio.R;
import pe.telbevio.modules.http.header.CourseListHeader2;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.constructors.courses.Course;

public class NotebookFragment extends Fragment {
    public Activity activity;
    public ContentAdapter adapter;
    public AssistanceActivityBinding binding;
    /**
     * Raw course JSON, also forwarded as an extra by CourseOpenCallback when it opens the detail
     * screen.
     */
    public String courseJson;
    public TaggedHolder presenter;
    /**
     * Assigned only from the restored bundle, and it is the value onSaveInstanceState writes back.
     */
    public String savedCourseJson = "";
    public Course course;
    /**
     * Shared with the adapter, so clearing it in onResume empties what the adapter shows.
     */
    public ArrayList items;
    /**
     * Set by CourseOpenCallback when the detail screen returns; it lets onResume skip one reload
     * and is reset there.
     */
    public boolean returnedFromDetails = false;

    /** The activity this fragment is attached to (set in onAttach). */
    public Activity getParentActivity() {
        return activity;
    }
    /**
     * Registered at field initialization, since result launchers must be registered before the
     * fragment is created; results go to CourseOpenCallback.onActivityResult.
     */
    public final ActivityResultLauncher detailLauncher = registerForActivityResult(new SpeechRecognitionContract(0), new CourseOpenCallback(this));

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps a fresh components instance in the presenter holder that onResume later unpacks
        // for the service and app.
        AppComponents components = ((App) this.activity.getApplication()).appComponent.courseComponentsProvider.get();
        TaggedValue taggedValue = new TaggedValue(components, 5);
        TaggedHolder taggedHolder = new TaggedHolder(taggedValue, 7);
        this.presenter = taggedHolder;
        View inflate = getLayoutInflater().inflate(2131558852, container, false);
        // Tracks which view is being looked up so the exception below names the first one absent.
        int missingId = R.id.cl_view;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.cl_view);
        if (linearLayout != null) {
            missingId = R.id.cl_view_content;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(inflate, R.id.cl_view_content);
            if (nestedScrollView != null) {
                missingId = R.id.class_list;
                ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) ViewFinder.findChildViewById(inflate, R.id.class_list);
                if (shimmerRecyclerView != null) {
                    this.binding = new AssistanceActivityBinding(24, (CoordinatorLayout) inflate, shimmerRecyclerView);
                    if (savedInstanceState != null) {
                        this.savedCourseJson = savedInstanceState.getString("course");
                    }
                    Intent intent = this.activity.getIntent();
                    // The intent extra takes precedence; saved state is the fallback.
                    if (intent.getStringExtra("course") != null) {
                        this.courseJson = intent.getStringExtra("course");
                    } else {
                        this.courseJson = this.savedCourseJson;
                    }
                    // Gson returns null for a null string, in which case course stays null for
                    // onResume.
                    this.course = new Gson().fromJson(this.courseJson, Course.class);
                    this.items = new ArrayList<>();
                    ((ShimmerRecyclerView) this.binding.content).setLayoutManager(new LinearLayoutManager(this.activity));
                    // The adapter gets its own callback instance, pointing at this same fragment.
                    ContentAdapter contentAdapter = new ContentAdapter(this.items, new CourseOpenCallback(this));
                    this.adapter = contentAdapter;
                    ((ShimmerRecyclerView) this.binding.content).setAdapter(contentAdapter);
                    return (CoordinatorLayout) this.binding.root;
                }
            }
        }
        // Reached only when one of the three required views was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Reload the notebook unless coming back from the publications screen.
        if (!this.returnedFromDetails) {
            // Stores this fragment in the presenter's first slot before each request.
            this.presenter.first = this;
            this.items.clear();
            ((ShimmerRecyclerView) this.binding.content).showShimmer();
            TaggedHolder holder = this.presenter;
            String idCurAsi = this.course.getIdCurAsi();
            String idSec = this.course.getIdSec();
            String idTal = this.course.getIdTal();
            StringBuilder builder = new StringBuilder();
            // The components wrapped in onCreateView supply both the app for session data and the
            // service for the call.
            AppComponents components = (AppComponents) ((TaggedValue) holder.second).value;
            App app = components.app;
            String url = UrlBuilder.buildUrl(app, builder, "/Gestion/GestionAcademicaMobile/ListarCuadernoDigital");
            // Session user id, token and period come from the app; the three course ids come from
            // the decoded course.
            CourseListHeader2 header = new CourseListHeader2(AppHelpers.sessionUserId(app), AppHelpers.sessionToken(app), idCurAsi, idSec, idTal, AppHelpers.sessionPeriod(app));
            // ResponseMapper post-processes each response; network work runs on the io scheduler
            // and results arrive on the provider's scheduler.
            Observable observable = components.service.listDigitalNotebook(url, header).concatMap(new ResponseMapper(7)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.scheduler());
            SwitchObserver observer = new SwitchObserver(holder, 16);
            observable.subscribe(observer);
            // Kept on the presenter so onStop can cancel it.
            holder.third = observer;
        }
        // Cleared on every resume so a return from the detail screen suppresses exactly one
        // reload.
        this.returnedFromDetails = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("course", this.savedCourseJson);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        TaggedHolder holder = this.presenter;
        BaseObserver observer = (SwitchObserver) holder.third;
        // Cancels only when an observer exists and still reports being cancellable.
        if (observer != null && observer.isCancellable()) {
            ((SwitchObserver) holder.third).cancel();
        }
    }
}
