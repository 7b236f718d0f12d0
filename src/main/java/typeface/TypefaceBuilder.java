/*
 * Turns font file descriptions into a Typeface of the given style through TypefaceCompat.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds a typeface from downloaded font files.
 */
public final class TypefaceBuilder {
    private TypefaceBuilder() {
    }

    public static Typeface create(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // No cancellation signal is passed, so the build cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
