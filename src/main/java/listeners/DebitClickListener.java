/*
 * Dispatches taps on the payment detail screen's action cards by kind, reading the selected debt
 * once per tap. Sharing and the calendar entry are built here as intents. The voucher download and
 * payment requests are delegated to the screen, which receives the debt and a payment-method code.
 * Any kind above 5 is treated as the last payment method.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import app.helper.AppHelper;
import pe.telbevio.profile.family.debit.DebitDetailsActivity;
import pe.telbevio.tools.constructors.debit.Debit;

/**
 * Clicks on the action cards of the payment detail screen, one kind per card: 0 shares the
 * debt's text, 1 puts its due date in the calendar, 2 downloads the voucher, and 3 to 6 ask the
 * school server for the payment page of the selected debt through cash payment, OpenPay, Kashio
 * or Niubiz.
 */
public final class DebitClickListener implements View.OnClickListener {
    public final DebitDetailsActivity activity;
    public final int kind;

    public DebitClickListener(DebitDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Read before the switch even for sharing and download, which do not use it.
        Debit selected = activity.debitData.getSelected();
        switch (kind) {
            case 0: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, activity.debitData.getInfo());
                activity.startActivity(Intent.createChooser(send, "Compartir"));
                break;
            }
            case 1: {
                Date due = AppHelper.parseFlexibleDate(selected.getFecVen());
                // A due date that cannot be parsed leaves the tap without any effect or message.
                if (due == null) {
                    return;
                }
                long begin = due.getTime();
                Intent event = new Intent(Intent.ACTION_EDIT);
                event.setType("vnd.android.cursor.item/event");
                event.putExtra("title", selected.getCon());
                event.putExtra("description", activity.debitData.getInfo());
                event.putExtra("allDay", true);
                event.putExtra("beginTime", begin);
                // The event lasts one day: 86400000 ms is 24 hours, so a due date at midnight ends
                // at the next midnight. It is marked all-day in the Lima time zone.
                event.putExtra("endTime", begin + 86400000L);
                event.putExtra("eventTimezone", "America/Lima");
                // startActivity throws when no calendar app takes the edit intent, and a short
                // toast is shown instead.
                try {
                    activity.startActivity(event);
                } catch (Exception e) {
                    Toast.makeText(activity, "EL servicio no está disponible en este dispositivo.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2:
                activity.downloadDebitFile();
                break;
            case 3:
                activity.submitPayment(selected, "_PAGO_EFECTIVO");
                break;
            case 4:
                activity.submitPayment(selected, "_OPEN_PAY");
                break;
            case 5:
                activity.submitPayment(selected, "_KASHIO");
                break;
            default:
                activity.submitPayment(selected, "_NIUBIZ");
                break;
        }
    }
}
