package com.alvotix.android.core.connection

import com.alvotix.android.core.subscription.ServerItem
import com.alvotix.android.core.subscription.ServerVariant
import app.serverlist.Protocol

/**
 * User protocol preference → concrete Protocol order over the chosen server's variants.
 * "Auto" = default ladder.
 */
object ProtocolPreferences {
    /** Default ladder: Hysteria2 → XHTTP → Vision → gRPC → Shadowsocks → the rest. */
    fun defaultRank(p: Protocol): Int = when (p) {
        // Lower rank is tried earlier.
        Protocol.Hysteria2 -> 0
        Protocol.Xhttp -> 1
        Protocol.Vision -> 2
        Protocol.Grpc -> 3
        Protocol.Shadowsocks -> 4
        else -> 5
    }

    /** Preferences worth offering: Auto + Hysteria2/gRPC that these servers actually provide. */
    fun availablePreferences(items: List<ServerItem>): List<ConnectionPreference> {
        // Union over all servers, so a preference is offered when any one server has that
        // protocol.
        val protos = items.flatMap { it.protocols }.toSet()
        return buildList {
            add(ConnectionPreference.Auto)
            if (Protocol.Hysteria2 in protos) add(ConnectionPreference.Hysteria2)
            if (Protocol.Grpc in protos) add(ConnectionPreference.Grpc)
        }
    }

    /** Reorder [item]'s variants so the preferred protocol is tried first (others after, ladder order). */
    fun plan(item: ServerItem, preference: ConnectionPreference): List<ServerVariant> {
        val preferred = preferred(preference)
        return item.variants.sortedWith(compareBy {
            when {
                // -1 is below every ladder rank, so preferred variants come first; the sort is
                // stable, so equal ranks keep their listed order. Without a preferred variant the
                // result is plain ladder order.
                preferred != null && it.protocol == preferred -> -1
                else -> defaultRank(it.protocol)
            }
        })
    }

    /**
     * No else branch, so a new preference value must be mapped here.
     */
    fun preferred(p: ConnectionPreference): Protocol? = when (p) {
        ConnectionPreference.Hysteria2 -> Protocol.Hysteria2
        ConnectionPreference.Grpc -> Protocol.Grpc
        ConnectionPreference.Auto -> null
    }
}
