package app.dispatch3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Several view holders (academic files, roll-call list, student course tabs, psychology files),
 * the holder of the project dialog's fields (root, first, second, third), the holder of a
 * student's schedule request (activity, navigationView, name, lastName), and the presenter of the
 * CAS admin screens (handler, view and its running requests).
 */
public class CalendarBinding {

    public View root;
    public RecyclerView yearsRecycler;
    public ShimmerRecyclerView peopleRecycler;
    public SearchView searchView;
    public ShimmerRecyclerView recyclerView;
    public TextView titleText;
    public ImageView logoImage;
    public Toolbar toolbar;
    public Object handler;
    public ImageView iconView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout cardBottom;
    public SwipeRefreshLayout refreshLayout;

    // the project dialog's fields
    public Object first;
    public Object second;
    public Object third;
    // a student's schedule request
    public Object activity;
    public Object navigationView;
    public Object name;
    public Object lastName;
    // the CAS admin presenter
    public Object view;
    public Object activeRequest;
    public Object pendingRequest;
    // a hash tree's key material (AppUtils.computeTreeNode): public seed, keyed hash, TreeParameters
    public Object seed;
    public Object hashFunctions;
    public Object parameters;

    /** An empty holder, filled by the caller. */
    public CalendarBinding() {
    }

    /** The views of AcademicFilesFragment. */
    public CalendarBinding(RelativeLayout root, RecyclerView yearsRecycler, ShimmerRecyclerView peopleRecycler, SearchView searchView) {
        this.root = root;
        this.yearsRecycler = yearsRecycler;
        this.peopleRecycler = peopleRecycler;
        this.searchView = searchView;
    }

    /** The views of ListStudentsAssistance. */
    public CalendarBinding(RelativeLayout root, ShimmerRecyclerView recyclerView, TextView titleText, ImageView logoImage, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }

    /** The views of AdminStudentActivity. */
    public CalendarBinding(Object handler) {
        this.handler = handler;
    }

    /** The views of CourseDetailActivity. */
    public CalendarBinding(RelativeLayout root, ImageView iconView, ViewPager viewPager, TabLayout tabLayout, Toolbar toolbar) {
        this.root = root;
        this.iconView = iconView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /** The views of PsychologyListFragment. */
    public CalendarBinding(SwipeRefreshLayout root, ShimmerRecyclerView recyclerView, LinearLayout cardBottom, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.cardBottom = cardBottom;
        this.refreshLayout = refreshLayout;
    }

}
