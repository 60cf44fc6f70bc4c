/*
 * Resolves host names for OkHttp by handing each lookup straight to the platform's system
 * resolver.
 */
package app.support;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The cover clients' host lookup: the system resolver.
 */
public final class DnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // An unresolvable host surfaces as the UnknownHostException that Dns.SYSTEM throws.
        return Dns.SYSTEM.lookup(hostname);
    }
}
