/*
 * Rebuilds parcelled objects of the type chosen by kind. Only kind 5 creates anything, restoring a
 * fragment pager's saved state; both create methods throw IllegalStateException for every other
 * kind.
 */
package app.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import app.pager.FragmentPagerSavedState;

/**
 * Merged Parcelable creator; the kind picks the type it reads back. Kind 5: a fragment pager's
 * saved state ({@link FragmentPagerSavedState}).
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 5:
                return new FragmentPagerSavedState(in, loader);
            default:
                throw new IllegalStateException("ParcelCreator kind " + kind + " does not create");
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Passes a null class loader on to the kind's constructor.
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 5:
                // Sized as requested and typed to the saved state, so the platform can hold
                // restored entries.
                return new FragmentPagerSavedState[size];
            default:
                throw new IllegalStateException("ParcelCreator kind " + kind + " does not create");
        }
    }
}
