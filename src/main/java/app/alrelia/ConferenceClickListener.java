/*
 * Serves as both the adapter's click result and the swipe-refresh listener for AlreLiaFragment. A
 * refresh reloads the list through the fragment. A chosen conference opens PublicationDetails
 * through the fragment's stored activity, with fixed extras and the conference serialized to JSON.
 */
package app.alrelia;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ResultCallback;

import android.content.Intent;
import android.view.WindowManager;

import app.util3.AppHelpers;

import com.google.gson.Gson;

import pe.telbevio.R;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.classOnline.VideoConference;

/**
 * Opens the details of a chosen conference and reloads the list on refresh.
 */
public final class ConferenceClickListener implements ResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final AlreLiaFragment fragment;

    public ConferenceClickListener(AlreLiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadConferences();
    }

    @Override
    public void onSuccess(Object data) {
        // The cast fails unless the adapter delivers a VideoConference.
        VideoConference conference = (VideoConference) data;
        AlreLiaFragment f = fragment;

        Gson gson = new Gson();
        Intent intent = new Intent(f.activity, PublicationDetails.class);
        intent.putExtra("title", "Publicaciones");
        intent.putExtra("idGesAca", conference.getIdGesAca());
        intent.putExtra("typeGesAca", "_CLASE_VIRTUAL");
        intent.putExtra("yearAcademic", "");
        intent.putExtra("type", 0);
        intent.putExtra("seen", false);
        // The flag is true only when the stored role string equals "_PROFESOR" exactly.
        intent.putExtra("isTeacher", AppHelpers.getRol(f.activity).equals("_PROFESOR"));
        intent.putExtra("isVisibleRespondTask", true);
        // The whole conference is sent as a Gson JSON string, so the details screen can rebuild it
        // without another request.
        intent.putExtra("video", gson.toJson(conference));
        // Clearing FLAG_NOT_TOUCHABLE makes the window accept touches again before the details
        // screen opens.
        f.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        f.activity.startActivity(intent);
        f.activity.overridePendingTransition(R.anim.zoom_back_in, R.anim.zoom_back_out);
    }
}
