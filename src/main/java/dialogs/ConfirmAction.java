/*
 * Runs a confirmation dialog's result for its kind. Only kind 11 is handled: on success it
 * registers the child with the server and passes the reply to the fragment's LoadObserver. On
 * error it shows the message in a snackbar on the fragment.
 */
package dialogs;

import android.content.Context;

import androidx.core.widget.NestedScrollView;


import app.assistance.DeclarationFragment;
import app.assistance.LoadObserver;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.network.callbacks.ResponseMapper;
import callbacks.ResultCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pe.telbevio.modules.http.header.AssignmentHeader;
import pe.telbevio.tools.constructors.children.ChildFamily;
import urls.UrlBuilder;
import utils.AppUtils;

/**
 * What a confirmation dialog does on "yes", one branch per kind.
 * Kind 11 (health pass, family): subscribes the child (value) to tomorrow's symptom sheet:
 * POST /Covid19/FichasDeclaracion/RegistrarAsignacion; a true reply reloads the family's sheets
 * (LoadObserver kind 2).
 */
public final class ConfirmAction implements ResultCallback {
    public final int kind;
    public final Object target;
    public final Object value;

    public ConfirmAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        // Any other kind makes onSuccess throw, so a new kind needs its own branch here.
        if (kind != 11) {
            throw new IllegalStateException("ConfirmAction kind " + kind + " is not handled");
        }
        DeclarationFragment fragment = (DeclarationFragment) target;
        ChildFamily child = (ChildFamily) value;
        // The shimmer is started only if it is not already showing. It is skipped when the
        // fragment has no binding, while the request still goes out.
        if (fragment.binding != null && !fragment.binding.recyclerContent.isShimmerShowing()) {
            fragment.binding.recyclerContent.showShimmer();
        }
        Context context = fragment.activity;
        UserPreferences preferences = new UserPreferences(context);
        String machine = new AppUtils(context).getSystemData().getDescription();
        String url = UrlBuilder.build(preferences, new StringBuilder(), "/Covid19/FichasDeclaracion/RegistrarAsignacion");
        // The header carries the user's id, token and user name from preferences, the device
        // description and the child's IdAluCicLec.
        AssignmentHeader header = new AssignmentHeader(preferences.getPeopleId(), preferences.getToken(),
                preferences.getUser(), machine, child.getIdAluCicLec());
        // The request is made and disposed of on the io scheduler, and its results are delivered
        // on the main thread so LoadObserver can update the fragment's views.
        Scheduler io = Schedulers.io();
        Observable observable = ApiClient.create(context).registerAssignment(url, header)
                .concatMap(new ResponseMapper(1))
                .subscribeOn(io).unsubscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        LoadObserver observer = new LoadObserver(fragment, 2);
        observable.subscribe(observer);
        // The observer is kept in the fragment's pendingTask field, replacing whatever was stored
        // there before.
        fragment.pendingTask = observer;
    }

    @Override
    public void onError(String message) {
        // The snackbar needs the binding root as a NestedScrollView; with no binding the message
        // is not shown.
        if (kind == 11) {
            DeclarationFragment fragment = (DeclarationFragment) target;
            if (fragment.binding != null) {
                fragment.showWhiteSnackbar((NestedScrollView) fragment.binding.root, message);
            }
            return;
        }
        // Every other kind goes to ResultCallback's default onError.
        ResultCallback.super.onError(message);
    }
}
