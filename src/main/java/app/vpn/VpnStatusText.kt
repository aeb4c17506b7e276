/*
 * Maps a connection state to a status icon and to an English or Russian label; iconRes and label
 * only forward to statusIconRes and statusText. Both when blocks have no else branch, so a new
 * enum state will not compile until each one gets a branch.
 */
package app.vpn

import androidx.annotation.DrawableRes
import com.alvotix.android.R
import com.alvotix.android.data.model.ConnectionState

object VpnStatusText {
	@DrawableRes
	fun iconRes(status: ConnectionState): Int = statusIconRes(status)

	fun label(status: ConnectionState, isEnglish: Boolean, subtitle: String?): String = statusText(status, isEnglish, subtitle)

	@DrawableRes
	fun statusIconRes(status: ConnectionState): Int = when (status) {
		ConnectionState.CONNECTED -> R.drawable.ic_vpn_connected
		// All three transitional states share the busy icon.
		ConnectionState.CONNECTING, ConnectionState.RECONNECTING, ConnectionState.DISCONNECTING -> R.drawable.ic_vpn_busy
		ConnectionState.ERROR -> R.drawable.ic_vpn_error
		ConnectionState.DISCONNECTED -> R.drawable.ic_vpn_off
	}
	
	fun statusText(status: ConnectionState, isEnglish: Boolean, subtitle: String?): String = when (status) {
		ConnectionState.CONNECTED -> {
			val base = if (isEnglish) "Connected" else "Подключено"
			// A null or blank subtitle adds nothing; subtitle "A" gives "Connected · A".
			val tail = subtitle?.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty()
			"$base$tail"
		}
		
		ConnectionState.CONNECTING -> if (isEnglish) "Connecting…" else "Подключение…"
		ConnectionState.RECONNECTING -> if (isEnglish) "Reconnecting…" else "Переподключение…"
		ConnectionState.DISCONNECTING -> if (isEnglish) "Disconnecting…" else "Отключение…"
		ConnectionState.ERROR -> if (isEnglish) "Connection failed" else "Ошибка подключения"
		ConnectionState.DISCONNECTED -> if (isEnglish) "Disconnected" else "Отключено"
	}
}
