/*
 * Implements the fragment's Rx and UI callbacks in one class, and the constructor's kind chooses
 * what each interface method does. The apply cases fetch the form lists, kind 4 for loadChildForms
 * and the other kinds for loadFamilyForms. The accept cases write the latest record's date into
 * the form label as each result arrives, and onActivityResult reloads when a form screen returns
 * OK. onSuccess opens a form, asks about a subscription, or registers the assignment once that is
 * confirmed. It holds only the fragment reference and reads the fragment's session, flags and
 * binding at call time.
 */
package app.assistance;

import android.app.Activity;
import app.network.callbacks.ResponseMapper;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;


import io.reactivex.rxjava3.core.Observable;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.sort.SystemData;
import dialogs.ConfirmAction;
import forms.FormItem;
import listeners.ItemListener;
import mappers.ListMapper;
import pe.telbevio.modules.http.header.AdminFormsHeader;
import pe.telbevio.modules.http.header.AssignmentHeader;
import pe.telbevio.modules.http.header.FamilyFormsHeader;
import pe.telbevio.modules.medicine.prevention.fam.sr.SymptomatologicalRecord;
import pe.telbevio.tools.constructors.children.ChildFamily;
import utils.AppUtils;
import urls.UrlBuilder;

// callbacks del fragmento de fichas; `kind` elige el caso
public final class DeclarationDispatcher implements io.reactivex.rxjava3.functions.Consumer, ItemListener, ActivityResultCallback, io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final DeclarationFragment fragment;

    public DeclarationDispatcher(DeclarationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // The cast runs before the switch, so every kind expects a ChildFamilyRecords. Any other
        // emission throws ClassCastException inside doOnNext, and RxJava passes it to the
        // observer's onError.
        ChildFamilyRecords records = (ChildFamilyRecords) obj;
        switch (this.kind) {
            case 0:
                // Both branches do the same work. This runs once per emission, so with several
                // children the label ends up showing the last emitted child's date. With no last
                // record, the label keeps its previous text. Otherwise it shows weekday, day,
                // month name and year in the es-PE locale, with the first letter capitalized.
                if (records.getLastRecord() != null) {
                    Date date = AppUtils.parseDate(records.getLastRecord().getFec());
                    (this.fragment.binding.formLabel)
                            .setText(AppUtils.capitalize(AppUtils.formatDate("EEEE, dd 'de' MMMM 'de' yyyy", date, new Locale("es", "PE"))));
                }
                return;
            default:
                if (records.getLastRecord() != null) {
                    Date date = AppUtils.parseDate(records.getLastRecord().getFec());
                    (this.fragment.binding.formLabel)
                            .setText(AppUtils.capitalize(AppUtils.formatDate("EEEE, dd 'de' MMMM 'de' yyyy", date, new Locale("es", "PE"))));
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4: {
                // Case 4 receives the single ChildFamily built in loadChildForms. It queries the
                // administrative forms for the session's person and period, unwraps the response
                // with ResponseMapper kind 6, and keeps that person's records through
                // ChildRecordMapper kind 0.
                ChildFamily student = (ChildFamily) obj;
                BaseActivity activity = this.fragment.activity;
                UserPreferences userPreferences = new UserPreferences(activity);
                return ApiClient.create(activity).listAdministrativeForms(UrlBuilder.build(userPreferences, new StringBuilder(), "/Covid19/FichasDeclaracionAdministrativo/ListarPorUsuario"), new AdminFormsHeader(userPreferences.getPeopleId(), userPreferences.getToken(), userPreferences.getPeopleId(), userPreferences.getPeriodId())).concatMap(new ResponseMapper(6)).concatMap(new ChildRecordMapper(student, 0));
            }
            default:
                // The other kinds receive the family's children list and fetch the family forms.
                // They pass that list, with the response unwrapped by ResponseMapper kind 5, to
                // ListMapper kind 28.
                List list = (List) obj;
                BaseActivity activity = this.fragment.activity;
                UserPreferences userPreferences = new UserPreferences(activity);
                return ApiClient.create(activity).listFamilyForms(UrlBuilder.build(userPreferences, new StringBuilder(), "/Covid19/FichasDeclaracion/ListarPorFamilia"), new FamilyFormsHeader(userPreferences.getPeopleId(), userPreferences.getToken(), userPreferences.getPeopleId(), userPreferences.getPeriodId())).concatMap(new ResponseMapper(5)).concatMap(new ListMapper(list, 28));
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        switch (this.kind) {
            default:
                // Only RESULT_OK triggers a reload, so a cancelled form screen leaves the list as
                // it is. The role test matches the one in onCreateView, so the reload runs the
                // same loader as the first load.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    this.fragment.showWhiteSnackbar((NestedScrollView) this.fragment.binding.root, "Respuesta enviada");
                    if (this.fragment.session.getRole().equalsIgnoreCase("_FAMILIA")) {
                        this.fragment.loadFamilyForms();
                        return;
                    } else {
                        this.fragment.loadChildForms();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 2:
                // Case 2 handles a subscription request from the adapter. Family users confirm for
                // the tapped child through ConfirmAction kind 11. Everyone else confirms for
                // themselves: showConfirmation gets a DeclarationDispatcher of kind 6, whose
                // onSuccess is the default branch below.
                ChildFamily auser = (ChildFamily) obj;
                if (this.fragment.session.getRole().equalsIgnoreCase("_FAMILIA")) {
                    this.fragment.showConfirmation(new ConfirmAction(11, this.fragment, auser), "SUSCRIPCIÓN", "¿Desea que su hijo " + auser.getName() + " se suscriba?");
                    return;
                } else {
                    this.fragment.showConfirmation(new DeclarationDispatcher(this.fragment, 6), "SUSCRIPCIÓN", "¿Desea suscribirse al formulario de la ficha sintomatológica de mañana?");
                    return;
                }
            case 1:
                FormItem item = (FormItem) obj;
                Intent intent = new Intent(this.fragment.activity, SymptomatologicalRecord.class);
                intent.putExtra("title", item.title);
                intent.putExtra("name", item.name);
                intent.putExtra("grade", item.grade);
                intent.putExtra("code", item.code);
                intent.putExtra("sex", item.sex);
                intent.putExtra("fec", item.fec);
                intent.putExtra("type", item.type);
                intent.putExtra("idFor", item.idFor);
                intent.putExtra("idAluCicLec", item.idAluCicLec);
                // The trim happens before slashes become spaces, so " Ficha A/B " gives "Ficha A
                // B". A title of only "/" still gives a single space rather than "default".
                String replaceAll = item.title.trim().replaceAll("/", " ");
                intent.putExtra("nameFile", replaceAll.isEmpty() ? "default" : replaceAll);
                // An _EDIT item is sent as _HISTORY for non-family roles. It is also sent as
                // _HISTORY for family users when the matching flag is off: declarationEditEnabled
                // for _DECLARACION, editEnabled for _FICHA. Example: a family user with
                // editEnabled false opening an _EDIT _FICHA gets _HISTORY. Any mode other than
                // _EDIT passes through unchanged. Both flags start false, so items opened before
                // the config load finishes get _HISTORY.
                if (!this.fragment.session.getRole().equalsIgnoreCase("_FAMILIA") && item.mode.equalsIgnoreCase("_EDIT")) {
                    intent.putExtra("isHistory", "_HISTORY");
                } else if (!this.fragment.declarationEditEnabled && item.type.equalsIgnoreCase("_DECLARACION") && item.mode.equalsIgnoreCase("_EDIT") && this.fragment.session.getRole().equalsIgnoreCase("_FAMILIA")) {
                    intent.putExtra("isHistory", "_HISTORY");
                } else if (!this.fragment.editEnabled && item.type.equalsIgnoreCase("_FICHA") && item.mode.equalsIgnoreCase("_EDIT") && this.fragment.session.getRole().equalsIgnoreCase("_FAMILIA")) {
                    intent.putExtra("isHistory", "_HISTORY");
                } else {
                    intent.putExtra("isHistory", item.mode);
                }
                // The fragment registered intentLauncher with DeclarationDispatcher kind 3, so the
                // form screen's result comes back to onActivityResult above.
                this.fragment.intentLauncher.launch(intent);
                this.fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                return;
            default: {
                // The default branch expects a null payload cast to Void. It posts the assignment
                // registration on the io scheduler and delivers the Boolean on the main thread to
                // LoadObserver kind 3, which reloads the child forms when the result is true.
                Void ignored = (Void) obj;
                SystemData binding = this.fragment.binding;
                if (binding != null && !binding.recyclerContent.isShimmerShowing()) {
                    binding.recyclerContent.showShimmer();
                }
                BaseActivity activity = this.fragment.activity;
                UserPreferences userPreferences = new UserPreferences(activity);
                SystemData systemData = new AppUtils(activity).getSystemData();
                String url = UrlBuilder.build(userPreferences, new StringBuilder(), "/Covid19/FichasDeclaracionAdministrativo/RegistrarAsignacion");
                Observable observable = ApiClient.create(activity).registerAssignment(url, new AssignmentHeader(userPreferences.getPeopleId(), userPreferences.getToken(), userPreferences.getUser(), systemData.getDeviceId(), userPreferences.getPeopleId())).concatMap(new ResponseMapper(1));
                io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
                Observable scheduled = observable.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                LoadObserver observer = new LoadObserver(this.fragment, 3);
                scheduled.subscribe(observer);
                // Stored so onDestroyView can dispose the request if the view is destroyed before
                // it finishes.
                this.fragment.pendingTask = observer;
                return;
            }
        }
    }
}
