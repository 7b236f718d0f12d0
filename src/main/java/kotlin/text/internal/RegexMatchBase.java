package kotlin.text.internal;



/**
 * Declares nothing itself (its stdlib-internal superclass is not part of the build).
 */
public abstract class RegexMatchBase {}
