package coroutine;

/**
 * Keeps resumeCapture's locals across suspensions; label holds the resume point and result the
 * value resumed with.
 */
public final class ContinuationState extends S9.c_2 {
  public ImageCapture capture;
  public int index;
  public Object result;
  public int label;

  public final ImageCapture owner;

  @Override
  public final Object invokeSuspend(Object value) {
   this.result = value;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return this.owner.resumeCapture(this);
  }

  public ContinuationState(ImageCapture owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
