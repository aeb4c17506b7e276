package app.vpn

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.alvotix.android.vpn.AlvoTixService
import java.io.File
import java.io.IOException

/** Copies the bundled geo databases (geoip.dat / geosite.dat) into app-internal storage. */
internal object GeoAssetInstaller {
    val geoAssetNames = listOf("geoip.dat", "geosite.dat")

    /** Copies the geo databases only when the app version changed or an asset is missing or empty. */
    @Throws(IOException::class)
    fun installGeoAssets(service: AlvoTixService) {
        val dest = service.filesDir
        val stamp = File(dest, ".geo-version")
        // A failed package lookup yields the version "0".
        val version = try {
            val pm = service.packageManager
            if (Build.VERSION.SDK_INT >= 33) {
                pm.getPackageInfo(service.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(service.packageName, 0)
            }.run { if (Build.VERSION.SDK_INT >= 28) longVersionCode.toString() else versionCode.toString() }
        } catch (e: Exception) {
            "0"
        }
        // A missing asset has length 0, so it fails this check and forces a fresh copy.
        if (stamp.exists() &&
            stamp.bufferedReader().use { it.readText() } == version &&
            geoAssetNames.all { File(dest, it).length() > 0L }
        ) {
            return
        }
        for (name in geoAssetNames) {
            val out = File(dest, name)
            // Copy into a temp file, then rename, so an interrupted copy never leaves a truncated database.
            val tmp = File(dest, "$name.tmp")
            try {
                service.assets.open(name).use { input ->
                    tmp.outputStream().use { output -> input.copyTo(output, 65536) }
                }
                // If the first rename fails, the existing database is deleted and the rename tried
                // once more.
                if (!tmp.renameTo(out)) {
                    out.delete()
                    tmp.renameTo(out)
                }
            } catch (e: Exception) {
                // Returning here skips writing the stamp, so the next call copies both assets
                // again.
                tmp.delete()
                Log.e("GeoAssets", "copy $name failed", e)
                return
            }
        }
        // Written only after the loop finishes, so a stamp matching this version means no copy
        // returned early.
        stamp.outputStream().use { it.write(version.toByteArray()) }
    }
}
