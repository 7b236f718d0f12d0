package callbacks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import adapters2.DocumentListFragment;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * The first commit's merged handler (ShowHandler) doing its jobs from the screens that hand it on: a family deletes a
 * record it filed at the parts desk (FAM022), after confirming; the server drops it and the list no longer shows it.
 */
@RunWith(AppRunner.class)
public class ShowHandlerJobsTest extends AppTestCase {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void familyDeletesAFiledRecordAfterConfirming() {
        // a record as Guardar_Expediente leaves it (no owner: listed for everyone)
        JsonObject filed = new JsonObject();
        filed.addProperty("IdPerLog", "");
        filed.addProperty("NomEst", "Registrado");
        filed.addProperty("Tra", "Constancia de estudios");
        filed.addProperty("NumExp", "EXP-00077");
        filed.addProperty("FecCre", "2025-03-03T08:00:00");
        server.store.insertWithId("mp_expedientes", "IdExp", filed);
        String id = filed.get("IdExp").getAsString();

        Activity home = Session.loginAs("_FAMILIA");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Mesa de partes");
        assertTrue(screen instanceof DocumentListFragment);
        RecyclerView list = ((DocumentListFragment) screen).getBinding().list;
        waitUntil("the filed record", () -> visibleTexts(laidOut(list)).toString().contains("EXP-00077"));

        // the row's delete card, then "ACEPTAR" in the confirmation
        View row = list.getChildAt(0);
        row.findViewById(pe.telbevio.R.id.missing_id_35).performClick();
        waitUntil("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil("the record deleted", () -> server.store.first("mp_expedientes", "IdExp", id) == null);
        assertTrue(server.log.contains("POST /MesaDePartes/MesaDePartes/Del"));
        waitUntil("the list read again", () -> !visibleTexts(laidOut(list)).toString().contains("EXP-00077"));
        assertNull(server.store.first("mp_expedientes", "IdExp", id));
        assertFalse(visibleTexts(list).toString().contains("EXP-00077"));
    }
}
