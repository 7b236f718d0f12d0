package dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

import adapters.MessagesFragment;

import app.publications2.PublicationsFragment;

import pe.telbevio.modules.messages.NewMessageActivity;

/**
 * Maps a dashboard card to the screen it opens. The fragment creates one per card with positions 0
 * to 3, and each listener keeps a fixed position.
 */
public final class DashboardCardClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int position;

    public DashboardCardClickListener(DashboardFragment dashboardFragment, int position) {
        this.position = position;
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.position;
        DashboardFragment dashboardFragment = this.fragment;
        // Position 0 opens an activity. Positions 1 and 2 open publication lists, and any other
        // value (3 here) opens messages. Every branch returns, so none falls through.
        switch (index) {
            case 0:
                dashboardFragment.D0(new Intent(dashboardFragment.activity, NewMessageActivity.class));
                // Fades the new screen in while this one holds. It sits directly after the intent
                // is passed on, so it applies to that switch.
                dashboardFragment.activity.overridePendingTransition(app.visitor.R.anim.fade_in, app.visitor.R.anim.hold);
                return;
            case 1:
                // The bundle is empty, so this list gets no filter. Case 2 passes a filter.
                Bundle bundle = new Bundle();
                PublicationsFragment publicationsFragment = new PublicationsFragment();
                publicationsFragment.z0(bundle);
                FragmentManager fragmentManager = dashboardFragment.M();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.e(app.visitor.R.id.root_frame, publicationsFragment, null);
                transaction.g(false);
                return;
            case 2:
                PublicationsFragment publicationsFragment2 = new PublicationsFragment();
                Bundle bundle2 = new Bundle();
                // This list is filtered with "_NOTICIA" and marked with newPub true and _news_
                // false.
                bundle2.putString("filter", "_NOTICIA");
                bundle2.putBoolean("newPub", true);
                bundle2.putBoolean("_news_", false);
                publicationsFragment2.z0(bundle2);
                FragmentManager fragmentManager2 = dashboardFragment.M();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fragmentManager2);
                transaction2.e(app.visitor.R.id.root_frame, publicationsFragment2, null);
                transaction2.g(false);
                return;
            default:
                // Marks the messages screen with newMessageReceive true. Position 3 and any
                // unexpected position both end up here.
                u_2 messagesFragment = new MessagesFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("newMessageReceive", true);
                messagesFragment.z0(bundle3);
                FragmentManager fragmentManager3 = dashboardFragment.M();
                androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(fragmentManager3);
                transaction3.e(app.visitor.R.id.root_frame, messagesFragment, null);
                transaction3.g(false);
                return;
        }
    }
}
