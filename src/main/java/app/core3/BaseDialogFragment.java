package app.core3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.u_2;

import app.dialogs.MessageDialog;
import app.helper.AppHelper;
import callbacks.ResultCallback;

import snackbar.SnackbarBuilder;

import textutil.StringConcat;

/**
 * Fragment base whose activity field holds the host context, set in Z.
 */
public class BaseDialogFragment extends u_2 {
    public BaseActivity activity;

    @Override
    public void Z(Context context) {
        super.Z(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException. Until Z runs,
        // activity is null and showConfirmation cannot load its style.
        activity = (BaseActivity) context;
    }

    public final void showConfirmation(ResultCallback listener, String title, String message) {

        Activity context = activity;
        int dialogStyle = AppHelper.loadStyle(context, 2130969941);

        MessageDialog.newInstance(listener, title, message, dialogStyle)
                .J0(M(), "ConfirmationDialog");
    }

    /**
     * The style comes from the activity parameter rather than the activity field.
     */
    public final void showConfirmationDialog(Activity activity, ResultCallback listener, String title, String message, String positive, String negative) {
        Context context = activity;

        int dialogStyle = AppHelper.loadStyle(context, 2130969941);

        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        dialog.listener = listener;
        dialog.message = message;
        dialog.title = title;
        dialog.style = dialogStyle;
        dialog.positiveText = positive;
        dialog.negativeText = negative;
        dialog.z0(args);

        dialog.J0(M(), "ConfirmationDialog");

    }

    /**
     * A null view shows nothing. Unlike in BaseActivity, blank messages are not filtered out.
     */
    public final void showWhiteSnackbar(View view, String message) {
        String source = StringConcat.concat("<font color=\"#ffffff\">", message, "</font>");
        if (view != null) {
            SnackbarBuilder snackbar = SnackbarBuilder.makeText(view, Html.fromHtml(source), 0);
            snackbar.show();

        }

    }

    public final void showErrorSnackbar(View view, String message) {
        String source = StringConcat.concat("<font color=\"#ffffff\">", message, "</font>");
        if (view != null) {
            SnackbarBuilder errarSnackbar = SnackbarBuilder.makeText(view, Html.fromHtml(source), 0);

            int color = Color.parseColor("#ba000d");
            View snackbarView = errarSnackbar.view;
            snackbarView.setBackgroundColor(color);
            errarSnackbar.show();

        }
    }

}
