package files;

import android.app.ProgressDialog;
import android.view.View;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.Period;

/**
 * A screen that lists a student's files by period: the periods (one tab each), the active one
 * (entryType), the list and empty views, and its loading dialog.
 */
public abstract class FilesPsImpl {
    public final ArrayList<Period> periodsList = new ArrayList<>();
    public int entryType;
    public ProgressDialog loading;
    public Binding binding;

    /** Rebuilds the period tabs from periodsList and selects entryType. */
    public abstract void configureTabLayoutWithPeriods();

    /** The list layout and the view shown when there is nothing to list. */
    public static final class Binding {
        public final View listLayout;
        public final View emptyView;

        public Binding(View listLayout, View emptyView) {
            this.listLayout = listLayout;
            this.emptyView = emptyView;
        }
    }
}
