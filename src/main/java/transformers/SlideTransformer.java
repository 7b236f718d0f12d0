package transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animation of an image pager: kind 1 slides pages with a fade and a slight zoom of the page
 * coming in; other kinds leave the default slide.
 */
public final class SlideTransformer implements ViewPager.PageTransformer {
    public final int kind;

    public SlideTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        if (kind != 1) {
            return;
        }
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            float absolute = Math.abs(position);
            page.setAlpha(1f - absolute);
            float scale = 0.85f + (1f - absolute) * 0.15f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
