package sections;

import java.util.ArrayList;

import callbacks.ResultCallback;
import measurement.FrameAnalyzer;

/**
 * Merged result callback of the section screens; the kind picks what it does. Kind 3: the special
 * dates loaded after the Owl screen's sections reach the analyzer's onEntriesReceived.
 */
public final class SectionResultHandler implements ResultCallback {
    public final Object target;
    public final int kind;

    public SectionResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 3:
                ((FrameAnalyzer) target).onEntriesReceived((ArrayList<?>) value);
                return;
            default:
                throw new IllegalStateException("SectionResultHandler kind " + kind + " does not handle onSuccess");
        }
    }
}
