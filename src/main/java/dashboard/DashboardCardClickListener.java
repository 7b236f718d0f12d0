/*
 * Sends a tap on a dashboard card to its destination, based on the position number given when the
 * listener is built. Position 0 starts NewMessageActivity. Position 1 replaces the content
 * container in the parent fragment manager with a PublicationsFragment that has no arguments.
 * Position 2 does the same but passes a news filter. Any other position opens a MessagesFragment
 * flagged for a received message. The DashboardFragment supplies the activity, the fragment
 * manager and the positions 0 to 3.
 */
package dashboard;

import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import adapters.MessagesFragment;

import app.publications2.PublicationsFragment;

import pe.telbevio.modules.messages.NewMessageActivity;

public final class DashboardCardClickListener implements View.OnClickListener {
    /**
     * Used both as the Context for the activity intent and as the owner of the parent fragment
     * manager for the fragment swaps.
     */
    public final DashboardFragment fragment;
    public final int position;

    public DashboardCardClickListener(DashboardFragment dashboardFragment, int position) {
        this.position = position;
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0, 1 and 2 have their own case, so 3 and any negative or larger value all open the
        // messages screen.
        int index = this.position;
        DashboardFragment dashboardFragment = this.fragment;
        switch (index) {
            case 0:
                dashboardFragment.startActivity(new Intent(dashboardFragment.activity, NewMessageActivity.class));
                // overridePendingTransition has to run right after startActivity for the fade-in
                // animation to apply to this launch.
                dashboardFragment.activity.overridePendingTransition(app.visitor.R.anim.fade_in, app.visitor.R.anim.hold);
                return;
            case 1:
                Bundle bundle = new Bundle();
                PublicationsFragment publicationsFragment = new PublicationsFragment();
                publicationsFragment.setArguments(bundle);
                FragmentManager fragmentManager = dashboardFragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The replace calls here pass no tag and are not added to the back stack, and each
                // one removes whatever fragment was in contentLayout.
                transaction.replace(pe.telbevio.R.id.contentLayout, publicationsFragment, null);
                transaction.commit();
                return;
            case 2:
                PublicationsFragment publicationsFragment2 = new PublicationsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("filter", "_NOTICIA");
                bundle2.putBoolean("newPub", true);
                bundle2.putBoolean("_news_", false);
                publicationsFragment2.setArguments(bundle2);
                FragmentManager fragmentManager2 = dashboardFragment.getParentFragmentManager();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.replace(pe.telbevio.R.id.contentLayout, publicationsFragment2, null);
                transaction2.commit();
                return;
            default:
                Fragment messagesFragment = new MessagesFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("newMessageReceive", true);
                messagesFragment.setArguments(bundle3);
                FragmentManager fragmentManager3 = dashboardFragment.getParentFragmentManager();
                FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
                transaction3.replace(pe.telbevio.R.id.contentLayout, messagesFragment, null);
                transaction3.commit();
                return;
        }
    }
}
