package insets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets builder for API 30 and above, where system-window insets are set through the system-bar
 * type.
 */
public final class InsetsBuilderImpl30 extends InsetsBuilderImpl {

    public InsetsBuilderImpl30(WindowInsetsWrapper source) {
        super(source);
    }

    @Override
    public void setSystemInsets(Insets insets) {
        builder.setInsets(WindowInsetsCompat.Type.systemBars(), insets);
    }
}
