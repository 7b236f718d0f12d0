package app.task;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** A modal "loading" indicator: a spinner over the screen that the user can not dismiss. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The screens tag the dialog with the kind of work it waits for ("_ANY" for any request). */
    public String kind = "_ANY";

    public String getType() {
        return kind;
    }

    public void setType(String type) {
        kind = type;
    }

    /** Whether the dialog is on screen (the same as isShowing()). */
    public boolean getShowing() {
        return isShowing();
    }
}
