package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/** The tinted CheckedTextView that {@link app.ui.compat.CompatViewInflater} creates (appcompat's AppCompatCheckedTextView). */
public class CompatCheckedTextView extends AppCompatCheckedTextView {

    public CompatCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
