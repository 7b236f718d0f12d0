/*
 * Receives the results of two different requests made for ChildProfileFragment, and kind decides
 * which one. For kind 0 the result is a Boolean that shows or hides the honest-work view. For any
 * other kind it is a list of Config entries that decides whether the config layout is shown. On
 * session expiry both kinds log out. Errors go through the fragment's showMessage for kind 0, or
 * appear as a long toast otherwise.
 */
package app.calendar3;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import callbacks.ResultCallback;
import app.network.callbacks.ApiRequests;
import urls.UrlBuilder;
import pe.telbevio.tools.constructors.note0620.Config;

public final class ConfigVisibilityCallback implements ResultCallback {
    public final int kind;
    public final ChildProfileFragment fragment;


    public ConfigVisibilityCallback(ChildProfileFragment profileFragment, int i) {
        this.kind = i;
        this.fragment = profileFragment;
    }

    @Override // ResultCallback
    public final void onSessionExpired() {
        switch (kind) {
            case 0:
                // Kind 0 reaches the activity through requireActivity(), which throws if the
                // fragment is not attached; other kinds use the stored parentActivity field.
                ApiRequests.logout(fragment.requireActivity());
                break;
            default:
                ApiRequests.logout(fragment.parentActivity);
                break;
        }
    }

    @Override // ResultCallback
    public final void onError(String errorMessage) {
        switch (kind) {
            case 0:
                ChildProfileFragment profileFragment = fragment;
                profileFragment.showMessage(profileFragment.binding.rootLayout, errorMessage);
                break;
            default:
                Toast.makeText(fragment.parentActivity, errorMessage, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override // ResultCallback
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                Boolean showHonestWork = (Boolean) result;
                ChildProfileFragment profileFragment = fragment;
                if (showHonestWork.booleanValue()) {
                    profileFragment.binding.honestWorkView.setVisibility(View.VISIBLE);
                } else {
                    profileFragment.binding.honestWorkView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                ArrayList<Config> configList = (ArrayList<Config>) result;
                ChildProfileFragment profileFragment = fragment;
                // An empty list shows the layout; otherwise only the first entry counts, and the
                // layout is hidden when it matches "true" and shown for any other value.
                if (configList.isEmpty()) {
                    profileFragment.binding.configLayout.setVisibility(View.VISIBLE);
                } else {
                    boolean configEnabled = UrlBuilder.matches(configList.get(0), "true");
                    profileFragment.binding.configLayout.setVisibility(configEnabled ? View.GONE : View.VISIBLE);
                }
                return;
            }
        }
    }
}
