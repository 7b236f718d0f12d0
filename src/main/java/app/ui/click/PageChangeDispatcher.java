package app.ui.click;

import androidx.viewpager.widget.ViewPager;

import app.serialization.EmojiPresenter;

import kotlin.jvm.functions.Function1;

import com.applandeo.materialcalendarview.extensions.CalendarViewPager;

/**
 * Routes page events to one of four owner types, chosen by kind. The owner must match its kind, or
 * the cast throws ClassCastException.
 */
public final class PageChangeDispatcher implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object owner;

    public PageChangeDispatcher(Object owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    private final void onPageStubD(int i) {
    }

    private final void onPageStubE(int i) {
    }

    private final void onPageStubF(int i) {
    }

    private final void onPageStubG(int i) {
    }

    private final void onScrollStubH(int i, float f) {
    }

    private final void onScrollStubI(int i, float f) {
    }

    private final void onScrollStubJ(int i, float f) {
    }

    private final void onScrollStubK(int i, float f) {
    }

    /**
     * Selection and scroll events are ignored for every kind.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
        int kind = this.kind;
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                BannerDialogFragment bannerDialogFragment = (BannerDialogFragment) this.owner;
                bannerDialogFragment.currentPage = i;
                bannerDialogFragment.updateDots(i);
                return;
            case 1:
                // The listener may be null; in that case the page index is dropped.
                Function1 calendarCallback = CalendarViewPager.access$getOnCalendarPageChangedListener$p((CalendarViewPager) this.owner);
                if (calendarCallback != null) {
                    calendarCallback.invoke(Integer.valueOf(i));
                    return;
                }
                return;
            case 2:
                ((EmojiPresenter) this.owner).selectPage(i);
                return;
            // Any kind other than 0 to 2 treats the owner as the com.yume CalendarViewPager.
            default:
                Function1 otherCalendarCallback = ((com.yume.calendar.extensions.CalendarViewPager) this.owner).Y0;
                if (otherCalendarCallback != null) {
                    otherCalendarCallback.invoke(Integer.valueOf(i));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int pixels) {
        int kind = this.kind;
    }
}
