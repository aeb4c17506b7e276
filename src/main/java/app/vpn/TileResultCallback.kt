package app.vpn

import android.app.StatusBarManager
import java.util.function.Consumer

/** The answer to the add-tile request: [toast] true when the tile is (now or already) in Quick Settings. */
class TileResultCallback(private val toast: (Boolean) -> Unit) : Consumer<Int> {
    override fun accept(result: Int) = toast(
        result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED || result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED,
    )
}
