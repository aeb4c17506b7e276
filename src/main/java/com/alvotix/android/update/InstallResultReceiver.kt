package com.alvotix.android.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import app.i18n.AuthErrorMessages
import app.update.UpdateManager
import com.alvotix.android.core.connection.LogBuffer
import kotlinx.coroutines.flow.update

/**
 * The result of an update's install session: when the system asks the user to confirm, its screen is
 * opened; any other outcome ends the installing state, with the system's message on failure.
 */
class InstallResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                @Suppress("DEPRECATION")
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            PackageInstaller.STATUS_SUCCESS -> UpdateManager._state.update { it.copy(installing = false) }
            else -> {
                val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                LogBuffer.add("update install failed: $status $message")
                UpdateManager._state.update {
                    it.copy(installing = false, error = message ?: AuthErrorMessages.message(AuthErrorMessages.UpdateFailed))
                }
            }
        }
    }
}
