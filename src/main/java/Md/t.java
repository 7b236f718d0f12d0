/*
 * Runtime-retained annotation holding one required string and an encoded flag that defaults to
 * false.
 */
package Md;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface t {

    boolean encoded() default false;

    String value();

}
