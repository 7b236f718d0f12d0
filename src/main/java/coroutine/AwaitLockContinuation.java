/*
 * Resumption frame for ActivityRef.awaitLock: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls awaitLock again with itself as the continuation.
 */
package coroutine;

import ref.ActivityRef;

public final class AwaitLockContinuation extends S9.c_2 {
  public ActivityRef activity;
  public va.a_2 guard;
  public Object result;
  public int label;

  public final ActivityRef owner;

  @Override
  public final Object invokeSuspend(Object value) {
   this.result = value;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return this.owner.awaitLock(this);
  }

  public AwaitLockContinuation(ActivityRef owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
