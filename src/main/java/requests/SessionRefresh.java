/*
 * Stores the fields of a newly signed-in user in the preferences, then returns the observable for
 * the school's general settings request. The preference writes finish before that request is
 * built, and the request runs only when the caller subscribes. The URL and header come from the
 * same UserPreferences object that was just written.
 */
package requests;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import api.LoginClient;
import app.base.LoginUser;
import app.core.TaggedHolder;
import app.core3.UserPreferences;
import network.ApiProvider;
import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import urls.UrlBuilder;

/**
 * Second step of the splash screen's silent sign-in: stores what the server sent back (the new
 * token, the user's ids and names) in pref_user, then asks for the school's app settings
 * (/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral, every group: the splash reads several), which the splash
 * observer saves before opening the home screen.
 */
public final class SessionRefresh implements Function<LoginUser, ObservableSource<ConfigResponse>> {
    public final TaggedHolder holder;
    public final UserPreferences preferences;

    public SessionRefresh(TaggedHolder holder, UserPreferences preferences) {
        this.holder = holder;
        this.preferences = preferences;
    }

    @Override
    public ObservableSource<ConfigResponse> apply(LoginUser user) {
        SharedPreferences prefs = preferences.prefs;
        // With no preferences nothing is stored, but the settings request is still built and
        // returned.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            putIfPresent(editor, "token", user.getTok());
            putIfPresent(editor, "idPeople", user.getIdPerEnc());
            putIfPresent(editor, "codePeople", user.getCodPerEnc());
            putIfPresent(editor, "idSchoolYear", user.getIdCicLecEnc());
            putIfPresent(editor, "codeSystem", user.getCodSisEnc());
            putIfPresent(editor, "tip_per", user.getTipPer());
            // Both tip_per and rol get the same TipPer value.
            putIfPresent(editor, "rol", user.getTipPer());
            putIfPresent(editor, "name", user.getNom());
            putIfPresent(editor, "idRolEnc", user.getIdRlEnc());
            putIfPresent(editor, "urlFotPer", user.getUrlFotPer());
            putIfPresent(editor, "nomBD", user.getNomBD());
            putIfPresent(editor, "idSchoolEnc", user.getIdColEnc());
            // commit writes synchronously, so the writes are done before the header below reads
            // the preferences.
            editor.commit();
        }
        // holder.second must be an ApiProvider whose login client is a LoginClient, or these casts
        // throw.
        LoginClient client = (LoginClient) ((ApiProvider) holder.second).getLoginClient();
        String url = UrlBuilder.build(preferences, new StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        ConfigHeader header = new ConfigHeader(preferences.getPeopleId(), preferences.getToken(),
                preferences.getSchoolYear(), "", "");
        return client.api.fetchCourseStatus(url, header);
    }

    private static void putIfPresent(SharedPreferences.Editor editor, String key, String value) {
        // A null field is skipped, so the value stored earlier under that key stays in place.
        if (value != null) {
            editor.putString(key, value);
        }
    }
}
