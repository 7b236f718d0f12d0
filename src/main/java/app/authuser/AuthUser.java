package app.authuser;

import com.google.android.gms.internal.firebase_auth_api.zzagw;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppName;

/**
 * A signed-in user restored from storage: its app, provider entries, token state, metadata,
 * second factors and passkeys.
 */
public final class AuthUser {
    public final AppName app;
    public final List<Object> providerInfos;
    public zzagw tokenState;
    /** Null until set; an unset value counts as not anonymous only when set to FALSE. */
    public Boolean anonymous;
    public String version = "2";
    public UserMetadata metadata;
    public List<Object> multiFactorInfo = new ArrayList<>();
    public List<Object> passkeys = new ArrayList<>();

    public AuthUser(AppName app, List<Object> providerInfos) {
        this.app = app;
        this.providerInfos = providerInfos;
    }

    public void setMultiFactorInfo(List<Object> factors) {
        this.multiFactorInfo = factors != null ? factors : new ArrayList<>();
    }
}
