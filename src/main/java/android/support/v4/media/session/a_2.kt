// Join: the shrunk holder `a_2` of this package (R8 merged library statics and one app function into it), its
// members pointed at the real library members they stand for.
package android.support.v4.media.session

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.composed
import app.update.UpdatePrompt
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.connection.LogBuffer

object a_2 {
    /** The connection log that the app sends to support: the device and app, then the log lines. */
    @JvmStatic fun n(context: Context): String {
        val device = OrrisApp.instance.apiClient.appInfo
        val header = "${device.userAgent}, Android ${device.osVersion}, ${context.packageName}"
        return (listOf(header) + LogBuffer.snapshot()).joinToString("\n")
    }

    /** The update prompt (app.update.UpdatePrompt), called in compiled form */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun h(changed: Int, composer: Composer) = composed(composer) { UpdatePrompt() }

    /** rememberSaveable(*inputs, init = init), called in compiled form (the default saver when [saver] is null) */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun R(inputs: Array<Any?>, saver: Any?, init: Function0<*>, composer: Composer, changed: Int, mask: Int): Any =
        composed(composer) { rememberSaveable(*inputs) { init()!! } }

    /** kotlin.collections.listOf(element) */
    @JvmStatic fun K(element: Any?): List<Any?> = listOf(element)
}
