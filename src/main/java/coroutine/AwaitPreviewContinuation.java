/*
 * Resumption frame for ImageCapture.awaitPreview: when resumed it saves the delivered outcome in
 * result, sets label's sign bit, and calls awaitPreview again with owner and itself.
 */
package coroutine;

public final class AwaitPreviewContinuation extends S9.c_2 {
  public ImageCapture capture;
  public va.d_2 handle;
  public Object result;
  public int label;

  public final ImageCapture owner;

  @Override
  public final Object invokeSuspend(Object value) {
   this.result = value;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return ImageCapture.awaitPreview(this.owner, this);
  }

  public AwaitPreviewContinuation(ImageCapture owner, S9.c_2 completion) {
   super(completion);
   this.owner = owner;
  }
}
