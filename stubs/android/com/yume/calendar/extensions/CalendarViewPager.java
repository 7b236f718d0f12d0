// Stand-in for the month pager inside the renamed copy of the applandeo material-calendar-view
// (com.yume.calendar): hands paging on to the real applandeo pager it wraps.
package com.yume.calendar.extensions;

import androidx.viewpager.widget.ViewPager;

public class CalendarViewPager {
    private final ViewPager pager;

    public CalendarViewPager(ViewPager pager) {
        this.pager = pager;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public ViewPager getView() {
        return pager;
    }
}
