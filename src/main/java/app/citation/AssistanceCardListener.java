package app.citation;

import android.util.Log;
import android.widget.TextView;

import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Shows a loaded module title in the host screen's header text. Kind 0: the CAS projects module
 * (nothing happens when the header view is absent).
 */
public final class AssistanceCardListener implements FileChangeListener {

    public final TextView header;
    public final int kind;

    public AssistanceCardListener(TextView header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        if (header != null && result instanceof SchoolHeader) {
            header.setText(((SchoolHeader) result).getTit());
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.e("ProjectsFragment", "Module title not loaded", error);
    }
}
