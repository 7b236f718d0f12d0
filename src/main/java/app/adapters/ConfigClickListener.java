/*
 * Click handler that turns one AssistanceRecord into a TypeMotive built from its code, description
 * and type id. It hands that TypeMotive to the CallbackHandler with a tag chosen by mode: 0 sends
 * "_TYPE" and any other value sends "_MOTIVE".
 */
package app.adapters;

import android.view.View;

import app.assistance2.AssistanceRecord;
import app.base.TypeMotive;
import app.core3.CallbackHandler;

public final class ConfigClickListener implements View.OnClickListener {

    public ConfigClickListener(AssistanceRecord config, CallbackHandler listener, int mode) {
        this.mode = mode;
        this.config = config;
        this.listener = listener;
    }

    public final AssistanceRecord config;

    public final CallbackHandler listener;

    public final int mode;

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                TypeMotive t = new TypeMotive(config.getCod(), config.getDes(), config.getIdAsiTip());
                listener.dispatchClick(t, "_TYPE");
                return;
            // Every mode other than 0, negative values included, lands here, so the listener only
            // ever sees these two tags.
            default:
                TypeMotive m = new TypeMotive(config.getCod(), config.getDes(), config.getIdAsiTip());
                listener.dispatchClick(m, "_MOTIVE");
        }
    }
}
