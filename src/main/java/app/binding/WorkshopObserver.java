/*
 * Observer for the workshop details screen, whose tag selects its role. With tag 0 it loads the
 * letter formats: subscribe() sends the request, and onNext replaces the screen's items with each
 * list received and refreshes the adapter. With any other tag, as PdfDownloadTask uses it, it
 * receives the name of a generated PDF, builds the ExportarPDF URL for it and starts the download.
 * On older Android versions it asks for storage permissions first. Errors are handled the same way
 * for every tag: a message on the screen, a log line for each known HTTP code, and logout on 401.
 */
package app.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.api.WorkshopApi;
import app.attendance.SwitchObserver;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.helper.AppHelper;
import app.dispatch3.ConDesPresenter;
import errors.AppException;
import urls.UrlBuilder;
import app.network.callbacks.RxResultMapper;
import observers.BaseObserver;
import androidx.core.content.ContextCompat;
import schedulers.SchedulerProvider;
import app.schedulers.Schedulers;
import app.strings.StringHelpers;
import app.util3.AppHelpers;
import net.renladex.HttpException;
import pe.telbevio.modules.http.header.FormatCartHeader;
import pe.telbevio.modules.matricula.talleres.WorkshopDetails;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class WorkshopObserver extends BaseObserver {

    /**
     * Tag 0 sends this in the FormatCartHeader, and other tags copy it onto the screen as the
     * saved file's name.
     */
    public final String fileName;
    public final ConDesPresenter presenter;
    /**
     * 0 for the format list, and any other value for the PDF download.
     */
    public final int tag;

    public WorkshopObserver(ConDesPresenter presenter, String filename, int tag) {
        this.tag = tag;
        this.presenter = presenter;
        this.fileName= filename;
    }

    private final void noOp() {}

    /** Tag 0: requests the letter formats (ObtenerFormatoCarta) and shows them on the screen. */
    public final void subscribe() {
        ConDesPresenter presenter1;
        // Only tag 0 does anything here, and other tags return at once.
        switch (tag) {
            case 0:
                presenter1 = this.presenter;
                Context context = (Context) presenter1.context;
                UserPreferences preferences = new UserPreferences(context);
                String url = StringHelpers.buildUrl(preferences, new StringBuilder(), "/MatriculaTaller/MatriculaTaller/ObtenerFormatoCarta");
                // A new ApiClient and WorkshopApi are built on each call from the presenter's
                // context.
                WorkshopApi interfaceMatriculamTalleres = new ApiClient(context, 300L).retrofit
                        .create(WorkshopApi.class);
                Observable observable = interfaceMatriculamTalleres.fetchWorkshopSessions(url, new FormatCartHeader(preferences.getPeopleId(), preferences.getToken(), this.fileName, preferences.getSchoolYear()))
                        .flatMap((io.reactivex.rxjava3.functions.Function) new RxResultMapper(2))
                        .subscribeOn(Schedulers.computation)
                        .observeOn(SchedulerProvider.mainThread());
                // The reply goes to a separate SwitchObserver kind 1 and not to this object, so
                // this observer's onNext and onError do not see that request.
                SwitchObserver switchHttpObserver = new SwitchObserver(presenter1, 1);
                observable.subscribe(switchHttpObserver);
                // Kept on the presenter so the request can be disposed from there.
                presenter1.disposable = switchHttpObserver;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        ConDesPresenter presenter1;
        switch (tag) {
            case 0:
                // Both tag branches are identical from here on, so any change to error handling
                // has to be made in both.
                UrlBuilder.logError(th, new StringBuilder(), "", "WorkShopDetailsPresente");
                if (th instanceof HttpException) {
                    HttpException httpException = (HttpException) th;
                    presenter1= this.presenter;
                    ((WorkshopDetails) presenter1.view).showMessage("Error en cargar los datos.");
                    // The generic message is already shown before the code is checked, so every
                    // HTTP error gets it and the code only adds a log line.
                    int code = httpException.code;
                    if (code == 400) {
                        Log.d("WorkShopDetailsPresente", "onError: BAD REQUEST");
                        return;
                    } else if (code == 401) {
                        Log.d("WorkShopDetailsPresente", "onError: NOT AUTHORIZED");
                        // A 401 also logs the user out through AppHelper.logout on the details
                        // screen.
                        AppHelper.logout((WorkshopDetails) presenter1.view);
                        return;
                    } else if (code == 403) {
                        Log.d("WorkShopDetailsPresente", "onError: FORBIDDEN");
                        return;
                    } else if (code == 404) {
                        Log.d("WorkShopDetailsPresente", "onError: NOT FOUND");
                        return;
                    } else if (code == 500) {
                        Log.d("WorkShopDetailsPresente", "onError: INTERNAL SERVER ERROR");
                        return;
                    } else if (code != 502) {
                        return;
                    } else {
                        Log.d("WorkShopDetailsPresente", "onError: BAD GATEWAY");
                        return;
                    }
                } else if (th instanceof AppException) {
                    // An AppException's own message is shown as it is.
                    presenter1= this.presenter;
                    ((WorkshopDetails) presenter1.view).showMessage((th.getMessage()));
                    return;
                } else {
                    // Any other error, such as a network failure, gets the generic message.
                    presenter1= this.presenter;
                    ((WorkshopDetails) presenter1.view).showMessage("Error en cargar los datos.");
                    return;
                }
            default:
                UrlBuilder.logError(th, new StringBuilder(), "", "WorkShopDetailsPresente");
                if (th instanceof HttpException) {
                    HttpException httpException = (HttpException) th;
                    presenter1= this.presenter;
                    ((WorkshopDetails) presenter1.view).showMessage("Error en cargar los datos.");
                    int code = httpException.code;
                    if (code == 400) {
                        Log.d("WorkShopDetailsPresente", "onError: BAD REQUEST");
                        return;
                    } else if (code == 401) {
                        Log.d("WorkShopDetailsPresente", "onError: NOT AUTHORIZED");
                        AppHelper.logout((WorkshopDetails) presenter1.view);
                        return;
                    } else if (code == 403) {
                        Log.d("WorkShopDetailsPresente", "onError: FORBIDDEN");
                        return;
                    } else if (code == 404) {
                        Log.d("WorkShopDetailsPresente", "onError: NOT FOUND");
                        return;
                    } else if (code == 500) {
                        Log.d("WorkShopDetailsPresente", "onError: INTERNAL SERVER ERROR");
                        return;
                    } else if (code != 502) {
                        return;
                    } else {
                        Log.d("WorkShopDetailsPresente", "onError: BAD GATEWAY");
                        return;
                    }
                } else if (th instanceof AppException) {
                    presenter1= this.presenter;
                    ((WorkshopDetails) presenter1.view).showMessage((th.getMessage()));
                    return;
                } else {
                    presenter1= this.presenter;
                    ((WorkshopDetails) presenter1.view).showMessage("Error en cargar los datos.");
                    return;
                }
        }
    }

    @Override
    public final void onNext(Object obj) {
        ConDesPresenter presenter1;
        switch (tag) {
            case 0:
                // The list replaces the screen's items completely, so an empty list clears the
                // screen.
                List list = (List) obj;
                presenter1= this.presenter;
                ((WorkshopDetails)presenter1.view).items.clear();
                ((WorkshopDetails)presenter1.view).items.addAll(list);
                ((WorkshopDetails)presenter1.view).itemAdapter.notifyDataSetChanged();
                return;
            default:
                // The value is the archive name: "f1.pdf" yields the school URL plus
                // "/Herramienta/FichaMatricula/ExportarPDF?archivo=f1.pdf".
                String archiveName = (String) obj;
                presenter1= this.presenter;
                Log.d("download", "Downloading");
                ((WorkshopDetails) presenter1.view).fileName = this.fileName;
                // The dialog opened before the request is closed only if it is still showing.
                if (((WorkshopDetails) presenter1.view).progressDialog.isShowing()) {
                    ((WorkshopDetails) presenter1.view).progressDialog.dismiss();
                }

                ((WorkshopDetails) presenter1.view)
                        .fileUrl = AppHelpers.getUrlSchool2(((WorkshopDetails) presenter1.view).getApplicationContext()) + "/Herramienta/FichaMatricula/ExportarPDF?archivo=" + archiveName;
                // From API 33 the storage permissions are not checked and the download starts at
                // once. Below that, both external-storage permissions must already be granted;
                // otherwise they are requested through resultLauncher and no download starts here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ((WorkshopDetails) presenter1.view).downloadFile();
                } else if (ContextCompat.checkSelfPermission(
                        ((WorkshopDetails) presenter1.view).getApplicationContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                        ((WorkshopDetails) presenter1.view).getApplicationContext(),
                        "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    ((WorkshopDetails) presenter1.view).downloadFile();
                } else {
                    ((WorkshopDetails) presenter1.view).resultLauncher.launch(new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"});
                }
                return;
        }
    }

    /** Tag 0: the workshops are in; the loading placeholder gives way to them, as SwitchObserver kind 1 does. */
    @Override
    public final void onComplete() {
        if (tag == 0) ((WorkshopDetails) presenter.view).showError("");
    }
}
