package accessibility;

import android.view.View;

/** An action a view offers to accessibility services (for example: expand a side sheet). */
public interface ViewCommand {

    /** Performs the action on view; true when it was handled. */
    boolean perform(View view);
}
