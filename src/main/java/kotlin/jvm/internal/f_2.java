package kotlin.jvm.internal;

public interface f_2 extends M9.c_2 {

    /**
     * Arity is how many parameters the function accepts.
     */
    public int getArity();
}
