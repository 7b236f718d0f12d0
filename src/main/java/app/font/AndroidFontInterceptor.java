/*
 * Immutable value holder for one int adjustment. Equality, hash and text form all come from that
 * single field, so instances with equal adjustments are interchangeable.
 */
package app.font;

public final class AndroidFontInterceptor implements EnrollmentObserver {

    public final int fontWeightAdjustment;

    public AndroidFontInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof AndroidFontInterceptor)) return false;
        return fontWeightAdjustment == ((AndroidFontInterceptor) obj).fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + fontWeightAdjustment + ')';
    }
}
