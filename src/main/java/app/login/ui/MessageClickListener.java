/*
 * Handles the message screen's two buttons: action 0 calls LoginMessageActivity.provideFeedback,
 * and any other action opens a RegisterDialogFragment for choosing a school.
 */
package app.login.ui;

import android.os.Bundle;
import android.view.View;

import pe.telbevio.login.LoginMessageActivity;
import pe.telbevio.tools.constructors.School;

import app.dialogs.RegisterDialogFragment;

import observables.CounterObservable;

// implements View.OnClickListener
public final class MessageClickListener implements View.OnClickListener {
    public final int action;
    public final LoginMessageActivity activity;

    public MessageClickListener(LoginMessageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginMessageActivity activity = this.activity;
        switch (action) {
            case 0: {
                LoginMessageActivity.provideFeedback(activity);
                break;
            }
            default: {
                RegisterDialogFragment dialog = new RegisterDialogFragment();
                dialog.activity = activity;
                dialog.setArguments(new Bundle());
                // Each click replaces the static selectedSchool with an empty School and wraps
                // that same object in the CounterObservable given to the dialog, so the dialog and
                // the static field refer to one School.
                LoginMessageActivity.selectedSchool = new School();
                CounterObservable obs = new CounterObservable(LoginMessageActivity.selectedSchool);
                dialog.schoolsObservable = obs;
                // The activity keeps this dialog as schoolPicker, replacing any earlier one.
                activity.schoolPicker = dialog;
                dialog.show(activity.getSupportFragmentManager(), RegisterDialogFragment.class.getSimpleName());
                break;
            }
        }
    }
}
