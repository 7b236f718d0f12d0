package lookup;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dns;

/**
 * Resolves one host name with the system resolver when called (kind 1: the DNS lookup that
 * DnsLookup wraps with a timeout).
 */
public final class HostLookupCallable implements Callable<List<InetAddress>> {
    public final String hostname;
    public final int kind;

    public HostLookupCallable(String hostname, int kind) {
        this.hostname = hostname;
        this.kind = kind;
    }

    @Override
    public List<InetAddress> call() throws Exception {
        return Dns.SYSTEM.lookup(hostname);
    }
}
