/*
 * Unwraps the typed server responses of RxJava streams. apply(Object) has the Function shape that
 * flatMap takes: it checks a response's approval flag and returns an Observable of one payload, or
 * throws an Exception with the server message, which RxJava turns into an onError signal. The kind
 * chosen at construction picks the response class and the payload, and several kinds share the
 * same handling. The two-argument apply is separate and combines a menu response with a show-QR
 * flag into a MenuQrConfig.
 */
package app.network.callbacks;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import pe.telbevio.modules.http.request.config.ConfigListResponse;
import pe.telbevio.modules.http.request.extra.MenuQrConfig;
import pe.telbevio.modules.http.request.notification.NotificationResponse;
import pe.telbevio.tools.constructors.note0620.Config;

import app.api.dto.ArrivalResponse;
import app.api.dto.AttendanceResponse;
import app.api.dto.MenuResponse;
import app.api.dto.ParentResponse;
import app.api.dto.PickupPersonResponse;
import app.api.dto.ResultResponse;
import app.api.dto.ScheduleResponse;
import app.api.dto.StudentListResponse;
import app.api.dto.StudentResponse;
import app.base.ApiResponse;
import app.base.StatusResponse;
import app.messages.model.ChildResult;
import app.messages.model.ContactResult;
import app.school.forms.Announcement;
import app.school.forms.AnnouncementItem;
import app.school.forms.AnnouncementItemsResponse;
import app.school.forms.AnnouncementsResponse;
import app.school.forms.AdminResponse;
import app.school.forms.EnrollmentRecord;
import app.school.forms.EnrollmentRecordsResponse;
import app.school.forms.PersonResponse;
import app.school.forms.StudentEnrollment;
import app.school.forms.StudentEnrollmentsResponse;
import app.ui4.CommonUtils;

/**
 * Serves both as a one-argument Function and as a BiFunction; its only state is kind, so a single
 * instance can be reused across streams.
 */
public final class ResponseMapper implements Function<Object, ObservableSource<Object>>, BiFunction {

    /**
     * Selects the branch in apply(Object). Every value outside 0 to 27 and 40 falls into the
     * default config branch, so a wrong kind is not rejected: it fails with a ClassCastException
     * unless the object happens to be a ConfigListResponse.
     */
    public final int kind;

    /** Unwraps the events list (EventsFaResponse). */
    public static final ResponseMapper EVENTS_MAPPER = new ResponseMapper(40);

    /**
     * The caller must pair each kind with its response class, since every branch casts the
     * incoming object without checking it.
     */
    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a stream of exactly one item; the exception thrown for a refused response means
     * nothing is emitted and the stream ends in error instead.
     */
    @Override
    public ObservableSource apply(Object obj) throws Exception {

        // Each kind unwraps one response type; a response that is not approved fails with its message
        switch (kind) {

            // Admin response: emits its Resultado payload unchanged.
            case 0: {
                AdminResponse response = (AdminResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResultado();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Kinds 1, 4, 8, 9, 13, 18 and 19 all read a plain ApiResponse and emit only its
            // approval flag, so the emitted value is always true: a false flag throws before the
            // emit is reached.
            case 1: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Emits the announcements results list unchanged.
            case 2: {
                AnnouncementsResponse response = (AnnouncementsResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResults();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Reads two COVID entry-form switches from the config list, matching keys without
            // regard to case. A key that is absent leaves its flag false, and if a key appears
            // twice the last match wins. For example, only the student key set to "true" gives
            // [true, false].
            case 3: {
                ConfigListResponse response = (ConfigListResponse) obj;
                if (response.getApprove()) {
                    List<Config> results = response.getResults();
                    boolean isRequiredBeforeEnrollmentStudent = false;
                    boolean isRequiredBeforeEnrollmentEmployee = false;

                    for (Config config : results) {
                        if (config.getMot().equalsIgnoreCase(
                                "_COVID19_VALIDAR_FICHAS_INGRESO_ALUMNO")) {
                            isRequiredBeforeEnrollmentStudent =
                                    CommonUtils.configValueEquals(config, "true");
                        } else if (config.getMot().equalsIgnoreCase(
                                "_COVID19_VALIDAR_FICHAS_INGRESO_ADMINISTRATIVO")) {
                            isRequiredBeforeEnrollmentEmployee =
                                    CommonUtils.configValueEquals(config, "true");
                        }
                    }

                    // The list carries no names, so the order of these two adds, student first and
                    // administrative second, is the only way to tell the flags apart.
                    List<Boolean> configs = new ArrayList<>();
                    configs.add(isRequiredBeforeEnrollmentStudent);
                    configs.add(isRequiredBeforeEnrollmentEmployee);
                    return Observable.just(configs);
                } else
                    throw new Exception(response.getMessage());
            }

            case 4: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Emits the enrollment records list unchanged.
            case 5: {
                EnrollmentRecordsResponse response = (EnrollmentRecordsResponse) obj;
                if (response.getApprove()) {
                    Observable flow = Observable.just(response.getResults());
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Converts each StudentEnrollment into an EnrollmentRecord by copying its getters in
            // constructor order and passing true as the last argument of every record; an empty
            // result gives an empty list, not an error.
            case 6: {
                StudentEnrollmentsResponse response = (StudentEnrollmentsResponse) obj;
                if (response.getApprove()) {
                    ArrayList data = new ArrayList<>();
                    for (StudentEnrollment student : response.getResults())
                        data.add(new EnrollmentRecord(student.getCodAlu(), student.isDis(),
                                student.isBotAct(), student.isCompleted(), student.isFamPueIns(),
                                student.getNomBot(), student.getTip(), student.getIdAluCicLec(),
                                student.getIdFor(), student.getGra(), student.getIdFicSin(),
                                student.getFec(), true));
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Emits the person results unchanged.
            case 7: {
                PersonResponse response = (PersonResponse) obj;
                if (response.getApprove()) {
                    Object results = response.getResults();
                    Observable flow = Observable.just(results);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 8: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 9: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Looks for the maintenance-area assignment switch, matching the key without regard to
            // case. The first matching entry decides, and the result is true only if its value,
            // trimmed, equals "true" ignoring case: " TRUE " gives true and "yes" gives false.
            // With no matching entry the result is false.
            case 10: {
                ConfigListResponse response = (ConfigListResponse) obj;
                if (response.getApprove()) {
                    List<Config> results = response.getResults();
                    for (Config config : results) {
                        if (config.getMot().equalsIgnoreCase(
                                "_COVID19_VALIDAR_ASIGNACION_PERSONAL_MANTENIMIENTO_AREA")) {

                            // toString lets a value that is not a string still be compared by its
                            // text form.
                            String value = config.getVal().toString();
                            boolean ctrl = value.trim().equalsIgnoreCase("true");
                            return Observable.just(ctrl);
                        }
                    }
                    return Observable.just(Boolean.FALSE);
                } else
                    throw new Exception(response.getMessage());
            }

            // The only kind that never throws: the StatusResponse approval flag itself is emitted,
            // false included, and no message is read.
            case 11: {
                return Observable.just(((StatusResponse) obj).getApprove());
            }

            // Maps each AnnouncementItem to an Announcement by copying six of its getters in
            // constructor order; item order is kept.
            case 12: {
                AnnouncementItemsResponse response = (AnnouncementItemsResponse) obj;
                if (response.getApprove()) {
                    List<AnnouncementItem> result = response.getResults();
                    List<Announcement> data = new ArrayList<>();
                    for (AnnouncementItem item : result)
                        data.add(new Announcement(item.getTip(), item.getIdFor(), item.getTit(),
                                item.isApr(), item.getDate(), item.getObs()));
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 13: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Kinds 14 to 17 and 20 to 26 differ only in the response class they cast to; each
            // emits the getResult() payload of an approved reply unchanged.
            case 14: {
                ContactResult response = (ContactResult) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 15: {
                ChildResult response = (ChildResult) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 16: {
                ArrivalResponse response = (ArrivalResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 17: {
                StudentListResponse response = (StudentListResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 18: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 19: {
                ApiResponse response = (ApiResponse) obj;
                if (response.getApprove()) {
                    boolean approve = response.getApprove();
                    Observable flow = Observable.just(approve);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 20: {
                AttendanceResponse response = (AttendanceResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 21: {
                ResultResponse response = (ResultResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 22: {
                ParentResponse response = (ParentResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 23: {
                PickupPersonResponse response = (PickupPersonResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 24: {
                StudentResponse response = (StudentResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 25: {
                ScheduleResponse response = (ScheduleResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 26: {
                MenuResponse response = (MenuResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResult();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            // Notification replies expose getResults rather than getResult; the payload is emitted
            // unchanged.
            case 27: {
                NotificationResponse response = (NotificationResponse) obj;
                if (response.getApprove()) {
                    Object data = response.getResults();
                    Observable flow = Observable.just(data);
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }

            case 40: {
                // The events list of the events screens (ControlEventos/ListarEventos).
                app.events.EventsFaResponse response = (app.events.EventsFaResponse) obj;
                if (!response.getApprove()) {
                    throw new Exception(response.getMessage());
                }
                return Observable.just(response.getResult());
            }

            // Any unlisted kind reads the first config entry and emits true when its value is
            // "false" in any case, and false otherwise: "FALSE" gives true and "true" gives false.
            // An empty list counts as true.
            default: {
                ConfigListResponse response = (ConfigListResponse) obj;

                if (response.getApprove()) {
                    Observable flow;
                    if (response.getResults().isEmpty()) {
                        flow = Observable.just(Boolean.TRUE);
                    } else {
                        // Only entry 0 is read and no trimming is done, so " false" gives false
                        // and any later entries have no effect.
                        flow = Observable.just(response.getResults().get(0).getVal().toString()
                                .equalsIgnoreCase("false"));
                    }
                    return flow;
                } else
                    throw new Exception(response.getMessage());
            }
        }
    }

    /**
     * The BiFunction side. Both casts are unchecked, so the menu must be the first argument and
     * the Boolean the second. This MenuResponse is a different class from the
     * app.api.dto.MenuResponse that kind 26 casts to.
     */
    @Override
    public Object apply(Object menu, Object showQRInMenu) {
        return new MenuQrConfig((pe.telbevio.modules.http.request.extra.MenuResponse) menu, (Boolean) showQRInMenu);
    }
}
