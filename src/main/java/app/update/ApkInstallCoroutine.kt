/*
 * Installs an APK into this app's own package by creating a full-install PackageInstaller session,
 * streaming the file into it and committing it with a broadcast PendingIntent aimed at
 * InstallResultReceiver. The scope argument goes unused, and the install outcome arrives later
 * through that broadcast, not from this call.
 */
package app.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.alvotix.android.update.InstallResultReceiver
import compat.InstallerCompat
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream

/**
 * Copies [apkFile] into a [PackageInstaller] session and commits it with a broadcast
 * PendingIntent to [InstallResultReceiver].
 */
internal class ApkInstallCoroutine(
    private val context: Context,
    private val apkFile: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(context.packageName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            InstallerCompat.configureSession(params)
        }
        // The session id is reused below as the PendingIntent request code, so each session gets
        // its own PendingIntent.
        val sessionId = installer.createSession(params)
        val session = installer.openSession(sessionId)
        session.use { s ->
            s.openWrite("app.apk", 0, apkFile.length()).use { out ->
                FileInputStream(apkFile).use { input -> input.copyTo(out) }
                // Flushes the written bytes to disk before the stream closes and the session
                // commits.
                s.fsync(out)
            }
            val intent = Intent(context, InstallResultReceiver::class.java).setPackage(context.packageName)
            // On S and later the intent must be mutable so the installer can fill in its status
            // extras.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            val pending = PendingIntent.getBroadcast(context, sessionId, intent, flags)
            s.commit(pending.intentSender)
        }
    }
}
