package observers;

import android.util.Log;
import android.view.View;

import app.response.AttendanceFragment;

import java.util.List;

import pe.telbevio.modules.http.request.config.ConfigResponse;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.note0620.Config;

/**
 * Receives the school configuration asked for by a screen. kind 4: the publication details presenter asked
 * whether a task's deadline may be changed (_TAREA_REPROGRAMAR_FECHA_ENTREGA): the reschedule card shows only
 * when the school allows it.
 */
public final class GeneralListObserver extends BaseObserver {
    public final Object presenter;
    public final int kind;

    public GeneralListObserver(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        PublicationDetails view = (PublicationDetails) ((AttendanceFragment) presenter).view;
        if (view == null) {
            return;
        }
        boolean allowed = false;
        List<Config> results = ((ConfigResponse) value).getResults();
        if (results != null) {
            for (Config config : results) {
                if (config.getMot().equalsIgnoreCase("_TAREA_REPROGRAMAR_FECHA_ENTREGA")) {
                    allowed = String.valueOf(config.getVal()).equalsIgnoreCase("true");
                }
            }
        }
        view.contentBinding.rescheduleButton.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("GeneralListObserver", "onError: " + e);
        PublicationDetails view = (PublicationDetails) ((AttendanceFragment) presenter).view;
        if (view != null) {
            view.contentBinding.rescheduleButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
    }
}
