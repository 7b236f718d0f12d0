/*
 * Completes a date-then-time selection by building a Calendar from the stored date fields plus the
 * chosen hour and minute. Modes 0 and 1 serve CourseNewActivity: they show the moment in
 * displayDateFormat, keep an ISO copy for publishing and rerun the matching date check. Any other
 * mode serves PublicationDetails: it formats a new end date, reads the course JSON with Gson and
 * sends an end-date update through the presenter's interactor. That call runs on an RxJava io
 * thread and is delivered on the main thread to PresenterObserver code 7. The host cast must match
 * the mode, or it throws ClassCastException.
 */
package app.course.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.gson.Gson;

import java.util.Calendar;

import app.core3.BaseActivity;
import app.interactor.PublicationInteractor;
import app.response.AttendanceFragment;
import app.response.ResponseMapper;
import app.helper.AppHelper;
import pe.telbevio.modules.http.header.TaskDateEndHeader;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.modules.root.App;
import pe.telbevio.profile.teacher.course.CourseNewActivity;
import pe.telbevio.tools.constructors.teacher.CourseList;
import app.response.ServiceContainer;
import detail.PresenterObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import urls.UrlBuilder;
import app.util3.AppHelpers;

public final class CourseNewTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final BaseActivity host;
    public final int mode;
    public final int year;
    public final int month;
    public final int day;

    public CourseNewTimeSetListener(BaseActivity host, int year, int month, int day, int mode) {
        this.mode = mode;
        this.host = host;
        this.year = year;
        this.month = month;
        this.day = day;
    }
    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        Calendar fmt;
        CourseNewActivity activity;
        switch (mode) {
            case 1:
                activity = (CourseNewActivity) this.host;
                fmt = Calendar.getInstance();
                // Calendar.set leaves seconds and milliseconds at the current time's values, so
                // only year through minute come from the pickers.
                fmt.set(this.year, this.month, this.day, hour, minute);
                // getTime().getTime() hands epoch milliseconds to the formatter, which
                // DateFormat.format accepts as a Number.
                activity.presentationDateView.setText(activity.displayDateFormat.format(fmt.getTime().getTime()));
                activity.endIsoDate = activity.isoDateFormat.format(fmt.getTime().getTime());
                // Mode 1 rechecks the presentation date right after endIsoDate changes; the submit
                // path in CourseNewClickListener runs validateDates(2) again.
                activity.validateDates(2);
                break;
            case 0:
                activity = (CourseNewActivity) this.host;
                fmt = Calendar.getInstance();
                fmt.set(this.year, this.month, this.day, hour, minute);
                activity.startDateView.setText(activity.displayDateFormat.format(fmt.getTime().getTime()));
                activity.startIsoDate = activity.isoDateFormat.format(fmt.getTime().getTime());
                // Mode 0 does the same for the start date with validateDates(1).
                activity.validateDates(1);
                break;
            default:
                PublicationDetails details = (PublicationDetails) this.host;
                Calendar calendar = Calendar.getInstance();
                calendar.set(this.year, this.month, this.day, hour, minute);
                details.searchText = details.isoInputFormat1.format(calendar.getTime().getTime());
                // Gson returns null for a null or empty course string. That case shows an error
                // and sends nothing.
                CourseList list = new Gson().fromJson(details.course, CourseList.class);
                if(list == null) {
                    details.showError("Falta de datos para realizar la acción.");
                } else {
                    // The progress dialog is shown only if it is not already visible.
                    if(!details.progressDialog.isShowing()) {
                        details.progressDialog.show();
                    }

                    String sectionId = list.getIdSec();
                    // When isEsTal is true, IdTal replaces IdSec as the section id, as in the
                    // student list request.
                    if(list.isEsTal()) {
                        sectionId = list.getIdTal();
                    }

                    AttendanceFragment presenter = details.presenter;
                    String idGesAca = details.publication.getIdGesAca();
                    String endDate = details.searchText;
                    String idGra = list.getIdGra();
                    boolean esTal = list.isEsTal();
                    String user = AppHelpers.getUser(details.getApplicationContext());
                    String device = new AppHelper(details.getApplicationContext()).getDeviceInfo().deviceName;
                    // The API client and App are reached by casting the presenter's interactor to
                    // PublicationInteractor and its controller to ServiceContainer.
                    ServiceContainer interactor = (ServiceContainer) ((PublicationInteractor) presenter.interactor).controller;
                    StringBuilder builder = new StringBuilder();
                    App app = interactor.app;
                    String url = UrlBuilder.buildUrl(app, builder, "/Gestion/GestionAcademicaMobile/ActualizaFechaFin");
                    // The header combines the code, user id and token read from App with the
                    // publication id, grade, section, EsTal flag, new end date, user name and
                    // device name.
                    TaskDateEndHeader header = new TaskDateEndHeader(AppHelpers.getCode(app), AppHelpers.getUserId(app), AppHelpers.getToken(app), idGesAca, idGra, sectionId, esTal, endDate, user, device);
                    // flatMap applies ResponseMapper(0) to each response before the result reaches
                    // the presenter.
                    interactor.apiClient.updateEndDate(url, header).flatMap(new ResponseMapper(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver(presenter, 7));
                }
                break;

        }
    }
}
