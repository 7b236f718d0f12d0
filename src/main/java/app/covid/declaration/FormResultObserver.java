/*
 * Turns the results of the declaration screen's network requests into changes on
 * DeclarationFragment, with the mode fixed at construction choosing which branch of onNext,
 * onError and onComplete runs. Each result is written straight into the fragment's shared state,
 * such as questions, responsableOptions, fileAttachment and tipoPersona, and the matching adapter
 * is notified after the list changes. The configuration-text mode sets the loading order: its
 * onNext fills labels and responsableOptions, and its onComplete then either loads saved answers
 * for history or edit, or requests the family or administrative question list under a new observer
 * in mode 4 or 5. A family record from mode 1 is held in fileAttachment so that a later
 * person-data result in mode 3 can overwrite the person fields with the record's own fields. View
 * work is skipped when the fragment's binding is null.
 */
package app.covid.declaration;

import android.app.Activity;
import app.network.callbacks.ApiRequests;
import app.network.callbacks.ResponseMapper2;
import app.core3.ApiClient;
import app.core3.UserPreferences;
import format.DateFormatter;
import app.helper.AppHelper;
import observers.BaseObserver;
import app.school.forms.AdminPrerequisite;
import app.school.forms.AdminReportLayout;
import app.school.forms.AdminRecord;
import app.school.forms.ArchiveFile;
import app.school.forms.GuardianRecord;
import app.school.forms.Person;
import app.school.forms.Prerequisite;
import app.school.forms.ReportLayout;
import app.school.forms.SubmissionRequest;
import app.ui3.ScreenBinding;
import urls.UrlBuilder;

import retrofit2.HttpException;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatSpinner;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pe.telbevio.modules.http.header.AdminFormHeader;
import pe.telbevio.modules.http.header.FormUrlHeader;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.note0620.Config;

/**
 * Observer shared by the requests of {@link DeclarationFragment}; {@code mode} selects which
 * response is being handled (0 save, 1 family record, 2 admin record, 3 person data,
 * 4 family questions, 5 admin questions, otherwise configuration texts).
 */
public final class FormResultObserver extends BaseObserver {
    /**
     * Set once in the constructor and read by every callback. Modes 1, 2 and 3 share the default
     * error branch, and only modes 4, 5 and the configuration mode do any work in onComplete.
     */
    public final int mode;
    /**
     * Fragment whose fields and binding all callbacks read and change directly; this observer
     * keeps no copy of that state.
     */
    public final DeclarationFragment owner;

    /**
     * Only stores the two values. The caller subscribes the observer to a request Observable, as
     * onComplete does for modes 4 and 5.
     */
    public FormResultObserver(DeclarationFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Runs after the last onNext of a stream. For modes 0 to 3 there is nothing left to do here.
     */
    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            // The family question list has been fully delivered, so the loading shimmer goes away.
            // onError hides it the same way, so it disappears on either outcome.
            case 4:
                ScreenBinding screenBinding = this.owner.binding;
                if (screenBinding != null) {
                    screenBinding.shimmerList.hideShimmer();
                    return;
                }
                return;
            // Same as mode 4, for the administrative question list.
            case 5:
                ScreenBinding screenBinding2 = this.owner.binding;
                if (screenBinding2 != null) {
                    screenBinding2.shimmerList.hideShimmer();
                    return;
                }
                return;
            // Configuration texts have all been applied by onNext at this point, so the next load
            // starts here.
            default:
                DeclarationFragment declarationFragment = this.owner;
                // _HISTORY and _EDIT are checked before the role, so in those modes loadAnswers
                // runs and no question list is requested for either role.
                if (declarationFragment.mode.equalsIgnoreCase("_HISTORY")) {
                    DeclarationFragment.loadAnswers(declarationFragment);
                    return;
                } else if (declarationFragment.mode.equalsIgnoreCase("_EDIT")) {
                    DeclarationFragment.loadAnswers(declarationFragment);
                    return;
                } else if (declarationFragment.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                    // For family users, loadPersonasResponsables is started with empty strings
                    // before the question request. Mode 1 in onNext instead passes the saved
                    // record's getIdAdu and getAduTipDoc.
                    DeclarationFragment.loadPersonasResponsables(declarationFragment, "", "");
                    // The fragment's personaId goes into the request header together with the id,
                    // token and school value read from UserPreferences.
                    String pIdForEstSol = declarationFragment.personaId;
                    ScreenBinding screenBinding3 = declarationFragment.binding;
                    if (screenBinding3 != null) {
                        ShimmerRecyclerView shimmerRecyclerView = screenBinding3.shimmerList;
                        // showShimmer is skipped when the shimmer is already showing. The matching
                        // hideShimmer runs in the onComplete or onError of the new mode 4 or 5
                        // observer.
                        if (!shimmerRecyclerView.isShimmerShowing()) {
                            shimmerRecyclerView.showShimmer();
                        }
                    }
                    UserPreferences userPreferences = new UserPreferences(declarationFragment.activity);
                    // The request runs on the RxJava io scheduler and the result is delivered on
                    // the Android main thread, which the view updates in onNext need.
                    // ResponseMapper2 is applied through concatMap before delivery.
                    Observable observable = ApiClient.getReportService(declarationFragment.activity).listFamilyQuestions(UrlBuilder.build(userPreferences, new StringBuilder(), "/Covid19/FichasDeclaracion/ListarPreguntas"), new FormUrlHeader(userPreferences.getPeopleId(), userPreferences.getToken(), pIdForEstSol, userPreferences.getSchoolUrl2())).concatMap(new ResponseMapper2(29)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                    // The family questions reach onNext case 4, which appends them to the
                    // fragment's questions list.
                    FormResultObserver formResultObserver = new FormResultObserver(declarationFragment, 4);
                    observable.subscribe(formResultObserver);
                    // The new observer is stored in extraSubscription, replacing any observer held
                    // there before.
                    declarationFragment.extraSubscription = formResultObserver;
                    return;
                } else {
                    // Any role other than _FAMILIA takes the administrative path. It uses the same
                    // shimmer and header handling but skips loadPersonasResponsables, and it calls
                    // listAdminQuestions.
                    String pIdForEstSol2 = declarationFragment.personaId;
                    ScreenBinding screenBinding4 = declarationFragment.binding;
                    if (screenBinding4 != null) {
                        ShimmerRecyclerView shimmerRecyclerView2 = screenBinding4.shimmerList;
                        if (!shimmerRecyclerView2.isShimmerShowing()) {
                            shimmerRecyclerView2.showShimmer();
                        }
                    }
                    UserPreferences userPreferences2 = new UserPreferences(declarationFragment.activity);
                    Observable observable2 = ApiClient.getReportService(declarationFragment.activity).listAdminQuestions(UrlBuilder.build(userPreferences2, new StringBuilder(), "/Covid19/FichasDeclaracionAdministrativo/ListarPreguntas"), new AdminFormHeader(userPreferences2.getPeopleId(), userPreferences2.getToken(), pIdForEstSol2, userPreferences2.getSchoolUrl2())).concatMap(new ResponseMapper2(28)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                    // Administrative results are handled by onNext case 5, which converts each
                    // item into the shared Prerequisite type.
                    FormResultObserver formResultObserver2 = new FormResultObserver(declarationFragment, 5);
                    observable2.subscribe(formResultObserver2);
                    declarationFragment.extraSubscription = formResultObserver2;
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Rule shared by every mode: an ActivityResultLauncher whose a is 401 logs the user out, 404 shows the
        // connection message, and any other value shows the generic message. Nothing is shown when
        // binding is null.
        switch (this.mode) {
            // On a save failure the progress dialog is dismissed before anything else, even when
            // the binding is gone, so it is closed on every save error.
            case 0:
                DeclarationFragment declarationFragment = this.owner;
                declarationFragment.progressDialog.dismiss();
                // The stack trace is printed before the binding check, so the error is logged even
                // when nothing can be shown.
                th.printStackTrace();
                ScreenBinding screenBinding = declarationFragment.binding;
                if (screenBinding != null) {
                    if (th instanceof HttpException) {
                        int i = ((HttpException) th).code();
                        if (i == 401) {
                            ApiRequests.logout(declarationFragment.activity);
                            return;
                        } else if (i == 404) {
                            declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        // Only the save mode shows the raw message of other exceptions. The load
                        // modes show the generic message for anything that is not an HttpException.
                        declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, th.getMessage());
                        return;
                    } else {
                        // A Throwable that is not an Exception, such as an Error, is only logged.
                        return;
                    }
                } else {
                    return;
                }
            // For a failed question list, no progress dialog is touched, unlike the save mode. The
            // user message comes from the fragment's showLoadError.
            case 4:
            case 5:
                th.printStackTrace();
                ScreenBinding screenBinding5 = this.owner.binding;
                if (screenBinding5 != null) {
                    // hideShimmer runs before the status checks, so it happens for every error type
                    // as long as binding exists.
                    screenBinding5.shimmerList.hideShimmer();
                }
                // showLoadError is called without a binding check, unlike the shimmer step above.
                this.owner.showLoadError(th);
                return;
            default:
                // Modes 1, 2 and 3 handle errors like the configuration mode.
                th.printStackTrace();
                this.owner.showLoadError(th);
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            // On a save result, the dialog is closed and the activity finishes with RESULT_OK,
            // handing back its own starting intent as the result data.
            case 0:
                Boolean response = (Boolean) obj;
                DeclarationFragment declarationFragment = this.owner;
                declarationFragment.progressDialog.dismiss();
                Intent data = declarationFragment.activity.getIntent();
                declarationFragment.activity.setResult(Activity.RESULT_OK, data);
                declarationFragment.activity.finish();
                // overridePendingTransition comes right after finish so that the closing screen
                // uses the slide animations.
                declarationFragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
                return;
            // For a family record, the record is kept in fileAttachment for the later person-data
            // result. getIdFicSin and getIdFor are copied before the binding check, so they are
            // set even when no view work happens.
            case 1:
                GuardianRecord response2 = (GuardianRecord) obj;
                DeclarationFragment declarationFragment2 = this.owner;
                declarationFragment2.fileAttachment = response2;
                declarationFragment2.documentoNumero = response2.getIdFicSin();
                declarationFragment2.tipoPersona = response2.getIdFor();
                ScreenBinding screenBinding = declarationFragment2.binding;
                if (screenBinding != null) {
                    ((LinearLayout) screenBinding.searchContainer).setVisibility(View.VISIBLE);
                    // _FICHA forms show the declared date from getFec as the title and the
                    // creation time as the subtitle. Other form types hide the title and show only
                    // the creation time under a fixed heading.
                    if (declarationFragment2.formType.equalsIgnoreCase("_FICHA")) {
                        Date fecha = AppHelper.parseFlexibleDate(response2.getFec());
                        Date fechaCreacion = AppHelper.parseFlexibleDate(response2.getFecCr());
                        String titulo = DateFormatter.formatWithLocale("es", "PE", fecha, "EEEE dd 'de' MMMM 'de' yyyy");
                        screenBinding.priceText.setText(AppHelper.capitalizeFirst(titulo));
                        screenBinding.priceText.setVisibility(View.VISIBLE);
                        String subtitulo = AppHelper.formatDate("'Confirmado el' dd 'de' MMMM 'de' yyyy 'a las' hh:mm a", fechaCreacion, new Locale("es", "PE"));
                        screenBinding.dateText.setText("Confirmación sintomatológica declarada para");
                        screenBinding.durationText.setText(subtitulo);
                        screenBinding.dateText.setVisibility(View.VISIBLE);
                        screenBinding.durationText.setVisibility(View.VISIBLE);
                        // The footer stays hidden when getAduSede is null. A blank value hides it
                        // only in _HISTORY mode; outside _HISTORY, a blank value still shows the
                        // footer.
                        if (response2.getAduSede() != null) {
                            if (!response2.getAduSede().trim().isEmpty() || !declarationFragment2.mode.equalsIgnoreCase("_HISTORY")) {
                                screenBinding.footerLayout.setVisibility(View.VISIBLE);
                                String responsableRecuperado = response2.getAduSede();
                                responsableRecuperado.getClass();
                                // Picks the option equal to getAduSede after trimming both sides
                                // and ignoring case. With no break, the last of several equal
                                // options wins, and with no match selectedNivelIndex keeps its
                                // earlier value. For example, options A and "B " with a value of b
                                // give index 1.
                                for (int i = 0; i < declarationFragment2.responsableOptions.size(); i++) {
                                    if (declarationFragment2.responsableOptions.get(i).trim().equalsIgnoreCase(responsableRecuperado.trim())) {
                                        declarationFragment2.selectedNivelIndex = i;
                                    }
                                }
                            } else {
                                // Hiding the footer also empties responsableOptions, so options
                                // added earlier are not offered.
                                declarationFragment2.responsableOptions.clear();
                                screenBinding.footerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            declarationFragment2.responsableOptions.clear();
                            screenBinding.footerLayout.setVisibility(View.GONE);
                        }
                    } else {
                        Date fechaCreacion2 = AppHelper.parseFlexibleDate(response2.getFecCr());
                        screenBinding.priceText.setVisibility(View.GONE);
                        String subtitulo2 = AppHelper.formatDate("'Confirmada el' dd 'de' MMMM 'de' yyyy 'a las' hh:mm a", fechaCreacion2, new Locale("es", "PE"));
                        screenBinding.dateText.setText("Declaración jurada");
                        screenBinding.durationText.setText(subtitulo2);
                        screenBinding.durationText.setVisibility(View.VISIBLE);
                        screenBinding.dateText.setVisibility(View.VISIBLE);
                        screenBinding.footerLayout.setVisibility(View.GONE);
                    }
                    declarationFragment2.generoOptions.clear();
                    if (response2.getPar() != null) {
                        response2.getPar().replaceAll("_", "");
                    }
                    DeclarationFragment.loadPersonasResponsables(declarationFragment2, response2.getIdAdu(), response2.getAduTipDoc());
                    // questions is cleared before rebuilding, so a repeated record response
                    // replaces the list. Modes 4 and 5 append instead.
                    declarationFragment2.questions.clear();
                    // getListPre must not be null, since iterator() is called on it directly. Each
                    // saved answer becomes one Prerequisite together with its attachments.
                    Iterator<SubmissionRequest> it = response2.getListPre().iterator();
                    while (it.hasNext()) {
                        SubmissionRequest submissionRequestprerequisitos = it.next();
                        ArrayList<File> arrayList = new ArrayList<>();
                        Iterator<ArchiveFile> it2 = submissionRequestprerequisitos.getArc().iterator();
                        while (it2.hasNext()) {
                            ArchiveFile respuestaarchivo = it2.next();
                            // Each saved attachment becomes an _INFO File built from getRut and
                            // getNom, with getPes stored through setObs. The fifth constructor
                            // argument is "_" in _HISTORY mode and an empty string otherwise.
                            pe.telbevio.tools.constructors.File file = new pe.telbevio.tools.constructors.File(respuestaarchivo.getRut(), respuestaarchivo.getNom(), 0, "", declarationFragment2.mode.equalsIgnoreCase("_HISTORY") ? "_" : "", 0L, "");
                            file.setTypeFile("_INFO");
                            file.setObs(respuestaarchivo.getPes());
                            arrayList.add(file);
                        }
                        // The accept value inverts getRes: true gives 0 and false gives 1, while
                        // the mode 4 and 5 lists start at -1. Unboxing a null getPos, getTieDet,
                        // getTieArc or getRes throws NullPointerException.
                        declarationFragment2.questions.add(new Prerequisite(submissionRequestprerequisitos.getIdForPre(), submissionRequestprerequisitos.getIdFicSin(), submissionRequestprerequisitos.getPre(), submissionRequestprerequisitos.getPos().intValue(), submissionRequestprerequisitos.getTieDet().booleanValue(), submissionRequestprerequisitos.getTieArc().booleanValue(), arrayList, submissionRequestprerequisitos.getDet(), !submissionRequestprerequisitos.getRes().booleanValue() ? 1 : 0, true, null));
                    }
                    // The adapter is notified once, after the whole list is built. topCard is
                    // visible only when at least one question arrived.
                    declarationFragment2.questionAdapter.notifyDataSetChanged();
                    if (declarationFragment2.questions.isEmpty()) {
                        screenBinding.topCard.setVisibility(View.GONE);
                        return;
                    } else {
                        screenBinding.topCard.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            // The administrative record uses the same header layout as mode 1. Nothing is kept in
            // fileAttachment, and the saved answers carry no attachments.
            case 2:
                AdminRecord response3 = (AdminRecord) obj;
                DeclarationFragment declarationFragment3 = this.owner;
                ScreenBinding screenBinding2 = declarationFragment3.binding;
                if (screenBinding2 != null) {
                    ((LinearLayout) screenBinding2.searchContainer).setVisibility(View.VISIBLE);
                    if (declarationFragment3.formType.equalsIgnoreCase("_FICHA")) {
                        Date fecha2 = AppHelper.parseFlexibleDate(response3.getFec());
                        Date fechaCreacion3 = AppHelper.parseFlexibleDate(response3.getFecCr());
                        String titulo2 = DateFormatter.formatWithLocale("es", "PE", fecha2, "EEEE dd 'de' MMMM 'de' yyyy");
                        screenBinding2.priceText.setText(AppHelper.capitalizeFirst(titulo2));
                        screenBinding2.priceText.setVisibility(View.VISIBLE);
                        String subtitulo3 = AppHelper.formatDate("'Confirmado el' dd 'de' MMMM 'de' yyyy 'a las' hh:mm a", fechaCreacion3, new Locale("es", "PE"));
                        screenBinding2.dateText.setText("Confirmación sintomatológica declarada para");
                        screenBinding2.durationText.setText(subtitulo3);
                        screenBinding2.dateText.setVisibility(View.VISIBLE);
                        screenBinding2.durationText.setVisibility(View.VISIBLE);
                        // In _FICHA forms, responsableOptions is cleared and, when getAduSede has
                        // text, holds only that one trimmed value. Unlike mode 1, a blank value
                        // hides the footer in every view mode.
                        declarationFragment3.responsableOptions.clear();
                        if (response3.getAduSede() != null) {
                            if (!response3.getAduSede().trim().isEmpty()) {
                                screenBinding2.footerLayout.setVisibility(View.VISIBLE);
                                declarationFragment3.responsableOptions.add(response3.getAduSede().trim());
                                declarationFragment3.responsableAdapter.notifyDataSetChanged();
                            } else {
                                screenBinding2.footerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            screenBinding2.footerLayout.setVisibility(View.GONE);
                        }
                    } else {
                        Date fechaCreacion4 = AppHelper.parseFlexibleDate(response3.getFecCr());
                        screenBinding2.priceText.setVisibility(View.GONE);
                        String subtitulo4 = AppHelper.formatDate("'Confirmada el' dd 'de' MMMM 'de' yyyy 'a las' hh:mm a", fechaCreacion4, new Locale("es", "PE"));
                        screenBinding2.dateText.setText("Declaración jurada");
                        screenBinding2.durationText.setText(subtitulo4);
                        screenBinding2.durationText.setVisibility(View.VISIBLE);
                        screenBinding2.dateText.setVisibility(View.VISIBLE);
                        screenBinding2.footerLayout.setVisibility(View.GONE);
                    }
                    // tipoPersona is set inside the binding check, so unlike mode 1 it stays
                    // unchanged when the binding is gone.
                    declarationFragment3.tipoPersona = response3.getIdFor();
                    declarationFragment3.questions.clear();
                    Iterator<SubmissionRequest> it3 = response3.getListPre().iterator();
                    while (it3.hasNext()) {
                        SubmissionRequest submissionRequestprerequisitos2 = it3.next();
                        // Questions get tieArc false and an empty file list. The accept value
                        // follows the same getRes inversion as mode 1.
                        declarationFragment3.questions.add(new Prerequisite(submissionRequestprerequisitos2.getIdForPre(), submissionRequestprerequisitos2.getIdFicSin(), submissionRequestprerequisitos2.getPre(), submissionRequestprerequisitos2.getPos().intValue(), submissionRequestprerequisitos2.getTieDet().booleanValue(), false, new ArrayList(), submissionRequestprerequisitos2.getDet(), !submissionRequestprerequisitos2.getRes().booleanValue() ? 1 : 0, true, null));
                    }
                    declarationFragment3.questionAdapter.notifyDataSetChanged();
                    if (declarationFragment3.questions.isEmpty()) {
                        screenBinding2.topCard.setVisibility(View.GONE);
                        return;
                    } else {
                        screenBinding2.topCard.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                Person response4 = (Person) obj;
                DeclarationFragment declarationFragment4 = this.owner;
                ScreenBinding screenBinding3 = declarationFragment4.binding;
                // With no binding nothing is written, and fileAttachment is kept for a later call.
                if (screenBinding3 != null) {
                    // Surname and given name are trimmed and passed through toTitleCase.
                    // webQuaternary receives String.valueOf(getEdge()).
                    String documentoIdentidad = response4.getNumDocIde();
                    ((EditText) screenBinding3.webTertiary).setText(documentoIdentidad);
                    ((EditText) declarationFragment4.binding.webPrimary).setText(response4.getTel());
                    ((EditText) declarationFragment4.binding.cardThree).setText(response4.getDis());
                    ((EditText) declarationFragment4.binding.overlayView).setText(AppHelper.toTitleCase(response4.getApe().trim()));
                    ((EditText) declarationFragment4.binding.imageCard).setText(AppHelper.toTitleCase(response4.getNom().trim()));
                    ((EditText) declarationFragment4.binding.webSecondary).setText(response4.getDir());
                    ((EditText) declarationFragment4.binding.webQuaternary).setText(String.valueOf(response4.getEdge()));
                    // The comparison ignores case. Any value other than the two checked falls
                    // through to refreshLayout, so one of the three buttons is always checked.
                    if (response4.getSex().equalsIgnoreCase("_MASCULINO")) {
                        ((RadioButton) declarationFragment4.binding.relativeContainer).setChecked(true);
                    } else if (response4.getSex().equalsIgnoreCase("_FEMENINO")) {
                        ((RadioButton) declarationFragment4.binding.relativeDetail).setChecked(true);
                    } else {
                        ((RadioButton) declarationFragment4.binding.refreshLayout).setChecked(true);
                    }
                    // The spinner moves to the first tipoDocOptions entry whose getIdTipDoc equals
                    // the person's value exactly, case-sensitive unlike the other comparisons
                    // here. With no match the selection stays as it was. A null getIdTipDoc throws
                    // NullPointerException at equals.
                    String documentTypeId = response4.getIdTipDoc();
                    for (int i2 = 0; i2 < declarationFragment4.tipoDocOptions.size(); i2++) {
                        if (documentTypeId.equals(declarationFragment4.tipoDocOptions.get(i2).getIdTipDoc())) {
                            ((AppCompatSpinner) declarationFragment4.binding.spinnerContainer).setSelection(i2, true);
                            break;
                        }
                    }
                    // A record loaded earlier overrides the person data with its own guardian fields.
                    if (declarationFragment4.fileAttachment != null) {
                        ((EditText) declarationFragment4.binding.imageCard).setText(declarationFragment4.fileAttachment.getAduNom());
                        ((EditText) declarationFragment4.binding.overlayView).setText(declarationFragment4.fileAttachment.getAduApe());
                        ((EditText) declarationFragment4.binding.webPrimary).setText(declarationFragment4.fileAttachment.getAduMov());
                        ((EditText) declarationFragment4.binding.webSecondary).setText(declarationFragment4.fileAttachment.getAduDir());
                        ((EditText) declarationFragment4.binding.cardThree).setText(declarationFragment4.fileAttachment.getAduDis());
                        ((EditText) declarationFragment4.binding.webTertiary).setText(declarationFragment4.fileAttachment.getAduDNI());
                        ((EditText) declarationFragment4.binding.webQuaternary).setText(declarationFragment4.fileAttachment.getAduEdad());
                        // Clearing fileAttachment makes the override apply once. If the person
                        // data arrives before a mode 1 record, no override happens and the fields
                        // keep the person's values.
                        declarationFragment4.fileAttachment = null;
                        return;
                    }
                    return;
                }
                return;
            // Family questions do not clear questions first, so items are appended to whatever the
            // list already holds, each with accept reset to -1.
            case 4:
                ReportLayout response5 = (ReportLayout) obj;
                // A missing binding drops the whole result, leaving questions untouched.
                if (this.owner.binding == null) {
                    return;
                }
                // topCard is hidden for an empty response but is not made visible here. Otherwise
                // it keeps the visibility set by the record modes.
                if (response5.getLisPre().isEmpty()) {
                    this.owner.binding.topCard.setVisibility(View.GONE);
                }
                Iterator<Prerequisite> it4 = response5.getLisPre().iterator();
                while (it4.hasNext()) {
                    Prerequisite dataitemprerequisito = it4.next();
                    dataitemprerequisito.setAccept(-1);
                    this.owner.questions.add(dataitemprerequisito);
                }
                // Sorting uses Prerequisite's natural ordering, so the display order does not
                // depend on arrival order or on items already in the list.
                Collections.sort(this.owner.questions);
                this.owner.questionAdapter.notifyDataSetChanged();
                // Visibility follows the whole questions list, not just this response, so items
                // held from before keep the list shown.
                if (!this.owner.questions.isEmpty()) {
                    this.owner.binding.shimmerList.setVisibility(View.VISIBLE);
                    this.owner.binding.subtitleText.setVisibility(View.VISIBLE);
                    return;
                }
                this.owner.binding.shimmerList.setVisibility(View.GONE);
                this.owner.binding.subtitleText.setVisibility(View.GONE);
                return;
            // Administrative questions arrive as AdminPrerequisite. Each is converted with an
            // empty second id, no attachments and accept -1, and carries getObs, isShowObs and
            // getError into the Prerequisite type that questionAdapter lists.
            case 5:
                AdminReportLayout response6 = (AdminReportLayout) obj;
                if (this.owner.binding == null) {
                    return;
                }
                // As in mode 4, an empty response hides topCard, but a non-empty one does not show
                // it.
                if (response6.getLisPre().isEmpty()) {
                    this.owner.binding.topCard.setVisibility(View.GONE);
                }
                Iterator<AdminPrerequisite> it5 = response6.getLisPre().iterator();
                while (it5.hasNext()) {
                    AdminPrerequisite dataitemprerequisitoadmin = it5.next();
                    this.owner.questions.add(new Prerequisite(dataitemprerequisitoadmin.getIdForPre(), "", dataitemprerequisitoadmin.getPre(), dataitemprerequisitoadmin.getPos(), dataitemprerequisitoadmin.isTieDet(), false, new ArrayList(), dataitemprerequisitoadmin.getObs(), -1, dataitemprerequisitoadmin.isShowObs(), dataitemprerequisitoadmin.getError()));
                }
                Collections.sort(this.owner.questions);
                this.owner.questionAdapter.notifyDataSetChanged();
                if (!this.owner.questions.isEmpty()) {
                    this.owner.binding.shimmerList.setVisibility(View.VISIBLE);
                    this.owner.binding.subtitleText.setVisibility(View.VISIBLE);
                    return;
                }
                this.owner.binding.shimmerList.setVisibility(View.GONE);
                this.owner.binding.subtitleText.setVisibility(View.GONE);
                return;
            // For configuration texts, each entry is matched by getMot ignoring case, and its
            // getVal string is trimmed before use.
            default:
                Iterator<Config> it6 = ((List) obj).iterator();
                while (it6.hasNext()) {
                    Config configuraciontextos = it6.next();
                    // This key is handled even without a binding. responsableOptions is cleared
                    // first, so it ends empty when the binding is null, the value is blank, or the
                    // form is not _FICHA.
                    if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_LOCALES_ADICIONALES")) {
                        this.owner.responsableOptions.clear();
                        if (this.owner.binding != null) {
                            // A blank value hides the footer and leaves the options empty.
                            if (configuraciontextos.getVal().toString().trim().isEmpty()) {
                                this.owner.binding.footerLayout.setVisibility(View.GONE);
                            } else if (this.owner.formType.equalsIgnoreCase("_FICHA")) {
                                String localesRecuperados = configuraciontextos.getVal().toString().trim();
                                // Each line becomes one option, so a value of A, a newline, then B
                                // gives two options, A and B. Only the whole value is trimmed, so
                                // "A \nB" keeps the trailing space in "A ". Mode 1 trims both
                                // sides when matching against these.
                                this.owner.responsableOptions.addAll(Arrays.asList(localesRecuperados.split("\n")));
                                // Options are filled for every role, but the footer is shown only
                                // to _FAMILIA users.
                                if (this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                                    this.owner.binding.footerLayout.setVisibility(View.VISIBLE);
                                } else {
                                    this.owner.binding.footerLayout.setVisibility(View.GONE);
                                }
                                this.owner.responsableAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (this.owner.binding == null) {
                        // The remaining keys only set label text, so without a binding they are
                        // skipped.
                        continue;
                    } else if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_DESCRIPCION_DECLARACION_JURADA")) {
                        // The six description keys split by form type and role. _DECLARACION forms
                        // set only labelOne. _FICHA forms set labelOne from the INICIO keys and
                        // labelTwo from the FIN keys. The ADMINISTRATIVO variants apply only to
                        // non-_FAMILIA users, the others only to _FAMILIA users.
                        if (this.owner.formType.equalsIgnoreCase("_DECLARACION") && this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                            this.owner.binding.labelOne.setText(configuraciontextos.getVal().toString().trim());
                        }
                    } else if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_DESCRIPCION_DECLARACION_JURADA_ADMINISTRATIVO")) {
                        if (this.owner.formType.equalsIgnoreCase("_DECLARACION") && !this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                            this.owner.binding.labelOne.setText(configuraciontextos.getVal().toString().trim());
                        }
                    } else if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_DESCRIPCION_INICIO_FICHA_SINTOMATOLOGICA_ADMINISTRATIVO")) {
                        if (this.owner.formType.equalsIgnoreCase("_FICHA") && !this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                            this.owner.binding.labelOne.setText(configuraciontextos.getVal().toString().trim());
                        }
                    } else if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_DESCRIPCION_FIN_FICHA_SINTOMATOLOGICA_ADMINISTRATIVO")) {
                        if (this.owner.formType.equalsIgnoreCase("_FICHA") && !this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                            this.owner.binding.labelTwo.setText(configuraciontextos.getVal().toString().trim());
                        }
                    } else if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_DESCRIPCION_INICIO_FICHA_SINTOMATOLOGICA")) {
                        if (this.owner.formType.equalsIgnoreCase("_FICHA") && this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                            this.owner.binding.labelOne.setText(configuraciontextos.getVal().toString().trim());
                        }
                    } else if (configuraciontextos.getMot().equalsIgnoreCase("_COVID19_DESCRIPCION_FIN_FICHA_SINTOMATOLOGICA") && this.owner.formType.equalsIgnoreCase("_FICHA") && this.owner.userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                        this.owner.binding.labelTwo.setText(configuraciontextos.getVal().toString().trim());
                    }
                }
                // The follow-up load runs in onComplete, after every entry here has been applied.
                return;
        }
    }
}
