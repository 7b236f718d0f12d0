package fragments;

import androidx.fragment.app.FragmentManager;

import pe.telbevio.profile.family.myChildren.BackStackRecord;

/** Starts the fragment transactions of the child screens. */
public final class FragmentCompatManager {

    private FragmentCompatManager() {
    }

    /** A new transaction on manager (the second argument is the same manager). */
    public static BackStackRecord beginTransaction(FragmentManager manager, FragmentManager same) {
        return new BackStackRecord(manager);
    }
}
