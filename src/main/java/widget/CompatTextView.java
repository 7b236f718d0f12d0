package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The tinted TextView that {@link app.ui.compat.CompatViewInflater} creates (appcompat's AppCompatTextView). */
public class CompatTextView extends AppCompatTextView {

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
