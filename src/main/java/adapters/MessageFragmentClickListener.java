/*
 * Handles two taps on the messages list fragment. Action 0 resets every received and sent filter
 * field on MessagesFragment and reloads the current list; any other action opens a compose screen.
 * The filter state lives only in the fragment's public fields, which this listener writes
 * directly.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;

public final class MessageFragmentClickListener implements View.OnClickListener {
    public final int       action;
    public final MessagesFragment fragment;

    public MessageFragmentClickListener(MessagesFragment fragment, int action) {
        this.action   = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: clearFilters();    break;
            default: composeMessage(); break;
        }
    }

    private void clearFilters() {
        fragment.receivedDateEnd       = 0L;
        fragment.receivedDateStart     = 0L;
        fragment.receivedBus           = "";
        fragment.receivedAttachedOnly  = false;
        fragment.receivedNewMessageOnly = false;
        fragment.sentDateEnd           = 0L;
        fragment.sentDateStart         = 0L;
        fragment.sentBus               = "";
        fragment.sentAttachedOnly      = false;
        fragment.sentNewMessageOnly    = false;
        // The filter card is refreshed before reloading, so it already reflects the cleared
        // filters.
        fragment.updateFilterCardVisibility();
        // Only tabPosition 1 reloads the received list. Any other value, including 3 for drafts,
        // reloads the sent list (type 2). The stored page is reused, not reset.
        if (fragment.tabPosition == 1) {
            fragment.loadMessages(1, fragment.receivedPage);
        } else {
            fragment.loadMessages(2, fragment.sentPage);
        }
    }

    private void composeMessage() {
        Intent intent = new Intent(fragment.getContext(), NewMessageActivity.class);
        if (fragment.messageType.equalsIgnoreCase("_ADVANCE")) {
            intent = new Intent(fragment.getContext(), VellaNorEditActivity.class);
        }
        // Launched from the host activity, so the result for code 100 reaches the activity's
        // onActivityResult; the fragment must be attached for getActivity to return it.
        fragment.getActivity().startActivityForResult(intent, 100);
    }
}
