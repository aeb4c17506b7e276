package app.serverlist

/**
 * Identity of this device and app build.
 *
 * [userAgent] is built from the app version, build and [model].
 */
data class DeviceIdentity(
    val hwid: String,
    val osVersion: String,
    val model: String,
    val appVersion: String,
    val appBuild: String,
) {
    /**
     * Recomputed on every read; neither hwid nor osVersion is part of it.
     */
    val userAgent: String
        get() = "SampleClient/$appVersion ($appBuild) Android $model"

    companion object {
        const val OS = "Android"
    }
}
