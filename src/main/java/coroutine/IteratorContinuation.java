/*
 * Resumption frame for FormatUtils.iterate with no owner: when resumed it saves the outcome in
 * result, sets label's sign bit, and calls iterate with two nulls and itself.
 */
package coroutine;

import java.io.Serializable;
import java.util.Iterator;

import format.FormatUtils;

public final class IteratorContinuation extends S9.c_2 {
   public Serializable value;
   public Iterator iterator;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // sign bit tells the callee this is a resumed call
      this.label |= Integer.MIN_VALUE;
      return FormatUtils.iterate(null, null, this);
   }

   public IteratorContinuation(Q9.d_2 completion) {
      super(completion);
   }
}
