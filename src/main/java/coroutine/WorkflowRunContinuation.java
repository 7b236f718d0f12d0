package coroutine;

import machine.Workflow;

/**
 * Suspension state for Workflow.run; unlike its siblings, it stores the resumed value in value,
 * not result.
 */
public final class WorkflowRunContinuation extends S9.c_2 {
  public Object value;
  public int label;

  public final Workflow workflow;

  @Override
  public final Object invokeSuspend(Object result) {
   this.value = result;
   // sign bit tells the callee this is a resumed call
   this.label |= Integer.MIN_VALUE;
    return this.workflow.run(null, this);
  }

  public WorkflowRunContinuation(Workflow workflow, Q9.d_2 completion) {
   super(completion);
   this.workflow = workflow;
  }
}
