/*
 * Fills the declaration form's dropdowns from two loads that run one after the other, with one
 * class playing both roles according to mode. In mode 0 it collects PersonRecord items into the
 * host's generoOptions. On completion it adds a final "(OTRO)" entry, requests the document type
 * list and subscribes a mode 1 instance to it. Mode 1 stores the document types and works out
 * which rows to preselect from the two ids. On completion it binds the three spinners to their
 * adapters and selections. All state lives on the host fragment, which both instances write to.
 */
package app.covid.declaration;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import app.api.CoursesApi;
import app.core3.ApiClient;
import app.network.callbacks.ResponseMapper2;
import observers.BaseObserver;
import app.schedulers.Schedulers;
import schedulers.SchedulerProvider;
import app.ui4.CommonUtils;
import urls.UrlBuilder;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import pe.telbevio.modules.http.header.BaseHeader;
import pe.telbevio.modules.http.request.extra.DocumentType;
import pe.telbevio.modules.http.request.extra.PersonRecord;

public final class FormDataObserver extends BaseObserver {
    /**
     * Chooses the role: 0 for the person list, any other value for the document type list and the
     * final binding.
     */
    public final int mode;
    public final DeclarationFragment host;
    public final String tipDocId;
    public final String personId;

    public FormDataObserver(DeclarationFragment fragment, String tipDocId, String personId, int mode) {
        this.mode = mode;
        host = fragment;
        this.tipDocId = tipDocId;
        this.personId = personId;
    }

    @Override
    public final void onNext(Object obj) {
        switch (mode) {
            case 0:
                host.generoOptions.add((PersonRecord) obj);
                return;
            default:
                List<DocumentType> list = (List) obj;
                host.tipoDocOptions.addAll(list);
                host.tipoDocAdapter.notifyDataSetChanged();
                // The first type whose id matches the saved id, ignoring case, becomes the
                // preselected index; with no match or no id the earlier index is kept.
                if (tipDocId != null && !tipDocId.isEmpty()) {
                    for (int i = 0; i < host.tipoDocOptions.size(); i++) {
                        if (host.tipoDocOptions.get(i).getIdTipDoc().equalsIgnoreCase(tipDocId)) {
                            host.selectedTipoDocIndex = i;
                            break;
                        }
                    }
                }
                // generoOptions is complete by now, because this stream only starts after the mode
                // 0 stream has finished, so matching against it can run here.
                host.generoAdapter.notifyDataSetChanged();
                if (personId != null && !personId.isEmpty()) {
                    for (int i = 0; i < host.generoOptions.size(); i++) {
                        if (host.generoOptions.get(i).getIdPerEnc().equalsIgnoreCase(personId)) {
                            host.selectedResponsableIndex = i;
                            break;
                        }
                    }
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // A failure in either load dismisses the dialog; no onComplete follows, so the next step
        // never runs.
        host.progressDialog.dismiss();
        th.printStackTrace();
        host.showLoadError(th);
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                DeclarationFragment fragment = host;
                // Added after every loaded record, so this entry is always the last choice in the
                // list.
                fragment.generoOptions.add(new PersonRecord("_OUTER", "", "_OTRO", "(OTRO)"));
                Object savedTipDocId = tipDocId;
                Object savedPersonId = personId;
                // Cleared before the new request so types from an earlier load are not kept
                // alongside the new ones.
                fragment.tipoDocOptions.clear();
                if (!fragment.progressDialog.isShowing())
                    fragment.progressDialog.show();
                Context context = fragment.activity;
                SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                CoursesApi courseapi = ApiClient.getTimedService(context, 300L);
                StringBuilder stringBuilder = new StringBuilder();
                String baseUrl = "https://google.com/";
                if (sharedPreferences != null) {
                    String savedUrl;
                    if (sharedPreferences.getString("urlSchool", "https://google.com/") != null)
                        savedUrl = CommonUtils.getTrimmedPref(sharedPreferences, "urlSchool", "https://google.com/");
                    else
                        savedUrl = "https://google.com/";
                    // A trimmed saved value longer than one character replaces the default and
                    // gets a trailing slash when it lacks one; an empty or one-character value
                    // leaves the default in place.
                    if (savedUrl.length() > 1)
                        baseUrl = !CommonUtils.endsWithIgnoreCase(savedUrl, 1, "/")
                            ? savedUrl.concat("/") : savedUrl;
                }
                // The request header carries the stored user id and token, or empty strings when
                // the preferences are missing.
                Observable observable = courseapi.postCourseAttendance(
                    UrlBuilder.build(stringBuilder, baseUrl, "/Covid19/FichasDeclaracion/ListarTipoDocumento"),
                    new BaseHeader(
                        sharedPreferences == null ? "" : sharedPreferences.getString(
                            "idPeople", ""), sharedPreferences == null ? "" : sharedPreferences.getString("token", "")));
                // The response is mapped by ResponseMapper2, fetched on the computation scheduler
                // and delivered on the scheduler SchedulerProvider.get() returns, where the host's
                // views are touched.
                Observable observable2 = observable.concatMap(new ResponseMapper2(15))
                    .subscribeOn(Schedulers.computation)
                    .observeOn(SchedulerProvider.get());
                // loadPersonasResponsables is given the guardian id first and the document type
                // second, so mode 0 holds them swapped; they are swapped back for mode 1 here.
                FormDataObserver observer = new FormDataObserver(fragment, (String) savedPersonId, (String) savedTipDocId, 1);
                observable2.subscribe(observer);
                fragment.personasSubscription = observer;
                return;
            default:
                host.progressDialog.dismiss();
                // In "_HISTORY" mode the sortSpinner and the imageCard field are disabled; every
                // other mode enables them.
                if (host.mode.equalsIgnoreCase("_HISTORY")) {
                    host.binding.sortSpinner.setEnabled(false);
                    ((EditText) host.binding.imageCard).setEnabled(false);
                } else {
                    host.binding.sortSpinner.setEnabled(true);
                    ((EditText) host.binding.imageCard).setEnabled(true);
                }
                ((AppCompatSpinner) host.binding.groupContainer).setAdapter(host.generoAdapter);
                ((AppCompatSpinner) host.binding.groupContainer).setOnItemSelectedListener(new SpinnerSelectionListener2(host, 0));
                ((AppCompatSpinner) host.binding.spinnerContainer).setAdapter(host.tipoDocAdapter);
                ((AppCompatSpinner) host.binding.spinnerContainer).setOnItemSelectedListener(new SpinnerSelectionListener2(host, 1));
                host.binding.sortSpinner.setAdapter(host.responsableAdapter);
                host.binding.sortSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(host, 2));
                ((AppCompatSpinner) host.binding.groupContainer).setSelection(host.selectedResponsableIndex);
                ((AppCompatSpinner) host.binding.spinnerContainer).setSelection(host.selectedTipoDocIndex);
                host.binding.sortSpinner.setSelection(host.selectedNivelIndex);
                return;
        }
    }
}
