/*
 * Shows a read-only dialog with a title, subtitle, body, footer, an optional icon and a date
 * written out in Spanish. The caller fills the public fields before the dialog is created, and the
 * only button closes it.
 */
package app.dialogs;

import pe.telbevio.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.helper.AppHelper;
import app.listeners.DialogDismissListener;
import app.ui.builder.LoadState;
import app.ui.compat.AlertDialogWrapper;
import app.ui.compat.CompatDialogFragment;
import app.ui.compat.HostActivity;

public class InfoDialogFragment extends CompatDialogFragment {

    public HostActivity activity;

    public String title;
    public String subtitle;
    public String body;
    public String footer;
    public String dateText;
    public boolean showIcon;

    @Override
    public final Dialog onCreateDialog() {
        // The theme is looked up from the host activity's dialogCustomTheme attribute, so activity
        // must be set before this runs.
        int themeId = AppHelper.resolveAttrResourceId(activity, R.attr.dialogCustomTheme);
        LoadState builder = new LoadState(activity, themeId);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogContent = inflater.inflate(R.layout.dialog_info, null);

        TextView titleView = dialogContent.findViewById(R.id.titleView);
        TextView subtitleView = dialogContent.findViewById(R.id.motive);
        TextView bodyView = dialogContent.findViewById(R.id.observation);
        ImageView appIconView = dialogContent.findViewById(R.id.attachments);
        TextView timeView = dialogContent.findViewById(R.id.timeView);
        TextView footerView = dialogContent.findViewById(R.id.footerView);

        // The date may fail to parse; a null result leaves the time view empty instead of
        // throwing.
        Date date = AppHelper.parseFlexibleDate(this.dateText);
        // The pattern gives the full weekday name, a two-digit day, the word "de", the full month
        // name and a four-digit year, in Spanish.
        DateFormat dateFormatSpanish = new SimpleDateFormat("EEEE, dd 'de' MMMM yyyy", new Locale("es"));

        titleView.setText(this.title);
        subtitleView.setText(this.subtitle);
        bodyView.setText(this.body);
        footerView.setText(this.footer);
        if(date != null) {
            timeView.setText(dateFormatSpanish.format(date));
        }else {
            timeView.setText("");
        }

        // GONE rather than INVISIBLE, so a hidden icon takes up no space in the layout.
        if(showIcon) {
            appIconView.setVisibility(View.VISIBLE);
        }else {
            appIconView.setVisibility(View.GONE);
        }

        builder.setView(dialogContent);
        AlertDialogWrapper alertDialog = builder.create();
        alertDialog.setOnKeyListener(new DialogKeyListener(this, 9));
        // The button is added through the wrapper's controller, and the dialog has only this close
        // button.
        alertDialog.controller.setButton(DialogInterface.BUTTON_NEGATIVE, "Cerrar", new DialogDismissListener(this, 6));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, 5));
        return alertDialog;
    }
}
