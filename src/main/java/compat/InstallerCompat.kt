package compat

import android.content.pm.PackageInstaller
import android.os.Build
import androidx.annotation.RequiresApi

object InstallerCompat {
    /** From Android 12 an app that updates itself may do so without asking the user again. */
    @RequiresApi(Build.VERSION_CODES.S)
    fun configureSession(params: PackageInstaller.SessionParams) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
    }
}
