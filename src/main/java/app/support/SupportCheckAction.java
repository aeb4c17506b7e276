/*
 * Provides a no-argument action whose behaviour depends on kind. Kind 0 turns number and an
 * Integer subject into a progress fraction clamped to 0..1. Every other kind treats subject as the
 * VPN service and reports whether a connection works. It first asks the core for a delay and,
 * failing that, returns the result of ConnectivityCheck.check called with number and 10000.
 */
package app.support;

import com.alvotix.android.vpn.AlvoTixService;

import ui.keys.ExceptionResults;

import talravan.ConnectivityCheck;

import functions.ClickHandler;

import libv2ray.Libv2ray;

public final class SupportCheckAction implements ClickHandler {

    public final int kind;

    public final Object subject;

    public final int number;

    /**
     * The arguments are not in field order: the first int is number, the second is kind, and the
     * object becomes subject.
     */
    public SupportCheckAction(int i, int i2, Object obj) {
        this.kind = i2;
        this.subject = obj;
        this.number = i;
    }

    /** The version text of the Xray core. */
    public static String version() {
        return Libv2ray.checkVersionX();
    }

    @Override // functions.ClickHandler
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) this.subject;
                // A null or non-positive total returns 0 and so avoids dividing by zero. The float
                // cast keeps the division from being integer division: number 3 with subject 4
                // gives 0.75, and number 5 with subject 4 gives 1.25, which is clamped to 1.0.
                return (num == null || num.intValue() <= 0) ? Float.valueOf(0.0f) : Float.valueOf(ExceptionResults.clamp((float) this.number / num.intValue(), 0.0f, 1.0f));
            default:
                boolean running = false;
                long[] reconnectDelays = AlvoTixService.RECONNECT_DELAYS_MS;
                AlvoTixService vpnService = (AlvoTixService) this.subject;
                int i = this.number;
                // A core that reports activity counts as reachable; otherwise probe the network.
                try {
                    // A delay of zero or less, or any throwable from measureDelay, leaves running
                    // false, and the branch falls through to the network check.
                    if (vpnService.xrayCore.measureDelay() > 0) {
                        running = true;
                    }
                } catch (Throwable unused) {
                }
                if (running) {
                    return Boolean.valueOf(running);
                }
                // This branch returns check's result unchanged, whereas the branch above always
                // returns Boolean true.
                return ConnectivityCheck.INSTANCE.check(i, 10000);
        }
    }
}
