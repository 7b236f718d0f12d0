/*
 * Finds the observation screen's views once, right after inflating its layout. ShowObsUtils builds
 * it through inflate and passes root to setContentView.
 */
package pe.telbevio.modules.schoolarUtils.admin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import pe.telbevio.R;

/** Views of the supplies observation screen: title, the observation and its back, save and dictate cards. */
public final class ShowObsBinding {
    public final View root;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextInputEditText observation;
    public final CardView backCard;
    public final CardView saveCard;
    public final CardView dictateCard;

    /**
     * Private, so inflate is the only way to build one.
     */
    private ShowObsBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.show_obs_toolbar);
        titleText = root.findViewById(R.id.show_obs_title);
        observation = root.findViewById(R.id.show_obs_text);
        backCard = root.findViewById(R.id.show_obs_back);
        saveCard = root.findViewById(R.id.show_obs_save);
        dictateCard = root.findViewById(R.id.show_obs_dictate);
    }

    public static ShowObsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached; its root joins the window only
        // when the activity passes it to setContentView.
        return new ShowObsBinding(inflater.inflate(R.layout.activity_show_obs_utils, null, false));
    }
}
