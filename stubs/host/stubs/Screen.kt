// Test helper: reads what a Compose screen shows (its semantics texts) and taps a text, as a user would.
package stubs

import android.app.Activity
import android.content.Intent
import com.alvotix.android.MainActivity
import org.robolectric.Robolectric
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.provider.Settings
import org.robolectric.RuntimeEnvironment

object Screen {
    /** Starts the app's activity (with [intent], if given), its animations still. */
    fun start(intent: Intent? = null): MainActivity {
        stillAnimations()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().get()
    }

    /**
     * The device's animations off, as a device can set them: an endless animation (a spinner) would otherwise ask for
     * frames forever and never let the looper rest.
     */
    fun stillAnimations() {
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper for a frame's time (an endless animation, such as a spinner, never lets it go idle). */
    private fun frame() = ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)

    /** The app's windows, the activity's first and then its dialogs (each a window of its own), topmost last. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return listOf(activity.window.decorView) + views.filter { it !== activity.window.decorView }
    }

    /** The semantics nodes of each window, in window order. */
    private fun nodesByWindow(activity: Activity): List<List<SemanticsNode>> {
        frame()
        return windows(activity).map { window ->
            val out = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) {
                out += node
                node.children.forEach(::walk)
            }
            root(window)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::walk)
            out
        }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = nodesByWindow(activity).flatten()

    private fun textOf(node: SemanticsNode) =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ") { it.text }

    /** The texts on the screen, and the descriptions of its icons. */
    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { listOf(textOf(it)) + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.filter { it.isNotEmpty() }

    /** Waits (running the main looper) until a text containing [text] shows; fails after [timeoutMs]. */
    fun await(activity: Activity, text: String, timeoutMs: Long = 15_000): List<String> {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val shown = texts(activity)
            if (shown.any { text in it }) return shown
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" not shown; the screen shows $shown")
            Thread.sleep(50)
        }
    }

    /** Runs the screen until [done] holds, for at most [timeoutMs]; whether it came to hold. */
    fun until(activity: Activity, timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            texts(activity)
        }
        return true
    }

    /**
     * Taps the element that shows [text] or is described by it (an icon), or its nearest clickable parent, in the
     * topmost window that shows one.
     */
    fun tap(activity: Activity, text: String) = act(activity, text, SemanticsActions.OnClick, "tapped")

    /** Moves the focus to the element that shows [text] (or its nearest focusable parent), as a remote's keys do. */
    fun focus(activity: Activity, text: String) = act(activity, text, SemanticsActions.RequestFocus, "focused")

    private fun act(activity: Activity, text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>, done: String) {
        fun shows(node: SemanticsNode) = textOf(node) == text || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        val shown = nodesByWindow(activity).reversed().flatMap { window -> window.filter(::shows) }
        if (shown.isEmpty()) throw AssertionError("no \"$text\" on the screen")
        val run = shown.firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(action) } }
        run?.action?.invoke() ?: throw AssertionError("\"$text\" can't be $done")
        frame()
    }
}
