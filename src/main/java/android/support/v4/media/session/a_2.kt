// Join: the shrunk holder `a_2` of this package (R8 merged library statics and one app function into it), its
// members pointed at the real library members they stand for.
package android.support.v4.media.session

import android.content.Context
import com.alvotix.android.OrrisApp
import com.alvotix.android.core.connection.LogBuffer

object a_2 {
    /** The connection log that the app sends to support: the device and app, then the log lines. */
    @JvmStatic fun n(context: Context): String {
        val device = OrrisApp.instance.apiClient.appInfo
        val header = "${device.userAgent}, Android ${device.osVersion}, ${context.packageName}"
        return (listOf(header) + LogBuffer.snapshot()).joinToString("\n")
    }

    /** kotlin.collections.listOf(element) */
    @JvmStatic fun K(element: Any?): List<Any?> = listOf(element)
}
