/*
 * Downloads an update APK into an "updates" folder under the app cache, and reuses a finished file
 * whose hash checks out. A leftover ".part" file is either continued with an HTTP Range request or
 * promoted when it is already complete. While bytes are copied, progress is pushed into
 * UpdateManager's shared state. The part file gets the final ".apk" name only after its SHA-256
 * check passes.
 */
package app.update

import app.i18n.AuthErrorMessages
import android.content.Context
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.UpdateInfo
import kotlinx.coroutines.flow.update
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun downloadApk(
    context: Context,
    downloadUrl: String,
    info: UpdateInfo,
): File {
    val dir = File(context.cacheDir, "updates")
    dir.mkdirs()

    val version = info.latestVersion ?: "new"
    val build = info.build ?: 0L
    // Both file names come from version and build, so latestVersion "2.1" with build 57 gives
    // "orris-2.1-57.apk" and "orris-2.1-57.part", and null values give "orris-new-0".
    val targetName = "orris-$version-$build"
    val apkFile = File(dir, "$targetName.apk")
    val partFile = File(dir, "$targetName.part")

    // Every other file in the folder is deleted, so leftovers from earlier versions do not pile up
    // in the cache.
    dir.listFiles()?.filterNot { it.name == apkFile.name || it.name == partFile.name }?.forEach { it.delete() }

    // verifySha256 accepts any file when no hash is given, so an existing APK is then reused
    // without a check.
    if (apkFile.exists() && UpdateManager.verifySha256(apkFile, info.sha256)) return apkFile
    apkFile.delete()

    val apiClient = OrrisApp.instance.apiClient

    if (partFile.exists()) {
        val total = info.size
        val partSize = partFile.length()
        // A part at least as long as the known size cannot be resumed, so it is either verified
        // and renamed, or deleted so the download starts again from zero.
        if (total != null && total > 0L && partSize >= total) {
            if (UpdateManager.verifySha256(partFile, info.sha256) && partFile.renameTo(apkFile)) return apkFile
            partFile.delete()
        }
    }

    // Resume a partial download with a Range request
    var resumeFrom = if (partFile.exists()) partFile.length() else 0L
    val headers = if (resumeFrom > 0L) mapOf("Range" to "bytes=$resumeFrom-") else emptyMap()

    apiClient.rateLimiter.download(downloadUrl, null, headers).use { resp ->
        if (resp.code == 416) {
            partFile.delete()
            throw IOException(AuthErrorMessages.message(AuthErrorMessages.DownloadInterrupted))
        }
        val code = resp.code
        if (!resp.isSuccessful) throw IOException("HTTP $code")

        // Only a 206 reply continues the part; a 200 carries the whole file, so the part is
        // overwritten and counting restarts at zero.
        val append = resumeFrom > 0L && code == 206
        if (!append) resumeFrom = 0L

        val body = resp.body ?: throw IOException(AuthErrorMessages.message(AuthErrorMessages.EmptyResponse))
        // A 206 body length covers only the missing bytes, so resumeFrom is added back; 400 bytes
        // on disk plus a Content-Length of 600 gives 1000.
        val totalSize = info.size?.takeIf { it > 0L }
            ?: body.contentLength().takeIf { it > 0L }?.plus(resumeFrom)
        var loaded = resumeFrom
        var lastReported = 0L

        FileOutputStream(partFile, append).use { out ->
            body.source().inputStream().use { input ->
                val buf = ByteArray(65536)
                while (true) {
                    val len = input.read(buf)
                    if (len < 0) break
                    out.write(buf, 0, len)
                    loaded += len
                    // Progress is emitted only when a total is known and more than 256 KiB arrived
                    // since the last report; with a total of 1000000 and 300000 bytes loaded it
                    // reads 0.3.
                    if (totalSize != null && loaded - lastReported > 256 * 1024) {
                        lastReported = loaded
                        UpdateManager._state.update {
                            it.copy(progress = (loaded.toFloat() / totalSize.toFloat()).coerceIn(0f, 1f))
                        }
                    }
                }
            }
        }
    }

    if (!UpdateManager.verifySha256(partFile, info.sha256)) {
        partFile.delete()
        throw IOException(AuthErrorMessages.message(AuthErrorMessages.UpdateCorrupted))
    }
    if (!partFile.renameTo(apkFile)) throw IOException(AuthErrorMessages.message(AuthErrorMessages.UpdateSaveFailed))
    return apkFile
}
