package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P09 report card (menu "Libreta de notas", ALU004): a student reads the active period's grades, then the previous period's. */
@RunWith(AppRunner.class)
public class ReportCardJobTest extends AppTestCase {

    /** The grade shown beside the course's name in the list. */
    static String gradeOf(RecyclerView list, String course) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View name = Drawer.find(list, course);
        if (name == null) return null;
        View row = name;
        while (row.getParent() != list) row = (View) row.getParent();
        return ((GradeViewHolder) list.getChildViewHolder(row)).gradeText.getText().toString();
    }

    @Test
    public void studentReadsTheGradesOfEachPeriod() {
        Activity home = Session.loginAs("_ALUMNO");
        ReportCardFragment card = (ReportCardFragment) Drawer.open(home, "Libreta de notas");
        RecyclerView list = (RecyclerView) card.binding.coursesList;
        waitUntil("the active period's grades", () -> "17".equals(gradeOf(list, "Matemática")));
        assertEquals("II Bimestre", ((TextView) card.binding.periodText).getText().toString());
        assertTrue(server.log.contains("POST /Nota/LibretaNotasMobile/Listar"));

        ((View) card.binding.previousPeriodCard).performClick();
        waitUntil("the previous period's grades", () -> "14".equals(gradeOf(list, "Matemática")));
        assertEquals("I Bimestre", ((TextView) card.binding.periodText).getText().toString());
    }
}
