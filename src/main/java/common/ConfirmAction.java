package common;


import app.async.dispatch.DispatchingCallback;
import app.cleaning.CleaningFragment;
import callbacks.ResultCallback;

/**
 * What runs once the user confirms a scanned area on the cleaning screen (kind 3): once the area is
 * found assigned to the cleaner, its name is shown and its code goes into the area field, which the
 * register button sends as IdAreLimDes.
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
        // The register first asks whether the signed-in cleaner is assigned to the area (when the school's
        // setting requires it, /Covid19/AsignacionLimpiezaDesinfeccion/ValidarAsignacion); only then is the area
        // filled in and the register card shown (a saved record hides it). A refusal says so and scanning resumes.
        fragment.loadConfiguration(code, new DispatchingCallback(fragment, name, code, kind) {
            @Override
            public void onSuccess(Object assigned) {
                if (fragment.binding == null) return;
                if (Boolean.TRUE.equals(assigned)) {
                    fragment.binding.labelText.setText(name);
                    fragment.binding.areaText.setText(code);
                    fragment.binding.registerCard.setVisibility(android.view.View.VISIBLE);
                } else {
                    fragment.showErrorSnackbar(fragment.binding.root, "El área no está asignada a usted.");
                    fragment.scanner.resume();
                }
            }
        });
    }
}
