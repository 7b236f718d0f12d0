/*
 * Keeps a student row's three views, the root layout, the name text and the selection switch, in
 * public fields that the constructor sets and callers read directly.
 */
package switchviews;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/** Views of a student row with a selection switch. */
public class ItemStudentSwitchBinding {
    public LinearLayout root;
    public TextView tvStudentName;
    public SwitchCompat swSelectStudent;

    public ItemStudentSwitchBinding(LinearLayout root, TextView tvStudentName, SwitchCompat swSelectStudent, int kind0) {
        this.root = root;
        this.tvStudentName = tvStudentName;
        this.swSelectStudent = swSelectStudent;
    }
}
