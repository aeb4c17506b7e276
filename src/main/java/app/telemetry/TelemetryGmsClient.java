/*
 * Connection client that supplies the fixed values its base class asks for: 270 to the super
 * constructor, the interface descriptor from r, the start action from s and a fixed int from m. n
 * turns a connected binder into a TelemetryServiceProxy, and p supplies the extra Bundle.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import i2.z0_2;

import q2.n_2;

import r2.k_2;

public final class TelemetryGmsClient extends com.google.android.gms.common.internal.a_2 {
    public final k_2 telemetryOptions;

    public TelemetryGmsClient(Context context, Looper looper, z0_2 clientSettings, k_2 telemetryOptions, n_2 connectionListener, n_2 connectionListener2) {
        super(context, looper, 270, clientSettings, connectionListener, connectionListener2);
        this.telemetryOptions = telemetryOptions;
    }

    @Override
    public final int m() {
        return 203400000;
    }

    @Override
    public final IInterface n(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // Reuse the local interface when the binder lives in this process.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // The same descriptor as r() is used for the lookup. A new proxy with mode 1 is built when
        // the binder returns no TelemetryServiceProxy.
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final o2.c_2[] o() {
        return F2.b_2.b;
    }

    @Override
    public final Bundle p() {
        // getClass() throws NullPointerException when telemetryOptions is null. The options add
        // nothing; the Bundle is new and empty on each call.
        this.telemetryOptions.getClass();
        return new Bundle();
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }
}
