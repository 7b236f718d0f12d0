/*
 * Resumption frame for RequestHeader.parseHeader: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls parseHeader again with null and itself.
 */
package coroutine;

public final class ParseHeaderContinuation extends S9.c_2 {
  public va.d_2 handle;
  public boolean flag;
  public Object result;
  public int label;

  public final RequestHeader owner;

  @Override
  public final Object invokeSuspend(Object value) {
   this.result = value;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return this.owner.parseHeader(null, this);
  }

  public ParseHeaderContinuation(RequestHeader owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
