/*
 * Checks that when connect_on_launch is set in the settings preferences before the activity
 * starts, launch asks for the VPN permission and, once the result is OK, starts a service with the
 * START_VPN action.
 */
package com.alvotix.android.start

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import stubs.Screen
import stubs.SignedInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class AutoConnectTest {
    @Test
    fun connectsAtStartWhenTheSettingAsks() {
        // commit writes synchronously, so the flag is stored before Screen.start creates the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("orris_settings", 0).edit().putBoolean("connect_on_launch", true).commit()
        val activity = Screen.start()
        // Android asks for the VPN permission first; once the user allows it, the service starts.
        var request: ShadowActivity.IntentForResult? = null
        // Polls for up to 15 seconds until a start-for-result request is recorded, and keeps it so
        // its intent can be answered.
        Screen.until(activity, 15_000) { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, null)
        Screen.texts(activity)
        // Robolectric only records started services, so the check reads the next recorded service
        // intent.
        assertEquals("com.alvotix.action.START_VPN", shadowOf(activity.application).nextStartedService?.action)
    }
}
