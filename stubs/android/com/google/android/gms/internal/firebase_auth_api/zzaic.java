// Stand-in for the Firebase Auth internal "verify assertion" request parcel
// (com.google.android.gms.internal.firebase_auth_api.zzaic), which no registry serves. Written
// from the project's callers: it carries the request's JSON and gives it back, optionally asking
// for a secure token.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzaic implements Parcelable {

    public static final Creator<zzaic> CREATOR = new Creator<zzaic>() {
        @Override
        public zzaic createFromParcel(Parcel in) {
            return new zzaic(in.readString());
        }

        @Override
        public zzaic[] newArray(int size) {
            return new zzaic[size];
        }
    };

    private final String json;

    public zzaic(String json) {
        this.json = json == null ? "{}" : json;
    }

    /** The request JSON; returnSecureToken is set to the argument. */
    public String zzc(boolean returnSecureToken) {
        try {
            JSONObject object = new JSONObject(json);
            object.put("returnSecureToken", returnSecureToken);
            return object.toString();
        } catch (JSONException e) {
            return json;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
