package pe.telbevio.profile.family.myChildren;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction of the child screens (an androidx FragmentTransaction underneath): the
 * screens put one fragment in their content container and commit.
 */
public final class BackStackRecord {

    /** The operation code of an add, the only one add accepts. */
    public static final int OP_ADD = 1;

    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** Replaces the fragment shown in containerId by fragment. */
    public BackStackRecord replace(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** Adds fragment to containerId (op must be OP_ADD). */
    public BackStackRecord add(int containerId, int op, Fragment fragment, String tag) {
        if (op != OP_ADD) {
            throw new IllegalArgumentException("Unknown fragment operation " + op);
        }
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Commits; allowStateLoss commits even after the activity's state was saved. */
    public int commit(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
