/*
 * Describes one protocol option of a server: its config JSON plus the host and port.
 */
package com.alvotix.android.core.subscription

import app.serverlist.Protocol

data class ServerVariant(
    val protocol: Protocol,
    val remark: String,
    val configJson: String,
    val host: String,
    val port: Int,
) {
    val protocolLabel: String get() = Subscription.labelOf(protocol)
}
