/*
 * Resumption frame for ImageCapture.bindCamera: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls bindCamera again with owner, null as the second
 * argument, and itself.
 */
package coroutine;

public final class BindCameraContinuation extends S9.c_2 {
  public Object value;
  public ImageCapture capture;
  public ma.u_2 session;
  public Object result;
  public int label;

  public final ImageCapture owner;

  @Override
  public final Object invokeSuspend(Object outcome) {
   this.result = outcome;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return ImageCapture.bindCamera(this.owner, null, this);
  }

  public BindCameraContinuation(ImageCapture owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
