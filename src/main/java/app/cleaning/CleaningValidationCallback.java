/*
 * Handles a cleaning record chosen in CleaningListFragment, in two steps selected by type. Type 0
 * opens ApprovalConfirmDialog with the record and with a type 1 instance of this class as its
 * handler. Type 1 runs when the dialog reports success: it posts a supervision of that record
 * through Volley and passes the reply to CleaningCallback type 1.
 */
package app.cleaning;

import android.os.Bundle;
import android.util.Log;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core3.CallbackHandler;
import app.dialogs.ApprovalConfirmDialog;
import app.helper.AppHelper;
import app.network.callbacks.BooleanCallback2;
import callbacks.ResultCallback;
import app.support.RequestHelpers;
import app.text.TextUtil;
import app.util3.AppHelpers;

import pe.telbevio.tools.constructors.cleaning.ValidateCleaning;

public final class CleaningValidationCallback implements ResultCallback {

  /**
   * 0 opens the confirmation dialog; any other value sends the supervision.
   */
  public final int type;

  public final CleaningListFragment cleaningListFragment;

  public CleaningValidationCallback(CleaningListFragment cleaningListFragment, int type) {
    this.type = type;
    this.cleaningListFragment = cleaningListFragment;
  }

  @Override
  public final void onSuccess(Object object) {
    int type = this.type;
    ValidateCleaning cleaning = (ValidateCleaning) object;
    switch (type) {
      case 0: {
        CleaningListFragment fragment = this.cleaningListFragment;
        CleaningValidationCallback callback = new CleaningValidationCallback(fragment, 1);
        ApprovalConfirmDialog dialog = new ApprovalConfirmDialog();
        Bundle bundle = new Bundle();
        dialog.cleaning = cleaning;
        dialog.handler = callback;
        dialog.setArguments(bundle);
        dialog.show(fragment.getParentFragmentManager(), "CleaningDialog");
        return;
      }
      default: {
        CleaningListFragment fragment = this.cleaningListFragment;
        // The list's loading shimmer is shown before the request goes out.
        fragment.binding.recyclerView.showShimmer();
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        // The record list holds a single object with the record's IdLimDes and the verifying
        // person's id. A JSON error is only printed, and the request is then built with whatever
        // was already put.
        try {
          jSONObject.put("IdLimDes", cleaning.getIdLimDes());
          jSONObject.put("IdPerVer", AppHelpers.getIdPeople(fragment.activity));
          jSONArray.put(jSONObject);
        }
        catch (JSONException jSONException) {
          jSONException.printStackTrace();
        }
        // Type 1 of CleaningCallback receives both the success and the error replies.
        CleaningCallback cleaningCallback = new CleaningCallback(fragment, 1);
        String baseUrl = AppHelpers.getBaseUrl(fragment.requireContext());
        String machine = new AppHelper(fragment.activity).getDevice().getName();
        String userName = AppHelpers.getUserName(fragment.requireContext());
        String peopleId = AppHelpers.getIdPeople(fragment.requireContext());
        String token = AppHelpers.getToken(fragment.requireContext());
        String url = TextUtil.concat(baseUrl, "/LimpiezayDesinfeccion/RegistrarSupervision");
        // The body carries the creating user, device name, record list, logged-in person id and
        // token, under the server's field names.
        JSONObject body = new JSONObject();
        try {
          body.put("UsuCre", userName);
          body.put("MaqCre", machine);
          body.put("ObjLimDesi", jSONArray);
          body.put("IdPerLog", peopleId);
          body.put("TK", token);
        }
        catch (JSONException jSONException) {
          jSONException.printStackTrace();
        }
        Log.d("saveCleaningSuper", url);
        // The same BooleanCallback2, wrapping the same callback, serves as both the response and
        // the error listener.
        com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(url, body, new BooleanCallback2(cleaningCallback), new BooleanCallback2(cleaningCallback));
        // Passes the same 30000, 3 and 0.0 that the register request in ClickHandler uses for its
        // retry policy.
        RequestHelpers.setRetryPolicy(30000, 3, 0.0F, request);
        // The queue comes from fragment.activity here, while the URL and credentials above come
        // from requireContext().
        CallbackHandler.getInstance(fragment.activity).addToRequestQueue(request);
        return;
      }
    }
  }
}
