/*
 * Runtime-retained annotation holding a list of strings and a non-ASCII flag that defaults to
 * false.
 */
package Md;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface k {

    String[] value();

    boolean allowUnsafeNonAsciiValues() default false;
}
