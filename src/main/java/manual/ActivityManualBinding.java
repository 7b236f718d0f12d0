/*
 * Holds the ten views of a publications screen as final references set once in the constructor.
 * Only the root has a getter; the other views are read as public fields.
 */
package manual;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pe.telbevio.tools.WebViewDef;

/**
 * The views of a virtual class's publications screen (PublicationsMyClassActivity): the class and course
 * titles, teacher and parents lines, the class description (web view), and the tabs of publication types.
 */
public final class ActivityManualBinding {

    public final CoordinatorLayout root;
    public final TextView classText;
    /**
     * The description is held in a WebViewDef, not a TextView like the other text lines.
     */
    public final WebViewDef descriptionWeb;
    public final ImageView schoolIcon;
    public final ViewPager pager;
    public final TextView parentsText;
    public final TextView teacherText;
    public final TabLayout tabs;
    public final TextView courseText;
    public final Toolbar toolbar;

    /**
     * The parameter order is not the field order, and several parameters share the TextView type,
     * so a swapped argument still compiles; callers must pass the views in exactly this sequence.
     */
    public ActivityManualBinding(CoordinatorLayout root, TextView classText, WebViewDef descriptionWeb,
                                 ImageView schoolIcon, ViewPager pager, TextView parentsText,
                                 TextView teacherText, TabLayout tabs, TextView courseText, Toolbar toolbar) {
        this.root = root;
        this.classText = classText;
        this.descriptionWeb = descriptionWeb;
        this.schoolIcon = schoolIcon;
        this.pager = pager;
        this.parentsText = parentsText;
        this.teacherText = teacherText;
        this.tabs = tabs;
        this.courseText = courseText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same layout as the public root field.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }
}
