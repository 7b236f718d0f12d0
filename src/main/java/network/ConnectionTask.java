package network;

import android.net.NetworkInfo;

import java.util.concurrent.Callable;

/**
 * Describes the device's connection; kind 6 gives the active network's type ("WIFI", "MOBILE"),
 * or null with no active network.
 */
public final class ConnectionTask implements Callable<String> {
    public final NetworkInfo networkInfo;
    public final int kind;

    public ConnectionTask(NetworkInfo networkInfo, int kind) {
        this.networkInfo = networkInfo;
        this.kind = kind;
    }

    @Override
    public String call() {
        if (networkInfo == null || !networkInfo.isConnected()) {
            return null;
        }
        return networkInfo.getTypeName();
    }
}
