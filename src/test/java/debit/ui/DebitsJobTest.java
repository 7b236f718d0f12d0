package debit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import testing.AppRunner;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pe.telbevio.R;
import pe.telbevio.modules.projections.DebitActivity;
import pe.telbevio.profile.family.debit.DebitDetailsActivity;
import pe.telbevio.profile.family.debit.FilterDebt;
import pe.telbevio.profile.family.debit.UrlCashPayment;
import server.SchoolServer;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Debts (FAM003): the family sees its first child's debts; a payment try through the gateway stand-in stays unpaid. */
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
        // The children's answer is slow: the family leaves for "Mensajes" before it comes, and the gone screen drops it.
        CountDownLatch slow = new CountDownLatch(1);
        SchoolServer.Route children = server.routeOf("/Familia/MisHijosMobile/Listar");
        server.route("/Familia/MisHijosMobile/Listar", r -> slow.await(15, TimeUnit.SECONDS) ? children.handle(r) : null);
        Drawer.open(home, "Estado de cuenta");
        waitUntil("the children asked for", () -> server.log.contains("POST /Familia/MisHijosMobile/Listar"));
        Drawer.open(home, "Mensajes");
        // The gone screen gives the home its touch back.
        assertEquals(0, home.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        slow.countDown();
        Fragment screen = Drawer.open(home, "Estado de cuenta");
        assertTrue(screen instanceof DebitListFragment);
        DebitListFragment debts = (DebitListFragment) screen;
        RecyclerView list = debts.requireView().findViewById(R.id.debit_list_debit_list);
        // A row shows the debt's month (Mes), due date and amounts.
        waitUntil("the child's debts", () -> visibleTexts(laidOut(list)).contains("Marzo"));
        assertTrue(server.log.contains("POST /SEE/DeudasPendientesMobile/ListarDeudasAlumnos"));
        // The children strip is in sight (above the list): the other child's card can be seen.
        idle();
        assertTrue(testing.Drawer.find(debts.requireView(), "Sofía").getGlobalVisibleRect(new android.graphics.Rect()));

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

    /** The debts list's "Filtrar" (toolbar, inside the window) shows only the overdue debts, in the home and from the ratification. */
    @Test
    public void familyFiltersTheDebtsToTheOverdueOnes() {
        JsonObject overdue = server.store.first("deudas", "IdVen", "VEN1").deepCopy();
        overdue.addProperty("IdVen", "VEN9");
        overdue.addProperty("Mes", 1);
        overdue.addProperty("Est", "Vencido");
        server.store.insert("deudas", overdue);
        for (JsonObject d : server.store.all("deudas")) d.addProperty("Anio", java.time.Year.now().getValue());
        Activity home = Session.loginAs("_FAMILIA");
        DebitListFragment debts = (DebitListFragment) Drawer.open(home, "Estado de cuenta");
        RecyclerView list = debts.requireView().findViewById(R.id.debit_list_debit_list);
        waitUntil("the debts", () -> visibleTexts(laidOut(list)).contains("Enero"));
        // The family ticks "Vencido" only (the three states come ticked) and applies it.
        ShadowActivity.IntentForResult asked = openFilter(home);
        FilterDebt filter = Robolectric.buildActivity(FilterDebt.class, asked.intent).setup().get();
        tapShown(filter.payCheckBox);
        tapShown(filter.debtCheckBox);
        assertTrue(filter.expiredCheckBox.isChecked());
        tapShown(filter.findViewById(R.id.cv_filter_apply));
        shadowOf(home).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
        List<String> shown = visibleTexts(laidOut(list));
        assertTrue(shown.contains("Enero"));
        assertFalse(shown.contains("Marzo") || shown.contains("Febrero"));
        // Back from the debts the home's family screen is back.
        home.onBackPressed();
        idle();
        assertTrue(Drawer.content(home) instanceof dashboard.DashboardFragment);

        // The same list opened from the ratification (a child who owes) shows its "Filtrar" too.
        server.store.first("ratificaciones", "IdAluCicLec", "AC1").addProperty("DeuPen", true);
        app.enrollment.RatificationFragment ratification = (app.enrollment.RatificationFragment) Drawer.open(home, "Ratificación");
        waitUntil("the children to ratify", () -> ratification.getSelectedChild() != null);
        tapShown(ratification.binding.rowThree);
        android.content.Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DebitActivity.class.getName(), open.getComponent().getClassName());
        DebitActivity fromRatification = Robolectric.buildActivity(DebitActivity.class, open).setup().get();
        openFilter(fromRatification);
        // Its up arrow brings the ratification back.
        Drawer.tapMenuButton(fromRatification);
        assertTrue(fromRatification.isFinishing());
        assertTrue(Drawer.content(home) instanceof app.enrollment.RatificationFragment);
    }

    /** Taps the screen's "Filtrar" in its toolbar: the debts filter opens. */
    private static ShadowActivity.IntentForResult openFilter(Activity screen) {
        Drawer.tapToolbarItem(screen, R.id.action_filter_debts);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FilterDebt.class.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    @Test
    public void familyOpensADebtsDetailSeesTheGatewaysOfferedAndAPaymentStaysUnpaid() {
        for (JsonObject d : server.store.all("deudas")) d.addProperty("Anio", java.time.Year.now().getValue());
        Activity home = Session.loginAs("_FAMILIA");
        DebitListFragment debts = (DebitListFragment) Drawer.open(home, "Estado de cuenta");
        RecyclerView list = debts.requireView().findViewById(R.id.debit_list_debit_list);
        waitUntil("the debts and the school's gateways", () -> visibleTexts(laidOut(list)).contains("Marzo") && debts.requestConfig != null);
        int row = 1;
        while (!"Pendiente".equals(debts.adapter.getDebit(row).getEst())) row++;
        ((DebitViewHolder) list.findViewHolderForAdapterPosition(row)).container.performClick();

        DebitDetailsActivity detail = (DebitDetailsActivity) followStartedActivity(home);
        assertTrue(visibleTexts(laidOut((RecyclerView) detail.binding.contentList)).contains("Pensión marzo"));
        // The gateways the school's settings switch on (cash code, OpenPay, Niubiz), Kashio switched off.
        assertEquals(View.VISIBLE, detail.binding.searchField.getVisibility());
        assertEquals("Pagar con código de pago", ((android.widget.TextView) detail.binding.detailLayout).getText().toString());
        assertEquals(View.VISIBLE, detail.binding.firstCheckBox.getVisibility());
        assertEquals(View.GONE, detail.binding.secondCheckBox.getVisibility());
        assertEquals(View.VISIBLE, detail.binding.listView.getVisibility());
        // Each shown card holds the gateway's name that the code writes to its label.
        assertEquals(detail.binding.searchField, detail.binding.detailLayout.getParent());
        assertEquals(detail.binding.firstCheckBox, detail.binding.fabAction.getParent());
        assertEquals(detail.binding.listView, detail.binding.extraText.getParent());

        waitUntil("the device facts", () -> detail.getDeviceInfo() != null);
        detail.binding.searchField.performClick();
        waitUntil("the gateway's page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(UrlCashPayment.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        JsonObject attempt = server.store.all("pagos_intentos").get(0);
        assertEquals("_PAGO_EFECTIVO", attempt.get("TIP").getAsString());
        assertEquals("_PENDIENTE", attempt.get("Estado").getAsString());
        assertEquals("Pendiente", server.store.first("deudas", "IdVen", attempt.get("IdVen").getAsString()).get("Est").getAsString());
    }
}
