/*
 * Makes every connection go direct. select answers with a one-element list holding Proxy.NO_PROXY,
 * and connectFailed ignores failures, so no later answer ever changes.
 */
package proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
    /**
     * One shared instance is enough because the selector keeps no state.
     */
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    // Every URI is answered with a direct connection.
    @Override
    public final List select(URI uri) {
        // A null URI throws IllegalArgumentException instead of returning a list.
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }
}
