/*
 * Runnable for CodeQRActivity, with the mode picking the work. Modes 0 and 1 post a mode 2
 * instance to the UI thread, where it reloads the activity's data. Any other mode takes the camera
 * provider from its future and restarts the scanner.
 */
package app.qr.listeners;


import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;

public final class QrRunnable implements Runnable {

    public final int mode;
    public final CodeQRActivity activity;

    public QrRunnable(CodeQRActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final CodeQRActivity self = activity;
                self.runOnUiThread(new QrRunnable(self, 2));
                break;
            }
            case 1: {
                final CodeQRActivity self = activity;
                self.runOnUiThread(new QrRunnable(self, 2));
                break;
            }
            case 2: {
                final CodeQRActivity self = activity;
                self.loadData();
                break;
            }
            default: {
                final CodeQRActivity self = activity;
                try {
                    // get blocks until the future finishes. A failed or interrupted future is
                    // printed and the scanner is not restarted.
                    self.cameraProvider = self.cameraProviderFuture.get();
                    self.restartScanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
