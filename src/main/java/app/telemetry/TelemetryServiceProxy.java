/*
 * Binder proxy that TelemetryGmsClient.n creates; its arguments go straight to a_2.
 */
package app.telemetry;

import android.os.IBinder;

import E2.a_2;

public final class TelemetryServiceProxy extends a_2 {
    public TelemetryServiceProxy(IBinder binder, String descriptor, int mode) {
        super(binder, descriptor, mode);
    }
}
