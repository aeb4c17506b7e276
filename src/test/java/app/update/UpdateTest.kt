package app.update

import android.content.Intent
import android.content.pm.PackageInstaller
import android.provider.Settings
import com.alvotix.android.OrrisApp
import com.alvotix.android.update.InstallResultReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ApiStandIn
import stubs.StandInApp
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class UpdateTest {
    /**
     * Getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as OrrisApp
    private val server get() = StandInApp.api!!

    @Test
    fun checkDismissAndInstall() = runBlocking {
        val offered = UpdateManager.checkForUpdate("ru")!!
        assertEquals(1L, offered.build)
        UpdateManager.markUpdateSeen()
        assertTrue(UpdateManager.state.value.dismissed)
        // A newer build is offered again despite the dismissal.
        server.latestBuild = 2
        UpdateManager.checkForUpdate("ru")
        assertFalse(UpdateManager.state.value.dismissed)

        // Without the right to install packages the user is sent to the setting first.
        UpdateManager.installUpdate(app)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        assertNotNull(UpdateManager.state.value.error)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        UpdateManager.installUpdate(app)
        assertTrue(UpdateManager.state.value.installing)
        val apk = File(app.cacheDir, "updates/orris-1.2-2.apk")
        assertTrue(apk.readBytes().contentEquals(ApiStandIn.APK))
        // single() also asserts that exactly one installer session was opened.
        val session = app.packageManager.packageInstaller.allSessions.single()
        assertEquals(app.packageName, session.appPackageName)

        // Simulates the installer's result broadcast with a failure status and a message.
        InstallResultReceiver().onReceive(app, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
            .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "no space"))
        assertFalse(UpdateManager.state.value.installing)
        assertEquals("no space", UpdateManager.state.value.error)
    }
}
