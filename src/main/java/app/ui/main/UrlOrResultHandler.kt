/*
 * Callback that either finishes a pending VPN start after an activity result or opens a link,
 * chosen by kind.
 */
package app.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.vpn.VpnStateHolder

class UrlOrResultHandler(
    val context: Context,
    val pendingValue: MutableState<*>,
    val kind: Int
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val data = (p1 as ActivityResult)
                if (data.resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, pendingValue must hold the server id string; any other result
                    // code drops the request.
                    VpnStateHolder.startVpn(context, pendingValue.value as String)
                }
                (pendingValue as MutableState<Any?>).value = null
            }
            else -> {
                val url = p1 as String
                (pendingValue as MutableState<Any?>).value = false
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
