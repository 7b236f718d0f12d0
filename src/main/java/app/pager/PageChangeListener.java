package app.pager;

/**
 * Callbacks for pager scrolling, page selection and scroll state changes.
 */
public interface PageChangeListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);

    void onScrollStateChanged(int state);

    /** ViewPager's callback, handed on to onPageScrolled(position, offset). */
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }

    /** ViewPager's callback, handed on to onScrollStateChanged(state). */
    @Override
    default void onPageScrollStateChanged(int state) {
        onScrollStateChanged(state);
    }
}
