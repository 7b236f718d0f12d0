/*
 * Builds the report-card screen for one child. It binds the layout by hand, reads school, student
 * and token values from stored preferences, and decodes the child from the host activity's "child"
 * intent extra. It then sets up three lists, for courses, periods and downloads. Loading starts
 * with a school-years request whose response goes to a TaskCallback on this fragment. Later,
 * buildDownloadList fills the download grid from downloadConfig for the selected period, and
 * selectPeriod fills the course list from averages. Both rely on the shared periods list and
 * selectedPeriodIndex, and selectPeriod closes the loading dialog opened in onCreateView.
 */
package app.calendar3;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter4.AcademicAdapter;
import app.adapters2.ContentAdapter;
import adapters3.AssistanceActivityBinding;
import app.cleaning.TaskCallback;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.store.DataCache;
import app.ui.compat.HostActivity;
import app.util3.AppHelpers;
import app.util4.AppUtils;
import app.helper.AppHelper;
import app.psychology.ui.ActionRunnable;
import app.viewbinding.ActivityCommentBinding;
import views.ViewFinder;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import pe.telbevio.tools.constructors.Period;
import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.note0620.ConfigMake;
import pe.telbevio.tools.constructors.note0620.NoteBookDownload;
import pe.telbevio.tools.constructors.note0620.Promedios;
import pe.telbevio.tools.constructors.notebook.ConfigDownload;

public class ReportCardFragment extends BaseDialogFragment {

    /**
     * Read by selectPeriod to decide whether courses without grades and the final note are shown,
     * so it must be non-null before selectPeriod runs.
     */
    public ConfigMake config;
    /**
     * Decides which notebook downloads appear; while it is null, buildDownloadList leaves the grid
     * untouched.
     */
    public ConfigDownload downloadConfig;
    public UserPreferences connectionHelper;
    /**
     * Handed to the course adapter together with the chosen period; selectPeriod also compares its
     * size with the size of periods.
     */
    public ArrayList courses;
    public GradesAdapter courseAdapter;
    public ActivityCommentBinding binding;
    public String role;
    public String cycleCode, schoolUrl, studentId, token, cycleStudentId, extraCode, userCode;
    public ChildFamily child;
    public FragmentActivity activity;
    public ContentAdapter downloadAdapter;
    /**
     * Promedios entries that selectPeriod filters into the course adapter.
     */
    public ArrayList averages;
    /**
     * Index into periods used by buildDownloadList and by selectPeriod's last-period check; its
     * starting value 0 is also passed to GradesAdapter.
     */
    public int selectedPeriodIndex = 0;
    public ArrayList periods;
    /**
     * Opened in onCreateView and dismissed only at the end of selectPeriod.
     */
    public ProgressDialog loadingDialog;
    public String gradeCode;
    public AcademicAdapter periodAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up by raw resource id, and missingId is set before each lookup so that
        // the exception below names the first view that was not found.
        View root = getLayoutInflater().inflate(2131558839, container, false);
        ActivityCommentBinding inflated = null;
        int missingId = 2131361916;
        RecyclerView coursesList = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
        if (coursesList != null) {
            missingId = 2131362225;
            CardView infoCard = (CardView) ViewFinder.findChildViewById(root, missingId);
            if (infoCard != null) {
                missingId = 2131362276;
                RecyclerView periodsList = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
                if (periodsList != null) {
                    missingId = 2131362556;
                    RecyclerView downloadsList = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
                    if (downloadsList != null) {
                        missingId = 2131362731;
                        BarChart barChart = (BarChart) ViewFinder.findChildViewById(root, missingId);
                        if (barChart != null) {
                            missingId = 2131362732;
                            RadarChart radarChart = (RadarChart) ViewFinder.findChildViewById(root, missingId);
                            if (radarChart != null) {
                                missingId = 2131362755;
                                // This view is only checked for presence and is not kept in the
                                // binding.
                                if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) != null) {
                                    missingId = 2131363166;
                                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
                                    if (contentLayout != null) {
                                        missingId = 2131363314;
                                        CardView nextPeriodCard = (CardView) ViewFinder.findChildViewById(root, missingId);
                                        if (nextPeriodCard != null) {
                                            missingId = 2131363481;
                                            LinearLayout messageLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
                                            if (messageLayout != null) {
                                                missingId = 2131363649;
                                                CardView previousPeriodCard = (CardView) ViewFinder.findChildViewById(root, missingId);
                                                if (previousPeriodCard != null) {
                                                    missingId = 2131364057;
                                                    TextView titleText = (TextView) ViewFinder.findChildViewById(root, missingId);
                                                    if (titleText != null) {
                                                        // The binding is created only when every lookup
                                                        // above returned a view.
                                                        inflated = new ActivityCommentBinding((NestedScrollView) root, coursesList,
                                                                infoCard, periodsList, downloadsList, barChart, radarChart,
                                                                contentLayout, nextPeriodCard, messageLayout, previousPeriodCard,
                                                                titleText);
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
        if (inflated == null) {
            // Reached when any lookup failed; the message carries the resource name of that view's
            // id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        Context context = root.getContext();
        connectionHelper = new UserPreferences(context);
        loadingDialog = AppHelper.createProgressDialog(requireActivity());
        loadingDialog.show();
        binding.messageLayout.setVisibility(View.GONE);
        averages = new ArrayList<>();
        activity = requireActivity();
        cycleCode = AppHelpers.getIdSchoolYear(activity);
        schoolUrl = AppHelpers.getUrlSchool(activity);
        studentId = AppHelpers.getIdPeople(activity);
        token = AppHelpers.getToken(activity);
        role = AppHelpers.getRol(activity);
        userCode = AppHelpers.getUser(activity);
        binding.barChart.setExtraOffsets(8f, 0, 0, 0);
        // Without arguments from stays 0. A nonzero value requires a ChildDetailActivity host,
        // whose cards are recolored for index 1. Zero sets SiaNetActivity.backPressCount to 11 and
        // loads the "ALU004" pending count into tv_pendientes_count.
        int from=0;
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
        }
        if(from!=0){
            AppUtils.setCardColorsForIndex(((ChildDetailActivity)requireActivity()).binding.cards,1);

        }else{
            SiaNetActivity.backPressCount = 11;
            TextView tvPending = (TextView) requireActivity().findViewById(R.id.tv_pendientes_count);
            ArrayList cachedItems = DataCache.items;
            ViewFinder.loadPendingCount(requireContext(), connectionHelper.getSchoolIdEnc(), "ALU004",
                    new AssistanceActivityBinding(5, this, tvPending, false));
        }

        Intent intent = activity.getIntent();
        Gson gson = new Gson();
        // When the "child" extra is absent, str stays empty and child remains a default
        // ChildFamily instead of null.
        String str = "";
        if (intent.getStringExtra("child") != null) {
            str = intent.getStringExtra("child");
        }
        child = new ChildFamily();
        if (!str.isEmpty()) {
            child = gson.fromJson(str, ChildFamily.class);
        }
        // A missing cycle id falls back to "-1" and a missing grade code falls back to "".
        cycleStudentId = child.getIdAluCicLec() != null ? child.getIdAluCicLec() : "-1";
        gradeCode = child.getCodGra() != null ? child.getCodGra() : "";
        downloadAdapter = new ContentAdapter(this);
        // Download entries are laid out in a two-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        binding.downloadsList.setAdapter(downloadAdapter);
        binding.downloadsList.setLayoutManager(layoutManager);
        courses = new ArrayList<>();
        periods = new ArrayList<>();
        // The course adapter receives the current selectedPeriodIndex, which is still 0 here,
        // along with the from flag.
        courseAdapter = new GradesAdapter((HostActivity) requireActivity(), this.selectedPeriodIndex,from);
        RecyclerView recyclerViewCourses = binding.coursesList;
        NestedScrollView nestedScrollView = binding.rootView;
        nestedScrollView.getContext();
        LinearLayoutManager linearLayoutManagerCourses = new LinearLayoutManager(requireContext(), 1, false);
        recyclerViewCourses.setLayoutManager(linearLayoutManagerCourses);
        binding.coursesList.setAdapter(courseAdapter);

        // The same listener class serves both arrows, with code 0 on the previous-period card and
        // code 1 on the next-period card.
        binding.previousPeriodCard.setOnClickListener(new PeriodNavigationListener(this, 0));
        binding.nextPeriodCard.setOnClickListener(new PeriodNavigationListener(this, 1));

        // Horizontal orientation (0) with reverseLayout true, so items are laid out starting from
        // the end of the row.
        this.binding.periodsList.setLayoutManager(new LinearLayoutManager(requireContext(), 0, true));
        periodAdapter = new AcademicAdapter(requireContext(), new ActionRunnable(this, 7), 0);
        binding.periodsList.setAdapter(periodAdapter);
        // The request is queued on the CallbackHandler singleton, and its response is delivered to
        // TaskCallback code 14 on this fragment.
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = requests.ChildDataFactory.schoolYearsRequest( new TaskCallback(this, 14), schoolUrl, studentId, token);
        CallbackHandler.getInstance(requireActivity()).addRequest(jsonObjectRequest);
        // Returns the same inflated root view that the binding wraps.
        return binding.rootView;
    }

    public final void buildDownloadList() {
        Log.e("ciclecnew", cycleCode);
        if(downloadConfig!=null){
            ((ArrayList) downloadAdapter.items).clear();
            downloadAdapter.notifyDataSetChanged();
            Period period=null;
            // If periods has no entry at selectedPeriodIndex, the lookup throws, the error is
            // logged and period stays null, so every check and item below uses an empty period
            // string.
            try{
                period = (Period) periods.get(selectedPeriodIndex);
            }catch(Exception e){
                Log.e("error",e.toString());
            }
            // Each notebook type is checked in fixed order and added only when downloadConfig
            // reports it visible for this period; for example, when getPeriod() gives 2, the
            // string "2" goes both to isVisible and into the new item.
            if (downloadConfig.isVisible(LibraryType.lib_gen, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta Regular", LibraryType.lib_gen, period!=null ? period.getPeriod()+"" : "", gradeCode,this.cycleSuffix,this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_form_hum, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta Formación Humana", LibraryType.lib_form_hum, period!=null ? period.getPeriod()+"" : "", gradeCode,this.cycleSuffix,this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_con_des, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta de Concluciones Descriptivas", LibraryType.lib_con_des, period!=null ? period.getPeriod()+"" : "", gradeCode, this.cycleSuffix, this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_IB, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta IB", LibraryType.lib_IB, period!=null ? period.getPeriod()+"" : "", gradeCode, this.cycleSuffix, this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_ren_aca, period != null ? period.getPeriod()+"" : "")) {
                // Only this entry takes its title from a field, academicReportTitle, so the title
                // can be changed before the list is built.
                downloadAdapter.addDownload(new NoteBookDownload(academicReportTitle, LibraryType.lib_ren_aca, period!=null ? period.getPeriod()+"" : "", gradeCode, this.cycleSuffix, this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_com, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta de Comentarios", LibraryType.lib_com, period!=null ? period.getPeriod()+"" : "", gradeCode, this.cycleSuffix, this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_traffic, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta Semáforo", LibraryType.lib_traffic, period!=null ? period.getPeriod()+"" : "", gradeCode, this.cycleSuffix, this.cycleCode));
            }
            if (downloadConfig.isVisible(LibraryType.lib_advance, period != null ? period.getPeriod()+"" : "")) {
                downloadAdapter.addDownload(new NoteBookDownload("Libreta Avance", LibraryType.lib_advance, period!=null ? period.getPeriod()+"" : "", gradeCode, this.cycleSuffix, this.cycleCode));
            }

        }
    }
    /**
     * Both values are copied into each NoteBookDownload built above; cycleSuffix starts empty.
     */
    public String cycleSuffix="", academicReportTitle = "Libreta Rendimiento Académico";


    /**
     * period is an index into periods and is separate from selectedPeriodIndex, which only drives
     * the last-period check below.
     */
    public final void selectPeriod(int period) {
        // The course list is emptied first so that it reflects only the averages added in this
        // pass.
        courseAdapter.areas.clear();
        courseAdapter.notifyDataSetChanged();
        Iterator it = averages.iterator();
        while (it.hasNext()) {
            Promedios notebook1 = (Promedios) it.next();
            // An average is listed when either grade check against periods passes, and otherwise
            // only when config allows courses without grades.
            if(notebook1.hasNoteCourseAll(periods) || notebook1.hasNoteAllValue(periods))
            {
                GradesAdapter adapter = courseAdapter;
                adapter.areas.add(notebook1);
                adapter.notifyDataSetChanged();
            }else{
                if(config.isVisibleCourseSinNota()){
                    GradesAdapter adapter = courseAdapter;
                    adapter.areas.add(notebook1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Taken only on the last period when courses and periods differ in size and the final note
        // is visible; for example, with 4 periods the index must be 3.
        if (courses.size() != periods.size() && periods.size() - 1 == this.selectedPeriodIndex && config.isVisibleNoteFinal() ) {
            this.courseAdapter.selectPeriod(this.courses, (Period) this.periods.get(period));
            ContentAdapter contentAdapter = this.downloadAdapter;
            String str = (((Period) this.periods.get(period)).getPeriod()) + "";

            // Every download entry takes the chosen period's id, so later downloads refer to that
            // period.
            Iterator it2 = ((ArrayList) contentAdapter.items).iterator();
            while (it2.hasNext()) {
                ((NoteBookDownload) it2.next()).setIdPeriodDesEnc(str);
            }
            contentAdapter.notifyDataSetChanged();
        } else {
            this.courseAdapter.selectPeriod(this.courses, (Period) this.periods.get(period));
            ContentAdapter contentAdapter2 = this.downloadAdapter;
            String periodId = (((Period) this.periods.get(period)).getPeriod()) + "";
            Iterator it3 = ((ArrayList) contentAdapter2.items).iterator();
            while (it3.hasNext()) {
                ((NoteBookDownload) it3.next()).setIdPeriodDesEnc(periodId);
            }
            contentAdapter2.notifyDataSetChanged();
        }
        // The loading dialog closes here even if no course was added.
        loadingDialog.dismiss();
    }

    /**
     * Shows the previous or next arrow card only when the neighbouring period exists and has
     * non-empty text.
     */
    public final void updateArrowVisibility(int i) {
        try {
            if (((Period) periods.get(i - 1)).getPerText().isEmpty()) {
                binding.previousPeriodCard.setVisibility(View.INVISIBLE);
            } else {
                binding.previousPeriodCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // An out-of-range neighbour lands here; for example, i = 0 makes periods.get(-1)
            // throw, which hides the previous card.
            binding.previousPeriodCard.setVisibility(View.INVISIBLE);
        }
        try {
            if (((Period) periods.get(i + 1)).getPerText().isEmpty()) {
                binding.nextPeriodCard.setVisibility(View.INVISIBLE);
            } else {
                binding.nextPeriodCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            // Likewise, i at the last index makes periods.get(i + 1) throw, which hides the next
            // card.
            binding.nextPeriodCard.setVisibility(View.INVISIBLE);
        }
    }

}
