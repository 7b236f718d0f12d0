/*
 * Base class for screens, providing shared snackbar helpers, confirmation dialogs, link opening
 * and a theme chosen from stored settings. getTheme, onResume and getThemeIndex each read
 * "current_theme" from the "pref_config_sys" preferences and compare it, ignoring case, with
 * entries 1 to 3 of one string array resource. When none match, they fall back to the device's
 * night mode, and the three must keep the same mapping to stay in step. onPostCreate turns on
 * hardware acceleration unless the stored setting disables it.
 */
package app.core3;

import app.network.callbacks.ApiRequests;
import callbacks.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.dialogs.MessageDialog;
import app.helper.AppHelper;
import app.ui.compat.HostActivity;
import com.google.android.material.snackbar.Snackbar;

import snackbar.SnackbarBuilder;

import pe.telbevio.R;

public abstract class BaseActivity extends HostActivity {

    public static void showSnackbar(View view, String message) {
        // The message is placed inside the markup as-is, so tags in it are rendered by
        // Html.fromHtml along with the white font.
        String source = "<font color=\"#ffffff\">" + message + "</font>";
        SnackbarBuilder.makeText(view, Html.fromHtml(source), Snackbar.LENGTH_LONG).show();
    }

    /**
     * The same message for callers that hold the activity (Kotlin can't call the static form on an
     * instance); a String message still resolves to the static form.
     */
    public final void showSnackbar(View view, CharSequence message) {
        // String.valueOf turns a null message into the text "null" before it reaches the static
        // form.
        showSnackbar(view, String.valueOf(message));
    }

    public final void showWhiteSnackbar(View view, String message) {
        String source = "<font color=\"#ffffff\">" + message + "</font>";
        SnackbarBuilder.makeText(view, Html.fromHtml(source), Snackbar.LENGTH_LONG).show();
    }

    public final void showErrorSnackbar(View view, String message) {
        // Null and blank (whitespace-only) messages show nothing, so an empty error text never
        // produces an empty red bar.
        if (message == null) {
            return;
        }

        if (message.trim().isEmpty()) {
            return;
        }

        String source = "<font color=\"#ffffff\">" + message + "</font>";
        SnackbarBuilder errarSnackbar = SnackbarBuilder.makeText(view, Html.fromHtml(source), Snackbar.LENGTH_LONG);

        int color = Color.parseColor("#ba000d");
        // The builder's view gets the #ba000d background, while the text keeps the white font from
        // the markup.
        View snackbar = errarSnackbar.view;
        snackbar.setBackgroundColor(color);

        errarSnackbar.show();
    }

    public void restart() {
        ApiRequests.logout(this);
    }

    @Override
    public final Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();

        SharedPreferences sharedPref = getSharedPreferences(
                "pref_config_sys", Context.MODE_PRIVATE);

        // When no theme was saved, the default name is used; it only picks a fixed style if it
        // equals one of entries 1 to 3, and otherwise night mode decides.
        String theme_name = sharedPref.getString("current_theme", "Seg\u00fan el sistema");

        // Entries 1, 2 and 3 each map to one style resource; applyStyle with force true lets the
        // chosen style override attributes already set on the theme.
        if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[1])) {
            theme.applyStyle(2132017164, true);
        } else if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[2])) {
            theme.applyStyle(2132017166, true);
        } else if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[3])) {
            theme.applyStyle(2132017165, true);
        } else {
            // UI_MODE_NIGHT_MASK keeps only the night bits of uiMode; an undefined night mode
            // falls to the default branch and gets the same style as light mode.
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    theme.applyStyle(2132017164, true);
                    break;

                case Configuration.UI_MODE_NIGHT_YES:
                    theme.applyStyle(2132017166, true);
                    break;
                default:
                    theme.applyStyle(2132017164, true);
            }

        }

        return theme;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences(
                "pref_config_sys", Context.MODE_PRIVATE);
        // A null preferences object or a missing key both count as enabled, so acceleration is on
        // unless "hardware_accelerator" was saved as false.
        boolean is_hardware = sharedPref == null || sharedPref.getBoolean("hardware_accelerator", true);
        if (is_hardware) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPref = getSharedPreferences(
                "pref_config_sys", Context.MODE_PRIVATE);

        String theme_name = sharedPref.getString("current_theme", "Seg\u00fan el sistema");
        // Starts at the light-mode style, so an undefined night mode, which matches neither case
        // below, leaves this value.
        int theme = 2132017164;

        // if null, default theme is applied.
        if (theme_name != null) {
            if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[1])) {
                theme = 2132017164;
            } else if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[2])) {
                theme = 2132017166;
            } else if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[3])) {
                theme = 2132017165;
            } else {
                int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        theme = 2132017164;
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        theme = 2132017166;
                        break;
                }

            }

        }

        setTheme(theme);
    }

    public final int getThemeIndex() {
        SharedPreferences sharedPref = getSharedPreferences(
                "pref_config_sys", Context.MODE_PRIVATE);
        String theme_name = sharedPref.getString("current_theme", "Seg\u00fan el sistema");
        // Returns 2, 1 or 3 for the styles that getTheme picks for entries 1, 2 and 3. For
        // example, a device in night mode with no matching saved name gives 1, and light or
        // undefined mode gives 2.
        int theme = 2;
        if (theme_name != null) {
            if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[1])) {
                theme = 2;
            } else if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[2])) {
                theme = 1;
            } else if (theme_name.equalsIgnoreCase(getResources().getStringArray(2130903051)[3])) {
                theme = 3;
            } else {
                int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        theme = 2;
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        theme = 1;
                        break;
                    default:
                        theme = 2;

                }

            }

        }

        return theme;

    }

    public final void openLink(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME type; the XHTML type
        // limits the chooser to apps that declare they handle that type for this URI.
        intent.setDataAndTypeAndNormalize(uri, "application/xhtml+xml");
        // The viewer opens in a new task and document, and NO_HISTORY drops it from the back stack
        // once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // The chooser lists the matching apps every time instead of using a saved default.
        Intent finalIntent = Intent.createChooser(intent, "Abrir con ...");
        startActivity(finalIntent);
    }

    public final void showConfirmationDialog(ResultCallback listener, String title, String message, String positive, String negative) {
        try {
            // The dialog style comes from the theme's custom_alert_dialog attribute, so it follows
            // the style that getTheme applied.
            int dialogStyle = AppHelper.loadStyle(this, R.attr.custom_alert_dialog);

            MessageDialog dialog = new MessageDialog();
            Bundle args = new Bundle();
            dialog.listener = listener;
            dialog.message = message;
            dialog.title = title;
            dialog.themeResId = dialogStyle;
            dialog.positive_button = positive;
            dialog.negative_button = negative;
            // The listener, texts and style are set as fields on the dialog; the Bundle passed as
            // arguments is empty.
            dialog.setArguments(args);

            dialog.show(getSupportFragmentManager(), "ConfirmationDialog");

        } catch (IllegalStateException illegalStateException) {
            Log.e("error", "Error al abrir la alerta");

        }

    }


    public final void showConfirmation(ResultCallback listener, String title, String message) {
        Context context = this;
        // Unlike showConfirmationDialog, the style is loaded outside the try, so only the show
        // call is guarded.
        int dialogStyle = AppHelper.loadStyle(context, R.attr.custom_alert_dialog);

        try {
            MessageDialog.newInstance(listener, title, message, dialogStyle)
                    .show(getSupportFragmentManager(), "ConfirmationDialog");

        } catch (IllegalStateException illegalStateException) {
            Log.e("error", "Error al abrir la alerta");

        }

    }

    /** Shows a message at the bottom of the screen (same as showSnackbar). */
    public final void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    /** A success message at the bottom of the screen (white text, as showWhiteSnackbar). */
    public final void showSuccessMessage(View view, String message) {
        showWhiteSnackbar(view, message);
    }

    /** A message dialog with one button (same as showConfirmation): the listener hears its answer. */
    public final void showMessageDialog(ResultCallback listener, String title, String message) {
        showConfirmation(listener, title, message);
    }

    /** An error message over the given part of the screen (an error snackbar). */
    public final void showErrorMessage(View view, String message) {
        showErrorSnackbar(view, message);
    }

    /** A yes/no dialog with this title and message; onConfirm runs when the user accepts. */
    public final void showConfirmDialog(android.content.DialogInterface.OnClickListener onConfirm, String title, String message) {
        // Pressing "Aceptar" runs onConfirm; "Cancelar" has no listener and only closes the
        // dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this, AppHelper.loadStyle(this, R.attr.custom_alert_dialog))
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Aceptar", onConfirm)
                .setNegativeButton("Cancelar", null)
                .show();
    }
}
