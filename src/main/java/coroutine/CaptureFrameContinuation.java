/*
 * Resumption frame for ImageCapture.captureFrame: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls captureFrame again with owner, false, and itself as the
 * continuation.
 */
package coroutine;

public final class CaptureFrameContinuation extends S9.c_2 {
  public ImageCapture capture;
  public PhaseState phase;
  public boolean flag;
  public Object result;
  public int label;

  public final ImageCapture owner;

  @Override
  public final Object invokeSuspend(Object value) {
   this.result = value;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return ImageCapture.captureFrame(this.owner, false, this);
  }

  public CaptureFrameContinuation(ImageCapture owner, Q9.d_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
