package app.vpn

import com.alvotix.android.data.model.ConnectionState

/** Snapshot of the VPN tunnel's state. */
data class VpnState(
    val status: ConnectionState = ConnectionState.DISCONNECTED,
    val itemId: String? = null,
    val itemName: String? = null,
    val protocol: String? = null,
    val message: String? = null,
    val connectedAtMs: Long? = null,
    val socksPort: Int? = null,
    val exitName: String? = null,
    val viaId: String? = null,
    val viaName: String? = null,
    val viaNameEn: String? = null,
    val viaCountry: String? = null,
    val measuring: Boolean = false,
) {
    /** The via name, in English when [english] is set and an English name is known. */
    fun pickViaName(english: Boolean): String? = if (english) viaNameEn ?: viaName else viaName

    val connectedAt: Long? get() = connectedAtMs
    val serverId: String? get() = itemId
    val activeServerId: String? get() = itemId
    val connectedServer: String? get() = itemName
    val isFindingFastest: Boolean get() = measuring
    /** The exit's remark (a location tag), where the tunnel picked one */
    val remark: String? get() = exitName
    fun connectedName(english: Boolean): String? = pickViaName(english)
    val serverName: String? get() = itemName
    val error: String? get() = message
    fun currentStatus(): ConnectionState = status
    fun locationLabel(english: Boolean): String? = pickViaName(english)
}
