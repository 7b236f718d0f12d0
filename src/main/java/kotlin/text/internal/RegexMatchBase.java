package kotlin.text.internal;

import kotlin.text.internal.k;

/**
 * Declares nothing itself; all behaviour is inherited from its superclass.
 */
public abstract class RegexMatchBase extends k {}
