/*
 * Resumption frame for ActivityRef.awaitReady: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls awaitReady again with itself as the continuation.
 */
package coroutine;

import ref.ActivityRef;

public final class AwaitReadyContinuation extends S9.c_2 {
  public ActivityRef activity;
  public Object result;
  public int label;

  public final ActivityRef owner;

  @Override
  public final Object invokeSuspend(Object value) {
   this.result = value;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return this.owner.awaitReady(this);
  }

  public AwaitReadyContinuation(ActivityRef owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
