/*
 * Starts from existing window insets, replaces their system-window part, then wraps the built
 * insets; call setSystemInsets before build for the change to appear.
 */
package insets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Builds new window insets from existing ones, replacing the system-window insets.
 */
public class InsetsBuilderImpl {

    /**
     * Protected so the API 30 subclass sets its insets on this same builder.
     */
    protected final WindowInsetsCompat.Builder builder;

    public InsetsBuilderImpl(WindowInsetsWrapper source) {
        this.builder = new WindowInsetsCompat.Builder(source.impl);
    }

    @SuppressWarnings("deprecation")
    public void setSystemInsets(Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(builder.build());
    }
}
