package debit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import com.google.gson.JsonObject;

import pe.telbevio.R;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P12 debts (FAM003): the family sees its first child's debts; a payment try through the gateway stand-in stays unpaid. */
@RunWith(AppRunner.class)
public class DebitsJobTest extends AppTestCase {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void familySeesTheChildsDebtsAndAPaymentTryLeavesThemPending() {
        // The screen shows the debts of the current year (its year picker starts there).
        for (JsonObject d : server.store.all("deudas")) d.addProperty("Anio", java.time.Year.now().getValue());
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Estado de cuenta");
        assertTrue(screen instanceof DebitListFragment);
        DebitListFragment debts = (DebitListFragment) screen;
        RecyclerView list = debts.requireView().findViewById(R.id.debit_list_debit_list);
        // A row shows the debt's month (Mes), due date and amounts.
        waitUntil("the child's debts", () -> visibleTexts(laidOut(list)).contains("Marzo"));
        assertTrue(server.log.contains("POST /SEE/DeudasPendientesMobile/ListarDeudasAlumnos"));

        // A try to pay (the cash-code gateway) through the list's own payment path: the page comes from the stand-in,
        // and the debt is still pending afterwards.
        // (the adapter's position 0 is its header; rows are in month order: the paid February debt comes first)
        int row = 1;
        while (!"Pendiente".equals(debts.adapter.getDebit(row).getEst())) row++;
        DebitListFragment.sendPayment(debts, debts.adapter.getDebit(row), "_PAGO_EFECTIVO");
        waitUntil("the payment page", () -> !server.store.all("pagos_intentos").isEmpty());
        JsonObject debt = server.store.first("deudas", "IdVen", debts.adapter.getDebit(row).getIdVen());
        assertEquals("Pendiente", debt.get("Est").getAsString());
    }
}
