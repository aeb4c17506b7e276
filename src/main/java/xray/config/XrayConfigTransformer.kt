/*
 * Rewrites an xray JSON config for local use, and reads server hostnames out of such a config.
 * prepare parses the text and can swap outbound addresses through replaceAddresses and rewrite. It
 * then replaces every inbound with a loopback SOCKS inbound and an optional TUN inbound, which
 * share sniffing settings taken from the source socks-in inbound. Next it applies the routing
 * mode, adds a DNS capture rule and a dns-out outbound when TUN is on, and normalizes logging.
 * serverHosts and outboundHosts each parse the text on their own and read endpoint addresses,
 * ignoring outbounds whose protocol is in skip.
 */
package xray.config

import app.region.NoRouting
import app.region.RegionalMode
import app.region.RoutingMode
import app.serverlist.str
import com.alvotix.android.core.subscription.Subscription
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object XrayConfigTransformer {

    const val SOCKS_TAG = "socks-in"
    const val TUN_MTU = 1500
    const val TUN_TAG = "tun-in"

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * These protocols have no remote server, so their outbounds are left untouched by address
     * rewriting and ignored when hosts are collected.
     */
    private val skip = setOf("freedom", "blackhole", "dns", "loopback")

    fun prepare(
        configJson: String,
        socksPort: Int,
        tunEnabled: Boolean = true,
        addresses: Map<String, String>? = null,
        logLevel: String = "warning",
        routing: RoutingMode = NoRouting,
    ): String {
        // A valid JSON root that is not an object throws IllegalArgumentException; malformed text
        // already fails inside parseToJsonElement.
        val root = json.parseToJsonElement(configJson) as? JsonObject
            ?: throw IllegalArgumentException("Конфиг xray не JSON-объект")

        // Only the top level is mutable; nested objects are immutable and are rebuilt as copies
        // wherever a key inside them changes.
        val cfg = root.toMutableMap()

        if (addresses != null) {
            cfg["outbounds"] = replaceAddresses(cfg["outbounds"], addresses)
        }

        val sniffing = cfg["inbounds"].orEmpty()
            .filterIsInstance<JsonObject>()
            .firstOrNull { it.str("tag") == SOCKS_TAG }
            ?.get("sniffing") as? JsonObject

        val inbounds = buildList {
            add(buildJsonObject {
                put("tag", SOCKS_TAG)
                put("port", socksPort)
                put("listen", "127.0.0.1")
                put("protocol", "socks")
                put("settings", buildJsonObject {
                    put("udp", true)
                    put("auth", "noauth")
                    put("userLevel", 8)
                })
                put("sniffing", overrideSniffing(sniffing))
            })
            if (tunEnabled) {
                add(buildJsonObject {
                    put("tag", TUN_TAG)
                    put("port", 0)
                    put("protocol", "tun")
                    put("settings", buildJsonObject {
                        put("name", "tun0")
                        put("mtu", TUN_MTU)
                        put("userLevel", 8)
                    })
                    put("sniffing", overrideSniffing(sniffing))
                })
            }
        }
        cfg["inbounds"] = JsonArray(inbounds)

        // Routing runs before the DNS rule is added, so the port 53 rule is prepended afterwards
        // and ends up ahead of any region rule.
        applyRouting(cfg, routing)

        if (tunEnabled) {
            // DNS-запросы (порт 53) из tun-in первым правилом уводим в dns-out.
            val routingMap = (cfg["routing"] as? JsonObject)?.toMutableMap() ?: mutableMapOf()
            val queryRule = buildJsonObject {
                put("type", "field")
                put("inboundTag", JsonArray(listOf(JsonPrimitive(TUN_TAG))))
                put("port", 53)
                put("outboundTag", "dns-out")
            }
            // A rules value that is not an array reads as empty, so it is replaced by a list
            // holding only the DNS rule.
            routingMap["rules"] = JsonArray(listOf(queryRule) + routingMap["rules"].orEmpty())
            cfg["routing"] = JsonObject(routingMap)

            val outbounds = cfg["outbounds"].orEmpty().toMutableList()
            // An existing outbound tagged dns-out is kept whatever its protocol; one is appended
            // only when the tag is absent.
            if (outbounds.none { (it as? JsonObject)?.str("tag") == "dns-out" }) {
                outbounds += buildJsonObject {
                    put("tag", "dns-out")
                    put("protocol", "dns")
                }
                cfg["outbounds"] = JsonArray(outbounds)
            }
        }

        // The level is always overwritten, and any access or error log path from the source is
        // dropped.
        val log = (cfg["log"] as? JsonObject)?.toMutableMap() ?: mutableMapOf()
        log["loglevel"] = JsonPrimitive(logLevel)
        log.remove("access")
        log.remove("error")
        cfg["log"] = JsonObject(log)

        cfg.remove("remarks")

        return JsonObject(cfg).toString()
    }

    /**
     * NoRouting leaves cfg untouched. Otherwise direct rules are trimmed unless the region is RU,
     * and a RegionalMode also gets its direct-domain rule plus a direct outbound.
     */
    internal fun applyRouting(cfg: MutableMap<String, JsonElement>, mode: RoutingMode) {
        if (mode == NoRouting) return

        val routing = (cfg["routing"] as? JsonObject)?.toMutableMap() ?: mutableMapOf()
        var rules = routing["rules"].ruleList()
        // Кроме региона RU, direct-правила подписки урезаются до частных доменов и адресов.
        if (mode !is RegionalMode || mode.region.code != "RU") {
            rules = rules.mapNotNull(::stripRegionalDirect)
        }

        if (mode is RegionalMode) {
            val regionRule = buildJsonObject {
                put("type", "field")
                put("domain", buildJsonArray {
                    mode.region.directDomains.forEach { add(JsonPrimitive(it)) }
                })
                put("outboundTag", "direct")
            }
            // Вставляется перед последним правилом без условий отбора.
            val insertAt = rules.indexOfLast { rule ->
                ROUTING_SELECTOR_KEYS.none { it in rule }
            }
            // Example: for rules [A with domain, B with only outboundTag], insertAt is 1, giving
            // [A, region, B]; with no catch-all rule the region rule is appended last.
            rules = if (insertAt >= 0) {
                rules.toMutableList().apply { add(insertAt, regionRule) }
            } else {
                rules + regionRule
            }

            val outbounds = cfg["outbounds"].orEmpty().toMutableList()
            // The region rule targets the direct tag, so a freedom outbound with that tag is added
            // when none exists.
            if (outbounds.none { (it as? JsonObject)?.str("tag") == "direct" }) {
                outbounds += buildJsonObject {
                    put("tag", "direct")
                    put("protocol", "freedom")
                }
                cfg["outbounds"] = JsonArray(outbounds)
            }
        }

        routing["rules"] = JsonArray(rules)
        cfg["routing"] = JsonObject(routing)
    }

    private fun JsonElement?.ruleList(): List<JsonObject> =
        (this as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    // Оставляет в direct-правиле только частные домены и адреса;
    // null — если в domain или ip не осталось ничего.
    private fun stripRegionalDirect(rule: JsonObject): JsonObject? {
        // Rules that are not direct, or that are direct but have neither domain nor ip, pass
        // through unchanged.
        if (rule.str("outboundTag") != "direct") return rule
        if ("domain" !in rule && "ip" !in rule) return rule
        val intact = rule.toMutableMap()
        // Domain and ip are filtered independently, and if either present field loses every entry
        // the whole rule is dropped, even when the other field keeps values. Matching lowercases
        // each value, but the kept values keep their original case, and non-primitive entries are
        // removed.
        for ((field, keep) in DIRECT_KEEP) {
            val values = rule[field] as? JsonArray ?: continue
            val kept = values.filter { el ->
                val p = el as? JsonPrimitive
                p != null && p.content.lowercase() in keep
            }
            if (kept.isEmpty()) return null
            intact[field] = JsonArray(kept)
        }
        return JsonObject(intact)
    }

    /**
     * Forces sniffing on with routeOnly off and drops metadataOnly. Existing destOverride values
     * follow http, tls and quic without duplicates, so [tls, fakedns] becomes [http, tls, quic,
     * fakedns]; a null input starts from an empty object.
     */
    internal fun overrideSniffing(sniffing: JsonObject?): JsonObject {
        val map = sniffing?.toMutableMap() ?: mutableMapOf()
        map["enabled"] = JsonPrimitive(true)
        map["routeOnly"] = JsonPrimitive(false)
        val dest = (map["destOverride"] as? JsonArray)
            ?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
        map["destOverride"] = JsonArray((listOf("http", "tls", "quic") + dest).distinct().map { JsonPrimitive(it) })
        map.remove("metadataOnly")
        return JsonObject(map)
    }

    /**
     * For each outbound that has a protocol outside skip and a settings object, it takes the vnext
     * entries, otherwise the servers entries, otherwise settings itself when it has an address.
     */
    private fun endpoints(element: JsonElement?): List<JsonObject> {
        val list = mutableListOf<JsonObject>()
        (element as? JsonArray).orEmpty().filterIsInstance<JsonObject>().forEach { outbound ->
            val protocol = outbound.str("protocol") ?: return@forEach
            if (protocol in skip) return@forEach
            val settings = outbound["settings"] as? JsonObject ?: return@forEach
            when (val vnext = settings["vnext"]) {
                is JsonArray -> list += vnext.filterIsInstance<JsonObject>()
                else -> when (val servers = settings["servers"]) {
                    is JsonArray -> list += servers.filterIsInstance<JsonObject>()
                    else -> if (settings["address"] != null) list += settings
                }
            }
        }
        return list
    }

    private fun replaceAddresses(element: JsonElement?, addresses: Map<String, String>): JsonElement {
        // A non-array value passes through unchanged, and a missing one becomes an empty array.
        if (element !is JsonArray) return element ?: JsonArray(emptyList())
        return JsonArray(element.map { outbound -> rewrite(outbound, addresses, 0) })
    }

    // Подменяет строковые address по таблице в outbound'е, его settings
    // и вложенных vnext/servers; глубина обхода ограничена.
    private fun rewrite(element: JsonElement, addresses: Map<String, String>, depth: Int): JsonElement {
        // Depth trace: the outbound is at 0, settings at 1, the vnext or servers array at 2 and
        // each entry at 3. An object at 3 can recurse into its own vnext or servers at 4, and
        // anything deeper is returned unchanged.
        if (depth > 4) return element
        when (element) {
            is JsonObject -> {
                val obj = element.toMutableMap()
                val protocol = element.str("protocol")
                // Outbounds with a skip protocol are returned as-is at the top level only.
                if (depth == 0 && protocol != null && protocol in skip) return element
                element.forEach { (key, value) ->
                    when {
                        // Only string addresses found as keys in the table are replaced; every
                        // other address stays as it was, and this applies at each depth, including
                        // the outbound's own address.
                        key == "address" && value is JsonPrimitive && value.isString ->
                            addresses[value.content]?.let { obj[key] = JsonPrimitive(it) }
                        depth == 0 && key == "settings" -> obj[key] = rewrite(value, addresses, 1)
                        depth >= 1 && (key == "vnext" || key == "servers") ->
                            obj[key] = rewrite(value, addresses, depth + 1)
                    }
                }
                return JsonObject(obj)
            }
            is JsonArray -> return JsonArray(element.map { rewrite(it, addresses, depth + 1) })
            else -> return element
        }
    }

    /**
     * Returns hostnames in first-seen order, without duplicates, empty strings or IP literals. A
     * root that is not an object yields an empty list.
     */
    fun serverHosts(configJson: String): List<String> {
        val root = json.parseToJsonElement(configJson) as? JsonObject ?: return emptyList()
        return endpoints(root["outbounds"])
            .mapNotNull { it.str("address") }
            .filter { it.isNotEmpty() && !isIpLiteral(it) }
            .distinct()
    }

    /**
     * Maps each outbound tag to its endpoint address. Outbounds missing a tag or protocol are
     * skipped, and for a repeated tag the later outbound wins.
     */
    fun outboundHosts(configJson: String): Map<String, String> {
        val root = json.parseToJsonElement(configJson) as? JsonObject ?: return emptyMap()
        val hosts = mutableMapOf<String, String>()
        root["outbounds"].orEmpty().filterIsInstance<JsonObject>().forEach { outbound ->
            val tag = outbound.str("tag") ?: return@forEach
            val protocol = outbound.str("protocol") ?: return@forEach
            if (protocol in skip) return@forEach
            val host = Subscription.endpointObject(outbound)?.str("address")
            if (!host.isNullOrEmpty()) hosts[tag] = host
        }
        return hosts
    }

    fun isIpLiteral(s: String): Boolean =
        ':' in s || s.matches(Regex("""\d{1,3}(\.\d{1,3}){3}"""))

    /**
     * Null or a non-array element reads as an empty list.
     */
    private fun JsonElement?.orEmpty(): List<JsonElement> = (this as? JsonArray) ?: emptyList()
}

/**
 * A rule with none of these keys matches all traffic and marks the insertion point for the region
 * rule.
 */
private val ROUTING_SELECTOR_KEYS = setOf(
    "domain", "ip", "port", "sourcePort", "source", "protocol",
    "inboundTag", "user", "attrs",
)

/**
 * These are the only domain and ip values kept in direct rules outside RU, compared against
 * lowercased rule values.
 */
private val DIRECT_KEEP = mapOf(
    "domain" to setOf("geosite:private"),
    "ip" to setOf(
        "geoip:private", "10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16",
        "127.0.0.0/8", "169.254.0.0/16", "224.0.0.0/4", "100.64.0.0/10",
        "fc00::/7", "fe80::/10", "::1/128",
    ),
)
