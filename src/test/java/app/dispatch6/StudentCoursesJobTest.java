package app.dispatch6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.attendance3.CourseDetailFragment;
import app.attendance3.PeriodAttendanceFragment;
import app.courses.notebook.NotebookFragment;
import pe.telbevio.modules.courses.student.details.myClass.publicationsMyClass.PublicationsMyClassActivity;
import pe.telbevio.profile.student.course.CourseDetailActivity;
import pe.telbevio.profile.teacher.course.FilterCourseActivity;
import pe.telbevio.tools.constructors.assistance.AssistanceCourseStudent;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Student courses (menu "Mis cursos", ALU002): a student opens a course and reads its publications (filtered by
 * type through the course filter) and attendance of a period, or, where the school shows "my classes", opens a class of the course's digital notebook and reads its
 * activities.
 */
@RunWith(AppRunner.class)
public class StudentCoursesJobTest extends AppTestCase {

    /** The first TextView whose text contains part. */
    public static View containing(View v, String part) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = containing(((ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the clickable view of the list row that shows text. */
    public static void tapRow(View root, String text) {
        View row = Drawer.find(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        View target = clickable(row);
        assertNotNull("the row of " + text + " cannot be tapped", target);
        target.performClick();
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in as the student, opens "Mis cursos" and taps the course: its detail screen. */
    public static FragmentActivity openCourse(String course) {
        Activity home = Session.loginAs("_ALUMNO");
        CoursesFragment courses = (CoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the student's courses", () -> Drawer.find(courses.requireView(), course) != null);
        tapRow(courses.requireView(), course);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
    }

    /** The course's tab of that kind, once the pager has made it. */
    static <T extends Fragment> T tab(FragmentActivity detail, Class<T> kind) {
        Object[] tab = new Object[1];
        waitUntil("the " + kind.getSimpleName() + " tab", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) tab[0] = f;
            return tab[0] != null;
        });
        return kind.cast(tab[0]);
    }

    @Test
    public void studentOpensACourseAndSeesItsPublicationsAndAttendance() {
        server.store.first("asistenciaCursoPeriodo", "IdAsi", "AS1").addProperty("IdAluCicLec", "AC1");
        FragmentActivity detail = openCourse("Matemática");
        // The course's publications of the current period, neither the school's news nor another period's.
        CourseDetailFragment content = tab(detail, CourseDetailFragment.class);
        View list = content.requireView();
        waitUntil("the period's publications", () -> laidOut(list, "Ejercicios de fracciones") != null);
        assertEquals("II Bimestre", content.periodLabel.getText().toString());
        assertNull(containing(list, "Festival navideño"));
        assertNull(containing(list, "Repaso de fracciones"));
        tapShown(content.prevButton);
        waitUntil("the first period's publications", () -> laidOut(list, "Repaso de fracciones") != null);
        assertNull(containing(list, "Ejercicios de fracciones"));

        // The filter: with only "Tareas" ticked, "Filtrar" shows the period's tasks and not its virtual class.
        JsonObject task = new JsonObject();
        task.addProperty("IdGesAca", 21);
        task.addProperty("TipGes", "_TAREA");
        task.addProperty("Tit", "Tarea del primer bimestre");
        task.addProperty("CodAdm", "profesor");
        task.addProperty("NomPer", "Ana Rojas");
        task.addProperty("CodPer", "alumno");
        task.addProperty("Cur", "Matemática");
        task.addProperty("IdCurAsi", "CA1");
        task.addProperty("Perio", "1");
        task.addProperty("FecPub", "2026-03-12T08:00:00");
        task.addProperty("FecIni", "2026-03-12T08:00:00");
        task.addProperty("FecFin", "2026-03-19T23:59:00");
        server.store.insert("publications", task);
        tapShown(content.requireView().findViewById(pe.telbevio.R.id.fab));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(FilterCourseActivity.class.getName(), asked.intent.getComponent().getClassName());
        FilterCourseActivity filter = Robolectric.buildActivity(FilterCourseActivity.class, asked.intent).setup().get();
        for (CheckBox type : new CheckBox[]{filter.taskCheck, filter.agendaCheck, filter.enlaceCheck, filter.examenCheck,
                filter.archivoCheck, filter.materialesCheck, filter.encuestaCheck, filter.claseVirtualCheck}) {
            if (type.isChecked()) type.performClick();
        }
        filter.taskCheck.performClick();
        tapShown(filter.findViewById(pe.telbevio.R.id.btn_filter_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(detail).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil("the ticked type's publications", () -> laidOut(list, "Tarea del primer bimestre") != null);
        assertNull(containing(list, "Repaso de fracciones"));
        assertEquals(java.util.Arrays.asList("_TAREA"), content.managementTypes);

        PeriodAttendanceFragment attendance = tab(detail, PeriodAttendanceFragment.class);
        waitUntil("the period's attendance", () -> Drawer.find(attendance.requireView(), "Tardanza") != null);
        assertEquals("II Bimestre", attendance.periodLabel.getText().toString());
        // The row keeps the student's enrolment, not the type's description.
        assertEquals("AC1", ((AssistanceCourseStudent) attendance.periodAdapter.assistances.get(0)).getIdAluCicLec());
        // The period's arrows show their signs.
        assertNotNull(Drawer.find(attendance.requireView().findViewById(pe.telbevio.R.id.attendance_prev_button), "<"));
        assertNotNull(Drawer.find(attendance.requireView().findViewById(pe.telbevio.R.id.attendance_next_button), ">"));
        assertEquals(true, server.log.contains("POST /Asistencia/AsistenciaCursoMobile/ListarCursoAsistenciaPorPeriodo"));
    }

    @Test
    public void studentOpensAClassOfTheDigitalNotebook() {
        FragmentActivity detail = openTheFirstClass();

        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublicationsMyClassActivity.class.getName(), open.getComponent().getClassName());
        PublicationsMyClassActivity page = Robolectric.buildActivity(PublicationsMyClassActivity.class, open).setup().get();
        waitUntil("the class's activities", () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && laidOut(f.getView(), "FICHA DE FRACCIONES") != null) return true;
            }
            return false;
        });
        assertEquals("Tarea", page.pagerAdapter.getPageTitle(0).toString());
        assertEquals(true, server.log.contains("POST /Gestion/GestionAcademicaMobile/ActividadesCuadernoDigital"));
        // Back from the class, the notebook takes its result.
        page.finish();
        shadowOf(detail).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
        assertTrue(tab(detail, NotebookFragment.class).returnedFromDetails);
    }

    /**
     * The student leaves a class's page (another app over it) while its activities are still on their way, and comes
     * back: each activity is listed once.
     */
    @Test
    public void aClassLeftWhileLoadingListsEachActivityOnceOnReturn() throws Exception {
        String path = "/Gestion/GestionAcademicaMobile/ActividadesCuadernoDigital";
        CountDownLatch slow = new CountDownLatch(1);
        AtomicInteger answered = holdAnswers(path, slow);
        FragmentActivity detail = openTheFirstClass();
        Intent open = shadowOf(detail).getNextStartedActivity();
        ActivityController<PublicationsMyClassActivity> screen = Robolectric.buildActivity(PublicationsMyClassActivity.class, open).setup();
        waitUntil("the activities asked for", () -> server.log.contains("POST " + path));
        screen.pause().stop();
        screen.restart().start().resume();
        // The stand-in answers one request at a time: the second one is answered once the first is let go.
        slow.countDown();
        PublicationsMyClassActivity page = screen.get();
        waitUntil("both answers and the class's activities", () -> {
            if (answered.get() < 2) return false;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && laidOut(f.getView(), "FICHA DE FRACCIONES") != null) return true;
            }
            return false;
        });
        // The answers land on the main looper a moment after the server sent them.
        settle();
        assertEquals(1, ((java.util.List<?>) page.cache.get("_TAREA")).size());
    }

    /** Shows the school's "my classes", opens Matemática's notebook and taps its first unit's first class. */
    private FragmentActivity openTheFirstClass() {
        JsonObject showClasses = new JsonObject();
        showClasses.addProperty("Grup", "_AULA_VIRTUAL");
        showClasses.addProperty("Mot", "_PERMISOS_MOSTRAR_OPCION_MIS_CLASES");
        showClasses.addProperty("Val", "true");
        server.store.insert("generalConfig", showClasses);
        FragmentActivity detail = openCourse("Matemática");
        View list = tab(detail, NotebookFragment.class).requireView();
        waitUntil("the notebook's units", () -> laidOut(list, "UNIDAD 1: NÚMEROS NATURALES") != null);
        tapCard(list, "UNIDAD 1: NÚMEROS NATURALES");
        waitUntil("the unit's classes", () -> laidOut(list, "CLASE 1: FRACCIONES EQUIVALENTES") != null);
        View classTitle = tapCard(list, "CLASE 1: FRACCIONES EQUIVALENTES");
        View row = classTitle;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(pe.telbevio.R.id.missing_id_46).performClick();
        return detail;
    }

    /** The view showing text once root is laid out. */
    static View laidOut(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 1920);
        return containing(root, text);
    }

    /** Taps the card that holds the title text; returns the title. */
    static View tapCard(View root, String title) {
        View text = laidOut(root, title);
        View card = text;
        while (!(card instanceof androidx.cardview.widget.CardView)) card = (View) card.getParent();
        card.performClick();
        return text;
    }
}
