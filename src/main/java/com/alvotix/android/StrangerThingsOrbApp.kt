package com.alvotix.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.api2.ApiClient
import app.auth.TokenManager
import ui.main.MainScreenLambda

/**
 * The phone app: its language from the settings, the theme, and the sign-in or the tabs. The pending Telegram token
 * is read from the activity itself ([MainActivity.pendingAuthToken]), which also clears it once it is used.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun StrangerThingsOrbApp(tokenManager: TokenManager, apiClient: ApiClient, pendingAuthToken: String?, onAuthTokenConsumed: () -> Unit) {
    val activity = LocalContext.current as MainActivity
    MainScreenLambda(activity.application as OrrisApp, activity, tokenManager, apiClient).invoke(currentComposer, 0)
}

/** The TV app: the language of the device, the theme, and the device-code sign-in or the TV home screen. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun StrangerThingsOrbTvApp(tokenManager: TokenManager, apiClient: ApiClient, pendingAuthToken: String?, onAuthTokenConsumed: () -> Unit) {
    val activity = LocalContext.current as MainActivity
    MainScreenLambda(apiClient, tokenManager, activity, activity.application as OrrisApp, 0).invoke(currentComposer, 0)
}
