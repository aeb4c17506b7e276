/*
 * Keeps app-wide update state in a StateFlow and drives checking, dismissing and installing.
 * checkForUpdate asks the API client for update info and decides whether it is offered. It then
 * merges the result with any earlier dismissal. markUpdateSeen records a dismissal unless the
 * update is required. installUpdate needs offered info already in state, first secures the
 * install-unknown-apps permission, then runs downloadApk, which writes progress into the same
 * flow, and hands the file to ApkInstallCoroutine. Failures end up in the state's error or
 * checkFailed fields rather than being thrown to callers.
 */
package app.update

import app.i18n.AuthErrorMessages
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.connection.LogBuffer
import com.alvotix.android.data.model.UpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

object UpdateManager {
    /**
     * Twenty-four hours in milliseconds.
     */
    private const val DISMISS_TTL_MS = 24 * 60 * 60 * 1000L

    /**
     * Internal so downloadApk can write progress directly; other readers get the read-only state
     * below.
     */
    internal val _state = MutableStateFlow(UpdateState())
    val state: StateFlow<UpdateState> = _state.asStateFlow()

    @JvmStatic fun markUpdateSeen() {
        _state.update {
            // A required update cannot be dismissed, so the state is returned unchanged; otherwise
            // the dismissed build is stored so that a newer build can override it later.
            if (it.required) it
            else it.copy(dismissed = true, dismissedAtMs = System.currentTimeMillis(), dismissedBuild = it.info?.build)
        }
    }

    @Volatile
    private var channel = "ru"

    /**
     * Only the flag is cleared; dismissedAtMs and dismissedBuild stay as they were.
     */
    @JvmStatic fun resetState() = _state.update { it.copy(dismissed = false) }

    fun verifySha256(file: File, expected: String?): Boolean {
        // A null or blank expected hash counts as a match.
        if (expected.isNullOrBlank()) return true
        val md = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(65536)
            while (true) {
                val len = input.read(buf)
                if (len < 0) break
                md.update(buf, 0, len)
            }
        }
        // The digest is rendered as lowercase hex and compared, ignoring case, with the trimmed
        // expected value.
        return md.digest().joinToString("") { "%02x".format(it) }
            .equals(expected.trim(), ignoreCase = true)
    }

    suspend fun checkForUpdate(updateChannel: String): UpdateInfo? {
        val app = OrrisApp.instance
        channel = updateChannel
        return try {
            val info = app.apiClient.checkForUpdate(updateChannel)
            // An unparsable local build becomes 0, so any positive server build then counts as
            // newer.
            val currentBuild = app.apiClient.appInfo.appBuild.toLongOrNull() ?: 0L
            // An unknown server build counts as newer.
            val hasNewer = info.updateRequired || (info.build?.let { it > currentBuild } ?: true)
            val offered = if ((info.updateAvailable || info.updateRequired) && hasNewer) info else null
            val now = System.currentTimeMillis()
            _state.update { cur ->
                // A dismissal lapses after the TTL, on a clock change, or when a newer build appears
                val newBuild = offered?.build
                // Example: build 57 dismissed an hour ago stays dismissed when 57 is offered
                // again, but lapses for 58, after 24 hours, or if the clock now reads earlier than
                // dismissedAtMs; with nothing offered the flag stays set.
                val dismissalActive = cur.dismissed && (
                    offered == null ||
                        now - cur.dismissedAtMs < DISMISS_TTL_MS &&
                        now >= cur.dismissedAtMs &&
                        (newBuild == null || cur.dismissedBuild != null && newBuild <= cur.dismissedBuild)
                    )
                cur.copy(info = offered, error = null, checkedAtMs = now, dismissed = dismissalActive, checkFailed = false)
            }
            offered
        } catch (e: Exception) {
            // On failure the previous info and dismissal are kept; only the time and checkFailed
            // change.
            _state.update { it.copy(checkedAtMs = System.currentTimeMillis(), checkFailed = true) }
            null
        }
    }

    suspend fun installUpdate(context: Context) {
        val info = _state.value.info ?: return
        val downloadUrl = info.downloadUrl ?: run {
            _state.update { it.copy(error = AuthErrorMessages.message(AuthErrorMessages.NoUpdateLink)) }
            return
        }
        // No download happens until installs are allowed; the user is sent to the settings screen,
        // a failed launch is ignored by runCatching, and the error text asks for permission.
        if (!context.packageManager.canRequestPackageInstalls()) {
            val settingsIntent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${context.packageName}"),
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { context.startActivity(settingsIntent) }
            _state.update { it.copy(error = AuthErrorMessages.message(AuthErrorMessages.AllowInstall)) }
            return
        }
        _state.update { it.copy(downloading = true, progress = 0f, error = null) }
        try {
            val file = withContext(Dispatchers.IO) {
                downloadApk(context, downloadUrl, info)
            }
            _state.update { it.copy(downloading = false, progress = 1f, installing = true) }
            withContext(Dispatchers.IO) { ApkInstallCoroutine(context, file).invoke(this) }
        } catch (e: Exception) {
            // Any exception from download or install lands here, and its message becomes the
            // visible error, with a generic text when the message is null.
            LogBuffer.add("update failed: ${e.message}")
            _state.update { it.copy(downloading = false, error = e.message ?: AuthErrorMessages.message(AuthErrorMessages.UpdateFailed), installing = false) }
        }
    }
}
