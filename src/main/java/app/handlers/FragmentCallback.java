package app.handlers;

import android.util.Log;

import app.attendance.AttendanceFragment;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * A screen's answer to a module-title lookup (views.ViewFinder.load): the kind says which screen.
 * Kind 3: the attendance register screen shows the module's title in the toolbar title.
 */
public final class FragmentCallback implements FileChangeListener {

    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 3: {
                AttendanceFragment fragment = (AttendanceFragment) target;
                SchoolHeader header = (SchoolHeader) result;
                // The toolbar belongs to the host activity; a host without it keeps its title.
                if (fragment.titleText != null && header != null) {
                    fragment.titleText.setText(header.getTit());
                }
                break;
            }
            default:
                throw new IllegalStateException("FragmentCallback kind " + kind + " does not handle onResult");
        }
    }

    @Override
    public void onError(Throwable error) {
        // The title stays as it was; the failure is only logged.
        Log.e("FragmentCallback", "module title " + kind, error);
    }
}
