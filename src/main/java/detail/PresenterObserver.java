package detail;

import android.util.Log;

import app.response.AttendanceFragment;

import net.renladex.HttpException;

import observers.BaseObserver;

import pe.telbevio.modules.http.request.publication.PublicationDetailResponse;
import pe.telbevio.modules.publication.details.PublicationDetails;

/**
 * Observer of the publication details presenter's requests. kind 0: the publication was loaded and is shown (an
 * authorization with its answer form);
 * kind 1: the publication was marked as read; kind 7: the task's deadline was changed, so the publication is
 * loaded again. Errors end the screen's loading state with a message; a 401 also restarts the view.
 */
public final class PresenterObserver extends BaseObserver {
    public final AttendanceFragment presenter;
    public final int kind;

    public PresenterObserver(AttendanceFragment presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    private PublicationDetails view() {
        return (PublicationDetails) presenter.view;
    }

    @Override
    public void onNext(Object value) {
        PublicationDetails view = view();
        if (view == null) {
            return;
        }
        switch (kind) {
            case 0: {
                PublicationDetailResponse response = (PublicationDetailResponse) value;
                if (Boolean.TRUE.equals(response.getApprove()) && response.getResults() != null) {
                    view.showPublication(view.layoutHolder, view.binding.getRoot(), response.getResults());
                    pe.telbevio.profile.family.myChildren.authorization.AuthorizationAnswerForm.show(view, response.getResults());
                    view.dismissDialog();
                } else {
                    view.onLoadError(response.getMessage());
                }
                break;
            }
            case 1:
                // The list the screen came from marks the row as read when it gets "seen" back.
                view.setSeen(true);
                break;
            default:
                view.showError("Fecha de presentación actualizada.");
                view.loadData();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(presenter.tag, "onError: " + e);
        PublicationDetails view = view();
        if (view == null) {
            return;
        }
        if (kind == 1) {
            // Not being able to mark the publication as read does not stop the screen.
            return;
        }
        if (kind == 0) {
            view.onLoadError("Error en cargar los datos.");
        } else {
            view.showError(e.getMessage());
        }
        if (e instanceof HttpException && ((HttpException) e).code == 401) {
            view.restart();
        }
    }

    @Override
    public void onComplete() {
    }
}
