/*
 * Forwards ViewPager events to the owner that the kind code selects. Only page selection has any
 * effect, and only for kind 0.
 */
package app.ui.click;

import androidx.viewpager.widget.ViewPager;


/**
 * Routes page events to the owner its kind names (0: BannerDialogFragment). The owner must match its kind, or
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

    @Override
    public final void onPageScrollStateChanged(int i) {
        // Scroll-state changes read the kind but have no effect for any kind.
        int kind = this.kind;
    }

    @Override
    public final void onPageSelected(int i) {
        // For kind 0 the index is stored before the dots are redrawn; for example, selecting page
        // 2 sets currentPage to 2 and fills the third dot. Any other kind returns with no effect.
        switch (this.kind) {
            case 0:
                BannerDialogFragment bannerDialogFragment = (BannerDialogFragment) this.owner;
                bannerDialogFragment.currentPage = i;
                bannerDialogFragment.updateDots(i);
                return;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int pixels) {
        // Scroll progress is ignored for every kind.
        int kind = this.kind;
    }
}
