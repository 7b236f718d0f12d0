package common;

import android.widget.TextView;

import app.cleaning.CleaningFragment;
import callbacks.ResultCallback;

/**
 * What runs once the user confirms a scanned area on the cleaning screen (kind 3): the area's name
 * is shown and its code goes into the area field, which the register button sends as IdAreLimDes.
 */
public final class ConfirmAction implements ResultCallback {
    public final CleaningFragment fragment;
    public final String name;
    public final String code;
    public final int kind;

    public ConfirmAction(CleaningFragment fragment, String name, String code, int kind) {
        this.fragment = fragment;
        this.name = name;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((TextView) fragment.binding.labelText).setText(name);
        ((TextView) fragment.binding.areaText).setText(code);
    }
}
