/*
 * Final semaphore class that only forwards both constructor counts to i_2 and declares f_2.
 */
package app.semaphore;

import app.semaphore.f_2;
import app.semaphore.i_2;

public final class SemaphoreImpl extends i_2 implements f_2 {
    public SemaphoreImpl(int permits, int acquired) {
        super(permits, acquired);
    }
}
