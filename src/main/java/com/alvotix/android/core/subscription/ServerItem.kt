/*
 * Holds one server entry and its per-protocol variants, and derives display values from them: a
 * name for the chosen language, the distinct protocols with their joined labels, an isCrimea flag,
 * and a host and port to ping.
 */
package com.alvotix.android.core.subscription

import app.serverlist.Protocol
import app.serverlist.ServerKind

data class ServerItem(
    val id: String,
    val kind: ServerKind,
    val countryCode: String? = null,
    val name: String,
    val nameEn: String,
    val note: String? = null,
    val variants: List<ServerVariant>,
) {
    fun displayName(english: Boolean): String = if (english) nameEn else name

    /**
     * This is true only for Lte entries that have a variant on CRIMEA_HOST or whose name contains
     * "Крым" in any letter case.
     */
    val isCrimea: Boolean
        get() = kind == ServerKind.Lte &&
            (variants.any { it.host == CRIMEA_HOST } || name.contains("Крым", ignoreCase = true))

    val protocols: List<Protocol>
        get() = variants.map { it.protocol }.distinct()

    val protocolLabels: String
        get() = protocols.joinToString(" · ", transform = ::protocolLabel)

    val pingTarget: Pair<String, Int>?
        get() {
            // The ping target is the first variant that is neither Hysteria2 nor Auto. Grpc
            // variants sort last, and the stable sort keeps list order otherwise. If there is
            // none, the first Hysteria2 host is used on port 443.
            val primary = variants
                .filter { it.protocol != Protocol.Hysteria2 && it.protocol != Protocol.Auto }
                .sortedBy { if (it.protocol == Protocol.Grpc) 1 else 0 }
                .firstOrNull()
            if (primary != null) return Pair(primary.host, primary.port)
            val hy = variants.firstOrNull { it.protocol == Protocol.Hysteria2 }
            if (hy != null) return Pair(hy.host, 443)
            return null
        }

    companion object {
        const val CRIMEA_HOST = "203.0.113.10"
    }
}

private fun protocolLabel(protocol: Protocol): String = Subscription.labelOf(protocol)
