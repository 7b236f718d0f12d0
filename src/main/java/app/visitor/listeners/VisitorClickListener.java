/*
 * Forwards a click to the presenter's handleVisitor with the bound visitor and a tag chosen by
 * action: 0 sends "_VISITING", and any other value, such as 1 or -1, sends "_CANCEL".
 */
package app.visitor.listeners;

import android.view.View;

import callbacks.MultiCallback;
import app.visiting.CounterPersonItem;

public final class VisitorClickListener implements View.OnClickListener {
  public final int action;

  public final MultiCallback presenter;

  public final CounterPersonItem visitor;

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0:
       this.presenter.handleVisitor(this.visitor, "_VISITING");
       break;
      default:
       this.presenter.handleVisitor(this.visitor, "_CANCEL");
    }

  }

  public VisitorClickListener(MultiCallback presenter, CounterPersonItem visitor, int action) {
    this.action = action;
    this.presenter = presenter;
    this.visitor = visitor;
  }

}
