/*
 * Builds an API client for the "Fido.FIDO2_API" service. The static descriptor pairs that name
 * with a ClientBuilder(2) and a BrushUtils(6) key, and the constructor passes the context,
 * activity, descriptor, options and settings to ApiClient unchanged.
 */
package fido2;

import gmsapi.ApiDescriptor;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

import graphics.BrushUtils;

import fidoclient.ClientBuilder;

import gmsclient.ApiClient;
import gmsclient.Options;
import gmsclient.Settings;

public final class Fido2Client extends ApiClient {

    public static final ApiDescriptor API;

    static {
        BrushUtils clientKey = new BrushUtils(6);
        API = new ApiDescriptor("Fido.FIDO2_API", new ClientBuilder(2), clientKey);
    }

    public Fido2Client(Context context, HiddenActivity activity, ApiDescriptor api, Options options, Settings settings) {
        super(context, activity, api, options, settings);
    }
}
