package scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.enrollment.RatificationFragment;
import debit.ui.DebitListFragment;
import pe.telbevio.R;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Session;

/** H5's temporary check of its screens while the drawer is being fixed (to be removed). */
@RunWith(AppRunner.class)
public class H5ScratchTest extends AppTestCase {

    public static class Host extends app.core3.BaseActivity {
        @Override
        protected void onCreate(android.os.Bundle b) {
            setTheme(R.style.AppTheme);
            super.onCreate(b);
            android.widget.FrameLayout content = new android.widget.FrameLayout(this);
            content.setId(R.id.contentLayout);
            setContentView(content);
        }
    }

    static Activity signedIn() {
        pe.telbevio.login.LoginActivity login = Session.openLogin();
        Session.pickSchool(login, "San Martín");
        Session.signIn(login, "familia", Session.PASSWORD);
        waitUntil("the sign-in", () -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("Splash");
        });
        System.out.println("H5 prefs " + login.getSharedPreferences("pref_user", 0).getAll());
        return org.robolectric.Robolectric.buildActivity(Host.class).setup().get();
    }

    static Fragment put(Activity home, Fragment f) {
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, f).commitNow();
        return f;
    }

    @Test
    public void debits() {
        Activity home = signedIn();
        DebitListFragment debts = (DebitListFragment) put(home, new DebitListFragment());
        RecyclerView list = debts.requireView().findViewById(R.id.debit_list_debit_list);
        waitUntil("the child's debts", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return visibleTexts(list).toString().contains("Marzo");
        });
        DebitListFragment.sendPayment(debts, debts.adapter.getDebit(1), "_PAGO_EFECTIVO");
        waitUntil("the payment page", () -> !server.store.all("pagos_intentos").isEmpty());
        JsonObject debt = server.store.first("deudas", "IdVen", debts.adapter.getDebit(1).getIdVen());
        assertEquals("Pendiente", debt.get("Est").getAsString());
    }

    @Test
    public void ratification() {
        Activity home = signedIn();
        RatificationFragment ratification = (RatificationFragment) put(home, new RatificationFragment());
        waitUntil("the children to ratify", () -> ratification.getSelectedChild() != null);
        assertEquals("AC1", ratification.getSelectedChild().getIdAluCicLec());
        ratification.binding.topCard.performClick();
        JsonObject kept = server.store.first("ratificaciones", "IdAluCicLec", "AC1");
        waitUntil("the answer kept", () -> !kept.get("FecMod").getAsString().isEmpty());
        assertTrue(kept.get("Rat").getAsBoolean());
        assertEquals("G4", kept.get("CodGraSig").getAsString());
    }
}
