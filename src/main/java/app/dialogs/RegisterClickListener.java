/*
 * Handles two kinds of click from RegisterDialogFragment, chosen by action. Action 0 opens the
 * school picker, and any other value validates the form and sends a registration request.
 * Validation first clears every field error and then checks all four required fields, so every
 * problem shows at once instead of stopping at the first. A valid form is posted with Volley as
 * JSON to the selected school's base URL, and the response is routed through ResponseListener to a
 * new ResultCallback for the same dialog.
 */
package app.dialogs;

import android.content.Intent;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Pattern;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import errors.ErrorHandler;
import listeners.ResponseListener;
import app.core3.CallbackHandler;
import pe.telbevio.login.LoginKinderName;
import pe.telbevio.login.LoginMessageActivity;

public final class RegisterClickListener implements View.OnClickListener {

    public final int action;
    public final RegisterDialogFragment registerDialogFragment;

    public RegisterClickListener(RegisterDialogFragment dialog, int action) {
        this.action = action;
        this.registerDialogFragment = dialog;
    }

    @Override
    public final void onClick(View v) {

        String number;
        Pattern patron = Patterns.EMAIL_ADDRESS;

        switch (action) {
            case 0:
                Intent launchIntent = new Intent(registerDialogFragment.requireActivity(), LoginKinderName.class);
                // Started from the host activity with request code 1235, so the picked school is
                // returned to that activity and not to this fragment.
                registerDialogFragment.requireActivity().startActivityForResult(launchIntent, 1235);
                break;
            default:
                boolean isValid = true;
                // Errors from an earlier attempt are cleared so that only the current problems are
                // shown.
                registerDialogFragment.kinderLayout.setError(null);
                registerDialogFragment.familyNameLayout.setError(null);
                registerDialogFragment.emailLayout.setError(null);
                registerDialogFragment.phoneLayout.setError(null);

                if (registerDialogFragment.kinderInput.getText().toString().trim().isEmpty()) {
                    isValid = false;
                    registerDialogFragment.kinderLayout.setError("campo vacío");
                }

                if (registerDialogFragment.familyNameInput.getText().toString().trim().isEmpty()) {
                    isValid = false;
                    registerDialogFragment.familyNameLayout.setError("campo vacío");
                }

                if (registerDialogFragment.emailInput.getText().toString().trim().isEmpty()) {
                    isValid = false;
                    registerDialogFragment.emailLayout.setError("campo vacío");
                } else if (!patron.matcher(registerDialogFragment.emailInput.getText().toString().trim()).matches()) {
                    isValid = false;
                    registerDialogFragment.emailLayout.setError("correo inválido");
                }

                if (registerDialogFragment.phoneInput.getText().toString().trim().isEmpty()) {
                    isValid = false;
                    registerDialogFragment.phoneLayout.setError("campo vacío");
                } else if (registerDialogFragment.phoneInput.getText().toString().trim().length() < 5) {
                    isValid = false;
                    registerDialogFragment.phoneLayout.setError("número inválido");
                }

                if (isValid) {
                    // The dialling code comes from the spinner; e.g. Peru (51) with 987654321
                    // gives +51987654321.
                    number = "+" + registerDialogFragment.countrySpinner.getSelectedCountryInfo().getCountryCode() + registerDialogFragment.phoneInput.getText().toString().trim();
                    ResultCallback callback = new ResultCallback(registerDialogFragment);
                    // LoginMessageActivity.selectedSchool must be set before this point, or
                    // getUrl1 is called on null and throws.
                    String url1 = LoginMessageActivity.selectedSchool.getUrl1();
                    String familyName = registerDialogFragment.familyNameInput.getText().toString().trim();
                    String email = registerDialogFragment.emailInput.getText().toString().trim();
                    // The comment is optional and is sent untrimmed.
                    String comment = registerDialogFragment.commentInput.getText().toString();
                    String url = url1 + "/LoginMobile/RegistrarUsuarioSolicitado";
                    JSONObject params = new JSONObject();
                    try {
                        // The family code and the parent fields are sent empty; only the family
                        // name, email, phone and comment come from the form.
                        params.put("CodFam", "");
                        params.put("NomFam", familyName);
                        params.put("NomPad", "");
                        params.put("NumDocIdePad", "");
                        params.put("NomMad", "");
                        params.put("NumDocIdeMad", "");
                        params.put("Cor", email);
                        params.put("Mov", number);
                        params.put("Com", comment);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("sendDataServer", e.toString());
                    }
                    Request request = new JsonObjectRequest(url, params, new ResponseListener(callback, 16), new ErrorHandler(21));
                    // 30-second timeout, up to 3 retries, and a backoff multiplier of 0 so the
                    // timeout does not grow between tries.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
                    CallbackHandler.getInstance(registerDialogFragment.requireContext()).addToRequestQueue(request);
                }
                break;
        }
    }
}
