package qrhandlers;

import java.util.Date;

import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;

/**
 * The clock of the scan screen (kind 0): every second the current time is shown, until the
 * screen closes.
 */
public final class ClockRunnable implements Runnable {
    public final CodeQRActivity activity;
    public final int kind;

    public ClockRunnable(CodeQRActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (!activity.exiting && !activity.isFinishing()) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            activity.runOnUiThread(() -> activity.binding.timeText.setText(activity.dateFormat.format(new Date())));
        }
    }
}
