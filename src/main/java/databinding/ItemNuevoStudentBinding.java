/*
 * Inflates the spinner row layout and looks up its two text views once by id; the constructor is
 * private, so only the inflate methods build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pe.telbevio.R;

/**
 * Views of item_nuevo_student: a spinner row with a name (txtDescripcion) and a second line
 * (txtCods).
 */
public final class ItemNuevoStudentBinding {
    public final LinearLayout root;
    public final TextView txtDescripcion;
    public final TextView txtCods;

    private ItemNuevoStudentBinding(LinearLayout root) {
        this.root = root;
        this.txtDescripcion = root.findViewById(R.id.txtDescripcion);
        this.txtCods = root.findViewById(R.id.txtCods);
    }

    public static ItemNuevoStudentBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent, which gives the row no layout params from a
        // container.
        return inflate(inflater, null);
    }

    public static ItemNuevoStudentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false means the parent only supplies layout params, and the caller adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.item_nuevo_student, parent, false);
        // The cast requires the layout's top view to be a LinearLayout.
        return new ItemNuevoStudentBinding((LinearLayout) view);
    }
}
