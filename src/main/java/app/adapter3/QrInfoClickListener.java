/*
 * Click listener for the QR attention info screen that starts voice recognition on that screen,
 * passing a field suffix chosen by the action given at construction.
 */
package app.adapter3;

import android.view.View;

import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo;

public final class QrInfoClickListener implements View.OnClickListener {

    public final AttentionLoadQRInfo screen;

    /**
     * Selects the suffix: 0 gives _OBS, 1 gives _MOTIVE, 2 gives _SIN, 3 gives _DIAGNOSTIC, and
     * any other value, such as 7 or -1, falls back to _TRA.
     */
    public final int action;

    public QrInfoClickListener(AttentionLoadQRInfo screen, int value) {
        this.action = value;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int obsWidth = AttentionLoadQRInfo.DEFAULT_WIDTH;
                screen.startVoiceRecognition("_OBS");
                break;
            case 1:
                int motiveWidth = AttentionLoadQRInfo.DEFAULT_WIDTH;
                screen.startVoiceRecognition("_MOTIVE");
                break;
            case 2:
                int sinWidth = AttentionLoadQRInfo.DEFAULT_WIDTH;
                screen.startVoiceRecognition("_SIN");
                break;
            case 3:
                int diagnosticWidth = AttentionLoadQRInfo.DEFAULT_WIDTH;
                screen.startVoiceRecognition("_DIAGNOSTIC");
                break;
            default:
                int defaultWidth = AttentionLoadQRInfo.DEFAULT_WIDTH;
                screen.startVoiceRecognition("_TRA");
                break;
        }
    }
}
