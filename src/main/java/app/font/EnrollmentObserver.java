package app.font;

/**
 * Adjusts a font request before the platform resolves it; {@link AndroidFontInterceptor} carries
 * the weight adjustment the system font settings ask for.
 */
public interface EnrollmentObserver {
}
