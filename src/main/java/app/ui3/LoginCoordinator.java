/*
 * Holds four untyped objects and a kind tag, and each method casts the objects to the types it
 * expects. get() builds a dependency component, one type for kind 1 and another for all other
 * kinds. holdIfInFlight and onRequestFinished use the dispatcher layout to queue requests that
 * share a cache key until the earlier one finishes. saveLoginSession writes a login response into
 * preferences and stores school details, then either opens the password-change screen or posts an
 * access-registration request. Calling a method on an instance built with a different slot layout
 * throws ClassCastException at the cast.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import handlers.LoginSuccessHandler;
import app.camera.MultiTask;
import app.component.AppComponent;
import app.component.LifecycleObserver;
import app.config.ConfigStore;
import app.core3.CallbackHandler;
import app.dispatch5.ActionRouter;
import app.dispatch6.TaggedDispatcher;
import app.helper.AppHelper;
import app.helper.StoredPassword;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import app.inject.LazyProvider;
import app.listeners.SchoolInfoListener;
import app.network.callbacks.AccessRegisterCallback;
import app.provider.ObjectSupplier;
import app.session3.SessionComponent;
import app.sort.SystemData;
import app.store.SessionStore;
import app.util3.AppConfig;
import urls.UrlBuilder;

import pe.telbevio.login.LoginActivity;
import pe.telbevio.modules.recoverPasswordNextLogin.RecoverPasswordNextLogInActivity;
import pe.telbevio.tools.constructors.PeopleResources;
import pe.telbevio.tools.constructors.School;

// The meaning of the four stored objects depends on kind.
public final class LoginCoordinator implements ObjectSupplier {
    /**
     * Selects which slot layout the instance uses. Only get() switches on it; the other methods
     * cast the slots directly without checking it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LoginCoordinator(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Sets up the kind 2 layout. first is a new map from cache key to the requests waiting on it,
     * second the tagged dispatcher, third the network dispatcher stopped on interruption, and
     * fourth the queue that held requests are put back on.
     */
    public LoginCoordinator(NetworkDispatcher requestDispatcher, PriorityBlockingQueue priorityBlockingQueue, TaggedDispatcher taggedDispatcher) {
        this.kind = 2;
        this.first = new HashMap();
        this.second = taggedDispatcher;
        this.third = requestDispatcher;
        this.fourth = priorityBlockingQueue;
    }

    /** Kind 0 (the nursing screen's QR panel): the panel's root view. */
    public Object getRoot() {
        return first;
    }

    @Override
    public Object get() {
        // Kind 1 builds an AppComponent from two ActionRouter targets and two LazyProvider
        // results. Every other kind builds a SessionComponent and expects ActionRouters in all
        // four slots.
        switch (this.kind) {
            case 1:
                AppConfig appConfig = (AppConfig) ((ActionRouter) this.first).target;
                SessionComponent sessionComponent = (SessionComponent) ((LazyProvider) this.second).get();
                ConfigStore configStore = (ConfigStore) ((ActionRouter) this.third).target;
                LifecycleObserver lifecycleObserver = (LifecycleObserver) ((LazyProvider) this.fourth).get();
                return new AppComponent(appConfig, sessionComponent, configStore, lifecycleObserver);
            default:
                AppConfig appConfig2 = (AppConfig) ((ActionRouter) this.first).target;
                ConfigStore configStore2 = (ConfigStore) ((ActionRouter) this.second).target;
                ConfigStore configStore3 = (ConfigStore) ((ActionRouter) this.third).target;
                SessionStore sessionStore = (SessionStore) ((ActionRouter) this.fourth).target;
                return new SessionComponent(appConfig2, configStore2, configStore3, sessionStore);
        }
    }

    // Returns true when a request with the same cache key is already in flight; the request then waits for it.
    public boolean holdIfInFlight(Request<?> request) {
        // The map keeps one entry per key in flight: a null value means one request is out with
        // none waiting, and a list holds the waiting requests. For example, request r1 with key K
        // stores K as null and returns false, and r2 with K then becomes the list containing r2
        // and returns true.
        synchronized (this) {
            String cacheKey = request.getCacheKey();
            if (((HashMap) this.first).containsKey(cacheKey)) {
                List<Request<?>> waiting = (List) ((HashMap) this.first).get(cacheKey);
                // A null value means r2 is the first waiter for this key, so the list is created
                // here.
                if (waiting == null) {
                    waiting = new ArrayList<>();
                }
                request.addMarker("waiting-for-response");
                waiting.add(request);
                ((HashMap) this.first).put(cacheKey, waiting);
                if (VolleyLog.DEBUG) {
                    VolleyLog.d("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
                }
                return true;
            }
            ((HashMap) this.first).put(cacheKey, null);
            if (VolleyLog.DEBUG) {
                VolleyLog.d("new request, sending to network %s", cacheKey);
            }
            return false;
        }
    }

    public synchronized void onRequestFinished(Request<?> request) {
        String cacheKey = request.getCacheKey();
        List<Request<?>> waitingRequests = (List) ((HashMap) this.first).remove(cacheKey);
        // When there are no waiters, the removal above has already freed the key, so the next
        // request with that key goes straight to the network.
        if (waitingRequests != null && !waitingRequests.isEmpty()) {
            if (VolleyLog.DEBUG) {
                VolleyLog.v("%d waiting requests for cacheKey=%s; resend to network", waitingRequests.size(), cacheKey);
            }
            // Only the head waiter is resent, and the rest are stored back under the key. Even an
            // empty list keeps the key marked, so a new request with K waits behind the resent one
            // until its own finish call.
            Request<?> nextRequest = waitingRequests.remove(0);
            ((HashMap) this.first).put(cacheKey, waitingRequests);
            // PriorityBlockingQueue is unbounded, so put does not wait for space. The only checked
            // failure is an interrupt.
            if (((NetworkDispatcher) this.third) != null && ((PriorityBlockingQueue) this.fourth) != null) {
                try {
                    ((java.util.concurrent.BlockingQueue) this.fourth).put(nextRequest);
                } catch (InterruptedException e) {
                    VolleyLog.e("Couldn't add request to queue. %s", e.toString());
                    // Restores the interrupt status that the exception cleared and stops the
                    // network dispatcher instead of ignoring the interrupt.
                    Thread.currentThread().interrupt();
                    ((NetworkDispatcher) this.third).quit();
                }
            }
        }
    }

    /**
     * Expects this slot layout: first a SharedPreferences.Editor, second the entered password,
     * third the LoginActivity as Context, and fourth the LoginSuccessHandler. The handler supplies
     * the school, its own editor, the activity, the code and the password.
     */
    public void saveLoginSession(PeopleResources peopleResources) {
        Context loginActivity = (LoginActivity) this.third;
        boolean isLockAccess = peopleResources.isLockAccess();
        LoginSuccessHandler attachmentItemBinding = (LoginSuccessHandler) this.fourth;
        // A locked account only triggers the handler's error callback. Nothing is written to
        // either editor and no request is made.
        if (isLockAccess) {
            attachmentItemBinding.onError("Acceso bloqueado");
            return;
        }
        String idPeopleEnc = peopleResources.getIdPeopleEnc();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.first;
        editor.putString("idPeople", idPeopleEnc);
        editor.putString("idPeopleNoEnc", peopleResources.getIdPeople());
        editor.putString("codePeople", peopleResources.getCodePeopleEnc());
        editor.putString("idSchoolYear", peopleResources.getIdSchoolYearEnc());
        editor.putBoolean("isTutor", peopleResources.isEsTut());
        editor.putInt("idSY", peopleResources.getIdSchoolYear());
        editor.putString("codeSystem", peopleResources.getCodeSystemEnc());
        editor.putString("tip_per", peopleResources.getTypePeople());
        editor.putString("car_per", peopleResources.getCarPer());
        editor.putString("user", peopleResources.getCodePeople());
        // lastName joins the two surnames without trimming, while description trims its joined
        // string. For nom N, apePat P and an empty apeMat, description becomes "N P" and lastName
        // becomes "P " with a trailing space.
        editor.putString("lastName", peopleResources.getApePat() + " " + peopleResources.getApeMat());
        editor.putString("name", peopleResources.getNom());
        editor.putString("description", (peopleResources.getNom() + " " + peopleResources.getApePat() + " " + peopleResources.getApeMat()).trim());
        editor.putString("sex", peopleResources.getSex());
        editor.putString("pass", StoredPassword.seal((String) this.second));
        editor.putString("rol", peopleResources.getTypePeople());
        editor.putString("urlFotPer", peopleResources.getUrlFotPer());
        editor.putString("idRolEnc", peopleResources.getIdRolEnc());
        editor.putString("nomBD", peopleResources.getNomDB());
        editor.putString("school", peopleResources.getSchool());
        editor.putString("idSchoolEnc", peopleResources.getIdSchoolEnc());
        // If the package lookup fails, the error is only logged, version is not written, and the
        // save continues.
        try {
            editor.putInt("version", loginActivity.getPackageManager().getPackageInfo(loginActivity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Error", e.toString());
        }
        peopleResources.getIdPeopleEnc();
        peopleResources.getCodeSystemEnc();
        // The same trimmed full name is sent as the US field of the registration body.
        String name = (peopleResources.getNom() + " " + peopleResources.getApePat() + " " + peopleResources.getApeMat()).trim();
        String school = peopleResources.getSchool();
        boolean isResCon = peopleResources.isResCon();
        // The school URLs and flags come from the handler's School, not from the login response,
        // and are written through the handler's editor, which is applied right away.
        School school2 = attachmentItemBinding.school;
        String url1 = school2.getUrl1();
        SharedPreferences.Editor edit = attachmentItemBinding.editor;
        edit.putString("urlSchool", url1);
        edit.putString("urlSchool2", school2.getUrl2());
        edit.putString("urlSchool3", school2.getUrl3());
        edit.putString("schoolInfo", school2.getName());
        edit.putBoolean("showDebit", school2.isShowDebit());
        edit.putString("schoolTag", school2.getTag());
        edit.putString("type_user", "_DEFAULT");
        edit.apply();
        LoginActivity loginActivity2 = attachmentItemBinding.activity;
        String schoolId = loginActivity2.loginHelper.getSchoolId();
        // An empty school id skips the school-info write. When the write does run, its completion
        // goes to a SchoolInfoListener wrapping the handler.
        if (!schoolId.isEmpty()) {
            loginActivity2.sessionManager.collection(schoolId).document("info").set(school2.getName()).addOnCompleteListener(new SchoolInfoListener(attachmentItemBinding, 2));
        }
        String code = attachmentItemBinding.code;
        // When isResCon is true, the progress dialog is closed and the password-change screen is
        // launched with the handler's code and password. The method returns before any access
        // registration is sent.
        if (isResCon) {
            loginActivity2.progressDialog.dismiss();
            Intent intent = new Intent(loginActivity2.getApplicationContext(), RecoverPasswordNextLogInActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("pass", attachmentItemBinding.password);
            loginActivity2.schoolResultLauncher.launch(intent);
            return;
        }
        String url12 = school2.getUrl1();
        // Checks isShowing so that show is not called again while the dialog is already visible.
        if (!loginActivity2.progressDialog.isShowing()) {
            loginActivity2.progressDialog.show();
        }
        SharedPreferences.Editor edit2 = loginActivity2.getSharedPreferences("pref_user", Context.MODE_PRIVATE).edit();
        SystemData deviceInfo = new AppHelper(loginActivity2.getApplication()).getDeviceInfo();
        // The pref_user editor goes into the MultiTask, which both callbacks of the request below
        // share.
        MultiTask multiTask = new MultiTask(3, loginActivity2, edit2);
        String buildUrl = UrlBuilder.buildUrl(url12, "/Corporativo/RegistroIngresoMobile/Registrar");
        JSONObject jSONObject = new JSONObject();
        // If a put fails, the error is logged and the request is still sent with whatever fields
        // were added before the failure.
        try {
            jSONObject.put("C", code);
            jSONObject.put("US", name);
            jSONObject.put("CL", school);
            jSONObject.put("IPG", deviceInfo.publicIp);
            jSONObject.put("IPL", deviceInfo.ipAddress);
            jSONObject.put("SO", deviceInfo.osName);
            jSONObject.put("SOV", deviceInfo.osVersion);
            jSONObject.put("FB", deviceInfo.manufacturer);
            jSONObject.put("MD", deviceInfo.model);
            jSONObject.put("ND", deviceInfo.deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Log In", e.toString());
        }
        Log.d("register", buildUrl);
        Log.d("register", jSONObject.toString());
        // Two AccessRegisterCallback instances around the same MultiTask serve as the success and
        // error listeners, so both outcomes reach multiTask.
        Request jsonObjectRequest = new JsonObjectRequest(buildUrl, jSONObject, new AccessRegisterCallback(multiTask), new AccessRegisterCallback(multiTask));
        // Sets a 30000 ms timeout, 3 retries and a backoff multiplier of 0. The timeout therefore
        // stays at 30000 ms on every retry, allowing up to four attempts of 30 s each.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0f));
        // The shared request handler is obtained with the application context rather than with the
        // activity itself.
        CallbackHandler.getInstance(loginActivity2.getApplicationContext()).addRequest(jsonObjectRequest);
    }
}
