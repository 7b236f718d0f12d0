package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Base of a view's saved state that keeps its superclass's state first (androidx's AbsSavedState). */
public abstract class SavedStateBase extends AbsSavedState {

    public SavedStateBase(Parcelable superState) {
        super(superState);
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
