/*
 * Holds one of two click actions, chosen by the constructor used. One calls the close callback
 * unless a tunnel is still awaited; the other asks the system to add the app's quick settings tile
 * and reports the outcome through TileAddedToast. The waitingForTunnel value is kept in both
 * cases, and the tile path passes it to the toast.
 */
package app.ui.screens

import app.ui.actions.TileAddedToast
import app.vpn.TileResultCallback
import com.alvotix.android.R
import com.alvotix.android.vpn.OrrisTileService
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log

internal class TileRequestAction : () -> Unit {
    private val id: Int
    private val waitingForTunnel: Boolean
    private val handler: Any

    constructor(
        closeButton: () -> Unit,
        waitingForTunnel: Boolean,
    ) {
        id = 0
        this.waitingForTunnel = waitingForTunnel
        handler = closeButton
    }

    constructor(context: Context, waitingForTunnel: Boolean) {
        id = 1
        handler = context
        this.waitingForTunnel = waitingForTunnel
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (id) {
            0 -> {
                // While waitingForTunnel is true the tap does nothing, and since the field is
                // fixed, only a new instance can change that.
                if (!waitingForTunnel) {
                    (handler as () -> Unit).invoke()
                }
            }

            else -> {
                // Asks the system (API 33+) to add the quick settings tile; failures are reported as false.
                val context = handler as Context
                val toast = TileAddedToast(context, waitingForTunnel)
                // requestAddTileService exists only from API 33, so older devices get false at
                // once.
                if (Build.VERSION.SDK_INT < 33) {
                    toast(false)
                } else {
                    val statusBarManager = context.getSystemService(StatusBarManager::class.java)
                    if (statusBarManager == null) {
                        toast(false)
                    } else {
                        try {
                            // On success the outcome reaches the toast through TileResultCallback,
                            // which runs on the main executor.
                            statusBarManager.requestAddTileService(
                                ComponentName(context, OrrisTileService::class.java),
                                context.getString(R.string.tile_label),
                                Icon.createWithResource(context, R.drawable.ic_tile),
                                context.mainExecutor,
                                TileResultCallback(toast),
                            )
                        } catch (e: Exception) {
                            Log.w("OrrisTile", "requestAddTileService", e)
                            toast(false)
                        }
                    }
                }
            }
        }
    }
}
