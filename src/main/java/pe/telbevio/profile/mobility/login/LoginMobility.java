/*
 * Builds the mobility login screen: onCreate inflates a layout, confirms that twelve required
 * child views exist, passes seven of them plus the root to a binding, and wires click and
 * editor-action handlers that each carry this activity and a small index. The progress dialog and
 * presenter created here are exposed through getters for the login flow. onDestroy cancels the
 * presenter's pending task and dismisses the dialog. Two result launchers are registered during
 * construction, so they exist before the activity starts.
 */
package pe.telbevio.profile.mobility.login;

import bindings.CommentBinding;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import contracts.ResultContract;

import editing.EditorActionHandler;

import app.helper.AppHelper;

import app.login.click.LoginMobilityClickHandler;
import app.login.click.LoginResultCallback;

import app.dispatch5.NotificationAdapter;

import pe.telbevio.tools.constructors.School;

import tasks.Cancellable;

import app.core3.BaseActivity;

public final class LoginMobility extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public CommentBinding binding;
    public School school;
    public ProgressDialog progressDialog;
    /**
     * Holds the running login request in its task field; onDestroy reads that field to cancel the
     * request.
     */
    public NotificationAdapter presenter;
    /**
     * Both launchers are created in field initializers, which meets the AndroidX rule that result
     * launchers be registered before the activity reaches STARTED. They use the same contract and
     * differ only in the index passed to LoginResultCallback.
     */
    public final ActivityResultLauncher callbackLauncher = registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new ResultContract(0),
            new LoginResultCallback(this, 0));

    public final ActivityResultLauncher resultLauncher = registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new ResultContract(0),
            new LoginResultCallback(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the layout's root must itself be a CoordinatorLayout, as
        // the cast further down assumes.
        View root = inflater.inflate(2131558510, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361992;
        CardView topCard = (CardView) ViewFinder.findChild(root, 2131361992);
        if (topCard != null) {
            // missingId is reassigned just before each lookup, so when that lookup returns null
            // the value left behind is its id. For example, a missing middle card leaves missingId
            // at the value set here.
            missingId = 2131362001;
            CardView middleCard = (CardView) ViewFinder.findChild(root, 2131362001);
            if (middleCard != null) {
                missingId = 2131362975;
                TextView titleText = (TextView) ViewFinder.findChild(root, 2131362975);
                if (titleText != null) {
                    missingId = 2131362976;
                    CardView bottomCard = (CardView) ViewFinder.findChild(root, 2131362976);
                    if (bottomCard != null) {
                        missingId = 2131363031;
                        // The two LinearLayouts and three RelativeLayouts are only checked for
                        // presence; none of them is passed to the binding.
                        if ((LinearLayout) ViewFinder.findChild(root, 2131363031) != null) {
                            missingId = 2131363097;
                            if ((LinearLayout) ViewFinder.findChild(root, 2131363097) != null) {
                                missingId = 2131363489;
                                if ((RelativeLayout) ViewFinder.findChild(root, 2131363489) != null) {
                                    missingId = 2131363497;
                                    if ((RelativeLayout) ViewFinder.findChild(root, 2131363497) != null) {
                                        missingId = 2131363501;
                                        if ((RelativeLayout) ViewFinder.findChild(root, 2131363501) != null) {
                                            missingId = 2131363641;
                                            TextView footerText = (TextView) ViewFinder.findChild(root, 2131363641);
                                            if (footerText != null) {
                                                missingId = 2131364226;
                                                EditText userInput = (EditText) ViewFinder.findChild(root, 2131364226);
                                                if (userInput != null) {
                                                    missingId = 2131364221;
                                                    EditText passwordInput = (EditText) ViewFinder.findChild(root, 2131364221);
                                                    if (passwordInput != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the cast throws ClassCastException if the root is
                                                        // another type.
                                                        CoordinatorLayout layout = (CoordinatorLayout) root;
                                                        binding = new CommentBinding(layout, topCard, middleCard, titleText,
                                                                bottomCard, footerText, userInput, passwordInput, 8);
                                                        // The root becomes the content only after every
                                                        // required child is confirmed, so a broken layout
                                                        // throws before anything is shown.
                                                        setContentView(layout);

                                                        // Created once here and returned by
                                                        // getLoadingDialog, so the login flow can show and
                                                        // hide it.
                                                        progressDialog = AppHelper.createProgressDialog(this);

                                                        presenter = new NotificationAdapter();

                                                        // When school is null the text is set to null, which
                                                        // a TextView shows as empty.
                                                        if(binding!=null) binding.nameText.setText(school!=null ? school.getName() : null);

                                                        // The three card listeners share one handler class
                                                        // and differ only by index 0, 1 or 2, so the index
                                                        // decides which card's action runs. The password
                                                        // field's editor action uses a separate handler
                                                        // class.
                                                        if(binding!=null) binding.loginCard.setOnClickListener(new LoginMobilityClickHandler(this, 0));

                                                        if(binding!=null) binding.passwordEdit.setOnEditorActionListener(new EditorActionHandler(this, 1));

                                                        if(binding!=null) binding.optionCard.setOnClickListener(new LoginMobilityClickHandler(this, 1));

                                                        if(binding!=null) binding.extraCard.setOnClickListener(new LoginMobilityClickHandler(this, 2));

                                                        if(binding!=null) binding.legalText.setText("Políticas de privacidad \nCondiciones de uso");

                                                        return;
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
        // Reached only when a lookup failed; getResourceName turns missingId into the resource's
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    /** The progress dialog shown while the login request runs. */
    public ProgressDialog getLoadingDialog() {
        return progressDialog;
    }

    /** The presenter that keeps the running login request, cancelled in onDestroy. */
    public NotificationAdapter getDisposableHolder() {
        return presenter;
    }

    @Override
    public final void onDestroy() {
        // Copied to a local, so the null check and the task reads below use a single reference.
        NotificationAdapter currentPresenter = presenter;
        if (currentPresenter != null) {
            Cancellable task = currentPresenter.task;
            // Cancels only a task that is present and not already cancelled; the task is read
            // again and null-checked before cancel is called.
            if (task != null && !task.isCancelled()) {
                Cancellable runningTask = currentPresenter.task;
                if (runningTask != null) {
                    runningTask.cancel();
                }
            }
        }
        // A dialog still showing at destroy time is dismissed, so its window does not outlive the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog != null) progressDialog.dismiss();
        }
        // super.onDestroy runs last, after the task and dialog cleanup.
        super.onDestroy();
    }

}
