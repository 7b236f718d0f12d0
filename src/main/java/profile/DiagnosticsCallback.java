package profile;

import java.io.Serializable;

/**
 * Hears how installing the app's baseline profile went: a result code with optional data, and
 * diagnostic notes.
 */
public interface DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);

    void onDiagnosticReceived();
}
