/*
 * Checks that ClipboardCopyAction puts the joined LogBuffer lines on the system clipboard and
 * confirms with a Copied toast. Both are read back through Robolectric.
 */
package app.ui.actions

import android.content.ClipboardManager
import com.alvotix.android.core.connection.LogBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.StandInApp

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ConnectionLogTest {
    @Test
    fun theLogIsCopiedToTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        LogBuffer.add("connect test")
        // The buffer may already hold earlier lines, so only the end of the clip is compared.
        val text = LogBuffer.snapshot().joinToString("\n")
        ClipboardCopyAction(app, text, true).invoke()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertTrue(clip.getItemAt(0).text.endsWith("connect test"))
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }
}
