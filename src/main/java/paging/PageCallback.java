package paging;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.network.callbacks.ApiRequests;
import app.ui.callbacks.PublicationPageCallbackApi;
import dashboard.DashboardFragment;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationPage;
import pe.telbevio.tools.constructors.publications.PublicationsType;

/**
 * The first page of publications for the family home (DashboardFragment, kind 22): they are listed
 * newest first in its message list, and the load ends.
 */
public final class PageCallback implements PublicationPageCallbackApi {

    public final Object target;
    public final int kind;

    public PageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageLoaded(PublicationPage page) {
        DashboardFragment fragment = (DashboardFragment) target;
        SimpleDateFormat format = new SimpleDateFormat("dd 'de' MMM", new Locale("es"));
        ArrayList<PublicationsType> rows = new ArrayList<>();
        for (PublicationManagementAcademic publication : page.getPubs()) {
            rows.add(new PublicationsType(0, publication, format));
        }
        Collections.sort(rows);
        fragment.messageAdapter.clearItems();
        for (PublicationsType row : rows) {
            fragment.messageAdapter.addPublication(row);
        }
        fragment.dataSource.update(-1);
    }

    @Override
    public void onError(String message) {
        Log.e("DashboardFamily", message);
        ((DashboardFragment) target).dataSource.update(-1);
    }

    @Override
    public void onUnauthorized() {
        DashboardFragment fragment = (DashboardFragment) target;
        fragment.loadingDialog.dismiss();
        ApiRequests.logout(fragment.getActivity());
    }
}
