/*
 * Handles clicks on the publications screen by action code: 0 opens a news list, 1 and 2 both call
 * the fragment's openMessages, and any other code opens a new-publications list. Both list actions
 * build a fresh app.publications2.PublicationsFragment, pass options in a Bundle and swap it into
 * the host activity's container with a replace transaction. The held fragment must be attached to
 * an activity when clicked, since getActivity() is dereferenced directly.
 */
package app.publications;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final PublicationsFragment fragment;

    public NavigationClickListener(PublicationsFragment publicationsFragment, int action) {
        this.action = action;
        this.fragment = publicationsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    Fragment fragment = this.fragment;
                    Fragment newNewsFragment = new app.publications2.PublicationsFragment();
                    Bundle bundle = new Bundle();
                    // The news branch sends a filter value plus newPub true and byOuters false as
                    // arguments to the new fragment.
                    bundle.putString("filter", "_NOTICIA");
                    bundle.putBoolean("newPub", true);
                    bundle.putBoolean("byOuters", false);
                    newNewsFragment.setArguments(bundle);
                    FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // replace removes whatever fragment already sits in that container before
                    // adding the new one.
                    transaction.replace(2131362339, newNewsFragment, null);
                    // commit runs the transaction asynchronously and throws IllegalStateException
                    // if the activity has already saved its state.
                    transaction.commit();
                    return;
                }
            case 1:
                this.fragment.openMessages();
                return;
            case 2:
                this.fragment.openMessages();
                return;
            // ResponseObserver reaches this branch with action 3 from the more card. Unlike case
            // 0, it sets only newPub, with no filter or byOuters.
            default:
                {
                    Fragment fragment2 = this.fragment;
                    Fragment newPubFragment = new app.publications2.PublicationsFragment();
                    Bundle newBundle = new Bundle();
                    newBundle.putBoolean("newPub", true);
                    newPubFragment.setArguments(newBundle);
                    FragmentManager fm2 = fragment2.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm2.beginTransaction();
                    transaction.replace(2131362339, newPubFragment, null);
                    transaction.commit();
                    return;
                }
        }
    }
}
