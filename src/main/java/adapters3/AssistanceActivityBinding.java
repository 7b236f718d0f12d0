package adapters3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.todkars.shimmer.ShimmerRecyclerView;
import listeners.FileChangeListener;
import menus.BottomMenuBinding;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Several things under one name: view holders of a few screens (root and content list, the grade
 * entry dialog, the attendance screen's bar) and handlers made with a kind (a module-title
 * callback that writes into a TextView, kinds 5/19/27; the others serve their call sites).
 */
public class AssistanceActivityBinding implements FileChangeListener, network.ApiProvider {

    /** The call site a handler instance serves (-1 for a view holder). */
    public int kind = -1;
    /** What a handler acts on. */
    public Object target;
    /** A handler's second value. */
    public Object extra;
    public boolean flag;

    public View root;
    public View content;
    public TextView competenceTV;
    public TextView gradeRangeTV;
    public TextInputEditText gradeTIET;
    public AppCompatSpinner gradeSpinner;
    public TextInputLayout gradeTIL;
    public BottomMenuBinding menuBar;
    public Toolbar toolbar;

    /** Kind 8: the subscriptions of the transport dashboard and its pending call. */
    public Object disposables;
    public Object pendingCall;
    /** The entry field of a dialog holder. */
    public Object input;

    /** The views of MessagesFragment. */
    public AssistanceActivityBinding(int kind, RelativeLayout root, CardView content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    /** The views of EnrollmentObserver. */
    public AssistanceActivityBinding(int kind, LinearLayout root, ShimmerRecyclerView content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    /** A handler for ReportCardFragment. */
    public AssistanceActivityBinding(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    /** The views of NotebookFragment. */
    public AssistanceActivityBinding(int kind, CoordinatorLayout root, ShimmerRecyclerView content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    /** The views of GradeEntryDialog. */
    public AssistanceActivityBinding(LinearLayout root, TextView competenceTV, TextView gradeRangeTV, TextInputEditText gradeTIET, AppCompatSpinner gradeSpinner, TextInputLayout gradeTIL) {
        this.root = root;
        this.competenceTV = competenceTV;
        this.gradeRangeTV = gradeRangeTV;
        this.gradeTIET = gradeTIET;
        // The grade dialog's save reads the typed grade as input.
        this.input = gradeTIET;
        this.gradeSpinner = gradeSpinner;
        this.gradeTIL = gradeTIL;
    }

    /** A handler for CacheHolder. */
    public AssistanceActivityBinding(int kind) {
        this.kind = kind;
    }

    /** The views of _CDAssistanceActivity. */
    public AssistanceActivityBinding(RelativeLayout root, BottomMenuBinding menuBar, Toolbar toolbar, int kind) {
        this.root = root;
        this.menuBar = menuBar;
        this.toolbar = toolbar;
        this.kind = kind;
    }

    /** A handler for DashboardMobility. */
    public AssistanceActivityBinding(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** Kinds 5, 19 and 27: the module's title goes into the TextView (extra). */
    @Override
    public void onResult(Object result, Object second) {
        switch (kind) {
            case 5:
            case 19:
            case 27:
                ((TextView) extra).setText(((SchoolHeader) result).getTit());
                break;
            default:
                throw new IllegalStateException("AssistanceActivityBinding kind " + kind + " is no title callback");
        }
    }

    /** A title that can not be found leaves the view as it is. */
    @Override
    public void onError(Throwable error) {
    }

    /** NotebookFragment's list (content) under the name its observer uses. */
    public ShimmerRecyclerView getRecyclerView() {
        return (ShimmerRecyclerView) content;
    }

    /** NotebookFragment's root (a CoordinatorLayout) under the name its observer uses. */
    public View getCoordinator() {
        return root;
    }

    // A treatment row of a medical attention (MixedItemAdapter mode 1): the medicine and its amount.
    public TextView cantText;
    public TextView medicText;

    public AssistanceActivityBinding(CardView root, TextView cantText, TextView medicText, int kind) {
        this.kind = kind;
        this.root = root;
        this.cantText = cantText;
        this.medicText = medicText;
    }

    /** Kind 2, the splash screen's repository (target: the app's login client, extra: pref_user). */
    @Override
    public Object getLoginClient() {
        return target;
    }
}
