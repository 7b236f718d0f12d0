/*
 * Runs the splash screen: it builds the view binding and a repository, starts a remote-config
 * fetch, loads the school logo and reads an optional deep link into the extras. It also compares
 * the stored app version with the installed one and logs out when they differ. onCreate prepares
 * `holder`, `prefs` and `extras`; onResume hands control to the holder's routing each time the
 * screen returns, and onStop disposes the holder's pending task. The screen is left untouchable
 * until showConnectionError clears that flag, so the only input it takes is the retry action of
 * the connection snackbar.
 */
package pe.telbevio.modules.splash;

import app.network.callbacks.ApiRequests;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import snackbar.SnackbarBuilder;

import app.core.TaggedHolder;

import adapters3.AssistanceActivityBinding;

import app.calendar2.TaskCompleteHandler;

import actions.ApiClient;
import actions.RetryListener;
import android.app.Activity;
import android.content.Context;

import observers.BaseObserver;

import app.dispatch.TaskCallback;

import views.ViewFinder;

import di.AppComponent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.util3.ComponentRegistry;

import fetch.ConfigFetchTask;

import executors.ConfigSuccessCallback;

import remoteconfig.ConfigSuccessContinuation;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigComponent;

import configfetch.ConfigStore;
import configfetch.RemoteConfigSettings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.gms.tasks.Tasks;

import views.CalendarBinding;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.HttpUrl;

import pe.telbevio.modules.root.App;

import app.core3.BaseActivity;
import app.core3.UserPreferences;
import com.google.android.material.snackbar.Snackbar;

public class Splash extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public CalendarBinding binding;
    public Bundle extras;
    public UserPreferences prefs;
    /**
     * Created once in onCreate around the repository. onResume writes `first` on it, and onStop
     * reads `third` on it.
     */
    public TaggedHolder holder;
    public RemoteConfigClient remoteConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes ahead
        // of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent because it becomes the content view itself. Its
        // root must be a RelativeLayout, because it is cast to one below.
        View v = getLayoutInflater().inflate(2131558553, null, false);
        // `i` always holds the id being checked (image, then card, then button). When a lookup
        // fails, control falls through to the throw at the end, which names that id.
        int i = 2131363097;
        ImageView pic = ViewFinder.find(v, 2131363097);
        if (pic != null) {
            i = 2131363471;
            if ((CardView) ViewFinder.find(v, 2131363471) != null) {
                i = 2131363808;
                Button guest = (Button) ViewFinder.find(v, 2131363808);
                if (guest != null) {
                    RelativeLayout layout = (RelativeLayout) v;
                    // The root layout is passed twice. Later code reads `first` as the ImageView,
                    // `second` as the RelativeLayout anchor for the snackbar, and `third` as the
                    // Button.
                    this.binding = new CalendarBinding(layout, pic, layout, guest, 17);
                    setContentView(layout);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    App app = (App) getApplication();
                    AppComponent component = app.appComponent;
                    ApiClient apiClient = component.apiClientProvider.get();
                    // The repository gets the component's ApiClient and the application's private
                    // "pref_user" preferences, so it shares them with the rest of the app.
                    AssistanceActivityBinding repository = new AssistanceActivityBinding(2, apiClient,
                            component.appModule.app.getSharedPreferences("pref_user", Context.MODE_PRIVATE), false);
                    this.holder = new TaggedHolder(repository, 16);
                    UserPreferences preferences = new UserPreferences(app);
                    this.prefs = preferences;

                    // Lógica de Remote Config
                    RemoteConfigComponent rc_component = ComponentRegistry.getInstance()
                            .get(RemoteConfigComponent.class);
                    remoteConfig = rc_component.getDefault();
                    RemoteConfigSettings settings = remoteConfig.fetchHandler;
                    ConfigStore configStore = settings.metadataStore;
                    long minFetch = RemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL;
                    // The stored interval wins. The library default is used only when
                    // "minimum_fetch_interval_in_seconds" has never been written.
                    long interval = configStore.prefs.getLong("minimum_fetch_interval_in_seconds", minFetch);
                    // The custom headers are copied, so adding the fetch-type header does not
                    // change the map held by the settings.
                    HashMap headers = new HashMap(settings.customHeaders);
                    headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                    // Steps run in order: load the stored config, then fetch with the interval and
                    // headers, then map success to a null result. The chain stops at the first
                    // failed step.
                    Task task = settings.configStorage.load()
                            .continueWithTask(settings.executor, new ConfigFetchTask(settings, interval, headers))
                            .onSuccessTask(ConfigSuccessCallback.INSTANCE, unused -> Tasks.forResult(null));
                    // Activation runs only after a successful fetch. Passing the activity to
                    // addOnCompleteListener ties the listener to this screen's lifecycle, so it is
                    // dropped when the activity stops.
                    task.onSuccessTask(remoteConfig.executor, new ConfigSuccessContinuation(remoteConfig))
                            .addOnCompleteListener(this, new TaskCompleteHandler(this, 1));

                    // Builds S + "/App_Themes/" + id + "/isotipo.png". With getSchoolUrl2() = S
                    // and urlSchool3 = "abc", the result is S/App_Themes/abc/isotipo.png.
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(preferences.getSchoolUrl2());
                    urlBuilder.append("/App_Themes/");
                    SharedPreferences sp = preferences.prefs;
                    String identifier = (sp == null) ? "" : sp.getString("urlSchool3", "");
                    urlBuilder.append(identifier);
                    urlBuilder.append("/isotipo.png");

                    String finalUrl;
                    SharedPreferences sp2 = preferences.prefs;
                    String currentIdentifier = (sp2 == null) ? "" : sp2.getString("urlSchool3", "");
                    
                    // With no stored "urlSchool3", Glide gets a null model instead of a URL with
                    // an empty path segment.
                    finalUrl = currentIdentifier.isEmpty() ? null : urlBuilder.toString();

                    RequestBuilder imageRequest = Glide.with(this).load(finalUrl);
                    DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
                    // This request points at the same URL with the same cache strategy, and it is
                    // used below as the thumbnail of the main load.
                    RequestBuilder request = (RequestBuilder) imageRequest.diskCacheStrategy(strategy);
                    
                    // A failure to start the image load is only printed, so the splash goes on to
                    // the deep-link and version steps.
                    try {
                        Glide.with(this)
                                .load(finalUrl)
                                .diskCacheStrategy(strategy)
                                .thumbnail(request)
                                .into((ImageView) binding.first);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Blocks touches from here on. Only showConnectionError clears the flag again.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Starts from the launching intent's extras. A valid publication deep link
                    // below replaces them entirely.
                    extras = getIntent().getExtras();

                    ((Button) binding.third).setOnClickListener(new RetryListener(this, 0));

                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String urlString = uri.toString();
                        String replace = urlString.replace("sianet:", "https:");
                        HttpUrl url = HttpUrl.parse(replace);
                        if (url == null) {
                            Log.d("url", "url no valida");
                        } else {
                            Log.d("url", url.url().toString());
                            String key = "";
                            // Each missing query parameter stays "", which keeps the deep link
                            // from being used below.
                            if (url.queryParameter("idGesAca") != null) {
                                key = url.queryParameter("idGesAca");
                                Objects.requireNonNull(key);
                            }
                            String key2 = "";
                            if (url.queryParameter("idGesAcaAsi") != null) {
                                key2 = url.queryParameter("idGesAcaAsi");
                                Objects.requireNonNull(key2);
                            }
                            String type = "";
                            if (url.queryParameter("type") != null) {
                                type = url.queryParameter("type");
                                Objects.requireNonNull(type);
                            }

                            // "publication" is searched in the whole raw string, query included.
                            // All three ids must be non-empty for the extras to be replaced.
                            if (urlString.contains("publication")) {
                                if (!key.isEmpty() && !key2.isEmpty() && !type.isEmpty()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("idGesAca", key);
                                    bundle.putString("idGesAcaAsi", key2);
                                    bundle.putString("typeGesAca", type);
                                    bundle.putString("idCurAsi", "0");
                                    bundle.putInt("type", 0);
                                    bundle.putString("title", "Publicaciones");
                                    bundle.putString("activity", "PublicationDetails");
                                    extras = bundle;
                                }
                            }
                        }
                    }

                    SharedPreferences sp3 = prefs.prefs;
                    // A missing preference store or key counts as version 0. For example, stored 5
                    // against installed 6 saves 6 and logs out once. The next launch matches and
                    // skips the logout.
                    int localVersion = (sp3 == null) ? 0 : sp3.getInt("version", 0);
                    
                    try {
                        int appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                        if (localVersion != appVersion) {
                            getSharedPreferences("pref_user", Context.MODE_PRIVATE).edit().putInt("version", appVersion).apply();
                            ApiRequests.logout(this);
                        }
                    } catch (PackageManager.NameNotFoundException ex2) {
                        Log.d("Error", ex2.toString());
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup above returned null. `i` names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * The snackbar is indefinite and anchored to the RelativeLayout in `binding.second`. Its
     * action text is set to white, and the window is made touchable again so the "reintentar"
     * action can be tapped.
     */
    public final void showConnectionError() {
        SnackbarBuilder snack = SnackbarBuilder.make((RelativeLayout) binding.second, "Hay problemas de conexión con el servidor.", Snackbar.LENGTH_INDEFINITE);
        snack.setAction("reintentar", new RetryListener(this, 1));
        int color = getResources().getColor(android.R.color.white);
        TextView textView = ((SnackbarContentLayout) snack.view.getChildAt(0)).getActionView();
        textView.setTextColor(color);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        snack.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 50 is handled. Any result other than OK closes the splash, and other
        // codes are ignored.
        if (requestCode == 50 && resultCode != Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The holder gets this activity before routing, so the routing has a live screen on every
        // resume.
        this.holder.first = this;
        this.holder.routeFromSplash(this.prefs);
    }

    @Override
    public final void onStop() {
        super.onStop();
        TaggedHolder holder = this.holder;
        // `holder.third` may be null before any task was started. A task that is already disposed
        // is left alone.
        BaseObserver task = (TaskCallback) holder.third;
        if (task != null && !task.isDisposed()) {
            ((TaskCallback) holder.third).dispose();
        }
    }
}
