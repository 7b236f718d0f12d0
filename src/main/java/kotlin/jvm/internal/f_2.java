/*
 * A function type that reports through getArity how many parameters it takes.
 */
package kotlin.jvm.internal;

public interface f_2 extends kotlin.Function {

    public int getArity();
}
