package app.subscription

import app.serverlist.ServerKind

/** Which locations the home screen shows the traffic use for: the mobile-data ones, whose traffic is counted. */
object UsageBannerPolicy {
    fun appliesTo(kind: ServerKind?): Boolean = kind == ServerKind.Lte || kind == ServerKind.AutoLte
}
