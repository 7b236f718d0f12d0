/*
 * Hosts a dashboard where the user picks a grade with its section, a period, a course and an
 * evaluation concept, each from its own bottom sheet, and then opens one of two registration
 * screens. onCreateView binds the dashboard, attaches OptionClickListener to the cards and builds
 * the four sheets, each with an adapter that reports the pick back through LoadCallback.
 * LoadCallback stores the pick in the selected fields and calls refreshSelections, which rewrites
 * the labels and unlocks the course card only after grade and period exist, and the competence
 * card only after a course too. showError, dismissProgress and onDestroy end loading states,
 * dialogs and the request held by requestHolder.
 */
package app.notes;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import app.database.AcademicConstants;
import app.adapter2.RecordAdapter;
import app.bindings.CalendarBinding;
import app.chat.listeners.TitleTextCallback;
import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.UserPreferences;
import app.dispatch3.ConDesPresenter;
import app.dispatch5.ActionRouter;
import app.dispatch5.NotificationAdapter;
import app.dispatch5.TaggedCallback;
import app.helper.AppHelper;
import app.library.MultiViewAdapter;
import ui.RecyclerHelper;
import app.util4.AppUtils;
import views.ViewFinder;
import pe.telbevio.modules.http.request.courses.CompetenceNode;
import pe.telbevio.modules.http.request.courses.CompetenceTree;
import pe.telbevio.modules.http.request.courses.CourseEntry;
import pe.telbevio.modules.http.request.extra.GradeSection;
import pe.telbevio.tools.constructors.Period;

public class NotesFragment extends BaseDialogFragment {

    /**
     * Created in onCreateView; refreshSelections, showError and validateSelections read views
     * through it, so they must not run before the view exists.
     */
    public DashboardBinding2 binding;

    /**
     * Built in onCreateView from activity4; supplies the school id for the title request here and
     * the people id that OptionClickListener puts into the grade and course requests.
     */
    public UserPreferences requestBuilder;
    public BaseActivity activity4;
    /**
     * Holds the single observer slot that OptionClickListener replaces on each list load and that
     * onDestroy disposes, so only one list request is live at a time.
     */
    public ConDesPresenter requestHolder;

    /**
     * Created in onAttach; every method that closes it first checks that it exists and is showing.
     */
    public ProgressDialog progressDialog;

    /**
     * Grade sheet group: the dialog shows gradeList's content, gradeItems backs gradeAdapter, and
     * a pick arrives through LoadCallback kind 0. The period, course and competence groups below
     * follow the same shape with kinds 1, 2 and 3.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog gradeDialog;
    public TaggedCallback gradeList;
    public ArrayList gradeItems;
    public MultiViewAdapter gradeAdapter;

    public com.google.android.material.bottomsheet.BottomSheetDialog periodDialog;
    public ActionRouter periodList;
    public ArrayList periodItems;
    public MultiViewAdapter periodAdapter;

    public com.google.android.material.bottomsheet.BottomSheetDialog courseDialog;
    public NotificationAdapter courseList;
    public ArrayList courseItems;
    public MultiViewAdapter courseAdapter;

    public com.google.android.material.bottomsheet.BottomSheetDialog competenceDialog;
    public CalendarBinding competenceList;
    public ArrayList competenceItems;
    public RecordAdapter competenceAdapter;

    /**
     * Current picks, all null until chosen. LoadCallback writes them and clears the dependent
     * ones, and OptionClickListener reads them to build requests and to hand them to the
     * registration screens.
     */
    public GradeSection selectedGrade = null;
    public Period selectedPeriod = null;
    public CourseEntry selectedCourse = null;
    public CompetenceNode selectedCompetence = null;
    /**
     * Tree in which the second registration button looks up the getGrandpa node of
     * selectedCompetence.
     */
    public CompetenceTree competenceRoot = null;

    /**
     * Rewrites the four labels from the current picks, falling back to the same placeholder text
     * for each pick that is null, and recomputes which cards can be tapped and which arrow icons
     * are visible.
     */
    public final void refreshSelections() {
        String txtGrado = "- sin seleccionar -";

        if (selectedGrade != null) {
            // Example: a grade "3" with section "B" is shown as "3 (B)".
            txtGrado = selectedGrade.getGrade() + " (" + selectedGrade.getSection() + ")";
        }

        binding.dateText.setText(txtGrado);

        String txtPeriodo = "- sin seleccionar -";

        if (selectedPeriod != null) {
            txtPeriodo = selectedPeriod.getPerText();
        }

        ((TextView) binding.footerText).setText(txtPeriodo);

        // The course card panelJ and its icon panelO are usable only when grade and period are
        // both set, because the course request reads the grade and section ids; a disabled card
        // does not fire its click listener.
        if (selectedGrade != null && selectedPeriod != null) {
            ((CardView) binding.panelJ).setEnabled(true);
            ((ImageView) binding.panelO).setVisibility(View.VISIBLE);
        }
        else {
            ((CardView) binding.panelJ).setEnabled(false);
            ((ImageView) binding.panelO).setVisibility(View.INVISIBLE);
        }

        String txtCurso = "- sin seleccionar -";

        if (selectedCourse != null) {
            txtCurso = selectedCourse.getCourseDetails();
        }

        binding.subtitleText.setText(txtCurso);

        // The competence card panelI also needs a course, because the competence request reads the
        // course ids and the period code. Example: grade and period set but course null gives a
        // disabled panelI and an invisible panelN; choosing a course then enables it on the next
        // refresh.
        if (selectedGrade != null && selectedPeriod != null && selectedCourse != null) {
            ((CardView) binding.panelI).setEnabled(true);
            ((ImageView) binding.panelN).setVisibility(View.VISIBLE);
        }
        else {
            ((CardView) binding.panelI).setEnabled(false);
            ((ImageView) binding.panelN).setVisibility(View.INVISIBLE);
        }

        String txtCompeten = "- sin seleccionar -";

        // Only the competence label reads its text from getDetails; the other three labels use
        // their own getters.
        if (selectedCompetence != null) {
            txtCompeten = selectedCompetence.getDetails();
        }

        binding.titleText.setText(txtCompeten);
    }

    /**
     * Ends every loading state after a failed request: closes the progress dialog and stops the
     * shimmer on each of the four lists, whichever one was loading. It reads the list holders
     * built in onCreateView, so it must run only after the view has been created.
     */
    public final void showError(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (((ShimmerRecyclerView) gradeList.target).isShimmerShowing()) {
            ((ShimmerRecyclerView) gradeList.target).hideShimmer();
        }

        if (((ShimmerRecyclerView) periodList.target).isShimmerShowing()) {
            ((ShimmerRecyclerView) periodList.target).hideShimmer();
        }

        if (((ShimmerRecyclerView) courseList.target).isShimmerShowing()) {
            ((ShimmerRecyclerView) courseList.target).hideShimmer();
        }

        if (((ShimmerRecyclerView) competenceList.recyclerView).isShimmerShowing()) {
            ((ShimmerRecyclerView) competenceList.recyclerView).hideShimmer();
        }

        // A blank or whitespace-only message only clears the loading states and shows no snackbar;
        // the message must not be null, since trim is called on it.
        if (!message.trim().isEmpty()) {
            showWhiteSnackbar(binding.contentView, message);
        }
    }

    /**
     * Closes the progress dialog if it is showing, then asks the host activity to restart.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        this.activity4.restart();
    }

    /**
     * Checks the picks in dependency order and stops at the first missing one, showing its message
     * and returning false; true means all four are set. Example: grade set and period null shows
     * only the period message, even if course and competence are also null.
     */
    public final boolean validateSelections() {
        if (selectedGrade == null) {

            showErrorSnackbar(binding.contentView, "Te falta seleccionar el grado.");

            return false;
        }
        if (selectedPeriod == null) {

            showErrorSnackbar(binding.contentView, "Te falta seleccionar el periodo.");

            return false;
        }
        if (selectedCourse == null) {

            showErrorSnackbar(binding.contentView, "Te falta seleccionar el curso.");

            return false;
        }
        if (selectedCompetence == null) {

            showErrorSnackbar(binding.contentView, "Te falta seleccionar un concepto de evaluación.");

            return false;
        }

        return true;
    }

    @Override
    public final void onAttach(Context context) {
        // The host must be a BaseActivity; any other context throws ClassCastException here.
        super.onAttach(context);
        this.activity4 = ((BaseActivity) context);
        // Created at attach time, so it already exists when onCreateView and the later callbacks
        // run.
        this.progressDialog = AppHelper.createProgressDialog(this.activity4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the dashboard layout and looks up each required child in turn, nesting one
        // check per view; i always holds the id of the lookup in progress so the final throw can
        // name the missing view.
        View view = getLayoutInflater().inflate(2131558883, container, false);

        int i = 2131362027;

        CardView panelC = (CardView) ViewFinder.find(view, 2131362027);

        if (panelC != null) {
            i = 2131362032;

            CardView panelH = (CardView) ViewFinder.find(view, 2131362032);

            if (panelH != null) {
                i = 2131362035;

                CardView panelI = (CardView) ViewFinder.find(view, 2131362035);

                if (panelI != null) {
                    i = 2131362057;

                    CardView panelJ = (CardView) ViewFinder.find(view, 2131362057);

                    if (panelJ != null) {
                        i = 2131362089;

                        CardView panelK = (CardView) ViewFinder.find(view, 2131362089);

                        if (panelK != null) {
                            i = 2131362098;

                            CardView panelL = (CardView) ViewFinder.find(view, 2131362098);

                            if (panelL != null) {
                                i = 2131362314;

                                TextView titleText = (TextView) ViewFinder.find(view, 2131362314);

                                if (titleText != null) {
                                    i = 2131362386;

                                    TextView subtitleText = (TextView) ViewFinder.find(view, 2131362386);

                                    if (subtitleText != null) {
                                        i = 2131362721;

                                        TextView dateText = (TextView) ViewFinder.find(view, 2131362721);

                                        if (dateText != null) {
                                            i = 2131362795;

                                            ImageView panelE = (ImageView) ViewFinder.find(view, 2131362795);

                                            if (panelE != null) {
                                                i = 2131362800;

                                                ImageView panelF = (ImageView) ViewFinder.find(view, 2131362800);

                                                if (panelF != null) {
                                                    i = 2131362802;

                                                    ImageView panelM = (ImageView) ViewFinder.find(view, 2131362802);

                                                    if (panelM != null) {
                                                        i = 2131362814;

                                                        ImageView panelN = (ImageView) ViewFinder.find(view, 2131362814);

                                                        if (panelN != null) {
                                                            i = 2131362824;

                                                            ImageView panelO = (ImageView) ViewFinder.find(view, 2131362824);

                                                            if (panelO != null) {
                                                                i = 2131362827;

                                                                ImageView panelP = (ImageView) ViewFinder.find(view, 2131362827);

                                                                if (panelP != null) {
                                                                    i = 2131363627;

                                                                    TextView footerText = (TextView) ViewFinder.find(view, 2131363627);

                                                                    if (footerText != null) {
                                                                        // Reached only when every lookup succeeded; the root
                                                                        // is cast to NestedScrollView, so the layout's root
                                                                        // must be one. The binding's contentView is returned
                                                                        // by this method and anchors the snackbars.
                                                                        this.binding = new DashboardBinding2((NestedScrollView) view,
                                                                                panelC, panelH, panelI, panelJ, panelK, panelL, titleText,
                                                                                subtitleText, dateText, panelE, panelF, panelM, panelN,
                                                                                panelO, panelP, footerText);

                                                                        // Both need activity4, which onAttach has set
                                                                        // because the fragment lifecycle runs onAttach
                                                                        // before onCreateView.
                                                                        this.requestBuilder = new UserPreferences(this.activity4);
                                                                        this.requestHolder = new ConDesPresenter(this, this.activity4);

                                                                        // The title view belongs to the host activity rather
                                                                        // than this layout; requestTitle gets the school id
                                                                        // and a fixed code and reports through a
                                                                        // TitleTextCallback tied to that view.
                                                                        TextView textTitle = (TextView) requireActivity().findViewById(2131364113);
                                                                        ArrayList items = AcademicConstants.items;
                                                                        ViewFinder.requestTitle(
                                                                                requireContext(),
                                                                                this.requestBuilder.getSchoolIdEnc(),
                                                                                "PRO012",
                                                                                new TitleTextCallback(textTitle, 1));

                                                                        // Tints the six icons with the theme's secondary
                                                                        // text colour; mutate gives each ImageView its own
                                                                        // drawable state, so the tint does not spread to
                                                                        // other views that use the same drawable resource.
                                                                        int mainColor = AppUtils.resolveViewColor(binding.contentView, pe.telbevio.R.attr.mainTextSecondary);
                                                                        ((ImageView) binding.panelM).getDrawable().mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
                                                                        ((ImageView) binding.panelF).getDrawable().mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
                                                                        ((ImageView) binding.panelN).getDrawable().mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
                                                                        ((ImageView) binding.panelO).getDrawable().mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
                                                                        ((ImageView) binding.panelE).getDrawable().mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
                                                                        ((ImageView) binding.panelP).getDrawable().mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);

                                                                        // Define dashboard blocks click listeners
                                                                        ((CardView) this.binding.panelK).setOnClickListener(new OptionClickListener(this, 0));
                                                                        ((CardView) this.binding.panelL).setOnClickListener(new OptionClickListener(this, 1));
                                                                        ((CardView) this.binding.panelJ).setOnClickListener(new OptionClickListener(this, 2));
                                                                        ((CardView) this.binding.panelI).setOnClickListener(new OptionClickListener(this, 3));

                                                                        ((CardView) this.binding.panelC).setOnClickListener(new OptionClickListener(this, 4));
                                                                        ((CardView) this.binding.panelH).setOnClickListener(new OptionClickListener(this, 5));

                                                                        // Resolved once and shared by all four sheets so
                                                                        // they use the theme's bottom sheet style.
                                                                        int idBaseTheme = AppHelper.resolveAttrResourceId(this.activity4, pe.telbevio.R.attr.bottomSheetDialogTheme);

                                                                        // Define grades dialog
                                                                        this.gradeItems = new ArrayList();
                                                                        // gradeItems starts empty and is the list the
                                                                        // adapter shows; a tap on a row reaches LoadCallback
                                                                        // kind 0, which stores the grade and closes this
                                                                        // sheet.
                                                                        this.gradeAdapter = new MultiViewAdapter(new LoadCallback(this, 0), this.gradeItems, 19);
                                                                        this.gradeDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.activity4, idBaseTheme);
                                                                        // Inflated with no parent; the sheet becomes its
                                                                        // parent through setContentView below.
                                                                        View viewGrade = getLayoutInflater().inflate(2131558742, null, false);
                                                                        ShimmerRecyclerView gradeRecycler = (ShimmerRecyclerView) ViewFinder.find(viewGrade, 2131363057);

                                                                        // Each sheet layout must contain this recycler id;
                                                                        // if it is missing, view creation fails with the
                                                                        // resource name in the message.
                                                                        if (gradeRecycler == null) {
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(viewGrade.getResources().getResourceName(2131363057)));
                                                                        }

                                                                        NestedScrollView gradeContent;
                                                                        // The sheet root is cast to NestedScrollView and
                                                                        // wrapped together with the recycler; the adapter
                                                                        // and shimmer calls, and showError, reach the list
                                                                        // through gradeList.target.
                                                                        this.gradeList = new TaggedCallback(gradeContent = (NestedScrollView) viewGrade, gradeRecycler, 14);

                                                                        this.gradeDialog.setContentView(gradeContent);

                                                                        // setShimmerItemCount(4) sets how many placeholder
                                                                        // rows the shimmer draws while a load runs;
                                                                        // OptionClickListener starts the shimmer and
                                                                        // showError stops it.
                                                                        RecyclerHelper.setupRecycler(((ShimmerRecyclerView) this.gradeList.target));
                                                                        ((ShimmerRecyclerView) this.gradeList.target).setAdapter(this.gradeAdapter);
                                                                        ((ShimmerRecyclerView) this.gradeList.target).setShimmerItemCount(4);

                                                                        // Define periods dialog
                                                                        this.periodItems = new ArrayList();
                                                                        // Same setup as the grade sheet with its own layout
                                                                        // and LoadCallback kind 1; the recycler id is the
                                                                        // same, but it is looked up inside the period layout
                                                                        // only.
                                                                        this.periodAdapter = new MultiViewAdapter(new LoadCallback(this, 1), this.periodItems, 20);
                                                                        this.periodDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.activity4, idBaseTheme);
                                                                        View viewPeriod = getLayoutInflater().inflate(2131558743, null, false);
                                                                        ShimmerRecyclerView periodRecycler = (ShimmerRecyclerView) ViewFinder.find(viewPeriod, 2131363057);

                                                                        if (periodRecycler == null) {
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(viewPeriod.getResources().getResourceName(2131363057)));
                                                                        }

                                                                        NestedScrollView periodContent;
                                                                        this.periodList = new ActionRouter(periodContent = (NestedScrollView) viewPeriod, periodRecycler, 14);
                                                                        this.periodDialog.setContentView(periodContent);

                                                                        RecyclerHelper.setupRecycler(((ShimmerRecyclerView) this.periodList.target));
                                                                        ((ShimmerRecyclerView) this.periodList.target).setAdapter(this.periodAdapter);
                                                                        ((ShimmerRecyclerView) this.periodList.target).setShimmerItemCount(4);

                                                                        // Define courses dialog
                                                                        this.courseItems = new ArrayList();
                                                                        // Same setup again for courses, with LoadCallback
                                                                        // kind 2; this list is filled only after a grade and
                                                                        // period exist, since the card that opens it is
                                                                        // disabled until then.
                                                                        this.courseAdapter = new MultiViewAdapter(new LoadCallback(this, 2), this.courseItems, 18);
                                                                        this.courseDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.activity4, idBaseTheme);
                                                                        View viewCourse = getLayoutInflater().inflate(2131558741, null, false);
                                                                        ShimmerRecyclerView courseRecycler = (ShimmerRecyclerView) ViewFinder.find(viewCourse, 2131363057);

                                                                        if (courseRecycler == null) {
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(viewCourse.getResources().getResourceName(2131363057)));
                                                                        }

                                                                        NestedScrollView courseContent;
                                                                        this.courseList = new NotificationAdapter(courseContent = (NestedScrollView) viewCourse, courseRecycler, 14);
                                                                        this.courseDialog.setContentView(courseContent);

                                                                        RecyclerHelper.setupRecycler(((ShimmerRecyclerView) this.courseList.target));
                                                                        ((ShimmerRecyclerView) this.courseList.target).setAdapter(this.courseAdapter);
                                                                        ((ShimmerRecyclerView) this.courseList.target).setShimmerItemCount(4);

                                                                        // Define competences dialog
                                                                        this.competenceItems = new ArrayList();
                                                                        // The competence sheet uses RecordAdapter and a
                                                                        // generated binding instead of a manual lookup, with
                                                                        // LoadCallback kind 3 storing the picked node.
                                                                        this.competenceAdapter = new RecordAdapter(new LoadCallback(this, 3), this.competenceItems, 2);
                                                                        this.competenceDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.activity4, idBaseTheme);
                                                                        this.competenceList = CalendarBinding.inflate(getLayoutInflater());
                                                                        // The binding's root is cast to NestedScrollView
                                                                        // before it becomes the sheet content, as with the
                                                                        // other three sheets.
                                                                        this.competenceDialog.setContentView((NestedScrollView) this.competenceList.root);

                                                                        ((TextView) this.competenceList.titleText).setText("Seleccionar un concepto de evaluación");

                                                                        // This list is prepared with RecyclerHelper.setUp,
                                                                        // while the other three use setupRecycler.
                                                                        RecyclerHelper.setUp(((ShimmerRecyclerView) this.competenceList.recyclerView));
                                                                        ((ShimmerRecyclerView) this.competenceList.recyclerView).setAdapter(this.competenceAdapter);
                                                                        ((ShimmerRecyclerView) this.competenceList.recyclerView).setShimmerItemCount(4);

                                                                        // Display ready data
                                                                        refreshSelections();

                                                                        // Returns the bound content after the first refresh
                                                                        // has shown placeholders, or the picks the fragment
                                                                        // still holds if its view is being recreated.
                                                                        return this.binding.contentView;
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
                }
            }
        }

        // Reached only when a lookup returned null, and i names that view. Example: if every
        // lookup succeeds up to the title text and the subtitle lookup fails, i holds the subtitle
        // id and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Closes any sheet or progress dialog still showing so no dialog window outlives the
        // fragment; the null checks cover a fragment destroyed before its view was created.
        super.onDestroy();

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if (this.gradeDialog != null && this.gradeDialog.isShowing()) {
            this.gradeDialog.dismiss();
        }

        if (this.periodDialog != null && this.periodDialog.isShowing()) {
            this.periodDialog.dismiss();
        }

        if (this.courseDialog != null && this.courseDialog.isShowing()) {
            this.courseDialog.dismiss();
        }

        if (this.competenceDialog != null && this.competenceDialog.isShowing()) {
            this.competenceDialog.dismiss();
        }

        // Dispose the pending request if it is still active
        if (this.requestHolder.observer != null && !((io.reactivex.rxjava3.disposables.Disposable) this.requestHolder.observer).isDisposed()) {
            ((io.reactivex.rxjava3.disposables.Disposable) this.requestHolder.observer).dispose();
        }
    }
}
