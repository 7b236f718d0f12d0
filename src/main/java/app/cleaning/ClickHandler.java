/*
 * Handles the two buttons of CleaningFragment, chosen by type. Type 0, the register card, posts a
 * disinfection record for the area in areaText, with the typed observations, to the register
 * endpoint through Volley; TaskCallback type 2 gets the reply. Any other type starts the platform
 * speech recognizer through speechLauncher, and LauncherResultCallback type 0 appends its result
 * to the observations.
 */
package app.cleaning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.core3.CallbackHandler;
import app.databinding.ActivityCommentBinding;
import app.helper.AppHelper;
import app.network.callbacks.BooleanParser;
import app.text.TextUtil;
import app.util3.AppHelpers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {

  public final int type;
  public final CleaningFragment cleaningFragment;

  public ClickHandler(CleaningFragment cleaningFragment, int type) {
    this.type = type;
    this.cleaningFragment = cleaningFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0: {
        CleaningFragment fragment = this.cleaningFragment;
        // The text of areaText is sent unchanged as the area id; an empty field sends an empty
        // string.
        String areaId = fragment.binding.areaText.getText().toString();
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        try {
          jSONObject.put("IdPerLim", AppHelpers.getIdPeople(fragment.requireContext()));
          jSONObject.put("IdAreLimDes", areaId);
          jSONObject.put("Obs", fragment.binding.observationText.getText().toString());
          jSONArray.put(jSONObject);
        }
        catch (JSONException jSONException) {
          fragment.progressDialog.dismiss();
          jSONException.printStackTrace();
        }
        // TaskCallback type 2 receives the outcome.
        TaskCallback showHandler = new TaskCallback(fragment, 2);
        String baseUrl = AppHelpers.getBaseUrl(fragment.requireContext());
        String machine = new AppHelper(fragment.activity).getDevice().getName();
        String userName = AppHelpers.getUserName(fragment.requireContext());
        String peopleId = AppHelpers.getIdPeople(fragment.requireContext());
        String token = AppHelpers.getToken(fragment.requireContext());
        String url = TextUtil.concat(baseUrl, "/LimpiezayDesinfeccion/Registrar");
        // The body has the same layout as the supervision request: user, device, record list,
        // person id and token.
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
        Log.d("cleaningRegister", url);
        // A single BooleanParser over the same TaskCallback handles both the success and the error
        // replies.
        com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(url, body, new BooleanParser(showHandler), new BooleanParser(showHandler));
        // 30000 ms initial timeout and up to 3 retries; with a backoff multiplier of 0 the timeout
        // stays at 30000 ms on every retry.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
        CallbackHandler.getInstance(fragment.requireContext()).addToRequestQueue(request);
        return;
      }
      default: {
        CleaningFragment fragment = this.cleaningFragment;
        // Asks for Peruvian Spanish, free-form speech and at most 3 results;
        // LauncherResultCallback uses only the first.
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE", "es-PE");
        intent.putExtra("android.speech.extra.MAX_RESULTS", 3);
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        try {
          fragment.speechLauncher.launch(intent);
        }
        catch (ActivityNotFoundException activityNotFoundException) {
          ActivityCommentBinding binding = fragment.binding;
          if (binding != null) {
            fragment.showWhiteSnackbar(binding.root, "Tú dispositivo no soporta el reconocimiento por voz");
          }
        }
        return;
      }
    }
  }
}
