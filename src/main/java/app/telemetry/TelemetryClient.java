/*
 * Telemetry client whose API descriptor, a z_2, is built once in the static block from the name
 * "ClientTelemetry.API" and two helper instances. The constructor hands all its arguments to f_2.
 */
package app.telemetry;

import A.z_2;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

import c0.p_2;

import p2.e_2;
import p2.f_2;

public final class TelemetryClient extends f_2 {
    public static final z_2 API;

    static {
        p_2 factory = new p_2(6);
        E2.b_2 brushUtils = new E2.b_2(7);
        API = new z_2("ClientTelemetry.API", brushUtils, factory);
    }

    public TelemetryClient(Context context, HiddenActivity activity, z_2 api, p2.b_2 connectionCallbacks, e_2 connectionFailedListener) {
        super(context, activity, api, connectionCallbacks, connectionFailedListener);
    }
}
