/*
 * Handles the save button of the declaration form, accepting at most one press per 1.5 seconds.
 * Mode 0 serves the student form: it validates the form and submits the answers together with
 * attached and deleted files, unless the form is a history record with hasChanged set, in which
 * case it requests a generated format instead. Any other mode serves the administrative form: it
 * submits answers only when hasChanged is false and otherwise requests the administrative format.
 * Each request works on the background pool, delivers on the main thread, and its observer is
 * stored on the fragment.
 */
package app.covid.declaration;

import app.api.RecordApi;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.dispatch.TaskCallback;
import app.helper.AppHelper;
import app.network.callbacks.ResponseMapper;
import app.network.callbacks.ResponseMapper2;
import schedulers.SchedulerPool;
import app.school.forms.Prerequisite;
import schedulers.SchedulerProvider;
import app.ui4.CommonUtils;
import app.util3.AppHelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import io.reactivex.rxjava3.core.Observable;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import pe.telbevio.modules.http.header.AdmPreResultHeader;
import pe.telbevio.modules.http.header.DataSendAdmHeader;
import pe.telbevio.modules.http.header.DataSendHeader;
import pe.telbevio.modules.http.header.DownloadRouteAdmHeader;
import pe.telbevio.modules.http.header.DownloadRouteCicHeader;
import pe.telbevio.modules.http.header.PreResultHeader;
import pe.telbevio.modules.http.request.extra.DocumentType;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.medicine.SrSwDjFile;

public final class SaveButtonListener implements View.OnClickListener {
    /**
     * 0 selects the student flow; every other value selects the administrative flow.
     */
    public final int mode;
    /**
     * Source of the form state, inputs, progress dialog and session data, and the holder of the
     * subscriptions created here.
     */
    public final DeclarationFragment fragment;

    public SaveButtonListener(DeclarationFragment declarationFragment, int i) {
        this.mode = i;
        this.fragment = declarationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeclarationFragment declarationFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // A press within 1500 ms of the last accepted one is ignored, and only accepted
                // presses move the timestamp. For presses at 0, 1000 and 1600 ms, the first and
                // third are handled. elapsedRealtime is monotonic, so clock changes cannot defeat
                // the check.
                if (SystemClock.elapsedRealtime() - declarationFragment.lastRequestTime >= 1500) {
                    declarationFragment.lastRequestTime = SystemClock.elapsedRealtime();
                    // Submission runs unless this is a history record with hasChanged set; that
                    // combination skips to the format request below.
                    if (!declarationFragment.hasChanged || !declarationFragment.mode.equalsIgnoreCase("_HISTORY")) {
                        Calendar instance = Calendar.getInstance();
                        // The fallback date is tomorrow at the current time, used only when
                        // fechaFicha cannot be parsed; a lenient Calendar rolls the day over, so
                        // the 31st becomes the 1st of the next month.
                        instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) + 1);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                        Date parseFlexibleDate = AppHelper.parseFlexibleDate(declarationFragment.fechaFicha);
                        long time = parseFlexibleDate != null ? parseFlexibleDate.getTime() : instance.getTime().getTime();
                        SharedPreferences preferences = declarationFragment.activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                        // When validation fails, nothing is sent and no dialog is shown, but the
                        // debounce timestamp has already moved.
                        if (declarationFragment.validateForm()) {
                            if (!declarationFragment.progressDialog.isShowing()) {
                                declarationFragment.progressDialog.show();
                            }
                            ArrayList arrayList = new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            // Each question yields one answer header, plus one SrSwDjFile per
                            // attached file and per file marked for deletion; all file entries
                            // collect in arrayList2.
                            Iterator it = declarationFragment.questions.iterator();
                            while (it.hasNext()) {
                                Prerequisite prerequisite = (Prerequisite) it.next();
                                Log.d("COVIDSrSwDecFragment", "saveData: " + prerequisite.isAccept());
                                // The boolean sent is true exactly when isAccept() returns 0.
                                arrayList.add(new PreResultHeader(prerequisite.getIdForPre(), prerequisite.getIdFicSinPre(), prerequisite.getObs(), prerequisite.isAccept() == 0));
                                int i = 0;
                                while (i < prerequisite.getFiles().size()) {
                                    try {
                                        String path = prerequisite.getFiles().get(i).getPath();
                                        java.io.File file = new java.io.File(path);
                                        // A missing file is only logged; opening it below then
                                        // throws FileNotFoundException, which the catch handles.
                                        if (!file.exists()) {
                                            Log.d("tag", "error");
                                        }
                                        // The buffer is sized to the file's reported length, and
                                        // the bytes go into the upload entry along with the stored
                                        // user code and school year.
                                        byte[] bArr = new byte[(int) file.length()];
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        fileInputStream.read(bArr);
                                        fileInputStream.close();
                                        String userCode = preferences == null ? "" : preferences.getString("user", "");
                                        String schoolYearId = preferences == null ? "" : preferences.getString("idSchoolYear", "");
                                        String grado = declarationFragment.grado;
                                        String tipoPersona = declarationFragment.tipoPersona;
                                        String idForPre = prerequisite.getIdForPre();
                                        String name = prerequisite.getFiles().get(i).getName();
                                        arrayList2.add(new SrSwDjFile(userCode, schoolYearId, grado, tipoPersona, idForPre, name, false, bArr));
                                    } catch (IOException e) {
                                        // On a read failure, the entry is still added with an
                                        // empty byte array and the delete flag false, so the file
                                        // name stays in the list.
                                        String userCode = preferences == null ? "" : preferences.getString("user", "");
                                        String schoolYearId = preferences == null ? "" : preferences.getString("idSchoolYear", "");
                                        String grado = declarationFragment.grado;
                                        String tipoPersona = declarationFragment.tipoPersona;
                                        String idForPre2 = prerequisite.getIdForPre();
                                        String name2 = prerequisite.getFiles().get(i).getName();
                                        byte[] bArr2 = new byte[0];
                                        arrayList2.add(new SrSwDjFile(userCode, schoolYearId, grado, tipoPersona, idForPre2, name2, false, bArr2));
                                        Log.d("error", prerequisite.getFiles().get(i).getName());
                                        e.printStackTrace();
                                    }
                                    i++;
                                }
                                // Files pending deletion get the delete flag true and no content.
                                for (int i2 = 0; i2 < prerequisite.getFilesDeleting().size(); i2++) {
                                    String userCode = preferences == null ? "" : preferences.getString("user", "");
                                    String schoolYearId = preferences == null ? "" : preferences.getString("idSchoolYear", "");
                                    String grado = declarationFragment.grado;
                                    String tipoPersona = declarationFragment.tipoPersona;
                                    String idForPre3 = prerequisite.getIdForPre();
                                    String name3 = prerequisite.getFilesDeleting().get(i2).getName();
                                    byte[] bArr3 = new byte[0];
                                    arrayList2.add(new SrSwDjFile(userCode, schoolYearId, grado, tipoPersona, idForPre3, name3, true, bArr3));
                                    Log.d("error", prerequisite.getFilesDeleting().get(i2).getName());
                                }
                            }
                            // True when the record date, parsed or fallback, falls on today's
                            // calendar date in the device time zone; with the tomorrow fallback,
                            // it is always false.
                            boolean equalsIgnoreCase = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(time)).equalsIgnoreCase(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                            Context context = declarationFragment.activity;
                            String peopleId = preferences == null ? "" : preferences.getString("idPeople", "");
                            String token = preferences == null ? "" : preferences.getString("token", "");
                            String personaId = declarationFragment.personaId;
                            String documentoNumero = declarationFragment.documentoNumero;
                            String grado = declarationFragment.grado;
                            DocumentType documentType = declarationFragment.responseExtra;
                            // The header gathers the stored id and token, the fragment's person
                            // and document data, the form's text inputs (all but the document
                            // number trimmed), the record date as yyyy-MM-dd'T'HH:mm:ss, the today
                            // flag and the answer list. A null responseExtra or requestExtra
                            // yields empty strings for its fields.
                            DataSendHeader dataSendHeader = new DataSendHeader(peopleId, token, personaId, documentoNumero, grado, documentType != null ? documentType.getIdTipDoc() : "", ((EditText) declarationFragment.binding.documentNumberInput).getText().toString(), simpleDateFormat.format(Long.valueOf(time)), declarationFragment.requestExtra != null ? declarationFragment.requestExtra.getIdPerEnc() : "", ((EditText) declarationFragment.binding.namesInput).getText().toString().trim(), ((EditText) declarationFragment.binding.lastNamesInput).getText().toString().trim(), ((EditText) declarationFragment.binding.phoneInput).getText().toString().trim(), ((EditText) declarationFragment.binding.emailInput).getText().toString().trim(), declarationFragment.otherOption, ((EditText) declarationFragment.binding.otherOptionInput).getText().toString().trim(), ((EditText) declarationFragment.binding.observationInput).getText().toString().trim(), declarationFragment.searchText, declarationFragment.requestExtra != null ? declarationFragment.requestExtra.getParent() : "", declarationFragment.sessionKey, AppHelpers.getUser(declarationFragment.activity), new AppHelper(declarationFragment.activity).getDeviceInfo().getDescription(), equalsIgnoreCase, arrayList);
                            SharedPreferences preferences2 = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                            // A non-empty IdFicSin in the built header selects the Editar
                            // endpoint; an empty one selects RegistrarRespuestas.
                            String path = !dataSendHeader.getIdFicSin().equalsIgnoreCase("") ? "/Covid19/FichasDeclaracion/Editar" : "/Covid19/FichasDeclaracion/RegistrarRespuestas";
                            RecordApi recordApi = ApiClient.getReportService(context);
                            StringBuilder builder = new StringBuilder();
                            String baseUrl = "https://google.com/";
                            // Base URL derivation is the same as for listing sheets: the trimmed
                            // urlSchool with a trailing '/' ensured, or the default when
                            // preferences are null or the value is too short.
                            if (preferences2 != null) {
                                String schoolUrl;
                                if (preferences2.getString("urlSchool", "https://google.com/") != null) {
                                    schoolUrl = CommonUtils.getTrimmedPref(preferences2, "urlSchool", "https://google.com/");
                                } else {
                                    schoolUrl = "https://google.com/";
                                }
                                if (schoolUrl.length() > 1) {
                                    baseUrl = !CommonUtils.endsWithIgnoreCase(schoolUrl, 1, "/") ? schoolUrl.concat("/") : schoolUrl;
                                }
                            }
                            // The response passes ResponseMapper mode 13; TaskCallback mode 4 is
                            // given the collected file entries, which this method itself never
                            // sends.
                            Observable observable = recordApi.sendDeclaration(builder.append(baseUrl).append(path).toString(), dataSendHeader).flatMap(new ResponseMapper(13)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                            TaskCallback taskCallback = new TaskCallback(4, declarationFragment, arrayList2);
                            observable.subscribe(taskCallback);
                            // Stored as tiposSubscription, replacing whatever observer the
                            // fragment held there.
                            declarationFragment.tiposSubscription = taskCallback;
                            return;
                        }
                        return;
                    } else if (declarationFragment.binding != null && !declarationFragment.progressDialog.isShowing()) {
                        // The dialog is shown only while the view binding still exists.
                        declarationFragment.progressDialog.show();
                    }
                    // Reached only for a changed history record; instead of submitting, it
                    // requests a generated format for the person and grade.
                    BaseActivity context2 = declarationFragment.activity;
                    final String personaId = declarationFragment.personaId;
                    final String nivel = declarationFragment.nivel;
                    final String grado = declarationFragment.grado;
                    UserPreferences userPreferences = new UserPreferences(context2);
                    RecordApi recordApi2 = ApiClient.getReportService(context2);
                    // Unlike the submit path, this URL comes from UserPreferences.getSchoolUrl2
                    // with the path appended directly.
                    String generateUrl = userPreferences.getSchoolUrl2() + "/Covid19/Formatos/Generar";
                    Observable observable2 = recordApi2.generateFormat(generateUrl, new DownloadRouteCicHeader(userPreferences.getPeopleId(), userPreferences.getToken(), personaId, grado, userPreferences.getSchoolUrl2())).flatMap(new ResponseMapper2(22)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                    // PdfDownloadObserver mode 0 receives nivel and is kept as
                    // personasSubscription, separate from the submit subscription.
                    final PdfDownloadObserver pdfDownloadObserver = new PdfDownloadObserver(declarationFragment, nivel, 0);
                    observable2.subscribe(pdfDownloadObserver);
                    declarationFragment.personasSubscription = pdfDownloadObserver;
                    return;
                }
                return;
            default:
                // Same 1500 ms debounce as mode 0, sharing the fragment's lastRequestTime.
                if (SystemClock.elapsedRealtime() - declarationFragment.lastRequestTime >= 1500) {
                    declarationFragment.lastRequestTime = SystemClock.elapsedRealtime();
                    // The administrative flow submits whenever hasChanged is false, without
                    // looking at the history mode.
                    if (!declarationFragment.hasChanged) {
                        // This flow builds no file list and shows no progress dialog before
                        // submitting.
                        if (declarationFragment.validateForm()) {
                            ArrayList arrayList3 = new ArrayList();
                            Iterator it2 = declarationFragment.questions.iterator();
                            while (it2.hasNext()) {
                                Prerequisite prerequisite2 = (Prerequisite) it2.next();
                                // An observation equal to 'null', ignoring case, is sent as an
                                // empty string; any other value from getObs() is passed on
                                // unchanged. Example: 'NULL' gives '' and 'fever' stays 'fever'.
                                String obs = prerequisite2.getObs();
                                String observation = "";
                                if (obs == null) {
                                    obs = observation;
                                }
                                if (!obs.equalsIgnoreCase("null")) {
                                    observation = prerequisite2.getObs();
                                }
                                arrayList3.add(new AdmPreResultHeader(prerequisite2.getIdForPre(), prerequisite2.isAccept() == 0, observation));
                            }
                            // Date and today flag are computed as in mode 0, so an unparseable
                            // fechaFicha falls back to tomorrow and the flag is false.
                            Calendar instance2 = Calendar.getInstance();
                            instance2.set(Calendar.DAY_OF_MONTH, instance2.get(Calendar.DAY_OF_MONTH) + 1);
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                            Date parseFlexibleDate2 = AppHelper.parseFlexibleDate(declarationFragment.fechaFicha);
                            long time2 = parseFlexibleDate2 != null ? parseFlexibleDate2.getTime() : instance2.getTime().getTime();
                            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            boolean equalsIgnoreCase2 = simpleDateFormat3.format(Long.valueOf(time2)).equalsIgnoreCase(simpleDateFormat3.format(new Date()));
                            Context context3 = declarationFragment.activity;
                            // The session's people id is passed twice, first and again after
                            // personaId, with the school year taken from the session rather than
                            // preferences.
                            DataSendAdmHeader dataSendAdmHeader = new DataSendAdmHeader(declarationFragment.userSession.getPeopleId(), declarationFragment.userSession.getToken(), declarationFragment.userSession.getSchoolYear(), declarationFragment.personaId, declarationFragment.userSession.getPeopleId(), declarationFragment.sessionKey, AppHelpers.getUser(declarationFragment.activity), new AppHelper(declarationFragment.activity).getDeviceInfo().getDescription(), equalsIgnoreCase2, arrayList3);
                            SharedPreferences preferences3 = context3.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                            RecordApi recordApi3 = ApiClient.getReportService(context3);
                            StringBuilder builder2 = new StringBuilder();
                            String baseUrl = "https://google.com/";
                            // Base URL derivation is the same as in mode 0, from the trimmed
                            // urlSchool with a trailing '/' ensured.
                            if (preferences3 != null) {
                                String schoolUrl3;
                                if (preferences3.getString("urlSchool", "https://google.com/") != null) {
                                    schoolUrl3 = CommonUtils.getTrimmedPref(preferences3, "urlSchool", "https://google.com/");
                                } else {
                                    schoolUrl3 = "https://google.com/";
                                }
                                if (schoolUrl3.length() > 1) {
                                    baseUrl = !CommonUtils.endsWithIgnoreCase(schoolUrl3, 1, "/") ? schoolUrl3.concat("/") : schoolUrl3;
                                }
                            }
                            // Posted to the administrative register endpoint; the response passes
                            // ResponseMapper2 mode 24, and FormResultObserver mode 0 handles the
                            // result.
                            Observable observable3 = recordApi3.sendAdminDeclaration(builder2.append(baseUrl).append("/Covid19/FichasDeclaracionAdministrativo/RegistrarRespuestas").toString(), dataSendAdmHeader).flatMap(new ResponseMapper2(24)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                            final FormResultObserver formResultObserver = new FormResultObserver(declarationFragment, 0);
                            observable3.subscribe(formResultObserver);
                            declarationFragment.tiposSubscription = formResultObserver;
                            return;
                        }
                        return;
                    }
                    // A changed administrative form requests the administrative format instead of
                    // submitting.
                    final String personaId2 = declarationFragment.personaId;
                    final String nivel2 = declarationFragment.nivel;
                    if (declarationFragment.binding != null && !declarationFragment.progressDialog.isShowing()) {
                        declarationFragment.progressDialog.show();
                    }
                    BaseActivity context4 = declarationFragment.activity;
                    UserPreferences userPreferences2 = new UserPreferences(context4);
                    RecordApi recordApi4 = ApiClient.getReportService(context4);
                    String generateUrl2 = userPreferences2.getSchoolUrl2() + "/Covid19/FormatosAdministrativo/Generar";
                    // The header passes the people id twice, around personaId, plus the school
                    // URL; ResponseMapper2 mode 26 and PdfDownloadObserver mode 1 handle the
                    // result.
                    Observable observable4 = recordApi4.generateAdminFormat(generateUrl2, new DownloadRouteAdmHeader(userPreferences2.getPeopleId(), userPreferences2.getToken(), personaId2, userPreferences2.getPeopleId(), userPreferences2.getSchoolUrl2())).flatMap(new ResponseMapper2(26)).subscribeOn(SchedulerPool.background).observeOn(SchedulerProvider.mainThread());
                    final PdfDownloadObserver pdfDownloadObserver2 = new PdfDownloadObserver(declarationFragment, nivel2, 1);
                    observable4.subscribe(pdfDownloadObserver2);
                    declarationFragment.personasSubscription = pdfDownloadObserver2;
                    return;
                }
                return;
        }
    }
}
