package layouts;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;

/**
 * The views of two screens: the activities calendar (month and the chosen day's activities) and
 * the attendance type list (list and title). kind records which screen built it.
 */
public final class CalendarBinding {
    public View root;
    public NestedScrollView rootView;
    public CalendarView calendarView;
    public RecyclerView recyclerView;
    public RecyclerView recycler;
    public TextView nameText;
    public final int kind;

    /** The activities calendar (app.calendar5.CalendarFragment). */
    public CalendarBinding(NestedScrollView rootView, CalendarView calendarView, RecyclerView recyclerView, int kind) {
        this.root = rootView;
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    /** The attendance type list (TypeActivity). */
    public CalendarBinding(RelativeLayout root, RecyclerView recycler, TextView nameText, int kind) {
        this.root = root;
        this.recycler = recycler;
        this.recyclerView = recycler;
        this.nameText = nameText;
        this.kind = kind;
    }
}
