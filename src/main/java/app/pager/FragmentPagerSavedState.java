/*
 * Parcelable saved state for a pager. It records the current position and the adapter's own saved
 * state on top of the superclass state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import app.adapter.ParcelCreator;

import app.savedstate.SavedStateBase;

public final class FragmentPagerSavedState extends SavedStateBase {
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new ParcelCreator(5);
    public ClassLoader loader;
    public Parcelable adapterState;

    public int position;

    public FragmentPagerSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FragmentPager.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" position=");
        sb.append(this.position);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        // Fields go after the superclass data, position first and then adapterState. The Parcel
        // constructor reads them back in that same order, so both methods must change together.
        super.writeToParcel(out, i);
        out.writeInt(this.position);
        out.writeParcelable(this.adapterState, i);
    }

    public FragmentPagerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // This assigns the parameter, which shadows the field; the field is set only at the end.
        // Falling back to this class's loader lets readParcelable still resolve the adapter
        // state's class when no loader is given.
        loader = loader == null ? FragmentPagerSavedState.class.getClassLoader() : loader;
        position = in.readInt();
        adapterState = in.readParcelable(loader);
        this.loader = loader;
    }

}
