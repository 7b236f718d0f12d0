package callbacks;

import android.util.Log;

import listeners.FileChangeListener;
import pe.telbevio.modules.comment.tutProf.CommentCourses;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Told the school's menu entry of a module (its title header) for a screen; kind picks the
 * screen. Kind 2: the tutor comments courses screen shows the module's title.
 */
public class ModuleAccessCallback implements FileChangeListener {

    public final Object target;
    public final int kind;

    public ModuleAccessCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 2:
                ((CommentCourses) target).binding.title.setText(((SchoolHeader) result).getTit());
                break;
            default:
                throw new IllegalStateException("ModuleAccessCallback kind " + kind + " does not handle onResult");
        }
    }

    /** A module the school's menu lacks keeps the screen's empty title. */
    @Override
    public void onError(Throwable error) {
        Log.e("ModuleAccess", String.valueOf(error.getMessage()));
    }
}
