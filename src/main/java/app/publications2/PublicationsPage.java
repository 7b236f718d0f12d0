package app.publications2;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.dispatch6.TaskCallback;
import app.network.callbacks.ApiRequests;

import pe.telbevio.modules.publication.details.PublicationDetails;

/**
 * The answers section of a task's details: the list of answers given so far ("Respuestas (n/max)"), the
 * button that opens the answer dialog and the message shown when the task takes no more answers.
 * {@link #load} asks the server for the answers; TaskCallback (mode 1) fills this section with them.
 */
public final class PublicationsPage {
    public final BaseActivity activity;
    /** Whether the screen lets the user answer (the details screen's isVisibleRespondTask). */
    public final boolean answerable;
    public final ConstraintLayout root;
    public final LinearLayout messageLayout;
    /** Shown instead of the answers when the task takes no answers. */
    public final TextView messageText;
    /** "Respuestas (n/max)". */
    public final TextView gradeText;
    /** Opens the answer dialog; shown while time and answer slots remain. */
    public final CardView respondButton;
    /** The whole answers section of the details screen. */
    public final ConstraintLayout section;
    /** The answers list, hidden when the task takes no answers. */
    public final View container;
    public final RespondAdapter adapter;
    public final ProgressDialog progressDialog;
    /** Shimmers while the answers load. */
    public final ShimmerRecyclerView progressHelper;

    public PublicationsPage(BaseActivity activity, boolean answerable, ConstraintLayout root, LinearLayout messageLayout,
                            TextView messageText, TextView gradeText, CardView respondButton, ConstraintLayout section,
                            RespondAdapter adapter, ProgressDialog progressDialog, ShimmerRecyclerView progressHelper) {
        this.activity = activity;
        this.answerable = answerable;
        this.root = root;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
        this.gradeText = gradeText;
        this.respondButton = respondButton;
        this.section = section;
        this.container = progressHelper;
        this.adapter = adapter;
        this.progressDialog = progressDialog;
        this.progressHelper = progressHelper;
        section.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);
        respondButton.setVisibility(View.GONE);
    }

    /**
     * Lists the answers of task idGesAca for the student childId. startMillis and endMillis are the task's
     * start and deadline; the deadline decides whether the respond button is offered.
     */
    public void load(Long startMillis, Long endMillis, String childId, String idGesAca, boolean answerableTask) {
        progressHelper.showShimmer();
        UserPreferences session = new UserPreferences(activity);
        String studentCycleId = activity instanceof PublicationDetails ? ((PublicationDetails) activity).studentCycleId : "";
        TaskCallback callback = new TaskCallback(this, startMillis, endMillis, childId, idGesAca, answerableTask);
        JsonObjectRequest request = ApiRequests.requestTaskResponses(callback, childId, studentCycleId, idGesAca,
                session.getSchoolUrl(), session.getSchoolUrl2(), session.getPeopleId(), session.getSchoolYear(), true,
                session.getToken());
        CallbackHandler.getInstance(activity).addRequest(request);
    }
}
