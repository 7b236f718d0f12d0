/*
 * Base adapter that a ViewPager uses to create, match and destroy pages. Subclasses supply the
 * count and the item methods, while the optional hooks do nothing by default.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * A single observer set directly on the adapter. It is notified in addition to the observers
     * registered with observable.
     */
    public DataSetObserver observer;

    public abstract void destroyItem(ViewPager view, int i, Object object);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Object instantiateItem(ViewPager view, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public final void notifyDataSetChanged() {
        // The lock covers only the read and call of the single observer. The observable's
        // observers are notified after the lock is released.
        synchronized (this) {
            DataSetObserver dataSetObserver = this.observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    public void finishUpdate() {
    }

    public int getItemPosition(Object object) {
        return -1;
    }

    public void onPrimaryItemChanged(Object object) {
    }

    public void startUpdate(ViewPager view) {
    }
}
