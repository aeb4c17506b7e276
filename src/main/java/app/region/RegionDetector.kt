package app.region

import app.serverlist.ServerKind

/**
 * Country/region detection and routing mode selection.
 */
object RegionDetector {

    /**
     * Whether region routing applies to the given server kind.
     */
    fun appliesTo(kind: ServerKind?): Boolean =
        kind == ServerKind.Auto || kind == ServerKind.Location

    /**
     * Detects a region, in order: from the first country code, else from the time zone id,
     * else from the last known country code. Returns `null` when none of them matches.
     */
    fun detect(mccCode: String?, timeZoneId: String?, lastKnown: String?): Region? {
        // The input is compared against Region.code, so only two-letter codes resolve here, and
        // anything else falls through to the time zone.
        val fromSim = Region.fromCode(mccCode)
        if (fromSim != null) return fromSim
        // The id must exactly match a key in the map. Unlisted zones give null and fall back to
        // lastKnown.
        val fromZone = timeZoneId?.let { TIME_ZONES[it] }
        if (fromZone != null) return fromZone
        return Region.fromCode(lastKnown)
    }

    /**
     * Routing mode for a server kind and state: [NoRouting] when regions don't apply,
     * [Regional] when the state is regional, else [Direct].
     */
    fun modeFor(serverKind: ServerKind?, state: RoutingState): RoutingMode = when {
        // The server kind check comes first, so a kind outside Auto and Location gets NoRouting
        // even when regional routing is enabled.
        !appliesTo(serverKind) -> NoRouting
        // isRegional is true only when region is non-null, and region is a val, so !! cannot throw
        // here.
        state.isRegional -> Regional(state.region!!)
        else -> Direct
    }

    /**
     * Returns the region to enable when routing is off and a region is known, else `null`.
     */
    fun regionalTapEnables(state: RoutingState): Region? =
        if (state.enabled) null else state.region

    /**
     * Time zone id to region mapping.
     */
    private val TIME_ZONES: Map<String, Region> = buildMap {
        // All these ids map to Russia, including the legacy alias W-SU.
        val russianZones = listOf(
            "Europe/Moscow", "Europe/Kaliningrad", "Europe/Samara", "Europe/Volgograd",
            "Europe/Saratov", "Europe/Ulyanovsk", "Europe/Astrakhan", "Europe/Kirov",
            "Europe/Simferopol", "Asia/Yekaterinburg", "Asia/Omsk", "Asia/Novosibirsk",
            "Asia/Barnaul", "Asia/Tomsk", "Asia/Novokuznetsk", "Asia/Krasnoyarsk",
            "Asia/Irkutsk", "Asia/Chita", "Asia/Yakutsk", "Asia/Khandyga",
            "Asia/Vladivostok", "Asia/Ust-Nera", "Asia/Magadan", "Asia/Sakhalin",
            "Asia/Srednekolymsk", "Asia/Kamchatka", "Asia/Anadyr", "W-SU",
        )
        // Each id appears once across all lists, so no later put overwrites an earlier one.
        for (zone in russianZones) put(zone, Region.Russia)
        for (zone in listOf(
            "Asia/Almaty", "Asia/Qostanay", "Asia/Aqtobe", "Asia/Aqtau",
            "Asia/Atyrau", "Asia/Oral", "Asia/Qyzylorda",
        )) put(zone, Region.Kazakhstan)
        put("Europe/Minsk", Region.Belarus)
        put("Asia/Tashkent", Region.Uzbekistan)
        put("Asia/Samarkand", Region.Uzbekistan)
        put("Asia/Tbilisi", Region.Georgia)
        put("Asia/Baku", Region.Azerbaijan)
        put("Asia/Yerevan", Region.Armenia)
        put("Asia/Bishkek", Region.Kyrgyzstan)
        put("Europe/Chisinau", Region.Moldova)
        // Two ids lead to Moldova, and Uzbekistan likewise has two.
        put("Europe/Tiraspol", Region.Moldova)
        put("Europe/Bucharest", Region.Romania)
    }
}
