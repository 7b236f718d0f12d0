/*
 * Success callback tied to a QrRegisterObserver. Whatever its mode, it reloads data on the
 * CodeQRActivity held in the owner's target field.
 */
package app.qr.listeners;

import callbacks.ResultCallback;

import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;

public final class QrSuccessListener implements ResultCallback {

    public final int mode;
    public final QrRegisterObserver owner;

    public QrSuccessListener(QrRegisterObserver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        QrRegisterObserver self = owner;
        int mode = this.mode;
        // The result must be null or a Void, or this cast throws. The owner's target must also be
        // a CodeQRActivity for the casts below to succeed.
        Void v = (Void) result;
        int RESULT_CODE = CodeQRActivity.INITIAL_CODE;
        switch (mode) {
            case 0: {
                ((CodeQRActivity) self.target).loadData();
                break;
            }
            default: {
                ((CodeQRActivity) self.target).loadData();
                break;
            }
        }
    }
}
