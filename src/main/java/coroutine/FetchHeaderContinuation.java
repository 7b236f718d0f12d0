/*
 * Resumption frame for RequestHeader.fetchHeader: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls fetchHeader again with null and itself.
 */
package coroutine;

public final class FetchHeaderContinuation extends S9.c_2 {
  public Object value;
  public va.d_2 handle;
  public Object result;
  public int label;

  public final RequestHeader owner;

  @Override
  public final Object invokeSuspend(Object outcome) {
   this.result = outcome;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return this.owner.fetchHeader(null, this);
  }

  public FetchHeaderContinuation(RequestHeader owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
