package app.pager;

/**
 * Callbacks for pager scrolling, page selection and scroll state changes.
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);

    void onScrollStateChanged(int state);
}
