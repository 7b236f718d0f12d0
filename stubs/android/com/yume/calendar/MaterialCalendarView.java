// Stand-in for com.yume.calendar.MaterialCalendarView, a renamed copy of the applandeo
// material-calendar-view CalendarView (served, 1.9.2): it holds a real applandeo CalendarView and
// hands every call on to it.
package com.yume.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.applandeo.materialcalendarview.CalendarDay;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.yume.calendar.extensions.CalendarViewPager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialCalendarView extends FrameLayout {

    /** The month pages; notifyDataSetChanged redraws them. */
    public final class PageAdapter {
        public void notifyDataSetChanged() {
            calendar.notifyDataSetChanged();
        }
    }

    /** The inner views: the month pager. */
    public final class Views {
        public final CalendarViewPager viewPager;

        Views(CalendarViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }

    public final CalendarView calendar;
    public final PageAdapter calendarPageAdapter = new PageAdapter();
    public final Views b;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new CalendarView(context, attrs);
        addView(calendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewPager pager = calendar.findViewById(com.applandeo.materialcalendarview.R.id.calendarViewPager);
        b = new Views(pager != null ? new CalendarViewPager(pager) : null);
    }

    public CalendarView getCalendarView() {
        return calendar;
    }

    /** The list holds applandeo CalendarDay items. */
    @SuppressWarnings("unchecked")
    public void setCalendarDays(List<?> days) {
        calendar.setCalendarDays((List<CalendarDay>) days);
    }

    /** The list holds applandeo EventDay items. */
    @SuppressWarnings("unchecked")
    public void setEvents(List<?> events) {
        calendar.setEvents((List<EventDay>) events);
    }

    public void setCalendarDayLayout(int layoutId) {
        calendar.setCalendarDayLayout(layoutId);
    }

    public void setOnCalendarDayClickListener(OnCalendarDayClickListener listener) {
        calendar.setOnCalendarDayClickListener(listener);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        calendar.setOnDayClickListener(listener);
    }

    public void setOnPreviousPageChangeListener(OnCalendarPageChangeListener listener) {
        calendar.setOnPreviousPageChangeListener(listener);
    }

    public void setOnForwardPageChangeListener(OnCalendarPageChangeListener listener) {
        calendar.setOnForwardPageChangeListener(listener);
    }

    public Calendar getCurrentPageDate() {
        return calendar.getCurrentPageDate();
    }

    public Calendar getSelectedDate() {
        return calendar.getSelectedDate();
    }

    public Calendar getFirstSelectedDate() {
        return calendar.getFirstSelectedDate();
    }

    public List<Calendar> getSelectedDates() {
        return calendar.getSelectedDates();
    }

    public void setDate(Calendar date) {
        try {
            calendar.setDate(date);
        } catch (Exception e) {
            // An out-of-range date reaches the caller as an unchecked IllegalArgumentException
            // that wraps the cause, not as applandeo's checked OutOfDateRangeException itself.
            throw new IllegalArgumentException(e);
        }
    }

    public void setDate(Date date) {
        calendar.setDate(date);
    }

    public void setDisabledDays(List<Calendar> days) {
        calendar.setDisabledDays(days);
    }

    public void setHighlightedDays(List<Calendar> days) {
        calendar.setHighlightedDays(days);
    }

    public void setHeaderColor(int color) {
        calendar.setHeaderColor(color);
    }

    public void setHeaderLabelColor(int color) {
        calendar.setHeaderLabelColor(color);
    }

    public void setMinimumDate(Calendar date) {
        calendar.setMinimumDate(date);
    }

    public void setMaximumDate(Calendar date) {
        calendar.setMaximumDate(date);
    }

    public void setSwipeEnabled(boolean enabled) {
        calendar.setSwipeEnabled(enabled);
    }

    public void showCurrentMonthPage() {
        calendar.showCurrentMonthPage();
    }
}
