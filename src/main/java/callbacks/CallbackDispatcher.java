package callbacks;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import pe.telbevio.modules.partsTable.PartsTableDetails;

/**
 * Results of the storage permission requests; the kind names the screen.
 * kind 15: a registered expediente (PartsTableDetails): when every permission is granted the
 * pending download starts, otherwise the user is told.
 */
public final class CallbackDispatcher implements ActivityResultCallback<Map<String, Boolean>> {

    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> grants) {
        if (kind != 15) {
            throw new IllegalStateException("CallbackDispatcher kind " + kind + " does not handle permissions");
        }
        PartsTableDetails screen = (PartsTableDetails) target;
        for (Boolean granted : grants.values()) {
            if (!Boolean.TRUE.equals(granted)) {
                screen.showSnackbar(screen.getB().contentView,
                        "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.");
                return;
            }
        }
        screen.downloadFile();
    }
}
