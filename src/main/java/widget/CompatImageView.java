package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The tinted ImageView that {@link app.ui.compat.CompatViewInflater} creates (appcompat's AppCompatImageView). */
public class CompatImageView extends AppCompatImageView {

    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
