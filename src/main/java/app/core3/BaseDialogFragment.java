package app.core3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.MessageDialog;
import app.helper.AppHelper;
import callbacks.ResultCallback;
import com.google.android.material.snackbar.Snackbar;

import snackbar.SnackbarBuilder;

import strings.StringConcat;

import pe.telbevio.R;

/**
 * Fragment base whose activity field holds the host context, set in Z.
 */
public class BaseDialogFragment extends Fragment {
    public BaseActivity activity;
    /** The same host activity, under the names the Java screens read it (set on attach). */
    public BaseActivity hostActivity;
    public BaseActivity parentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException. Until Z runs,
        // activity is null and showConfirmation cannot load its style.
        activity = (BaseActivity) context;
        hostActivity = activity;
        parentActivity = activity;
    }

    public final void showConfirmation(ResultCallback listener, String title, String message) {

        Activity context = activity;
        int dialogStyle = AppHelper.loadStyle(context, R.attr.custom_alert_dialog);

        MessageDialog.newInstance(listener, title, message, dialogStyle)
                .show(getParentFragmentManager(), "ConfirmationDialog");
    }

    /**
     * The style comes from the activity parameter rather than the activity field.
     */
    public final void showConfirmationDialog(Activity activity, ResultCallback listener, String title, String message, String positive, String negative) {
        Context context = activity;

        int dialogStyle = AppHelper.loadStyle(context, R.attr.custom_alert_dialog);

        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        dialog.listener = listener;
        dialog.message = message;
        dialog.title = title;
        dialog.themeResId = dialogStyle;
        dialog.positive_button = positive;
        dialog.negative_button = negative;
        dialog.setArguments(args);

        dialog.show(getParentFragmentManager(), "ConfirmationDialog");

    }

    /**
     * A null view shows nothing. Unlike in BaseActivity, blank messages are not filtered out.
     */
    public final void showWhiteSnackbar(View view, String message) {
        String source = StringConcat.concat("<font color=\"#ffffff\">", message, "</font>");
        if (view != null) {
            SnackbarBuilder snackbar = SnackbarBuilder.makeText(view, Html.fromHtml(source), Snackbar.LENGTH_LONG);
            snackbar.show();

        }

    }

    public final void showErrorSnackbar(View view, String message) {
        String source = StringConcat.concat("<font color=\"#ffffff\">", message, "</font>");
        if (view != null) {
            SnackbarBuilder errarSnackbar = SnackbarBuilder.makeText(view, Html.fromHtml(source), Snackbar.LENGTH_LONG);

            int color = Color.parseColor("#ba000d");
            View snackbarView = errarSnackbar.view;
            snackbarView.setBackgroundColor(color);
            errarSnackbar.show();

        }
    }

    /** The context this fragment is attached to (requireContext()); Kotlin callers read hostContext. */
    public final Context getHostContext() {
        return requireContext();
    }

    /** Same as getHostContext(); Kotlin callers read activityContext. */
    public final Context getActivityContext() {
        return requireContext();
    }

    /** Same as getHostContext(); Kotlin callers read baseContext. */
    public final Context getBaseContext() {
        return requireContext();
    }

    /** The host activity (requireActivity()); Kotlin callers read hostActivity. */
    public final BaseActivity getHostActivity() {
        return (BaseActivity) requireActivity();
    }

    /** Shows a message at the bottom of the screen (same as showWhiteSnackbar). */
    public final void showSnackbar(View view, String message) {
        showWhiteSnackbar(view, message);
    }

    /** Shows a message at the bottom of the screen (same as showWhiteSnackbar). */
    public final void showMessage(View view, String message) {
        showWhiteSnackbar(view, message);
    }

    /** Like showWhiteSnackbar, shown for a short time (Snackbar.LENGTH_SHORT). */
    public final void showShortSnackbar(View view, String message) {
        String source = StringConcat.concat("<font color=\"#ffffff\">", message, "</font>");
        if (view != null) {
            SnackbarBuilder.makeText(view, Html.fromHtml(source), Snackbar.LENGTH_SHORT).show();
        }
    }

    /** Shows a notice at the bottom of the screen (same as showWhiteSnackbar). */
    public final void showNotice(View view, String message) {
        showWhiteSnackbar(view, message);
    }
}
