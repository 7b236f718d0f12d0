/*
 * Handles clicks on a publication details screen, and the constructor's variant picks one of six
 * actions: adding the publication to the device calendar, sending a notification, picking a date,
 * calling the FichaMatricula/Generate endpoint, attaching a file, or submitting the family's
 * authorization response. Every branch reads its data from the PublicationDetails passed in. The
 * network branches reach the API clients by casting the presenter's interactor to
 * PublicationInteractor and its controller to ServiceContainer. Their requests run on the RxJava
 * IO scheduler, and the results arrive on the Android main thread at a callback object built
 * around the presenter.
 */
package app.response;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.callbacks3.CallbackDispatcher;
import app.citation.ResponseHandler;
import app.core3.UserPreferences;
import app.dispatch2.TaskDispatcher;
import app.handlers.MultiCallback;
import app.helper.AppHelper;
import app.interactor.PublicationInteractor;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import urls.UrlBuilder;
import app.util3.AppHelpers;
import vellanor.helpers.DateSetListener;

import pe.telbevio.modules.http.header.FamilyAuthHeader;
import pe.telbevio.modules.http.header.FileEntry;
import pe.telbevio.modules.http.header.TaskNoResponseHeader;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.constructors.Predicate;
import pe.telbevio.tools.constructors.publications.AutAdi;
import pe.telbevio.tools.constructors.teacher.CourseList;

public final class PublicationDetailsClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 4 each choose one action, and any other value runs
     * the default branch, the authorization submission.
     */
    public final int action;
    public final PublicationDetails details;

    public PublicationDetailsClickListener(PublicationDetails details, int variant) {
        action = variant;
        this.details = details;
    }

    @Override
    public final void onClick(View thisView) {
        // Only the default branch fills this, with the tag of the checked radio button; it stays
        // empty when the group has no options.
        String selectedOption = "";
        PublicationDetails publicationDetails = details;
        switch (action) {
            case 0: {
                // Opens the calendar app to add the publication as an event
                int n = PublicationDetails.positionList;
                Calendar endCal;
                // Both calendars start at the current moment, so a date that fails to parse leaves
                // that end of the event at now.
                Calendar startCal = Calendar.getInstance();
                endCal = Calendar.getInstance();
                Intent intent = new Intent("android.intent.action.EDIT");

                // The description may hold HTML, which is stripped before it goes into the event;
                // an empty description is passed on unchanged.
                String text = publicationDetails.publication.getDes();
                if (!text.isEmpty()) {
                    text = AppHelper.stripHtml(text);
                }

                intent.setType("vnd.android.cursor.item/event")
                        .putExtra("calendar_id", 4)
                        .putExtra("title", publicationDetails.publication.getTit())
                        .putExtra("description", text);
                // With allDay false, beginTime and endTime are read as exact times and not as
                // whole days.
                intent.putExtra("allDay", false);
                // Tasks run from FecIni to FecFin; for example, a start of 08:00 Monday and an end
                // of 18:00 Friday give a five-day event. Each parse sits in its own try, so one
                // bad date does not discard the other.
                if (publicationDetails.publication.getTipGes().equals("_TAREA")) {
                    try {
                        Date dateStart = AppHelper.parseFlexibleDate(publicationDetails.publication.getFecIni());
                        Log.d("Calendar", publicationDetails.publication.getFecIni());
                        startCal.setTime(dateStart);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        endCal.setTime(AppHelper.parseFlexibleDate(publicationDetails.publication.getFecFin()));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (publicationDetails.publication.getTipGes().equals("_MATERIALES")) {
                    try {
                        startCal.setTime(AppHelper.parseFlexibleDate(publicationDetails.publication.getFecFin()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        Date date = AppHelper.parseFlexibleDate(publicationDetails.publication.getFecFin());
                        Date plus = new Date();
                        plus.setTime(date.getTime() + 86400000L);
                        endCal.setTime(plus);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    try {
                        startCal.setTime(AppHelper.parseFlexibleDate(publicationDetails.publication.getFecPub()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        Date date = AppHelper.parseFlexibleDate(publicationDetails.publication.getFecPub());
                        Date plus = new Date();
                        plus.setTime(date.getTime() + 86400000L);
                        endCal.setTime(plus);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                long endMillis;
                long startMillis = startCal.getTimeInMillis();
                endMillis = endCal.getTimeInMillis();

                // Begin and end are epoch milliseconds, and the event is tagged with the
                // America/Lima zone.
                intent.putExtra("beginTime", startMillis)
                        .putExtra("endTime", endMillis)
                        .putExtra("eventTimezone", "America/Lima");
                // On a device with no app for the edit intent, ActivityNotFoundException is
                // raised, and it becomes a snackbar instead of a crash.
                try {
                    publicationDetails.startActivityForResult(intent, 11);
                } catch (ActivityNotFoundException ignored) {
                    publicationDetails.showSnackbar(publicationDetails.binding.rootLayout, "EL servicio no est\u00e1 disponible en este dispositivo.");
                }
                break;
            }
            case 1: {
                int n = PublicationDetails.positionList;
                Gson gson = new Gson();
                // Gson returns null for a null or empty course string, which sends control to the
                // error branch below.
                CourseList course = gson.fromJson(publicationDetails.course, CourseList.class);
                if (course != null) {
                    String string = course.getIdSec();
                    // When isEsTal is true, IdTal replaces IdSec as the identifier sent; the flag
                    // itself also goes into the header.
                    if (course.isEsTal()) {
                        string = course.getIdTal();
                    }
                    AttendanceFragment attendanceFragment = publicationDetails.presenter;
                    String idGesAca = publicationDetails.publication.getIdGesAca();
                    String idGra = course.getIdGra();
                    boolean isEsTal = course.isEsTal();

                    // Both casts require a PublicationInteractor whose controller is a
                    // ServiceContainer; any other implementation throws ClassCastException here.
                    RatificationController controller = ((PublicationInteractor) attendanceFragment.interactor).controller;
                    ServiceContainer container = (ServiceContainer) controller;
                    StringBuilder stringBuilder = new StringBuilder();
                    App app = container.app;
                    String path = UrlBuilder.buildUrl(app, stringBuilder, "/Gestion/GestionAcademicaMobile/SendNotificacion");
                    String idPer = AppHelpers.getIdPeople(app);
                    String MyToken = AppHelpers.getToken(app);
                    String idCicLec = AppHelpers.getIdSchoolYear(app);

                    TaskNoResponseHeader noResponseHeader = new TaskNoResponseHeader(idPer, MyToken, idCicLec, idGesAca, idGra, string, isEsTal);
                    // The call runs on the IO scheduler, and ResponseMapper(0) turns each response
                    // into a follow-up stream. CallbackDispatcher variant 8 then receives the
                    // outcome on the main thread.
                    container.uploadClient.sendNotification(path, noResponseHeader)
                            .flatMap(new ResponseMapper(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((io.reactivex.rxjava3.core.Observer<Object>) new CallbackDispatcher(attendanceFragment, 8));
                } else {
                    publicationDetails.showError("Falta de datos para realizar la acci\u00f3n.");
                }
                break;
            }
            case 2: {
                Date date = AppHelper.parseFlexibleDate(publicationDetails.publication.getFecPub());

                // When FecPub parses, it seeds the picker; otherwise the fields keep their earlier
                // values, so the dialog opens on the previously held date.
                if (date != null) {
                    publicationDetails.calendar.setTime(date);
                    // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
                    // adjustment is needed; hour and minute are stored on the activity but not
                    // passed to this dialog.
                    publicationDetails.calMonth = publicationDetails.calendar.get(Calendar.MONTH);
                    publicationDetails.calDay = publicationDetails.calendar.get(Calendar.DATE);
                    publicationDetails.calYear = publicationDetails.calendar.get(Calendar.YEAR);
                    publicationDetails.calHour = publicationDetails.calendar.get(Calendar.HOUR_OF_DAY);
                    publicationDetails.calMinute = publicationDetails.calendar.get(Calendar.MINUTE);
                }

                // The theme attribute is resolved to a resource id so the dialog matches the
                // current theme; the same id goes to DateSetListener, whose variant 1 handles the
                // chosen date.
                int pickerTheme = AppHelper.resolveAttrResourceId(publicationDetails, pe.telbevio.R.attr.datePickerTheme);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        publicationDetails, pickerTheme,
                        new DateSetListener(publicationDetails, pickerTheme, 1),
                        publicationDetails.calYear, publicationDetails.calMonth, publicationDetails.calDay);

                datePickerDialog.show();
                break;
            }
            case 3: {
                String autAdi = "";
                // Only the first AutAdi entry is used; a null or empty list sends an empty value.
                if (publicationDetails.publication.getAutAdi() != null && !publicationDetails.publication.getAutAdi().isEmpty()) {
                    autAdi = publicationDetails.publication.getAutAdi().get(0).getIdForCar();
                }

                // Checking isShowing first avoids calling show on a dialog already visible from an
                // earlier tap.
                if (!publicationDetails.progressDialog.isShowing()) {
                    publicationDetails.progressDialog.show();
                }

                AttendanceFragment attendanceFragment = publicationDetails.presenter;
                String scShcto = publicationDetails.studentCycleId;
                String idFamAlu = publicationDetails.childId;
                String idGesAca = publicationDetails.publication.getIdGesAca();

                RatificationController controller = ((PublicationInteractor) attendanceFragment.interactor).controller;
                ServiceContainer container = (ServiceContainer) controller;
                UserPreferences userPreferences = new UserPreferences(container.app);
                // Unlike case 1, this URL is plain concatenation onto getSchoolUrl2, and that base
                // URL is also sent inside the header.
                String path = userPreferences.getSchoolUrl2() + "/Herramienta/FichaMatricula/Generate";
                // getPeopleId fills two positions of the header.
                FamilyAuthHeader familyAuthHeader = new FamilyAuthHeader(userPreferences.getSchoolYear(), scShcto, userPreferences.getPeopleId(), autAdi, userPreferences.getSchoolUrl2(), idFamAlu, idGesAca, userPreferences.getPeopleId(), userPreferences.getToken());
                // Same threading as case 1: ResponseMapper(5) maps the response, and
                // TaskDispatcher variant 3 handles the result on the main thread.
                container.apiClient.fetchPublicationList(path, familyAuthHeader)
                        .flatMap(new ResponseMapper(5))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((io.reactivex.rxjava3.core.Observer<Object>) new TaskDispatcher(attendanceFragment, 3));
                break;
            }
            case 4: {
                // Cleared before the picker or a permission prompt can take the activity to the
                // background, so the flag is already false when the activity resumes.
                publicationDetails.refreshOnResume = false;
                // From API 33 (TIRAMISU) on, the picker opens with no storage permission request.
                // Below that, a missing WRITE_EXTERNAL_STORAGE asks for both storage permissions,
                // and permissionLauncher's result decides what follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    publicationDetails.openFilePicker();
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(publicationDetails, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        };
                        publicationDetails.permissionLauncher.launch(permissions);
                    } else {
                        publicationDetails.openFilePicker();
                    }
                }
                break;
            }
            default: {
                RadioGroup optionsGroup = publicationDetails.contentBinding.commentBinding.radioGroupOptions;
                // When the publication offers options, one must be checked, and the break leaves
                // the whole switch so nothing is sent; with no options this check is skipped and
                // IdGesAcaOpc goes out empty.
                if (optionsGroup.getChildCount() > 0) {
                    boolean checked = false;
                    for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                        RadioButton option = (RadioButton) optionsGroup.getChildAt(i);
                        if (option.isChecked()) {
                            checked = true;
                            break;
                        }
                    }
                    if (!checked) {
                        publicationDetails.showErrorSnackbar(publicationDetails.binding.rootLayout, "Seleccione una de las opciones.");
                        break;
                    }
                }

                // A relative type is required; a null or empty TipPer stops here with a snackbar
                // and no request.
                if (publicationDetails.mediaHelper.getTipPer() == null || publicationDetails.mediaHelper.getTipPer().isEmpty()) {
                    publicationDetails.showErrorSnackbar(publicationDetails.binding.rootLayout, "Seleccione el pariente que confirma.");
                } else {
                    if (!publicationDetails.progressDialog.isShowing()) {
                        publicationDetails.progressDialog.show();
                    }
                    String idRes;
                    // IdRes falls back to the string 0 when getIdPerEnc is null.
                    if (publicationDetails.mediaHelper.getIdPerEnc() != null) {
                        idRes = publicationDetails.mediaHelper.getIdPerEnc();
                    } else {
                        idRes = "0";
                    }
                    String tipRes = "";
                    if (publicationDetails.mediaHelper.getTipPer() != null) {
                        tipRes = publicationDetails.mediaHelper.getTipPer();
                    }

                    // Keeps only the items accepted by ResponseHandler variant 23; these are the
                    // files uploaded below, and their count decides AutFir.
                    @SuppressWarnings("unchecked") List<FileEntry> listArchives = (List<FileEntry>) (List<?>) Predicate.Companion.filter(publicationDetails.items, new ResponseHandler(23)::test);

                    RadioGroup group = publicationDetails.contentBinding.commentBinding.radioGroupOptions;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        RadioButton option = (RadioButton) group.getChildAt(i);
                        if (option.isChecked()) {
                            selectedOption = option.getTag().toString();
                            break;
                        }
                    }
                    // Sent as MaqCrea in the form manufacturer|model, so manufacturer X with model
                    // Y gives X|Y.
                    String deviceName = publicationDetails.childRequest.manufacturer + "|" + publicationDetails.childRequest.model;

                    AttendanceFragment attendanceFragment = publicationDetails.presenter;
                    String idGesAca = publicationDetails.publication.getIdGesAca();
                    String idAlu = publicationDetails.childId;
                    String idFam = publicationDetails.networkHelper.getFamilyId();
                    String codFam = publicationDetails.networkHelper.getFamilyCode();
                    // selectedItems is used as it stands and serialized into objEli below.
                    ArrayList<String> objEli = publicationDetails.selectedItems;

                    RatificationController controller = ((PublicationInteractor) attendanceFragment.interactor).controller;
                    ServiceContainer container = (ServiceContainer) controller;
                    UserPreferences preferences = new UserPreferences(container.app);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Built from UserPreferences here, while case 1 builds its URL from the App
                    // instance.
                    String url = UrlBuilder.buildUrl(preferences, stringBuilder, "/Gestion/GestionAcademicaMobile/RegistrarRespuestaAutorizacion");

                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                    // Each file adds a name field and a file part under the same index, so two
                    // files yield ObjListArc[0].NomArc, ObjListArc[0].File, ObjListArc[1].NomArc
                    // and ObjListArc[1].File, with content taken from getData.
                    for (int i = 0; i < listArchives.size(); i++) {
                        multipartBuilder.addFormDataPart("ObjListArc[" + i + "].NomArc", (listArchives).get(i).getName());
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("ObjListArc[" + i + "].File", listArchives.get(i).getName(), RequestBody.create((listArchives).get(i).getData()));
                        multipartBuilder.addPart(filePart);
                    }

                    // JSON array of the identifiers to delete
                    StringBuilder objEliString = new StringBuilder();
                    objEliString.append("[");
                    // A comma goes only between entries, so ids a and b give ["a","b"] and an
                    // empty list gives [].
                    for (int i = 0; i < objEli.size(); i++) {
                        objEliString.append("\"").append(objEli.get(i)).append("\"");
                        if (i < objEli.size() - 1) {
                            objEliString.append(",");
                        }
                    }
                    objEliString.append("]");
                    // AutFir is true exactly when at least one file is attached.
                    boolean autFir = !listArchives.isEmpty();

                    // The scalar fields follow the file parts in the body, and AutFir is sent as
                    // the text true or false.
                    multipartBuilder.addFormDataPart("IdCicLec", preferences.getSchoolYear());
                    multipartBuilder.addFormDataPart("IdGesAca", idGesAca);
                    multipartBuilder.addFormDataPart("IdGesAcaOpc", selectedOption);
                    multipartBuilder.addFormDataPart("IdAlu", idAlu);
                    multipartBuilder.addFormDataPart("IdFam", idFam);
                    multipartBuilder.addFormDataPart("CodFam", codFam);
                    multipartBuilder.addFormDataPart("AutFir", String.valueOf(autFir));
                    multipartBuilder.addFormDataPart("IdRes", idRes);
                    multipartBuilder.addFormDataPart("TipRes", tipRes);
                    multipartBuilder.addFormDataPart("objEli", objEliString.toString());
                    multipartBuilder.addFormDataPart("UsrCrea", preferences.getUser());
                    multipartBuilder.addFormDataPart("MaqCrea", deviceName);
                    multipartBuilder.addFormDataPart("IdPerLog", preferences.getPeopleId());
                    multipartBuilder.addFormDataPart("TK", preferences.getToken());

                    MultipartBody requestBody = multipartBuilder.build();
                    // Copy of the form fields for logging; the token is left out
                    JSONObject formData = new JSONObject();
                    // Any exception from put is swallowed, and whatever was added before it is
                    // still logged.
                    try {
                        formData.put("IdCicLec", preferences.getSchoolYear());
                        formData.put("IdGesAca", idGesAca);
                        formData.put("IdGesAcaOpc", selectedOption);
                        formData.put("IdAlu", idAlu);
                        formData.put("IdFam", idFam);
                        formData.put("CodFam", codFam);
                        formData.put("AutFir", String.valueOf(autFir));
                        formData.put("IdRes", idRes);
                        formData.put("TipRes", tipRes);
                        formData.put("objEli", objEliString.toString());
                        formData.put("UsrCrea", preferences.getUser());
                        formData.put("MaqCrea", deviceName);
                        formData.put("IdPerLog", preferences.getPeopleId());
                    } catch (Exception e) {
                    }
                    Log.d("tmp formData", formData.toString());

                    // The upload uses the same IO-to-main chain: ResponseMapper(2) maps the
                    // response, and MultiCallback variant 7 handles the result while the progress
                    // dialog shown above is still up.
                    container.apiClient.uploadPublication(url, requestBody)
                            .flatMap(new ResponseMapper(2))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((io.reactivex.rxjava3.core.Observer<Object>) new MultiCallback(attendanceFragment, 7));
                }
                break;
            }
        }
    }
}
