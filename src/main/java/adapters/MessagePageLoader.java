package adapters;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.Message;
import app.network.callbacks.ApiRequests;

/**
 * What the mailbox screen (MessagesFragment) does when a page of its received (ActionDispatcher kind 21) or sent
 * (CallbackHandler kind 22) list arrives: the messages not shown yet are added to that tab's list, and the loading
 * dialog and the pull-to-refresh indicators stop; a failure shows the server's message.
 */
public final class MessagePageLoader {

    private MessagePageLoader() {
    }

    public static void loaded(MessagesFragment fragment, ContentAdapter adapter, ArrayList<?> page) {
        for (Object item : page) {
            Message message = (Message) item;
            boolean shown = false;
            for (Object kept : adapter.messages) {
                if (((Message) kept).getIdCor().equals(message.getIdCor())) shown = true;
            }
            if (!shown) adapter.addMessage(message);
        }
        stop(fragment);
    }

    public static void failed(MessagesFragment fragment, String message) {
        stop(fragment);
        if (fragment.getView() != null) {
            com.google.android.material.snackbar.Snackbar.make(fragment.getView(), message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }
    }

    public static void refused(MessagesFragment fragment) {
        stop(fragment);
        ApiRequests.logout(fragment.getActivity());
    }

    private static void stop(MessagesFragment fragment) {
        if (fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
        if (fragment.topRefreshLayout != null) fragment.topRefreshLayout.setRefreshing(false);
        if (fragment.bottomRefreshLayout != null) fragment.bottomRefreshLayout.setRefreshing(false);
    }
}
