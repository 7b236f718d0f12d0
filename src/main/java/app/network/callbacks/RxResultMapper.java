/*
 * Implements several single-method interfaces in one class, choosing behaviour by the int passed
 * to the constructor. apply turns server response envelopes into RxJava Observables and fails when
 * the envelope's approve flag is false; for some modes it instead reads a boolean setting out of a
 * configuration list. combine merges two lists. serialize, onSurfaceRequested and then do not
 * depend on the mode: they return the FirebaseDatabase instance, supply a CameraX preview surface,
 * and reduce a Task's list result to its first string.
 */
package app.network.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import app.base.ApiResponse;
import app.grades.CompetenceNoteResponse;
import app.grades.ConfigCasResponse;
import app.grades.GradeRangeResponse;
import app.grades.GradeResponse;
import app.grades.StudentEntry;
import app.grades.StudentListResponse;
import app.api.response.ChildFamilyResponse;
import app.map.MapHelpers;
import app.menu2.BooleanResponse;
import pe.telbevio.modules.http.request.config.ConfigListResponse;
import pe.telbevio.modules.http.request.courses.CompetenceTree;
import pe.telbevio.modules.http.request.courses.CourseResponse;
import pe.telbevio.modules.http.request.extra.Grade2;
import pe.telbevio.modules.http.request.extra.GradeListResponse;
import pe.telbevio.modules.http.request.extra.Student2;
import pe.telbevio.modules.http.request.workshop.TextResponse;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummaryResponse;
import pe.telbevio.modules.http.request.workshop.WorkshopGroupResponse;
import pe.telbevio.tools.constructors.note0620.Config;
import pe.telbevio.tools.constructors.notebook.ConfigCas;

import app.ui4.ChatDirectoryBinding;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import surface.SurfaceReleaser;
import errors.AppException;
import functions.Combiner;
import functions.ResponseMapper;
import factory.Serializer;

/**
 * A mode that apply does not list, and every mode other than 16 in combine, takes the default
 * branch. The same number can therefore mean different things in the two methods.
 */
public final class RxResultMapper implements ResponseMapper, Serializer, Combiner,
        Preview.SurfaceProvider, Continuation {
    /**
     * Only apply and combine read this; serialize, onSurfaceRequested and then ignore it.
     */
    public final int mode;

    /**
     * The mode is not range-checked; any int is accepted, and values without a case simply reach
     * the default branches.
     */
    public RxResultMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public ObservableSource<Object> apply(Object obj) {
        try {
            // Each approval-checked case throws when the flag is false, so no item is emitted. On
            // success most cases emit one item, while modes 3, 17 and 26 emit each list element
            // separately through fromIterable.
            switch (mode) {
                case 0: {
                    TextResponse resp11 = (TextResponse) obj;
                    // Modes 0 to 2 raise AppException and replace a null message with an empty
                    // string. The other checked modes raise a plain Exception with the message as
                    // given, which may be null.
                    if (!resp11.getApprove()) {
                        String text2 = resp11.getMessage() != null ? resp11.getMessage() : "";
                        throw new AppException(text2);
                    }
                    return Observable.just(resp11.getResults());
                }
                case 1: {
                    WorkshopGroupResponse resp7 = (WorkshopGroupResponse) obj;
                    if (!resp7.getApprove()) {
                        String text3 = resp7.getMessage() != null ? resp7.getMessage() : "";
                        throw new AppException(text3);
                    }
                    return Observable.just(resp7.getResults());
                }
                case 2: {
                    WorkshopFormSummaryResponse resp6 = (WorkshopFormSummaryResponse) obj;
                    if (!resp6.getApprove()) {
                        String text5 = resp6.getMessage() != null ? resp6.getMessage() : "";
                        throw new AppException(text5);
                    }
                    return Observable.just(resp6.getResults());
                }
                case 3: {
                    GradeRangeResponse rangeResp = (GradeRangeResponse) obj;
                    if (!rangeResp.getApprove()) {
                        throw new Exception(rangeResp.getMessage());
                    }
                    return Observable.fromIterable((List) rangeResp.getResults());
                }
                case 4: {
                    ApiResponse scoreResp = (ApiResponse) obj;
                    if (!scoreResp.getApprove()) {
                        throw new Exception(scoreResp.getMessage());
                    }
                    // Modes 4 and 6 discard the envelope and emit TRUE once approval passes.
                    return Observable.just(Boolean.TRUE);
                }
                case 5: {
                    // Modes 5 and 27 do no checking; they only wrap the incoming Boolean in a
                    // BooleanResponse.
                    Boolean value = (Boolean) obj;
                    return Observable.just(new BooleanResponse(value));
                }
                case 6: {
                    ApiResponse resp5 = (ApiResponse) obj;
                    if (!resp5.getApprove()) {
                        throw new Exception(resp5.getMessage());
                    }
                    return Observable.just(Boolean.TRUE);
                }
                case 7: {
                    Observable result;
                    // The first config whose key and group both match, ignoring case, decides the
                    // result. A value such as " True " becomes true after toString, trim and the
                    // case-insensitive compare; anything else gives false. With no match,
                    // including an empty list, FALSE is emitted.
                    for (Config config : ((ConfigListResponse) obj).getResults()) {
                        if (config.getMot().equalsIgnoreCase("_CAS_PUEDE_REGISTRAR_CONCEPTOS")
                                && config.getGrup().equalsIgnoreCase("_INFORMACION_ACADEMICA")) {
                            result = Observable.just(config.getVal().toString().trim().equalsIgnoreCase("true"));
                            return result;
                        }
                    }
                    result = Observable.just(Boolean.FALSE);
                    return result;
                }
                case 8: {
                    ChildFamilyResponse childResp = (ChildFamilyResponse) obj;
                    if (!childResp.getApprove()) {
                        throw new Exception(childResp.getMessage());
                    }
                    return Observable.just(childResp.getResults());
                }
                case 9: {
                    ApiResponse visibleResp = (ApiResponse) obj;
                    if (!visibleResp.getApprove()) {
                        throw new Exception(visibleResp.getMessage());
                    }
                    // Modes 9 and 10 can only emit true, since a false flag has already thrown.
                    return Observable.just(visibleResp.getApprove());
                }
                case 10: {
                    ApiResponse alias5 = (ApiResponse) obj;
                    if (!alias5.getApprove()) {
                        throw new Exception(alias5.getMessage());
                    }
                    return Observable.just(alias5.getApprove());
                }
                case 11: {
                    // Modes 11 and 12 behave identically, emitting the single getResult object
                    // rather than a list.
                    GradeResponse gradeRange = (GradeResponse) obj;
                    if (!gradeRange.getApprove()) {
                        throw new Exception(gradeRange.getMessage());
                    }
                    return Observable.just(gradeRange.getResult());
                }
                case 12: {
                    GradeResponse grade2 = (GradeResponse) obj;
                    if (!grade2.getApprove()) {
                        throw new Exception(grade2.getMessage());
                    }
                    return Observable.just(grade2.getResult());
                }
                case 14: {
                    ApiResponse resp9 = (ApiResponse) obj;
                    if (!resp9.getApprove()) {
                        throw new Exception(resp9.getMessage());
                    }
                    // Modes 14 and 25 pass the approved envelope itself downstream.
                    return Observable.just(resp9);
                }
                case 15: {
                    // Mode 15 uses the StudentListResponse from the extra request package, while
                    // mode 19 uses the one imported from app.grades.
                    pe.telbevio.modules.http.request.extra.StudentListResponse resultsResp2 =
                            (pe.telbevio.modules.http.request.extra.StudentListResponse) obj;
                    if (!resultsResp2.getApprove()) {
                        throw new Exception(resultsResp2.getMessage());
                    }
                    return Observable.just(resultsResp2.getResults());
                }
                case 17:
                    // Mode 17 expects the input to already be a List and emits its elements one by
                    // one, with no approval check.
                    return Observable.fromIterable((List) obj);
                case 19: {
                    StudentListResponse studentListResp = (StudentListResponse) obj;
                    if (!studentListResp.getApprove()) {
                        throw new Exception(studentListResp.getMessage());
                    }
                    return Observable.just(studentListResp.getResults());
                }
                case 20: {
                    ConfigCasResponse grade3 = (ConfigCasResponse) obj;
                    if (!grade3.getApprove()) {
                        throw new Exception(grade3.getMessage());
                    }
                    return Observable.just(grade3.getResults());
                }
                case 21: {
                    GradeListResponse courseListResp = (GradeListResponse) obj;
                    if (!courseListResp.getApprove()) {
                        throw new Exception(courseListResp.getMessage());
                    }
                    return Observable.just(courseListResp.getResults());
                }
                case 22: {
                    // The CompetenceTree is handled as an ApiResponse and, once approved, emitted
                    // whole.
                    ApiResponse env = (CompetenceTree) obj;
                    if (!env.getApprove()) {
                        throw new Exception(env.getMessage());
                    }
                    return Observable.just(env);
                }
                case 23: {
                    CourseResponse courseResp = (CourseResponse) obj;
                    if (!courseResp.getApprove()) {
                        throw new Exception(courseResp.getMessage());
                    }
                    return Observable.just(courseResp.getResult());
                }
                case 25: {
                    ApiResponse historyResp = (ApiResponse) obj;
                    if (!historyResp.getApprove()) {
                        throw new Exception(historyResp.getMessage());
                    }
                    return Observable.just(historyResp);
                }
                case 26: {
                    CompetenceNoteResponse competenceResp = (CompetenceNoteResponse) obj;
                    if (!competenceResp.getApprove()) {
                        throw new Exception(competenceResp.getMessage());
                    }
                    return Observable.fromIterable((List) competenceResp.getResults());
                }
                case 27: {
                    Boolean value = (Boolean) obj;
                    return Observable.just(new BooleanResponse(value));
                }
                default: {
                    Observable result;
                    // This is the same search as mode 7 but for a different key. It also serves
                    // every mode that apply does not list, such as 13, 16, 18 and 24, so those
                    // modes must receive a ConfigListResponse or the cast fails.
                    for (Config config : ((ConfigListResponse) obj).getResults()) {
                        if (config.getMot().equalsIgnoreCase("_CAS_PUEDE_REGISTRAR_NOTAS")
                                && config.getGrup().equalsIgnoreCase("_INFORMACION_ACADEMICA")) {
                            result = Observable.just(config.getVal().toString().trim().equalsIgnoreCase("true"));
                            return result;
                        }
                    }
                    result = Observable.just(Boolean.FALSE);
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including a ClassCastException from a wrong input type, is rethrown
            // unchanged and unwrapped, so callers see the original exception type and message.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object combine(Object o, Object o2) {
        // Both arguments must be Lists; the mode decides how their elements are matched.
        List items = (List) o;
        List others = (List) o2;
        switch (this.mode) {
            case 16: {
                ArrayList merged = new ArrayList<>();
                // Mode 16 keeps every student in order and sets status true on each whose alu
                // matches any entry, ignoring case. The Student2 objects from the first list are
                // changed in place, and unmatched students keep whatever status they already had.
                for (Student2 student : (List<Student2>) items) {
                    for (StudentEntry entry : (List<StudentEntry>) others) {
                        if (student.getAlu().equalsIgnoreCase(entry.getAlu())) {
                            student.setStatus(true);
                            break;
                        }
                    }
                    merged.add(student);
                }
                return merged;
            }
            default: {
                ArrayList merged = new ArrayList<>();
                // Every other mode keeps a grade only when a config whose value is true, in any
                // case, has the same grade id, ignoring case. Configs with a null value are
                // skipped. A grade is added once per matching config, so two matching configs add
                // it twice; grades with no match are dropped.
                for (Grade2 grade : (List<Grade2>) items) {
                    for (ConfigCas config : (List<ConfigCas>) others) {
                        if (config.getVal() != null && config.getVal().equalsIgnoreCase("true")
                                && grade.getIdGrade().equalsIgnoreCase(config.getIdGra())) {
                            merged.add(grade);
                        }
                    }
                }
                return merged;
            }
        }
    }

    @Override
    public Object serialize(ChatDirectoryBinding chatDirectoryBinding) {
        // The binding argument is ignored; the shared default FirebaseDatabase instance is
        // returned.
        return FirebaseDatabase.getInstance();
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        SurfaceTexture texture = new SurfaceTexture(0);
        // The off-screen texture buffer is sized to the requested resolution, so a 1280x720
        // request gives a 1280x720 buffer.
        texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        // The surface and the texture go to the result listener, along with an executor from
        // MapHelpers. CameraX calls that listener once the surface is no longer in use.
        request.provideSurface(surface, MapHelpers.getCoreInstance(), new SurfaceReleaser(0, surface, texture));
    }

    @Override
    public Object then(Task completedTask) {
        Task next;
        // A failed task becomes a failed task with the same exception, so the failure carries on
        // down the continuation chain.
        if (!completedTask.isSuccessful()) {
            next = Tasks.forException(completedTask.getException());
        } else {
            List values = (List) completedTask.getResult();
            // On success the result must be a List whose first element is a String: ["a","b"]
            // gives "a", and an empty list gives a null result.
            next = values.isEmpty() ? Tasks.forResult(null) : Tasks.forResult((String) values.get(0));
        }
        return next;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
