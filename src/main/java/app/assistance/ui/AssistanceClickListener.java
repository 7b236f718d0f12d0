/*
 * Handles a tap on a row's justify button for one Assistances record, choosing by action. Action 0
 * shows the adapter's progress dialog and queues a justification request built from the adapter's
 * session values. Any other value opens an InfoDialogFragment filled from the record's
 * justification fields. AssistanceAdapter creates this listener with 0 for rows that are not yet
 * registered and 1 for registered ones.
 */
package app.assistance.ui;

import android.os.Bundle;
import android.view.View;

import app.messages.ActionCallback;

import common.RequestCallback;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.dialogs.InfoDialogFragment;

import app.network.callbacks.ApiRequests;

import pe.telbevio.tools.constructors.assistanceAndBehavior.Assistances;

import app.util3.AppHelpers;

public final class AssistanceClickListener implements View.OnClickListener {
    /**
     * 0 sends a justification request, and any other value opens the details dialog.
     */
    public final int action;
    public final AssistanceAdapter adapter;
    public final Assistances assistance;

    public AssistanceClickListener(AssistanceAdapter assistanceAdapter, Assistances assistances, int i) {
        action = i;
        adapter = assistanceAdapter;
        assistance = assistances;

    }


    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            // Although default is written first, the switch still matches by value, so action 1
            // and every value other than 0 end up here.
            default:
            {
                // Shows the details of a justification that was already registered
                AssistanceAdapter assistanceAdapter = adapter;
                Assistances assistance = this.assistance;
                String motiveDescription = assistance.getMotDes();
                String typeDescription = assistance.getTipAsisDes();
                String observation = assistance.getObsJus();
                String confirmation = assistance.getConFin();
                String date = assistance.getFechAsis();
                boolean isAdjusted = assistance.isEsRegAdj();
                // The dialog gets its data through public fields set before show, and an empty
                // Bundle is passed as its arguments.
                InfoDialogFragment dialog = new InfoDialogFragment();
                dialog.activity = assistanceAdapter.activity;
                dialog.subtitle = motiveDescription;
                dialog.title = typeDescription;
                dialog.body = observation;
                dialog.footer = confirmation;
                dialog.dateText = date;
                dialog.showIcon = isAdjusted;
                Bundle arguments = new Bundle();
                dialog.setArguments(arguments);
                BaseActivity activity = assistanceAdapter.activity;
                // The dialog is shown with the class simple name as its fragment tag.
                dialog.show(activity.getSupportFragmentManager(), InfoDialogFragment.class.getSimpleName());
                return;
            }
            case 0:
            {
                // Sends a justification request for the assistance
                AssistanceAdapter assistanceAdapter1 = adapter;
                Assistances assistances = this.assistance;
                // The server response goes to requestCallback, which is built with the adapter and
                // with acceptCallback, both carrying this record.
                ActionCallback acceptCallback = new ActionCallback(4, assistanceAdapter1, assistances);
                String assistanceId = assistances.getIdAsis();
                // The progress dialog is shown before the request is queued.
                assistanceAdapter1.progressDialog.show();
                RequestCallback requestCallback = new RequestCallback(5, assistanceAdapter1, acceptCallback);
                String authToken = assistanceAdapter1.session;
                BaseActivity activity = assistanceAdapter1.activity;
                // The school year is read again from the activity, not from the adapter's
                // schoolYear field.
                String schoolYearId = AppHelpers.getIdSchoolYear(activity);
                // Apart from the record id, school year and the adapter's session values, the
                // arguments are fixed: "0", "", 0, false and "".
                com.android.volley.Request jsonObjectRequest = ApiRequests.requestJustification(requestCallback, authToken, assistanceId, "0", "", 0, false, schoolYearId, "", assistanceAdapter1.periodId, assistanceAdapter1.courseId);
                // CallbackHandler queues the request for the activity.
                CallbackHandler.getInstance(activity).addRequest(jsonObjectRequest);
                return;
            }
        }
    }
}
