// The start: boots the app under Robolectric against the API stand-in (OrrisApp, then MainActivity), prints the texts
// that its first screen shows and saves a screenshot of it. Run by the README's start command, not by the tests.
// -Dtv=true starts the TV interface; -DsignedIn=true starts with a signed-in account.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.Host::class)
class StartApp {
    /** The app, signed in or not as asked. */
    class Host : StandInApp() {
        override val signedIn: Boolean get() = System.getProperty("signedIn") == "true"
    }

    @Test
    fun run() {
        val tv = System.getProperty("tv") == "true"
        if (tv) shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.leanback", true)
        // A TV's screen: landscape and TV-sized.
        if (tv) RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
        val activity = Screen.start()
        // The first screen's content arrives from the API stand-in: give it a moment.
        val end = System.currentTimeMillis() + 5_000
        var shown = Screen.texts(activity)
        while (System.currentTimeMillis() < end) {
            Thread.sleep(200)
            shown = Screen.texts(activity)
        }
        println("The ${if (tv) "TV" else "phone"} app shows:")
        shown.forEach { println("  $it") }
        val view = activity.window.decorView
        val shot = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val file = File("target/screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
