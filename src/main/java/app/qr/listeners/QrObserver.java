/*
 * Receives stream values and writes them into CodeQRActivity's views, with the constructor's mode
 * deciding how each onNext value is read. The value can be a record count, the scanned code, a
 * name, a detail line, a temperature, a date in epoch milliseconds, or a Boolean notification
 * outcome. Display branches use the activity's thermostatEntry flag to choose between the
 * thermostat layout and the simple layout. Errors are ignored in modes 0 to 5. Other modes report
 * HTTP failures with snackbars and log the user out on 401.
 */
package app.qr.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.renladex.HttpException;
import app.network.callbacks.ApiRequests;
import observers.BaseObserver;
import app.util4.AppUtils;

import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;
import pe.telbevio.R;

public final class QrObserver extends BaseObserver {

    public final int mode;
    public final CodeQRActivity activity;

    public QrObserver(CodeQRActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onNext(Object result) {
        Boolean ResponseDTO;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                Integer count = (Integer) result;
                String string = count + "\nregistros";
                // Picks singular or plural for the count label: 1 gives "1\nregistro", 3 gives
                // "3\nregistros", and 0 also takes the plural.
                String s = count != 1 ? string : "1\nregistro";
                activity.binding.countText.setText(s);
                break;
            }
            case 1: {
                String code = (String) result;
                // A blank or whitespace-only code leaves the screen as it is.
                if (!code.trim().isEmpty()) {
                    final CodeQRActivity acti = activity;
                    // Thermostat entry opens the full result panel and switches to advanced mode.
                    // Otherwise the code goes to the simple text, the card animates out and the
                    // scan panel stays visible.
                    if (acti.thermostatEntry) {
                        acti.binding.valueText.setText(code);
                        acti.binding.secondaryPanel.setVisibility(View.GONE);
                        acti.binding.scanPanel.setVisibility(View.GONE);
                        acti.binding.resultPanel.setVisibility(View.VISIBLE);
                        acti.binding.resultPanel.startAnimation(acti.enterAnimation);
                        acti.setAdvancedMode(true);
                    }
                    else {
                        acti.binding.valueTextSimple.setText(code);
                        acti.binding.card.startAnimation(acti.exitAnimation);
                        acti.binding.scanPanel.setVisibility(View.VISIBLE);
                        acti.setAdvancedMode(false);
                    }
                }
                break;
            }
            case 2: {
                String name = (String) result;
                // One leading underscore is removed, so "_ABC" shows as "ABC". Blank names skip
                // the check, so charAt never sees an empty string.
                if (!name.trim().isEmpty() && name.trim().charAt(0) == '_') {
                    name = name.substring(1);
                }
                final CodeQRActivity acti =  activity;
                String string = name;
                if (acti.thermostatEntry) {
                    acti.binding.nameText.setText(string);
                }
                else {
                    acti.binding.nameTextSimple.setText(string);
                }
                break;
            }
            case 3: {
                final CodeQRActivity acti = activity;
                String code = (String) result;
                if (acti.thermostatEntry) {
                    acti.binding.detailText.setText(code);
                }
                else {
                    acti.binding.detailTextSimple.setText(code);
                }
                break;
            }
            case 4: {
                String value = (String) result;
                float temperature = 0.0f;
                // Both "0.0" and blank text leave the temperature at 0, the value the click
                // handler treats as nothing chosen. Any other text must parse as a float, or
                // parseFloat throws.
                if (!value.equals("0.0") && !value.trim().isEmpty()) {
                    temperature = Float.parseFloat(value);
                }
                final CodeQRActivity acti = activity;
                acti.zoom = temperature;
                if (acti.thermostatEntry) {
                    // Each card's tag holds its temperature as text. Every card first gets the
                    // theme's card surface colour. The card whose tag equals the new reading is
                    // then dimmed to 0.4 alpha, and the rest go back to full opacity. A reading of
                    // 37.5, for example, dims the card tagged "37.5".
                    CardView[] cards = acti.cardViews;
                    int length = cards.length;
                    for (int i = 0; i < length; i++) {
                        CardView button = cards[i];
                        int color = AppUtils.resolveViewColor(acti.binding.root, R.attr.cardSurfaceColor);
                        button.setCardBackgroundColor(color);
                        float buttonTemp = Float.parseFloat(button.getTag().toString());
                        if (buttonTemp == acti.zoom) {
                            button.setAlpha(.4f);
                        } else {
                            button.setAlpha(1.0f);
                        }
                    }
                }
                break;
            }
            case 5: {
                String date = (String) result;
                final CodeQRActivity acti = activity;
                // The date arrives as epoch milliseconds in text. It is shown day first with a
                // 12-hour clock in the Spanish (Peru) locale. Blank text leaves the field
                // unchanged, and any other text must parse as a long.
                Format format = new SimpleDateFormat("dd/MM/yyyy hh:mm a", new Locale("es", "PE"));
                if (!date.trim().isEmpty()) {
                    acti.binding.dateText.setText(format.format(Long.parseLong(date)));
                }
                break;
            }
            default: {
                // The default mode receives the notification outcome: true shows a confirmation
                // snackbar, and false shows nothing. A null value throws when it is unboxed.
                if ((ResponseDTO = (Boolean) result)) {
                    final CodeQRActivity acti = activity;
                    acti.showSnackbar(acti.binding.root, "La notificación ha sido enviada a la familia.");
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Modes 0 to 5 drop errors, so a failed display stream leaves the views as they were.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default: {
                final CodeQRActivity acti = activity;
                e.printStackTrace();
                // For HTTP failures, 401 logs the user out, 404 reports that the server could not
                // be reached, and any other code shows a generic data error. The return keeps the
                // message handler below from also firing.
                if (e instanceof HttpException) {
                    int code = ((HttpException) e).code;
                    if (code != 401) {
                        if (code != 404) {
                            acti.showSnackbar(acti.binding.root, "Error al obtener los datos.");
                        }
                        else {
                            acti.showSnackbar(acti.binding.root, "No se pudo conectar con el servidor");
                        }
                    }
                    else {
                        ApiRequests.logout(acti);
                    }
                    return;
                }
                // Any other Exception shows its own message. Throwables that are not Exceptions
                // are only printed.
                if (e instanceof Exception) {
                    acti.showErrorSnackbar(acti.binding.root, e.getMessage());
                }
            }
        }
    }

    private void handleCleanup() {}
    private void handleReset() {}
    private void handleStart() {}
    private void handleStop() {}
    private void handleRetry() {}
    private void handlePause() {}
    private void handleResume() {}

    private void logFailure(Throwable e) {}

    private void reportFailure(Throwable e) {}

    private void notifyFailure(Throwable e) {}

    private void traceFailure(Throwable e) {}

    private void recordFailure(Throwable throwable) {}

    private void dismissFailure(Throwable throwable) {}
}
